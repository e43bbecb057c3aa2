/*
 * Reads and changes the links of one association between an Operation and Activities: for a given
 * Activity it returns one Operation, and for a given Operation it returns a collection of
 * Activities. Every query and change is handed to the helpers inherited from RefAssociationImpl.
 * Lookups from the Activity side pass a link-end identifier string, and lookups from the Operation
 * side pass end 0. The add, remove and refLinkExists methods take the Operation first and the
 * Activity second.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ActivityHasOperation;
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
 * Link access for ActivityHasOperation: Operation at end 0, Activities at end 1.
 */
public final class ActivityHasOperationImpl extends RefAssociationImpl {
    /**
     * The no-argument form sets up no identity; the four-argument constructor passes workspace,
     * MOF id, package and meta object through to RefAssociationImpl.
     */
    public ActivityHasOperationImpl() {
    }

    public ActivityHasOperationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Operation, RefBaseObject _Activities) throws JmiException {
        // The arguments reach ___existsMult1 as Activities first and Operation second, the reverse
        // of this method's parameters. The identifier string is the same one getOperation uses.
        return ___existsMult1(connection, _Activities, _Operation, "FBB7531454BE20443EA8A5548A66B21CE1A44087");
    }

    public RefBaseObject getOperation(CoreConnection connection, RefBaseObject _Activities) throws JmiException {
        // Resolves the single element at the other end of the Activity's link, which is the
        // Operation. The argument is cast to CorePartitionable, so an object of another kind
        // throws ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _Activities, "FBB7531454BE20443EA8A5548A66B21CE1A44087");
    }

    public Collection<RefBaseObject> getActivities(CoreConnection connection, RefBaseObject _Operation) throws JmiException {
        // End 0 is the Operation end, so the elements gathered at the other end are the
        // Activities.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Operation, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Operation, RefBaseObject _Activities) throws JmiException {
        // Both ends are cast to RefObject before linking, so a RefBaseObject that is not a
        // RefObject throws ClassCastException and no link is made.
        return refAddLink(connection, (RefObject) _Operation, (RefObject) _Activities);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Operation, RefBaseObject _Activities) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Operation, (RefObject) _Activities);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A missing end cannot be part of a link, so null returns false without any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd is taken as the Operation and secondEnd as the Activity, following the
        // parameter order of exists.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ActivityHasOperation> get___JmiInterface() {
        return ActivityHasOperation.class;
    }

    public Wrapper<ActivityHasOperation> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ActivityHasOperationWrapper(conn, this, synchronize);
    }
}
