/*
 * Rule step holding a constant: a textual value plus the XSD simple type that describes it.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.Literal: instances are LiteralImpl elements, seen through LiteralWrapper.
 */
public interface Literal extends Step {

    public static final ClassDescriptor<RefClass, Literal> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Literal>(
            "9786DA77095F2615481AA0449F7C92961C8E174F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "Literal"});

    /**
     * The value stays a string whatever the simple data type is; reading it as that type is up to
     * the caller.
     */
    String getValue() throws JmiException;
    void setValue(String newValue) throws JmiException;
    /**
     * Many literals can share one type, since LiteralHasSimpleDataType returns a collection of
     * literals for each type.
     */
    XsdSimpleTypeDefinition getSimpleDataType() throws JmiException;
    void setSimpleDataType(XsdSimpleTypeDefinition newValue) throws JmiException;
}
