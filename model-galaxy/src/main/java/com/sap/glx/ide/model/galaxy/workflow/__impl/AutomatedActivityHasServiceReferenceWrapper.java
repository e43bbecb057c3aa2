/*
 * Puts a typed, connection-bound face on AutomatedActivityHasServiceReferenceImpl. Each public
 * method unwraps its arguments, forwards them with the stored connection, and wraps any returned
 * element before giving it back. When the wrapper was built with synchronize set, reads run under
 * the synchronization manager's read lock and writes run inside a block synchronized on its
 * prohibit-write object; otherwise both run unguarded. Every call first asserts that the
 * connection is alive and then attaches it if required, and any JmiException has its arguments
 * wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.AutomatedActivity;
import com.sap.glx.ide.model.galaxy.workflow.AutomatedActivityHasServiceReference;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for the association between ServiceReference (end 0) and AutomatedActivities (end 1). Each call is
 * forwarded to AutomatedActivityHasServiceReferenceImpl with the connection.
 */
public class AutomatedActivityHasServiceReferenceWrapper extends RefAssociationWrapperImpl<AutomatedActivityHasServiceReference> implements AutomatedActivityHasServiceReference, Partitionable {

	/**
	 * Hands conn, the implementation and the synchronize flag to the superclass; the methods below
	 * use the connection, synchronize and synchronizationManager members they inherit from it.
	 */
	public AutomatedActivityHasServiceReferenceWrapper(CoreConnection conn, AutomatedActivityHasServiceReferenceImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts the wrapped object back to the implementation type that the constructor takes, so the
	 * methods can reach its connection-taking operations.
	 */
	private AutomatedActivityHasServiceReferenceImpl getCastWrappedObject() {

		return (AutomatedActivityHasServiceReferenceImpl) getWrappedObject();
	}

	public AutomatedActivityHasServiceReference unwrap() {

		return (AutomatedActivityHasServiceReference) getWrappedObject();
	}

	public boolean exists(ServiceReference _ServiceReference, AutomatedActivity _AutomatedActivities) throws JmiException {

		try {

			// With synchronize set, the read lock is held across the liveness check, the attach
			// and the lookup, and the finally block releases it even when one of them throws.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ServiceReference), (RefBaseObject) unwrapArg(_AutomatedActivities));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			// Reached only when synchronize is false, because the locked branch always returns or
			// throws.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ServiceReference), (RefBaseObject) unwrapArg(_AutomatedActivities));
		} catch (JmiException ex) {

			// Passes the exception through wrapJmiExceptionArgs and then rethrows the same
			// instance, so a failure in either branch, including the liveness check, leaves the
			// method the same way.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public ServiceReference getServiceReference(AutomatedActivity _AutomatedActivities) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The result is wrapped before the cast to ServiceReference; exists returns a
					// plain boolean and needs no wrapping.
					return (ServiceReference) wrapResult(getCastWrappedObject().getServiceReference(connection, (RefBaseObject) unwrapArg(_AutomatedActivities)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (ServiceReference) wrapResult(getCastWrappedObject().getServiceReference(connection, (RefBaseObject) unwrapArg(_AutomatedActivities)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<AutomatedActivity> getAutomatedActivities(ServiceReference _ServiceReference) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The whole collection from the implementation goes through wrapResult and is
					// returned under a raw Collection cast.
					return (Collection) wrapResult(getCastWrappedObject().getAutomatedActivities(connection, (RefBaseObject) unwrapArg(_ServiceReference)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getAutomatedActivities(connection, (RefBaseObject) unwrapArg(_ServiceReference)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(ServiceReference _ServiceReference, AutomatedActivity _AutomatedActivities) throws JmiException {

		try {

			// Writes invert the test: without synchronize they run directly, and with it they run
			// inside a monitor on the prohibit-write object instead of under the read lock.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ServiceReference), (RefBaseObject) unwrapArg(_AutomatedActivities));
			}

			// The monitor is released when the block exits, whether by a return or by a thrown
			// JmiException.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ServiceReference), (RefBaseObject) unwrapArg(_AutomatedActivities));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(ServiceReference _ServiceReference, AutomatedActivity _AutomatedActivities) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				// The boolean from the implementation's refRemoveLink is returned unchanged.
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ServiceReference), (RefBaseObject) unwrapArg(_AutomatedActivities));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ServiceReference), (RefBaseObject) unwrapArg(_AutomatedActivities));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<AutomatedActivityHasServiceReference> get___JmiInterface() {

		return AutomatedActivityHasServiceReference.class;
	}

	/**
	 * Returns fixed two-line text, with the Java type on the first line and the MOF type on the
	 * second.
	 */
	protected String metaObjectToString() {

		return "com.sap.glx.ide.model.galaxy.workflow.AutomatedActivityHasServiceReference (Java Type)\n" + 
				"Galaxy.Workflow.AutomatedActivityHasServiceReference (MOF Type)";
	}
}
