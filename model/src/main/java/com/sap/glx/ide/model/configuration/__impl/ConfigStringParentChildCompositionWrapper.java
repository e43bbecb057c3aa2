/*
 * Exposes the parent-child association between configuration strings through a facade that
 * forwards each query or change to a wrapped implementation, passing along this wrapper's
 * connection. Each association operation checks that the connection is alive, attaches it if
 * required, unwraps its arguments, delegates, and wraps any returned object. With synchronization
 * on, reads hold the manager's read lock while writes lock on its prohibit-write object. A
 * JmiException has its arguments wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper implementation for RefAssociation ConfigStringParentChildComposition.
 */
public class ConfigStringParentChildCompositionWrapper extends RefAssociationWrapperImpl<ConfigStringParentChildComposition> implements ConfigStringParentChildComposition, Partitionable 
{
	/**
	 * The sync flag decides whether the association operations take locks; conn and wrapped are
	 * handed to the superclass unchanged.
	 */
	public ConfigStringParentChildCompositionWrapper(CoreConnection conn, ConfigStringParentChildCompositionImpl wrapped, boolean sync)
	{
	super(conn, wrapped, sync);
	}

	/**
	 * Narrows the wrapped object to the implementation type, which offers the overloads that take
	 * a CoreConnection as their first argument.
	 */
	private ConfigStringParentChildCompositionImpl getCastWrappedObject()
	{
	return (ConfigStringParentChildCompositionImpl)getWrappedObject();
	}

	@Override
	public ConfigStringParentChildComposition unwrap()
	{
	return (ConfigStringParentChildComposition)getWrappedObject();
	}

	public boolean exists(com.sap.glx.ide.model.configuration.ConfigurationString _Child, com.sap.glx.ide.model.configuration.ConfigurationString _Parent) throws JmiException
	{
	try{
		if (this.synchronize)
		{
		// The lock is released in the finally block, so an exception thrown during delegation does
		// not leave it held.
		synchronizationManager.acquireReadLock();
		try
		{
			assertConnectionAlive();
			attachConnectionIfRequired();
			// unwrapArg turns the wrapper arguments back into the underlying objects the
			// implementation works on.
			return getCastWrappedObject().exists((CoreConnection)this.connection,(RefBaseObject)unwrapArg(_Child),(RefBaseObject)unwrapArg(_Parent));
		}
		finally
		{
			synchronizationManager.releaseReadLock();
		}
		}
		else
		{
		// Without synchronization, the same checks and delegation run with no locking at all.
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().exists((CoreConnection)this.connection,(RefBaseObject)unwrapArg(_Child),(RefBaseObject)unwrapArg(_Parent));
		}
		}
		catch (JmiException ex)
		{
		// The exception's arguments are wrapped so callers see wrapper objects, and then the same
		// exception instance is rethrown.
		wrapJmiExceptionArgs(ex);
		throw ex;
		}	
	}

	public java.util.Collection getChild(com.sap.glx.ide.model.configuration.ConfigurationString _Parent) throws JmiException
	{
	try{
		if (this.synchronize)
		{
		synchronizationManager.acquireReadLock();
		try
		{
			assertConnectionAlive();
			attachConnectionIfRequired();
			// The implementation's result passes through wrapResult before being cast to a raw
			// Collection.
			return (java.util.Collection)wrapResult(getCastWrappedObject().getChild((CoreConnection)this.connection,(RefBaseObject)unwrapArg(_Parent)));
		}
		finally
		{
			synchronizationManager.releaseReadLock();
		}
		}
		else
		{
		assertConnectionAlive();
		attachConnectionIfRequired();
		return (java.util.Collection)wrapResult(getCastWrappedObject().getChild((CoreConnection)this.connection,(RefBaseObject)unwrapArg(_Parent)));
		}
		}
		catch (JmiException ex)
		{
		wrapJmiExceptionArgs(ex);
		throw ex;
		}	
	}

	public com.sap.glx.ide.model.configuration.ConfigurationString getParent(com.sap.glx.ide.model.configuration.ConfigurationString _Child) throws JmiException
	{
	try{
		if (this.synchronize)
		{
		synchronizationManager.acquireReadLock();
		try
		{
			assertConnectionAlive();
			attachConnectionIfRequired();
			// The single parent returned by the implementation is wrapped and then cast to
			// ConfigurationString.
			return (com.sap.glx.ide.model.configuration.ConfigurationString)wrapResult(getCastWrappedObject().getParent((CoreConnection)this.connection,(RefBaseObject)unwrapArg(_Child)));
		}
		finally
		{
			synchronizationManager.releaseReadLock();
		}
		}
		else
		{
		assertConnectionAlive();
		attachConnectionIfRequired();
		return (com.sap.glx.ide.model.configuration.ConfigurationString)wrapResult(getCastWrappedObject().getParent((CoreConnection)this.connection,(RefBaseObject)unwrapArg(_Child)));
		}
		}
		catch (JmiException ex)
		{
		wrapJmiExceptionArgs(ex);
		throw ex;
		}	
	}

	public boolean add(com.sap.glx.ide.model.configuration.ConfigurationString newChild, com.sap.glx.ide.model.configuration.ConfigurationString newParent) throws JmiException
	{
	try{
		if (this.synchronize)
		{
		// Writes synchronize on the prohibit-write object instead of taking the read lock used by
		// the query methods.
		synchronized(synchronizationManager.getProhibitWriteSyncObject())
		{
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().add((CoreConnection)this.connection,(RefBaseObject)unwrapArg(newChild),(RefBaseObject)unwrapArg(newParent));
		}
		}
		else
		{
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().add((CoreConnection)this.connection,(RefBaseObject)unwrapArg(newChild),(RefBaseObject)unwrapArg(newParent));
		}
		}
		catch (JmiException ex)
		{
		wrapJmiExceptionArgs(ex);
		throw ex;
		}	
	}

	public boolean remove(com.sap.glx.ide.model.configuration.ConfigurationString ChildToRemove, com.sap.glx.ide.model.configuration.ConfigurationString ParentToRemove) throws JmiException
	{
	try{
		if (this.synchronize)
		{
		synchronized(synchronizationManager.getProhibitWriteSyncObject())
		{
			assertConnectionAlive();
			attachConnectionIfRequired();
			// The boolean result comes straight from the implementation, with no wrapping needed.
			return getCastWrappedObject().remove((CoreConnection)this.connection,(RefBaseObject)unwrapArg(ChildToRemove),(RefBaseObject)unwrapArg(ParentToRemove));
		}
		}
		else
		{
		assertConnectionAlive();
		attachConnectionIfRequired();
		return getCastWrappedObject().remove((CoreConnection)this.connection,(RefBaseObject)unwrapArg(ChildToRemove),(RefBaseObject)unwrapArg(ParentToRemove));
		}
		}
		catch (JmiException ex)
		{
		wrapJmiExceptionArgs(ex);
		throw ex;
		}	
	}

	/**
	 * Reports the JMI interface class that this wrapper implements.
	 */
	public Class<ConfigStringParentChildComposition> get___JmiInterface()
	{
	return ConfigStringParentChildComposition.class;
	}

	protected String metaObjectToString()
	{
	// The description gives the Java type name and the MOF type name on separate lines.
	return "com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition (Java Type)\nConfiguration.ConfigStringParentChildComposition (MOF Type)";
	}
}
