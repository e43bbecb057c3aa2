/*
 * Declares the typed view of a rule Condition: a TypedStep holding three expressions, the main
 * condition plus a positive and a negative one. Each getter and setter pair reads or replaces one
 * single Expression. CLASS_DESCRIPTOR identifies the class in the repository by id, container and
 * qualified name.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.Condition: instances are ConditionImpl elements, seen through ConditionWrapper.
 */
public interface Condition extends TypedStep {

    public static final ClassDescriptor<RefClass, Condition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Condition>(
            "EC124293648DDCE946D82481810A0B2EA58F6D77",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "Condition"});

    /**
     * Backed by the ConditionHasNegativeExpression association; the other two pairs match
     * ConditionHasConditionExpression and ConditionHasPositiveExpression.
     */
    Expression getConditionNegativeExpression() throws JmiException;
    void setConditionNegativeExpression(Expression newValue) throws JmiException;
    Expression getConditionExpression() throws JmiException;
    void setConditionExpression(Expression newValue) throws JmiException;
    Expression getConditionPositiveExpression() throws JmiException;
    void setConditionPositiveExpression(Expression newValue) throws JmiException;
}
