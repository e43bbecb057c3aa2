/*
 * Gives access to the link between a Collaboration and its Pool elements by delegating each call
 * to the CollaborationContainsPoolsImpl wrapped at construction. Lookups run under the
 * synchronization manager's read lock, and add and remove run inside the prohibit-write monitor,
 * but only when the synchronize flag is set. In either mode every call asserts the connection is
 * alive, attaches it if required, and passes that connection with unwrapped arguments to the
 * implementation. Object results go through wrapResult, and a JmiException is passed to
 * wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Collaboration;
import com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsPools;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class CollaborationContainsPoolsWrapper extends RefAssociationWrapperImpl<CollaborationContainsPools> implements CollaborationContainsPools, Partitionable
{
	/**
	 * The synchronize flag handed to the superclass fixes which branch every method below takes.
	 */
	public CollaborationContainsPoolsWrapper(CoreConnection conn,CollaborationContainsPoolsImpl baseObject,boolean synchronize) { super(conn,baseObject,synchronize);}

	private CollaborationContainsPoolsImpl getCastWrappedObject(){return (CollaborationContainsPoolsImpl)getWrappedObject();}

	/**
	 * Hands back the implementation object directly, so calls made on it skip this wrapper's
	 * locking and connection checks.
	 */
	public CollaborationContainsPools unwrap(){return (CollaborationContainsPools)getWrappedObject();}

	/**
	 * True when the pool and collaboration are linked; each argument is unwrapped and cast to
	 * RefBaseObject first.
	 */
	public boolean exists(final Pool _Pools,final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return ((CollaborationContainsPoolsImpl)getWrappedObject()).exists(connection,(RefBaseObject)unwrapArg(_Pools),(RefBaseObject)unwrapArg(_Collaboration));
				}
				finally{synchronizationManager.releaseReadLock();}
			}
			// Lock-free variant used when synchronize is false; the connection steps still run
			// first.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (boolean)((CollaborationContainsPoolsImpl)getWrappedObject()).exists(connection,(RefBaseObject)unwrapArg(_Pools),(RefBaseObject)unwrapArg(_Collaboration));
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Lists the pools of a collaboration, passing the implementation's Collection through
	 * wrapResult.
	 */
	public Collection getPools(final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection)wrapResult(((CollaborationContainsPoolsImpl)getWrappedObject()).getPools(connection,(RefBaseObject)unwrapArg(_Collaboration)));
				}
				finally{synchronizationManager.releaseReadLock();}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection)wrapResult(((CollaborationContainsPoolsImpl)getWrappedObject()).getPools(connection,(RefBaseObject)unwrapArg(_Collaboration)));
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Finds the collaboration that owns the given pool; the result is passed through wrapResult
	 * before it is returned.
	 */
	public Collaboration getCollaboration(final Pool _Pools) throws JmiException{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collaboration)wrapResult(((CollaborationContainsPoolsImpl)getWrappedObject()).getCollaboration(connection,(RefBaseObject)unwrapArg(_Pools)));
				}
				finally{synchronizationManager.releaseReadLock();}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collaboration)wrapResult(((CollaborationContainsPoolsImpl)getWrappedObject()).getCollaboration(connection,(RefBaseObject)unwrapArg(_Pools)));
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Updates use the prohibit-write monitor instead of the read lock, held across check, attach
	 * and add when synchronize is set.
	 */
	public boolean add(final Pool _Pools,final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (!synchronize){
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsPoolsImpl)getWrappedObject()).add(connection,(RefBaseObject)unwrapArg(_Pools),(RefBaseObject)unwrapArg(_Collaboration));
			}
			synchronized(synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsPoolsImpl)getWrappedObject()).add(connection,(RefBaseObject)unwrapArg(_Pools),(RefBaseObject)unwrapArg(_Collaboration));
			}
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Same structure as add, delegating to the implementation's remove and returning its boolean.
	 */
	public boolean remove(final Pool _Pools,final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (!synchronize){
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsPoolsImpl)getWrappedObject()).remove(connection,(RefBaseObject)unwrapArg(_Pools),(RefBaseObject)unwrapArg(_Collaboration));
			}
			synchronized(synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsPoolsImpl)getWrappedObject()).remove(connection,(RefBaseObject)unwrapArg(_Pools),(RefBaseObject)unwrapArg(_Collaboration));
			}
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * The JMI interface type this wrapper stands for.
	 */
	public Class<CollaborationContainsPools> get___JmiInterface(){return CollaborationContainsPools.class;}

	/**
	 * Java interface name on the first line, MOF type name on the second.
	 */
	protected String metaObjectToString(){return "com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsPools (Java Type)\n" + "Galaxy.Workflow.CollaborationContainsPools (MOF Type)";}
}
