/*
 * Implements the ConditionHasConditionExpression link on top of RefAssociationImpl, and every call
 * takes a CoreConnection. exists asks an inherited helper about the link. The role is found as the
 * composite parent of the expression, and the expression is found from the role as the element at
 * the other link end. add and remove forward to refAddLink and refRemoveLink, and createWrapper
 * builds the ConditionHasConditionExpressionWrapper that presents the typed interface.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ConditionHasConditionExpression;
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
 * Link access for ConditionHasConditionExpression: ConditionExpression at end 0, ConditionExpressionRole at end 1.
 */
public final class ConditionHasConditionExpressionImpl extends RefAssociationImpl {
    public ConditionHasConditionExpressionImpl() {
    }

    /**
     * Passes the workspace, id, owning package and meta object straight to RefAssociationImpl.
     */
    public ConditionHasConditionExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * The order is swapped when delegating: the role (end 1) goes first and the expression (end 0)
     * second, followed by a fixed string.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ConditionExpression, RefBaseObject _ConditionExpressionRole) throws JmiException {
        return ___existsMult1(connection, _ConditionExpressionRole, _ConditionExpression, "6867208814C40A174869B0D24E6F530C2F177E3B");
    }

    /**
     * Casts the role to CorePartitionable, so a RefBaseObject of another type fails with
     * ClassCastException.
     */
    public RefBaseObject getConditionExpression(CoreConnection connection, RefBaseObject _ConditionExpressionRole) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ConditionExpressionRole, "6867208814C40A174869B0D24E6F530C2F177E3B");
    }

    public RefBaseObject getConditionExpressionRole(CoreConnection connection, RefBaseObject _ConditionExpression) throws JmiException {
        // Index 0 picks the descriptor of the expression end, which the parent lookup uses to
        // reach the role object.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ConditionExpression, md);
    }

    /**
     * Both arguments are cast to RefObject, so a RefBaseObject that is not a RefObject throws
     * ClassCastException before any link is touched.
     */
    public boolean add(CoreConnection connection, RefBaseObject _ConditionExpression, RefBaseObject _ConditionExpressionRole) throws JmiException {
        return refAddLink(connection, (RefObject) _ConditionExpression, (RefObject) _ConditionExpressionRole);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ConditionExpression, RefBaseObject _ConditionExpressionRole) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ConditionExpression, (RefObject) _ConditionExpressionRole);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // If either end is null, the answer is false and no type check runs.
        if (firstEnd == null || secondEnd == null)
            return false;

        // Types are checked only after the null test; then firstEnd is taken as the expression and
        // secondEnd as the role.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ConditionHasConditionExpression> get___JmiInterface() {
        return ConditionHasConditionExpression.class;
    }

    /**
     * Each call returns a new wrapper bound to the given connection and to this instance, and
     * passes synchronize through unchanged.
     */
    public Wrapper<ConditionHasConditionExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ConditionHasConditionExpressionWrapper(conn, this, synchronize);
    }
}
