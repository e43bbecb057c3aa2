/*
 * Implements the ConditionHasPositiveExpression link on top of RefAssociationImpl, and every call
 * takes a CoreConnection. exists asks an inherited helper about the link. The role is found as the
 * composite parent of the positive expression, and that expression is found from the role as the
 * element at the other link end. add and remove forward to refAddLink and refRemoveLink, and
 * createWrapper builds the ConditionHasPositiveExpressionWrapper used for typed access.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ConditionHasPositiveExpression;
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
 * Link access for ConditionHasPositiveExpression: ConditionPositiveExpression at end 0, ConditionPositiveExprRole at end 1.
 */
public final class ConditionHasPositiveExpressionImpl extends RefAssociationImpl {
    public ConditionHasPositiveExpressionImpl() {
    }

    /**
     * Forwards the workspace, id, owning package and meta object unchanged to RefAssociationImpl.
     */
    public ConditionHasPositiveExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * The delegation reverses the parameter order: the role (end 1) first, then the positive
     * expression (end 0), plus a fixed string.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ConditionPositiveExpression, RefBaseObject _ConditionPositiveExprRole) throws JmiException {
        return ___existsMult1(connection, _ConditionPositiveExprRole, _ConditionPositiveExpression, "0CF514012E3094DA060E388E49186070080D9DD0");
    }

    /**
     * A role object that is not a CorePartitionable makes this cast throw ClassCastException.
     */
    public RefBaseObject getConditionPositiveExpression(CoreConnection connection, RefBaseObject _ConditionPositiveExprRole) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ConditionPositiveExprRole, "0CF514012E3094DA060E388E49186070080D9DD0");
    }

    public RefBaseObject getConditionPositiveExprRole(CoreConnection connection, RefBaseObject _ConditionPositiveExpression) throws JmiException {
        // Index 0 selects the descriptor of the positive-expression end, which the
        // composite-parent lookup uses to find the role.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ConditionPositiveExpression, md);
    }

    /**
     * Both ends are cast to RefObject, so a RefBaseObject of another kind throws
     * ClassCastException before the link is added.
     */
    public boolean add(CoreConnection connection, RefBaseObject _ConditionPositiveExpression, RefBaseObject _ConditionPositiveExprRole) throws JmiException {
        return refAddLink(connection, (RefObject) _ConditionPositiveExpression, (RefObject) _ConditionPositiveExprRole);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ConditionPositiveExpression, RefBaseObject _ConditionPositiveExprRole) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ConditionPositiveExpression, (RefObject) _ConditionPositiveExprRole);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end yields false before any type check runs.
        if (firstEnd == null || secondEnd == null)
            return false;

        // After the null test the types are checked; firstEnd then counts as the positive
        // expression and secondEnd as the role.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ConditionHasPositiveExpression> get___JmiInterface() {
        return ConditionHasPositiveExpression.class;
    }

    /**
     * Returns a new wrapper on each call, bound to the given connection and to this instance, with
     * synchronize passed through.
     */
    public Wrapper<ConditionHasPositiveExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ConditionHasPositiveExpressionWrapper(conn, this, synchronize);
    }
}
