/*
 * Declares link operations between a source ScopeObject and the SequenceConnectors that leave it,
 * with the ScopeObject argument first in every two-argument call.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * Association Galaxy.Workflow.SourceOfIncomingConnectors between Source (end 0) and OutgoingConnectors (end 1).
 */
public interface SourceOfIncomingConnectors extends RefAssociation {

    public static final AssociationDescriptor<SourceOfIncomingConnectors> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<SourceOfIncomingConnectors>(
            "07D3F3508AF43BDEF8B5F0C002ACCF666ACBFF08",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "SourceOfIncomingConnectors"});

    boolean exists(ScopeObject _Source, SequenceConnector _OutgoingConnectors) throws JmiException;
    /**
     * A connector has one source, returned as a single ScopeObject.
     */
    ScopeObject getSource(SequenceConnector _OutgoingConnectors) throws JmiException;
    /**
     * Returns a raw List, so positions carry meaning but each element needs a cast to
     * SequenceConnector.
     */
    List getOutgoingConnectors(ScopeObject _Source) throws JmiException;
    boolean add(ScopeObject _Source, SequenceConnector _OutgoingConnectors) throws JmiException;
    boolean remove(ScopeObject _Source, SequenceConnector _OutgoingConnectors) throws JmiException;
}
