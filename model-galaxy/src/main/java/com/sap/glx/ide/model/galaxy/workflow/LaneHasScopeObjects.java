/*
 * Declares the association between a Lane and its scope objects. A lane holds a collection of
 * them, while getLane returns a single lane for each scope object.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.LaneHasScopeObjects between ScopeObjects (end 0) and Lane (end 1).
 */
public interface LaneHasScopeObjects extends RefAssociation {

    public static final AssociationDescriptor<LaneHasScopeObjects> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<LaneHasScopeObjects>(
            "4C9B3BFC1F0ABCAB4C4B472B140AE298070FCCC2",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "LaneHasScopeObjects"});

    boolean exists(ScopeObject _ScopeObjects, Lane _Lane) throws JmiException;
    /**
     * Raw Collection; Lane.getScopeObjects offers a typed Collection<ScopeObject> instead.
     */
    Collection getScopeObjects(Lane _Lane) throws JmiException;
    /**
     * Returns one Lane, so each scope object sits in a single lane through this link.
     */
    Lane getLane(ScopeObject _ScopeObjects) throws JmiException;
    /**
     * The scope object comes first and the lane second, in every method here.
     */
    boolean add(ScopeObject _ScopeObjects, Lane _Lane) throws JmiException;
    boolean remove(ScopeObject _ScopeObjects, Lane _Lane) throws JmiException;
}
