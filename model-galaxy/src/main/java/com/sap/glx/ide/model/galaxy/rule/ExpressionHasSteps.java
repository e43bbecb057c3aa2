/*
 * Declares typed access to links from an Expression to its Steps. From the expression the steps
 * come back as a List, so their order is kept, while from a step there is a single expression.
 * add, remove and exists take the step first.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * Association Galaxy.Rule.ExpressionHasSteps between Steps (end 0) and Expression (end 1).
 */
public interface ExpressionHasSteps extends RefAssociation {

    public static final AssociationDescriptor<ExpressionHasSteps> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ExpressionHasSteps>(
            "AD3B50E87EBE78DC700773467DA40ED31982846F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ExpressionHasSteps"});

    /**
     * The element type is not declared; callers cast each element to Step themselves.
     */
    List getSteps(Expression _Expression) throws JmiException;
    Expression getExpression(Step _Steps) throws JmiException;
    boolean add(Step _Steps, Expression _Expression) throws JmiException;
    boolean remove(Step _Steps, Expression _Expression) throws JmiException;
    boolean exists(Step _Steps, Expression _Expression) throws JmiException;
}
