/*
 * Wraps the ScopeHasOutsideInServiceInterfaces association between WSDL Interface objects and
 * independent Scope objects, forwarding each call to a ScopeHasOutsideInServiceInterfacesImpl
 * along with the wrapper's connection. Both lookup methods return raw Collections, so either end
 * can have several partners. Before delegating, every association method checks and attaches the
 * connection and unwraps its arguments. Lookup results pass back through wrapResult, and boolean
 * results are returned unchanged. Synchronization, when switched on, uses the manager's read lock
 * for queries and the prohibit-write monitor for add and remove. Any JmiException is handed to
 * wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeHasOutsideInServiceInterfaces;
import com.sap.tc.esmp.mm.wsdl2.Interface;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ScopeHasOutsideInServiceInterfacesWrapper
        extends RefAssociationWrapperImpl<ScopeHasOutsideInServiceInterfaces>
        implements ScopeHasOutsideInServiceInterfaces, Partitionable {

    /**
     * Delegates all setup to the superclass; the impl passed here is what getCastWrappedObject and
     * unwrap later return.
     */
    public ScopeHasOutsideInServiceInterfacesWrapper(CoreConnection conn,
            ScopeHasOutsideInServiceInterfacesImpl sourceImpl, boolean sync) {
        super(conn, sourceImpl, sync);
    }

    /**
     * The cast exposes the impl's methods that take a CoreConnection, which the public interface
     * methods lack.
     */
    private ScopeHasOutsideInServiceInterfacesImpl getCastWrappedObject() {
        return (ScopeHasOutsideInServiceInterfacesImpl) getWrappedObject();
    }

    /**
     * Returns the same underlying object as getCastWrappedObject, typed as the public interface.
     */
    public ScopeHasOutsideInServiceInterfaces unwrap() {
        return (ScopeHasOutsideInServiceInterfaces) getWrappedObject();
    }

    /**
     * Tests a single Interface and Scope pair; both arguments are unwrapped to RefBaseObject
     * before the impl sees them, and the boolean is returned as given.
     */
    public boolean exists(Interface OutsideInInterfaces, Scope IndependentScopes) throws JmiException {
        try {
            if (this.synchronize) {
                // Lookups hold the read lock across the connection checks and the impl call, and
                // the finally block gives it back on every exit.
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().exists(this.connection,
                            (RefBaseObject) this.unwrapArg(OutsideInInterfaces), (RefBaseObject) this.unwrapArg(IndependentScopes));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                // This path runs the identical steps without any lock and is taken when
                // synchronize is false.
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().exists(this.connection,
                        (RefBaseObject) this.unwrapArg(OutsideInInterfaces), (RefBaseObject) this.unwrapArg(IndependentScopes));
            }
        } catch (JmiException ex) {
            // The handler sees exceptions from either branch, including any thrown inside the
            // locked region after the lock has been released.
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Collects the Interfaces linked to one scope; since the result is a raw Collection, callers
     * cast its elements to Interface themselves.
     */
    public Collection getOutsideInInterfaces(Scope IndependentScopes) throws JmiException {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The impl's collection is not returned directly: it goes through wrapResult
                    // first, and the method then casts it to Collection.
                    return (Collection) this.wrapResult(
                            this.getCastWrappedObject().getOutsideInInterfaces(this.connection, (RefBaseObject) this.unwrapArg(IndependentScopes)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (Collection) this.wrapResult(
                        this.getCastWrappedObject().getOutsideInInterfaces(this.connection, (RefBaseObject) this.unwrapArg(IndependentScopes)));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Walks the link the other way, returning every Scope tied to one Interface, again as a
     * wrapped raw Collection.
     */
    public Collection getIndependentScopes(Interface OutsideInInterfaces) throws JmiException {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // Example: for Interface i, the impl receives this.connection and
                    // unwrapArg(i), and its collection of scopes passes through wrapResult before
                    // the read lock is released.
                    return (Collection) this.wrapResult(
                            this.getCastWrappedObject().getIndependentScopes(this.connection, (RefBaseObject) this.unwrapArg(OutsideInInterfaces)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (Collection) this.wrapResult(
                        this.getCastWrappedObject().getIndependentScopes(this.connection, (RefBaseObject) this.unwrapArg(OutsideInInterfaces)));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Adds an Interface to Scope link; because both ends are collections, one Interface can be
     * added to several scopes through repeated calls.
     */
    public boolean add(Interface OutsideInInterfaces, Scope IndependentScopes) throws JmiException {
        try {
            if (!this.synchronize) {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(OutsideInInterfaces),
                        (RefBaseObject) this.unwrapArg(IndependentScopes));
            } else {
                // Writes use the prohibit-write monitor rather than the read lock, and the monitor
                // is released on return or on exception.
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(OutsideInInterfaces),
                            (RefBaseObject) this.unwrapArg(IndependentScopes));
                }
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Drops one pair through the impl's remove, with the same branch order and exception handling
     * as add.
     */
    public boolean remove(Interface OutsideInInterfaces, Scope IndependentScopes) throws JmiException {
        try {
            if (!this.synchronize) {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(OutsideInInterfaces),
                        (RefBaseObject) this.unwrapArg(IndependentScopes));
            } else {
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(OutsideInInterfaces),
                            (RefBaseObject) this.unwrapArg(IndependentScopes));
                }
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Supplies the JMI interface class that matches this wrapper's generic type argument.
     */
    public Class<ScopeHasOutsideInServiceInterfaces> get___JmiInterface() {
        return ScopeHasOutsideInServiceInterfaces.class;
    }

    /**
     * Names both the Java type and the MOF type of the association on separate lines.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ScopeHasOutsideInServiceInterfaces (Java Type)\nGalaxy.Workflow.ScopeHasOutsideInServiceInterfaces (MOF Type)";
    }
}
