/*
 * Exposes the join-term-to-left-operand association through typed interfaces, forwarding each call
 * to the wrapped JoinTermToLeftOperandImpl with the wrapper's connection. Arguments are unwrapped
 * before the call, and object results are wrapped after it. Every method first asserts that the
 * connection is alive and attaches it if required. When synchronize is set, queries run under the
 * synchronization manager's read lock, while add and remove run inside a block synchronized on its
 * prohibit-write object. A JmiException has its arguments wrapped and is rethrown as the same
 * object.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.JoinTerm;
import com.sap.glx.ide.model.configuration.JoinTermToLeftOperand;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class JoinTermToLeftOperandWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.configuration.JoinTermToLeftOperand> implements com.sap.glx.ide.model.configuration.JoinTermToLeftOperand, Partitionable
{

  public JoinTermToLeftOperandWrapper(CoreConnection conn, com.sap.glx.ide.model.configuration.__impl.JoinTermToLeftOperandImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  private com.sap.glx.ide.model.configuration.__impl.JoinTermToLeftOperandImpl getCastWrappedObject()
  {
    return (com.sap.glx.ide.model.configuration.__impl.JoinTermToLeftOperandImpl)getWrappedObject();
  }

  /**
   * Unlike getCastWrappedObject, this casts to the public interface type, so callers receive the
   * implementation typed as JoinTermToLeftOperand.
   */
  public com.sap.glx.ide.model.configuration.JoinTermToLeftOperand unwrap()
  {
    return (com.sap.glx.ide.model.configuration.JoinTermToLeftOperand)getWrappedObject();
  }

  /**
   * Returns the implementation's answer for the unwrapped pair; when the read lock is taken, it is
   * released in finally even if the connection check fails.
   */
  public boolean exists(AttributeSpecification _LeftOperand, JoinTerm _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    try {
      if(synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft));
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
        return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft));
      }
    }
    catch(JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  /**
   * The operand comes back through wrapResult and is cast to AttributeSpecification, so a result
   * of another type throws ClassCastException.
   */
  public AttributeSpecification getLeftOperand(JoinTerm _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    try {
      if(synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (com.sap.glx.ide.model.configuration.AttributeSpecification)wrapResult(getCastWrappedObject().getLeftOperand(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft)));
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
        return (com.sap.glx.ide.model.configuration.AttributeSpecification)wrapResult(getCastWrappedObject().getLeftOperand(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft)));
      }
    }
    catch(JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  /**
   * Reverse lookup: given the operand, returns the wrapped join term found by the implementation's
   * composite-parent lookup for end 0.
   */
  public JoinTerm getJoinOperatorLeft(AttributeSpecification _LeftOperand) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    try {
      if(synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (com.sap.glx.ide.model.configuration.JoinTerm)wrapResult(getCastWrappedObject().getJoinOperatorLeft(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand)));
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
        return (com.sap.glx.ide.model.configuration.JoinTerm)wrapResult(getCastWrappedObject().getJoinOperatorLeft(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand)));
      }
    }
    catch(JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  /**
   * Writes synchronize on the prohibit-write object instead of taking the read lock; the monitor
   * is released when the block exits, whether by return or by exception.
   */
  public boolean add(AttributeSpecification _LeftOperand, JoinTerm _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    try {
      if(synchronize)
      {
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft));
      }
    }
    catch(JmiException ex)
    {
      // The exception's arguments are wrapped in place, and the same exception object is rethrown,
      // keeping its type for the caller.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  /**
   * Uses the same guard and order as add; the boolean is passed back unchanged from the
   * implementation's remove.
   */
  public boolean remove(AttributeSpecification _LeftOperand, JoinTerm _JoinOperatorLeft) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    try {
      if(synchronize)
      {
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_LeftOperand), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinOperatorLeft));
      }
    }
    catch(JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  public Class<JoinTermToLeftOperand> get___JmiInterface()
  {
    return com.sap.glx.ide.model.configuration.JoinTermToLeftOperand.class;
  }

  protected String metaObjectToString()
  {
    return "com.sap.glx.ide.model.configuration.JoinTermToLeftOperand (Java Type)"+"\n"+"Configuration.JoinTermToLeftOperand (MOF Type)";
  }

}
