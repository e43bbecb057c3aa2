/*
 * Wraps a FunctionInvocationImpl model element and exposes its two references, the parameter
 * mapping and the function interface, as getter and setter pairs. Each accessor checks the
 * connection with assertConnectionAlive, calls attachConnectionIfRequired, then forwards to the
 * implementation with the inherited connection. Getters take the read lock when the synchronize
 * flag is set and pass the result through wrapResult, while setters hold the
 * getProhibitWriteSyncObject monitor and pass the new value through unwrapArg. Any JmiException
 * goes through wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class FunctionInvocationWrapper
    extends RefObjectWrapperImpl<FunctionInvocationImpl>
    implements FunctionInvocation, Partitionable {

    /**
     * The synchronize flag stored by the superclass decides, in each accessor, between the locked
     * and unlocked branch.
     */
    public FunctionInvocationWrapper(CoreConnection conn, FunctionInvocationImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    private FunctionInvocationImpl getCastWrappedObject() {
        return (FunctionInvocationImpl)getWrappedObject();
    }

    /**
     * Unlike the association wrappers, this returns the implementation class itself rather than
     * the model interface.
     */
    public FunctionInvocationImpl unwrap() {
        return (FunctionInvocationImpl)getWrappedObject();
    }

    /**
     * Reads the mapping reference; the implementation's value passes through wrapResult and is
     * cast to Mapping, and the read lock is released in finally even when the lookup throws.
     */
    public Mapping getParameterMapping() throws JmiException {
        Mapping result = null;
        try {
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                assertConnectionAlive();
                attachConnectionIfRequired();
    
                result = (Mapping)wrapResult(
                    getCastWrappedObject().getParameterMapping(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (Mapping)wrapResult(
                    getCastWrappedObject().getParameterMapping(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Writes the mapping reference; in the synchronized branch the monitor from
     * getProhibitWriteSyncObject covers the check, the attach step and the write, so the write
     * does not use the read lock.
     */
    public void setParameterMapping(Mapping newValue) throws JmiException {
        try {
            if(synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setParameterMapping(
                        connection,
                        (RefBaseObject)unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                getCastWrappedObject().setParameterMapping(connection, (RefBaseObject)unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the interface reference the same way as getParameterMapping, casting the result of
     * wrapResult to FunctionInterface.
     */
    public FunctionInterface getFunctionInterface() throws JmiException {
        FunctionInterface result = null;
        try {
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

                    result = (FunctionInterface)wrapResult(
                        getCastWrappedObject().getFunctionInterface(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (FunctionInterface)wrapResult(
                    getCastWrappedObject().getFunctionInterface(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Writes the interface reference with the same locking and argument unwrapping as
     * setParameterMapping.
     */
    public void setFunctionInterface(FunctionInterface newValue) throws JmiException {
        try {
            if(synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setFunctionInterface(
                        connection,
                        (RefBaseObject)unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                getCastWrappedObject().setFunctionInterface(connection, (RefBaseObject)unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns FunctionInvocation, the model interface this wrapper implements.
     */
    public java.lang.Class<FunctionInvocation> get___JmiInterface() {
        return FunctionInvocation.class;
    }

    /**
     * Fixed two-line text naming the Java type and the MOF type.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.FunctionInvocation (Java Type)\n" +
               "Galaxy.Rule.FunctionInvocation (MOF Type)";
    }

}
