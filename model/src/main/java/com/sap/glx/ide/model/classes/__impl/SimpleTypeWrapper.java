/*
 * Gives connection-bound access to a SimpleTypeImpl's name and type. Each getter first tries the
 * element already resolved through mriReference and reads it directly. Otherwise the getter, like
 * every setter, checks that the connection is alive, attaches it if required and calls the wrapped
 * object. When synchronize is set, reads hold the read lock and writes hold the write-prohibit
 * monitor. A JmiException from the guarded path passes through wrapJmiExceptionArgs and the same
 * exception object is rethrown.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.glx.ide.model.classes.SimpleTypes;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * Connection-bound facade over SimpleTypeImpl, using the same read-lock and write-monitor scheme as
 * AttributeWrapper.
 */
public class SimpleTypeWrapper extends RefObjectWrapperImpl<SimpleTypeImpl>
  implements SimpleType, Partitionable {

  /**
   * The flag is passed to the base class, and the accessors branch on the inherited synchronize
   * field.
   */
  public SimpleTypeWrapper(CoreConnection connection, SimpleTypeImpl wrapped, boolean syncIsAlwaysOn) {
    super(connection, wrapped, syncIsAlwaysOn);
  }

  private SimpleTypeImpl getCastWrappedObject() {
    return (SimpleTypeImpl) getWrappedObject();
  }

  /**
   * The first line names the Java interface and the second the metamodel type.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.classes.SimpleType (Java Type)\n" + "Classes.SimpleType (MOF Type)";
  }

    public Class<SimpleType> get___JmiInterface() {
        return SimpleType.class;
    }

    @Override
    public SimpleTypeImpl unwrap() {
        return (SimpleTypeImpl)getWrappedObject();
    }

  public String getName() throws JmiException {
    String result = null;
    // an already resolved element is read directly, without locking
    CorePartitionable parent = mriReference.getIfResolved();
    if(parent!=null) {
      result = ((SimpleTypeImpl) parent).getName();
    }
    else {
      try {
        if(synchronize) {
          // Released in finally, so an exception from the liveness check or the read still frees
          // the lock.
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            result = getCastWrappedObject().getName();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          result = getCastWrappedObject().getName();
        }
      }
      catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    return result;
  }

  public void setName(String newValue) throws JmiException {
    try {
      if(synchronize) {
        // Writes take the write-prohibit monitor instead of the read lock, and pass this wrapper's
        // connection to the implementation setter.
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setName(connection, newValue);
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setName(connection, newValue);
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Follows the same resolved, locked and unlocked read paths as getName.
   */
  public SimpleTypes getType() throws JmiException {
    SimpleTypes result = null;
    CorePartitionable parent = mriReference.getIfResolved();
    if(parent!=null) {
      result = ((SimpleTypeImpl) parent).getType();
    }
    else {
      try {
        if(synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            result = getCastWrappedObject().getType();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          result = getCastWrappedObject().getType();
        }
      }
      catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    return result;
  }

  /**
   * Follows the same monitor and connection handling as setName.
   */
  public void setType(SimpleTypes newValue) throws JmiException {
    try {
      if(synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setType(connection, newValue);
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setType(connection, newValue);
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

}
