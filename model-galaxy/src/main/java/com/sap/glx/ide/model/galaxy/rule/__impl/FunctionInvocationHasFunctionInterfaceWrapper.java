/*
 * Exposes the FunctionInvocationHasFunctionInterface association through a wrapper that guards
 * each call and forwards it to a FunctionInvocationHasFunctionInterfaceImpl. Each query or update
 * first runs assertConnectionAlive, then attachConnectionIfRequired, then passes the inherited
 * connection and the unwrapArg-converted ends to the implementation method of the same name. When
 * the constructor's synchronize flag is set, queries run between acquireReadLock and
 * releaseReadLock, while add and remove run inside a monitor on getProhibitWriteSyncObject. A
 * JmiException from any of these steps goes to wrapJmiExceptionArgs and is then rethrown as the
 * same object.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasFunctionInterface;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class FunctionInvocationHasFunctionInterfaceWrapper
    extends RefAssociationWrapperImpl<FunctionInvocationHasFunctionInterface>
    implements FunctionInvocationHasFunctionInterface, Partitionable {

    /**
     * The synchronize flag handed to the superclass chooses between the locked and unlocked branch
     * in each association method below; the base object is the implementation later recovered
     * through getWrappedObject.
     */
    public FunctionInvocationHasFunctionInterfaceWrapper(
        CoreConnection conn,
        FunctionInvocationHasFunctionInterfaceImpl baseObject,
        boolean synchronize) {

        super(conn, baseObject, synchronize);
    }

    /**
     * Narrows the inherited wrapped object to the implementation type, whose methods take the
     * connection as an extra first argument; a wrapped object of any other type makes this cast
     * throw ClassCastException.
     */
    private FunctionInvocationHasFunctionInterfaceImpl getCastWrappedObject() {
        return (FunctionInvocationHasFunctionInterfaceImpl)getWrappedObject();
    }

    /**
     * Returns the wrapped object typed as the association interface rather than as the
     * implementation class.
     */
    public FunctionInvocationHasFunctionInterface unwrap() {
        return (FunctionInvocationHasFunctionInterface)getWrappedObject();
    }

    /**
     * Reports whether the given interface and invocation are linked, using the implementation's
     * answer; both branches run the same three steps and differ only in the read lock.
     */
    public boolean exists(
         FunctionInterface _FunctionInterface,
         FunctionInvocation _FunctionInvocations) throws JmiException
    {
        boolean result = false;
        try {
            // The read lock covers the liveness check, the attach step and the query together, and
            // releaseReadLock sits in finally so the lock is let go even when any of those steps
            // throws.
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

                    result = getCastWrappedObject()
                        .exists(
                              connection,
                              (RefBaseObject)unwrapArg(_FunctionInterface),
                              (RefBaseObject)unwrapArg(_FunctionInvocations));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = getCastWrappedObject()
                    .exists(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInterface),
                        (RefBaseObject)unwrapArg(_FunctionInvocations));
            }
            
        } catch (JmiException ex) {
            // Only JmiException is caught here: its arguments pass through wrapJmiExceptionArgs
            // before the same exception is rethrown, while other runtime exceptions leave the
            // method unchanged.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Looks up the interface end for one invocation; the implementation's raw answer goes through
     * wrapResult and is cast to FunctionInterface, so a wrapped value of another type fails with
     * ClassCastException.
     */
    public FunctionInterface getFunctionInterface( FunctionInvocation _FunctionInvocations) throws JmiException {
        FunctionInterface result = null;
        try {
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (FunctionInterface)wrapResult(
                    getCastWrappedObject().getFunctionInterface(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInvocations)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (FunctionInterface)wrapResult(
                    getCastWrappedObject().getFunctionInterface(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInvocations)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Returns the invocations linked to one interface as a raw Collection, built by passing the
     * implementation's answer through wrapResult.
     */
    public Collection getFunctionInvocations( FunctionInterface _FunctionInterface) throws JmiException {
        Collection result = null;
        try {
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

                    result = (Collection)wrapResult(
                        getCastWrappedObject().getFunctionInvocations(
                            connection,
                            (RefBaseObject)unwrapArg(_FunctionInterface)));

                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (Collection)wrapResult(
                    getCastWrappedObject().getFunctionInvocations(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInterface)));
            }

        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Links the two ends and returns the implementation's boolean; unlike the queries, the
     * synchronized branch holds the monitor from getProhibitWriteSyncObject rather than the read
     * lock, and the monitor is released on leaving the block, by return or by exception.
     */
    public boolean add( FunctionInterface _FunctionInterface, FunctionInvocation _FunctionInvocations) throws JmiException {
        try {
            // The branch order is the reverse of the queries, with the unsynchronized path first,
            // but both paths take the same steps in the same order.
            if(!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();

                return getCastWrappedObject().add(
                    connection,
                    (RefBaseObject)unwrapArg(_FunctionInterface),
                    (RefBaseObject)unwrapArg(_FunctionInvocations));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInterface),
                        (RefBaseObject)unwrapArg(_FunctionInvocations));
                }
            }
            
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlinks the pair with the same locking and exception handling as add, returning the
     * implementation's boolean.
     */
    public boolean remove( FunctionInterface _FunctionInterface, FunctionInvocation _FunctionInvocations) throws JmiException {
        try {
            if(!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();

                return getCastWrappedObject().remove(
                    connection,
                    (RefBaseObject)unwrapArg(_FunctionInterface),
                    (RefBaseObject)unwrapArg(_FunctionInvocations));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInterface),
                        (RefBaseObject)unwrapArg(_FunctionInvocations));
                }
            }
            
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Gives the JMI interface this wrapper implements, the same type as the superclass's generic
     * argument.
     */
    public java.lang.Class<FunctionInvocationHasFunctionInterface> get___JmiInterface() {
        return FunctionInvocationHasFunctionInterface.class;
    }

    /**
     * Fixed two-line text naming the Java type and the MOF type; it does not depend on the wrapped
     * object or the connection.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasFunctionInterface (Java Type)\n" +
               "Galaxy.Rule.FunctionInvocationHasFunctionInterface (MOF Type)";
    }

}
