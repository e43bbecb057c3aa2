/*
 * Declares the association between an event definition and its XSD element parameter, with lookups
 * both ways plus link tests, creation and removal. Both getters return a single object, so each
 * side sees one partner.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.EventDefinitionHasParameter between Parameter (end 0) and EventDefinition (end 1).
 */
public interface EventDefinitionHasParameter extends RefAssociation {

    /**
     * The descriptor is keyed by an identifier string, the container name and the qualified path
     * Galaxy/Workflow/EventDefinitionHasParameter.
     */
    public static final AssociationDescriptor<EventDefinitionHasParameter> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<EventDefinitionHasParameter>(
            "DFEA0B84A3C1A377DE8568B5CB5E11BE3B307AF2",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "EventDefinitionHasParameter"});

    boolean exists(XsdElementDeclaration parameter, EventDefinition eventDefinition) throws JmiException;
    /**
     * The association-side view of EventDefinition.getParameter.
     */
    XsdElementDeclaration getParameter(EventDefinition eventDefinition) throws JmiException;
    /**
     * Reverse lookup from an XsdElementDeclaration to the one EventDefinition that uses it as its
     * parameter.
     */
    EventDefinition getEventDefinition(XsdElementDeclaration parameter) throws JmiException;
    /**
     * The parameter comes first (end 0) and the definition second (end 1), as in every method
     * here.
     */
    boolean add(XsdElementDeclaration parameter, EventDefinition eventDefinition) throws JmiException;
    boolean remove(XsdElementDeclaration parameter, EventDefinition eventDefinition) throws JmiException;
}
