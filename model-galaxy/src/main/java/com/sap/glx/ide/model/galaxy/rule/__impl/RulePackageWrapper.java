/*
 * Exposes a RulePackageImpl through the RulePackage interface by wrapping it and forwarding each
 * accessor to it, passing along the inherited connection. Every getter follows one template. When
 * the inherited synchronize flag is set, it takes the synchronization manager's read lock. It then
 * calls assertConnectionAlive and attachConnectionIfRequired, asks the wrapped object for a class
 * proxy or an association, passes the answer through wrapResult and casts it to the declared
 * return type. Without the flag the same steps run unlocked, and a JmiException from either path
 * goes through wrapJmiExceptionArgs and is rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ConditionHasConditionExpression;
import com.sap.glx.ide.model.galaxy.rule.ConditionHasNegativeExpression;
import com.sap.glx.ide.model.galaxy.rule.ConditionHasPositiveExpression;
import com.sap.glx.ide.model.galaxy.rule.ExpressionCastsToXsdTypeDefinition;
import com.sap.glx.ide.model.galaxy.rule.ExpressionFunctionHasExpression;
import com.sap.glx.ide.model.galaxy.rule.ExpressionHasSteps;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFormalParameter;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFunctions;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasResult;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasFunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasParameterMapping;
import com.sap.glx.ide.model.galaxy.rule.LiteralHasSimpleDataType;
import com.sap.glx.ide.model.galaxy.rule.MappingFunctionHasMapping;
import com.sap.glx.ide.model.galaxy.rule.ReferenceHasQname;
import com.sap.glx.ide.model.galaxy.rule.ReferencePointToXsdFeature;
import com.sap.glx.ide.model.galaxy.rule.RulePackage;
import com.sap.glx.ide.model.galaxy.rule.StaticListElements;
import com.sap.glx.ide.model.galaxy.rule.TypedStepHasReturnType;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * The generic argument RulePackageImpl is the type every getter downcasts the wrapped object to.
 * Partitionable is declared here but none of its methods are, so any methods it requires must be
 * inherited from the superclass.
 */
