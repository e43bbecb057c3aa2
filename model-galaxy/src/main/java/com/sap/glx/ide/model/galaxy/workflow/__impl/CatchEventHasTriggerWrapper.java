/*
 * Offers the Trigger–CatchEvents association through its typed interface, where the Trigger end is
 * an EventDefinition. Each method unwraps its arguments, checks that the connection is alive,
 * attaches it if required and only then calls CatchEventHasTriggerImpl with the held connection.
 * Any result is wrapped back before it is returned. With synchronize set, exists, getTrigger and
 * getCatchEvents hold the manager's read lock, and add and remove hold the monitor of its
 * prohibit-write object. Without the flag, the same steps run unlocked. A JmiException is passed
 * to wrapJmiExceptionArgs and rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.CatchEventHasTrigger;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for the association between Trigger (end 0) and CatchEvents (end 1). Each call is
 * forwarded to CatchEventHasTriggerImpl with the connection.
 */
public class CatchEventHasTriggerWrapper extends RefAssociationWrapperImpl<CatchEventHasTrigger> implements CatchEventHasTrigger, Partitionable {

	public CatchEventHasTriggerWrapper(CoreConnection conn, CatchEventHasTriggerImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	private CatchEventHasTriggerImpl getCastWrappedObject() {

		return (CatchEventHasTriggerImpl) getWrappedObject();
	}

	public CatchEventHasTrigger unwrap() {

		return (CatchEventHasTrigger) getWrappedObject();
	}

	public boolean exists(EventDefinition _Trigger, CatchEvent _CatchEvents) throws JmiException {

		try {

			// The locked branch returns, so the code after it is the unsynchronized path.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Trigger), (RefBaseObject) unwrapArg(_CatchEvents));
				} finally {

					// The finally block frees the read lock whether the delegated call returns or
					// throws.
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Trigger), (RefBaseObject) unwrapArg(_CatchEvents));
		} catch (JmiException ex) {

			// The exception's arguments are rewritten in place before the same exception is
			// rethrown.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public EventDefinition getTrigger(CatchEvent _CatchEvents) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The cast to EventDefinition comes after wrapResult, so the Trigger reaches
					// the caller in its wrapped form.
					return (EventDefinition) wrapResult(getCastWrappedObject().getTrigger(connection, (RefBaseObject) unwrapArg(_CatchEvents)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (EventDefinition) wrapResult(getCastWrappedObject().getTrigger(connection, (RefBaseObject) unwrapArg(_CatchEvents)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<CatchEvent> getCatchEvents(EventDefinition _Trigger) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The raw Collection cast turns the wrapped result into Collection<CatchEvent>
					// through an unchecked conversion, and no element type is checked here.
					return (Collection) wrapResult(getCastWrappedObject().getCatchEvents(connection, (RefBaseObject) unwrapArg(_Trigger)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getCatchEvents(connection, (RefBaseObject) unwrapArg(_Trigger)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(EventDefinition _Trigger, CatchEvent _CatchEvents) throws JmiException {

		try {

			// Writes put the unlocked path first; the synchronized block below is reached only
			// when synchronize is true.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Trigger), (RefBaseObject) unwrapArg(_CatchEvents));
			}

			// Writes lock on the prohibit-write object's monitor rather than on the read lock that
			// the queries use.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Trigger), (RefBaseObject) unwrapArg(_CatchEvents));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(EventDefinition _Trigger, CatchEvent _CatchEvents) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Trigger), (RefBaseObject) unwrapArg(_CatchEvents));
			}

			// Uses the same locking as add; only the delegated Impl call differs.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Trigger), (RefBaseObject) unwrapArg(_CatchEvents));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<CatchEventHasTrigger> get___JmiInterface() {

		return CatchEventHasTrigger.class;
	}

	protected String metaObjectToString() {

		// Returns a two-line description: the Java interface name, then the MOF type name.
		return "com.sap.glx.ide.model.galaxy.workflow.CatchEventHasTrigger (Java Type)\n" + 
				"Galaxy.Workflow.CatchEventHasTrigger (MOF Type)";
	}
}
