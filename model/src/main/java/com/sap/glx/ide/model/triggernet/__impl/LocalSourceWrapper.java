/*
 * Gives typed access to a LocalSource model element by forwarding to a wrapped LocalSourceImpl. It
 * covers the element's name and custom configuration strings, and its subnet, input and output
 * channels and GalaxyClass. The two string getters first ask mriReference for an already resolved
 * object; if one is returned, they read from it directly, with no connection check, lock or
 * exception handling. Every other path checks and attaches the connection. When synchronize is
 * set, reads then take the synchronization manager's read lock and writes run in a monitor on its
 * prohibit-write object. Object arguments are unwrapped before delegating and object results are
 * wrapped afterwards, and a JmiException has its arguments passed to wrapJmiExceptionArgs and is
 * rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.LocalSource;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class LocalSourceWrapper extends RefObjectWrapperImpl<LocalSourceImpl> implements LocalSource, Partitionable
{
  /**
   * Passes the connection, the LocalSourceImpl to delegate to and the synchronize flag to the
   * superclass unchanged.
   */
  public LocalSourceWrapper(CoreConnection conn, LocalSourceImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  private LocalSourceImpl getCastWrappedObject()
  {
    return (LocalSourceImpl) getWrappedObject();
  }

  /**
   * Casts the object already obtained from mriReference, so the fast-path getters do not call
   * getWrappedObject at all.
   */
  private LocalSourceImpl getCastWrappedObject(CorePartitionable resolved)
  {
    return (LocalSourceImpl) resolved;
  }

  /**
   * Returns the delegate typed as the concrete LocalSourceImpl.
   */
  public LocalSourceImpl unwrap()
  {
    return (LocalSourceImpl) getWrappedObject();
  }

  public String getName() throws JmiException
  {
    // Fast path: if the reference already holds a resolved object, the name is read from it at
    // once, skipping the connection checks, the read lock and the exception wrapping below.
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null)
    {
      return getCastWrappedObject(resolved).getName();
    }
    // Reached only when getIfResolved returned null, so getWrappedObject must supply the delegate.
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return getCastWrappedObject().getName();
      }
      else
      {
        // The finally block releases the read lock even when the delegate throws, and that release
        // happens before the outer catch handles the exception.
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return getCastWrappedObject().getName();
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Setters have no resolved-object fast path; every write goes through the connection checks.
   */
  public void setName(String newValue) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // The string is passed as given, together with the connection; this wrapper itself applies
        // no check for null or empty values.
        getCastWrappedObject().setName(connection, newValue);
      }
      else
      {
        // Writes synchronize on the prohibit-write object instead of taking the read lock, so
        // writes through wrappers that share that object run one at a time.
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setName(connection, newValue);
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public String getCustomConfiguration() throws JmiException
  {
    // Uses the same fast path as getName: when a resolved object is available, the value comes
    // straight from it without locking.
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null)
    {
      return getCastWrappedObject(resolved).getCustomConfiguration();
    }
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return getCastWrappedObject().getCustomConfiguration();
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return getCastWrappedObject().getCustomConfiguration();
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Same pattern as setName: connection checks, then either a plain call or a call inside the
   * prohibit-write monitor.
   */
  public void setCustomConfiguration(String newValue) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        getCastWrappedObject().setCustomConfiguration(connection, newValue);
      }
      else
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setCustomConfiguration(connection, newValue);
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Subnet getSubnet() throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // Reference getters have no fast path. The implementation's result is passed through
        // wrapResult before the cast to Subnet.
        return (Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setSubnet(Subnet newValue) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // The new subnet is unwrapped first, so the implementation receives the object that
        // unwrapArg returns instead of the caller's argument.
        getCastWrappedObject().setSubnet(connection, (RefBaseObject) unwrapArg(newValue));
      }
      else
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setSubnet(connection, (RefBaseObject) unwrapArg(newValue));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public List<Input> getInputChannels() throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // The whole list is passed to wrapResult, and the unchecked cast to List<Input> relies on
        // wrapResult returning a List.
        return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(connection));
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public List<Output> getOutputChannels() throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // Same as getInputChannels but for the output side; the cast to List<Output> is unchecked
        // in the same way.
        return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(connection));
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public GalaxyClass getGalaxyClass() throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // Wrapped like getSubnet, giving the caller the result of wrapResult typed as GalaxyClass.
        return (GalaxyClass) wrapResult(getCastWrappedObject().getGalaxyClass(connection));
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (GalaxyClass) wrapResult(getCastWrappedObject().getGalaxyClass(connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setGalaxyClass(GalaxyClass newValue) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // The GalaxyClass is unwrapped before delegating, exactly as setSubnet does with its
        // argument.
        getCastWrappedObject().setGalaxyClass(connection, (RefBaseObject) unwrapArg(newValue));
      }
      else
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setGalaxyClass(connection, (RefBaseObject) unwrapArg(newValue));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Reports LocalSource as the JMI interface this wrapper represents.
   */
  public Class<LocalSource> get___JmiInterface()
  {
    return LocalSource.class;
  }

  protected String metaObjectToString()
  {
    // Builds a two-line description: the Java interface name, a newline, then the metamodel type
    // name.
    return "com.sap.glx.ide.model.triggernet.LocalSource (Java Type)\n" + "Triggernet.LocalSource (MOF Type)";
  }
}
