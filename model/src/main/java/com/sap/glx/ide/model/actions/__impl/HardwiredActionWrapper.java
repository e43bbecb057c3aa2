/*
 * Presents a HardwiredActionImpl to clients under the HardwiredAction interface and routes each
 * read and write through this wrapper's connection. Getters first try a fast path: if mriReference
 * already holds a resolved object, they read it straight away, with no lock and no connection
 * check. Otherwise they lock, check and attach as the package wrapper does. Setters synchronize on
 * the write-prohibiting object and call the implementation's connection-taking overloads, so each
 * change is made on this wrapper's connection.
 */
package com.sap.glx.ide.model.actions.__impl;

import com.sap.glx.ide.model.actions.HardwiredAction;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class HardwiredActionWrapper extends RefObjectWrapperImpl<HardwiredActionImpl> implements HardwiredAction, Partitionable {

    public HardwiredActionWrapper(CoreConnection conn, HardwiredActionImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    private HardwiredActionImpl getCastWrappedObject() {
        return (HardwiredActionImpl)(getWrappedObject());
    }

    /**
     * Casts an object already obtained from mriReference, so no call to getWrappedObject is made.
     */
    private HardwiredActionImpl getCastWrappedObject(CorePartitionable wrappedResolved) {
        return (HardwiredActionImpl)(wrappedResolved);
    }

    @Override
    public HardwiredActionImpl unwrap() {
        return (HardwiredActionImpl)(getWrappedObject());
    }

    @Override
    public int getPriority() throws JmiException {
        CorePartitionable wrappedResolved;
        // getIfResolved returns null when no resolved object is at hand, and then the guarded path
        // below runs.
        if ((wrappedResolved = mriReference.getIfResolved()) != null) {
            return getCastWrappedObject(wrappedResolved).getPriority();
        } else {
            try {
                if (synchronize) {
                    // The read lock is released in the finally block even when the getter throws.
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getPriority();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getPriority();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setPriority(int newValue) throws JmiException {
        try {
            if (synchronize) {
                // Writes hold the monitor of getProhibitWriteSyncObject rather than the read lock
                // that getters use.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Passing connection applies the change on this wrapper's connection rather
                    // than on the one get___CurrentConnection would return.
                    getCastWrappedObject().setPriority(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setPriority(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public String getClassName() throws JmiException {
        CorePartitionable wrappedResolved;
        // Uses the same resolved fast path as getPriority, which skips locking and the connection
        // check.
        if ((wrappedResolved = mriReference.getIfResolved()) != null) {
            return getCastWrappedObject(wrappedResolved).getClassName();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getClassName();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getClassName();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setClassName(String newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Calls the connection-taking overload, so the className change is made on
                    // this wrapper's connection.
                    getCastWrappedObject().setClassName(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setClassName(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<HardwiredAction> get___JmiInterface() {
        return HardwiredAction.class;
    }

    /**
     * Combines the Java interface name and the model type path into display text.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.actions.HardwiredAction (Java Type)\nActions.HardwiredAction (MOF Type)";
    }

}
