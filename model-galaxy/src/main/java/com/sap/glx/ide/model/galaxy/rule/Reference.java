/*
 * Rule step that points at an XSD feature, read and replaced as one reference.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.Reference: instances are ReferenceImpl elements, seen through ReferenceWrapper.
 */
public interface Reference extends Step {

    public static final ClassDescriptor<RefClass, Reference> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Reference>(
            "37F64AD0957A256E79D6DBDF147C928EA8F46C20",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "Reference"});

    /**
     * Has the same signature as the getter of TypedStep, though Reference extends Step and not
     * TypedStep.
     */
    XsdFeature getXsdFeature() throws JmiException;
    void setXsdFeature(XsdFeature newValue) throws JmiException;
}
