/*
 * Gives link access for the association between a target qname and a mapping part, passing every
 * call to inherited association methods keyed by one association id string. exists, add and remove
 * take the ends as (TargetQname, MappingPart). getTargetQname navigates from a mapping part by
 * that id, while getMappingPart resolves a composite parent through the end metadata at index 0.
 * refLinkExists screens out null ends and checks types before reusing exists.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname;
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
 * Link access for MappingPartHasQname: TargetQname at end 0, MappingPart at end 1.
 */
public final class MappingPartHasQnameImpl extends RefAssociationImpl {
    public MappingPartHasQnameImpl() {
    }

    public MappingPartHasQnameImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _TargetQname, RefBaseObject _MappingPart) throws JmiException {
        // The ends are handed on as MappingPart first, then TargetQname, which is the reverse of
        // the parameter order here.
        return ___existsMult1(connection, _MappingPart, _TargetQname, "08105AB8CBA3D4886B8A95D1CD7F1F375852C524");
    }

    public RefBaseObject getTargetQname(CoreConnection connection, RefBaseObject _MappingPart) throws JmiException {
        // The argument is cast to CorePartitionable, so an object of another type throws
        // ClassCastException before any lookup.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappingPart, "08105AB8CBA3D4886B8A95D1CD7F1F375852C524");
    }

    public RefBaseObject getMappingPart(CoreConnection connection, RefBaseObject _TargetQname) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _TargetQname, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _TargetQname, RefBaseObject _MappingPart) throws JmiException {
        return refAddLink(connection, (RefObject) _TargetQname, (RefObject) _MappingPart);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _TargetQname, RefBaseObject _MappingPart) throws JmiException {
        return refRemoveLink(connection, (RefObject) _TargetQname, (RefObject) _MappingPart);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end yields false without a type check, so this method raises no exception for a
        // partial pair.
        if (firstEnd == null || secondEnd == null)
            return false;

        // Types are checked here and not in exists, so direct calls to exists skip this check.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingPartHasQname> get___JmiInterface() {
        return MappingPartHasQname.class;
    }

    public Wrapper<MappingPartHasQname> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingPartHasQnameWrapper(conn, this, synchronize);
    }
}
