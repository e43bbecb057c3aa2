/*
 * Gives a connection-bound view of the association between expressions and their steps by
 * delegating every call to a wrapped ExpressionHasStepsImpl. Each public operation follows one
 * sequence. When synchronize is set, queries hold the synchronization manager's read lock and
 * updates run inside a monitor on its prohibit-write object. Then the connection is asserted alive
 * and attached, object arguments go through unwrapArg, the implementation is called with the
 * current connection, and object results go through wrapResult. A JmiException from any of these
 * steps is handed to wrapJmiExceptionArgs and the same instance is rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionHasSteps;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;

/**
 * Navigation works both ways: getSteps returns a List for one expression, and getExpression
 * returns a single Expression for one step. add, remove and exists take the step first and the
 * expression second.
 */
public class ExpressionHasStepsWrapper extends RefAssociationWrapperImpl<ExpressionHasSteps> implements ExpressionHasSteps, Partitionable {


	/**
	 * The synchronize flag given here is what each method below tests to choose between its locked
	 * and unlocked branch.
	 */
	public ExpressionHasStepsWrapper(CoreConnection conn, ExpressionHasStepsImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * The cast exposes the implementation's signatures, which take the connection and
	 * RefBaseObject arguments explicitly, as every delegated call below needs.
	 */
	private ExpressionHasStepsImpl getCastWrappedObject() {
		return (ExpressionHasStepsImpl)getWrappedObject();
	}

	/**
	 * Returns the same wrapped object as getCastWrappedObject, but typed as the public interface
	 * instead of the implementation class.
	 */
	public ExpressionHasSteps unwrap() {
		return (ExpressionHasSteps)getWrappedObject();
	}


	/**
	 * The expression is unwrapped before the lookup, and the returned list goes through wrapResult
	 * before the cast to List.
	 */
	public java.util.List getSteps(com.sap.glx.ide.model.galaxy.rule.Expression _Expression) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    // Queries take only the read lock; the finally below releases it even when the
   			    // connection checks or the lookup throw.
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.List)wrapResult(
						getCastWrappedObject().getSteps(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression))  // $JL-MULTI_THREAD$
					);
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List)wrapResult(
					getCastWrappedObject().getSteps(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression))  // $JL-MULTI_THREAD$
				);
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			// No exception translation happens here: after wrapJmiExceptionArgs processes the
			// exception, the same instance is rethrown, so callers see the original JmiException
			// subtype.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reverse of getSteps: given a step, returns its expression, with the same lock, unwrap and
	 * wrap handling.
	 */
	public com.sap.glx.ide.model.galaxy.rule.Expression getExpression(com.sap.glx.ide.model.galaxy.rule.Step _Steps) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.rule.Expression)wrapResult(
						getCastWrappedObject().getExpression(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps))  // $JL-MULTI_THREAD$
					);
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.rule.Expression)wrapResult(
					getCastWrappedObject().getExpression(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps))  // $JL-MULTI_THREAD$
				);
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The boolean result comes straight from the implementation without wrapping.
	 */
	public boolean add(com.sap.glx.ide.model.galaxy.rule.Step _Steps, com.sap.glx.ide.model.galaxy.rule.Expression _Expression) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
			    // Updates do not use the read lock but synchronize on the prohibit-write object,
			    // so two synchronized updates that share this object cannot run at the same time.
			    synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
			        assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression));  // $JL-MULTI_THREAD$
			    }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Mirror of add, with the same argument order and locking; the implementation's boolean is
	 * returned unchanged.
	 */
	public boolean remove(com.sap.glx.ide.model.galaxy.rule.Step _Steps, com.sap.glx.ide.model.galaxy.rule.Expression _Expression) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
			    synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
			        assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression));  // $JL-MULTI_THREAD$
			    }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Checks a single (step, expression) pair. Unlike add and remove, it is handled as a query and
	 * uses the read lock rather than the prohibit-write monitor.
	 */
	public boolean exists(com.sap.glx.ide.model.galaxy.rule.Step _Steps, com.sap.glx.ide.model.galaxy.rule.Expression _Expression) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression));  // $JL-MULTI_THREAD$
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Steps), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Expression));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}



	/**
	 * Reports ExpressionHasSteps as the JMI interface this wrapper stands for.
	 */
	public Class<ExpressionHasSteps> get___JmiInterface() {
		return ExpressionHasSteps.class;
	}
	/**
	 * Joins two literals into a two-line text: the Java interface name, then the MOF type name.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.ExpressionHasSteps (Java Type)" +
		"\nGalaxy.Rule.ExpressionHasSteps (MOF Type)";
	}
	
}
