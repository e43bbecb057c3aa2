/*
 * Wraps the ScopeHasInsideOutServiceInterface association, which pairs a parent Scope with a WSDL
 * Interface, and delegates every operation to a ScopeHasInsideOutServiceInterfaceImpl using the
 * wrapper's connection. Both lookup directions return a single object, so each end of this link
 * resolves to at most one partner. Each association call runs the same sequence: assert the
 * connection, attach it if required, unwrap arguments, call the impl, and wrap any returned
 * object. Reads and writes use different guards when synchronization is on: the manager's read
 * lock for lookups, and a monitor on its prohibit-write object for add and remove.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeHasInsideOutServiceInterface;
import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ScopeHasInsideOutServiceInterfaceWrapper
        extends RefAssociationWrapperImpl<ScopeHasInsideOutServiceInterface>
        implements ScopeHasInsideOutServiceInterface, Partitionable {

    /**
     * Stores nothing locally; the connection, the impl and the sync flag all go to
     * RefAssociationWrapperImpl.
     */
    public ScopeHasInsideOutServiceInterfaceWrapper(CoreConnection conn,
            ScopeHasInsideOutServiceInterfaceImpl sourceImpl, boolean sync) {
        super(conn, sourceImpl, sync);
    }

    /**
     * Gives typed access to the impl's connection-taking methods; if the wrapped object were not
     * this impl class, the cast would throw ClassCastException.
     */
    private ScopeHasInsideOutServiceInterfaceImpl getCastWrappedObject() {
        return (ScopeHasInsideOutServiceInterfaceImpl) getWrappedObject();
    }

    /**
     * Returns the wrapped object typed as the public association interface rather than the impl
     * class.
     */
    public ScopeHasInsideOutServiceInterface unwrap() {
        return (ScopeHasInsideOutServiceInterface) getWrappedObject();
    }

    /**
     * Asks the impl whether this exact Interface and Scope pair is linked; both arguments are
     * unwrapped first, because the impl works on RefBaseObject values.
     */
    public boolean exists(Interface InsideOutInterface, Scope ParentScope) throws JmiException {
        try {
            if (this.synchronize) {
                // The lock is acquired outside the inner try, so the finally block only releases a
                // lock this call actually obtained.
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().exists(this.connection,
                            (RefBaseObject) this.unwrapArg(InsideOutInterface), (RefBaseObject) this.unwrapArg(ParentScope));
                } finally {
                    // Releasing here covers the return as well as any exception from the checks or
                    // the impl, so a failed lookup does not leave the read lock held.
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().exists(this.connection,
                        (RefBaseObject) this.unwrapArg(InsideOutInterface), (RefBaseObject) this.unwrapArg(ParentScope));
            }
        } catch (JmiException ex) {
            // Only JmiException is handled; any other runtime exception leaves the method without
            // going through wrapJmiExceptionArgs.
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Resolves a parent scope to its one inside-out Interface; the impl's answer is passed through
     * wrapResult and cast to Interface.
     */
    public Interface getInsideOutInterface(Scope ParentScope) throws JmiException {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // Example: for ParentScope p, unwrapArg(p) is handed to the impl together with
                    // this.connection, and the impl's result is wrapped before it is returned.
                    return (Interface) this.wrapResult(
                            this.getCastWrappedObject().getInsideOutInterface(this.connection, (RefBaseObject) this.unwrapArg(ParentScope)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (Interface) this.wrapResult(
                        this.getCastWrappedObject().getInsideOutInterface(this.connection, (RefBaseObject) this.unwrapArg(ParentScope)));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * The reverse lookup, from an Interface to its single parent Scope, follows the same locking
     * and wrapping steps as getInsideOutInterface.
     */
    public Scope getParentScope(Interface InsideOutInterface) throws JmiException {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return (Scope) this.wrapResult(
                            this.getCastWrappedObject().getParentScope(this.connection, (RefBaseObject) this.unwrapArg(InsideOutInterface)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (Scope) this.wrapResult(
                        this.getCastWrappedObject().getParentScope(this.connection, (RefBaseObject) this.unwrapArg(InsideOutInterface)));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Creates the link and returns the impl's boolean unchanged; nothing is wrapped on the way
     * out, since the result is not a model object.
     */
    public boolean add(Interface InsideOutInterface, Scope ParentScope) throws JmiException {
        try {
            if (!this.synchronize) {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(InsideOutInterface),
                        (RefBaseObject) this.unwrapArg(ParentScope));
            } else {
                // Writes lock the monitor from getProhibitWriteSyncObject instead of the read lock
                // used by the lookups; the checks and the impl call all happen inside it.
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(InsideOutInterface),
                            (RefBaseObject) this.unwrapArg(ParentScope));
                }
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Removes the pair through the impl's remove, using the same unsynchronized and synchronized
     * paths as add.
     */
    public boolean remove(Interface InsideOutInterface, Scope ParentScope) throws JmiException {
        try {
            if (!this.synchronize) {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(InsideOutInterface),
                        (RefBaseObject) this.unwrapArg(ParentScope));
            } else {
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(InsideOutInterface),
                            (RefBaseObject) this.unwrapArg(ParentScope));
                }
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports the public JMI interface class that this wrapper stands for.
     */
    public Class<ScopeHasInsideOutServiceInterface> get___JmiInterface() {
        return ScopeHasInsideOutServiceInterface.class;
    }

    /**
     * Returns the fixed two-line description, Java type name first and MOF type name second.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ScopeHasInsideOutServiceInterface (Java Type)\nGalaxy.Workflow.ScopeHasInsideOutServiceInterface (MOF Type)";
    }
}
