/*
 * Turns typed SequenceConnector calls into calls on the wrapped SequenceConnectorImpl and passes
 * the wrapper's connection along. Arguments go through unwrapArg so that the impl receives its own
 * objects, and results come back through wrapResult and are cast to ScopeObject. Any JmiException
 * is handed to wrapJmiExceptionArgs and then rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wraps a SequenceConnectorImpl for one connection. Every accessor checks and attaches the connection first;
 * with synchronize set, reads hold the read lock and writes the prohibit-write monitor.
 */
public class SequenceConnectorWrapper extends RefObjectWrapperImpl<SequenceConnectorImpl> implements SequenceConnector, Partitionable {

    public SequenceConnectorWrapper(CoreConnection connection, SequenceConnectorImpl baseObject, boolean synchronize) {
        super(connection, baseObject, synchronize);
    }

    /**
     * Both unwrap and every accessor reach the impl through this cast of the superclass's wrapped
     * object.
     */
    private SequenceConnectorImpl getCastWrappedObject() {
        return (SequenceConnectorImpl) getWrappedObject();
    }

    public SequenceConnectorImpl unwrap() {
        return getCastWrappedObject();
    }

    public ScopeObject getSource() throws JmiException {
        try {
            if (synchronize) {
                // The finally releases the read lock even if the check, the attach or the read
                // throws, so a failed call never leaves the lock held.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // wrapResult converts the impl's RefBaseObject into the object that callers
                    // receive, and the cast narrows it to ScopeObject.
                    return (ScopeObject) wrapResult(getCastWrappedObject().getSource(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Without synchronize, the same three steps run with no lock or monitor.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (ScopeObject) wrapResult(getCastWrappedObject().getSource(connection));
            }
        } catch (JmiException ex) {
            // The exception is passed through wrapJmiExceptionArgs before the rethrow, so callers
            // receive the same exception object after that step.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setSource(ScopeObject newValue) throws JmiException {
        try {
            if (synchronize) {
                // Writes hold the prohibit-write monitor instead of the read lock, for the whole
                // sequence of check, attach and change.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // unwrapArg turns the caller's ScopeObject into the impl-level object that
                    // SequenceConnectorImpl.setSource expects.
                    getCastWrappedObject().setSource(connection, (RefBaseObject) unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSource(connection, (RefBaseObject) unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public ScopeObject getTarget() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Target reads follow the same lock, check and wrap sequence as getSource.
                    return (ScopeObject) wrapResult(getCastWrappedObject().getTarget(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (ScopeObject) wrapResult(getCastWrappedObject().getTarget(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setTarget(ScopeObject newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Target writes follow the same monitor and unwrap path as setSource.
                    getCastWrappedObject().setTarget(connection, (RefBaseObject) unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setTarget(connection, (RefBaseObject) unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<SequenceConnector> get___JmiInterface() {
        return SequenceConnector.class;
    }

    /**
     * Returns fixed text that names the Java interface and the MOF type, with a newline between
     * them.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.SequenceConnector (Java Type)\nGalaxy.Workflow.SequenceConnector (MOF Type)";
    }
}
