/*
 * Declares typed access to links between a FunctionInterface and the XsdFeature that is its formal
 * parameter. Each getter returns a single object, so each side sees one partner. add, remove and
 * exists take the feature first and the interface second.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Rule.FunctionInterfaceHasFormalParameter between FormalParameter (end 0) and FunctionInterface (end 1).
 */
public interface FunctionInterfaceHasFormalParameter extends RefAssociation {

    public static final AssociationDescriptor<FunctionInterfaceHasFormalParameter> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<FunctionInterfaceHasFormalParameter>(
            "C6CEC4D7F8457BA67C463CFC505702E6836CDAE8",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "FunctionInterfaceHasFormalParameter"});

    XsdFeature getFormalParameter(FunctionInterface _FunctionInterface) throws JmiException;
    FunctionInterface getFunctionInterface(XsdFeature _FormalParameter) throws JmiException;
    /**
     * Argument order follows the ends: end 0, the XsdFeature, comes before the FunctionInterface.
     */
    boolean add(XsdFeature _FormalParameter, FunctionInterface _FunctionInterface) throws JmiException;
    boolean remove(XsdFeature _FormalParameter, FunctionInterface _FunctionInterface) throws JmiException;
    boolean exists(XsdFeature _FormalParameter, FunctionInterface _FunctionInterface) throws JmiException;
}
