/*
 * Typed link API between an XsdFeature return type (end 0) and a TypedStep (end 1). Both getters
 * return single objects, so each side has one partner.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.TypedStepHasReturnType between XsdFeature (end 0) and TheTypedStep (end 1).
 */
public interface TypedStepHasReturnType extends RefAssociation {

    /**
     * Name path Galaxy, Rule, TypedStepHasReturnType under the "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<TypedStepHasReturnType> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<TypedStepHasReturnType>(
            "95BC88C710641DB00F871D746E64B3C33D3CC83D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "TypedStepHasReturnType"});

    boolean exists(XsdFeature _XsdFeature, TypedStep _TheTypedStep) throws JmiException;
    XsdFeature getXsdFeature(TypedStep _TheTypedStep) throws JmiException;
    /**
     * Reverse lookup returns one step, so through this association a feature leads back to a
     * single typed step.
     */
    TypedStep getTheTypedStep(XsdFeature _XsdFeature) throws JmiException;
    boolean add(XsdFeature _XsdFeature, TypedStep _TheTypedStep) throws JmiException;
    boolean remove(XsdFeature _XsdFeature, TypedStep _TheTypedStep) throws JmiException;
}
