/*
 * Exposes the association between activities and the WSDL Operation they use through a wrapper
 * that checks the connection and can lock before delegating each call to the wrapped
 * ActivityHasOperationImpl. exists, getOperation and getActivities hold the synchronization
 * manager's read lock when synchronize is set, while add and remove hold the monitor of its
 * prohibit-write object. In both branches each method calls assertConnectionAlive, then
 * attachConnectionIfRequired, then the impl with the inherited connection. Arguments are passed
 * through unwrapArg, results through wrapResult, and a JmiException through wrapJmiExceptionArgs
 * before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Activity;
import com.sap.glx.ide.model.galaxy.workflow.ActivityHasOperation;
import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for the ActivityHasOperation association.
 */
public class ActivityHasOperationWrapper
    extends
        RefAssociationWrapperImpl<ActivityHasOperation>
    implements
        ActivityHasOperation
,        Partitionable
{

    public ActivityHasOperationWrapper(CoreConnection conn, ActivityHasOperationImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * The impl's methods take the connection as a leading argument, so the wrapper needs the impl
     * type here and not the association interface.
     */
    private ActivityHasOperationImpl getCastWrappedObject() {
        return (ActivityHasOperationImpl) this.getWrappedObject();
    }

    public ActivityHasOperation unwrap() {
        return (ActivityHasOperation) this.getWrappedObject();
    }

    /**
     * Unlike the event associations, the Operation comes first here and the Activity second, in
     * exists, add and remove alike.
     */
    public boolean exists(final Operation _Operation, final Activity _Activities)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                // The read lock covers the connection checks and the query; the finally frees it
                // even when the impl throws, before the outer catch runs.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Operation), (RefBaseObject) unwrapArg(_Activities));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Operation), (RefBaseObject) unwrapArg(_Activities));
            }
        } catch (final JmiException ex) {
            // Runs after any lock is released, wraps the exception's arguments and rethrows the
            // same exception object.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * One Operation for an activity, taken from the impl and cast after wrapResult.
     */
    public Operation getOperation(final Activity _Activities)
        throws JmiException
    {
        Operation __result;
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = (Operation) wrapResult(getCastWrappedObject().getOperation(connection, (RefBaseObject) unwrapArg(_Activities)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = (Operation) wrapResult(getCastWrappedObject().getOperation(connection, (RefBaseObject) unwrapArg(_Activities)));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * The many-valued end: all activities using an operation, as a raw Collection from wrapResult.
     */
    public java.util.Collection getActivities(final Operation _Operation)
        throws JmiException
    {
        java.util.Collection __result;
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = (java.util.Collection) wrapResult(getCastWrappedObject().getActivities(connection, (RefBaseObject) unwrapArg(_Operation)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = (java.util.Collection) wrapResult(getCastWrappedObject().getActivities(connection, (RefBaseObject) unwrapArg(_Operation)));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    public boolean add(final Operation _Operation, final Activity _Activities)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                // Writes lock on the object from getProhibitWriteSyncObject instead of the read
                // lock that the lookups use.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Operation), (RefBaseObject) unwrapArg(_Activities));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Operation), (RefBaseObject) unwrapArg(_Activities));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Same order of arguments and same write guard as add; the boolean comes straight from the
     * impl.
     */
    public boolean remove(final Operation _Operation, final Activity _Activities)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Operation), (RefBaseObject) unwrapArg(_Activities));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Operation), (RefBaseObject) unwrapArg(_Activities));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    public Class<ActivityHasOperation> get___JmiInterface() {
        return ActivityHasOperation.class;
    }

    /**
     * The Java interface name on one line and the MOF type name on the next.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ActivityHasOperation (Java Type)\n"+"Galaxy.Workflow.ActivityHasOperation (MOF Type)";
    }

}
