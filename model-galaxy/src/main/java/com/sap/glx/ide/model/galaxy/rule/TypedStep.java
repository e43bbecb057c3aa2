/*
 * Step kind that carries a return type as an XsdFeature; StaticList is one of its subtypes.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.TypedStep: no instances of its own; its subtypes have them.
 */
public interface TypedStep extends Step {

    public static final ClassDescriptor<RefClass, TypedStep> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, TypedStep>(
            "3AF4C8734212A8F0DA70DC68A84720D64991202C",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "TypedStep"});

    /**
     * TypedStepHasReturnType pairs an XsdFeature with one TypedStep and returns single values in
     * both directions.
     */
    XsdFeature getXsdFeature() throws JmiException;
    void setXsdFeature(XsdFeature newValue) throws JmiException;
}
