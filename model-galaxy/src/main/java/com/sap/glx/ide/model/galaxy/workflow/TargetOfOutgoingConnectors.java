/*
 * Declares link operations between a target ScopeObject and the SequenceConnectors that enter it,
 * with the ScopeObject argument first in every two-argument call.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.TargetOfOutgoingConnectors between Target (end 0) and IncomingConnectors (end 1).
 */
public interface TargetOfOutgoingConnectors extends RefAssociation {

    public static final AssociationDescriptor<TargetOfOutgoingConnectors> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<TargetOfOutgoingConnectors>(
            "FA3F7D3698AA24A3932E09C2B2C47EEA2F3B3F98",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "TargetOfOutgoingConnectors"});

    boolean exists(ScopeObject _Target, SequenceConnector _IncomingConnectors) throws JmiException;
    /**
     * A connector has one target, returned as a single ScopeObject.
     */
    ScopeObject getTarget(SequenceConnector _IncomingConnectors) throws JmiException;
    /**
     * A raw Collection with no order promised, unlike the List for outgoing connectors in
     * SourceOfIncomingConnectors; elements need a cast to SequenceConnector.
     */
    Collection getIncomingConnectors(ScopeObject _Target) throws JmiException;
    boolean add(ScopeObject _Target, SequenceConnector _IncomingConnectors) throws JmiException;
    boolean remove(ScopeObject _Target, SequenceConnector _IncomingConnectors) throws JmiException;
}
