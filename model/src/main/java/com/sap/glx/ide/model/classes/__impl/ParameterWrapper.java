/*
 * Wraps a ParameterImpl behind the Parameter interface for one connection, using one guard pattern
 * for its two features: the boolean constant attribute and the type reference. isConstant reads
 * the resolved object directly when one is available. Otherwise reads take the read lock and
 * writes take the prohibit-write monitor when synchronize is set, and both assert the connection
 * alive and attach it before delegating. The type is wrapped on read and unwrapped on write, and
 * JmiExceptions pass through wrapJmiExceptionArgs and are rethrown.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Parameter;
import com.sap.glx.ide.model.classes.Type;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * 
 * The <code>ParameterWrapper</code> is a wrapper class representing the partitionable interface
 * counterpart of the class <code>ParameterImpl</code>.
 * In addition, concrete syncing for ParameterImpl objects is realized via this wrapper class.
 * 
 */
public class ParameterWrapper
    extends RefObjectWrapperImpl<ParameterImpl>
    implements Parameter, Partitionable
{

    /**
     * Passing false for synchronize makes every accessor skip both the read lock and the write
     * monitor.
     */
    public ParameterWrapper(CoreConnection conn, ParameterImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    private ParameterImpl getCastWrappedObject() {
        return (ParameterImpl)getWrappedObject();
    }

    private ParameterImpl getCastWrappedObject(CorePartitionable resolved) {
        return (ParameterImpl)resolved;
    }

    public ParameterImpl unwrap() {
        return (ParameterImpl)getWrappedObject();
    }

    public boolean isConstant() throws JmiException {
        // When already resolved, the flag is read from the resolved ParameterImpl, which simply
        // returns its __constant field, with no lock or connection checks.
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
                    // ParameterImpl.setConstant(connection, ...) forwards to
                    // ___changeDataTypeAttribute under feature id 1 with the old __constant value.
                    // The change therefore goes through the given connection rather than through
                    // get___CurrentConnection.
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

    public Type getType() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // ParameterImpl.getType(connection) follows the stored type association link
                    // to its other end, and wrapResult turns that raw object into a Type for the
                    // caller.
                    return (Type)wrapResult(getCastWrappedObject().getType(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Type)wrapResult(getCastWrappedObject().getType(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setType(Type newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // unwrapArg recovers the implementation object, which ParameterImpl.setType
                    // passes to ___changeReference with feature id 0.
                    getCastWrappedObject().setType(connection, (RefBaseObject)unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setType(connection, (RefBaseObject)unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<Parameter> get___JmiInterface() {
        return Parameter.class;
    }

    /**
     * Two lines: the Java interface name, then the MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.classes.Parameter (Java Type)\nClasses.Parameter (MOF Type)";
    }

}
