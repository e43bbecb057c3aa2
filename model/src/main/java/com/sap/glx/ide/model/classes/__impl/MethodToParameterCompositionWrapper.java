/*
 * Exposes the parameter composition through typed Method and Parameter arguments and guards calls
 * into the wrapped association implementation. Each operation follows the same sequence: take a
 * lock if needed, assert the connection is alive, attach it if required, unwrap the arguments,
 * call the implementation's connection-taking overload, and wrap any returned objects. When
 * synchronize is set, reads hold the synchronization manager's read lock, while add and remove
 * hold the monitor of its prohibit-write object. When it is not set, no lock is used. A
 * JmiException has its arguments wrapped and is then rethrown as the same object.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Method;
import com.sap.glx.ide.model.classes.MethodToParameterComposition;
import com.sap.glx.ide.model.classes.Parameter;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * Wrapper implementation class for com.sap.glx.ide.model.classes.MethodToParameterComposition
 */
public class MethodToParameterCompositionWrapper
  extends RefAssociationWrapperImpl<MethodToParameterComposition>
  implements MethodToParameterComposition, Partitionable
{
  public MethodToParameterCompositionWrapper(CoreConnection conn, MethodToParameterCompositionImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }
  
  /**
   * Casts to the concrete implementation to reach the overloads that take an explicit connection.
   */
  private MethodToParameterCompositionImpl getCastWrappedObject()
  {
    return (MethodToParameterCompositionImpl) getWrappedObject();
  }
  
  /**
   * Returns the wrapped implementation itself, typed as the interface. Calls made on it skip this
   * wrapper's locking and connection checks.
   */
  public MethodToParameterComposition unwrap()
  {
    return (MethodToParameterComposition) getWrappedObject();
  }
  
  public boolean exists(Parameter _Parameter, Method _ParameterSignature)
    throws JmiException
  {
    try
    {
      if (synchronize)
      {
        // The read lock is taken before the connection checks, so the checks and the lookup run
        // under one lock. The finally block releases it on both return and exception.
        synchronizationManager.acquireReadLock();
        try
        {
          // The liveness assertion runs before attachConnectionIfRequired, so attachment is only
          // tried on a connection that has passed it.
          assertConnectionAlive();
          attachConnectionIfRequired();
          // unwrapArg strips the wrapper from each typed argument before it reaches the
          // implementation, and the getters' wrapResult does the reverse on the way out.
          return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Parameter), (RefBaseObject) unwrapArg(_ParameterSignature));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      // Unsynchronized path: the same steps, with no lock taken.
      assertConnectionAlive();
      attachConnectionIfRequired();
      return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_Parameter), (RefBaseObject) unwrapArg(_ParameterSignature));
    }
    catch (JmiException ex)
    {
      // The exception's recorded arguments go through wrapJmiExceptionArgs, and the same exception
      // object is then rethrown to the caller.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public List getParameter(Method _ParameterSignature)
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
          // The List returned by the implementation is passed through wrapResult. The raw List
          // return type leaves its element type unchecked.
          return (List) wrapResult(getCastWrappedObject().getParameter(connection, (RefBaseObject) unwrapArg(_ParameterSignature)));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (List) wrapResult(getCastWrappedObject().getParameter(connection, (RefBaseObject) unwrapArg(_ParameterSignature)));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Method getParameterSignature(Parameter _Parameter)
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
          // The implementation returns the composite parent of the unwrapped parameter, and the
          // wrapped result is cast to Method.
          return (Method) wrapResult(getCastWrappedObject().getParameterSignature(connection, (RefBaseObject) unwrapArg(_Parameter)));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (Method) wrapResult(getCastWrappedObject().getParameterSignature(connection, (RefBaseObject) unwrapArg(_Parameter)));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public boolean add(Parameter _Parameter, Method _ParameterSignature)
    throws JmiException
  {
    try
    {
      // Here the unsynchronized case is tested first, the reverse of the read methods, but the
      // steps in each branch are the same.
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Parameter), (RefBaseObject) unwrapArg(_ParameterSignature));
      }
      else
      {
        // Writes hold the prohibit-write object's monitor instead of the read lock used by exists
        // and the getters. The monitor is released when the block exits, whether by return or by
        // exception.
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_Parameter), (RefBaseObject) unwrapArg(_ParameterSignature));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public boolean remove(Parameter _Parameter, Method _ParameterSignature)
    throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Parameter), (RefBaseObject) unwrapArg(_ParameterSignature));
      }
      else
      {
        // Same write guard as add: the prohibit-write monitor is held across the connection checks
        // and the link removal.
        synchronized (synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_Parameter), (RefBaseObject) unwrapArg(_ParameterSignature));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Class<MethodToParameterComposition> get___JmiInterface() 
  {
    return MethodToParameterComposition.class;
  }
  
    @Override
protected java.lang.String metaObjectToString () {
     
    // A fixed text giving the Java interface name and the MOF type name on two lines.
    return "com.sap.glx.ide.model.classes.MethodToParameterComposition (Java Type)\nClasses.MethodToParameterComposition (MOF Type)";
  
  }
}
