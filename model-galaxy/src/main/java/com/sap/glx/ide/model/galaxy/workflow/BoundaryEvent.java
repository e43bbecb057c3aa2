package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.BoundaryEvent: no instances of its own; its subtypes have them.
 */
public interface BoundaryEvent extends IntermediateCatchEvent {

    public static final ClassDescriptor<RefClass, BoundaryEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, BoundaryEvent>(
            "2264000E44790EA715C0BBE98EFE4D57E68AC239",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "BoundaryEvent"});

}
