/*
 * Typed marker for UI component definitions. It adds no operations to RefObject and only carries
 * the descriptor that identifies the metaclass by id, container and qualified name.
 */
package com.sap.glx.ide.model.galaxy.task;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Task.UicomponentDefinition: no instances of its own; its subtypes have them.
 */
public interface UicomponentDefinition extends RefObject {

    public static final ClassDescriptor<RefClass, UicomponentDefinition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, UicomponentDefinition>(
            "9C003C006A17F3B4DB04A4E90B6CC16F043A3F80",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task", "UicomponentDefinition"});

}
