package com.sap.glx.ide.model.galaxy.task;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Task.Uiproperty: no instances of its own; its subtypes have them.
 */
public interface Uiproperty extends RefObject {

    public static final ClassDescriptor<RefClass, Uiproperty> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Uiproperty>(
            "341691B583763FFA140CC2064F6F7007985F6D9D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task", "Uiproperty"});

}
