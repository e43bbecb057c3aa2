/*
 * Declares the abstract base for scope objects that carry data mappings: one input Mapping, one
 * output Mapping, the attached data connectors, and a check of whether input data is initialized
 * for given XSD features.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.MappableObject: no instances of its own; its subtypes have them.
 */
public interface MappableObject extends ScopeObject {

    public static final ClassDescriptor<RefClass, MappableObject> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MappableObject>(
            "12B77CDC83C3876996FC6BC163B2F637BD960313",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MappableObject"});

    /**
     * Input and output mappings are separate links, held through InputMappingOfMappableObject and
     * OutputMappingOfMappableObject.
     */
    Mapping getInputMapping() throws JmiException;
    void setInputMapping(Mapping newValue) throws JmiException;
    Mapping getOutputMapping() throws JmiException;
    void setOutputMapping(Mapping newValue) throws JmiException;
    /**
     * Returns a typed collection of DataConnector, even though the method name is singular.
     */
    Collection<DataConnector> getDataConnector() throws JmiException;
    /**
     * Takes two collections of XsdFeature, sources and targets, so the answer depends on which
     * features the caller passes.
     */
    boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets) throws JmiException;
}
