/*
 * Declares link operations between WSDL Interfaces and Scopes in which both lookups return raw
 * Collections, so one Interface can be linked to several Scopes and one Scope to several
 * Interfaces.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ScopeHasOutsideInServiceInterfaces between OutsideInInterfaces (end 0) and IndependentScopes (end 1).
 */
public interface ScopeHasOutsideInServiceInterfaces extends RefAssociation {

    public static final AssociationDescriptor<ScopeHasOutsideInServiceInterfaces> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ScopeHasOutsideInServiceInterfaces>(
            "07BD728E4598BD644A03E84ACD62761A00F5E946",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ScopeHasOutsideInServiceInterfaces"});

    /**
     * The Interface comes first in every two-argument call, in line with end 0.
     */
    boolean exists(Interface OutsideInInterfaces, Scope IndependentScopes) throws JmiException;
    /**
     * Raw Collection results, so callers cast the elements to Interface here and to Scope in
     * getIndependentScopes.
     */
    Collection getOutsideInInterfaces(Scope IndependentScopes) throws JmiException;
    Collection getIndependentScopes(Interface OutsideInInterfaces) throws JmiException;
    boolean add(Interface OutsideInInterfaces, Scope IndependentScopes) throws JmiException;
    boolean remove(Interface OutsideInInterfaces, Scope IndependentScopes) throws JmiException;
}
