/*
 * Exposes the Qname–References association through the typed ReferenceHasQname interface for one
 * CoreConnection, and runs each call on the wrapped ReferenceHasQnameImpl. Every operation first
 * asserts that the connection is alive, then attaches it if needed and unwraps its arguments;
 * reads also pass the result through wrapResult. When synchronize is set, exists, getQname and
 * getReferences hold the synchronization manager's read lock, while add and remove hold the
 * monitor of its prohibit-write object instead. A JmiException from any step is passed to
 * wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Reference;
import com.sap.glx.ide.model.galaxy.rule.ReferenceHasQname;
import com.sap.tc.esmp.mm.xsd1.key.Qname;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for the association between Qname (end 0) and References (end 1). Each call is
 * forwarded to ReferenceHasQnameImpl with the connection.
 */
public class ReferenceHasQnameWrapper extends RefAssociationWrapperImpl<ReferenceHasQname> implements ReferenceHasQname, Partitionable {

	public ReferenceHasQnameWrapper(CoreConnection conn, ReferenceHasQnameImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Narrows the inherited wrapped object to the impl type so that its connection-taking methods
	 * can be called. It throws ClassCastException if the wrapped object is of any other type.
	 */
	private ReferenceHasQnameImpl getCastWrappedObject() {

		return (ReferenceHasQnameImpl) getWrappedObject();
	}

	public ReferenceHasQname unwrap() {

		return (ReferenceHasQname) getWrappedObject();
	}

	public boolean exists(Qname _Qname, Reference _References) throws JmiException {

		try {

			// With synchronize off, the lock is skipped and control falls through to the unlocked
			// copy of the same steps below.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					// The liveness check runs before attaching, so a call it rejects stops here
					// without attaching the connection.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Qname), (RefBaseObject) unwrapArg(_References));
				} finally {

					// Released in finally so that the read lock is given back whether the delegate
					// returns or throws.
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Qname), (RefBaseObject) unwrapArg(_References));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Qname getQname(Reference _References) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The impl returns a plain RefBaseObject, which goes through wrapResult and is
					// then cast to Qname.
					return (Qname) wrapResult(getCastWrappedObject().getQname(connection, (RefBaseObject) unwrapArg(_References)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Qname) wrapResult(getCastWrappedObject().getQname(connection, (RefBaseObject) unwrapArg(_References)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<Reference> getReferences(Qname _Qname) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The raw Collection cast makes the wrapped result a Collection<Reference>
					// without a check, so element types are not verified here.
					return (Collection) wrapResult(getCastWrappedObject().getReferences(connection, (RefBaseObject) unwrapArg(_Qname)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getReferences(connection, (RefBaseObject) unwrapArg(_Qname)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(Qname _Qname, Reference _References) throws JmiException {

		try {

			// Writes test the flag the other way round from reads: the unsynchronized path returns
			// early and the locked path follows.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Qname), (RefBaseObject) unwrapArg(_References));
			}

			// The Java monitor on the prohibit-write object is released automatically when the
			// return inside the block completes or an exception leaves it.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Qname), (RefBaseObject) unwrapArg(_References));
			}
		} catch (JmiException ex) {

			// The exception is adjusted in place and the same instance is rethrown, so callers
			// still catch it as a JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(Qname _Qname, Reference _References) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Qname), (RefBaseObject) unwrapArg(_References));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Qname), (RefBaseObject) unwrapArg(_References));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<ReferenceHasQname> get___JmiInterface() {

		return ReferenceHasQname.class;
	}

	protected String metaObjectToString() {

		return "com.sap.glx.ide.model.galaxy.rule.ReferenceHasQname (Java Type)\n" + 
				"Galaxy.Rule.ReferenceHasQname (MOF Type)";
	}
}
