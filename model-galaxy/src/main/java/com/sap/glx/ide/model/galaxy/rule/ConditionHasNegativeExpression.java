/*
 * Declares typed access to the links between a Condition and its negative Expression, with the
 * condition in the role ConditionNegativeExprRole. Each getter returns a single object from its
 * side. add, remove and exists take the expression first and the condition second.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.ConditionHasNegativeExpression between ConditionNegativeExpression (end 0) and ConditionNegativeExprRole (end 1).
 */
public interface ConditionHasNegativeExpression extends RefAssociation {

    /**
     * Locates the association by its id, its container and the path Galaxy, Rule,
     * ConditionHasNegativeExpression.
     */
    public static final AssociationDescriptor<ConditionHasNegativeExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConditionHasNegativeExpression>(
            "EBDCFE46D64DF8971A2AB0C9CB5280DA8A636A13",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ConditionHasNegativeExpression"});

    boolean exists(Expression _ConditionNegativeExpression, Condition _ConditionNegativeExprRole) throws JmiException;
    Expression getConditionNegativeExpression(Condition _ConditionNegativeExprRole) throws JmiException;
    Condition getConditionNegativeExprRole(Expression _ConditionNegativeExpression) throws JmiException;
    /**
     * Arguments follow the end order: end 0, the Expression, comes before the Condition.
     */
    boolean add(Expression _ConditionNegativeExpression, Condition _ConditionNegativeExprRole) throws JmiException;
    boolean remove(Expression _ConditionNegativeExpression, Condition _ConditionNegativeExprRole) throws JmiException;
}
