/*
 * Exposes the association between target scope objects and sequence connectors by forwarding
 * queries and updates to a TargetOfOutgoingConnectorsImpl held by the RefAssociationWrapperImpl
 * base. Each of the five association operations checks that the connection is alive and attaches
 * it if required. It then passes the arguments through unwrapArg and hands the wrapper's
 * connection to the implementation as an extra first argument. Lookups that return model objects
 * send the result through wrapResult. When synchronize is true, reads run under the
 * synchronization manager's read lock and writes inside a monitor on its prohibit-write object; a
 * JmiException goes through wrapJmiExceptionArgs and is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingConnectors;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class TargetOfOutgoingConnectorsWrapper extends RefAssociationWrapperImpl<TargetOfOutgoingConnectors> implements TargetOfOutgoingConnectors, Partitionable {

	/**
	 * The synchronize flag is kept by the base class and decides, on every later call, whether the
	 * synchronization manager is used; baseObject becomes the object all operations are forwarded
	 * to.
	 */
	public TargetOfOutgoingConnectorsWrapper(CoreConnection conn, TargetOfOutgoingConnectorsImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts to the implementation type because its methods take the CoreConnection as an extra
	 * first parameter, which the public interface methods do not.
	 */
	private TargetOfOutgoingConnectorsImpl getCastWrappedObject() {

		return (TargetOfOutgoingConnectorsImpl) getWrappedObject();
	}

	/**
	 * Returns the underlying object typed as the public interface, with no locking or connection
	 * check.
	 */
	public TargetOfOutgoingConnectors unwrap() {

		return (TargetOfOutgoingConnectors) getWrappedObject();
	}

	/**
	 * Reports whether the given target and connector are linked; the unwrapped arguments reach the
	 * implementation in the same order, target first.
	 */
	public boolean exists(ScopeObject _Target, SequenceConnector _IncomingConnectors) throws JmiException {

		try {

			// The read lock is released in finally, so a failure in the check, the attach or the
			// lookup cannot leave it held; because the try returns, the unlocked path below runs
			// only when synchronize is false.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingConnectors));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingConnectors));
		} catch (JmiException ex) {

			// The same exception object is rethrown after its arguments are processed, so callers
			// still receive a JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the single target linked to the connector; the raw result goes through wrapResult,
	 * the counterpart of unwrapArg on the inputs, before the cast to ScopeObject.
	 */
	public ScopeObject getTarget(SequenceConnector _IncomingConnectors) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ScopeObject) wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject) unwrapArg(_IncomingConnectors)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (ScopeObject) wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject) unwrapArg(_IncomingConnectors)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the connectors linked to a target as the raw Collection produced by wrapResult; no
	 * element type is checked here.
	 */
	public Collection getIncomingConnectors(ScopeObject _Target) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection) wrapResult(getCastWrappedObject().getIncomingConnectors(connection, (RefBaseObject) unwrapArg(_Target)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getIncomingConnectors(connection, (RefBaseObject) unwrapArg(_Target)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Writes invert the test used by reads: the unlocked path returns first, and synchronized
	 * callers serialise on the prohibit-write object instead of taking the read lock.
	 */
	public boolean add(ScopeObject _Target, SequenceConnector _IncomingConnectors) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingConnectors));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingConnectors));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unlinks the pair under the same locking as add; the boolean comes straight from the
	 * implementation.
	 */
	public boolean remove(ScopeObject _Target, SequenceConnector _IncomingConnectors) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingConnectors));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingConnectors));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<TargetOfOutgoingConnectors> get___JmiInterface() {

		return TargetOfOutgoingConnectors.class;
	}

	/**
	 * Gives a two-line description: the Java interface name, then the MOF type name.
	 */
	protected String metaObjectToString() {

		return "com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingConnectors (Java Type)\n" + 
				"Galaxy.Workflow.TargetOfOutgoingConnectors (MOF Type)";
	}
}
