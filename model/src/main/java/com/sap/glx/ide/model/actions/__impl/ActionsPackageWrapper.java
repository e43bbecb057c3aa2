/*
 * Exposes the Actions package interface to clients by delegating to a wrapped ActionsPackageImpl
 * and binding each call to this wrapper's connection. All three class getters run the same steps:
 * optionally take the read lock, check that the connection is alive, attach it if required, call
 * the implementation with the connection, and wrap the returned proxy. JMI exceptions have their
 * arguments wrapped before they are rethrown, so callers see wrapped objects in errors too.
 */
package com.sap.glx.ide.model.actions.__impl;

import com.sap.glx.ide.model.actions.ActionsPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public class ActionsPackageWrapper extends RefPackageWrapperImpl<ActionsPackageImpl> implements ActionsPackage, Partitionable {

    public ActionsPackageWrapper(CoreConnection conn, ActionsPackageImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * The constructor's base object is an ActionsPackageImpl, so this cast matches it.
     */
    private ActionsPackageImpl getCastWrappedObject() {
        return (ActionsPackageImpl)(getWrappedObject());
    }

    @Override
    public ActionsPackageImpl unwrap() {
        return (ActionsPackageImpl)(getWrappedObject());
    }

    @Override
    public RefClass getAction() {
        try {
            // When synchronize is true, the read lock is held around the check, attach and call,
            // and the finally block releases it even if the call throws; otherwise the same steps
            // run without locking.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The raw proxy from the implementation passes through wrapResult before it
                    // reaches the caller.
                    return (RefClass)(wrapResult(getCastWrappedObject().getAction(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass)(wrapResult(getCastWrappedObject().getAction(connection)));
            }
        } catch (JmiException ex) {
            // The exception's arguments are wrapped in place, and then the same exception object
            // is rethrown.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public RefClass getHardwiredAction() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass)(wrapResult(getCastWrappedObject().getHardwiredAction(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass)(wrapResult(getCastWrappedObject().getHardwiredAction(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public RefClass getScriptedAction() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass)(wrapResult(getCastWrappedObject().getScriptedAction(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass)(wrapResult(getCastWrappedObject().getScriptedAction(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<ActionsPackage> get___JmiInterface() {
        return ActionsPackage.class;
    }

    /**
     * Gives the Java interface name and the model type name on two lines for display.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.actions.ActionsPackage (Java Type)\nActions (MOF Type)";
    }

}
