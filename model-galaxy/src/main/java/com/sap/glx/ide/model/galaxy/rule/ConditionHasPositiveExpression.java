/*
 * Declares typed access to the links between a Condition and its positive Expression, with the
 * condition in the role ConditionPositiveExprRole. Each getter returns a single object from its
 * side. add, remove and exists take the expression first and the condition second.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.ConditionHasPositiveExpression between ConditionPositiveExpression (end 0) and ConditionPositiveExprRole (end 1).
 */
public interface ConditionHasPositiveExpression extends RefAssociation {

    /**
     * Locates the association by its id, its container and the path Galaxy, Rule,
     * ConditionHasPositiveExpression.
     */
    public static final AssociationDescriptor<ConditionHasPositiveExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConditionHasPositiveExpression>(
            "E3D1046017EE962A37FFDA436CF1DA0DA1729622",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ConditionHasPositiveExpression"});

    boolean exists(Expression _ConditionPositiveExpression, Condition _ConditionPositiveExprRole) throws JmiException;
    Expression getConditionPositiveExpression(Condition _ConditionPositiveExprRole) throws JmiException;
    Condition getConditionPositiveExprRole(Expression _ConditionPositiveExpression) throws JmiException;
    /**
     * Arguments follow the end order: end 0, the Expression, comes before the Condition.
     */
    boolean add(Expression _ConditionPositiveExpression, Condition _ConditionPositiveExprRole) throws JmiException;
    boolean remove(Expression _ConditionPositiveExpression, Condition _ConditionPositiveExprRole) throws JmiException;
}
