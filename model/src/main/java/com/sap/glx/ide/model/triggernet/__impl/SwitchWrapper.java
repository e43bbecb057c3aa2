/*
 * Exposes a Switch model element through a connection-bound wrapper around a SwitchImpl. Apart
 * from a fast path in the two string getters, each accessor checks that the connection is alive,
 * attaches it when required, and then forwards to the wrapped SwitchImpl, passing the connection
 * to setters and association reads. When synchronize is set, reads hold the synchronization
 * manager's read lock and writes hold the monitor of its prohibit-write sync object; otherwise the
 * same steps run without locking. Model objects go in through unwrapArg and come back out through
 * wrapResult, so callers see only wrapper-level types.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.configuration.SwitchPredicate;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.glx.ide.model.triggernet.Switch;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * Wrapper for Switch class. 
 */
@SuppressWarnings({"serial",  "unused", "deprecation"  })
public class SwitchWrapper  extends RefObjectWrapperImpl<SwitchImpl> implements Switch, Partitionable
{
	// The synchronize flag given here decides, for the life of the wrapper, whether every accessor
	// below locks; conn and baseObject go to the base class unchanged.
	public SwitchWrapper(CoreConnection conn, SwitchImpl baseObject, boolean synchronize)
	{
		 super(conn, baseObject, synchronize);
	}

	// cast wrapped object

	private SwitchImpl getCastWrappedObject()
	{
		return (SwitchImpl) getWrappedObject();
	}

	// Casts the resolved object handed in by the caller, not the one stored in the wrapper; only
	// the fast path of the attribute getters uses it.
	private SwitchImpl getCastWrappedObject(CorePartitionable poa)
	{
		return (SwitchImpl) poa;
	}

	// Returns the same object as getCastWrappedObject(), for callers outside the class that need
	// the underlying implementation.
	public SwitchImpl unwrap() {
		return (SwitchImpl) getWrappedObject();
	}

	// attributes

	public String getName() throws JmiException
	{
		
		// If the reference already resolves to an object, the name is read straight from it,
		// skipping the lock, the liveness check and connection attachment; a null result falls
		// through to the guarded path below.
		CorePartitionable poa = (CorePartitionable) mriReference.getIfResolved();
		if (poa != null)
			return getCastWrappedObject(poa).getName();
			
		try
		{
			if (synchronize)
			{
				// The lock is taken before the try, so the finally only releases a lock that was
				// actually acquired.
				synchronizationManager.acquireReadLock();
				try
				{
					// Liveness is checked before attaching, so a dead connection fails here before
					// anything is attached or read.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();	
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
				return getCastWrappedObject().getName();
			}
		}
		catch (JmiException ex)
		{
			// The exception goes to wrapJmiExceptionArgs and then the same object is rethrown, so
			// callers still catch the original JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		
	}

	public void setName(String newValue) throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				// Writes synchronize on the prohibit-write sync object instead of taking the read
				// lock used by getters, and the wrapped setter receives the connection as its
				// first argument.
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					getCastWrappedObject().setName(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				getCastWrappedObject().setName(connection, newValue);
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		
	}

	public String getCustomConfiguration() throws JmiException
	{
		
		// Same fast path as getName: a resolved reference is read directly without locking or
		// connection checks.
		CorePartitionable poa = (CorePartitionable) mriReference.getIfResolved();
		if (poa != null)
			return getCastWrappedObject(poa).getCustomConfiguration();
			
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getCustomConfiguration();	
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
				return getCastWrappedObject().getCustomConfiguration();
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		
	}

	public void setCustomConfiguration(String newValue) throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					getCastWrappedObject().setCustomConfiguration(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				getCastWrappedObject().setCustomConfiguration(connection, newValue);
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		
	}

	// associations

	public Subnet getSubnet() throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					// Association reads have no fast path; the Subnet returned by the
					// implementation passes through wrapResult before the cast.
					return (Subnet) wrapResult(getCastWrappedObject().getSubnet(
						 connection));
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
				
				return (Subnet) wrapResult(getCastWrappedObject().getSubnet(
					 connection));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	
	public void setSubnet(Subnet newValue) throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())	
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					// unwrapArg turns the caller's Subnet into the object the implementation
					// expects, then it is cast to RefBaseObject.
					getCastWrappedObject().setSubnet(
						 connection, (RefBaseObject) unwrapArg(newValue));	
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				getCastWrappedObject().setSubnet(
					 connection, (RefBaseObject) unwrapArg(newValue));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public List<Input> getInputChannels() throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					// The list from the implementation is passed through wrapResult and returned
					// typed as List<Input>.
					return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(
						 connection));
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
				
				return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(
					 connection));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public List<Output> getOutputChannels() throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(
						 connection));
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
				
				return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(
					 connection));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// _switchPredicate: SwitchesUpdatesUsing
	
	public SwitchPredicate getSwitchPredicate() throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return (SwitchPredicate) wrapResult(getCastWrappedObject().getSwitchPredicate(
						 connection));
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
				
				return (SwitchPredicate) wrapResult(getCastWrappedObject().getSwitchPredicate(
					 connection));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	
	public void setSwitchPredicate(SwitchPredicate newValue) throws JmiException
	{
		
		try
		{
			if (synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())	
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					// The predicate is unwrapped the same way as in setSubnet before it reaches
					// the implementation.
					getCastWrappedObject().setSwitchPredicate(
						 connection, (RefBaseObject) unwrapArg(newValue));	
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				getCastWrappedObject().setSwitchPredicate(
					 connection, (RefBaseObject) unwrapArg(newValue));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// Reports Switch as the interface this wrapper stands for.
	public Class<Switch> get___JmiInterface()
	{
		return Switch.class;
	}

	protected String metaObjectToString()
	{
		// Two lines: the Java interface name, then the MOF type name.
		return "com.sap.glx.ide.model.triggernet.Switch (Java Type)\n" + 
					"Triggernet.Switch (MOF Type)";
	}

}
