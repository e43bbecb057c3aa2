/*
 * Typed view of a rule step that calls a function. It exposes the called FunctionInterface and a
 * Mapping for its parameters, each read and set as a single reference, and every accessor can
 * throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.FunctionInvocation: instances are FunctionInvocationImpl elements, seen through FunctionInvocationWrapper.
 */
public interface FunctionInvocation extends Step {

    public static final ClassDescriptor<RefClass, FunctionInvocation> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, FunctionInvocation>(
            "47F2F33387489DEEDF44FD484C432AE765E9048E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInvocation"});

    Mapping getParameterMapping() throws JmiException;
    void setParameterMapping(Mapping newValue) throws JmiException;
    /**
     * One interface can be called from many invocations: FunctionInvocationHasFunctionInterface
     * returns a collection of invocations per interface, while this getter returns one interface.
     */
    FunctionInterface getFunctionInterface() throws JmiException;
    void setFunctionInterface(FunctionInterface newValue) throws JmiException;
}
