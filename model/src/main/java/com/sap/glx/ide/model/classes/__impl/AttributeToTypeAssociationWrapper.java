/*
 * Gives callers a typed view of the attribute-to-type association, converting between the typed
 * Attribute and Type objects and the wrapped AttributeToTypeAssociationImpl. Every delegating
 * method follows the same order: check that the connection is alive, attach it if required, unwrap
 * the arguments, call the wrapped object with the wrapper's own connection, and wrap any returned
 * element. When synchronize is set, reads hold the read lock, released in a finally block, and
 * writes run inside a block synchronized on the prohibit-write object. A JmiException is passed to
 * wrapJmiExceptionArgs and then rethrown as the same object.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Attribute;
import com.sap.glx.ide.model.classes.AttributeToTypeAssociation;
import com.sap.glx.ide.model.classes.Type;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class AttributeToTypeAssociationWrapper extends RefAssociationWrapperImpl<AttributeToTypeAssociation> 
  implements AttributeToTypeAssociation, Partitionable { 

  public AttributeToTypeAssociationWrapper(CoreConnection connection, AttributeToTypeAssociationImpl wrapped, boolean syncIsAlwaysOn) {
    super(connection, wrapped, syncIsAlwaysOn);
  }

  /**
   * Narrows the wrapped object to the implementation class, whose explicit-connection overloads
   * the delegating methods need.
   */
  private AttributeToTypeAssociationImpl getCastWrappedObject() {
    return (AttributeToTypeAssociationImpl) getWrappedObject();
  }

  protected String metaObjectToString() {
    // Describes the association by its Java interface name and its MOF type name, on two lines.
    return "com.sap.glx.ide.model.classes.AttributeToTypeAssociation (Java Type)\n" + "Classes.AttributeToTypeAssociation (MOF Type)";
  }


    public Class<AttributeToTypeAssociation> get___JmiInterface() {
        return AttributeToTypeAssociation.class;
    }

    public AttributeToTypeAssociation unwrap() {
        return (AttributeToTypeAssociation)getWrappedObject();
    }

  public boolean exists(com.sap.glx.ide.model.classes.Type _AttributeType, com.sap.glx.ide.model.classes.Attribute _Attribute) throws JmiException {
    boolean result = false;
    try {
      if(synchronize) {
        // The lock is acquired before the inner try, so the finally block releases it only once it
        // is actually held.
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Arguments are unwrapped to implementation objects before the call; the result is a
          // plain boolean, so nothing is wrapped back.
          result = getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_AttributeType), (RefBaseObject)unwrapArg(_Attribute));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
          result = getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_AttributeType), (RefBaseObject)unwrapArg(_Attribute));
      }
    }
    catch(JmiException ex) {
      // The exception is rethrown after wrapJmiExceptionArgs, so its type reaches the caller
      // unchanged.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
    return result;
  }

  public Type getAttributeType(Attribute _Attribute) throws JmiException {
    Type result = null;
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The wrapped object returns an implementation element; wrapResult converts it, and the
          // converted result is cast to Type for the caller.
          result = (Type) wrapResult(getCastWrappedObject().getAttributeType(connection, (RefBaseObject)unwrapArg(_Attribute)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
          result = (Type) wrapResult(getCastWrappedObject().getAttributeType(connection, (RefBaseObject)unwrapArg(_Attribute)));
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
    return result;
  }

  public java.util.Collection getAttribute(Type _AttributeType) throws JmiException {
    java.util.Collection result = null;
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The collection of attributes is wrapped as a whole and cast to a raw Collection.
          result = (java.util.Collection) wrapResult(getCastWrappedObject().getAttribute(connection, (RefBaseObject)unwrapArg(_AttributeType)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
          result = (java.util.Collection) wrapResult(getCastWrappedObject().getAttribute(connection, (RefBaseObject)unwrapArg(_AttributeType)));
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
    return result;
  }

  public boolean add(Type _AttributeType, Attribute _Attribute) throws JmiException {
    boolean result = false;
    try {
      // Writes test the flag the other way round, and instead of taking the read lock they
      // synchronize on the prohibit-write object.
      if(!synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        result = getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_AttributeType), (RefBaseObject)unwrapArg(_Attribute));
      }
      else {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
            result = getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_AttributeType), (RefBaseObject)unwrapArg(_Attribute));
        }
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
    return result;
  }

  /**
   * Follows the same pattern as add, delegating to the wrapped remove with the wrapper's
   * connection.
   */
  public boolean remove(Type _AttributeType, Attribute _Attribute) throws JmiException {
    boolean result = false;
    try {
      if(!synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        result = getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_AttributeType), (RefBaseObject)unwrapArg(_Attribute));
      }
      else {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
            result = getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_AttributeType), (RefBaseObject)unwrapArg(_Attribute));
        }
      }
    }
    catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
    return result;
  }

}
