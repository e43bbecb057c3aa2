/*
 * Declares the association by which a message event definition holds its error event definitions.
 * The getter return types show one message definition with many error definitions. Each error
 * definition reports its own WSDL fault through ErrorEventDefinitionHasWsdlfault.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.MessageEventDefinitionContainsErrorEventDefinitions between ErrorEventDefinitions (end 0) and MessageEventDefinition (end 1).
 */
public interface MessageEventDefinitionContainsErrorEventDefinitions extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<MessageEventDefinitionContainsErrorEventDefinitions> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MessageEventDefinitionContainsErrorEventDefinitions>(
            "71384BFEA2B82DF9D2E875B4A1282754B98762B1",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MessageEventDefinitionContainsErrorEventDefinitions"});

    boolean exists(ErrorEventDefinition _ErrorEventDefinitions, MessageEventDefinition _MessageEventDefinition) throws JmiException;
    /**
     * Raw Collection of ErrorEventDefinition elements, so each element must be cast on use.
     */
    Collection getErrorEventDefinitions(MessageEventDefinition _MessageEventDefinition) throws JmiException;
    /**
     * Returns a single result, so in this view an error definition belongs to one message
     * definition.
     */
    MessageEventDefinition getMessageEventDefinition(ErrorEventDefinition _ErrorEventDefinitions) throws JmiException;
    /**
     * The error definition comes first (end 0) and the message definition second (end 1), as in
     * exists and remove.
     */
    boolean add(ErrorEventDefinition _ErrorEventDefinitions, MessageEventDefinition _MessageEventDefinition) throws JmiException;
    boolean remove(ErrorEventDefinition _ErrorEventDefinitions, MessageEventDefinition _MessageEventDefinition) throws JmiException;
}
