/*
 * Declares link operations between ScopeObject and Scope: a membership test, a lookup from either
 * side, and add and remove, with the ScopeObject always passed first.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ScopeContainsScopeObjects between ScopeObjects (end 0) and Scope (end 1).
 */
public interface ScopeContainsScopeObjects extends RefAssociation {

    public static final AssociationDescriptor<ScopeContainsScopeObjects> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ScopeContainsScopeObjects>(
            "D3268DEFFB64CA980930299E73669D1824EBB37F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ScopeContainsScopeObjects"});

    boolean exists(ScopeObject ScopeObjects, Scope Scope) throws JmiException;
    /**
     * Returns a raw Collection, so a Scope can yield several objects and each element needs a cast
     * to ScopeObject.
     */
    Collection getScopeObjects(Scope Scope) throws JmiException;
    /**
     * Single-valued from the object's side: it returns one Scope, not a collection.
     */
    Scope getScope(ScopeObject ScopeObjects) throws JmiException;
    boolean add(ScopeObject ScopeObjects, Scope Scope) throws JmiException;
    boolean remove(ScopeObject ScopeObjects, Scope Scope) throws JmiException;
}
