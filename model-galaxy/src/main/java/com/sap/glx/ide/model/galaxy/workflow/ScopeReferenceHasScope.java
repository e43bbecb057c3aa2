/*
 * Declares the repository association that links a scope to the scope references pointing at it. A
 * reference has at most one referenced scope, since getReferencedScope returns a single Scope,
 * while a scope may have many references, returned as a Collection.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ScopeReferenceHasScope between ReferencedScope (end 0) and ScopeReferences (end 1).
 */
public interface ScopeReferenceHasScope extends RefAssociation {

    public static final AssociationDescriptor<ScopeReferenceHasScope> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ScopeReferenceHasScope>(
            "84D37838BC0E9445732D5B7B98F7567016A57CCD",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ScopeReferenceHasScope"});

    /**
     * Each two-argument method takes the scope first and the reference second, matching the end
     * order.
     */
    boolean exists(Scope _ReferencedScope, ScopeReference _ScopeReferences) throws JmiException;
    Scope getReferencedScope(ScopeReference _ScopeReferences) throws JmiException;
    Collection getScopeReferences(Scope _ReferencedScope) throws JmiException;
    boolean add(Scope _ReferencedScope, ScopeReference _ScopeReferences) throws JmiException;
    boolean remove(Scope _ReferencedScope, ScopeReference _ScopeReferences) throws JmiException;
}
