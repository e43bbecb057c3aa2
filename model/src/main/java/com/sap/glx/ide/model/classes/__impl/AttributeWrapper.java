/*
 * Gives callers the typed Attribute view of an AttributeImpl, delegating name and type access to
 * it with the wrapper's own connection. When synchronize is set, reads hold the read lock and
 * writes synchronize on the prohibit-write object. The connection is checked and attached before
 * each delegated call, and a JmiException is passed through wrapJmiExceptionArgs before it is
 * rethrown. Only getName has a fast path that skips all of this when the element is already
 * resolved.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Attribute;
import com.sap.glx.ide.model.classes.Type;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class AttributeWrapper extends RefObjectWrapperImpl<AttributeImpl> 
  implements Attribute, Partitionable { 

  public AttributeWrapper(CoreConnection connection, AttributeImpl wrapped, boolean syncIsAlwaysOn) { 
    super(connection, wrapped, syncIsAlwaysOn);
  }

  private AttributeImpl getCastWrappedObject() {
    return (AttributeImpl) getWrappedObject();
  }

  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.classes.Attribute (Java Type)\n" + "Classes.Attribute (MOF Type)";
  }

    public Class<Attribute> get___JmiInterface() {
        return Attribute.class;
    }

    @Override
    public AttributeImpl unwrap() {
        // Unlike the association wrapper, this returns the implementation class itself rather than
        // the JMI interface.
        return (AttributeImpl)getWrappedObject();
    }

  public String getName() throws JmiException {
    String result = null;
    // an already resolved element is read directly, without locking
    CorePartitionable parent = mriReference.getIfResolved();
    if(parent!=null) {
      // The resolved element is cast to AttributeImpl and its name field is read through getName;
      // no connection check or attach happens on this path.
      result = ((AttributeImpl) parent).getName();
    }
    else {
      try {
        if(synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The unresolved path reads through the wrapped object only after the connection is
            // checked and attached.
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
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The explicit-connection overload is used so that the change is made through the
          // wrapper's connection rather than the element's current one.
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

  public Type getAttributeType() throws JmiException {
    Type result = null;
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The type comes back from the link as an implementation element and is wrapped before
          // the cast to Type.
          result = (Type) wrapResult(getCastWrappedObject().getAttributeType(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
          result = (Type) wrapResult(getCastWrappedObject().getAttributeType(connection));
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
    return result;
  }

  public void setAttributeType(Type newValue) throws JmiException {
    try {
      if(synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The new type is unwrapped to its implementation object before being passed on, because
          // AttributeImpl takes RefBaseObject values.
          getCastWrappedObject().setAttributeType(connection, (RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
          getCastWrappedObject().setAttributeType(connection, (RefBaseObject)unwrapArg(newValue));
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

}
