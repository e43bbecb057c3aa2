/*
 * Presents an AttributePredicate through its JMI interface by forwarding to a wrapped
 * AttributePredicateImpl. Its one model operation reads the predicate's attribute terms, under the
 * synchronization manager's read lock when synchronize is set and directly otherwise. The
 * connection is checked and attached first, the result is wrapped, and any JmiException is passed
 * through wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributePredicate;
import com.sap.glx.ide.model.configuration.AttributeTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.Collection;

public class AttributePredicateWrapper extends RefObjectWrapperImpl<AttributePredicateImpl> implements AttributePredicate, Partitionable
{
	public AttributePredicateWrapper(CoreConnection conn, AttributePredicateImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	private AttributePredicateImpl getCastWrappedObject()
	{
		return (AttributePredicateImpl) getWrappedObject();
	}

	/**
	 * Unlike the association wrapper, unwrap here returns the implementation type itself, the same
	 * object that getCastWrappedObject gives.
	 */
	public AttributePredicateImpl unwrap()
	{
		return (AttributePredicateImpl) getWrappedObject();
	}
	
// attributes
	// getAttributeTerm
	@SuppressWarnings("unchecked")
	public Collection<AttributeTerm> getAttributeTerm() throws JmiException
	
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
					// The implementation is queried with the held connection, and the output of
					// wrapResult is cast unchecked to Collection<AttributeTerm>, which is why the
					// warning is suppressed.
					return (Collection<AttributeTerm>)wrapResult(getCastWrappedObject().getAttributeTerm(connection));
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
				return (Collection<AttributeTerm>)wrapResult(getCastWrappedObject().getAttributeTerm(connection));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<AttributePredicate> get___JmiInterface()
	{
		return AttributePredicate.class;
	}
	
	protected String metaObjectToString()
	{
		return "com.sap.glx.ide.model.configuration.AttributePredicate (Java Type)\nConfiguration.AttributePredicate (MOF Type)";
	}

}
