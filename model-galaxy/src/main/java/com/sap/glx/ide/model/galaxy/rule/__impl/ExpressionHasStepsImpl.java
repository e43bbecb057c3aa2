/*
 * Reads and changes links between an expression and its steps for the association whose end 0 is
 * Steps and end 1 is Expression. Steps are looked up from the expression through end 1's metadata
 * and come back as a list. The expression that owns a step is found as the composite parent for
 * end 0. Add, remove and refLinkExists take the step first and the expression second, matching the
 * end order.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionHasSteps;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Link access for ExpressionHasSteps: Steps at end 0, Expression at end 1.
 */
public final class ExpressionHasStepsImpl extends RefAssociationImpl {
    public ExpressionHasStepsImpl() {
    }

    public ExpressionHasStepsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Steps, RefBaseObject _Expression) throws JmiException {
        // The ends are handed over in reverse, expression before steps, together with the id that
        // also keys ExpressionImpl's steps link collection.
        return ___existsMultN(connection, _Expression, _Steps, "73A0D38EBE9A727CC6AD63F7F45B9FA36F337F59");
    }

    public List<RefBaseObject> getSteps(CoreConnection connection, RefBaseObject _Expression) throws JmiException {
        // The result is typed as a List, unlike the Collection returned by
        // FunctionInterfaceHasFunctionsImpl.getFunctions; the cast fails for an argument that is
        // not a CorePartitionable.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Expression, get___EndAndMetaObject(1));
    }

    public RefBaseObject getExpression(CoreConnection connection, RefBaseObject _Steps) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // No stored link is read for this direction; the owner comes from the composite-parent
        // lookup on end 0's metadata.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Steps, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Steps, RefBaseObject _Expression) throws JmiException {
        return refAddLink(connection, (RefObject) _Steps, (RefObject) _Expression);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Steps, RefBaseObject _Expression) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Steps, (RefObject) _Expression);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end answers false before the type check, so a missing end raises no
        // exception.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs before exists, which takes its arguments as steps first and
        // expression second.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ExpressionHasSteps> get___JmiInterface() {
        return ExpressionHasSteps.class;
    }

    public Wrapper<ExpressionHasSteps> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ExpressionHasStepsWrapper(conn, this, synchronize);
    }
}
