/*
 * Exposes the association between event definitions, as results, and throw events by forwarding
 * every association operation to a ThrowEventHasResultImpl kept by the RefAssociationWrapperImpl
 * base. Each of the five operations asserts a live connection, attaches it if required, unwraps
 * the arguments and passes the wrapper's connection first to the implementation. Lookup results
 * are passed through wrapResult. Reads take the synchronization manager's read lock and writes
 * hold the monitor of its prohibit-write object, but only when synchronize is true. A JmiException
 * is run through wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEvent;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEventHasResult;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ThrowEventHasResultWrapper extends RefAssociationWrapperImpl<ThrowEventHasResult> implements ThrowEventHasResult, Partitionable {

	/**
	 * The synchronize flag given here is what every later call consults to choose between the
	 * locked and unlocked paths.
	 */
	public ThrowEventHasResultWrapper(CoreConnection conn, ThrowEventHasResultImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Needed because the implementation's methods take the CoreConnection as an extra leading
	 * parameter that the interface lacks.
	 */
	private ThrowEventHasResultImpl getCastWrappedObject() {

		return (ThrowEventHasResultImpl) getWrappedObject();
	}

	/**
	 * Returns the wrapped object as the interface type with no lock or connection check.
	 */
	public ThrowEventHasResult unwrap() {

		return (ThrowEventHasResult) getWrappedObject();
	}

	/**
	 * Checks for a link between result and throw event; note the result comes first in both the
	 * public and the delegated call.
	 */
	public boolean exists(EventDefinition _Result, ThrowEvent _ThrowEvents) throws JmiException {

		try {

			// The read lock is freed in finally even when the check, attach or lookup throws;
			// since the try returns, the code below runs only when synchronize is false.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Result), (RefBaseObject) unwrapArg(_ThrowEvents));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Result), (RefBaseObject) unwrapArg(_ThrowEvents));
		} catch (JmiException ex) {

			// Rethrows the same exception object once wrapJmiExceptionArgs has processed its
			// arguments.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Finds the single result for a throw event, passing it through wrapResult before the cast to
	 * EventDefinition.
	 */
	public EventDefinition getResult(ThrowEvent _ThrowEvents) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return (EventDefinition) wrapResult(getCastWrappedObject().getResult(connection, (RefBaseObject) unwrapArg(_ThrowEvents)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (EventDefinition) wrapResult(getCastWrappedObject().getResult(connection, (RefBaseObject) unwrapArg(_ThrowEvents)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the throw events linked to a result as the raw Collection from wrapResult, with no
	 * element type check.
	 */
	public Collection getThrowEvents(EventDefinition _Result) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection) wrapResult(getCastWrappedObject().getThrowEvents(connection, (RefBaseObject) unwrapArg(_Result)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getThrowEvents(connection, (RefBaseObject) unwrapArg(_Result)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Writes check for the unsynchronized case first; synchronized callers serialise on the
	 * prohibit-write object instead of the read lock.
	 */
	public boolean add(EventDefinition _Result, ThrowEvent _ThrowEvents) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Result), (RefBaseObject) unwrapArg(_ThrowEvents));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Result), (RefBaseObject) unwrapArg(_ThrowEvents));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Removes the link under the same locking as add and returns the implementation's boolean.
	 */
	public boolean remove(EventDefinition _Result, ThrowEvent _ThrowEvents) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Result), (RefBaseObject) unwrapArg(_ThrowEvents));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Result), (RefBaseObject) unwrapArg(_ThrowEvents));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<ThrowEventHasResult> get___JmiInterface() {

		return ThrowEventHasResult.class;
	}

	/**
	 * Two-line description: the Java interface name, then the MOF type name.
	 */
	protected String metaObjectToString() {

		return "com.sap.glx.ide.model.galaxy.workflow.ThrowEventHasResult (Java Type)\n" + 
				"Galaxy.Workflow.ThrowEventHasResult (MOF Type)";
	}
}
