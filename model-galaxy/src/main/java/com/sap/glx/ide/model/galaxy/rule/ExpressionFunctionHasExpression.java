/*
 * Declares typed access to links between an ExpressionFunction and its Expression. Each getter
 * returns a single object, one from each side. add, remove and exists take the Expression first
 * and the function second, in end order.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.ExpressionFunctionHasExpression between Expression (end 0) and ExpressionFunction (end 1).
 */
public interface ExpressionFunctionHasExpression extends RefAssociation {

    public static final AssociationDescriptor<ExpressionFunctionHasExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ExpressionFunctionHasExpression>(
            "B43E380F7454E9E66CF18873F692F1DC61335F9F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ExpressionFunctionHasExpression"});

    boolean exists(Expression _Expression, ExpressionFunction _ExpressionFunction) throws JmiException;
    Expression getExpression(ExpressionFunction _ExpressionFunction) throws JmiException;
    ExpressionFunction getExpressionFunction(Expression _Expression) throws JmiException;
    /**
     * Both arguments are needed because a link is identified by its two ends.
     */
    boolean add(Expression _Expression, ExpressionFunction _ExpressionFunction) throws JmiException;
    boolean remove(Expression _Expression, ExpressionFunction _ExpressionFunction) throws JmiException;
}
