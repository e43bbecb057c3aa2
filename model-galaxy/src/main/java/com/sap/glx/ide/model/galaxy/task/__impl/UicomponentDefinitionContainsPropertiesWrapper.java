/*
 * Gives a typed front to the association implementation, bound to one CoreConnection and with
 * optional locking. Every public method runs the same steps in order: take the lock if synchronize
 * is set, assert the connection is alive, attach it if needed, unwrap the typed arguments, call
 * the matching method on the wrapped implementation, and wrap any returned model objects. Reads
 * take the synchronization manager's read lock, while add and remove hold the monitor of its
 * prohibit-write object. Any JmiException raised along the way is passed to wrapJmiExceptionArgs
 * and then rethrown.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.UicomponentDefinition;
import com.sap.glx.ide.model.galaxy.task.UicomponentDefinitionContainsProperties;
import com.sap.glx.ide.model.galaxy.task.Uiproperty;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for the association between Properties (end 0) and UicomponentDefinition (end 1). Each call is
 * forwarded to UicomponentDefinitionContainsPropertiesImpl with the connection.
 */
public class UicomponentDefinitionContainsPropertiesWrapper extends RefAssociationWrapperImpl<UicomponentDefinitionContainsProperties> implements UicomponentDefinitionContainsProperties, Partitionable {

	public UicomponentDefinitionContainsPropertiesWrapper(CoreConnection conn, UicomponentDefinitionContainsPropertiesImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * The constructor accepts only a UicomponentDefinitionContainsPropertiesImpl as baseObject,
	 * and this cast relies on that.
	 */
	private UicomponentDefinitionContainsPropertiesImpl getCastWrappedObject() {

		return (UicomponentDefinitionContainsPropertiesImpl) getWrappedObject();
	}

	public UicomponentDefinitionContainsProperties unwrap() {

		return (UicomponentDefinitionContainsProperties) getWrappedObject();
	}

	public boolean exists(Uiproperty _Properties, UicomponentDefinition _UicomponentDefinition) throws JmiException {

		try {

			// When synchronize is on, the return inside the locked block ends the method, so the
			// unlocked path below runs only when synchronize is off.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					// Liveness is asserted before attaching, so a dead connection fails before any
					// attach or delegate call.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Properties), (RefBaseObject) unwrapArg(_UicomponentDefinition));
				} finally {

					// The lock is released in finally, so a failed liveness check or a throwing
					// delegate call still frees the read lock.
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Properties), (RefBaseObject) unwrapArg(_UicomponentDefinition));
		} catch (JmiException ex) {

			// The same exception object is rethrown after its arguments have gone through
			// wrapJmiExceptionArgs.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<Uiproperty> getProperties(UicomponentDefinition _UicomponentDefinition) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The raw Collection cast drops the element type, so the wrapped results
					// become Collection<Uiproperty> with no check on each element.
					return (Collection) wrapResult(getCastWrappedObject().getProperties(connection, (RefBaseObject) unwrapArg(_UicomponentDefinition)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getProperties(connection, (RefBaseObject) unwrapArg(_UicomponentDefinition)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public UicomponentDefinition getUicomponentDefinition(Uiproperty _Properties) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The composite parent returned by the implementation is wrapped and then cast
					// to the typed UicomponentDefinition interface.
					return (UicomponentDefinition) wrapResult(getCastWrappedObject().getUicomponentDefinition(connection, (RefBaseObject) unwrapArg(_Properties)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (UicomponentDefinition) wrapResult(getCastWrappedObject().getUicomponentDefinition(connection, (RefBaseObject) unwrapArg(_Properties)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(Uiproperty _Properties, UicomponentDefinition _UicomponentDefinition) throws JmiException {

		try {

			// Unlike the reads, writes handle the unsynchronized case first and return from it.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Properties), (RefBaseObject) unwrapArg(_UicomponentDefinition));
			}

			// Writes hold the prohibit-write object's monitor, not the read lock, for the whole
			// liveness check, attach and delegate sequence.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Properties), (RefBaseObject) unwrapArg(_UicomponentDefinition));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(Uiproperty _Properties, UicomponentDefinition _UicomponentDefinition) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				// The boolean comes straight from the implementation's refRemoveLink call.
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Properties), (RefBaseObject) unwrapArg(_UicomponentDefinition));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Properties), (RefBaseObject) unwrapArg(_UicomponentDefinition));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<UicomponentDefinitionContainsProperties> get___JmiInterface() {

		return UicomponentDefinitionContainsProperties.class;
	}

	protected String metaObjectToString() {

		// Two lines, the Java interface name and then the MOF qualified name, joined by a newline.
		return "com.sap.glx.ide.model.galaxy.task.UicomponentDefinitionContainsProperties (Java Type)\n" + 
				"Galaxy.Task.UicomponentDefinitionContainsProperties (MOF Type)";
	}
}
