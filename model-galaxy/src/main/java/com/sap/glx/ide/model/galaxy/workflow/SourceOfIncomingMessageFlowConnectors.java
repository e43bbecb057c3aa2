/*
 * Declares link operations between MessageFlowConnectors and the MessageFlowObject they leave;
 * unlike the sequence-connector associations, the connector comes first in every two-argument
 * call.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.SourceOfIncomingMessageFlowConnectors between OutgoingMessageFlowConnectors (end 0) and Source (end 1).
 */
public interface SourceOfIncomingMessageFlowConnectors extends RefAssociation {

    public static final AssociationDescriptor<SourceOfIncomingMessageFlowConnectors> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<SourceOfIncomingMessageFlowConnectors>(
            "8008C5300E5DCB6B7D7CAF912965DDDA39F19FF0",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "SourceOfIncomingMessageFlowConnectors"});

    /**
     * Argument order is connector then source, while the mirror
     * TargetOfOutgoingMessageFlowConnectors takes the object first, so calls on the two cannot
     * share one order.
     */
    boolean exists(MessageFlowConnector _OutgoingMessageFlowConnectors, MessageFlowObject _Source) throws JmiException;
    /**
     * A raw Collection with no order promised, unlike the List used for outgoing sequence
     * connectors; elements need a cast to MessageFlowConnector.
     */
    Collection getOutgoingMessageFlowConnectors(MessageFlowObject _Source) throws JmiException;
    /**
     * Each connector resolves to one source MessageFlowObject.
     */
    MessageFlowObject getSource(MessageFlowConnector _OutgoingMessageFlowConnectors) throws JmiException;
    boolean add(MessageFlowConnector _OutgoingMessageFlowConnectors, MessageFlowObject _Source) throws JmiException;
    boolean remove(MessageFlowConnector _OutgoingMessageFlowConnectors, MessageFlowObject _Source) throws JmiException;
}
