/*
 * Exposes a GalaxyClass to callers by forwarding every attribute and list access to a wrapped
 * GalaxyClassImpl while guarding the shared repository state. Scalar getters first try the
 * already-resolved object held by mriReference and use it with no lock. Otherwise they take the
 * read lock when synchronize is set, check that the connection is alive, attach it, and read from
 * the wrapped object. Setters instead hold the monitor of the prohibit-write sync object and pass
 * this wrapper's connection to the implementation's two-argument setter. Each JmiException is
 * handed to wrapJmiExceptionArgs and then rethrown unchanged.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Attribute;
import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.classes.Method;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.List;

public class GalaxyClassWrapper
    extends RefObjectWrapperImpl<GalaxyClassImpl>
    implements GalaxyClass
    , Partitionable
{

    /**
     * The synchronize flag is kept by the superclass and decides, in every accessor below, whether
     * locking happens or the calls run directly.
     */
    public GalaxyClassWrapper(CoreConnection conn, GalaxyClassImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }
    
    /**
     * Casts the wrapper's current target. It is used on the slow path, after the connection has
     * been attached.
     */
    private GalaxyClassImpl getCastWrappedObject() {
        return ((GalaxyClassImpl) getWrappedObject());
    }

    /**
     * Casts an object that mriReference has already resolved, so the fast path skips the lock and
     * the connection checks.
     */
    private GalaxyClassImpl getCastWrappedObject(CorePartitionable resolved) {
        return ((GalaxyClassImpl) resolved);
    }

    @Override
    public GalaxyClassImpl unwrap() {
        return ((GalaxyClassImpl) getWrappedObject());
    }

    @Override
    public String getName()
        throws JmiException
    {
        // The fast path applies only when the reference is already resolved. A null here means the
        // object must be reached through the guarded path below.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getName();
        } else {
            try {
                if (synchronize) {
                    // The read lock is released in the finally block, so a JmiException thrown by
                    // the delegate does not leave the lock held.
                    synchronizationManager.acquireReadLock();
                    try {
                        // The liveness check comes before attaching, so a dead connection fails
                        // before any attach work or read is done.
                        assertConnectionAlive();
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
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setName(String newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                // Writes synchronize on a monitor object rather than taking the read lock used by
                // the getters. Any change to the locking scheme must keep the two kinds of access
                // consistent.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The setter is given this wrapper's connection explicitly, unlike the getter,
                    // which takes no connection argument.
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

    @Override
    public String getAdapter()
        throws JmiException
    {
        // Uses the same resolved-first pattern as getName, here for the adapter value.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).getAdapter();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getAdapter();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getAdapter();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setAdapter(String newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Uses the same guarded write as setName. Only the delegated setter differs.
                    getCastWrappedObject().setAdapter(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setAdapter(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public boolean isEvictable()
        throws JmiException
    {
        // The boolean getters repeat the resolved-first read. A resolved object answers directly,
        // without locking.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            return getCastWrappedObject(resolved).isEvictable();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().isEvictable();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isEvictable();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setEvictable(boolean newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The boolean newValue is passed through unchanged to the implementation's
                    // connection-aware setter.
                    getCastWrappedObject().setEvictable(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setEvictable(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public boolean isSubscribe()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            // The same fast path applies to the subscribe flag.
            return getCastWrappedObject(resolved).isSubscribe();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().isSubscribe();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isSubscribe();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setSubscribe(boolean newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setSubscribe(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSubscribe(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public boolean isImmutable()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved!= null) {
            // The same fast path applies to the immutable flag.
            return getCastWrappedObject(resolved).isImmutable();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().isImmutable();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isImmutable();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    @Override
    public void setImmutable(boolean newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // This is the guarded write for the immutable flag, delegated with this
                    // wrapper's connection.
                    getCastWrappedObject().setImmutable(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setImmutable(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public List<Attribute> getAttribute()
        throws JmiException
    {
        // The list getters have no resolved-object fast path. They always go through the lock
        // check and the connection checks, because the implementation needs the connection to
        // build the list.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation's list goes through wrapResult before it is returned. The
                    // raw List cast lets that result be returned as List<Attribute> through an
                    // unchecked conversion.
                    return ((List) wrapResult(getCastWrappedObject().getAttribute(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((List) wrapResult(getCastWrappedObject().getAttribute(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @Override
    public List<Method> getMethod()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Same as getAttribute, but for methods. The wrapResult output is cast to a
                    // raw List so that it can be returned as List<Method>.
                    return ((List) wrapResult(getCastWrappedObject().getMethod(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((List) wrapResult(getCastWrappedObject().getMethod(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports GalaxyClass as the JMI interface type that this wrapper stands for.
     */
    public Class<GalaxyClass> get___JmiInterface() {
        return GalaxyClass.class;
    }

    protected String metaObjectToString() {
        // A fixed two-line description that names both the Java interface and the MOF type.
        return "com.sap.glx.ide.model.classes.GalaxyClass (Java Type)\nClasses.GalaxyClass (MOF Type)";
    }

}
