/*
 * Gives typed access to the XsdFeature–References association for one CoreConnection by delegating
 * to the wrapped ReferencePointToXsdFeatureImpl. Each method checks that the connection is alive,
 * attaches it if required, unwraps the typed arguments and calls the impl with the stored
 * connection. Read results go through wrapResult before the cast to the interface type. With
 * synchronize set, the three queries run under the manager's read lock and add and remove run
 * under the prohibit-write monitor. Any JmiException is handed to wrapJmiExceptionArgs and
 * rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Reference;
import com.sap.glx.ide.model.galaxy.rule.ReferencePointToXsdFeature;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for the association between XsdFeature (end 0) and References (end 1). Each call is
 * forwarded to ReferencePointToXsdFeatureImpl with the connection.
 */
public class ReferencePointToXsdFeatureWrapper extends RefAssociationWrapperImpl<ReferencePointToXsdFeature> implements ReferencePointToXsdFeature, Partitionable {

	public ReferencePointToXsdFeatureWrapper(CoreConnection conn, ReferencePointToXsdFeatureImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts the inherited wrapped object back to the impl class. Any other type there would throw
	 * ClassCastException.
	 */
	private ReferencePointToXsdFeatureImpl getCastWrappedObject() {

		return (ReferencePointToXsdFeatureImpl) getWrappedObject();
	}

	/**
	 * Returns the same wrapped object, cast to the association interface rather than to the impl
	 * class.
	 */
	public ReferencePointToXsdFeature unwrap() {

		return (ReferencePointToXsdFeature) getWrappedObject();
	}

	public boolean exists(XsdFeature _XsdFeature, Reference _References) throws JmiException {

		try {

			// The locked and unlocked branches repeat the same three steps; only the read lock
			// around them differs.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					// Checked first so that a connection rejected here is never attached.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_References));
				} finally {

					// The finally block returns the read lock on both normal return and exception.
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_References));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public XsdFeature getXsdFeature(Reference _References) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The impl's RefBaseObject result is wrapped and cast to XsdFeature.
					return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection, (RefBaseObject) unwrapArg(_References)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (XsdFeature) wrapResult(getCastWrappedObject().getXsdFeature(connection, (RefBaseObject) unwrapArg(_References)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<Reference> getReferences(XsdFeature _XsdFeature) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The wrapped result reaches the caller as Collection<Reference> through a raw
					// cast, so its element types are not checked here.
					return (Collection) wrapResult(getCastWrappedObject().getReferences(connection, (RefBaseObject) unwrapArg(_XsdFeature)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getReferences(connection, (RefBaseObject) unwrapArg(_XsdFeature)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(XsdFeature _XsdFeature, Reference _References) throws JmiException {

		try {

			// Without synchronize, the write runs at once with no monitor held.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_References));
			}

			// Holding this monitor keeps other code that synchronizes on the same object out for
			// the whole check, attach and write; the monitor is released on return or throw.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_References));
			}
		} catch (JmiException ex) {

			// Only the exception's arguments are adjusted; the same exception object is rethrown.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(XsdFeature _XsdFeature, Reference _References) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_References));
			}

			// Remove follows the same monitor discipline as add.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_XsdFeature), (RefBaseObject) unwrapArg(_References));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<ReferencePointToXsdFeature> get___JmiInterface() {

		return ReferencePointToXsdFeature.class;
	}

	protected String metaObjectToString() {

		return "com.sap.glx.ide.model.galaxy.rule.ReferencePointToXsdFeature (Java Type)\n" + 
				"Galaxy.Rule.ReferencePointToXsdFeature (MOF Type)";
	}
}
