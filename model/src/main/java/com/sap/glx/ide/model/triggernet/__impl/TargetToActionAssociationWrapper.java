/*
 * Exposes the Target-to-Action association to callers that hold model-level Action and Target
 * objects, forwarding each query and link change to a TargetToActionAssociationImpl along with
 * this wrapper's connection. Every public operation follows the same path: it checks that the
 * connection is alive, attaches it if required, unwraps the arguments to RefBaseObject and
 * delegates. Lookups then wrap the element that comes back. When the synchronize flag is set,
 * reads hold the synchronization manager's read lock, while add and remove hold the monitor of its
 * prohibit-write object.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.TargetToActionAssociation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for 'TargetToActionAssociation'. Generated from 'Triggernet'.AssociationType.
 * @see com.sap.tc.moin.repository.mmi.reflect.RefAssociation
 */
public class TargetToActionAssociationWrapper extends RefAssociationWrapperImpl<TargetToActionAssociation> implements TargetToActionAssociation, Partitionable {
	/**
	 * The synchronize flag given here decides which branch every later call takes. The base object
	 * must be a TargetToActionAssociationImpl, or the cast in getCastWrappedObject fails with a
	 * ClassCastException.
	 */
	public TargetToActionAssociationWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, TargetToActionAssociationImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	@return the wrapped representation of this RefAssociation.
	 */
	private TargetToActionAssociationImpl getCastWrappedObject() {
		return (TargetToActionAssociationImpl)getWrappedObject();
	}
	
	/**
	 * Returns the same delegate as getCastWrappedObject, typed as the public interface rather than
	 * as the implementation class.
	 */
	public TargetToActionAssociation unwrap() {
		return (TargetToActionAssociation)getWrappedObject();
	}
	


	/**
	Determines whether there is a link between the given instances.
	@throws JmiException
	 */
	public boolean exists(com.sap.glx.ide.model.actions.Action _Action, com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				// The read lock is taken before the liveness check, so the check and the delegate
				// call run under one hold. The finally block releases the lock on every exit,
				// including when the delegate throws.
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Arguments are unwrapped before delegation because the implementation takes
					// RefBaseObject values. The boolean result needs no wrapping, unlike the
					// element that getAction returns.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Action), (RefBaseObject)unwrapArg(_Target));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Action), (RefBaseObject)unwrapArg(_Target));
			}
		}
		catch (JmiException ex) {
			// wrapJmiExceptionArgs processes the exception's arguments, and then the same
			// exception object is rethrown, so callers catch exactly the declared JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	Returns the linked element at the given end for the given element.
	@throws JmiException
	 */
	public com.sap.glx.ide.model.actions.Action getAction(com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The delegate's result passes through wrapResult and is cast back to Action,
					// so callers receive the model interface type.
					return (com.sap.glx.ide.model.actions.Action)wrapResult(getCastWrappedObject().getAction(connection, (RefBaseObject)unwrapArg(_Target)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.actions.Action)wrapResult(getCastWrappedObject().getAction(connection, (RefBaseObject)unwrapArg(_Target)));
			}
		}
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	Returns the linked element at the given end for the given element.
	@throws JmiException
	 */
	public com.sap.glx.ide.model.triggernet.Target getTarget(com.sap.glx.ide.model.actions.Action _Action) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.triggernet.Target)wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject)unwrapArg(_Action)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.triggernet.Target)wrapResult(getCastWrappedObject().getTarget(connection, (RefBaseObject)unwrapArg(_Action)));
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
	public boolean add(com.sap.glx.ide.model.actions.Action _Action, com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				// Writes do not take the read lock. They hold the prohibit-write monitor across
				// the check, the attach and the delegate call, so synchronized add and remove
				// calls on wrappers that share this manager run one at a time.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Action), (RefBaseObject)unwrapArg(_Target));
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// Without synchronization the same three steps run unguarded, so the caller must
				// do any coordination between threads.
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Action), (RefBaseObject)unwrapArg(_Target));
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
	public boolean remove(com.sap.glx.ide.model.actions.Action _Action, com.sap.glx.ide.model.triggernet.Target _Target) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Action), (RefBaseObject)unwrapArg(_Target));
				}					
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Action), (RefBaseObject)unwrapArg(_Target));
			}
		}
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}	

	/**
	 * Matches the type parameter given to RefAssociationWrapperImpl.
	 */
	public Class<TargetToActionAssociation> get___JmiInterface() {
		return TargetToActionAssociation.class;
	}

	protected String metaObjectToString() {
		// Gives the Java interface name and the MOF type name of the association, one per line.
		return "com.sap.glx.ide.model.triggernet.TargetToActionAssociation (Java Type)\nTriggernet.TargetToActionAssociation (MOF Type)";
	}
}
