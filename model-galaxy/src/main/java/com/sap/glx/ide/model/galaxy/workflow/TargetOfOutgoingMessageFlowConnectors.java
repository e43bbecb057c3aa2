/*
 * Declares link operations between a target MessageFlowObject and the MessageFlowConnectors that
 * enter it; here the object comes first, the reverse of SourceOfIncomingMessageFlowConnectors, so
 * calls on the two must each follow their own order.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.TargetOfOutgoingMessageFlowConnectors between Target (end 0) and IncomingMessageFlowConnectors (end 1).
 */
public interface TargetOfOutgoingMessageFlowConnectors extends RefAssociation {

    public static final AssociationDescriptor<TargetOfOutgoingMessageFlowConnectors> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<TargetOfOutgoingMessageFlowConnectors>(
            "782C3DE63579028EC1A1A3AC10D49B1EBF48A4E5",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "TargetOfOutgoingMessageFlowConnectors"});

    boolean exists(MessageFlowObject _Target, MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException;
    /**
     * Returns one MessageFlowObject per connector.
     */
    MessageFlowObject getTarget(MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException;
    /**
     * Raw Collection, so a target can have several incoming connectors and each element needs a
     * cast to MessageFlowConnector.
     */
    Collection getIncomingMessageFlowConnectors(MessageFlowObject _Target) throws JmiException;
    boolean add(MessageFlowObject _Target, MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException;
    boolean remove(MessageFlowObject _Target, MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException;
}
