/*
 * Exposes the return-type composition through typed Type and Method arguments, guarding each call
 * into the wrapped implementation. Every operation checks that the connection is alive, attaches
 * it if required, unwraps its arguments, and calls the implementation's connection-taking
 * overload. Results are wrapped before they are returned. With synchronize set, lookups run under
 * the synchronization manager's read lock, and add and remove hold its prohibit-write monitor.
 * Without it, no lock is taken. A JmiException has its arguments wrapped and is rethrown
 * unchanged.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Method;
import com.sap.glx.ide.model.classes.MethodToReturnTypeComposition;
import com.sap.glx.ide.model.classes.Type;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper implementation class for com.sap.glx.ide.model.classes.MethodToReturnTypeComposition
 */
public class MethodToReturnTypeCompositionWrapper
  extends RefAssociationWrapperImpl<MethodToReturnTypeComposition>
  implements MethodToReturnTypeComposition, Partitionable
{
  public MethodToReturnTypeCompositionWrapper(CoreConnection conn, MethodToReturnTypeCompositionImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }
  
  /**
   * Casts to the concrete implementation to reach its overloads that take an explicit connection.
   */
  private MethodToReturnTypeCompositionImpl getCastWrappedObject()
  {
    return (MethodToReturnTypeCompositionImpl) getWrappedObject();
  }
  
  /**
   * Hands back the unwrapped implementation, typed as the interface. Calls on it no longer pass
   * through this wrapper's locking or connection checks.
   */
  public MethodToReturnTypeComposition unwrap()
  {
    return (MethodToReturnTypeComposition) getWrappedObject();
  }
  
  public boolean exists(Type _ResultType, Method _ReturnSignature)
    throws JmiException
  {
    try
    {
      if (synchronize)
      {
        // The read lock covers the liveness check, the attachment and the lookup. The finally
        // block frees it even when the lookup throws.
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ResultType), (RefBaseObject) unwrapArg(_ReturnSignature));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      // Unsynchronized path: the same sequence, with no lock.
      assertConnectionAlive();
      attachConnectionIfRequired();
      return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ResultType), (RefBaseObject) unwrapArg(_ReturnSignature));
    }
    catch (JmiException ex)
    {
      // The exception's arguments are wrapped, and the same exception object propagates.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Type getResultType(Method _ReturnSignature)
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
          // The implementation returns a single element for the unwrapped method, and wrapResult
          // converts it before the cast to Type.
          return (Type) wrapResult(getCastWrappedObject().getResultType(connection, (RefBaseObject) unwrapArg(_ReturnSignature)));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (Type) wrapResult(getCastWrappedObject().getResultType(connection, (RefBaseObject) unwrapArg(_ReturnSignature)));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Collection getReturnSignature(Type _ResultType)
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
          // The collection from the implementation passes through wrapResult. The raw Collection
          // return leaves its element type unchecked.
          return (Collection) wrapResult(getCastWrappedObject().getReturnSignature(connection, (RefBaseObject) unwrapArg(_ResultType)));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (Collection) wrapResult(getCastWrappedObject().getReturnSignature(connection, (RefBaseObject) unwrapArg(_ResultType)));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public boolean add(Type _ResultType, Method _ReturnSignature)
    throws JmiException
  {
    try
    {
      // Write operations test the unsynchronized case first, then use the monitor branch. The
      // steps inside each branch are the same.
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ResultType), (RefBaseObject) unwrapArg(_ReturnSignature));
      }
      else
      {
        // The prohibit-write monitor, not the read lock, guards link creation. It is released
        // however the block exits.
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ResultType), (RefBaseObject) unwrapArg(_ReturnSignature));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public boolean remove(Type _ResultType, Method _ReturnSignature)
    throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ResultType), (RefBaseObject) unwrapArg(_ReturnSignature));
      }
      else
      {
        // Removal uses the same prohibit-write monitor as add, held across the connection checks
        // and the unlink call.
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ResultType), (RefBaseObject) unwrapArg(_ReturnSignature));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Class<MethodToReturnTypeComposition> get___JmiInterface() 
  {
    return MethodToReturnTypeComposition.class;
  }
  
    @Override
protected java.lang.String metaObjectToString () {
     
    // A fixed two-line text naming the Java interface and the MOF type.
    return "com.sap.glx.ide.model.classes.MethodToReturnTypeComposition (Java Type)\nClasses.MethodToReturnTypeComposition (MOF Type)";
  
  }
}
