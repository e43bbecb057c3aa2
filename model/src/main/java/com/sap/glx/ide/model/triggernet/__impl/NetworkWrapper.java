/*
 * Wraps a single NetworkImpl model element so its subnets and simple types can be read through the
 * Network interface on this wrapper's connection. Both getters run the same sequence as the
 * association wrappers: optional read lock, connection check and attach, a call to the
 * implementation with the connection, and wrapResult on the returned collection.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.glx.ide.model.triggernet.Network;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.Collection;

/**
 * <p>Wrapper class for Network.</p>
 *
 */
public class NetworkWrapper extends RefObjectWrapperImpl<NetworkImpl> implements Network, Partitionable
{
  // api-methods

  /** 
   * Creates a new NetworkWrapper. 
   */ 
  public NetworkWrapper(CoreConnection _conn, NetworkImpl _baseObject, boolean _synchronize)
  {    
    super(_conn, _baseObject, _synchronize);
  }

  private NetworkImpl getCastWrappedObject()
  {
    // Casting through Object lets the cast compile whatever static type getWrappedObject declares.
    return (NetworkImpl) (Object) getWrappedObject();
  }

  @Override
  public NetworkImpl unwrap()
  {
    // Unlike the association wrappers, unwrap returns the concrete NetworkImpl.
    return (NetworkImpl) (Object) getWrappedObject();
  }

  @Override
  public Collection<Subnet> getSubnet() throws JmiException
  {
    try
    {
      if (synchronize)
      {
        // Acquired before the try so the finally releases only a lock that was taken.
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The cast to Collection<Subnet> is unchecked; the element types depend on what
          // wrapResult produces.
          return (Collection<Subnet>) wrapResult(getCastWrappedObject().getSubnet(connection));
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
        return (Collection<Subnet>) wrapResult(getCastWrappedObject().getSubnet(connection));
      }
    }
    catch (JmiException e)
    {
      // Exception arguments are processed, then the same exception is rethrown.
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public Collection<SimpleType> getSimpleType() throws JmiException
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
          return (Collection<SimpleType>) wrapResult(getCastWrappedObject().getSimpleType(connection));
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
        return (Collection<SimpleType>) wrapResult(getCastWrappedObject().getSimpleType(connection));
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  // internal methods

  public Class<Network> get___JmiInterface()
  {
    return Network.class;
  }

  protected String metaObjectToString()
  {
    // Java interface name and MOF type name on two lines.
    return "com.sap.glx.ide.model.triggernet.Network (Java Type)" + "\n" + "Triggernet.Network (MOF Type)";
  }

}
