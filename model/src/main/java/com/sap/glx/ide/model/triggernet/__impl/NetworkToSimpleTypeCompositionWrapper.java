/*
 * Exposes the composition between a Network and its SimpleType elements through the typed
 * interface by forwarding every call to the wrapped NetworkToSimpleTypeCompositionImpl together
 * with this wrapper's connection. Each association method runs the same sequence: optionally lock,
 * assert the connection is alive, attach it if required, unwrap the typed arguments to
 * RefBaseObject, call the implementation, and pass any returned model objects through wrapResult.
 * Reads take the synchronization manager's read lock and writes synchronize on its prohibit-write
 * object, but only when the synchronize flag given at construction is set. A JmiException from the
 * implementation passes through wrapJmiExceptionArgs and is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.glx.ide.model.triggernet.Network;
import com.sap.glx.ide.model.triggernet.NetworkToSimpleTypeComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * <p>Wrapper class for NetworkToSimpleTypeComposition.</p>
 *
 */
public class NetworkToSimpleTypeCompositionWrapper extends RefAssociationWrapperImpl<NetworkToSimpleTypeComposition> implements NetworkToSimpleTypeComposition, Partitionable
{
  // api-methods

  /** 
   * Creates a new NetworkToSimpleTypeCompositionWrapper. 
   */ 
  public NetworkToSimpleTypeCompositionWrapper(CoreConnection _conn, NetworkToSimpleTypeCompositionImpl _baseObject, boolean _synchronize)
  {    
    super(_conn, _baseObject, _synchronize);
  }

  /**
   * The constructor accepts only a NetworkToSimpleTypeCompositionImpl as base object, and this
   * cast relies on that to reach the overloads that take a CoreConnection.
   */
  private NetworkToSimpleTypeCompositionImpl getCastWrappedObject()
  {
    return (NetworkToSimpleTypeCompositionImpl) getWrappedObject();
  }

  /**
   * Hands out the implementation-layer object behind this wrapper, typed as the association
   * interface rather than as the Impl class.
   */
  @Override
  public NetworkToSimpleTypeComposition unwrap()
  {
    return (NetworkToSimpleTypeComposition) getWrappedObject();
  }

  @Override
  public boolean exists(SimpleType _SimpleType, Network _Network) throws JmiException
  {
    try
    {
      if (synchronize)
      {
        // The lock is acquired outside the inner try, so the finally block only releases a lock
        // that was actually taken.
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Arguments are unwrapped because the implementation works on RefBaseObject instances;
          // the query runs on this wrapper's connection, passed explicitly.
          return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_SimpleType), (RefBaseObject) unwrapArg(_Network));
        }
        finally 
        {
          // Released in finally so a failure in the delegate cannot leave the read lock held.
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_SimpleType), (RefBaseObject) unwrapArg(_Network));
      }
    }
    catch (JmiException e)
    {
      // The same exception object is rethrown after its arguments are processed, so callers still
      // see the implementation's exception type.
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public Collection getSimpleType(Network _Network) throws JmiException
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
          // The implementation returns a collection of RefBaseObject, which is passed through
          // wrapResult before being returned as a raw Collection.
          return (Collection) wrapResult(getCastWrappedObject().getSimpleType(connection, (RefBaseObject) unwrapArg(_Network)));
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
        return (Collection) wrapResult(getCastWrappedObject().getSimpleType(connection, (RefBaseObject) unwrapArg(_Network)));
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public Network getNetwork(SimpleType _SimpleType) throws JmiException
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
          // The implementation yields a single composite parent, so the result is one object cast
          // to Network.
          return (Network) wrapResult(getCastWrappedObject().getNetwork(connection, (RefBaseObject) unwrapArg(_SimpleType)));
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
        return (Network) wrapResult(getCastWrappedObject().getNetwork(connection, (RefBaseObject) unwrapArg(_SimpleType)));
      }
    }
    catch (JmiException e)
    {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  @Override
  public boolean add(SimpleType _SimpleType, Network _Network) throws JmiException
  {
    try
    {
      // Writes test the flag the other way round and, when synchronizing, hold the prohibit-write
      // monitor instead of the read lock.
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_SimpleType), (RefBaseObject) unwrapArg(_Network));
      }
      else
      {
        // The monitor is held across the liveness check, attach and delegate call, so no other
        // block synchronized on the same object runs in between.
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_SimpleType), (RefBaseObject) unwrapArg(_Network));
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
  public boolean remove(SimpleType _SimpleType, Network _Network) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_SimpleType), (RefBaseObject) unwrapArg(_Network));
      }
      else
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_SimpleType), (RefBaseObject) unwrapArg(_Network));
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

  public Class<NetworkToSimpleTypeComposition> get___JmiInterface()
  {
    return NetworkToSimpleTypeComposition.class;
  }

  protected String metaObjectToString()
  {
    // Yields two lines: the Java interface name and the MOF type name, separated by a newline.
    return "com.sap.glx.ide.model.triggernet.NetworkToSimpleTypeComposition (Java Type)" + "\n" + "Triggernet.NetworkToSimpleTypeComposition (MOF Type)";
  }

}
