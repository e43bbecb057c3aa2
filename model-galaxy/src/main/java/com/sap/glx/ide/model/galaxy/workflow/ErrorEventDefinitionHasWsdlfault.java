/*
 * Declares the association between a WSDL Fault and error event definitions, navigable from both
 * ends. The getters return one Fault per definition but a collection of definitions per fault, so
 * one fault may be shared by several definitions.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Fault;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ErrorEventDefinitionHasWsdlfault between WsdlFault (end 0) and ErrorEventDefinitions (end 1).
 */
public interface ErrorEventDefinitionHasWsdlfault extends RefAssociation {

    /**
     * Identifies the association by an identifier string, the container name and its qualified
     * name parts, as the class descriptors do for classes.
     */
    public static final AssociationDescriptor<ErrorEventDefinitionHasWsdlfault> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ErrorEventDefinitionHasWsdlfault>(
            "8B5C3A4D4BD25BE946E7DE994A2B351F7784C54F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ErrorEventDefinitionHasWsdlfault"});

    boolean exists(Fault wsdlFault, ErrorEventDefinition errorEventDefinitions) throws JmiException;
    /**
     * Navigates from end 1 to end 0, the association-side counterpart of
     * ErrorEventDefinition.getWsdlFault.
     */
    Fault getWsdlFault(ErrorEventDefinition errorEventDefinitions) throws JmiException;
    /**
     * Raw Collection, so callers cast each element to ErrorEventDefinition.
     */
    Collection getErrorEventDefinitions(Fault wsdlFault) throws JmiException;
    /**
     * The fault comes first (end 0) and the definition second (end 1), as in exists and remove.
     */
    boolean add(Fault wsdlFault, ErrorEventDefinition errorEventDefinitions) throws JmiException;
    boolean remove(Fault wsdlFault, ErrorEventDefinition errorEventDefinitions) throws JmiException;
}