public class RulePackageWrapper extends RefPackageWrapperImpl<RulePackageImpl> implements RulePackage, Partitionable {
	/**
	 * Hands the connection, the object to wrap and the locking choice straight to the superclass
	 * and stores nothing itself. The getters therefore read connection, synchronize and
	 * synchronizationManager as inherited members.
	 */
	public RulePackageWrapper(final CoreConnection conn, final RulePackageImpl baseObject, final boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Downcasts the inherited wrapped object so the getters can reach the per-connection accessors
	 * of RulePackageImpl. If the wrapped object were of another class, this would throw
	 * ClassCastException.
	 */
	private RulePackageImpl getCastWrappedObject() {
		return (RulePackageImpl) getWrappedObject();
	}

	/**
	 * Hands callers the wrapped implementation directly, with the same cast as
	 * getCastWrappedObject. Unlike the getters, it takes no lock, makes no liveness check and does
	 * no connection attach.
	 */
	public RulePackageImpl unwrap() {
		return (RulePackageImpl) getWrappedObject();
	}

	/**
	 * Returns the class proxy that the wrapped package supplies for this connection, after
	 * wrapping. This method is the template for every getter below: only the delegated accessor
	 * and the cast target change between them.
	 */
	public RefClass getExpression() {
		try {
			// The flag picks between a locked and an unlocked copy of the same three steps, so an
			// edit to one copy has to be mirrored in the other.
			if (synchronize) {
				// Acquired before the inner try, so that if acquiring throws, the finally block
				// does not release a read lock this thread never obtained.
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check runs before the attach, so a dead connection is reported
					// before any attach is tried; both run while the read lock is held.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The raw result from the implementation goes through wrapResult before it is
					// returned. A null result passes the cast as null, while a result of another
					// type throws ClassCastException, which the JmiException handler below does
					// not catch.
					return (RefClass) wrapResult(getCastWrappedObject().getExpression(connection));
				} finally {
					// Runs on normal return and on exception alike, and before the outer catch, so
					// in this branch wrapJmiExceptionArgs runs only after the read lock has been
					// released.
					synchronizationManager.releaseReadLock();
				}
			} else {
				// Unlocked path for wrappers built with synchronize false: the same check, attach
				// and wrap steps, with no locking by this class.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getExpression(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			// Rethrows the same exception object rather than a new one, so the caller's handler
			// sees the original type and stack trace.
			throw ex;
		}
	}

	/**
	 * Follows the getExpression template step for step, delegating to the implementation's
	 * getLiteral with the current connection and returning the wrapped RefClass.
	 */
	public RefClass getLiteral() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getLiteral(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getLiteral(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same lock, check, attach and wrap sequence, delegating to getFunctionInterface(connection)
	 * and returning the result as a RefClass.
	 */
	public RefClass getFunctionInterface() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getConstantFunction(connection) inside the shared template. The read lock is
	 * released in finally even if the delegate throws.
	 */
	public RefClass getConstantFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getConstantFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getConstantFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped class proxy from getReference(connection). As in every getter here, the
	 * liveness check comes before attaching the connection.
	 */
	public RefClass getReference() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getReference(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getReference(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getExpressionFunction(connection). The lock is taken only when synchronize is
	 * true, otherwise the unlocked copy runs.
	 */
	public RefClass getExpressionFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getExpressionFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getExpressionFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped RefClass produced by getStep(connection), following the getExpression
	 * template without variation.
	 */
	public RefClass getStep() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getStep(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getStep(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getFunctionInvocation(connection). A JmiException raised here reaches the
	 * caller as the same object after wrapJmiExceptionArgs has run.
	 */
	public RefClass getFunctionInvocation() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getFunctionInvocation(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getFunctionInvocation(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped proxy from getJavaFunction(connection) under the same locking choice as
	 * the other getters.
	 */
	public RefClass getJavaFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getJavaFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getJavaFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getEjbFunction(connection). Only the read lock is used, as in every getter in
	 * this class, since none of them writes.
	 */
	public RefClass getEjbFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getEjbFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getEjbFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped RefClass from getMappingFunction(connection) through the shared check,
	 * attach and wrap steps.
	 */
	public RefClass getMappingFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getMappingFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getMappingFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getRulesetFunction(connection). The cast to RefClass is checked only at run
	 * time, after wrapResult has produced its value.
	 */
	public RefClass getRulesetFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getRulesetFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getRulesetFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped proxy from getFunction(connection) under the usual template.
	 */
	public RefClass getFunction() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getFunction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getFunction(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the class proxy delivered by the implementation's getParent(connection), typed as
	 * RefClass like the other class getters and not as a package.
	 */
	public RefClass getParent() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getParent(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getParent(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Like getParent, getRoot(connection) yields a RefClass class proxy here, wrapped and cast in
	 * the same way.
	 */
	public RefClass getRoot() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getRoot(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getRoot(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getCondition(connection) with the standard lock, liveness check, attach and
	 * wrap sequence.
	 */
	public RefClass getCondition() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getCondition(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getCondition(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The proxy comes from getNewClass(connection); like every class getter here, it returns a
	 * RefClass proxy, not a created instance.
	 */
	public RefClass getNewClass() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getNewClass(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getNewClass(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped class proxy from getStaticList(connection), taking the read lock only
	 * when synchronize is set.
	 */
	public RefClass getStaticList() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getStaticList(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getStaticList(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Last of the class-proxy getters, delegating to getTypedStep(connection); the getters after
	 * it return associations.
	 */
	public RefClass getTypedStep() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getTypedStep(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getTypedStep(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * First of the association getters. It returns the proxy from
	 * getExpressionFunctionHasExpression(connection), cast to its own association interface
	 * instead of RefClass, which is the only way it differs from the class getters.
	 */
	public ExpressionFunctionHasExpression getExpressionFunctionHasExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// A value of the wrong association type would fail this cast with
					// ClassCastException, which escapes the JmiException handler.
					return (ExpressionFunctionHasExpression) wrapResult(getCastWrappedObject().getExpressionFunctionHasExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ExpressionFunctionHasExpression) wrapResult(getCastWrappedObject().getExpressionFunctionHasExpression(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association proxy from getLiteralHasSimpleDataType(connection), wrapped and cast
	 * to LiteralHasSimpleDataType.
	 */
	public LiteralHasSimpleDataType getLiteralHasSimpleDataType() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (LiteralHasSimpleDataType) wrapResult(getCastWrappedObject().getLiteralHasSimpleDataType(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (LiteralHasSimpleDataType) wrapResult(getCastWrappedObject().getLiteralHasSimpleDataType(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getExpressionHasSteps(connection) under the shared template and returns the
	 * wrapped ExpressionHasSteps.
	 */
	public ExpressionHasSteps getExpressionHasSteps() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ExpressionHasSteps) wrapResult(getCastWrappedObject().getExpressionHasSteps(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ExpressionHasSteps) wrapResult(getCastWrappedObject().getExpressionHasSteps(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped association from getFunctionInterfaceHasFormalParameter(connection),
	 * with the lock held across the check, attach and call when synchronize is set.
	 */
	public FunctionInterfaceHasFormalParameter getFunctionInterfaceHasFormalParameter() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInterfaceHasFormalParameter) wrapResult(getCastWrappedObject().getFunctionInterfaceHasFormalParameter(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInterfaceHasFormalParameter) wrapResult(getCastWrappedObject().getFunctionInterfaceHasFormalParameter(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getReferencePointToXsdFeature(connection) and casts the wrapped value to
	 * ReferencePointToXsdFeature.
	 */
	public ReferencePointToXsdFeature getReferencePointToXsdFeature() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ReferencePointToXsdFeature) wrapResult(getCastWrappedObject().getReferencePointToXsdFeature(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ReferencePointToXsdFeature) wrapResult(getCastWrappedObject().getReferencePointToXsdFeature(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the association proxy from getFunctionInterfaceHasResult(connection) through the
	 * standard steps.
	 */
	public FunctionInterfaceHasResult getFunctionInterfaceHasResult() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInterfaceHasResult) wrapResult(getCastWrappedObject().getFunctionInterfaceHasResult(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInterfaceHasResult) wrapResult(getCastWrappedObject().getFunctionInterfaceHasResult(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getFunctionInvocationHasParameterMapping(connection). Like every getter, it
	 * casts only after wrapResult has run.
	 */
	public FunctionInvocationHasParameterMapping getFunctionInvocationHasParameterMapping() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInvocationHasParameterMapping) wrapResult(getCastWrappedObject().getFunctionInvocationHasParameterMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInvocationHasParameterMapping) wrapResult(getCastWrappedObject().getFunctionInvocationHasParameterMapping(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped association from getFunctionInvocationHasFunctionInterface(connection)
	 * under the usual locking choice.
	 */
	public FunctionInvocationHasFunctionInterface getFunctionInvocationHasFunctionInterface() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInvocationHasFunctionInterface) wrapResult(getCastWrappedObject().getFunctionInvocationHasFunctionInterface(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInvocationHasFunctionInterface) wrapResult(getCastWrappedObject().getFunctionInvocationHasFunctionInterface(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getMappingFunctionHasMapping(connection) and returns the result cast to
	 * MappingFunctionHasMapping.
	 */
	public MappingFunctionHasMapping getMappingFunctionHasMapping() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MappingFunctionHasMapping) wrapResult(getCastWrappedObject().getMappingFunctionHasMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MappingFunctionHasMapping) wrapResult(getCastWrappedObject().getMappingFunctionHasMapping(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped association from getFunctionInterfaceHasFunctions(connection), checking
	 * the connection before attaching it.
	 */
	public FunctionInterfaceHasFunctions getFunctionInterfaceHasFunctions() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInterfaceHasFunctions) wrapResult(getCastWrappedObject().getFunctionInterfaceHasFunctions(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInterfaceHasFunctions) wrapResult(getCastWrappedObject().getFunctionInterfaceHasFunctions(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getExpressionCastsToXsdTypeDefinition(connection) through the shared lock,
	 * check, attach and wrap sequence.
	 */
	public ExpressionCastsToXsdTypeDefinition getExpressionCastsToXsdTypeDefinition() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ExpressionCastsToXsdTypeDefinition) wrapResult(getCastWrappedObject().getExpressionCastsToXsdTypeDefinition(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ExpressionCastsToXsdTypeDefinition) wrapResult(getCastWrappedObject().getExpressionCastsToXsdTypeDefinition(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped association from getConditionHasNegativeExpression(connection); a
	 * JmiException is rethrown after wrapJmiExceptionArgs.
	 */
	public ConditionHasNegativeExpression getConditionHasNegativeExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ConditionHasNegativeExpression) wrapResult(getCastWrappedObject().getConditionHasNegativeExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConditionHasNegativeExpression) wrapResult(getCastWrappedObject().getConditionHasNegativeExpression(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getConditionHasConditionExpression(connection), following the same template as
	 * its positive and negative counterparts.
	 */
	public ConditionHasConditionExpression getConditionHasConditionExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ConditionHasConditionExpression) wrapResult(getCastWrappedObject().getConditionHasConditionExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConditionHasConditionExpression) wrapResult(getCastWrappedObject().getConditionHasConditionExpression(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped association from getConditionHasPositiveExpression(connection) under the
	 * usual locking choice.
	 */
	public ConditionHasPositiveExpression getConditionHasPositiveExpression() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ConditionHasPositiveExpression) wrapResult(getCastWrappedObject().getConditionHasPositiveExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConditionHasPositiveExpression) wrapResult(getCastWrappedObject().getConditionHasPositiveExpression(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getTypedStepHasReturnType(connection) and casts the wrapped value to
	 * TypedStepHasReturnType.
	 */
	public TypedStepHasReturnType getTypedStepHasReturnType() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (TypedStepHasReturnType) wrapResult(getCastWrappedObject().getTypedStepHasReturnType(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (TypedStepHasReturnType) wrapResult(getCastWrappedObject().getTypedStepHasReturnType(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped association from getStaticListElements(connection), releasing the read
	 * lock in finally on every exit of the locked branch.
	 */
	public StaticListElements getStaticListElements() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (StaticListElements) wrapResult(getCastWrappedObject().getStaticListElements(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (StaticListElements) wrapResult(getCastWrappedObject().getStaticListElements(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Last getter, delegating to getReferenceHasQname(connection) through the same check, attach
	 * and wrap steps.
	 */
	public ReferenceHasQname getReferenceHasQname() {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ReferenceHasQname) wrapResult(getCastWrappedObject().getReferenceHasQname(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ReferenceHasQname) wrapResult(getCastWrappedObject().getReferenceHasQname(connection));
			}
		} catch (final JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reports the JMI interface this wrapper stands for as a constant. It touches neither the
	 * connection nor the lock, so it works even when the connection is not alive.
	 */
	public Class<RulePackage> get___JmiInterface() {
		return RulePackage.class;
	}

	/**
	 * Fixed description with two lines, naming the Java interface and then the MOF type, separated
	 * by a newline; it never reads the wrapped object or the connection.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.RulePackage (Java Type)\nGalaxy.Rule (MOF Type)";
	}
}
