/*
 * Declares typed access to the links between a Collaboration and its pools. A collaboration yields
 * a collection of pools, and a pool yields one collaboration. Every method can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.CollaborationContainsPools between Pools (end 0) and Collaboration (end 1).
 */
public interface CollaborationContainsPools extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<CollaborationContainsPools> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<CollaborationContainsPools>(
            "0AD1E4673CA4EE7DC237729B9BC51C0C851E177B",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CollaborationContainsPools"});

    boolean exists(Pool _Pools, Collaboration _Collaboration) throws JmiException;
    /**
     * Returns a raw Collection, so elements must be cast to Pool.
     */
    Collection getPools(Collaboration _Collaboration) throws JmiException;
    Collaboration getCollaboration(Pool _Pools) throws JmiException;
    boolean add(Pool _Pools, Collaboration _Collaboration) throws JmiException;
    boolean remove(Pool _Pools, Collaboration _Collaboration) throws JmiException;
}
