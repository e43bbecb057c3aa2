/*
 * Gives access to the link between a GalaxyClass and a LocalSource by forwarding each association
 * query and update to a wrapped implementation object, passing the current connection along with
 * it. The exists, getGalaxyClass, getLocalSource, add and remove methods all run in the same
 * order. Each checks that the connection is alive, attaches it if needed, unwraps the object
 * arguments, calls the implementation and wraps any object result. When the synchronize flag is
 * set, the three queries hold the synchronization manager's read lock, and add and remove run
 * inside a monitor on its prohibit-write object. A JmiException has its arguments passed to
 * wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.glx.ide.model.triggernet.LocalSource;
import com.sap.glx.ide.model.triggernet.LocalSourceToGalaxyClassAssociation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class LocalSourceToGalaxyClassAssociationWrapper extends RefAssociationWrapperImpl<LocalSourceToGalaxyClassAssociation> implements LocalSourceToGalaxyClassAssociation, Partitionable
{
  /**
   * Takes the connection, the implementation to delegate to and the synchronize flag, and hands
   * all three to the superclass unchanged.
   */
  public LocalSourceToGalaxyClassAssociationWrapper(CoreConnection conn, LocalSourceToGalaxyClassAssociationImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts to the concrete implementation, whose methods take the connection as an extra first
   * argument; a wrapped object of any other type would fail here with a ClassCastException.
   */
  private LocalSourceToGalaxyClassAssociationImpl getCastWrappedObject()
  {
    return (LocalSourceToGalaxyClassAssociationImpl) getWrappedObject();
  }

  /**
   * Unlike getCastWrappedObject, this returns the delegate typed only as the association
   * interface, for callers that need the wrapped object rather than this wrapper.
   */
  public LocalSourceToGalaxyClassAssociation unwrap()
  {
    return (LocalSourceToGalaxyClassAssociation) getWrappedObject();
  }

  public boolean exists(GalaxyClass _GalaxyClass, LocalSource _LocalSource) throws JmiException
  {
    try
    {
      // Without synchronize no lock is taken, but the connection is still checked and attached
      // before delegating.
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // Both ends are unwrapped before the call, so the implementation receives the objects that
        // unwrapArg returns; the boolean result needs no wrapping.
        return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_GalaxyClass), (RefBaseObject) unwrapArg(_LocalSource));
      }
      else
      {
        // Queries take the read lock. The finally block releases it even when the delegate throws,
        // and that release happens before the outer catch sees the exception.
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_GalaxyClass), (RefBaseObject) unwrapArg(_LocalSource));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
    }
    catch (JmiException ex)
    {
      // The same exception object is rethrown after wrapJmiExceptionArgs has processed it; no new
      // exception is created.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public GalaxyClass getGalaxyClass(LocalSource _LocalSource) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // The implementation's result goes through wrapResult before the cast, so the caller
        // receives whatever wrapResult produces, typed as GalaxyClass.
        return (GalaxyClass) wrapResult(getCastWrappedObject().getGalaxyClass(connection, (RefBaseObject) unwrapArg(_LocalSource)));
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (GalaxyClass) wrapResult(getCastWrappedObject().getGalaxyClass(connection, (RefBaseObject) unwrapArg(_LocalSource)));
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

  public Collection getLocalSource(GalaxyClass _GalaxyClass) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // The raw Collection from the implementation is passed to wrapResult as a whole; this
        // signature does not fix its element type.
        return (Collection) wrapResult(getCastWrappedObject().getLocalSource(connection, (RefBaseObject) unwrapArg(_GalaxyClass)));
      }
      else
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (Collection) wrapResult(getCastWrappedObject().getLocalSource(connection, (RefBaseObject) unwrapArg(_GalaxyClass)));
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

  public boolean add(GalaxyClass _GalaxyClass, LocalSource _LocalSource) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_GalaxyClass), (RefBaseObject) unwrapArg(_LocalSource));
      }
      else
      {
        // Updates do not use the read lock. They run inside a monitor on the prohibit-write
        // object, so add and remove calls that share that object cannot overlap.
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_GalaxyClass), (RefBaseObject) unwrapArg(_LocalSource));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public boolean remove(GalaxyClass _GalaxyClass, LocalSource _LocalSource) throws JmiException
  {
    try
    {
      if (!synchronize)
      {
        assertConnectionAlive();
        attachConnectionIfRequired();

        // Mirrors add, with the same unwrapping, a boolean result straight from the delegate, and
        // the same monitor when synchronize is set.
        return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_GalaxyClass), (RefBaseObject) unwrapArg(_LocalSource));
      }
      else
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_GalaxyClass), (RefBaseObject) unwrapArg(_LocalSource));
        }
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Class<LocalSourceToGalaxyClassAssociation> get___JmiInterface()
  {
    return LocalSourceToGalaxyClassAssociation.class;
  }

  protected String metaObjectToString()
  {
    // Builds a two-line description: the Java interface name, a newline, then the metamodel type
    // name.
    return "com.sap.glx.ide.model.triggernet.LocalSourceToGalaxyClassAssociation (Java Type)\n" + "Triggernet.LocalSourceToGalaxyClassAssociation (MOF Type)";
  }
}
