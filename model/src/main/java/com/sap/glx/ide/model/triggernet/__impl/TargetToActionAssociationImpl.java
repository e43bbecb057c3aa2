package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.TargetToActionAssociation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Gives link access for the association between a Target and its action. The link is stored on the
 * target side, under the same id that TargetImpl's action field is matched against.
 */
public final class TargetToActionAssociationImpl extends RefAssociationImpl {
    public TargetToActionAssociationImpl() {
    }

    public TargetToActionAssociationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public Class<TargetToActionAssociation> get___JmiInterface() {
        return TargetToActionAssociation.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<TargetToActionAssociation> createWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, boolean isTransactional) {
        return new com.sap.glx.ide.model.triggernet.__impl.TargetToActionAssociationWrapper(conn, this, isTransactional);
    }

    /**
     * Check whether the link exists.
     *
     * @param _Action  action
     * @param _Target  target
     * @return boolean <b>true</b> if the link exists, <b>false</b> otherwise
     */
    public boolean exists(RefBaseObject _Action, RefBaseObject _Target) throws JmiException {
        return exists(get___CurrentConnection(), _Action, _Target);
    }

    /**
     * Check whether the link exists.
     *
     * @param connection
     * @param _Action    action
     * @param _Target    target
     * @return boolean <b>true</b> if the link exists, <b>false</b> otherwise
     */
    public boolean exists(CoreConnection connection, RefBaseObject _Action, RefBaseObject _Target) throws JmiException {
        // Arguments go to ___existsMult1 as target then action, the reverse of this method's
        // parameter order. Keep that order when editing.
        return ___existsMult1(connection, _Target, _Action, "45EEA3DB4AD56D88EE1A4F5C0600901403128BA9");
    }

    /**
     * Returns the action linked to the given target.
     *
     * @param _Target target
     * @return RefBaseObject the linked action, or {@code null}.
     */
    public RefBaseObject getAction(RefBaseObject _Target) throws JmiException {
        return getAction(get___CurrentConnection(), _Target);
    }

    /**
     * Returns the action linked to the given target.
     *
     * @param connection
     * @param _Target    target
     * @return RefBaseObject the linked action, or {@code null}.
     */
    public RefBaseObject getAction(CoreConnection connection, RefBaseObject _Target) throws JmiException {
        // Reads from the target, which holds the stored link. A target that is not
        // CorePartitionable fails with ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _Target, "45EEA3DB4AD56D88EE1A4F5C0600901403128BA9");
    }

    /**
     * Returns the target linked to the given action.
     *
     * @param _Action action
     * @return RefBaseObject the linked target.
     */
    public RefBaseObject getTarget(RefBaseObject _Action) throws JmiException {
        return getTarget(get___CurrentConnection(), _Action);
    }

    /**
     * Returns the target linked to the given action.
     *
     * @param connection
     * @param _Action    action
     * @return RefBaseObject the linked target.
     */
    public RefBaseObject getTarget(CoreConnection connection, RefBaseObject _Action) throws JmiException {
        // The target is found as the action's composite parent through end 0, not from a stored
        // link.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Action, md);
    }

    /**
     * Creates a link.
     *
     * @param _Action action
     * @param _Target target
     * @return <b>true</b> if the link has been newly created, <b>false</b> if the link already existed before.
     */
    public boolean add(RefBaseObject _Action, RefBaseObject _Target) throws JmiException {
        // Both ends must be RefObject instances or the cast throws ClassCastException. The order
        // passed on is action, then target.
        return refAddLink((RefObject) _Action, (RefObject) _Target);
    }

    /**
     * Creates a link.
     *
     * @param connection
     * @param _Action    action
     * @param _Target    target
     * @return <b>true</b> if the link has been newly created, <b>false</b> if the link already existed before.
     */
    public boolean add(CoreConnection connection, RefBaseObject _Action, RefBaseObject _Target) throws JmiException {
        return refAddLink(connection, (RefObject) _Action, (RefObject) _Target);
    }

    /**
     * Deletes a link.
     *
     * @param _Action action
     * @param _Target target
     * @return <b>true</b> if the link has been deleted, <b>false</b> if the link doesn't exists.
     */
    public boolean remove(RefBaseObject _Action, RefBaseObject _Target) throws JmiException {
        return refRemoveLink((RefObject) _Action, (RefObject) _Target);
    }

    /**
     * Deletes a link.
     *
     * @param connection
     * @param _Action    action
     * @param _Target    target
     * @return <b>true</b> if the link has been deleted, <b>false</b> if the link doesn't exists.
     */
    public boolean remove(CoreConnection connection, RefBaseObject _Action, RefBaseObject _Target) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Action, (RefObject) _Target);
    }

    /**
     * Check whether the link exists.
     *
     * @param connection
     * @param firstEnd   action
     * @param secondEnd  target
     * @return boolean <b>true</b> if the link exists, <b>false</b> otherwise
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end counts as no link. This is answered before the type check, so null arguments
        // never raise an exception.
        if (firstEnd == null || secondEnd == null)
            return false;

        // End types are checked before the lookup, and the lookup passes firstEnd as action and
        // secondEnd as target.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);

    }

}
