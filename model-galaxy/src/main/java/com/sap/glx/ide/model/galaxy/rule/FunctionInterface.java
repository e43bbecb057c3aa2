/*
 * Declares a function signature: a namespace, a symbol, whether it is written infix, one formal
 * parameter and a result type, the last two both as XsdFeature. Two read-only collections lead to
 * the invocations that refer to it and to the functions linked to it, the latter matching
 * FunctionInterfaceHasFunctions.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Rule.FunctionInterface: instances are FunctionInterfaceImpl elements, seen through FunctionInterfaceWrapper.
 */
public interface FunctionInterface extends ModelElement {

    public static final ClassDescriptor<RefClass, FunctionInterface> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, FunctionInterface>(
            "EF8E0BBE6C373752046FD731DA3D6D957B408883",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInterface"});

    String getNamespace() throws JmiException;
    void setNamespace(String newValue) throws JmiException;
    String getSymbol() throws JmiException;
    void setSymbol(String newValue) throws JmiException;
    boolean isInfix() throws JmiException;
    void setInfix(boolean newValue) throws JmiException;
    /**
     * A single XsdFeature stands for the parameter, linked through
     * FunctionInterfaceHasFormalParameter.
     */
    XsdFeature getFormalParameter() throws JmiException;
    void setFormalParameter(XsdFeature newValue) throws JmiException;
    XsdFeature getResultType() throws JmiException;
    void setResultType(XsdFeature newValue) throws JmiException;
    Collection<FunctionInvocation> getFunctionInvocations() throws JmiException;
    Collection<Function> getFunctions() throws JmiException;
}
