/*
 * Wraps the association between scopes and scope references so that each call is checked,
 * optionally synchronized, and then handed to a ScopeReferenceHasScopeImpl along with the
 * inherited connection. Every public operation runs assertConnectionAlive and then
 * attachConnectionIfRequired, passes its model arguments through unwrapArg, and delegates. Object
 * results go back through wrapResult. When the synchronize flag is set, queries run under the
 * synchronization manager's read lock, while add and remove hold its prohibit-write monitor. A
 * JmiException from any step has wrapJmiExceptionArgs applied and is then rethrown as the same
 * object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeReference;
import com.sap.glx.ide.model.galaxy.workflow.ScopeReferenceHasScope;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ScopeReferenceHasScopeWrapper extends RefAssociationWrapperImpl<ScopeReferenceHasScope> implements ScopeReferenceHasScope, Partitionable {

    /**
     * The synchronize flag given here is read by every operation below and picks the locked or the
     * unlocked path. The base object is typed as the Impl, which matches the cast in
     * getCastWrappedObject.
     */
    public ScopeReferenceHasScopeWrapper(CoreConnection conn, ScopeReferenceHasScopeImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Narrows the inherited wrapped object to the Impl type, whose methods take the connection as
     * an extra first argument.
     */
    private ScopeReferenceHasScopeImpl getCastWrappedObject() {
        return (ScopeReferenceHasScopeImpl)getWrappedObject();
    }

    /**
     * Hands out the delegate itself, so calls made on it skip the connection checks, locking and
     * argument unwrapping done in this wrapper.
     */
    public ScopeReferenceHasScope unwrap() {
        return (ScopeReferenceHasScope)getWrappedObject();
    }

    public boolean exists(Scope _ReferencedScope, ScopeReference _ScopeReferences) throws JmiException {
        try {
            // The read lock is taken before the connection checks, so the checks, the unwrapping
            // and the delegate call all run while it is held.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_ReferencedScope), (RefBaseObject)unwrapArg(_ScopeReferences));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_ReferencedScope), (RefBaseObject)unwrapArg(_ScopeReferences));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Scope getReferencedScope(ScopeReference _ScopeReferences) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The delegate's answer passes through wrapResult before the cast to Scope,
                    // mirroring how the argument went through unwrapArg; the boolean results of
                    // exists, add and remove are returned as they are.
                    return (Scope)wrapResult(getCastWrappedObject().getReferencedScope(connection, (RefBaseObject)unwrapArg(_ScopeReferences)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Scope)wrapResult(getCastWrappedObject().getReferencedScope(connection, (RefBaseObject)unwrapArg(_ScopeReferences)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Collection getScopeReferences(Scope _ReferencedScope) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The returned collection is passed to wrapResult as a whole and typed as a
                    // raw Collection, so the compiler does not check its element types.
                    return (Collection)wrapResult(getCastWrappedObject().getScopeReferences(connection, (RefBaseObject)unwrapArg(_ReferencedScope)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection)wrapResult(getCastWrappedObject().getScopeReferences(connection, (RefBaseObject)unwrapArg(_ReferencedScope)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean add(Scope _ReferencedScope, ScopeReference _ScopeReferences) throws JmiException {
        try {
            // Writes test the flag the other way round. With synchronization on, they hold the
            // monitor from getProhibitWriteSyncObject instead of the read lock, and the monitor is
            // released when the block exits, whether normally or by an exception.
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_ReferencedScope), (RefBaseObject)unwrapArg(_ScopeReferences));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_ReferencedScope), (RefBaseObject)unwrapArg(_ScopeReferences));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean remove(Scope _ReferencedScope, ScopeReference _ScopeReferences) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_ReferencedScope), (RefBaseObject)unwrapArg(_ScopeReferences));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_ReferencedScope), (RefBaseObject)unwrapArg(_ScopeReferences));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the interface class that matches the superclass's type parameter.
     */
    public Class<ScopeReferenceHasScope> get___JmiInterface() {
        return ScopeReferenceHasScope.class;
    }

    /**
     * Fixed text made of two lines: the Java interface name, a newline, and then the qualified MOF
     * type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ScopeReferenceHasScope (Java Type)\nGalaxy.Workflow.ScopeReferenceHasScope (MOF Type)";
    }

}
