/*
 * Declares the association between a WSDL Operation and message event definitions. Each definition
 * points to one operation, while one operation may serve many definitions. The exists, add and
 * remove methods take the operation first and the definition second.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.MessageEventDefinitionHasOperation between Operation (end 0) and MessageEventDefinitions (end 1).
 */
public interface MessageEventDefinitionHasOperation extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<MessageEventDefinitionHasOperation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MessageEventDefinitionHasOperation>(
            "CCD5841A06C28EB7270500DDBD8E221591C30681",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MessageEventDefinitionHasOperation"});

    boolean exists(Operation _Operation, MessageEventDefinition _MessageEventDefinitions) throws JmiException;
    /**
     * Backs MessageEventDefinition.getOperation from the association side.
     */
    Operation getOperation(MessageEventDefinition _MessageEventDefinitions) throws JmiException;
    /**
     * Reverse lookup that returns a raw Collection of the definitions linked to the operation.
     */
    Collection getMessageEventDefinitions(Operation _Operation) throws JmiException;
    boolean add(Operation _Operation, MessageEventDefinition _MessageEventDefinitions) throws JmiException;
    boolean remove(Operation _Operation, MessageEventDefinition _MessageEventDefinitions) throws JmiException;
}
