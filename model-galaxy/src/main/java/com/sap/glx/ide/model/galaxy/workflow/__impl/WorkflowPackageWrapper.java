/*
 * Gives callers the Workflow package's class proxies and association objects by forwarding each
 * getter to a wrapped WorkflowPackageImpl. Every accessor follows the same path. When the
 * inherited synchronize flag is set, it takes a read lock from the inherited
 * synchronizationManager. It then checks that the connection is alive, attaches it if required,
 * asks the wrapped package for the object with the inherited connection, and passes the result
 * through wrapResult before casting it to the declared return type. The lock is released in a
 * finally block before any exception handler runs, and a JmiException is handed to
 * wrapJmiExceptionArgs and then rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ActivityContainsEventDefinitions;
import com.sap.glx.ide.model.galaxy.workflow.ActivityHasBoundaryEvent;
import com.sap.glx.ide.model.galaxy.workflow.ActivityHasOperation;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnectorHasAnnotation;
import com.sap.glx.ide.model.galaxy.workflow.AutomatedActivityHasServiceReference;
import com.sap.glx.ide.model.galaxy.workflow.CatchEventContainsExpression;
import com.sap.glx.ide.model.galaxy.workflow.CatchEventHasTrigger;
import com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsMessageFlowConnectors;
import com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsPools;
import com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnectorContainsExpression;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasDataObject;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasMappableObject;
import com.sap.glx.ide.model.galaxy.workflow.DataContainerReferencesXsdElementDeclaration;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScopeContainsLoopCharcateristics;
import com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinitionHasWsdlfault;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinitionHasParameter;
import com.sap.glx.ide.model.galaxy.workflow.InputMappingOfMappableObject;
import com.sap.glx.ide.model.galaxy.workflow.LaneHasScopeObjects;
import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionContainsErrorEventDefinitions;
import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionHasOperation;
import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo;
import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression;
import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo;
import com.sap.glx.ide.model.galaxy.workflow.OutputMappingOfMappableObject;
import com.sap.glx.ide.model.galaxy.workflow.ScopeContainsScopeObjects;
import com.sap.glx.ide.model.galaxy.workflow.ScopeHasInsideOutServiceInterface;
import com.sap.glx.ide.model.galaxy.workflow.ScopeHasOutsideInServiceInterfaces;
import com.sap.glx.ide.model.galaxy.workflow.ScopeReferenceHasScope;
import com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingConnectors;
import com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingMessageFlowConnectors;
import com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingConnectors;
import com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingMessageFlowConnectors;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEventHasResult;
import com.sap.glx.ide.model.galaxy.workflow.ViewContainsMapping;
import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Binds the generic wrapper base to WorkflowPackageImpl, which is why getWrappedObject is cast to
 * that type below. The class declares no fields of its own; every accessor reads the connection,
 * synchronize and synchronizationManager fields it inherits.
 */
