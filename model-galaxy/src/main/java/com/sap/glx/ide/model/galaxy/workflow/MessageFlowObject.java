/*
 * Declares the abstract MessageFlowObject type, a ModelElement that message flow connectors start
 * or end at; Pool is one such object in this package.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.MessageFlowObject: no instances of its own; its subtypes have them.
 */
public interface MessageFlowObject extends ModelElement {

    public static final ClassDescriptor<RefClass, MessageFlowObject> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MessageFlowObject>(
            "DDDE292A19EC8F245DFBAB20DC9A74CADEBCCE1A",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MessageFlowObject"});

    /**
     * Outgoing and incoming connectors come back as separate typed collections, so tracing flow
     * away from this object reads the outgoing set and tracing flow toward it reads the incoming
     * set.
     */
    Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException;
    Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException;
}
