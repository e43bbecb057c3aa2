/*
 * Gives link-level access to the association between an expression function and its expression,
 * with Expression at end 0 and ExpressionFunction at end 1. The expression is looked up from the
 * function side by a fixed end id. The function is found from the expression as its composite
 * parent, via the end 0 metadata. Adds and removes pass Expression first.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionFunctionHasExpression;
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
 * Link access for ExpressionFunctionHasExpression: Expression at end 0, ExpressionFunction at end 1.
 */
public final class ExpressionFunctionHasExpressionImpl extends RefAssociationImpl {
    public ExpressionFunctionHasExpressionImpl() {
    }

    public ExpressionFunctionHasExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _ExpressionFunction) throws JmiException {
        // ExpressionFunction goes to ___existsMult1 first, the reverse of this method's own
        // parameter order.
        return ___existsMult1(connection, _ExpressionFunction, _Expression, "73AED867E1FE3CEA185040EA389687C2FC262CD3");
    }

    public RefBaseObject getExpression(CoreConnection connection, RefBaseObject _ExpressionFunction) throws JmiException {
        // A function holds at most one expression here, read through the end that the fixed id
        // names.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ExpressionFunction, "73AED867E1FE3CEA185040EA389687C2FC262CD3");
    }

    public RefBaseObject getExpressionFunction(CoreConnection connection, RefBaseObject _Expression) throws JmiException {
        // The end metadata at index 0 describes the Expression end; the owning function is then
        // read as that end's composite parent.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Expression, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _ExpressionFunction) throws JmiException {
        // Expression must come first, to match end 0.
        return refAddLink(connection, (RefObject) _Expression, (RefObject) _ExpressionFunction);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _ExpressionFunction) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Expression, (RefObject) _ExpressionFunction);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end answers false before any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check happens first; exists then reads firstEnd as Expression and secondEnd as
        // ExpressionFunction.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ExpressionFunctionHasExpression> get___JmiInterface() {
        return ExpressionFunctionHasExpression.class;
    }

    public Wrapper<ExpressionFunctionHasExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ExpressionFunctionHasExpressionWrapper(conn, this, synchronize);
    }
}
