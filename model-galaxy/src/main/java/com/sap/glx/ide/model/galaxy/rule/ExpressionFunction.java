/*
 * Declares a Function whose body is one Expression, which can be read and replaced. It inherits
 * the function interface and the deprecated flag from Function, and CLASS_DESCRIPTOR names it in
 * the repository.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.ExpressionFunction: instances are ExpressionFunctionImpl elements, seen through ExpressionFunctionWrapper.
 */
public interface ExpressionFunction extends Function {

    public static final ClassDescriptor<RefClass, ExpressionFunction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ExpressionFunction>(
            "E5B673F291DC040B55E1BF6C6BE069B16179875C",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "ExpressionFunction"});

    Expression getExpression() throws JmiException;
    void setExpression(Expression newValue) throws JmiException;
}
