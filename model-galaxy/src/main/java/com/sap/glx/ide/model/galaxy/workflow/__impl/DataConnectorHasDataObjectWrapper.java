/*
 * Wraps the association between data connectors and data objects, and delegates lookups,
 * membership tests, additions and removals to the wrapped implementation along with the superclass
 * connection. The return types show the shape of the link: a connector leads to one data object,
 * while a data object leads to a collection of connectors. When the synchronize flag is set, reads
 * hold the read lock and writes hold the monitor from getProhibitWriteSyncObject. Otherwise the
 * same steps run with no lock. In every association method the connection is checked and attached
 * before the delegated call, and a JmiException has wrapJmiExceptionArgs applied before it is
 * rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasDataObject;
import com.sap.glx.ide.model.galaxy.workflow.DataObject;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class DataConnectorHasDataObjectWrapper extends RefAssociationWrapperImpl<DataConnectorHasDataObject> implements DataConnectorHasDataObject, Partitionable
{

	public DataConnectorHasDataObjectWrapper(CoreConnection conn, DataConnectorHasDataObjectImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * The cast is needed to reach the implementation methods that take the connection as their
	 * first argument.
	 */
	private DataConnectorHasDataObjectImpl getCastWrappedObject()
	{
		return (DataConnectorHasDataObjectImpl)getWrappedObject();
	}

	public DataConnectorHasDataObject unwrap()
	{
		return (DataConnectorHasDataObject)getWrappedObject();
	}

	public boolean exists(DataObject _DataObject, DataConnector _DataConnector) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				// The finally block releases the read lock whether the delegated test returns or
				// throws.
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The data object is passed before the connector, and add and remove use that
					// same order.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_DataObject), (RefBaseObject)unwrapArg(_DataConnector));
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
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_DataObject), (RefBaseObject)unwrapArg(_DataConnector));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public DataObject getDataObject(DataConnector _DataConnector) throws JmiException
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
					// A single data object comes back and goes through wrapResult, so the caller
					// receives the value that method produces rather than the raw implementation
					// result.
					return (DataObject)wrapResult(getCastWrappedObject().getDataObject(connection, (RefBaseObject)unwrapArg(_DataConnector)));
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
				return (DataObject)wrapResult(getCastWrappedObject().getDataObject(connection, (RefBaseObject)unwrapArg(_DataConnector)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection getDataConnector(DataObject _DataObject) throws JmiException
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
					// This side of the association returns a Collection, cast after wrapResult,
					// because one data object can be linked to several connectors.
					return (Collection)wrapResult(getCastWrappedObject().getDataConnector(connection, (RefBaseObject)unwrapArg(_DataObject)));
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
				return (Collection)wrapResult(getCastWrappedObject().getDataConnector(connection, (RefBaseObject)unwrapArg(_DataObject)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(DataObject _DataObject, DataConnector _DataConnector) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				boolean result;
				// The liveness check, the attach and the add all run while the write-prohibiting
				// monitor is held; the result is kept in a local and returned after the monitor is
				// released.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_DataObject), (RefBaseObject)unwrapArg(_DataConnector));
				}
				return result;
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_DataObject), (RefBaseObject)unwrapArg(_DataConnector));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(DataObject _DataObject, DataConnector _DataConnector) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				boolean result;
				// Remove uses the same monitor as add, so the two writes cannot overlap on
				// wrappers built with synchronize set.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_DataObject), (RefBaseObject)unwrapArg(_DataConnector));
				}
				return result;
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_DataObject), (RefBaseObject)unwrapArg(_DataConnector));
			}
		}
		catch (JmiException ex)
		{
			// The exception is rethrown as the same object after its arguments have been
			// processed.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<DataConnectorHasDataObject> get___JmiInterface()
	{
		return com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasDataObject.class;
	}
	/**
	 * The text has two lines: the Java interface name, then the MOF type name.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasDataObject (Java Type)"+"\n"+"Galaxy.Workflow.DataConnectorHasDataObject (MOF Type)";
	}
}
