/*
 * Exposes the ScopeContainsScopeObjects association, which links a Scope to ScopeObject members,
 * through a wrapper that forwards each query and update to a ScopeContainsScopeObjectsImpl along
 * with the wrapper's connection. Every association operation asserts the connection is alive,
 * attaches it if required, and unwraps its arguments to RefBaseObject before calling the impl.
 * Lookup results come back through wrapResult. When the inherited synchronize flag is set, reads
 * hold the synchronization manager's read lock, while add and remove lock the manager's
 * prohibit-write object instead. A JmiException from any operation goes through
 * wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeContainsScopeObjects;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ScopeContainsScopeObjectsWrapper extends RefAssociationWrapperImpl<ScopeContainsScopeObjects>
        implements ScopeContainsScopeObjects, Partitionable {

    /**
     * Passes the connection, the impl to delegate to and the sync flag straight to the superclass;
     * this class keeps no fields of its own.
     */
    public ScopeContainsScopeObjectsWrapper(CoreConnection conn,
            ScopeContainsScopeObjectsImpl sourceImpl, boolean sync) {
        super(conn, sourceImpl, sync);
    }

    /**
     * Casts to the impl class because only it offers the overloads that take the connection as
     * their first argument; unwrap hands out the same object typed as the public interface.
     */
    private ScopeContainsScopeObjectsImpl getCastWrappedObject() {
        return (ScopeContainsScopeObjectsImpl) getWrappedObject();
    }

    public ScopeContainsScopeObjects unwrap() {
        return (ScopeContainsScopeObjects) getWrappedObject();
    }

    /**
     * Reports whether the member and scope are linked; the boolean comes straight from the impl
     * without passing through wrapResult.
     */
    public boolean exists(ScopeObject ScopeObjects, Scope Scope) throws JmiException {
        try {
            // Example: with synchronize true, the read lock is taken before the connection checks,
            // and the finally block releases it whether the impl returns or throws; with it false,
            // the same steps run without any lock.
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    // Checking liveness before attaching means that if the assertion throws,
                    // neither the attach step nor the impl call runs.
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().exists(this.connection,
                            (RefBaseObject) this.unwrapArg(ScopeObjects), (RefBaseObject) this.unwrapArg(Scope));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().exists(this.connection,
                        (RefBaseObject) this.unwrapArg(ScopeObjects), (RefBaseObject) this.unwrapArg(Scope));
            }
        } catch (JmiException ex) {
            // The same exception object the impl threw reaches the caller, after
            // wrapJmiExceptionArgs has processed it.
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Lists the ScopeObject side linked to one Scope; the result is a raw Collection, so callers
     * must cast its elements themselves.
     */
    public Collection getScopeObjects(Scope Scope) throws JmiException {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return (Collection) this.wrapResult(
                            this.getCastWrappedObject().getScopeObjects(this.connection, (RefBaseObject) this.unwrapArg(Scope)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (Collection) this.wrapResult(
                        this.getCastWrappedObject().getScopeObjects(this.connection, (RefBaseObject) this.unwrapArg(Scope)));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Goes the other way, from one member to a single Scope, which is why this returns a Scope
     * rather than a Collection.
     */
    public Scope getScope(ScopeObject ScopeObjects) throws JmiException {
        try {
            if (this.synchronize) {
                this.synchronizationManager.acquireReadLock();
                try {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return (Scope) this.wrapResult(
                            this.getCastWrappedObject().getScope(this.connection, (RefBaseObject) this.unwrapArg(ScopeObjects)));
                } finally {
                    this.synchronizationManager.releaseReadLock();
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return (Scope) this.wrapResult(
                        this.getCastWrappedObject().getScope(this.connection, (RefBaseObject) this.unwrapArg(ScopeObjects)));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Links a member to a scope and returns the impl's boolean; the test is written as
     * !synchronize, the reverse of the reads, but it leads to the same two paths.
     */
    public boolean add(ScopeObject ScopeObjects, Scope Scope) throws JmiException {
        try {
            if (!this.synchronize) {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(ScopeObjects),
                        (RefBaseObject) this.unwrapArg(Scope));
            } else {
                // Writes synchronize on the manager's prohibit-write object rather than taking the
                // read lock; the monitor is released when the block exits, whether by the return
                // or by an exception.
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().add(this.connection, (RefBaseObject) this.unwrapArg(ScopeObjects),
                            (RefBaseObject) this.unwrapArg(Scope));
                }
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Mirrors add, calling the impl's remove under the same checks and the same monitor choice.
     */
    public boolean remove(ScopeObject ScopeObjects, Scope Scope) throws JmiException {
        try {
            if (!this.synchronize) {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(ScopeObjects),
                        (RefBaseObject) this.unwrapArg(Scope));
            } else {
                synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    return this.getCastWrappedObject().remove(this.connection, (RefBaseObject) this.unwrapArg(ScopeObjects),
                            (RefBaseObject) this.unwrapArg(Scope));
                }
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the JMI interface that matches the type argument given to RefAssociationWrapperImpl.
     */
    public Class<ScopeContainsScopeObjects> get___JmiInterface() {
        return ScopeContainsScopeObjects.class;
    }

    /**
     * Gives the Java type name and the MOF type name, separated by a newline.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.ScopeContainsScopeObjects (Java Type)\nGalaxy.Workflow.ScopeContainsScopeObjects (MOF Type)";
    }
}
