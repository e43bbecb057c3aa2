/*
 * Exposes the MappingPartHasTarget association, which links MappingParts to an XsdFeature target,
 * through a wrapper that hands each query and edit to a MappingPartHasTargetImpl along with the
 * current connection. A target lookup returns one XsdFeature per part, while the reverse lookup
 * returns a Collection of parts for one feature. Each operation unwraps its arguments, checks the
 * connection and attaches it if required, then delegates, wrapping any returned objects. When
 * synchronize is set, reads hold the synchronization manager's read lock and writes hold a monitor
 * on its prohibit-write object. A JmiException passes through wrapJmiExceptionArgs and is
 * rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 *****************************************************************************************************
 * This class wraps all operations of the association
 * com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget.
 * Synchronizes read operations through the read lock and write operations through the
 * prohibit-write lock of the synchronization manager.
 *****************************************************************************************************
 */
public class MappingPartHasTargetWrapper
	extends RefAssociationWrapperImpl<com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget>
	implements com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget, Partitionable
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
	public MappingPartHasTargetWrapper(
		CoreConnection conn,
		MappingPartHasTargetImpl baseObject,
		boolean enableSynchronize)
	{
		// The superclass keeps the connection, the wrapped Impl and the flag, and the methods
		// below read synchronize, connection and synchronizationManager from it.
		super( conn, baseObject, enableSynchronize );
	}

	///////////////////////////////////////// OPERATIONS /////////////////////////////////////////

	/**
	 *************************************************************************************************
	 * Gets the wrapped object and casts it to <code>MappingPartHasTargetImpl</code>.
	 * @return the object which is wrapped by this object
	 *************************************************************************************************
	 */
	private MappingPartHasTargetImpl getCastWrappedObject()
	{
		// The cast exposes the Impl methods that take the connection as their first argument; the
		// constructor accepts only a MappingPartHasTargetImpl.
		return (MappingPartHasTargetImpl)getWrappedObject();
	}


	/**
	 *************************************************************************************************
	 * Unwraps this object
	 * @return the object which is wrapped by this object
	 *************************************************************************************************
	 */
	@SuppressWarnings("rawtypes")
	public MappingPartHasTarget unwrap()
	{
		// Returns the inner object as the association interface, so calls made on it skip this
		// wrapper's locking and argument handling.
		return (MappingPartHasTarget)getWrappedObject();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean exists(

		com.sap.tc.esmp.mm.xsd1.XsdFeature _Target
		,
		com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingParts
		) throws JmiException
	{
		try
		{
			// When synchronization is on, the finally block releases the read lock whether the
			// delegation returns or throws.
			if( synchronize )
			{
				synchronizationManager.acquireReadLock();
				try
				{
					// Checking liveness and attaching come before delegation, because the Impl is
					// handed this connection.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Both arguments are unwrapped to inner objects and cast to RefBaseObject to
					// fit the Impl signature, even though the parameter named _MappingParts holds
					// a single part.
					return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts) );
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}

			// This unsynchronized path repeats the same steps without taking any lock.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts) );

		}
		catch ( JmiException jmiEx )
		{
			// The exception is passed to wrapJmiExceptionArgs and then rethrown as the same
			// instance.
			wrapJmiExceptionArgs( jmiEx );
			throw jmiEx;
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public com.sap.tc.esmp.mm.xsd1.XsdFeature getTarget(

		com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingParts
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
					// One part maps to one XsdFeature target, which passes through wrapResult
					// before the cast.
					return (com.sap.tc.esmp.mm.xsd1.XsdFeature)wrapResult(getCastWrappedObject().getTarget(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts)) );
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.tc.esmp.mm.xsd1.XsdFeature)wrapResult(getCastWrappedObject().getTarget(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts)) );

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
	public java.util.Collection getMappingParts(

		com.sap.tc.esmp.mm.xsd1.XsdFeature _Target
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
					// The raw Collection from the Impl goes through wrapResult before being
					// returned, so the elements reach callers the way wrapResult prepares them
					// rather than as direct Impl output.
					return (java.util.Collection)wrapResult(getCastWrappedObject().getMappingParts(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target)) );
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (java.util.Collection)wrapResult(getCastWrappedObject().getMappingParts(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target)) );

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
	public boolean add(com.sap.tc.esmp.mm.xsd1.XsdFeature _Target, com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingParts)
			throws JmiException
	{
		try
		{
			// Writes check the flag inverted, so the unlocked path returns early.
			if( ! synchronize )
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts) );
			}

			// Writes are serialized by a monitor on the prohibit-write object, not by the read
			// lock that the query methods use.
			synchronized (synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				// The Impl's boolean is passed straight back to the caller.
				return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts) );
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
	public boolean remove(com.sap.tc.esmp.mm.xsd1.XsdFeature _Target, com.sap.glx.ide.model.galaxy.mapping.MappingPart _MappingParts)
			throws JmiException
	{
		try
		{
			if( ! synchronize )
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts) );
			}

			// Removal holds the same monitor as add, so an add and a remove going through
			// synchronized wrappers never run inside these blocks at the same time.
			synchronized (synchronizationManager.getProhibitWriteSyncObject())
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_Target), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_MappingParts) );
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
  public Class<MappingPartHasTarget> get___JmiInterface()
	{
		// Always returns the interface class named as the superclass type parameter.
		return MappingPartHasTarget.class;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String metaObjectToString()
	{
		// The Java type name and the MOF type name, separated by a newline.
		return "com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget (Java Type)\nGalaxy.Mapping.MappingPartHasTarget (MOF Type)";
	}

}
