/*
 * Exposes a triggernet model package by forwarding calls to a wrapped TriggernetPackageImpl. Some
 * getters return class proxies as RefClass; others return association or composition objects.
 * Every one of these follows the same fixed sequence: optionally take the inherited
 * synchronization manager's read lock, check the connection, attach it if required, call the
 * same-named impl method with this wrapper's connection, pass the result through wrapResult, and
 * cast it. A JmiException raised along the way is handed to wrapJmiExceptionArgs and then rethrown
 * as the same object. The inherited synchronize flag, connection and synchronizationManager are
 * the state all getters share, while get___JmiInterface and metaObjectToString skip that sequence.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.ConstantFilterToPredicateComposition;
import com.sap.glx.ide.model.triggernet.JoinToPredicateComposition;
import com.sap.glx.ide.model.triggernet.LocalSourceToGalaxyClassAssociation;
import com.sap.glx.ide.model.triggernet.NetworkToSimpleTypeComposition;
import com.sap.glx.ide.model.triggernet.NetworkToSubnetComposition;
import com.sap.glx.ide.model.triggernet.NodeToInputComposition;
import com.sap.glx.ide.model.triggernet.NodeToOutputComposition;
import com.sap.glx.ide.model.triggernet.OutputToInputAssociation;
import com.sap.glx.ide.model.triggernet.ParameterFilterToAttributeSpecComposition;
import com.sap.glx.ide.model.triggernet.SubnetToAdapterConfigComposition;
import com.sap.glx.ide.model.triggernet.SubnetToClassCompositio;
import com.sap.glx.ide.model.triggernet.SubnetToNodeComposition;
import com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing;
import com.sap.glx.ide.model.triggernet.TargetToActionAssociation;
import com.sap.glx.ide.model.triggernet.TargetToMatchScopeComposition;
import com.sap.glx.ide.model.triggernet.TriggernetPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Bound to TriggernetPackageImpl through its generic parameter, and also implements
 * TriggernetPackage and Partitionable, so callers can hold it as either interface while the impl
 * stays behind it.
 */
public class TriggernetPackageWrapper extends RefPackageWrapperImpl<TriggernetPackageImpl> implements TriggernetPackage, Partitionable {

