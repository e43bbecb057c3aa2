/*
 * Exposes the association between attribute predicates and attribute terms through its JMI
 * interface, forwarding each call to a wrapped AttributePredicateToAttributeTermCompositionImpl
 * together with the held connection. Every public operation follows one pattern. When the
 * synchronize flag is set, queries hold the synchronization manager's read lock and mutations hold
 * its prohibit-write monitor. The connection is then checked and attached, arguments pass through
 * unwrapArg on the way in, and query results pass through wrapResult on the way out. A
 * JmiException goes through wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributePredicate;
import com.sap.glx.ide.model.configuration.AttributePredicateToAttributeTermComposition;
import com.sap.glx.ide.model.configuration.AttributeTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class AttributePredicateToAttributeTermCompositionWrapper extends RefAssociationWrapperImpl<AttributePredicateToAttributeTermComposition> implements AttributePredicateToAttributeTermComposition, Partitionable
{
	/**
	 * The synchronize argument goes to the superclass; the inherited synchronize field that each
	 * method tests picks between the locked and unlocked branches.
	 */
	public AttributePredicateToAttributeTermCompositionWrapper(CoreConnection conn, AttributePredicateToAttributeTermCompositionImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * Performs the same cast as unwrap but is typed to the implementation class, so that the
	 * connection-taking overloads such as exists(connection, ...) can be called.
	 */
	private AttributePredicateToAttributeTermCompositionImpl getCastWrappedObject()
	{
		return (AttributePredicateToAttributeTermCompositionImpl) getWrappedObject();
	}

	public AttributePredicateToAttributeTermComposition unwrap()
	{
		return (AttributePredicateToAttributeTermComposition) getWrappedObject();
	}

	/**
	 * Arguments reach the implementation in the same order as here, term first and predicate
	 * second. Each one goes through unwrapArg and is cast to RefBaseObject, the type the
	 * implementation's overload takes.
	 */
	public boolean exists(AttributeTerm _AttributeTerm, AttributePredicate _AttributePredicate) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				// The read lock is released in the finally block, so it is freed even when the
				// connection check or the delegate throws.
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_AttributeTerm), (RefBaseObject)unwrapArg(_AttributePredicate));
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
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_AttributeTerm), (RefBaseObject)unwrapArg(_AttributePredicate));
			}
		}
		catch (JmiException ex)
		{
			// The same exception instance is rethrown after wrapJmiExceptionArgs, so callers see
			// its original type and stack trace.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the terms linked to the given predicate. The implementation's result goes through
	 * wrapResult before the cast to a raw Collection, mirroring how the argument was unwrapped on
	 * the way in.
	 */
	public Collection getAttributeTerm(AttributePredicate _AttributePredicate) throws JmiException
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
					return (Collection)wrapResult(getCastWrappedObject().getAttributeTerm(connection, (RefBaseObject)unwrapArg(_AttributePredicate)));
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
				return (Collection)wrapResult(getCastWrappedObject().getAttributeTerm(connection, (RefBaseObject)unwrapArg(_AttributePredicate)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns a single predicate for a term, while getAttributeTerm returns a collection of terms
	 * for a predicate, as the two return types show.
	 */
	public AttributePredicate getAttributePredicate(AttributeTerm _AttributeTerm) throws JmiException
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
					return (AttributePredicate)wrapResult(getCastWrappedObject().getAttributePredicate(connection, (RefBaseObject)unwrapArg(_AttributeTerm)));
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
				return (AttributePredicate)wrapResult(getCastWrappedObject().getAttributePredicate(connection, (RefBaseObject)unwrapArg(_AttributeTerm)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(AttributeTerm _AttributeTerm, AttributePredicate _AttributePredicate) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				// Mutations synchronize on the prohibit-write object instead of taking the read
				// lock; the monitor is released when the block exits, whether normally or by
				// exception.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_AttributeTerm), (RefBaseObject)unwrapArg(_AttributePredicate));
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_AttributeTerm), (RefBaseObject)unwrapArg(_AttributePredicate));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Mirrors add, with the same argument order and locking; the boolean is whatever the
	 * implementation's remove returns.
	 */
	public boolean remove(AttributeTerm _AttributeTerm, AttributePredicate _AttributePredicate) throws JmiException
	{
		try
		{
			if( synchronize )
			{
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_AttributeTerm), (RefBaseObject)unwrapArg(_AttributePredicate));
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_AttributeTerm), (RefBaseObject)unwrapArg(_AttributePredicate));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the JMI interface class that this wrapper implements, matching the type parameter
	 * given to RefAssociationWrapperImpl.
	 */
	public Class<AttributePredicateToAttributeTermComposition> get___JmiInterface()
	{
		return AttributePredicateToAttributeTermComposition.class;
	}
	
	/**
	 * Fixed text that names the Java interface and, on a second line, the MOF type.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.glx.ide.model.configuration.AttributePredicateToAttributeTermComposition (Java Type)\nConfiguration.AttributePredicateToAttributeTermComposition (MOF Type)";
	}

}
