/*
 * Implements the MappingContainsNamespacePrefixes link over the reflective association base class,
 * taking a CoreConnection per call. Prefixes sit at end 0 and the Mapping at end 1. Listing
 * prefixes starts from end 1, and finding a prefix's Mapping uses the composite-parent lookup from
 * end 0. add and remove forward both objects, prefix first, to refAddLink and refRemoveLink.
 * get___JmiInterface and createWrapper tie this object to its typed interface.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingContainsNamespacePrefixes;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for MappingContainsNamespacePrefixes: NsPrefixes at end 0, Mapping at end 1.
 */
public final class MappingContainsNamespacePrefixesImpl extends RefAssociationImpl {
    public MappingContainsNamespacePrefixesImpl() {
    }

    public MappingContainsNamespacePrefixesImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _NsPrefixes, RefBaseObject _Mapping) throws JmiException {
        // The helper receives the Mapping first and the prefix second, the opposite of the
        // parameters here.
        return ___existsMultN(connection, _Mapping, _NsPrefixes, "B2D8BF5DB39A6177315E44EFC7539BBEEE8478E0");
    }

    public Collection<RefBaseObject> getNsPrefixes(CoreConnection connection, RefBaseObject _Mapping) throws JmiException {
        // Returns a Collection, unlike the List in the mapping-parts link; a _Mapping that is not
        // a CorePartitionable fails the cast.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Mapping, get___EndAndMetaObject(1));
    }

    public RefBaseObject getMapping(CoreConnection connection, RefBaseObject _NsPrefixes) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _NsPrefixes, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _NsPrefixes, RefBaseObject _Mapping) throws JmiException {
        // Both casts to RefObject throw ClassCastException for a RefBaseObject that is not a
        // RefObject, such as a package.
        return refAddLink(connection, (RefObject) _NsPrefixes, (RefObject) _Mapping);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _NsPrefixes, RefBaseObject _Mapping) throws JmiException {
        return refRemoveLink(connection, (RefObject) _NsPrefixes, (RefObject) _Mapping);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Returns false for a missing end without checking types.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingContainsNamespacePrefixes> get___JmiInterface() {
        return MappingContainsNamespacePrefixes.class;
    }

    public Wrapper<MappingContainsNamespacePrefixes> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new wrapper around this object for the given connection and
        // synchronize flag.
        return new MappingContainsNamespacePrefixesWrapper(conn, this, synchronize);
    }
}
