/*
 * Declares typed access to the links between a Collaboration and its message flow connectors. A
 * collaboration yields a collection of connectors, and a connector yields one collaboration. The
 * methods test, read, add or remove links, and each can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.CollaborationContainsMessageFlowConnectors between MessageFlowConnectors (end 0) and Collaboration (end 1).
 */
public interface CollaborationContainsMessageFlowConnectors extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<CollaborationContainsMessageFlowConnectors> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<CollaborationContainsMessageFlowConnectors>(
            "9497862055B4EF7835FA0D04B6D03DC99B284772",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CollaborationContainsMessageFlowConnectors"});

    boolean exists(MessageFlowConnector _MessageFlowConnectors, Collaboration _Collaboration) throws JmiException;
    /**
     * Returns a raw Collection, so elements must be cast to MessageFlowConnector.
     */
    Collection getMessageFlowConnectors(Collaboration _Collaboration) throws JmiException;
    /**
     * A connector resolves to a single collaboration.
     */
    Collaboration getCollaboration(MessageFlowConnector _MessageFlowConnectors) throws JmiException;
    boolean add(MessageFlowConnector _MessageFlowConnectors, Collaboration _Collaboration) throws JmiException;
    boolean remove(MessageFlowConnector _MessageFlowConnectors, Collaboration _Collaboration) throws JmiException;
}
