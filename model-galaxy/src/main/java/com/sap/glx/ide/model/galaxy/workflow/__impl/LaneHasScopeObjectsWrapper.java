/*
 * Exposes the LaneHasScopeObjects association by forwarding each call to a LaneHasScopeObjectsImpl
 * along with the wrapper's connection. From a Lane it yields a Collection of scope objects, and
 * from a ScopeObject it yields a single Lane. Each call checks the connection and attaches it if
 * required, then delegates with arguments passed through unwrapArg. Queries run under the read
 * lock when synchronize is set, and add or remove run under the prohibit-write monitor. A
 * JmiException is passed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.LaneHasScopeObjects;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class LaneHasScopeObjectsWrapper extends RefAssociationWrapperImpl<LaneHasScopeObjects> implements LaneHasScopeObjects, Partitionable {

    /**
     * The synchronize flag goes to the superclass, and the methods below read the inherited field
     * to pick locked or unlocked execution.
     */
    public LaneHasScopeObjectsWrapper(CoreConnection conn, LaneHasScopeObjectsImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Relies on the wrapped object being the Impl given to the constructor, whose overloads take
     * the connection explicitly.
     */
    private LaneHasScopeObjectsImpl getCastWrappedObject() {
        return (LaneHasScopeObjectsImpl) getWrappedObject();
    }

    /**
     * Hands back the inner object, not this wrapper, so calls on it bypass the locking and
     * connection checks done here.
     */
    public LaneHasScopeObjects unwrap() {
        return (LaneHasScopeObjects) getWrappedObject();
    }

    /**
     * Arguments are ScopeObject then Lane, the same order used by add and remove. The Impl's
     * boolean is returned without wrapResult.
     */
    public boolean exists(ScopeObject _ScopeObjects, Lane _Lane) throws JmiException {
        try {
            if (synchronize) {
                // The finally below releases this lock even if the connection check or the query
                // throws.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ScopeObjects), (RefBaseObject) unwrapArg(_Lane));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                // Same steps as the locked branch with no lock taken.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ScopeObjects), (RefBaseObject) unwrapArg(_Lane));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns all scope objects of a lane as a raw Collection. The Impl's result goes through
     * wrapResult as a whole before the cast.
     */
    public Collection getScopeObjects(Lane _Lane) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getScopeObjects(connection, (RefBaseObject) unwrapArg(_Lane)));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getScopeObjects(connection, (RefBaseObject) unwrapArg(_Lane)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Single-valued reverse navigation: from a ScopeObject to its Lane, wrapped then cast to Lane.
     */
    public Lane getLane(ScopeObject _ScopeObjects) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Lane) wrapResult(getCastWrappedObject().getLane(connection, (RefBaseObject) unwrapArg(_ScopeObjects)));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Lane) wrapResult(getCastWrappedObject().getLane(connection, (RefBaseObject) unwrapArg(_ScopeObjects)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Links a scope object to a lane. When synchronized, the write holds the prohibit-write
     * monitor instead of the read lock.
     */
    public boolean add(ScopeObject _ScopeObjects, Lane _Lane) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ScopeObjects), (RefBaseObject) unwrapArg(_Lane));
            }
            else {
                // Leaving the synchronized block by return or exception releases the monitor, so
                // no explicit release is needed.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ScopeObjects), (RefBaseObject) unwrapArg(_Lane));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlinks a scope object from a lane, using the same locking and argument order as add.
     */
    public boolean remove(ScopeObject _ScopeObjects, Lane _Lane) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ScopeObjects), (RefBaseObject) unwrapArg(_Lane));
            }
            else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ScopeObjects), (RefBaseObject) unwrapArg(_Lane));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the JMI interface class, matching the wrapper's generic parameter.
     */
    public Class<LaneHasScopeObjects> get___JmiInterface() {
        return LaneHasScopeObjects.class;
    }

    /**
     * Two-line description of the meta object: its Java interface name, then its MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.LaneHasScopeObjects (Java Type)\nGalaxy.Workflow.LaneHasScopeObjects (MOF Type)";
    }

}
