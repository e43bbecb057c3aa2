/*
 * Typed JMI view of the association between a task and its UI component definitions. It offers a
 * pair test, navigation from either side, and add or remove of a single link. The descriptor id is
 * the same one StandaloneTaskImpl passes when it resolves its uiComponentDefinitions end.
 */
package com.sap.glx.ide.model.galaxy.task;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * Association Galaxy.Task.TaskHasUicomponentDefinition between UiComponentDefinitions (end 0) and Task (end 1).
 */
public interface TaskHasUicomponentDefinition extends RefAssociation {

    public static final AssociationDescriptor<TaskHasUicomponentDefinition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<TaskHasUicomponentDefinition>(
            "8DEED80659459EAC69889AEF121C99D298AEEB9E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task", "TaskHasUicomponentDefinition"});

    boolean exists(UicomponentDefinition _UiComponentDefinitions, Task _Task) throws JmiException;
    /**
     * Returns a raw List, so callers cast its elements themselves.
     */
    List getUiComponentDefinitions(Task _Task) throws JmiException;
    Task getTask(UicomponentDefinition _UiComponentDefinitions) throws JmiException;
    boolean add(UicomponentDefinition _UiComponentDefinitions, Task _Task) throws JmiException;
    boolean remove(UicomponentDefinition _UiComponentDefinitions, Task _Task) throws JmiException;
}
