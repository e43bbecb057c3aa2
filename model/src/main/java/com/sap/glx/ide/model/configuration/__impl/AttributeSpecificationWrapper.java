/*
 * Presents an AttributeSpecificationImpl through the AttributeSpecification interface, forwarding
 * reads and writes of its three integer features. Each getter first asks mriReference for an
 * already resolved object and, if there is one, reads from it directly with no lock or connection
 * steps. Otherwise the getter takes the read lock when synchronize is set, checks and attaches the
 * connection, and reads from the wrapped object. Setters have no shortcut: they hold the
 * prohibit-write monitor when synchronizing and pass the held connection to the implementation's
 * connection-taking setter.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class AttributeSpecificationWrapper extends RefObjectWrapperImpl<AttributeSpecificationImpl> implements AttributeSpecification, Partitionable
{
	public AttributeSpecificationWrapper(CoreConnection conn, AttributeSpecificationImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	private AttributeSpecificationImpl getCastWrappedObject()
	{
		return (AttributeSpecificationImpl) getWrappedObject();
	}

    /**
     * Casts whatever mriReference resolved to, so the resolved object must be an
     * AttributeSpecificationImpl or the cast throws ClassCastException.
     */
    private AttributeSpecificationImpl getCastWrappedObject(final CorePartitionable resolved)
    {
        return (AttributeSpecificationImpl) resolved;
    }

	public AttributeSpecificationImpl unwrap()
	{
		return (AttributeSpecificationImpl) getWrappedObject();
	}
	
// attributes
	// inputChannel

	public int getInputChannel() throws JmiException
	{
	    // A null from getIfResolved sends the call down the full path below. A non-null result is
	    // read at once, skipping the read lock, the connection check and the exception handling.
	    final CorePartitionable resolved = mriReference.getIfResolved();
	    if (resolved != null) {
	      return getCastWrappedObject(resolved).getInputChannel();
	    }
		try
		{
			if( synchronize )
			{
				// The lock is released in finally, so a check or getter that throws still frees
				// it.
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getInputChannel();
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
				return getCastWrappedObject().getInputChannel();
			}
		}
		catch (JmiException ex)
		{
			// This applies only on the full path; an exception from the resolved fast path is not
			// passed through wrapJmiExceptionArgs.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setInputChannel(int newValue) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				// Writes use the prohibit-write monitor rather than the read lock, and the
				// implementation's setter gets this wrapper's connection instead of looking one up
				// through get___CurrentConnection.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setInputChannel(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setInputChannel(connection, newValue);
			}

		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	
	// parameterNumber

	public int getParameterNumber() throws JmiException
	{
        // Uses the same resolved-object fast path as getInputChannel.
        final CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
          return getCastWrappedObject(resolved).getParameterNumber();
        }
		try
		{
			if( synchronize )
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getParameterNumber();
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
				return getCastWrappedObject().getParameterNumber();
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Follows the same pattern as setInputChannel, ending in the implementation setter that uses
	 * feature id 1.
	 */
	public void setParameterNumber(int newValue) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setParameterNumber(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setParameterNumber(connection, newValue);
			}

		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	
	// attributeId

	public int getAttributeId() throws JmiException
	{
        final CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
          return getCastWrappedObject(resolved).getAttributeId();
        }
		try
		{
			if( synchronize )
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getAttributeId();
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
				return getCastWrappedObject().getAttributeId();
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Follows the same pattern as setInputChannel, ending in the implementation setter that uses
	 * feature id 2.
	 */
	public void setAttributeId(int newValue) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setAttributeId(connection, newValue);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setAttributeId(connection, newValue);
			}

		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the same interface class that the implementation's get___JmiInterface returns.
	 */
	public Class<AttributeSpecification> get___JmiInterface()
	{
		return AttributeSpecification.class;
	}
	
	/**
	 * Fixed two-line text that names the Java interface and the MOF type.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.glx.ide.model.configuration.AttributeSpecification (Java Type)\nConfiguration.AttributeSpecification (MOF Type)";
	}

}
