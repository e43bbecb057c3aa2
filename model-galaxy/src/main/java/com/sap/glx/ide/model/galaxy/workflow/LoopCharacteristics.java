/*
 * Declares the abstract LoopCharacteristics metamodel type. It extends RefObject directly rather
 * than ModelElement, and MultiInstanceLoopCharacteristics is the subtype that carries the loop
 * settings.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Workflow.LoopCharacteristics: no instances of its own; its subtypes have them.
 */
public interface LoopCharacteristics extends RefObject {

    /**
     * Descriptor naming Galaxy/Workflow/LoopCharacteristics in container sap.com/glx/ide.
     */
    public static final ClassDescriptor<RefClass, LoopCharacteristics> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, LoopCharacteristics>(
            "07B1CC72E490938680E4032B8ECF02249125B00D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "LoopCharacteristics"});

}