public class WorkflowPackageWrapper extends
		RefPackageWrapperImpl<WorkflowPackageImpl> implements WorkflowPackage,
		Partitionable {

	/**
	 * Hands the connection, the wrapped implementation and the synchronize choice straight to the
	 * superclass constructor and sets nothing else, so all state the accessors read lives in the
	 * base class.
	 */
	public WorkflowPackageWrapper(CoreConnection connection,
			WorkflowPackageImpl baseObject, boolean synchronize) {
		super(connection, baseObject, synchronize);
	}

	/**
	 * Private helper used by every accessor below. The cast succeeds only while the object held by
	 * the base class is a WorkflowPackageImpl; otherwise it throws ClassCastException before any
	 * delegation happens, and that exception is not a JmiException, so the accessors' handlers let
	 * it through.
	 */
	private WorkflowPackageImpl getCastWrappedObject() {
		return (WorkflowPackageImpl) getWrappedObject();
	}

	/**
	 * Performs the same cast as getCastWrappedObject but is public, so callers can reach the
	 * implementation directly. Calls made on the returned object do not pass through this wrapper,
	 * so none of its locking, liveness check, attachment or exception handling applies to them.
	 */
	public WorkflowPackageImpl unwrap() {
		return (WorkflowPackageImpl) getWrappedObject();
	}

	/**
	 * Template for every accessor that follows. The branch on synchronize only decides whether a
	 * read lock surrounds the work. Both branches run the liveness check, the attachment and the
	 * delegation in the same order and return the cast result of wrapResult.
	 */
	public RefClass getActivity() {
		try {
			if (synchronize) {
				// The lock is taken outside the inner try on purpose: the finally block then
				// releases only a lock that was actually acquired, and if acquireReadLock itself
				// throws there is nothing to release.
				synchronizationManager.acquireReadLock();
				try {
					// Runs before the wrapped package is queried, so a connection that fails this
					// check is reported here and the delegate call never starts.
					assertConnectionAlive();
					// Sits after the liveness check and before the delegate call, so the delegate
					// runs only once both connection steps have returned normally.
					attachConnectionIfRequired();
					// The wrapped package receives the connection explicitly. Its raw result goes
					// through wrapResult and is then cast; a result that is not a RefClass raises
					// ClassCastException, which the JmiException handler below does not catch.
					return (RefClass) wrapResult(getCastWrappedObject()
							.getActivity(connection));
				} finally {
					// Runs on every exit from the inner try, including the normal return, so the
					// read lock is never held after this method ends; it also runs before the
					// catch clause below sees any exception.
					synchronizationManager.releaseReadLock();
				}
			} else {
				// Unsynchronized path taken when synchronize is false. The same check, attachment
				// and delegation run with no lock at all, so nothing here guards against
				// concurrent use of the wrapped package.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getActivity(connection));
			}
		} catch (JmiException ex) {
			// Only JmiException is intercepted; any other runtime exception propagates untouched.
			// Trace: with synchronize true and assertConnectionAlive throwing a JmiException, the
			// finally first releases the read lock, and only then does this line pass the
			// exception to wrapJmiExceptionArgs.
			wrapJmiExceptionArgs(ex);
			// Rethrows the very same object after wrapJmiExceptionArgs has been applied to it, so
			// callers still catch a JmiException of its original runtime class.
			throw ex;
		}
	}

	/**
	 * Follows the getActivity pattern, forwarding to getMessageFlowObject(connection) on the
	 * wrapped package and returning wrapResult's output cast to RefClass.
	 */
	public RefClass getMessageFlowObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getMessageFlowObject(connection));
				} finally {
					// Releasing in finally keeps the lock balanced even when the delegate or
					// wrapResult throws, so one failed call cannot leave the read lock held for
					// later writers.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getMessageFlowObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same locked or unlocked delegation, here to getMappableObject(connection); the RefClass cast
	 * is applied to what wrapResult returns, not to the implementation's raw value.
	 */
	public RefClass getMappableObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getMappableObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getMappableObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getEvent(connection). With synchronize false the call order is
	 * assertConnectionAlive, attachConnectionIfRequired, delegate, wrapResult, cast; with it true
	 * the same sequence sits between acquireReadLock and releaseReadLock.
	 */
	public RefClass getEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getHumanActivity(connection) under the shared pattern; a JmiException from any
	 * of the steps reaches the caller only after wrapJmiExceptionArgs has been applied.
	 */
	public RefClass getHumanActivity() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getHumanActivity(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getHumanActivity(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getAutomatedActivity(connection). Because the JmiException handler wraps both
	 * branches, the exception treatment is identical whether or not the read lock was taken.
	 */
	public RefClass getAutomatedActivity() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getAutomatedActivity(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getAutomatedActivity(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getGateway(connection) after the connection checks, cast to RefClass;
	 * only the line wrapping differs from the other accessors, not the logic.
	 */
	public RefClass getGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getGateway(
						connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getStartEvent(connection). If attachConnectionIfRequired throws a JmiException
	 * while the lock is held, the finally releases the lock, then wrapJmiExceptionArgs runs, then
	 * the exception is rethrown.
	 */
	public RefClass getStartEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getStartEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getStartEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getEndEvent(connection) on the wrapped package; the liveness check always
	 * precedes attachment, so attachment is never attempted once the connection has failed the
	 * check.
	 */
	public RefClass getEndEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getEndEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getEndEvent(
						connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getConvergingGateway(connection) with the usual read-lock, check, attach and
	 * wrap sequence.
	 */
	public RefClass getConvergingGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getConvergingGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getConvergingGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult applied to getDivergingGateway(connection), cast to RefClass; a
	 * JmiException from the delegate is handed to wrapJmiExceptionArgs and rethrown unchanged in
	 * type.
	 */
	public RefClass getDivergingGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getDivergingGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getDivergingGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getParallelJoinGateway(connection). Under synchronization the read lock is held
	 * across wrapResult as well as the delegate, so both run inside the guarded section.
	 */
	public RefClass getParallelJoinGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getParallelJoinGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getParallelJoinGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getUncontrolledJoinGateway(connection) following the same template; no caching
	 * happens here, so each call queries the wrapped package again.
	 */
	public RefClass getUncontrolledJoinGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getUncontrolledJoinGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getUncontrolledJoinGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getSequenceConnector(connection) through wrapResult and a RefClass
	 * cast, inside the read lock when synchronize is set.
	 */
	public RefClass getSequenceConnector() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getSequenceConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getSequenceConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getIntermediateCatchEvent(connection); the two branches duplicate the steps
	 * rather than sharing a helper, so any change to the sequence must be made in both.
	 */
	public RefClass getIntermediateCatchEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getIntermediateCatchEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getIntermediateCatchEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getConditionalSequenceConnector(connection) using the shared lock and exception
	 * handling.
	 */
	public RefClass getConditionalSequenceConnector() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getConditionalSequenceConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getConditionalSequenceConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getLane(connection). Trace with synchronize true: acquireReadLock,
	 * assertConnectionAlive, attachConnectionIfRequired, getLane, wrapResult, cast, then
	 * releaseReadLock in finally before the value leaves the method.
	 */
	public RefClass getLane() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getLane(
							connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getLane(
						connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult of getPool(connection) cast to RefClass, following the same
	 * check-before-delegate order.
	 */
	public RefClass getPool() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getPool(
							connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getPool(
						connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getInclusiveDataSplitGateway(connection) with the standard read-lock guard and
	 * JmiException treatment.
	 */
	public RefClass getInclusiveDataSplitGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getInclusiveDataSplitGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getInclusiveDataSplitGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getInclusiveJoinGateway(connection); the unlocked branch is reached whenever
	 * the inherited synchronize field is false at call time.
	 */
	public RefClass getInclusiveJoinGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getInclusiveJoinGateway(connection));
				} finally {
					// The release sits in a finally so the lock count returns to its prior state
					// on every path, normal or exceptional.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getInclusiveJoinGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getScopeObject(connection), wrapped and cast to RefClass after the
	 * connection checks pass.
	 */
	public RefClass getScopeObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getScopeObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getScopeObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getAnnotation(connection) under the shared template; exceptions other than
	 * JmiException skip wrapJmiExceptionArgs entirely.
	 */
	public RefClass getAnnotation() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getAnnotation(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getAnnotation(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getDataObject(connection); the connection argument is the inherited field, the
	 * same one the liveness check and attachment step operate on.
	 */
	public RefClass getDataObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getDataObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getDataObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getCollaboration(connection) with the usual lock, check, attach, wrap and cast
	 * steps.
	 */
	public RefClass getCollaboration() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getCollaboration(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getCollaboration(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult of getParallelSplitGateway(connection) cast to RefClass, guarded by the
	 * read lock only when synchronize is set.
	 */
	public RefClass getParallelSplitGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getParallelSplitGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getParallelSplitGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getExclusiveDataSplitGateway(connection) under the shared pattern.
	 */
	public RefClass getExclusiveDataSplitGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getExclusiveDataSplitGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getExclusiveDataSplitGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getExclusiveEventSplitGateway(connection); a JmiException is rethrown as the
	 * same object after wrapJmiExceptionArgs.
	 */
	public RefClass getExclusiveEventSplitGateway() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getExclusiveEventSplitGateway(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getExclusiveEventSplitGateway(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getMessageFlowConnector(connection) after the liveness check and
	 * attachment.
	 */
	public RefClass getMessageFlowConnector() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getMessageFlowConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getMessageFlowConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getPoolReference(connection) using the same locked or unlocked sequence.
	 */
	public RefClass getPoolReference() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getPoolReference(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getPoolReference(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getScope(connection); the same wrapped package instance, obtained through
	 * getCastWrappedObject, serves every accessor in this wrapper.
	 */
	public RefClass getScope() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getScope(
						connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult of getDataContainer(connection), cast to RefClass, inside the read lock
	 * when synchronization is on.
	 */
	public RefClass getDataContainer() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getDataContainer(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getDataContainer(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getProcessRole(connection) with the shared check-attach-delegate order.
	 */
	public RefClass getProcessRole() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getProcessRole(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getProcessRole(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getTextVariable(connection) following the accessor template.
	 */
	public RefClass getTextVariable() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getTextVariable(connection));
				} finally {
					// Releasing here, before the outer catch, means wrapJmiExceptionArgs never
					// runs while this wrapper holds the read lock.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getTextVariable(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getView(connection) after the standard connection steps.
	 */
	public RefClass getView() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getView(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getView(
						connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getLaneProcessRole(connection) using the same locking and exception handling.
	 */
	public RefClass getLaneProcessRole() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getLaneProcessRole(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getLaneProcessRole(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getEventDefinition(connection); the result is passed through wrapResult before
	 * the RefClass cast.
	 */
	public RefClass getEventDefinition() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getEventDefinition(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getEventDefinition(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult of getErrorEventDefinition(connection) cast to RefClass, under the read
	 * lock when synchronize is set.
	 */
	public RefClass getErrorEventDefinition() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getErrorEventDefinition(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getErrorEventDefinition(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getBoundaryEvent(connection) with the shared template.
	 */
	public RefClass getBoundaryEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getBoundaryEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getBoundaryEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getMappingActivity(connection); when synchronize is false no lock is touched at
	 * all, not even released.
	 */
	public RefClass getMappingActivity() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getMappingActivity(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getMappingActivity(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getIntermediateThrowEvent(connection) after the liveness check and
	 * attachment.
	 */
	public RefClass getIntermediateThrowEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getIntermediateThrowEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getIntermediateThrowEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getMessageEventDefinition(connection) under the standard sequence.
	 */
	public RefClass getMessageEventDefinition() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getMessageEventDefinition(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getMessageEventDefinition(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getTimerEventDefinition(connection); a JmiException raised by wrapResult is
	 * treated the same way as one from the delegate, since both sit inside the outer try.
	 */
	public RefClass getTimerEventDefinition() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getTimerEventDefinition(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getTimerEventDefinition(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult of getCatchEvent(connection) cast to RefClass.
	 */
	public RefClass getCatchEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getCatchEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getCatchEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getThrowEvent(connection) using the shared lock, check and exception handling.
	 */
	public RefClass getThrowEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getThrowEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getThrowEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getScopeReference(connection) following the accessor template.
	 */
	public RefClass getScopeReference() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getScopeReference(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getScopeReference(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getAnnotationConnector(connection) after the connection checks.
	 */
	public RefClass getAnnotationConnector() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getAnnotationConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getAnnotationConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getDataConnector(connection) under the standard read-lock guard.
	 */
	public RefClass getDataConnector() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getDataConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getDataConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getEmbeddedScope(connection); both branches return directly from inside the
	 * try, so no value is stored on the wrapper.
	 */
	public RefClass getEmbeddedScope() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getEmbeddedScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getEmbeddedScope(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns wrapResult of getLoopCharacteristics(connection) cast to RefClass.
	 */
	public RefClass getLoopCharacteristics() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getLoopCharacteristics(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getLoopCharacteristics(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getMultiInstanceLoopCharacteristics(connection) with the shared template.
	 */
	public RefClass getMultiInstanceLoopCharacteristics() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getMultiInstanceLoopCharacteristics(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getMultiInstanceLoopCharacteristics(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getArtificialLoopScope(connection) following the same check-before-delegate
	 * order.
	 */
	public RefClass getArtificialLoopScope() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getArtificialLoopScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getArtificialLoopScope(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the proxy from getCustomAttribute(connection), wrapped and cast to RefClass.
	 */
	public RefClass getCustomAttribute() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getCustomAttribute(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getCustomAttribute(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getCustomAction(connection); this is the last accessor typed as RefClass, and
	 * the ones after it return association interfaces.
	 */
	public RefClass getCustomAction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject()
							.getCustomAction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject()
						.getCustomAction(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * First of the association accessors. The flow is unchanged, but wrapResult's output is cast
	 * to SourceOfIncomingConnectors, so whatever wrapResult returns must implement that interface
	 * or a ClassCastException escapes uncaught.
	 */
	public SourceOfIncomingConnectors getSourceOfIncomingConnectors() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The cast applies to the wrapped value, not to the raw result of the wrapped
					// package, so the wrapped package's own return type does not decide whether
					// this cast succeeds.
					return (SourceOfIncomingConnectors) wrapResult(getCastWrappedObject()
							.getSourceOfIncomingConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (SourceOfIncomingConnectors) wrapResult(getCastWrappedObject()
						.getSourceOfIncomingConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getTargetOfOutgoingConnectors(connection) and casts the wrapped result to
	 * TargetOfOutgoingConnectors.
	 */
	public TargetOfOutgoingConnectors getTargetOfOutgoingConnectors() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (TargetOfOutgoingConnectors) wrapResult(getCastWrappedObject()
							.getTargetOfOutgoingConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (TargetOfOutgoingConnectors) wrapResult(getCastWrappedObject()
						.getTargetOfOutgoingConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getConditionalSequenceConnectorContainsExpression(connection),
	 * cast to that interface after wrapResult.
	 */
	public ConditionalSequenceConnectorContainsExpression getConditionalSequenceConnectorContainsExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ConditionalSequenceConnectorContainsExpression) wrapResult(getCastWrappedObject()
							.getConditionalSequenceConnectorContainsExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConditionalSequenceConnectorContainsExpression) wrapResult(getCastWrappedObject()
						.getConditionalSequenceConnectorContainsExpression(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getLaneHasScopeObjects(connection) with the shared lock and exception handling;
	 * the cast targets LaneHasScopeObjects.
	 */
	public LaneHasScopeObjects getLaneHasScopeObjects() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (LaneHasScopeObjects) wrapResult(getCastWrappedObject()
							.getLaneHasScopeObjects(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (LaneHasScopeObjects) wrapResult(getCastWrappedObject()
						.getLaneHasScopeObjects(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getScopeContainsScopeObjects(connection) and casts the wrapped value to
	 * ScopeContainsScopeObjects.
	 */
	public ScopeContainsScopeObjects getScopeContainsScopeObjects() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ScopeContainsScopeObjects) wrapResult(getCastWrappedObject()
							.getScopeContainsScopeObjects(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ScopeContainsScopeObjects) wrapResult(getCastWrappedObject()
						.getScopeContainsScopeObjects(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getInputMappingOfMappableObject(connection), cast to
	 * InputMappingOfMappableObject.
	 */
	public InputMappingOfMappableObject getInputMappingOfMappableObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (InputMappingOfMappableObject) wrapResult(getCastWrappedObject()
							.getInputMappingOfMappableObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (InputMappingOfMappableObject) wrapResult(getCastWrappedObject()
						.getInputMappingOfMappableObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getOutputMappingOfMappableObject(connection) under the same read-lock guard as
	 * the input-mapping accessor above.
	 */
	public OutputMappingOfMappableObject getOutputMappingOfMappableObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (OutputMappingOfMappableObject) wrapResult(getCastWrappedObject()
							.getOutputMappingOfMappableObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (OutputMappingOfMappableObject) wrapResult(getCastWrappedObject()
						.getOutputMappingOfMappableObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getDataContainerReferencesXsdElementDeclaration(connection) and casts the
	 * wrapped result to that association type.
	 */
	public DataContainerReferencesXsdElementDeclaration getDataContainerReferencesXsdElementDeclaration() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (DataContainerReferencesXsdElementDeclaration) wrapResult(getCastWrappedObject()
							.getDataContainerReferencesXsdElementDeclaration(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (DataContainerReferencesXsdElementDeclaration) wrapResult(getCastWrappedObject()
						.getDataContainerReferencesXsdElementDeclaration(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getCollaborationContainsPools(connection) after the liveness
	 * check and attachment.
	 */
	public CollaborationContainsPools getCollaborationContainsPools() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (CollaborationContainsPools) wrapResult(getCastWrappedObject()
							.getCollaborationContainsPools(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (CollaborationContainsPools) wrapResult(getCastWrappedObject()
						.getCollaborationContainsPools(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getCollaborationContainsMessageFlowConnectors(connection), casting the wrapped
	 * result to that interface.
	 */
	public CollaborationContainsMessageFlowConnectors getCollaborationContainsMessageFlowConnectors() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (CollaborationContainsMessageFlowConnectors) wrapResult(getCastWrappedObject()
							.getCollaborationContainsMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (CollaborationContainsMessageFlowConnectors) wrapResult(getCastWrappedObject()
						.getCollaborationContainsMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getSourceOfIncomingMessageFlowConnectors(connection) with the standard
	 * template.
	 */
	public SourceOfIncomingMessageFlowConnectors getSourceOfIncomingMessageFlowConnectors() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (SourceOfIncomingMessageFlowConnectors) wrapResult(getCastWrappedObject()
							.getSourceOfIncomingMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (SourceOfIncomingMessageFlowConnectors) wrapResult(getCastWrappedObject()
						.getSourceOfIncomingMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getTargetOfOutgoingMessageFlowConnectors(connection), cast to
	 * that type.
	 */
	public TargetOfOutgoingMessageFlowConnectors getTargetOfOutgoingMessageFlowConnectors() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (TargetOfOutgoingMessageFlowConnectors) wrapResult(getCastWrappedObject()
							.getTargetOfOutgoingMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (TargetOfOutgoingMessageFlowConnectors) wrapResult(getCastWrappedObject()
						.getTargetOfOutgoingMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getScopeHasOutsideInServiceInterfaces(connection) under the shared lock, check
	 * and exception sequence.
	 */
	public ScopeHasOutsideInServiceInterfaces getScopeHasOutsideInServiceInterfaces() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ScopeHasOutsideInServiceInterfaces) wrapResult(getCastWrappedObject()
							.getScopeHasOutsideInServiceInterfaces(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ScopeHasOutsideInServiceInterfaces) wrapResult(getCastWrappedObject()
						.getScopeHasOutsideInServiceInterfaces(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getScopeHasInsideOutServiceInterface(connection) and casts the wrapped value to
	 * ScopeHasInsideOutServiceInterface.
	 */
	public ScopeHasInsideOutServiceInterface getScopeHasInsideOutServiceInterface() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ScopeHasInsideOutServiceInterface) wrapResult(getCastWrappedObject()
							.getScopeHasInsideOutServiceInterface(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ScopeHasInsideOutServiceInterface) wrapResult(getCastWrappedObject()
						.getScopeHasInsideOutServiceInterface(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getViewContainsMapping(connection) after the connection checks.
	 */
	public ViewContainsMapping getViewContainsMapping() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ViewContainsMapping) wrapResult(getCastWrappedObject()
							.getViewContainsMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ViewContainsMapping) wrapResult(getCastWrappedObject()
						.getViewContainsMapping(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getEventDefinitionHasParameter(connection); a JmiException goes through
	 * wrapJmiExceptionArgs before it is rethrown.
	 */
	public EventDefinitionHasParameter getEventDefinitionHasParameter() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (EventDefinitionHasParameter) wrapResult(getCastWrappedObject()
							.getEventDefinitionHasParameter(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (EventDefinitionHasParameter) wrapResult(getCastWrappedObject()
						.getEventDefinitionHasParameter(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getErrorEventDefinitionHasWsdlfault(connection) and casts the wrapped result to
	 * that association interface.
	 */
	public ErrorEventDefinitionHasWsdlfault getErrorEventDefinitionHasWsdlfault() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ErrorEventDefinitionHasWsdlfault) wrapResult(getCastWrappedObject()
							.getErrorEventDefinitionHasWsdlfault(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ErrorEventDefinitionHasWsdlfault) wrapResult(getCastWrappedObject()
						.getErrorEventDefinitionHasWsdlfault(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getActivityHasBoundaryEvent(connection) under the standard
	 * template.
	 */
	public ActivityHasBoundaryEvent getActivityHasBoundaryEvent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ActivityHasBoundaryEvent) wrapResult(getCastWrappedObject()
							.getActivityHasBoundaryEvent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ActivityHasBoundaryEvent) wrapResult(getCastWrappedObject()
						.getActivityHasBoundaryEvent(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getThrowEventHasResult(connection), casting the wrapped value to
	 * ThrowEventHasResult.
	 */
	public ThrowEventHasResult getThrowEventHasResult() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ThrowEventHasResult) wrapResult(getCastWrappedObject()
							.getThrowEventHasResult(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ThrowEventHasResult) wrapResult(getCastWrappedObject()
						.getThrowEventHasResult(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getMessageEventDefinitionHasOperation(connection) with the shared lock and
	 * exception handling.
	 */
	public MessageEventDefinitionHasOperation getMessageEventDefinitionHasOperation() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MessageEventDefinitionHasOperation) wrapResult(getCastWrappedObject()
							.getMessageEventDefinitionHasOperation(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MessageEventDefinitionHasOperation) wrapResult(getCastWrappedObject()
						.getMessageEventDefinitionHasOperation(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getCatchEventContainsExpression(connection), cast to that
	 * interface.
	 */
	public CatchEventContainsExpression getCatchEventContainsExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (CatchEventContainsExpression) wrapResult(getCastWrappedObject()
							.getCatchEventContainsExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (CatchEventContainsExpression) wrapResult(getCastWrappedObject()
						.getCatchEventContainsExpression(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getScopeReferenceHasScope(connection) following the check-attach-delegate order.
	 */
	public ScopeReferenceHasScope getScopeReferenceHasScope() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ScopeReferenceHasScope) wrapResult(getCastWrappedObject()
							.getScopeReferenceHasScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ScopeReferenceHasScope) wrapResult(getCastWrappedObject()
						.getScopeReferenceHasScope(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getActivityHasOperation(connection) and casts the wrapped result to
	 * ActivityHasOperation.
	 */
	public ActivityHasOperation getActivityHasOperation() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ActivityHasOperation) wrapResult(getCastWrappedObject()
							.getActivityHasOperation(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ActivityHasOperation) wrapResult(getCastWrappedObject()
						.getActivityHasOperation(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getCatchEventHasTrigger(connection) under the standard
	 * sequence.
	 */
	public CatchEventHasTrigger getCatchEventHasTrigger() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (CatchEventHasTrigger) wrapResult(getCastWrappedObject()
							.getCatchEventHasTrigger(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (CatchEventHasTrigger) wrapResult(getCastWrappedObject()
						.getCatchEventHasTrigger(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getAnnotationConnectorHasAnnotation(connection), casting the wrapped value to
	 * that type.
	 */
	public AnnotationConnectorHasAnnotation getAnnotationConnectorHasAnnotation() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (AnnotationConnectorHasAnnotation) wrapResult(getCastWrappedObject()
							.getAnnotationConnectorHasAnnotation(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (AnnotationConnectorHasAnnotation) wrapResult(getCastWrappedObject()
						.getAnnotationConnectorHasAnnotation(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getDataConnectorHasMappableObject(connection) with the shared template.
	 */
	public DataConnectorHasMappableObject getDataConnectorHasMappableObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (DataConnectorHasMappableObject) wrapResult(getCastWrappedObject()
							.getDataConnectorHasMappableObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (DataConnectorHasMappableObject) wrapResult(getCastWrappedObject()
						.getDataConnectorHasMappableObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getDataConnectorHasDataObject(connection), cast to
	 * DataConnectorHasDataObject.
	 */
	public DataConnectorHasDataObject getDataConnectorHasDataObject() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (DataConnectorHasDataObject) wrapResult(getCastWrappedObject()
							.getDataConnectorHasDataObject(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (DataConnectorHasDataObject) wrapResult(getCastWrappedObject()
						.getDataConnectorHasDataObject(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getAutomatedActivityHasServiceReference(connection) under the same lock and
	 * exception handling.
	 */
	public AutomatedActivityHasServiceReference getAutomatedActivityHasServiceReference() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (AutomatedActivityHasServiceReference) wrapResult(getCastWrappedObject()
							.getAutomatedActivityHasServiceReference(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (AutomatedActivityHasServiceReference) wrapResult(getCastWrappedObject()
						.getAutomatedActivityHasServiceReference(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getActivityContainsEventDefinitions(connection) and casts the wrapped result to
	 * that association interface.
	 */
	public ActivityContainsEventDefinitions getActivityContainsEventDefinitions() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ActivityContainsEventDefinitions) wrapResult(getCastWrappedObject()
							.getActivityContainsEventDefinitions(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ActivityContainsEventDefinitions) wrapResult(getCastWrappedObject()
						.getActivityContainsEventDefinitions(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from getEmbeddedScopeContainsLoopCharcateristics(connection); the
	 * interface name and the delegate name are spelled alike, so both must stay in step.
	 */
	public EmbeddedScopeContainsLoopCharcateristics getEmbeddedScopeContainsLoopCharcateristics() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (EmbeddedScopeContainsLoopCharcateristics) wrapResult(getCastWrappedObject()
							.getEmbeddedScopeContainsLoopCharcateristics(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (EmbeddedScopeContainsLoopCharcateristics) wrapResult(getCastWrappedObject()
						.getEmbeddedScopeContainsLoopCharcateristics(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getMiloopCharacteristicsContainsExpression(connection), casting the wrapped
	 * value to that type.
	 */
	public MiloopCharacteristicsContainsExpression getMiloopCharacteristicsContainsExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MiloopCharacteristicsContainsExpression) wrapResult(getCastWrappedObject()
							.getMiloopCharacteristicsContainsExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MiloopCharacteristicsContainsExpression) wrapResult(getCastWrappedObject()
						.getMiloopCharacteristicsContainsExpression(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getMiloopCharacteristicsContainsCurrentCollectionItemDo(connection) with the
	 * standard template.
	 */
	public MiloopCharacteristicsContainsCurrentCollectionItemDo getMiloopCharacteristicsContainsCurrentCollectionItemDo() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MiloopCharacteristicsContainsCurrentCollectionItemDo) wrapResult(getCastWrappedObject()
							.getMiloopCharacteristicsContainsCurrentCollectionItemDo(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MiloopCharacteristicsContainsCurrentCollectionItemDo) wrapResult(getCastWrappedObject()
						.getMiloopCharacteristicsContainsCurrentCollectionItemDo(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association from
	 * getMiloopCharacteristicsHasNumberOfCompletedIterationsDo(connection) after the connection
	 * checks.
	 */
	public MiloopCharacteristicsHasNumberOfCompletedIterationsDo getMiloopCharacteristicsHasNumberOfCompletedIterationsDo() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MiloopCharacteristicsHasNumberOfCompletedIterationsDo) wrapResult(getCastWrappedObject()
							.getMiloopCharacteristicsHasNumberOfCompletedIterationsDo(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MiloopCharacteristicsHasNumberOfCompletedIterationsDo) wrapResult(getCastWrappedObject()
						.getMiloopCharacteristicsHasNumberOfCompletedIterationsDo(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getMessageEventDefinitionContainsErrorEventDefinitions(connection), the last
	 * delegating accessor, cast to that association interface.
	 */
	public MessageEventDefinitionContainsErrorEventDefinitions getMessageEventDefinitionContainsErrorEventDefinitions() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MessageEventDefinitionContainsErrorEventDefinitions) wrapResult(getCastWrappedObject()
							.getMessageEventDefinitionContainsErrorEventDefinitions(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MessageEventDefinitionContainsErrorEventDefinitions) wrapResult(getCastWrappedObject()
						.getMessageEventDefinitionContainsErrorEventDefinitions(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the WorkflowPackage interface class itself. It takes no lock and makes no connection
	 * check, so it works even when the connection would fail assertConnectionAlive.
	 */
	public Class<WorkflowPackage> get___JmiInterface() {
		return WorkflowPackage.class;
	}

	/**
	 * Builds a fixed two-line description: the Java interface name, a newline, then the MOF type
	 * name. It reads no instance state, so it returns the same text for every wrapper.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage (Java Type)\n"
				+ "Galaxy.Workflow (MOF Type)";
	}

}
