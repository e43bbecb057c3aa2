/*
 * Wraps the association between a conditional sequence connector and its condition expression,
 * passing every query and change to the wrapped implementation together with the connection held
 * by the superclass. Each association method follows the same path. It optionally takes a lock,
 * checks that the connection is alive, attaches it if required, converts the arguments with
 * unwrapArg and calls the implementation; lookups also pass their result through wrapResult. The
 * synchronize flag given at construction chooses between the locked and unlocked paths. When any
 * of these steps throws a JmiException, wrapJmiExceptionArgs is applied to it and the same
 * exception object is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnectorContainsExpression;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ConditionalSequenceConnectorContainsExpressionWrapper extends RefAssociationWrapperImpl<ConditionalSequenceConnectorContainsExpression> implements ConditionalSequenceConnectorContainsExpression, Partitionable
{

	/**
	 * The synchronize flag is passed to the superclass, and each association method reads it back
	 * to decide whether to lock.
	 */
	public ConditionalSequenceConnectorContainsExpressionWrapper(CoreConnection conn, ConditionalSequenceConnectorContainsExpressionImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * The cast to the implementation class is needed because the delegated methods, which take the
	 * connection as an extra first argument, are declared there.
	 */
	private ConditionalSequenceConnectorContainsExpressionImpl getCastWrappedObject()
	{
		return (ConditionalSequenceConnectorContainsExpressionImpl)getWrappedObject();
	}

	/**
	 * Returns the same wrapped object, typed as the public association interface rather than the
	 * implementation class.
	 */
	public ConditionalSequenceConnectorContainsExpression unwrap()
	{
		return (ConditionalSequenceConnectorContainsExpression)getWrappedObject();
	}

	public boolean exists(Expression _Condition, ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException
	{
		try
		{
			// Reads take the shared read lock, and the finally block releases it even when the
			// liveness check, the attach or the delegated call throws, so a failed lookup does not
			// leave the lock held.
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Arguments go through unwrapArg and keep the order they arrived in: condition
					// first, connector second.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Condition), (RefBaseObject)unwrapArg(_ConditionSequenceConnector));
				}
				finally
				{
					synchronizationManager.releaseReadLock();					
				}
			}
			else
			{
				// Without synchronization the same three steps run and no lock is taken.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Condition), (RefBaseObject)unwrapArg(_ConditionSequenceConnector));
			}
		}
		catch (JmiException ex)
		{
			// The caller catches the very instance that was thrown, after wrapJmiExceptionArgs has
			// been applied to it.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Expression getCondition(ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException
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
					// One connector yields a single expression, which is passed through wrapResult
					// before return; the finally block releases the read lock only after that
					// value has been computed.
					return (Expression)wrapResult(getCastWrappedObject().getCondition(connection, (RefBaseObject)unwrapArg(_ConditionSequenceConnector)));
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
				return (Expression)wrapResult(getCastWrappedObject().getCondition(connection, (RefBaseObject)unwrapArg(_ConditionSequenceConnector)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public ConditionalSequenceConnector getConditionSequenceConnector(Expression _Condition) throws JmiException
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
					// This is the reverse lookup, from an expression to its single connector, and
					// it uses the same locking as getCondition.
					return (ConditionalSequenceConnector)wrapResult(getCastWrappedObject().getConditionSequenceConnector(connection, (RefBaseObject)unwrapArg(_Condition)));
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
				return (ConditionalSequenceConnector)wrapResult(getCastWrappedObject().getConditionSequenceConnector(connection, (RefBaseObject)unwrapArg(_Condition)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(Expression _Condition, ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException
	{
		try
		{
			if (synchronize)
			{
				boolean result;
				// Writes do not use the read lock; instead they hold the monitor returned by
				// getProhibitWriteSyncObject across the check, the attach and the delegated add,
				// and the result is returned only after the monitor is released.
				synchronized(synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Condition), (RefBaseObject)unwrapArg(_ConditionSequenceConnector));
				}
				return result;
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Condition), (RefBaseObject)unwrapArg(_ConditionSequenceConnector));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(Expression _Condition, ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException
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
					// Remove locks the same way as add, and its boolean comes straight from the
					// implementation.
					result = getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Condition), (RefBaseObject)unwrapArg(_ConditionSequenceConnector));
				}
				return result;
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Condition), (RefBaseObject)unwrapArg(_ConditionSequenceConnector));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<ConditionalSequenceConnectorContainsExpression> get___JmiInterface()
	{
		// The class literal matches the type parameter given to the superclass.
		return com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnectorContainsExpression.class;
	}
	protected String metaObjectToString()
	{
		// The text has two lines: the Java interface name, a newline, then the MOF type name.
		return "com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnectorContainsExpression (Java Type)"+"\n"+"Galaxy.Workflow.ConditionalSequenceConnectorContainsExpression (MOF Type)";
	}
}
