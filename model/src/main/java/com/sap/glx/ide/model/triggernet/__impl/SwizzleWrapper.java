/*
 * Exposes a Swizzle model element through the Swizzle interface by forwarding every attribute and
 * reference accessor to a wrapped SwizzleImpl, with the wrapper's connection passed along. Each
 * accessor first checks that the connection is alive and attaches it if required, and only then
 * calls the implementation. When the synchronize flag is set, reads run under the synchronization
 * manager's read lock and writes run inside a block on its prohibit-write object. Returned model
 * objects go through wrapResult, and incoming references go through unwrapArg. A JmiException from
 * any of these paths is passed to wrapJmiExceptionArgs and then rethrown unchanged.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Swizzle;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * The synchronize flag given at construction is fixed for the wrapper's lifetime and picks the
 * locking branch in every accessor below.
 */
public class SwizzleWrapper extends RefObjectWrapperImpl<SwizzleImpl> implements Swizzle, Partitionable {

    /**
     * All state (connection, wrapped object, synchronize flag, MRI reference and synchronization
     * manager) is held by the superclass.
     */
    public SwizzleWrapper(CoreConnection conn, SwizzleImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    private SwizzleImpl getCastWrappedObject() {
        return (SwizzleImpl) getWrappedObject();
    }

    /**
     * Casts the object returned by the resolved-reference check, so the fast read path can skip
     * both the connection checks and the lock.
     */
    private SwizzleImpl getCastWrappedObject(CorePartitionable resolved) {
        return (SwizzleImpl) resolved;
    }

    /**
     * Returns the same object as the private getCastWrappedObject(), giving callers outside the
     * wrapper direct access to the implementation.
     */
    public SwizzleImpl unwrap() {
        return (SwizzleImpl) getWrappedObject();
    }

    /**
     * There are two read paths: a lock-free one when the MRI reference is already resolved, and a
     * checked one otherwise.
     */
    public java.lang.String getName() throws JmiException {
        // An already resolved object is read directly, without locking
        CorePartitionable resolved = mriReference.getIfResolved();
        // A null result only means the reference is not resolved yet, so control falls through to
        // the full connection checks instead of failing.
        if (resolved != null) {
            return getCastWrappedObject(resolved).getName();
        }
        else {
            try {
                if (synchronize) {
                    // The lock is taken before the checks so that the finally block releases it
                    // even when the connection assertion or attachment throws.
                    synchronizationManager.acquireReadLock();
                    try {
                        // Liveness is asserted before attaching, and both happen before the
                        // wrapped object is read.
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getName();
                    }
                    finally {
                        synchronizationManager.releaseReadLock();
                    }
                }
                else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // This unsynchronized branch runs the same checks without any lock, so
                    // concurrent use is left to the caller.
                    return getCastWrappedObject().getName();
                }
            }
            catch (JmiException ex) {
                // Only JmiException is caught here; other runtime exceptions pass through without
                // going to wrapJmiExceptionArgs.
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    /**
     * Writes have no resolved fast path. They always check the connection and pass it to the
     * implementation's setter.
     */
    public void setName(java.lang.String newValue) throws JmiException {
        try {
            if (synchronize) {
                // Writers synchronize on the prohibit-write object rather than taking the read
                // lock used by the getters.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setName(connection, newValue);
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection, newValue);
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the custom configuration string using the same resolved-first, then locked-or-unlocked
     * sequence as getName.
     */
    public java.lang.String getCustomConfiguration() throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getCustomConfiguration();
        }
        else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getCustomConfiguration();
                    }
                    finally {
                        synchronizationManager.releaseReadLock();
                    }
                }
                else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getCustomConfiguration();
                }
            }
            catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    /**
     * Stores the custom configuration string with the same write pattern as setName.
     */
    public void setCustomConfiguration(java.lang.String newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setCustomConfiguration(connection, newValue);
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setCustomConfiguration(connection, newValue);
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * This getter always takes the checked path, because it has no resolved-reference shortcut,
     * even for an already resolved object.
     */
    public java.util.Collection<Integer> getParameters() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation's collection goes through wrapResult and is cast back to
                    // Collection<Integer>; the cast is unchecked.
                    return (java.util.Collection<Integer>) wrapResult(getCastWrappedObject().getParameters(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (java.util.Collection<Integer>) wrapResult(getCastWrappedObject().getParameters(connection));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the subnet reference; the value from the implementation goes through wrapResult before
     * being cast to the Subnet interface.
     */
    public com.sap.glx.ide.model.triggernet.Subnet getSubnet() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (com.sap.glx.ide.model.triggernet.Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (com.sap.glx.ide.model.triggernet.Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setSubnet(com.sap.glx.ide.model.triggernet.Subnet newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The incoming Subnet is unwrapped and cast to RefBaseObject, so the
                    // implementation receives the object returned by unwrapArg, not the wrapper
                    // the caller passed.
                    getCastWrappedObject().setSubnet(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSubnet(connection, (RefBaseObject) unwrapArg(newValue));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the input channels as a list passed through wrapResult, under the read lock when
     * synchronize is set.
     */
    public java.util.List<com.sap.glx.ide.model.triggernet.Input> getInputChannels() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (java.util.List<com.sap.glx.ide.model.triggernet.Input>) wrapResult(getCastWrappedObject().getInputChannels(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (java.util.List<com.sap.glx.ide.model.triggernet.Input>) wrapResult(getCastWrappedObject().getInputChannels(connection));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the output channels in the same way as getInputChannels.
     */
    public java.util.List<com.sap.glx.ide.model.triggernet.Output> getOutputChannels() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (java.util.List<com.sap.glx.ide.model.triggernet.Output>) wrapResult(getCastWrappedObject().getOutputChannels(connection));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (java.util.List<com.sap.glx.ide.model.triggernet.Output>) wrapResult(getCastWrappedObject().getOutputChannels(connection));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports Swizzle as the interface this wrapper implements.
     */
    public Class<Swizzle> get___JmiInterface() {
        return Swizzle.class;
    }

    @Override
    protected String metaObjectToString() {
        // The description has two lines joined by a newline: the Java interface name first, then
        // the MOF type name.
        return "com.sap.glx.ide.model.triggernet.Swizzle (Java Type)\n" + "Triggernet.Swizzle (MOF Type)";
    }
}
