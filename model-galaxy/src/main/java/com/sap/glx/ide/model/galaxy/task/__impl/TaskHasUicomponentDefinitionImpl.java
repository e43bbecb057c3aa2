/*
 * Reads and changes links of the TaskHasUicomponentDefinition association through the
 * RefAssociationImpl base helpers, with UiComponentDefinitions as end 0 and Task as end 1. The
 * typed methods cast their arguments and pick the end descriptor, and refLinkExists adds a null
 * guard and a type check before delegating to exists.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.TaskHasUicomponentDefinition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Link access for TaskHasUicomponentDefinition: UiComponentDefinitions at end 0, Task at end 1.
 */
public final class TaskHasUicomponentDefinitionImpl extends RefAssociationImpl {
    public TaskHasUicomponentDefinitionImpl() {
    }

    public TaskHasUicomponentDefinitionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Hands the Task to the helper before the definition, the opposite of this method's parameter
     * order, so callers must keep the end 0, end 1 order of the signature.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _UiComponentDefinitions, RefBaseObject _Task) throws JmiException {
        return ___existsMultN(connection, _Task, _UiComponentDefinitions, "94C690D0F6C33479AEA912E5FA0C7997E19C4C29");
    }

    public List<RefBaseObject> getUiComponentDefinitions(CoreConnection connection, RefBaseObject _Task) throws JmiException {
        // Navigates from the Task using the end 1 descriptor; a Task that is not a
        // CorePartitionable fails the cast with a ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Task, get___EndAndMetaObject(1));
    }

    public RefBaseObject getTask(CoreConnection connection, RefBaseObject _UiComponentDefinitions) throws JmiException {
        // The end 0 descriptor lets the base class return the composite parent of the given
        // definition, so this yields a single Task rather than a list.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _UiComponentDefinitions, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _UiComponentDefinitions, RefBaseObject _Task) throws JmiException {
        return refAddLink(connection, (RefObject) _UiComponentDefinitions, (RefObject) _Task);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _UiComponentDefinitions, RefBaseObject _Task) throws JmiException {
        return refRemoveLink(connection, (RefObject) _UiComponentDefinitions, (RefObject) _Task);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A link with a missing end cannot exist, so null ends answer false before any type check
        // runs.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<TaskHasUicomponentDefinition> get___JmiInterface() {
        return TaskHasUicomponentDefinition.class;
    }

    public Wrapper<TaskHasUicomponentDefinition> createWrapper(CoreConnection conn, boolean synchronize) {
        return new TaskHasUicomponentDefinitionWrapper(conn, this, synchronize);
    }
}
