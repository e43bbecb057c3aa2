/*
 * Declares the IntermediateThrowEvent metamodel interface, a ThrowEvent subtype with no members of
 * its own; its only content is the class descriptor for Galaxy/Workflow/IntermediateThrowEvent.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.IntermediateThrowEvent: instances are IntermediateThrowEventImpl elements, seen through IntermediateThrowEventWrapper.
 */
public interface IntermediateThrowEvent extends ThrowEvent {

    /**
     * Binds this Java type to its repository class by identifier, container and qualified name.
     */
    public static final ClassDescriptor<RefClass, IntermediateThrowEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, IntermediateThrowEvent>(
            "3D9DC49251074DE5AD76DFA19CF43806FE50D750",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "IntermediateThrowEvent"});

}
