/*
 * Implements the MappingContainsMappingParts link on the repository's reflective association base,
 * with an explicit CoreConnection on each call. Queries and updates delegate to inherited helpers.
 * Existence checks use an end-specific lookup, and navigation uses end descriptors indexed 0 for
 * parts and 1 for the Mapping. Link changes go through refAddLink and refRemoveLink. createWrapper
 * pairs this object with a connection to hand out the typed interface.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingContainsMappingParts;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Link access for MappingContainsMappingParts: MappingParts at end 0, Mapping at end 1.
 */
public final class MappingContainsMappingPartsImpl extends RefAssociationImpl {
    public MappingContainsMappingPartsImpl() {
    }

    public MappingContainsMappingPartsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _MappingParts, RefBaseObject _Mapping) throws JmiException {
        // Passes the Mapping before the part, the reverse of this method's parameter order.
        return ___existsMultN(connection, _Mapping, _MappingParts, "A113CD099F342A9D52717619ECD80E350C1C5F64");
    }

    public List<RefBaseObject> getMappingParts(CoreConnection connection, RefBaseObject _Mapping) throws JmiException {
        // Index 1 is the end the given Mapping occupies. The cast throws ClassCastException for an
        // object that is not a CorePartitionable.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Mapping, get___EndAndMetaObject(1));
    }

    public RefBaseObject getMapping(CoreConnection connection, RefBaseObject _MappingParts) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // Uses the composite-parent lookup from the part's side, end 0.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _MappingParts, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _MappingParts, RefBaseObject _Mapping) throws JmiException {
        return refAddLink(connection, (RefObject) _MappingParts, (RefObject) _Mapping);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _MappingParts, RefBaseObject _Mapping) throws JmiException {
        return refRemoveLink(connection, (RefObject) _MappingParts, (RefObject) _Mapping);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends give false without reaching the type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd is taken as the part and secondEnd as the Mapping, matching end 0 and end 1.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingContainsMappingParts> get___JmiInterface() {
        return MappingContainsMappingParts.class;
    }

    public Wrapper<MappingContainsMappingParts> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingContainsMappingPartsWrapper(conn, this, synchronize);
    }
}