	/**
	 * Passes the connection, the wrapped impl and the synchronize flag straight to the superclass;
	 * the getters below read an inherited synchronize field rather than this argument.
	 */
	public TriggernetPackageWrapper(CoreConnection conn, TriggernetPackageImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Private helper that every forwarding getter uses to reach the impl; the cast throws
	 * ClassCastException if the wrapped object is not a TriggernetPackageImpl.
	 */
	private TriggernetPackageImpl getCastWrappedObject() {
		return (TriggernetPackageImpl) getWrappedObject();
	}

	/**
	 * Public counterpart of getCastWrappedObject with the same cast, but it takes no lock and
	 * checks no connection. Callers get the bare impl, whose getters, as the calls in this class
	 * show, each need a connection passed in.
	 */
	public TriggernetPackageImpl unwrap() {
		return (TriggernetPackageImpl) getWrappedObject();
	}

	/**
	 * Template that each model getter below repeats; only the impl method called and the type of
	 * the cast change from one to the next.
	 */
	public RefClass getOperator() {
		try {
			// When synchronize is true the whole sequence runs under the read lock; when false the
			// same three steps run with no lock taken here.
			if (this.synchronize) {
				// Acquired before the inner try, so the finally only releases a lock that was
				// actually taken; if acquisition itself throws, no release is attempted.
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The connection check comes before attach, and both come before the impl
					// call, so the impl is only asked once both return normally. The return
					// expression, wrapping and cast included, is evaluated before the finally
					// releases the lock.
					return (RefClass) wrapResult(getCastWrappedObject().getOperator(this.connection));
				} finally {
					// Runs on normal return and on any exception, so a failing check, attach or
					// impl call never leaves the read lock held.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getOperator(this.connection));
			}
		} catch (JmiException ex) {
			// Only JmiException is handled; other runtime exceptions leave the method untouched.
			// The same exception object is passed in and then rethrown, so callers still catch the
			// original type.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Asks the impl for getNode(connection) under the same steps as getOperator. Whatever
	 * wrapResult returns is cast, and a null passes the cast, so a null from that path reaches the
	 * caller as null.
	 */
	public RefClass getNode() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getNode(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getNode(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to the impl's getLocalSource with this wrapper's connection. The else branch
	 * repeats the identical check, attach and impl call, so both branches must be edited together.
	 */
	public RefClass getLocalSource() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getLocalSource(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getLocalSource(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the join class proxy. The RefClass cast applies to whatever wrapResult yields, so a
	 * result of another type surfaces as ClassCastException, which the JmiException handler does
	 * not catch.
	 */
	public RefClass getJoin() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getJoin(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getJoin(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Takes no arguments, and the connection handed to the impl's getConstantFilter is always this
	 * wrapper's own, so callers cannot query through a different connection here.
	 */
	public RefClass getConstantFilter() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getConstantFilter(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getConstantFilter(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getSwitch on the impl. A JmiException from the lock, check, attach, impl or
	 * wrapResult step reaches the same handler, because the outer try encloses both branches.
	 */
	public RefClass getSwitch() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getSwitch(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getSwitch(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Yields the match class proxy; getMatchScope further down is a separate getter with its own
	 * impl call, not a variant of this one.
	 */
	public RefClass getMatch() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getMatch(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getMatch(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same sequence for the parameter filter class proxy; the composition getter whose name starts
	 * with ParameterFilter is fetched through its own call below.
	 */
	public RefClass getParameterFilter() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getParameterFilter(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getParameterFilter(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getGenericOperator, which is distinct from getOperator above. Each getter name
	 * maps to the impl method of the same name, which is the rule to keep when adding a getter.
	 */
	public RefClass getGenericOperator() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getGenericOperator(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getGenericOperator(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the target class proxy. The lock, if taken, covers only this one call, so two
	 * successive getters on this wrapper are not made atomic together.
	 */
	public RefClass getTarget() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getTarget(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getTarget(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to the impl's getSubnet. The wrapper stores nothing between calls, so whether
	 * repeated calls return the same proxy object depends on the impl and wrapResult.
	 */
	public RefClass getSubnet() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getSubnet(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getSubnet(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the network class proxy. The association getters further down follow this exact
	 * pattern and differ only in casting to their own interface type instead of RefClass.
	 */
	public RefClass getNetwork() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getNetwork(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getNetwork(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getInput on the impl with the wrapper's connection, taking the read lock only
	 * when synchronize is set.
	 */
	public RefClass getInput() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getInput(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getInput(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Output counterpart of getInput with an identical control path; a JmiException is passed
	 * through wrapJmiExceptionArgs before it leaves.
	 */
	public RefClass getOutput() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getOutput(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getOutput(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Fetches the filter class proxy; getConstantFilter and getParameterFilter are separate impl
	 * calls and are not derived from this result.
	 */
	public RefClass getFilter() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getFilter(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getFilter(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the swizzle class proxy from the impl through the standard locked-or-unlocked
	 * sequence.
	 */
	public RefClass getSwizzle() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getSwizzle(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getSwizzle(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same delegation for the cross product class proxy. When synchronize is false no lock call is
	 * made, and any JmiException goes straight to the handler.
	 */
	public RefClass getCrossProduct() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getCrossProduct(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getCrossProduct(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getMatchScope; getTargetToMatchScopeComposition below is fetched independently
	 * and does not go through this getter.
	 */
	public RefClass getMatchScope() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getMatchScope(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getMatchScope(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the remote source class proxy; getLocalSource above and getSource below are distinct
	 * impl calls.
	 */
	public RefClass getRemoteSource() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getRemoteSource(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getRemoteSource(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The result is cast only to the general RefClass, so callers needing a more specific proxy
	 * type must cast it themselves.
	 */
	public RefClass getSource() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (RefClass) wrapResult(getCastWrappedObject().getSource(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (RefClass) wrapResult(getCastWrappedObject().getSource(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * First of the association getters. The sequence is the same, but the wrapped result is cast
	 * to SubnetToNodeComposition, so a mismatched result fails here with ClassCastException.
	 */
	public SubnetToNodeComposition getSubnetToNodeComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (SubnetToNodeComposition) wrapResult(getCastWrappedObject().getSubnetToNodeComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (SubnetToNodeComposition) wrapResult(getCastWrappedObject().getSubnetToNodeComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the network-to-subnet composition cast to its interface; like every other getter, it
	 * hands the impl this wrapper's connection.
	 */
	public NetworkToSubnetComposition getNetworkToSubnetComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (NetworkToSubnetComposition) wrapResult(getCastWrappedObject().getNetworkToSubnetComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (NetworkToSubnetComposition) wrapResult(getCastWrappedObject().getNetworkToSubnetComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getOutputToInputAssociation. When the read lock is used, it is held across
	 * wrapResult, so the wrapped association is built before the lock is released.
	 */
	public OutputToInputAssociation getOutputToInputAssociation() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (OutputToInputAssociation) wrapResult(getCastWrappedObject().getOutputToInputAssociation(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (OutputToInputAssociation) wrapResult(getCastWrappedObject().getOutputToInputAssociation(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to the impl's getLocalSourceToGalaxyClassAssociation and casts the wrapped result
	 * to that association type.
	 */
	public LocalSourceToGalaxyClassAssociation getLocalSourceToGalaxyClassAssociation() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (LocalSourceToGalaxyClassAssociation) wrapResult(getCastWrappedObject().getLocalSourceToGalaxyClassAssociation(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (LocalSourceToGalaxyClassAssociation) wrapResult(getCastWrappedObject().getLocalSourceToGalaxyClassAssociation(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same pattern for the constant-filter-to-predicate composition. A JmiException is passed to
	 * wrapJmiExceptionArgs and rethrown, never swallowed, so callers always see the failure.
	 */
	public ConstantFilterToPredicateComposition getConstantFilterToPredicateComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ConstantFilterToPredicateComposition) wrapResult(getCastWrappedObject().getConstantFilterToPredicateComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConstantFilterToPredicateComposition) wrapResult(getCastWrappedObject().getConstantFilterToPredicateComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getParameterFilterToAttributeSpecComposition; both branches call the impl the
	 * same way and must stay in step.
	 */
	public ParameterFilterToAttributeSpecComposition getParameterFilterToAttributeSpecComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ParameterFilterToAttributeSpecComposition) wrapResult(getCastWrappedObject().getParameterFilterToAttributeSpecComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ParameterFilterToAttributeSpecComposition) wrapResult(getCastWrappedObject().getParameterFilterToAttributeSpecComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the target-to-action association. The getter takes no arguments, so the only
	 * precondition enforced is the connection check.
	 */
	public TargetToActionAssociation getTargetToActionAssociation() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (TargetToActionAssociation) wrapResult(getCastWrappedObject().getTargetToActionAssociation(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (TargetToActionAssociation) wrapResult(getCastWrappedObject().getTargetToActionAssociation(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getJoinToPredicateComposition, casting to JoinToPredicateComposition after
	 * wrapResult.
	 */
	public JoinToPredicateComposition getJoinToPredicateComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (JoinToPredicateComposition) wrapResult(getCastWrappedObject().getJoinToPredicateComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (JoinToPredicateComposition) wrapResult(getCastWrappedObject().getJoinToPredicateComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to the impl method SwitchesUpdatesUsing, named as it stands, and casts to the type
	 * of that name.
	 */
	public SwitchesUpdatesUsing getSwitchesUpdatesUsing() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (SwitchesUpdatesUsing) wrapResult(getCastWrappedObject().getSwitchesUpdatesUsing(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (SwitchesUpdatesUsing) wrapResult(getCastWrappedObject().getSwitchesUpdatesUsing(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the subnet-to-adapter-config composition from the impl under the same lock, check
	 * and attach order.
	 */
	public SubnetToAdapterConfigComposition getSubnetToAdapterConfigComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (SubnetToAdapterConfigComposition) wrapResult(getCastWrappedObject().getSubnetToAdapterConfigComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (SubnetToAdapterConfigComposition) wrapResult(getCastWrappedObject().getSubnetToAdapterConfigComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Forwards to getNodeToInputComposition; getNodeToOutputComposition below is its sibling, and
	 * the two bodies differ only in names.
	 */
	public NodeToInputComposition getNodeToInputComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (NodeToInputComposition) wrapResult(getCastWrappedObject().getNodeToInputComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (NodeToInputComposition) wrapResult(getCastWrappedObject().getNodeToInputComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Output-side sibling of getNodeToInputComposition; both take the read lock only when
	 * synchronize is true.
	 */
	public NodeToOutputComposition getNodeToOutputComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (NodeToOutputComposition) wrapResult(getCastWrappedObject().getNodeToOutputComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (NodeToOutputComposition) wrapResult(getCastWrappedObject().getNodeToOutputComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the target-to-match-scope composition, cast to its interface type after wrapping.
	 */
	public TargetToMatchScopeComposition getTargetToMatchScopeComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (TargetToMatchScopeComposition) wrapResult(getCastWrappedObject().getTargetToMatchScopeComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (TargetToMatchScopeComposition) wrapResult(getCastWrappedObject().getTargetToMatchScopeComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Delegates to getNetworkToSimpleTypeComposition on the impl with this wrapper's connection.
	 */
	public NetworkToSimpleTypeComposition getNetworkToSimpleTypeComposition() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (NetworkToSimpleTypeComposition) wrapResult(getCastWrappedObject().getNetworkToSimpleTypeComposition(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (NetworkToSimpleTypeComposition) wrapResult(getCastWrappedObject().getNetworkToSimpleTypeComposition(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Uses SubnetToClassCompositio as the type and method name as they stand, so a rename here
	 * must match both the impl method and the interface type.
	 */
	public SubnetToClassCompositio getSubnetToClassCompositio() {
		try {
			if (this.synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (SubnetToClassCompositio) wrapResult(getCastWrappedObject().getSubnetToClassCompositio(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (SubnetToClassCompositio) wrapResult(getCastWrappedObject().getSubnetToClassCompositio(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the class literal of the TriggernetPackage interface directly; unlike the model
	 * getters it takes no lock and does not check the connection.
	 */
	public Class<TriggernetPackage> get___JmiInterface() {
		return TriggernetPackage.class;
	}

	/**
	 * Builds a fixed two-line description: the Java interface name, a newline, then the MOF type
	 * name. It reads no state, so every instance returns the same text.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.triggernet.TriggernetPackage (Java Type)\n" + "Triggernet (MOF Type)";
	}
}
