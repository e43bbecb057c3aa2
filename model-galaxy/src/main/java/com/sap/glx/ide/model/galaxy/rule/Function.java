/*
 * Declares the common shape of rule functions: a model element tied to one FunctionInterface and
 * carrying a deprecated flag. Subtypes such as ExpressionFunction add their own content.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.Function: no instances of its own; its subtypes have them.
 */
public interface Function extends ModelElement {

    public static final ClassDescriptor<RefClass, Function> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Function>(
            "53CCD0462B80C08CDB48B6DE9A6CF9C0191FD5C1",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "Function"});

    /**
     * The same link that FunctionInterfaceHasFunctions exposes, seen from the function's side.
     */
    FunctionInterface getFunctionInterface() throws JmiException;
    void setFunctionInterface(FunctionInterface functionInterface) throws JmiException;
    boolean isDeprecated() throws JmiException;
    void setDeprecated(boolean deprecated) throws JmiException;
}
