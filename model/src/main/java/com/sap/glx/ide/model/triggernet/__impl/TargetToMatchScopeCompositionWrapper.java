/*
 * Lets callers that hold model-level MatchScope and Target objects query and change the
 * composition that links them, delegating each operation to a TargetToMatchScopeCompositionImpl
 * with this wrapper's connection. Each call checks that the connection is alive, attaches it if
 * required, unwraps the arguments to RefBaseObject and forwards them. Lookups wrap what comes
 * back. getMatchScope yields a collection, while getTarget yields a single element, the composite
 * parent. With the synchronize flag set, reads run under the synchronization manager's read lock,
 * and add and remove run under the monitor of its prohibit-write object.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.TargetToMatchScopeComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for 'TargetToMatchScopeComposition'. Generated from 'Triggernet'.AssociationType.
 * @see com.sap.tc.moin.repository.mmi.reflect.RefAssociation
 */
public class TargetToMatchScopeCompositionWrapper extends RefAssociationWrapperImpl<TargetToMatchScopeComposition> implements TargetToMatchScopeComposition, Partitionable {
	/**
	 * Every operation reaches the base object through the cast in getCastWrappedObject, so it must
	 * be a TargetToMatchScopeCompositionImpl. The synchronize flag fixes which branch all later
	 * calls take.
	 */
	public TargetToMatchScopeCompositionWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, TargetToMatchScopeCompositionImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	@return the wrapped representation of this RefAssociation.
	 */
	private TargetToMatchScopeCompositionImpl getCastWrappedObject() {
		return (TargetToMatchScopeCompositionImpl)getWrappedObject();
	}
	
	public TargetToMatchScopeComposition unwrap() {
		return (TargetToMatchScopeComposition)getWrappedObject();
	}
	


	/**
	Determines whether there is a link between the given instances.
	@throws JmiException
	 */
	public boolean exists(com.sap.glx.ide.model.triggernet.MatchScope _MatchScope, com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				// The read lock is taken before the liveness check so that the check and the
				// lookup share one hold. The finally block releases the lock even when the
				// delegate throws.
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The delegate's exists takes MatchScope first and Target second, then passes
					// them to ___existsMultN in the reverse order. The argument order here must
					// therefore match the MatchScope, Target signature.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_MatchScope), (RefBaseObject)unwrapArg(_Target));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_MatchScope), (RefBaseObject)unwrapArg(_Target));
			}
		}
		catch (JmiException ex) {
			// The same exception object is rethrown after wrapJmiExceptionArgs processes its
			// arguments, so callers catch JmiException exactly as declared.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	Returns the linked MatchScope elements for the given Target.
	@throws JmiException
	 */
	public java.util.Collection getMatchScope(com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The delegate returns the elements at the other link end from the given
					// Target, found through association end 1. wrapResult converts that collection
					// before it leaves the wrapper. The raw Collection type gives callers no
					// element type.
					return (java.util.Collection)wrapResult(getCastWrappedObject().getMatchScope(connection, (RefBaseObject)unwrapArg(_Target)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection)wrapResult(getCastWrappedObject().getMatchScope(connection, (RefBaseObject)unwrapArg(_Target)));
			}
		}
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	Returns the linked Target for the given MatchScope.
	@throws JmiException
	 */
	public com.sap.glx.ide.model.triggernet.Target getTarget(com.sap.glx.ide.model.triggernet.MatchScope _MatchScope) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The delegate finds the Target as the composite parent of the given
					// MatchScope, using association end 0. The result is then wrapped and cast to
					// Target.
					return (com.sap.glx.ide.model.triggernet.Target)wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject)unwrapArg(_MatchScope)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.triggernet.Target)wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject)unwrapArg(_MatchScope)));
			}
		}
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	Creates a link for the given elements of the according ends.
	@throws JmiException
	 */
	public boolean add(com.sap.glx.ide.model.triggernet.MatchScope _MatchScope, com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				// Link changes skip the read lock and hold the prohibit-write monitor across the
				// check, the attach and the delegate call. As a result, synchronized add and
				// remove calls that share this manager run one at a time.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_MatchScope), (RefBaseObject)unwrapArg(_Target));
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// The delegate calls refAddLink with this connection and both ends cast to
				// RefObject. An argument that unwraps to anything else fails with a
				// ClassCastException.
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_MatchScope), (RefBaseObject)unwrapArg(_Target));
			}
		}
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	Deletes a link for the given instances, if the link exists.
	@return true if such a link exists and false in all other cases.
	@throws JmiException
	 */
	public boolean remove(com.sap.glx.ide.model.triggernet.MatchScope _MatchScope, com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_MatchScope), (RefBaseObject)unwrapArg(_Target));
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_MatchScope), (RefBaseObject)unwrapArg(_Target));
			}
		}
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}	

	public Class<TargetToMatchScopeComposition> get___JmiInterface() {
		return TargetToMatchScopeComposition.class;
	}

	protected String metaObjectToString() {
		// Gives the Java interface name and the MOF type name of the composition, one per line.
		return "com.sap.glx.ide.model.triggernet.TargetToMatchScopeComposition (Java Type)\nTriggernet.TargetToMatchScopeComposition (MOF Type)";
	}
}
