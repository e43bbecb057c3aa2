/*
 * Gives typed access to the Network–Subnet composition by delegating each call to the wrapped
 * NetworkToSubnetCompositionImpl with this wrapper's connection. Subnet and Network arguments are
 * unwrapped to RefBaseObject on the way in, and returned subnets or the parent network pass
 * through wrapResult on the way out. When the synchronize flag is set, queries run under the
 * synchronization manager's read lock and add or remove run inside a block synchronized on its
 * prohibit-write object. Every method routes a JmiException through wrapJmiExceptionArgs before
 * rethrowing it.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Network;
import com.sap.glx.ide.model.triggernet.NetworkToSubnetComposition;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * <p>Wrapper class for NetworkToSubnetComposition.</p>
 *
 */
public class NetworkToSubnetCompositionWrapper extends RefAssociationWrapperImpl<NetworkToSubnetComposition> implements NetworkToSubnetComposition, Partitionable
{
  // api-methods

  /** 
   * Creates a new NetworkToSubnetCompositionWrapper. 
   */ 
  public NetworkToSubnetCompositionWrapper(CoreConnection _conn, NetworkToSubnetCompositionImpl _baseObject, boolean _synchronize)
  {    
    super(_conn, _baseObject, _synchronize);
  }

  /**
   * Relies on the constructor taking a NetworkToSubnetCompositionImpl; the cast gives access to
   * the overloads with an explicit CoreConnection.
   */
  private NetworkToSubnetCompositionImpl getCastWrappedObject()
  {
    return (NetworkToSubnetCompositionImpl) getWrappedObject();
  }

  @Override
  public NetworkToSubnetComposition unwrap()
  {
    // Returns the wrapped implementation object under the association interface type.
    return (NetworkToSubnetComposition) getWrappedObject();
  }

  @Override
  public boolean exists(Subnet _Subnet, Network _Network) throws JmiException
  {
    try
    {
      if (synchronize)
      {
        // Taken before the try so the finally never releases a lock this call did not acquire.
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Subnet), (RefBaseObject) unwrapArg(_Network));
        }
        finally 
        {
          // Runs on every exit, including when the delegate throws.
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Subnet), (RefBaseObject) unwrapArg(_Network));
      }
    }
    catch (JmiException e)
    {
      // Rethrows the original exception object after its arguments are processed.
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public Collection getSubnet(Network _Network) throws JmiException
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
          // The subnets of the network come back as RefBaseObject and are passed through
          // wrapResult, then returned as a raw Collection.
          return (Collection) wrapResult(getCastWrappedObject().getSubnet(connection, (RefBaseObject) unwrapArg(_Network)));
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
        return (Collection) wrapResult(getCastWrappedObject().getSubnet(connection, (RefBaseObject) unwrapArg(_Network)));
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public Network getNetwork(Subnet _Subnet) throws JmiException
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
          // Returns the single composite parent of the subnet, cast to Network after wrapResult.
          return (Network) wrapResult(getCastWrappedObject().getNetwork(connection, (RefBaseObject) unwrapArg(_Subnet)));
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
        return (Network) wrapResult(getCastWrappedObject().getNetwork(connection, (RefBaseObject) unwrapArg(_Subnet)));
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public boolean add(Subnet _Subnet, Network _Network) throws JmiException
  {
    try
    {
      // For updates the unsynchronized case is tested first; the synchronized case uses the
      // prohibit-write monitor rather than the read lock.
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Subnet), (RefBaseObject) unwrapArg(_Network));
      }
      else
      {
        // The whole check, attach and delegate sequence runs while holding that monitor.
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Subnet), (RefBaseObject) unwrapArg(_Network));
        }
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public boolean remove(Subnet _Subnet, Network _Network) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        // Returns the implementation's boolean result for removing the link.
        return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Subnet), (RefBaseObject) unwrapArg(_Network));
      }
      else
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Subnet), (RefBaseObject) unwrapArg(_Network));
        }
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  // internal methods

  public Class<NetworkToSubnetComposition> get___JmiInterface()
  {
    return NetworkToSubnetComposition.class;
  }

  protected String metaObjectToString()
  {
    // Two lines: Java interface name, then MOF type name.
    return "com.sap.glx.ide.model.triggernet.NetworkToSubnetComposition (Java Type)" + "\n" + "Triggernet.NetworkToSubnetComposition (MOF Type)";
  }

}
