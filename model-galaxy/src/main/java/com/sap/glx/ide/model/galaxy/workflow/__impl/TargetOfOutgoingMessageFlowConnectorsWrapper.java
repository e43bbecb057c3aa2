/*
 * Exposes the association between message flow objects acting as targets and message flow
 * connectors by delegating to a TargetOfOutgoingMessageFlowConnectorsImpl kept in the
 * RefAssociationWrapperImpl base. Each of the five association operations first asserts that the
 * connection is alive and then calls attachConnectionIfRequired. Only after both steps does it
 * pass unwrapArg results plus the wrapper's connection to the implementation. Results that are
 * model objects or collections pass through wrapResult before being cast back to the interface
 * types. The synchronize flag selects whether reads hold the synchronization manager's read lock
 * and writes hold the monitor of its prohibit-write object; any JmiException is handed to
 * wrapJmiExceptionArgs and thrown again.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowObject;
import com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingMessageFlowConnectors;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class TargetOfOutgoingMessageFlowConnectorsWrapper extends RefAssociationWrapperImpl<TargetOfOutgoingMessageFlowConnectors> implements TargetOfOutgoingMessageFlowConnectors, Partitionable {

	/**
	 * Hands the connection, the implementation object and the locking choice to the base class;
	 * nothing is stored here.
	 */
	public TargetOfOutgoingMessageFlowConnectorsWrapper(CoreConnection conn, TargetOfOutgoingMessageFlowConnectorsImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * The implementation type is needed because its methods expect the CoreConnection as a leading
	 * parameter, unlike the interface.
	 */
	private TargetOfOutgoingMessageFlowConnectorsImpl getCastWrappedObject() {

		return (TargetOfOutgoingMessageFlowConnectorsImpl) getWrappedObject();
	}

	/**
	 * Gives back the wrapped object as the interface type, bypassing locks and connection checks.
	 */
	public TargetOfOutgoingMessageFlowConnectors unwrap() {

		return (TargetOfOutgoingMessageFlowConnectors) getWrappedObject();
	}

	/**
	 * Tests whether the target and connector are linked; target first, connector second, in both
	 * the public and the delegated call.
	 */
	public boolean exists(MessageFlowObject _Target, MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException {

		try {

			// With synchronize set, the read lock is taken before the connection check and freed
			// in finally even if the check or lookup throws; the return inside the try keeps the
			// unlocked path below for the unsynchronized case only.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors));
		} catch (JmiException ex) {

			// The caught exception is rethrown as the same object after wrapJmiExceptionArgs, so
			// its type is unchanged for callers.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Looks up the one target for a connector; wrapResult is applied before the cast to
	 * MessageFlowObject, mirroring unwrapArg on the argument.
	 */
	public MessageFlowObject getTarget(MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MessageFlowObject) wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (MessageFlowObject) wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the connectors linked to a target as the raw Collection from wrapResult; element
	 * types are not checked here.
	 */
	public Collection getIncomingMessageFlowConnectors(MessageFlowObject _Target) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection, (RefBaseObject) unwrapArg(_Target)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection, (RefBaseObject) unwrapArg(_Target)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unlike reads, writes test for the unsynchronized case first; synchronized callers then
	 * serialise on the prohibit-write object rather than using the read lock.
	 */
	public boolean add(MessageFlowObject _Target, MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Removes the link with the same locking as add and returns the implementation's boolean
	 * unchanged.
	 */
	public boolean remove(MessageFlowObject _Target, MessageFlowConnector _IncomingMessageFlowConnectors) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Target), (RefBaseObject) unwrapArg(_IncomingMessageFlowConnectors));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<TargetOfOutgoingMessageFlowConnectors> get___JmiInterface() {

		return TargetOfOutgoingMessageFlowConnectors.class;
	}

	/**
	 * Returns a two-line description naming the Java interface and then the MOF type.
	 */
	protected String metaObjectToString() {

		return "com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingMessageFlowConnectors (Java Type)\n" + 
				"Galaxy.Workflow.TargetOfOutgoingMessageFlowConnectors (MOF Type)";
	}
}
