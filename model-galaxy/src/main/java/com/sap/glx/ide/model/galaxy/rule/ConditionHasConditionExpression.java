/*
 * Declares typed access to the links between a Condition and its main Expression, with the
 * condition in the role ConditionExpressionRole. Both getters return a single object, one from
 * each side. add, remove and exists take the expression first and the condition second.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.ConditionHasConditionExpression between ConditionExpression (end 0) and ConditionExpressionRole (end 1).
 */
public interface ConditionHasConditionExpression extends RefAssociation {

    /**
     * Locates the association by its id, its container and the path Galaxy, Rule,
     * ConditionHasConditionExpression.
     */
    public static final AssociationDescriptor<ConditionHasConditionExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConditionHasConditionExpression>(
            "B2080C55A9ECEF7A98990CD348775AF2B6916F36",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ConditionHasConditionExpression"});

    boolean exists(Expression _ConditionExpression, Condition _ConditionExpressionRole) throws JmiException;
    Expression getConditionExpression(Condition _ConditionExpressionRole) throws JmiException;
    Condition getConditionExpressionRole(Expression _ConditionExpression) throws JmiException;
    /**
     * Arguments follow the end order: end 0, the Expression, comes before the Condition.
     */
    boolean add(Expression _ConditionExpression, Condition _ConditionExpressionRole) throws JmiException;
    boolean remove(Expression _ConditionExpression, Condition _ConditionExpressionRole) throws JmiException;
}
