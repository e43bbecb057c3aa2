/*
 * Gives typed access to the links between a mapping function and its mapping, handing lookups and
 * changes to the RefAssociationImpl helpers. From the mapping function side, the one mapping is
 * found through the end's MOF ID string. From the mapping side, the mapping function is found as
 * the composite parent through end metadata 0, not by following an ordinary link. Adding and
 * removing pass the mapping first and the mapping function second, in the end order given in the
 * class comment.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.MappingFunctionHasMapping;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Link access for MappingFunctionHasMapping: Mapping at end 0, MappingFunction at end 1.
 */
public final class MappingFunctionHasMappingImpl extends RefAssociationImpl {
    public MappingFunctionHasMappingImpl() {
    }

    public MappingFunctionHasMappingImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Mapping, RefBaseObject _MappingFunction) throws JmiException {
        // The helper is given the mapping function first and the mapping second, which is the
        // reverse of this method's parameter order.
        return ___existsMult1(connection, _MappingFunction, _Mapping, "EBCD4BE8220478277A292C08D54A66A2411DE9BC");
    }

    public RefBaseObject getMapping(CoreConnection connection, RefBaseObject _MappingFunction) throws JmiException {
        // The mapping function is cast to CorePartitionable, so any other argument fails with
        // ClassCastException. The single element at the other end of its link is returned.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappingFunction, "EBCD4BE8220478277A292C08D54A66A2411DE9BC");
    }

    public RefBaseObject getMappingFunction(CoreConnection connection, RefBaseObject _Mapping) throws JmiException {
        // Takes the end metadata at index 0 and asks for the composite parent of the mapping, so
        // the result is the owning mapping function rather than a plain link partner.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Mapping, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Mapping, RefBaseObject _MappingFunction) throws JmiException {
        // Arguments go to refAddLink in end order: the mapping end first, then the mapping
        // function end. remove uses the same order.
        return refAddLink(connection, (RefObject) _Mapping, (RefObject) _MappingFunction);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Mapping, RefBaseObject _MappingFunction) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Mapping, (RefObject) _MappingFunction);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end returns false before the type check, so checkTypesForRefLinkExists
        // never receives null.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingFunctionHasMapping> get___JmiInterface() {
        return MappingFunctionHasMapping.class;
    }

    public Wrapper<MappingFunctionHasMapping> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingFunctionHasMappingWrapper(conn, this, synchronize);
    }
}
