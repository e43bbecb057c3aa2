/*
 * Implements the ConditionHasNegativeExpression link on top of RefAssociationImpl, and every call
 * takes a CoreConnection. exists asks an inherited helper about the link. The role is found as the
 * composite parent of the negative expression, and that expression is found from the role as the
 * element at the other link end. add and remove forward to refAddLink and refRemoveLink, and
 * createWrapper builds the ConditionHasNegativeExpressionWrapper used for typed access.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ConditionHasNegativeExpression;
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
 * Link access for ConditionHasNegativeExpression: ConditionNegativeExpression at end 0, ConditionNegativeExprRole at end 1.
 */
public final class ConditionHasNegativeExpressionImpl extends RefAssociationImpl {
    public ConditionHasNegativeExpressionImpl() {
    }

    /**
     * Hands the workspace, id, owning package and meta object unchanged to RefAssociationImpl.
     */
    public ConditionHasNegativeExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * The helper receives the role (end 1) before the expression (end 0), the reverse of this
     * method's parameters, plus a fixed string.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ConditionNegativeExpression, RefBaseObject _ConditionNegativeExprRole) throws JmiException {
        return ___existsMult1(connection, _ConditionNegativeExprRole, _ConditionNegativeExpression, "AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7");
    }

    /**
     * The cast to CorePartitionable means a role object of any other type raises
     * ClassCastException.
     */
    public RefBaseObject getConditionNegativeExpression(CoreConnection connection, RefBaseObject _ConditionNegativeExprRole) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ConditionNegativeExprRole, "AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7");
    }

    public RefBaseObject getConditionNegativeExprRole(CoreConnection connection, RefBaseObject _ConditionNegativeExpression) throws JmiException {
        // Index 0 selects the descriptor of the negative-expression end, which the
        // composite-parent lookup needs to reach the role.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ConditionNegativeExpression, md);
    }

    /**
     * The casts to RefObject fail with ClassCastException for a RefBaseObject that is not a
     * RefObject, before the link is added.
     */
    public boolean add(CoreConnection connection, RefBaseObject _ConditionNegativeExpression, RefBaseObject _ConditionNegativeExprRole) throws JmiException {
        return refAddLink(connection, (RefObject) _ConditionNegativeExpression, (RefObject) _ConditionNegativeExprRole);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ConditionNegativeExpression, RefBaseObject _ConditionNegativeExprRole) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ConditionNegativeExpression, (RefObject) _ConditionNegativeExprRole);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null on either side answers false straight away, without a type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs after the null test; firstEnd is then taken as the negative
        // expression and secondEnd as the role.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ConditionHasNegativeExpression> get___JmiInterface() {
        return ConditionHasNegativeExpression.class;
    }

    /**
     * Builds a fresh wrapper for each call, tied to the given connection and this instance, with
     * synchronize passed as given.
     */
    public Wrapper<ConditionHasNegativeExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ConditionHasNegativeExpressionWrapper(conn, this, synchronize);
    }
}
