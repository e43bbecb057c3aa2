/*
 * Typed JMI view of a task that is also a workflow Scope. It adds a category, a sharable flag, an
 * optional notification flag and a user-variable check. CLASS_DESCRIPTOR lets the repository find
 * the metaclass by its id, model container and qualified name.
 */
package com.sap.glx.ide.model.galaxy.task;

import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Task.StandaloneTask: instances are StandaloneTaskImpl elements, seen through StandaloneTaskWrapper.
 */
public interface StandaloneTask extends Task, Scope {

    public static final ClassDescriptor<RefClass, StandaloneTask> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, StandaloneTask>(
            "58D2F98FB5C3C6F1EC12DE83C44AEFA45156D6C1",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task", "StandaloneTask"});

    TaskCategory getCategory() throws JmiException;
    void setCategory(TaskCategory newValue) throws JmiException;
    boolean isSharable() throws JmiException;
    void setSharable(boolean newValue) throws JmiException;
    /**
     * Returns Boolean rather than boolean, so this flag can be unset (null). sharable always holds
     * true or false.
     */
    Boolean isNotificationEnabled() throws JmiException;
    void setNotificationEnabled(Boolean newValue) throws JmiException;
    boolean checkUserVariables() throws JmiException;
}
