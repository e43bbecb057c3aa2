/*
 * Client-facing typed view of the output-to-input association that forwards each call to a wrapped
 * OutputToInputAssociationImpl on the wrapper's own connection. Every method follows one pattern.
 * When synchronize is set, reads hold the synchronization manager's read lock and writes hold the
 * prohibit-write monitor. Inside, the method asserts that the connection is alive, attaches it if
 * required, unwraps the arguments, calls the impl's connection-taking overload and wraps any
 * object result. A JmiException has its arguments wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.OutputToInputAssociation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class OutputToInputAssociationWrapper extends RefAssociationWrapperImpl<OutputToInputAssociation> implements
    OutputToInputAssociation, Partitionable
{

  public OutputToInputAssociationWrapper(CoreConnection conn,
                                         OutputToInputAssociationImpl baseObject,
                                         boolean synchronize)
  {
    super(conn, baseObject, synchronize);

  }

  /**
   * Narrows the wrapped object to the impl type so that the overloads taking an explicit
   * connection can be called.
   */
  private OutputToInputAssociationImpl getCastWrappedObject()
  {
    return (OutputToInputAssociationImpl)getWrappedObject();
  }

  @Override
  public OutputToInputAssociation unwrap()
  {
    return (OutputToInputAssociation)getWrappedObject();
  }

  /**
   * The read lock is released in a finally block, so an exception from the impl does not leave it
   * held.
   */
  @Override
  public boolean exists(Input _Targets,
                        Output _Sources)
    throws JmiException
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
          // Both typed arguments are unwrapped to repository objects before the impl sees them;
          // the boolean result needs no wrapping.
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Targets), (RefBaseObject)unwrapArg(_Sources));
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
        return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Targets), (RefBaseObject)unwrapArg(_Sources));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  @Override
  public Collection getTargets(Output _Sources)
    throws JmiException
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
          // The raw collection from the impl goes through wrapResult, the counterpart of unwrapArg
          // applied to the arguments.
          return (Collection)wrapResult(getCastWrappedObject().getTargets(connection, (RefBaseObject)unwrapArg(_Sources)));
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
        return (Collection)wrapResult(getCastWrappedObject().getTargets(connection, (RefBaseObject)unwrapArg(_Sources)));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  @Override
  public Collection getSources(Input _Targets)
    throws JmiException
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
          // Mirrors getTargets in the other direction: an Input goes in and the result holds its
          // sources.
          return (Collection)wrapResult(getCastWrappedObject().getSources(connection, (RefBaseObject)unwrapArg(_Targets)));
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
        return (Collection)wrapResult(getCastWrappedObject().getSources(connection, (RefBaseObject)unwrapArg(_Targets)));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Writes synchronize on the manager's prohibit-write object instead of taking the read lock used
   * by exists, getTargets and getSources.
   */
  @Override
  public boolean add(Input _Targets,
                     Output _Sources)
    throws JmiException
  {
    try
    {
      if (synchronize)
      {
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Targets), (RefBaseObject)unwrapArg(_Sources));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Targets), (RefBaseObject)unwrapArg(_Sources));
      }
    }
    catch (JmiException ex)
    {
      // The exception's arguments are wrapped before it is rethrown, so the caller sees the same
      // kind of objects in it as in normal results.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  @Override
  public boolean remove(Input _Targets,
                        Output _Sources)
    throws JmiException
  {
    try
    {
      if (synchronize)
      {
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Targets), (RefBaseObject)unwrapArg(_Sources));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Targets), (RefBaseObject)unwrapArg(_Sources));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Class<OutputToInputAssociation> get___JmiInterface()
  {
    return OutputToInputAssociation.class;
  }

  @Override
  protected String metaObjectToString()
  {
    // Gives the Java interface name and the MOF type name on two lines.
    return "com.sap.glx.ide.model.triggernet.OutputToInputAssociation (Java Type)\n" + "Triggernet.OutputToInputAssociation (MOF Type)";
  }
}
