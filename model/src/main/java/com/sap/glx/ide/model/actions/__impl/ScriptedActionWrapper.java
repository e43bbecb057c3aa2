/*
 * Exposes a ScriptedActionImpl through the ScriptedAction interface, running each call on the
 * wrapper's own connection. A read first tries the object the reference has already resolved and
 * reads it directly, with no lock or connection check; only when that is null does it check the
 * connection, attach it if needed and read the wrapped object. Every write always takes that
 * second path. When synchronize is true, reads hold the synchronization manager's read lock and
 * writes hold its prohibit-write monitor. Any JmiException is passed to wrapJmiExceptionArgs and
 * rethrown.
 */
package com.sap.glx.ide.model.actions.__impl;

import com.sap.glx.ide.model.actions.ScriptedAction;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * Wrapper implementation for {@link ScriptedAction}.
 */
public class ScriptedActionWrapper
  extends RefObjectWrapperImpl<ScriptedActionImpl>
  implements ScriptedAction, Partitionable
{
  public ScriptedActionWrapper(CoreConnection conn, ScriptedActionImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  private ScriptedActionImpl getCastWrappedObject()
  {
    return (ScriptedActionImpl) getWrappedObject();
  }
  
  /**
   * Casts the object resolved from the reference, not the wrapped object, so the resolved object
   * must be a ScriptedActionImpl.
   */
  private ScriptedActionImpl getCastWrappedObject(CorePartitionable pt)
  {
    return (ScriptedActionImpl) pt;
  }

  @Override
  public ScriptedActionImpl unwrap()
  {
    return (ScriptedActionImpl) getWrappedObject();
  }

  @Override
  public int getPriority()
    throws JmiException
  {
    // A null result means the reference is not resolved yet, which sends the read down the
    // checked, optionally locked path.
    CorePartitionable pt = mriReference.getIfResolved();
    if (pt != null) {
      return getCastWrappedObject(pt).getPriority();
    } else {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getPriority();
          }
          finally {
            // Releasing in finally keeps the read lock balanced even when the getter throws.
            synchronizationManager.releaseReadLock();
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getPriority();
        }
      }
      catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  }

  @Override
  public void setPriority(int newValue)
    throws JmiException
  {    
    try {
      if (synchronize) {
        // Writes lock on a separate monitor rather than the read lock, so this path does not take
        // the read lock.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Passes the wrapper's connection explicitly, so the change is made through that
          // connection rather than the one the impl would look up itself.
          getCastWrappedObject().setPriority(connection, newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setPriority(connection, newValue);
      }
    }
    catch (JmiException ex) {
      // The same exception instance is rethrown after its arguments are wrapped, so callers still
      // catch the original type.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  @Override
  public java.lang.String getScriptText()
    throws JmiException
  {
    CorePartitionable pt = mriReference.getIfResolved();
    if (pt != null) {
      return getCastWrappedObject(pt).getScriptText();
    } else {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getScriptText();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getScriptText();
        }
      }
      catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  }

  @Override
  public void setScriptText(java.lang.String newValue)
    throws JmiException
  {    
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setScriptText(connection, newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setScriptText(connection, newValue);
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Class<ScriptedAction> get___JmiInterface()
  {
    return ScriptedAction.class;
  }

  protected String metaObjectToString()
  {
    // Fixed text naming both the Java type and the MOF type.
    return "com.sap.glx.ide.model.actions.ScriptedAction (Java Type)\nActions.ScriptedAction (MOF Type)";
  }
}
