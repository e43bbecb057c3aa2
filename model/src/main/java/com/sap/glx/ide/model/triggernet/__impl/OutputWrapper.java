/*
 * Client-facing typed view of one Output that forwards to a wrapped OutputImpl on the wrapper's
 * connection. It uses the same pattern as the association wrapper. getTargets and getOwner run
 * under the synchronization manager's read lock and setOwner under the prohibit-write monitor,
 * each only when synchronize is set. Results are wrapped and then narrowed to a collection of
 * Input or to a Node, and arguments are unwrapped before the impl sees them.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Node;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class OutputWrapper extends RefObjectWrapperImpl<OutputImpl> implements Output, Partitionable
{

  public OutputWrapper(CoreConnection conn,
                       OutputImpl baseObject,
                       boolean synchronize)
  {
    super(conn, baseObject, synchronize);

  }

  private OutputImpl getCastWrappedObject()
  {
    return (OutputImpl)getWrappedObject();
  }

  @Override
  public OutputImpl unwrap()
  {
    return (OutputImpl)getWrappedObject();
  }

  @Override
  public Collection<Input> getTargets()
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
          // The impl returns a raw Collection; after wrapResult it is cast unchecked to
          // Collection<Input>, and that cast checks no element.
          return (Collection<Input>)wrapResult(getCastWrappedObject().getTargets(connection));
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
        return (Collection<Input>)wrapResult(getCastWrappedObject().getTargets(connection));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  @Override
  public Node getOwner()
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
          // The impl returns the owner as a RefBaseObject, and after wrapping it is cast to Node,
          // so a parent of any other type would throw ClassCastException here.
          return (Node)wrapResult(getCastWrappedObject().getOwner(connection));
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
        return (Node)wrapResult(getCastWrappedObject().getOwner(connection));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  @Override
  public void setOwner(Node newValue)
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
          // The new owner is unwrapped to its repository object and handed to the impl, which
          // changes the reference at owner feature index 1.
          getCastWrappedObject().setOwner(connection, (RefBaseObject)unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setOwner(connection, (RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Class<Output> get___JmiInterface()
  {
    return Output.class;
  }

  @Override
  protected String metaObjectToString()
  {
    // Gives the Java interface name and the MOF type name on two lines, as the association wrapper
    // does.
    return "com.sap.glx.ide.model.triggernet.Output (Java Type)\n" + "Triggernet.Output (MOF Type)";
  }
}
