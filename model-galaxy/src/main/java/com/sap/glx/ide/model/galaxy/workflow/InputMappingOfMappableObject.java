/*
 * Declares the association that ties a MappableObject to its input Mapping. Each getter returns a
 * single object, so an object sees one input mapping and a mapping sees one object.
 * OutputMappingOfMappableObject mirrors this link for output.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.InputMappingOfMappableObject between InputMapping (end 0) and MappableObjectOfInputMapping (end 1).
 */
public interface InputMappingOfMappableObject extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<InputMappingOfMappableObject> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<InputMappingOfMappableObject>(
            "93AFC4656B11A667BBE4239BB5A52F73EC861978",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "InputMappingOfMappableObject"});

    boolean exists(Mapping _InputMapping, MappableObject _MappableObjectOfInputMapping) throws JmiException;
    /**
     * The same link that MappableObject.getInputMapping reads from the object side.
     */
    Mapping getInputMapping(MappableObject _MappableObjectOfInputMapping) throws JmiException;
    /**
     * Reverse lookup from an input mapping to the object it is linked to.
     */
    MappableObject getMappableObjectOfInputMapping(Mapping _InputMapping) throws JmiException;
    /**
     * The mapping comes first (end 0) and the mappable object second (end 1), as in exists and
     * remove.
     */
    boolean add(Mapping _InputMapping, MappableObject _MappableObjectOfInputMapping) throws JmiException;
    boolean remove(Mapping _InputMapping, MappableObject _MappableObjectOfInputMapping) throws JmiException;
}
