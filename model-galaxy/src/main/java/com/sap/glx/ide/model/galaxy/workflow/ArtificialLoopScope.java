/*
 * An EmbeddedScope subtype that declares no members of its own; only its descriptor sets it apart
 * in the metamodel.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.ArtificialLoopScope: instances are ArtificialLoopScopeImpl elements, seen through ArtificialLoopScopeWrapper.
 */
public interface ArtificialLoopScope extends EmbeddedScope {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/ArtificialLoopScope path.
     */
    public static final ClassDescriptor<RefClass, ArtificialLoopScope> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ArtificialLoopScope>(
            "3EB4275EFE3F678C0A8C33E979671EDB2B2591A9",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ArtificialLoopScope"});

}
