/*
 * Declares ScopeReference as a ScopeObject that also points at one Scope, which is read and
 * replaced through a getter and setter pair.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.ScopeReference: no instances of its own; its subtypes have them.
 */
public interface ScopeReference extends ScopeObject {

    public static final ClassDescriptor<RefClass, ScopeReference> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ScopeReference>(
            "BD9DFE654F8458B584223DD6AF1877B68321A88D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ScopeReference"});

    /**
     * Single-valued here, whereas ScopeReferenceHasScope returns, for a given Scope, a Collection
     * of the references to it.
     */
    Scope getReferencedScope() throws JmiException;
    void setReferencedScope(Scope newValue) throws JmiException;
}
