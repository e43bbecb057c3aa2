/*
 * Exposes the MappingPartHasQname association, which links a MappingPart to a target Qname,
 * through a wrapper that hands each query and edit to a MappingPartHasQnameImpl along with the
 * current connection. Each operation unwraps its arguments, checks that the connection is alive,
 * attaches it if required and then delegates, wrapping any object it returns. When the synchronize
 * flag is set, reads run under the synchronization manager's read lock and writes run inside a
 * monitor on its prohibit-write object. A JmiException goes through wrapJmiExceptionArgs and is
 * then rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 *****************************************************************************************************
 * This class wraps all operations of the association
 * com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname.
 * Synchronizes read operations through the read lock and write operations through the
 * prohibit-write lock of the synchronization manager.
 *****************************************************************************************************
 */
public class MappingPartHasQnameWrapper
	extends RefAssociationWrapperImpl<com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname>
	implements com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname, Partitionable
{

	//////////////////////////////////////// CONSTRUCTORS ////////////////////////////////////////


	/**
	 *************************************************************************************************
	 * Creates a wrapper for the given <code>baseObject</code>
	 *
	 * @param conn the managed connection
	 * @param baseObject the object to wrap
	 * @param enableSynchronize if <code>true</code>, operations are synchronized through the
	 * 		synchronization manager.
	 *************************************************************************************************
	 */
	public MappingPartHasQnameWrapper(
		CoreConnection conn,
		MappingPartHasQnameImpl baseObject,
		boolean enableSynchronize)
	{
		// The connection, base object and synchronize flag go to the superclass, and the
		// operations below read connection, synchronize and synchronizationManager from it.
		super( conn, baseObject, enableSynchronize );
	}

	///////////////////////////////////////// OPERATIONS /////////////////////////////////////////

	/**
	 *************************************************************************************************
	 * Gets the wrapped object and casts it to <code>MappingPartHasQnameImpl</code>.
	 * @return the object which is wrapped by this object
	 *************************************************************************************************
	 */
	private MappingPartHasQnameImpl getCastWrappedObject()
	{
		// The Impl type is needed because its methods take the connection as an extra first
		// argument; the constructor accepts only a MappingPartHasQnameImpl, and this cast relies
		// on getWrappedObject returning that object.
		return (MappingPartHasQnameImpl)getWrappedObject();
	}


	/**
	 *************************************************************************************************
	 * Unwraps this object
	 * @return the object which is wrapped by this object
	 *************************************************************************************************
	 */
	@SuppressWarnings("rawtypes")
	public MappingPartHasQname unwrap()
	{
		// Hands back the inner object typed as the association interface, so calls made on it do
		// not go through this wrapper's locking or argument unwrapping.
		return (MappingPartHasQname)getWrappedObject();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean exists(

		com.sap.tc.esmp.mm.xsd1.key.Qname _TargetQname
		,
		com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingPart
		) throws JmiException
	{
		try
		{
			// With synchronization on, the read lock covers the liveness check, the attach step
			// and the delegation, and the finally block releases it even when one of them throws.
			if( synchronize )
			{
				synchronizationManager.acquireReadLock();
				try
				{
					// The connection must be checked and attached before delegating, because the
					// Impl call receives this same connection.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// unwrapArg turns wrapper arguments into the inner objects that the Impl
					// expects, and the cast to RefBaseObject matches the Impl method signature.
					return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart) );
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}

			// Without synchronization, the same three steps run with no lock.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart) );

		}
		catch ( JmiException jmiEx )
		{
			// The same exception instance is rethrown after wrapJmiExceptionArgs has processed it,
			// so callers still catch a JmiException.
			wrapJmiExceptionArgs( jmiEx );
			throw jmiEx;
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public com.sap.tc.esmp.mm.xsd1.key.Qname getTargetQname(

		com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingPart
		) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The single Qname from the Impl goes through wrapResult before the cast, so
					// it is returned in wrapped form like the other results.
					return (com.sap.tc.esmp.mm.xsd1.key.Qname)wrapResult(getCastWrappedObject().getTargetQname(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart)) );
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.tc.esmp.mm.xsd1.key.Qname)wrapResult(getCastWrappedObject().getTargetQname(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart)) );

		}
		catch ( JmiException jmiEx )
		{
			wrapJmiExceptionArgs( jmiEx );
			throw jmiEx;
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public com.sap.glx.ide.model.galaxy.mapping.MappingPart getMappingPart(

		com.sap.tc.esmp.mm.xsd1.key.Qname _TargetQname
		) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// This is the reverse lookup of getTargetQname: a Qname yields a single
					// MappingPart, wrapped the same way.
					return (com.sap.glx.ide.model.galaxy.mapping.MappingPart)wrapResult(getCastWrappedObject().getMappingPart(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname)) );
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.mapping.MappingPart)wrapResult(getCastWrappedObject().getMappingPart(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname)) );

		}
		catch ( JmiException jmiEx )
		{
			wrapJmiExceptionArgs( jmiEx );
			throw jmiEx;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean add(com.sap.tc.esmp.mm.xsd1.key.Qname _TargetQname, com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingPart)
			throws JmiException
	{
		try
		{
			// Writes test the flag the opposite way, so the unsynchronized path returns first and
			// the locked path follows.
			if( ! synchronize )
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart) );
			}

			// Writes hold a Java monitor on the prohibit-write object instead of the read lock,
			// and the monitor is released when the block exits, including by an exception.
			synchronized (synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				// The boolean from the Impl is returned unchanged, and no wrapResult is needed
				// because no model object comes back.
				return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart) );
			}

		}
		catch ( JmiException jmiEx )
		{
			wrapJmiExceptionArgs( jmiEx );
			throw jmiEx;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean remove(com.sap.tc.esmp.mm.xsd1.key.Qname _TargetQname, com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingPart)
			throws JmiException
	{
		try
		{
			if( ! synchronize )
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart) );
			}

			synchronized (synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_TargetQname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingPart) );
			}

		}
		catch ( JmiException jmiEx )
		{
			wrapJmiExceptionArgs( jmiEx );
			throw jmiEx;
		}
	}


	/**
	 * {@inheritDoc}
	 */
  public Class<MappingPartHasQname> get___JmiInterface()
	{
		// Always returns the interface class, which matches the type parameter of the superclass.
		return MappingPartHasQname.class;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String metaObjectToString()
	{
		// Two lines separated by a newline: the Java interface name, then the MOF type name, which
		// is spelled with a capital N in QName.
		return "com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname (Java Type)\nGalaxy.Mapping.MappingPartHasQName (MOF Type)";
	}

}
