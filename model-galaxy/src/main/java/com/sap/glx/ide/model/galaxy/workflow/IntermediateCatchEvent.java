/*
 * Declares the IntermediateCatchEvent metamodel interface, a CatchEvent subtype with no members of
 * its own; its only content is the class descriptor for Galaxy/Workflow/IntermediateCatchEvent.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.IntermediateCatchEvent: instances are IntermediateCatchEventImpl elements, seen through IntermediateCatchEventWrapper.
 */
public interface IntermediateCatchEvent extends CatchEvent {

    /**
     * Binds this Java type to its repository class by identifier, container and qualified name.
     */
    public static final ClassDescriptor<RefClass, IntermediateCatchEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, IntermediateCatchEvent>(
            "714C7D57E795B7AC681CB8F964842CF3815A9838",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "IntermediateCatchEvent"});

}
