/*
 * Wraps the association between a Task and its UicomponentDefinition objects, delegating every
 * query and update to the held TaskHasUicomponentDefinitionImpl together with the wrapper's
 * connection. From a Task, the association yields a List of definitions; from a definition, it
 * yields a single Task. When the synchronize flag is set, queries run under the synchronization
 * manager's read lock, and add and remove run under the prohibit-write monitor. In every method
 * the connection is asserted alive and attached if required before delegating. Arguments are
 * unwrapped with unwrapArg, and object results are wrapped with wrapResult. JmiExceptions are
 * passed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.Task;
import com.sap.glx.ide.model.galaxy.task.TaskHasUicomponentDefinition;
import com.sap.glx.ide.model.galaxy.task.UicomponentDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class TaskHasUicomponentDefinitionWrapper extends RefAssociationWrapperImpl<TaskHasUicomponentDefinition> implements TaskHasUicomponentDefinition, Partitionable {
    public TaskHasUicomponentDefinitionWrapper(CoreConnection conn, TaskHasUicomponentDefinitionImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts to the Impl class, since its exists, get, add and remove overloads take the connection
     * as their first argument.
     */
    private TaskHasUicomponentDefinitionImpl getCastWrappedObject() {
        return (TaskHasUicomponentDefinitionImpl) getWrappedObject();
    }

    /**
     * Returns the wrapped object typed as the association interface, not as
     * TaskHasUicomponentDefinitionImpl.
     */
    public TaskHasUicomponentDefinition unwrap() {
        return (TaskHasUicomponentDefinition) getWrappedObject();
    }

    /**
     * True when the given definition and task are linked; the boolean comes straight from the Impl
     * without wrapResult.
     */
    public boolean exists(UicomponentDefinition _UiComponentDefinitions, Task _Task) throws JmiException {
        try {
            if (synchronize) {
                // Taken outside the inner try, so the finally releases the lock only after it was
                // acquired.
                synchronizationManager.acquireReadLock();
                try {
                    // The liveness check precedes attaching, so a dead connection fails before any
                    // attach is tried.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (boolean) getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions), (RefBaseObject) unwrapArg(_Task));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (boolean) getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions), (RefBaseObject) unwrapArg(_Task));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns a raw List: the Impl's list of definitions for the given task passes through
     * wrapResult and reaches callers with no element type.
     */
    public List getUiComponentDefinitions(Task _Task) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The Task argument is unwrapped to a RefBaseObject before the Impl call.
                    return (List) wrapResult(getCastWrappedObject().getUiComponentDefinitions(connection, (RefBaseObject) unwrapArg(_Task)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (List) wrapResult(getCastWrappedObject().getUiComponentDefinitions(connection, (RefBaseObject) unwrapArg(_Task)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reverse navigation from one definition to its single owning Task.
     */
    public Task getTask(UicomponentDefinition _UiComponentDefinitions) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Task) wrapResult(getCastWrappedObject().getTask(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Task) wrapResult(getCastWrappedObject().getTask(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Links the definition to the task; the Impl's boolean result is returned unchanged.
     */
    public boolean add(UicomponentDefinition _UiComponentDefinitions, Task _Task) throws JmiException {
        try {
            if (synchronize) {
                // Updates hold the prohibit-write monitor, not the read lock, for the check,
                // attach and delegate sequence.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (boolean) getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions), (RefBaseObject) unwrapArg(_Task));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (boolean) getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions), (RefBaseObject) unwrapArg(_Task));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlinks the definition from the task, with the same monitor and argument unwrapping as add.
     */
    public boolean remove(UicomponentDefinition _UiComponentDefinitions, Task _Task) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (boolean) getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions), (RefBaseObject) unwrapArg(_Task));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (boolean) getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_UiComponentDefinitions), (RefBaseObject) unwrapArg(_Task));
            }
        } catch (JmiException ex) {
            // The same exception instance is rethrown after wrapJmiExceptionArgs has processed its
            // arguments.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<TaskHasUicomponentDefinition> get___JmiInterface() {
        return TaskHasUicomponentDefinition.class;
    }

    /**
     * The MOF name spells the type TaskHasUIComponentDefinition, with different capitals from the
     * Java interface name on the first line.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.task.TaskHasUicomponentDefinition (Java Type)"
            + "\nGalaxy.Task.TaskHasUIComponentDefinition (MOF Type)";
    }
}
