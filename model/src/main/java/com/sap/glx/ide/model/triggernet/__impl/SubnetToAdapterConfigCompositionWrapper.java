/*
 * Exposes an association between adapter configurations and subnets through a wrapper that hands
 * each of its queries and changes to a wrapped SubnetToAdapterConfigCompositionImpl, passing along
 * the connection held by the base class. Each public operation first checks that the connection is
 * alive and attaches it if required. It then unwraps its arguments to RefBaseObject and calls the
 * matching method of the wrapped object. When the synchronize flag given to the constructor is
 * set, the queries exists, getAdapterConfiguration and getSubnet run under the synchronization
 * manager's read lock, while add and remove run inside a monitor on its prohibit-write object. A
 * JmiException from any of these five calls is handed to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.SubnetToAdapterConfigComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.Collection;

/**
 * Implements both the association interface and Partitionable, with the base class typed by
 * SubnetToAdapterConfigComposition.
 */
public class SubnetToAdapterConfigCompositionWrapper
    extends RefAssociationWrapperImpl<SubnetToAdapterConfigComposition> 
    implements SubnetToAdapterConfigComposition, Partitionable {

    /**
     * The synchronize flag given here goes to the base class and decides, in each operation below,
     * whether locking is used.
     */
    public SubnetToAdapterConfigCompositionWrapper(CoreConnection conn, SubnetToAdapterConfigCompositionImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Returns the same object as unwrap, but typed as the implementation, whose methods take the
     * connection as an extra first argument.
     */
    private SubnetToAdapterConfigCompositionImpl getCastWrappedObject() {
        return (SubnetToAdapterConfigCompositionImpl) getWrappedObject();
    }

    @Override
    public SubnetToAdapterConfigComposition unwrap() {
        return (SubnetToAdapterConfigComposition) getWrappedObject();
    }

    public boolean exists(com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration, com.sap.glx.ide.model.triggernet.Subnet _Subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            if (synchronize) {
                // The read lock is released in the finally block, so it is freed even when the
                // delegated call throws; the liveness check and attach happen while the lock is
                // held.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Arguments are unwrapped because the implementation takes RefBaseObject
                    // values; the boolean result is returned as is, while the object results of
                    // the other queries pass through wrapResult.
                    return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Without synchronize, the same three steps run in the same order with no locking.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet));
            }
        } catch (JmiException ex) {
            // The exception is passed to wrapJmiExceptionArgs, and then that same instance is
            // rethrown, so callers still see the original exception object.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    @SuppressWarnings("unchecked")
    public Collection getAdapterConfiguration(com.sap.glx.ide.model.triggernet.Subnet _Subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The wrapped result is cast to a raw Collection, which is why the unchecked
                    // warning is suppressed on this method.
                    return (Collection) wrapResult(getCastWrappedObject().getAdapterConfiguration(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getAdapterConfiguration(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public com.sap.glx.ide.model.triggernet.Subnet getSubnet(com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Given one adapter configuration, the wrapped result is cast to a single
                    // Subnet rather than a collection.
                    return (com.sap.glx.ide.model.triggernet.Subnet) wrapResult(getCastWrappedObject().getSubnet(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (com.sap.glx.ide.model.triggernet.Subnet) wrapResult(getCastWrappedObject().getSubnet(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean add(com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration, com.sap.glx.ide.model.triggernet.Subnet _Subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            if (synchronize) {
                // Changes do not take the read lock; they synchronize on the manager's
                // prohibit-write object, held across the check, the attach and the delegation.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The boolean from the wrapped add is returned unchanged.
                    return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean remove(com.sap.glx.ide.model.configuration.AdapterConfiguration _AdapterConfiguration, com.sap.glx.ide.model.triggernet.Subnet _Subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            if (synchronize) {
                // Guarded like add, by the prohibit-write monitor rather than the read lock.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_AdapterConfiguration), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Subnet));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the association interface's class, the same type that parameterizes the base class.
     */
    public Class<SubnetToAdapterConfigComposition> get___JmiInterface() {
       return SubnetToAdapterConfigComposition.class;
    }

    protected String metaObjectToString() {
        // Builds two lines joined by a newline: the Java interface name, then the Triggernet MOF
        // type name.
        return "com.sap.glx.ide.model.triggernet.SubnetToAdapterConfigComposition (Java Type)" + "\n" +"Triggernet.SubnetToAdapterConfigComposition (MOF Type)";
    }
}
