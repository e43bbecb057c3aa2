/*
 * Exposes the association between an activity and the boundary events attached to it through a
 * wrapper that checks the connection and can lock before handing each call to the wrapped
 * ActivityHasBoundaryEventImpl. The three lookups (exists, getBoundaryEvents, getActivity) take
 * the synchronization manager's read lock when synchronize is set. add and remove instead
 * synchronize on its prohibit-write object. Within the guard every operation calls
 * assertConnectionAlive and attachConnectionIfRequired in that order, then the impl with the
 * inherited connection. Arguments go through unwrapArg and results through wrapResult. A
 * JmiException has its arguments wrapped by wrapJmiExceptionArgs and is thrown again.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Activity;
import com.sap.glx.ide.model.galaxy.workflow.ActivityHasBoundaryEvent;
import com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for the ActivityHasBoundaryEvent association.
 */
public class ActivityHasBoundaryEventWrapper
    extends
        RefAssociationWrapperImpl<ActivityHasBoundaryEvent>
    implements
        ActivityHasBoundaryEvent
,        Partitionable
{

    public ActivityHasBoundaryEventWrapper(CoreConnection conn, ActivityHasBoundaryEventImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Cast to the impl type because only its methods accept the connection as an extra leading
     * argument.
     */
    private ActivityHasBoundaryEventImpl getCastWrappedObject() {
        return (ActivityHasBoundaryEventImpl) this.getWrappedObject();
    }

    public ActivityHasBoundaryEvent unwrap() {
        return (ActivityHasBoundaryEvent) this.getWrappedObject();
    }

    /**
     * The boundary event is the first argument and the activity the second, matching add and
     * remove; swapping them changes which objects the impl compares.
     */
    public boolean exists(final BoundaryEvent _BoundaryEvents, final Activity _Activity)
        throws JmiException
    {
        boolean __result;
        try {
            // When synchronize is false no lock is taken at all, and the caller is responsible for
            // any concurrent access.
            if (synchronize) {
                // Locking before assertConnectionAlive keeps the check and the query under one
                // lock; the finally below frees it even if the impl throws.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_BoundaryEvents), (RefBaseObject) unwrapArg(_Activity));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_BoundaryEvents), (RefBaseObject) unwrapArg(_Activity));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Returns the boundary events of one activity as a raw Collection produced by wrapResult.
     */
    public java.util.Collection getBoundaryEvents(final Activity _Activity)
        throws JmiException
    {
        java.util.Collection __result;
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = (java.util.Collection) wrapResult(getCastWrappedObject().getBoundaryEvents(connection, (RefBaseObject) unwrapArg(_Activity)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = (java.util.Collection) wrapResult(getCastWrappedObject().getBoundaryEvents(connection, (RefBaseObject) unwrapArg(_Activity)));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Inverse lookup: one Activity for a boundary event, taken from the impl and cast after
     * wrapResult.
     */
    public Activity getActivity(final BoundaryEvent _BoundaryEvents)
        throws JmiException
    {
        Activity __result;
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = (Activity) wrapResult(getCastWrappedObject().getActivity(connection, (RefBaseObject) unwrapArg(_BoundaryEvents)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = (Activity) wrapResult(getCastWrappedObject().getActivity(connection, (RefBaseObject) unwrapArg(_BoundaryEvents)));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Changes hold the monitor of the object from getProhibitWriteSyncObject rather than the read
     * lock used by the lookups above.
     */
    public boolean add(final BoundaryEvent _BoundaryEvents, final Activity _Activity)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_BoundaryEvents), (RefBaseObject) unwrapArg(_Activity));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_BoundaryEvents), (RefBaseObject) unwrapArg(_Activity));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    /**
     * Same guard and argument order as add; the impl decides the boolean result.
     */
    public boolean remove(final BoundaryEvent _BoundaryEvents, final Activity _Activity)
        throws JmiException
    {
        boolean __result;
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    __result = getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_BoundaryEvents), (RefBaseObject) unwrapArg(_Activity));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                __result = getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_BoundaryEvents), (RefBaseObject) unwrapArg(_Activity));
            }
        } catch (final JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return __result;
    }

    public Class<ActivityHasBoundaryEvent> get___JmiInterface() {
        return ActivityHasBoundaryEvent.class;
    }

    /**
     * Names the Java interface on the first line and the MOF type on the second.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ActivityHasBoundaryEvent (Java Type)\n"+"Galaxy.Workflow.ActivityHasBoundaryEvent (MOF Type)";
    }

}
