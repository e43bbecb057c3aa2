/*
 * Wraps the association between data connectors and mappable objects, routing each lookup,
 * membership test, addition and removal to the wrapped implementation along with the connection
 * kept by the superclass. A connector maps to one mappable object, while a mappable object maps to
 * a collection of connectors. In every association method the connection is checked for liveness
 * and attached before the arguments are converted with unwrapArg. Lookup results pass through
 * wrapResult. If synchronize was set at construction, reads run under the read lock and writes
 * under the monitor from getProhibitWriteSyncObject; a JmiException gets wrapJmiExceptionArgs
 * before it is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasMappableObject;
import com.sap.glx.ide.model.galaxy.workflow.MappableObject;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class DataConnectorHasMappableObjectWrapper extends RefAssociationWrapperImpl<DataConnectorHasMappableObject> implements DataConnectorHasMappableObject, Partitionable
{

	public DataConnectorHasMappableObjectWrapper(CoreConnection conn, DataConnectorHasMappableObjectImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * The cast is needed because the delegated methods, which take the connection explicitly,
	 * belong to the implementation class.
	 */
	private DataConnectorHasMappableObjectImpl getCastWrappedObject()
	{
		return (DataConnectorHasMappableObjectImpl)getWrappedObject();
	}

	/**
	 * Returns the wrapped association typed as its public interface, without the locking and
	 * argument conversion done here.
	 */
	public DataConnectorHasMappableObject unwrap()
	{
		return (DataConnectorHasMappableObject)getWrappedObject();
	}

	public boolean exists(DataConnector _DataConnector, MappableObject _MappableObject) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				// The read lock is acquired before the try, so the finally block releases it only
				// once it is actually held.
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Here the connector comes first and the mappable object second, and add and
					// remove keep the same order.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_DataConnector), (RefBaseObject)unwrapArg(_MappableObject));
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
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_DataConnector), (RefBaseObject)unwrapArg(_MappableObject));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection getDataConnector(MappableObject _MappableObject) throws JmiException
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
					// Given one mappable object, the result is a Collection of connectors, cast
					// after wrapResult.
					return (Collection)wrapResult(getCastWrappedObject().getDataConnector(connection, (RefBaseObject)unwrapArg(_MappableObject)));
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
				return (Collection)wrapResult(getCastWrappedObject().getDataConnector(connection, (RefBaseObject)unwrapArg(_MappableObject)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public MappableObject getMappableObject(DataConnector _DataConnector) throws JmiException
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
					// Given one connector, the result is a single mappable object, passed through
					// wrapResult under the same read lock.
					return (MappableObject)wrapResult(getCastWrappedObject().getMappableObject(connection, (RefBaseObject)unwrapArg(_DataConnector)));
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
				return (MappableObject)wrapResult(getCastWrappedObject().getMappableObject(connection, (RefBaseObject)unwrapArg(_DataConnector)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(DataConnector _DataConnector, MappableObject _MappableObject) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				boolean result;
				// The add holds the write-prohibiting monitor for the whole sequence of check,
				// attach and delegated call, and the boolean is returned after the block exits.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_DataConnector), (RefBaseObject)unwrapArg(_MappableObject));
				}
				return result;
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_DataConnector), (RefBaseObject)unwrapArg(_MappableObject));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(DataConnector _DataConnector, MappableObject _MappableObject) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				boolean result;
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Remove takes the same monitor as add, and its result is the implementation's
					// boolean.
					result = getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_DataConnector), (RefBaseObject)unwrapArg(_MappableObject));
				}
				return result;
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_DataConnector), (RefBaseObject)unwrapArg(_MappableObject));
			}
		}
		catch (JmiException ex)
		{
			// wrapJmiExceptionArgs is applied to the exception before the same instance is
			// rethrown to the caller.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<DataConnectorHasMappableObject> get___JmiInterface()
	{
		return com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasMappableObject.class;
	}
	/**
	 * The description puts the Java interface name and the MOF type name on separate lines.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasMappableObject (Java Type)"+"\n"+"Galaxy.Workflow.DataConnectorHasMappableObject (MOF Type)";
	}
}
