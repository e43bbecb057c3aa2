/*
 * Wraps the Task package so that callers get wrapped class proxies and association objects from
 * the held TaskPackageImpl, each fetched with the wrapper's connection. Four getters return
 * RefClass proxies, for Task, UicomponentDefinition, StandaloneTask and Uiproperty. Two return the
 * package's association objects, TaskHasUicomponentDefinition and
 * UicomponentDefinitionContainsProperties. Every getter is a read: under the synchronize flag it
 * holds the synchronization manager's read lock, then asserts the connection alive and attaches it
 * if required before delegating. Each result passes through wrapResult, and a JmiException is
 * handed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.TaskHasUicomponentDefinition;
import com.sap.glx.ide.model.galaxy.task.TaskPackage;
import com.sap.glx.ide.model.galaxy.task.UicomponentDefinitionContainsProperties;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public class TaskPackageWrapper extends RefPackageWrapperImpl<TaskPackageImpl> implements TaskPackage, Partitionable {
    public TaskPackageWrapper(CoreConnection conn, TaskPackageImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the inherited wrapped object to TaskPackageImpl so that its getters, which take a
     * connection, can be called.
     */
    private TaskPackageImpl getCastWrappedObject() {
        return (TaskPackageImpl) getWrappedObject();
    }

    /**
     * Unlike the association wrappers, this returns the wrapped object typed as the Impl class
     * itself.
     */
    public TaskPackageImpl unwrap() {
        return (TaskPackageImpl) getWrappedObject();
    }

    /**
     * No throws clause is declared, yet JmiException is caught and rethrown here; the language
     * only allows that for an unchecked exception, so callers are not forced to handle it.
     */
    public RefClass getTask() {
        try {
            if (synchronize) {
                // Acquired before the inner try, so the finally releases the lock only after it
                // was actually taken.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The Impl's class proxy is wrapped before being returned as a RefClass.
                    return (RefClass) wrapResult(getCastWrappedObject().getTask(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Unsynchronized path: no lock is taken, but the connection checks and the
                // wrapping still apply.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getTask(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same read sequence as getTask, returning the class proxy for UicomponentDefinition.
     */
    public RefClass getUicomponentDefinition() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getUicomponentDefinition(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getUicomponentDefinition(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same read sequence, returning the class proxy for StandaloneTask.
     */
    public RefClass getStandaloneTask() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getStandaloneTask(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getStandaloneTask(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same read sequence, returning the class proxy for Uiproperty.
     */
    public RefClass getUiproperty() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getUiproperty(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getUiproperty(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the association object for task-to-definition links; the cast relies on wrapResult
     * producing an object that implements TaskHasUicomponentDefinition.
     */
    public TaskHasUicomponentDefinition getTaskHasUicomponentDefinition() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (TaskHasUicomponentDefinition) wrapResult(getCastWrappedObject().getTaskHasUicomponentDefinition(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (TaskHasUicomponentDefinition) wrapResult(getCastWrappedObject().getTaskHasUicomponentDefinition(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the association object UicomponentDefinitionContainsProperties, fetched and wrapped
     * in the same way.
     */
    public UicomponentDefinitionContainsProperties getUicomponentDefinitionContainsProperties() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (UicomponentDefinitionContainsProperties) wrapResult(getCastWrappedObject().getUicomponentDefinitionContainsProperties(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (UicomponentDefinitionContainsProperties) wrapResult(getCastWrappedObject().getUicomponentDefinitionContainsProperties(connection));
            }
        } catch (JmiException ex) {
            // The same exception instance is rethrown after its arguments have been processed.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<TaskPackage> get___JmiInterface() {
        return TaskPackage.class;
    }

    /**
     * The MOF name is the package name Galaxy.Task, while the Java type is TaskPackage.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.task.TaskPackage (Java Type)"
            + "\nGalaxy.Task (MOF Type)";
    }
}
