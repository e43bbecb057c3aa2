/*
 * Exposes the association between activities and the event definitions they contain through a
 * wrapper that checks the connection and optionally locks before handing each call to the wrapped
 * ActivityContainsEventDefinitionsImpl. The queries (exists, getEventDefinitions, getActivity)
 * hold the synchronization manager's read lock when synchronize is set. The changes (add, remove)
 * instead hold the monitor of its prohibit-write object. Inside either guard each call runs
 * assertConnectionAlive, then attachConnectionIfRequired, then the impl method with the inherited
 * connection. Arguments pass through unwrapArg, returned objects through wrapResult, and a
 * JmiException through wrapJmiExceptionArgs before it is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Activity;
import com.sap.glx.ide.model.galaxy.workflow.ActivityContainsEventDefinitions;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for the ActivityContainsEventDefinitions association.
 */
public class ActivityContainsEventDefinitionsWrapper
    extends
        RefAssociationWrapperImpl<ActivityContainsEventDefinitions>
    implements
        ActivityContainsEventDefinitions
,        Partitionable
{

    public ActivityContainsEventDefinitionsWrapper(CoreConnection conn, ActivityContainsEventDefinitionsImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * The cast is needed because the impl methods take the connection as an extra first argument,
     * which the association interface methods do not have.
     */
    private ActivityContainsEventDefinitionsImpl getCastWrappedObject() {
        return (ActivityContainsEventDefinitionsImpl) this.getWrappedObject();
    }

    public ActivityContainsEventDefinitions unwrap() {
        return (ActivityContainsEventDefinitions) this.getWrappedObject();
    }

    /**
     * Asks the impl whether the given event definition and activity are linked; the event
     * definition comes first, the same order add and remove use.
     */
    public boolean exists(final EventDefinition _EventDefinitions, final Activity _Activity)
        throws JmiException
    {
        boolean __result;
        try {
            // The read lock is taken before the connection checks, so the checks and the query
            // both run under it. The finally releases it even when one of them throws, and it runs
            // before the outer catch does.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    // The liveness check comes first, so a dead connection fails before any attach
                    // is tried.
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_EventDefinitions), (RefBaseObject) unwrapArg(_Activity));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_EventDefinitions), (RefBaseObject) unwrapArg(_Activity));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Gives the event definitions of one activity as a raw Collection built by wrapResult from the
     * impl's answer.
     */
    public java.util.Collection getEventDefinitions(final Activity _Activity)
        throws JmiException
    {
        java.util.Collection __result;
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = (java.util.Collection) wrapResult(getCastWrappedObject().getEventDefinitions(connection, (RefBaseObject) unwrapArg(_Activity)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = (java.util.Collection) wrapResult(getCastWrappedObject().getEventDefinitions(connection, (RefBaseObject) unwrapArg(_Activity)));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * The opposite end of getEventDefinitions: a single Activity for an event definition, cast
     * after wrapResult.
     */
    public Activity getActivity(final EventDefinition _EventDefinitions)
        throws JmiException
    {
        Activity __result;
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = (Activity) wrapResult(getCastWrappedObject().getActivity(connection, (RefBaseObject) unwrapArg(_EventDefinitions)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = (Activity) wrapResult(getCastWrappedObject().getActivity(connection, (RefBaseObject) unwrapArg(_EventDefinitions)));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Writes do not use the read lock; in synchronized mode they run while holding the monitor of
     * the object returned by getProhibitWriteSyncObject.
     */
    public boolean add(final EventDefinition _EventDefinitions, final Activity _Activity)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_EventDefinitions), (RefBaseObject) unwrapArg(_Activity));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_EventDefinitions), (RefBaseObject) unwrapArg(_Activity));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Uses the same argument order and the same write guard as add; the boolean comes straight
     * from the impl.
     */
    public boolean remove(final EventDefinition _EventDefinitions, final Activity _Activity)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_EventDefinitions), (RefBaseObject) unwrapArg(_Activity));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_EventDefinitions), (RefBaseObject) unwrapArg(_Activity));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    public Class<ActivityContainsEventDefinitions> get___JmiInterface() {
        return ActivityContainsEventDefinitions.class;
    }

    /**
     * Two lines, first the Java interface name and then the MOF type name of the association.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ActivityContainsEventDefinitions (Java Type)\n"+"Galaxy.Workflow.ActivityContainsEventDefinitions (MOF Type)";
    }

}
