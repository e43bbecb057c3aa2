/*
 * Declares the association that ties a MappableObject to its output Mapping, the output
 * counterpart of InputMappingOfMappableObject. The single-object getters on both sides mean one
 * output mapping per object and one object per mapping.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.OutputMappingOfMappableObject between OutputMapping (end 0) and MappableObjectOfOutputMapping (end 1).
 */
public interface OutputMappingOfMappableObject extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<OutputMappingOfMappableObject> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<OutputMappingOfMappableObject>(
            "E77951FAE3CAEAC413FF0EBAE768B6AAC59F9226",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "OutputMappingOfMappableObject"});

    boolean exists(Mapping _OutputMapping, MappableObject _MappableObjectOfOutputMapping) throws JmiException;
    /**
     * The association-side view of MappableObject.getOutputMapping.
     */
    Mapping getOutputMapping(MappableObject _MappableObjectOfOutputMapping) throws JmiException;
    /**
     * Finds the mappable object that a given output mapping is linked to.
     */
    MappableObject getMappableObjectOfOutputMapping(Mapping _OutputMapping) throws JmiException;
    /**
     * The mapping comes first (end 0) and the mappable object second (end 1), as in exists and
     * remove.
     */
    boolean add(Mapping _OutputMapping, MappableObject _MappableObjectOfOutputMapping) throws JmiException;
    boolean remove(Mapping _OutputMapping, MappableObject _MappableObjectOfOutputMapping) throws JmiException;
}
