/*
 * Exposes a repository-held TargetImpl through the Target interface, routing every accessor
 * through a CoreConnection. Before delegating, each accessor asserts that the connection is alive
 * and then attaches it if required. When synchronize is true, reads hold the synchronization
 * manager's read lock and writes hold the monitor of its prohibit-write object; otherwise no lock
 * is taken. Object-valued results pass through wrapResult and object arguments through unwrapArg.
 * Any JmiException gets its arguments wrapped by wrapJmiExceptionArgs and is rethrown unchanged.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.actions.Action;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.MatchScope;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.glx.ide.model.triggernet.Target;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class TargetWrapper 
	extends RefObjectWrapperImpl<TargetImpl>
	implements Target,
	Partitionable {

	//--- Constructor
	public TargetWrapper(CoreConnection conn, TargetImpl baseObject, boolean synchronize) {
      // Every accessor below branches on synchronize, so this flag decides whether its calls take
      // any lock at all.
      super(conn, baseObject, synchronize);
	}

	/**
	 * This is an unchecked cast, so a wrapped object that is not a TargetImpl fails here with a
	 * ClassCastException.
	 */
	private TargetImpl getCastWrappedObject() {
		return (TargetImpl) getWrappedObject();
	}
   /**
    * This overload casts an object that mriReference has already resolved, so the fast paths do
    * not need to call getWrappedObject.
    */
   private TargetImpl getCastWrappedObject(CorePartitionable resolved) {
      return (TargetImpl) resolved;
   }

	//--- public RefObjectWrapperImpl body
   public TargetImpl unwrap() {
		// This returns the same object as getCastWrappedObject().
		return (TargetImpl) getWrappedObject();
   }

	protected String metaObjectToString() {
		// The text names both the Java interface and the MOF type, one per line.
		return "com.sap.glx.ide.model.triggernet.Target (Java Type)\n" +
			   "Triggernet.Target (MOF Type)";
	}

	//--- public Target body
   /*
	    @see Target#getName
    */
   public String getName() throws JmiException {
		// Fast path: when the reference is already resolved, the name is read directly, with no
		// liveness check, no attach, no lock and no exception wrapping.
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
         return getCastWrappedObject(resolved).getName();
      }
      else {
         try {
			if (synchronize) {
				// The lock is released in finally, so a failed liveness check or read cannot leave
				// the read lock held.
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check runs before attaching, so a closed connection is never
					// attached.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			}
         }
         catch(JmiException ex)
         {
         	// The arguments are wrapped in place and the same instance is rethrown, so callers
         	// still see the original exception type.
         	wrapJmiExceptionArgs(ex);
         	throw ex;
         }
      }
	}

	/*
		@see Target#setName
	 */
	public void setName(String newValue) throws JmiException {
		try {
			if (synchronize) {
				// Writes lock the prohibit-write object's monitor instead of taking the read lock
				// used by the getters.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Unlike getName, the setter passes the connection through to the
					// implementation.
					getCastWrappedObject().setName(connection, newValue);
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getCustomConfiguration
	 */
	public String getCustomConfiguration() throws JmiException {
		// This is the same resolved-reference shortcut as getName, skipping the lock and
		// connection checks.
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getCustomConfiguration();
		}
		else {
			try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getCustomConfiguration();
				} finally {
					// The read lock is freed on every exit, including a return from the try block.
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getCustomConfiguration();
			}
			}
			catch(JmiException ex)
			{
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/*
		@see Target#setCustomConfiguration
	 */
	public void setCustomConfiguration(String newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setCustomConfiguration(connection, newValue);
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setCustomConfiguration(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getImplementationClass
	 */
	public String getImplementationClass() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			// When resolved, this string is returned straight from the implementation, without the
			// lock or connection checks.
			return getCastWrappedObject(resolved).getImplementationClass();
		}
		else {
			try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getImplementationClass();
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getImplementationClass();
			}
			}
			catch(JmiException ex)
			{
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/*
		@see Target#setImplementationClass
	 */
	public void setImplementationClass(String newValue) throws JmiException {
		try {
			if (synchronize) {
				// This is the same write pattern as setName: the liveness check, the attach and
				// the delegated set all happen inside one synchronized block.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setImplementationClass(connection, newValue);
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setImplementationClass(connection, newValue);
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getSubnet
	 */
	public Subnet getSubnet() throws JmiException {
		// Reference-valued getters have no resolved fast path, so they always go through the
		// liveness check and the attach.
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The implementation's result is passed through wrapResult and then cast to
					// Subnet; the cast fails if wrapResult returns another type.
					return (Subnet) super.wrapResult(getCastWrappedObject().getSubnet(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Subnet) super.wrapResult(getCastWrappedObject().getSubnet(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#setSubnet
	 */
	public void setSubnet(Subnet newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// newValue is unwrapped first, so the implementation receives the object
					// behind the argument rather than this interface type.
					getCastWrappedObject().setSubnet(connection, (RefBaseObject)super.unwrapArg(newValue));
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSubnet(connection, (RefBaseObject)super.unwrapArg(newValue));
			}
		}
		catch(JmiException ex)
		{
			// A failure from unwrapArg or from the set is handled the same way, because both calls
			// sit inside the try block.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getInputChannels
	 */
	public List<Input> getInputChannels() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The cast to List<Input> is unchecked; a wrong element type would surface
					// only when the list is read.
					return (List<Input>) super.wrapResult(getCastWrappedObject().getInputChannels(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<Input>) super.wrapResult(getCastWrappedObject().getInputChannels(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getOutputChannels
	 */
	public List<Output> getOutputChannels() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// This has the same shape as getInputChannels, but the wrapped result is cast
					// to List<Output>.
					return (List<Output>) super.wrapResult(getCastWrappedObject().getOutputChannels(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<Output>) super.wrapResult(getCastWrappedObject().getOutputChannels(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getAction
	 */
	public Action getAction() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The Action is wrapped with the same helper used for Subnet.
					return (Action) super.wrapResult(getCastWrappedObject().getAction(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Action) super.wrapResult(getCastWrappedObject().getAction(connection));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#setAction
	 */
	public void setAction(Action newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The read and write paths use different objects: the read lock for getters
					// and this monitor for setters.
					getCastWrappedObject().setAction(connection, (RefBaseObject)super.unwrapArg(newValue));
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setAction(connection, (RefBaseObject)super.unwrapArg(newValue));
			}
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/*
		@see Target#getMatchScope
	 */
	public java.util.Collection<MatchScope> getMatchScope() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The match scope comes back as an unordered Collection, not a List, and is
					// likewise cast unchecked after wrapping.
					return (java.util.Collection<MatchScope>) super.wrapResult(
							getCastWrappedObject().getMatchScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// In the unsynchronized branch, nothing serializes this read against concurrent
				// writes made through another wrapper.
				return (java.util.Collection<MatchScope>) super.wrapResult(getCastWrappedObject().getMatchScope(connection));
			}
		}
		catch(JmiException ex)
		{
			// Exceptions from every branch, locked or not, pass through this single catch.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	//--- Implementation of RefObject/JmiHelper related stuff
	public Class<Target> get___JmiInterface() { return Target.class; }
}
