/*
 * Wraps a MethodImpl behind the Method interface for one connection, and sends every accessor
 * through the same guard sequence. Plain attribute reads first try the already resolved object.
 * Otherwise reads take the synchronization manager's read lock when synchronize is set, and writes
 * hold its prohibit-write monitor. Inside either guard the connection is asserted alive and
 * attached, then the call is delegated with that connection. Reference values are wrapped on the
 * way out and unwrapped on the way in, and any JmiException goes to wrapJmiExceptionArgs before
 * the same instance is rethrown.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Method;
import com.sap.glx.ide.model.classes.Parameter;
import com.sap.glx.ide.model.classes.Type;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * 
 * The <code>MethodWrapper</code> is a wrapper class representing the partitionable interface
 * counterpart of the class <code>MethodImpl</code>.
 * In addition, concrete syncing for MethodImpl objects is realized via this wrapper class.
 * 
 */
public class MethodWrapper
    extends RefObjectWrapperImpl<MethodImpl>
    implements Method, Partitionable
{

    /**
     * The synchronize flag is handed to the superclass and decides, in every accessor below,
     * whether any lock or monitor is used; with false the calls run unguarded.
     */
    public MethodWrapper(CoreConnection conn, MethodImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }
    
    private MethodImpl getCastWrappedObject() {
        return (MethodImpl)getWrappedObject();
    }
    
    /**
     * Only casts the object already obtained from mriReference; unlike the no-argument variant it
     * does not call getWrappedObject.
     */
    private MethodImpl getCastWrappedObject(CorePartitionable resolved) {
        return (MethodImpl)resolved;
    }
    
    /**
     * Hands out the implementation object itself, bypassing the locking and connection checks that
     * every accessor applies.
     */
    public MethodImpl unwrap() {
        return (MethodImpl)getWrappedObject();
    }
    
    public String getName() throws JmiException {
        // Fast path: when the reference is already resolved, the name is read straight from that
        // object with no lock, liveness check or attach.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getName();
        }
        try {
            if (synchronize) {
                // The read lock is released in the finally block, so a failing check or getter
                // still frees it.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    // The liveness check runs first, so a dead connection fails before anything is
                    // attached or read.
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getName();
            }
        } catch (JmiException ex) {
            // The original exception object is rethrown, so callers keep its type and stack trace.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setName(String newValue) throws JmiException {
        try {
            if (synchronize) {
                // Writes synchronize on the prohibit-write object instead of taking the read lock,
                // so writes through synchronizing wrappers sharing this manager run one at a time.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The wrapper's own connection is passed explicitly to the implementation's
                    // setter.
                    getCastWrappedObject().setName(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean isConstant() throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isConstant();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isConstant();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().isConstant();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setConstant(boolean newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setConstant(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setConstant(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlike getName and isConstant, reference reads have no resolved fast path and always take
     * the guarded route. The raw result is passed through wrapResult, so the caller receives an
     * interface-typed object.
     */
    public Type getResultType() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Type)wrapResult(getCastWrappedObject().getResultType(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Type)wrapResult(getCastWrappedObject().getResultType(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setResultType(Type newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // unwrapArg turns the incoming Type back into the implementation object that
                    // the delegate's setter accepts.
                    getCastWrappedObject().setResultType(connection, (RefBaseObject)unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setResultType(connection, (RefBaseObject)unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public List<Parameter> getParameter() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The wrapResult output is cast to a raw List, so its element type is not
                    // checked here.
                    return (List)wrapResult(getCastWrappedObject().getParameter(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (List)wrapResult(getCastWrappedObject().getParameter(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<Method> get___JmiInterface() {
        return Method.class;
    }
    
    /**
     * The first line names the Java interface and the second names the MOF type.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.classes.Method (Java Type)\nClasses.Method (MOF Type)";
    }
    
}
