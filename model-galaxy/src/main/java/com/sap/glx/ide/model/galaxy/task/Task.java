/*
 * Common typed view for all task kinds. On top of ModelElement it adds only the list of UI
 * component definitions; its descriptor names the metaclass for lookup.
 */
package com.sap.glx.ide.model.galaxy.task;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.List;

/**
 * Metamodel class Galaxy.Task.Task: no instances of its own; its subtypes have them.
 */
public interface Task extends ModelElement {

    public static final ClassDescriptor<RefClass, Task> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Task>(
            "89DC4C10A9DB6BFCA1F66DF9CE7A368DDCE62C7A",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task", "Task"});

    List<UicomponentDefinition> getUiComponentDefinitions() throws JmiException;
}
