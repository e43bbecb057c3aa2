/*
 * Declares link operations between a WSDL Interface and a Scope, with the Interface argument first
 * in every two-argument call; both lookups return a single element, so the link is navigated
 * one-to-one.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.ScopeHasInsideOutServiceInterface between InsideOutInterface (end 0) and ParentScope (end 1).
 */
public interface ScopeHasInsideOutServiceInterface extends RefAssociation {

    public static final AssociationDescriptor<ScopeHasInsideOutServiceInterface> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ScopeHasInsideOutServiceInterface>(
            "6D5D62FCD599D2DE81826E2CFDE6D437B1D104E3",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ScopeHasInsideOutServiceInterface"});

    /**
     * Arguments follow end order, Interface then Scope; the two types differ, so swapped arguments
     * fail to compile rather than silently misbehave.
     */
    boolean exists(Interface InsideOutInterface, Scope ParentScope) throws JmiException;
    Interface getInsideOutInterface(Scope ParentScope) throws JmiException;
    Scope getParentScope(Interface InsideOutInterface) throws JmiException;
    boolean add(Interface InsideOutInterface, Scope ParentScope) throws JmiException;
    boolean remove(Interface InsideOutInterface, Scope ParentScope) throws JmiException;
}
