/*
 * Wraps one Subnet implementation object so that its id, name, network link, nodes, adapter
 * configurations and Galaxy classes can be read and changed through the Subnet interface. Most
 * accessors take the guarded path: if the inherited synchronize flag is set they take a guard,
 * then check that the connection is alive, attach it if required and call the wrapped SubnetImpl,
 * with object results passed through wrapResult. getId and getName first ask mriReference for an
 * already resolved object and, if there is one, read from it directly without a lock or connection
 * check. Reads use the synchronizationManager read lock, writes synchronize on its prohibit-write
 * object, and every JmiException goes through wrapJmiExceptionArgs before it is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.configuration.AdapterConfiguration;
import com.sap.glx.ide.model.triggernet.Network;
import com.sap.glx.ide.model.triggernet.Node;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class SubnetWrapper extends RefObjectWrapperImpl<SubnetImpl> implements Subnet, Partitionable {

	/**
	 * baseObject has to be a SubnetImpl, because both cast helpers and unwrap assume that type.
	 */
	public SubnetWrapper(CoreConnection conn, SubnetImpl baseObject, boolean isSync) {
		super(conn, baseObject, isSync);
	}

	/**
	 * Casts the object this wrapper holds; used on the guarded path.
	 */
	@SuppressWarnings("unchecked")
	private SubnetImpl getCastWrappedObject() {
		return (SubnetImpl) getWrappedObject();
	}

	/**
	 * Casts an object supplied by the caller, here the one mriReference has already resolved, not
	 * the wrapped field.
	 */
	@SuppressWarnings("unchecked")
	private SubnetImpl getCastWrappedObject(CorePartitionable correspondingObject) {
		return (SubnetImpl) correspondingObject;
	}

	/**
	 * Covariant override: callers get the concrete SubnetImpl instead of the interface.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public SubnetImpl unwrap() {
		return (SubnetImpl) getWrappedObject();
	}

	@Override
	@SuppressWarnings("unchecked")
	public String getId() throws JmiException {
		// getIfResolved gives the target only if it is already resolved; a null result means fall
		// through to the guarded path below.
		CorePartitionable correspondingObject = mriReference.getIfResolved();
		if (correspondingObject != null) {
			// This fast path skips the read lock, the alive check and the attach, and its call is
			// not inside the try, so a JmiException thrown here does not pass through
			// wrapJmiExceptionArgs.
			return getCastWrappedObject(correspondingObject).getId();
		}
		// Reached only when mriReference had nothing resolved.
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The attribute getters on SubnetImpl take no connection, while the setters
					// and reference getters below do.
					return getCastWrappedObject().getId();
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getId();
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setId(String newValue) throws JmiException {
		try {
			if (synchronize) {
				// The write monitor is held for the alive check, the attach and the update.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setId(connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setId(connection, newValue);
			}
			// Reached only after the update succeeded; a JmiException skips it and goes to the
			// catch.
			return;
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public String getName() throws JmiException {
		// Same fast-path rule as getId: a resolved object is read directly and the guarded path is
		// skipped.
		CorePartitionable correspondingObject = mriReference.getIfResolved();
		if (correspondingObject != null) {
			return getCastWrappedObject(correspondingObject).getName();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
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
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setName(String newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The connection is handed to the implementation together with the new value.
					getCastWrappedObject().setName(connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection, newValue);
			}
			return;
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<Node> getNode() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The Node collection from the implementation is passed through wrapResult;
					// the cast to Collection<Node> is unchecked.
					return (Collection<Node>) wrapResult(getCastWrappedObject().getNode(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<Node>) wrapResult(getCastWrappedObject().getNode(connection));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Network getNetwork() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// A single Network is expected; the cast throws ClassCastException if
					// wrapResult returns another type.
					return (Network) wrapResult(getCastWrappedObject().getNetwork(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Network) wrapResult(getCastWrappedObject().getNetwork(connection));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setNetwork(Network newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The new network goes through unwrapArg and is cast to RefBaseObject before
					// the implementation stores it.
					getCastWrappedObject().setNetwork(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setNetwork(connection, (RefBaseObject) unwrapArg(newValue));
			}
			return;
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<AdapterConfiguration> getAdapterConfiguration() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Works like getNode, with an unchecked cast to
					// Collection<AdapterConfiguration>.
					return (Collection<AdapterConfiguration>) wrapResult(
							getCastWrappedObject().getAdapterConfiguration(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<AdapterConfiguration>) wrapResult(
						getCastWrappedObject().getAdapterConfiguration(connection));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection<GalaxyClass> getGalaxyClass() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Works like getNode, with an unchecked cast to Collection<GalaxyClass>.
					return (Collection<GalaxyClass>) wrapResult(getCastWrappedObject().getGalaxyClass(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<GalaxyClass>) wrapResult(getCastWrappedObject().getGalaxyClass(connection));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	/**
	 * Returns the interface class Subnet, not the implementation class.
	 */
	public Class<Subnet> get___JmiInterface() {
		return Subnet.class;
	}

	protected String metaObjectToString() {
		// The Java type name and the model type name are joined by a newline.
		return "com.sap.glx.ide.model.triggernet.Subnet (Java Type)" + "\n" + "Triggernet.Subnet (MOF Type)";
	}

}
