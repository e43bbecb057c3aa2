/*
 * Gives link access for the association between a target and mapping parts, passing every call to
 * inherited association methods. getMappingParts returns a collection read through the end
 * metadata at index 0, while getTarget navigates from one mapping part by a fixed association id.
 * exists, add and remove take the ends as (Target, MappingParts). refLinkExists screens out null
 * ends and checks types before reusing exists.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for MappingPartHasTarget: Target at end 0, MappingParts at end 1.
 */
public final class MappingPartHasTargetImpl extends RefAssociationImpl {
    public MappingPartHasTargetImpl() {
    }

    public MappingPartHasTargetImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Target, RefBaseObject _MappingParts) throws JmiException {
        // The ends are handed on as MappingParts first, then Target, which is the reverse of the
        // parameter order here.
        return ___existsMult1(connection, _MappingParts, _Target, "E2F191C57C32A3F7F52FF9953708B2782B77345B");
    }

    public RefBaseObject getTarget(CoreConnection connection, RefBaseObject _MappingParts) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappingParts, "E2F191C57C32A3F7F52FF9953708B2782B77345B");
    }

    public Collection<RefBaseObject> getMappingParts(CoreConnection connection, RefBaseObject _Target) throws JmiException {
        // Unlike getTarget, this reads by end metadata rather than by the id string, and it casts
        // the target to CorePartitionable first.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Target, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Target, RefBaseObject _MappingParts) throws JmiException {
        return refAddLink(connection, (RefObject) _Target, (RefObject) _MappingParts);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Target, RefBaseObject _MappingParts) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Target, (RefObject) _MappingParts);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end yields false before any type check or lookup.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingPartHasTarget> get___JmiInterface() {
        return MappingPartHasTarget.class;
    }

    public Wrapper<MappingPartHasTarget> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new wrapper bound to the given connection and synchronize flag.
        return new MappingPartHasTargetWrapper(conn, this, synchronize);
    }
}
