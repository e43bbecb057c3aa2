/*
 * Wraps the association linking a rule Expression to a MultiInstanceLoopCharacteristics,
 * forwarding each query and update to MiloopCharacteristicsContainsExpressionImpl together with
 * the inherited connection. Before delegating, each of these checks the connection is alive,
 * attaches it if required, and unwraps both arguments to RefBaseObject. Reads (exists and the two
 * getters) hold the synchronization manager's read lock when synchronize is set, and writes (add,
 * remove) hold the monitor of its prohibit-write object instead. A JmiException is passed to
 * wrapJmiExceptionArgs and rethrown as the same instance.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MiloopCharacteristicsContainsExpressionWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression> implements com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression, com.sap.tc.moin.repository.Partitionable {


	/**
	 * The constructor is typed to take only the Impl class, which is what lets
	 * getCastWrappedObject cast without checking; conn and synchronize go straight to the base
	 * class.
	 */
	public MiloopCharacteristicsContainsExpressionWrapper(CoreConnection conn, MiloopCharacteristicsContainsExpressionImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Gives the Impl view of the wrapped object so that the overloads taking the connection as
	 * their first argument are reachable.
	 */
	private MiloopCharacteristicsContainsExpressionImpl getCastWrappedObject() {
		return (MiloopCharacteristicsContainsExpressionImpl) getWrappedObject();
	}

	/**
	 * Returns the wrapped object without wrapping, locking or checking the connection.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression unwrap() {
		return (com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression) getWrappedObject();
	}

	/**
	 * Both arguments must unwrap to RefBaseObject, or the cast throws ClassCastException outside
	 * the JmiException handling; the boolean is returned without wrapResult.
	 */
	public boolean exists(com.sap.glx.ide.model.galaxy.rule.Expression Expression, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException {
		try {
			if (synchronize) {
				// Acquired before the liveness check so that check, attach and query all happen
				// under the lock; the finally below releases it on every exit, including a throw.
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(Expression), (RefBaseObject) unwrapArg(MiLoopCharacteristics));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			// Only the unsynchronized case reaches this point, since the locked branch returns or
			// throws.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(Expression), (RefBaseObject) unwrapArg(MiLoopCharacteristics));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Finds the Expression linked to the given loop characteristics; the Impl's result goes
	 * through wrapResult and is then cast to the rule Expression type, failing with
	 * ClassCastException on any other type.
	 */
	public com.sap.glx.ide.model.galaxy.rule.Expression getExpression(com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.rule.Expression) wrapResult(getCastWrappedObject().getExpression(connection, (RefBaseObject) unwrapArg(MiLoopCharacteristics)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.rule.Expression) wrapResult(getCastWrappedObject().getExpression(connection, (RefBaseObject) unwrapArg(MiLoopCharacteristics)));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Opposite direction of getExpression: from an Expression to its
	 * MultiInstanceLoopCharacteristics, under the same lock and wrapping rules.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics getMiLoopCharacteristics(com.sap.glx.ide.model.galaxy.rule.Expression Expression) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics) wrapResult(getCastWrappedObject().getMiLoopCharacteristics(connection, (RefBaseObject) unwrapArg(Expression)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics) wrapResult(getCastWrappedObject().getMiLoopCharacteristics(connection, (RefBaseObject) unwrapArg(Expression)));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * For writes the unsynchronized case is tested first; the synchronized case locks the
	 * prohibit-write object's monitor, not the read lock the queries acquire.
	 */
	public boolean add(com.sap.glx.ide.model.galaxy.rule.Expression Expression, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException {
		try {
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(Expression), (RefBaseObject) unwrapArg(MiLoopCharacteristics));
			}
			// Leaving this block by return or exception releases the monitor, so no explicit
			// release is required.
			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(Expression), (RefBaseObject) unwrapArg(MiLoopCharacteristics));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Removes the link under the same rules as add, returning the Impl's boolean unchanged.
	 */
	public boolean remove(com.sap.glx.ide.model.galaxy.rule.Expression Expression, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException {
		try {
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(Expression), (RefBaseObject) unwrapArg(MiLoopCharacteristics));
			}
			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(Expression), (RefBaseObject) unwrapArg(MiLoopCharacteristics));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the same interface that is passed as the type parameter to
	 * RefAssociationWrapperImpl.
	 */
	public Class<MiloopCharacteristicsContainsExpression> get___JmiInterface() {
		return com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression.class;
	}

	/**
	 * First line is the Java interface name, second the MOF type name after a newline; the MOF
	 * spelling uses MILoop with different capitals.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression (Java Type)\n" + "Galaxy.Workflow.MILoopCharacteristicsContainsExpression (MOF Type)";
	}

}
