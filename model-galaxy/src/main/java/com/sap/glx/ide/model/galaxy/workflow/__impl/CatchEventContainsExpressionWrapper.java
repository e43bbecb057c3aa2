/*
 * Exposes the Expression–CatchEvent association through its typed interface. Each method unwraps
 * its arguments, calls CatchEventContainsExpressionImpl with the held connection and wraps any
 * result back. Every operation first checks that the connection is alive and then attaches it if
 * required, in that order, before delegating. When synchronize is set, queries hold the
 * synchronization manager's read lock, while add and remove hold the monitor of its prohibit-write
 * object. Otherwise the same steps run unlocked. A JmiException has its arguments wrapped and is
 * rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.CatchEventContainsExpression;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper for the association between Expression (end 0) and CatchEvent (end 1). Each call is
 * forwarded to CatchEventContainsExpressionImpl with the connection.
 */
public class CatchEventContainsExpressionWrapper extends RefAssociationWrapperImpl<CatchEventContainsExpression> implements CatchEventContainsExpression, Partitionable {

	public CatchEventContainsExpressionWrapper(CoreConnection conn, CatchEventContainsExpressionImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts back to the concrete Impl so that its connection-taking methods, which the interface
	 * type lacks, can be called.
	 */
	private CatchEventContainsExpressionImpl getCastWrappedObject() {

		return (CatchEventContainsExpressionImpl) getWrappedObject();
	}

	public CatchEventContainsExpression unwrap() {

		return (CatchEventContainsExpression) getWrappedObject();
	}

	public boolean exists(Expression _Expression, CatchEvent _CatchEvent) throws JmiException {

		try {

			// This branch returns from inside the lock, so the unlocked code below runs only when
			// synchronize is false.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_CatchEvent));
				} finally {

					// Released in finally so that the read lock is dropped even when the liveness
					// check, the attach or the delegated call throws.
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_CatchEvent));
		} catch (JmiException ex) {

			// The exception's arguments are adjusted in place and the same JmiException object is
			// then rethrown to the caller.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Expression getExpression(CatchEvent _CatchEvent) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The Impl returns a raw RefBaseObject, which passes through wrapResult before
					// the cast, so the caller receives the wrapped form rather than the repository
					// object.
					return (Expression) wrapResult(getCastWrappedObject().getExpression(connection, (RefBaseObject) unwrapArg(_CatchEvent)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Expression) wrapResult(getCastWrappedObject().getExpression(connection, (RefBaseObject) unwrapArg(_CatchEvent)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public CatchEvent getCatchEvent(Expression _Expression) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// Follows the same read-locked path as getExpression, but the Impl resolves
					// the CatchEvent as the composite owner of the Expression.
					return (CatchEvent) wrapResult(getCastWrappedObject().getCatchEvent(connection, (RefBaseObject) unwrapArg(_Expression)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (CatchEvent) wrapResult(getCastWrappedObject().getCatchEvent(connection, (RefBaseObject) unwrapArg(_Expression)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(Expression _Expression, CatchEvent _CatchEvent) throws JmiException {

		try {

			// Writes test the flag the other way round: the unlocked path comes first and returns,
			// and the block below runs only when synchronize is true.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_CatchEvent));
			}

			// Writes lock on the prohibit-write object's monitor instead of taking the read lock,
			// so writers that get the same object from the manager are serialized.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_CatchEvent));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(Expression _Expression, CatchEvent _CatchEvent) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_CatchEvent));
			}

			// Mirrors add, with the Impl calling refRemoveLink instead of refAddLink.
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_CatchEvent));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<CatchEventContainsExpression> get___JmiInterface() {

		return CatchEventContainsExpression.class;
	}

	protected String metaObjectToString() {

		// Returns two lines separated by a newline: the Java interface name first, then the MOF
		// type name.
		return "com.sap.glx.ide.model.galaxy.workflow.CatchEventContainsExpression (Java Type)\n" + 
				"Galaxy.Workflow.CatchEventContainsExpression (MOF Type)";
	}
}
