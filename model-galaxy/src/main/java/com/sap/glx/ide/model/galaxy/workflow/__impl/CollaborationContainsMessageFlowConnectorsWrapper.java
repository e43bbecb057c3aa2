/*
 * Exposes the link between a Collaboration and its MessageFlowConnector elements by forwarding
 * every query and update to the CollaborationContainsMessageFlowConnectorsImpl held as the wrapped
 * object. Each public operation follows the same path. When the synchronize flag is set, queries
 * first take the read lock and add and remove first take the prohibit-write monitor. The method
 * then checks that the connection is alive, attaches it if required, and hands the connection plus
 * the unwrapped arguments to the implementation. Returned model objects pass through wrapResult,
 * and a JmiException has wrapJmiExceptionArgs applied before it is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.Collaboration;
import com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsMessageFlowConnectors;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class CollaborationContainsMessageFlowConnectorsWrapper extends RefAssociationWrapperImpl<CollaborationContainsMessageFlowConnectors> implements CollaborationContainsMessageFlowConnectors, Partitionable
{
	/**
	 * Passes the synchronize flag to the superclass; the synchronize field read by every method
	 * below then decides, for the life of this wrapper, whether calls go through the
	 * synchronization manager.
	 */
	public CollaborationContainsMessageFlowConnectorsWrapper(CoreConnection conn,CollaborationContainsMessageFlowConnectorsImpl baseObject,boolean synchronize) { super(conn,baseObject,synchronize);}

	private CollaborationContainsMessageFlowConnectorsImpl getCastWrappedObject(){return (CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject();}

	/**
	 * Returns the underlying implementation object itself, so calls made on it skip the locking
	 * and connection checks these wrapper methods perform.
	 */
	public CollaborationContainsMessageFlowConnectors unwrap(){return (CollaborationContainsMessageFlowConnectors)getWrappedObject();}

	/**
	 * Reports whether the given connector and collaboration are linked; both arguments pass
	 * through unwrapArg and are cast to RefBaseObject before the implementation sees them.
	 */
	public boolean exists(final MessageFlowConnector _MessageFlowConnectors,final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					// The liveness check and attach come before the delegate call, so a dead
					// connection fails here rather than inside the implementation.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return ((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).exists(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors),(RefBaseObject)unwrapArg(_Collaboration));
				}
				finally{synchronizationManager.releaseReadLock();}
			}
			// Unsynchronized path: the same three steps as above with no lock taken.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (boolean)((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).exists(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors),(RefBaseObject)unwrapArg(_Collaboration));
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Returns the connectors of one collaboration; the raw Collection from the implementation
	 * passes through wrapResult before it is returned.
	 */
	public Collection getMessageFlowConnectors(final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection)wrapResult(((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).getMessageFlowConnectors(connection,(RefBaseObject)unwrapArg(_Collaboration)));
				}
				finally{synchronizationManager.releaseReadLock();}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection)wrapResult(((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).getMessageFlowConnectors(connection,(RefBaseObject)unwrapArg(_Collaboration)));
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Inverse lookup giving the collaboration linked to one connector, with the result also passed
	 * through wrapResult.
	 */
	public Collaboration getCollaboration(final MessageFlowConnector _MessageFlowConnectors) throws JmiException{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collaboration)wrapResult(((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).getCollaboration(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors)));
				}
				finally{synchronizationManager.releaseReadLock();}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collaboration)wrapResult(((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).getCollaboration(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors)));
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Writes never take the read lock; when synchronized they hold the monitor of the
	 * prohibit-write sync object for the whole check, attach and add sequence. The boolean is
	 * returned straight from the implementation's add.
	 */
	public boolean add(final MessageFlowConnector _MessageFlowConnectors,final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (!synchronize){
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).add(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors),(RefBaseObject)unwrapArg(_Collaboration));
			}
			synchronized(synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).add(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors),(RefBaseObject)unwrapArg(_Collaboration));
			}
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Mirrors add with the same locking choice and steps, delegating to the implementation's
	 * remove.
	 */
	public boolean remove(final MessageFlowConnector _MessageFlowConnectors,final Collaboration _Collaboration) throws JmiException{
		try
		{
			if (!synchronize){
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).remove(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors),(RefBaseObject)unwrapArg(_Collaboration));
			}
			synchronized(synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (boolean)((CollaborationContainsMessageFlowConnectorsImpl)getWrappedObject()).remove(connection,(RefBaseObject)unwrapArg(_MessageFlowConnectors),(RefBaseObject)unwrapArg(_Collaboration));
			}
		} catch (JmiException ex){wrapJmiExceptionArgs(ex);throw ex;}
	}

	/**
	 * Names the JMI interface this wrapper implements, the same type given to
	 * RefAssociationWrapperImpl.
	 */
	public Class<CollaborationContainsMessageFlowConnectors> get___JmiInterface(){return CollaborationContainsMessageFlowConnectors.class;}

	/**
	 * Two-line description: the Java interface name, then the MOF type name.
	 */
	protected String metaObjectToString(){return "com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsMessageFlowConnectors (Java Type)\n" + "Galaxy.Workflow.CollaborationContainsMessageFlowConnectors (MOF Type)";}
}
