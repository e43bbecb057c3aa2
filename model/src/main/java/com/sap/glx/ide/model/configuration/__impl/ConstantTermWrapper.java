/*
 * Exposes a ConstantTerm model object through its typed JMI interface by forwarding each accessor
 * to the wrapped ConstantTermImpl. When synchronize is true, reads hold the synchronization
 * manager's read lock until a finally block releases it, and writes hold the monitor of the
 * prohibit-write object instead. Apart from the resolved shortcut in getComparator, each call
 * first asserts the connection is alive and attaches it if required, then passes the shared
 * connection field to the impl. Object-valued operands are unwrapped on the way in and passed
 * through wrapResult on the way out, and any JmiException goes to wrapJmiExceptionArgs and is then
 * rethrown unchanged.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.ConstantTerm;
import com.sap.glx.ide.model.configuration.TypedConstant;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class ConstantTermWrapper extends RefObjectWrapperImpl<ConstantTermImpl>
    implements ConstantTerm, Partitionable
  {
    /**
     * The synchronize flag fixed here decides, for every later call, whether the read lock or the
     * prohibit-write monitor is taken around the delegated work.
     */
    public ConstantTermWrapper(CoreConnection conn, ConstantTermImpl baseObject, boolean synchronize) {
      super(conn, baseObject, synchronize);
    }
    
    /**
     * Casts whatever getWrappedObject currently returns; each locked or unlocked path below uses
     * this to reach the impl.
     */
    private ConstantTermImpl getCastWrappedObject() {
      return (ConstantTermImpl)getWrappedObject();
     }
    
    /**
     * Casts the object already taken from mriReference, so the fast path in getComparator avoids
     * calling getWrappedObject at all.
     */
    private ConstantTermImpl getCastWrappedObject(CorePartitionable resolved) {
      return (ConstantTermImpl)resolved;
    }

    /**
     * The cast through Object lets the result of getWrappedObject be cast to the impl type
     * whatever its declared type is.
     */
    public ConstantTermImpl unwrap(){
      return (ConstantTermImpl)(Object)getWrappedObject();
    }
    
    public java.lang.String getComparator () throws JmiException
    {
      // If mriReference already holds a resolved object, the comparator is read straight from it,
      // with no lock, no liveness check and no connection attach; in this class only this getter
      // has that shortcut.
      CorePartitionable resolved = mriReference.getIfResolved();
      if (resolved != null) { 
        return getCastWrappedObject(resolved).getComparator();
      }
      try {
        if (synchronize) {
          // The read lock is released in the finally block, so an exception from the liveness
          // check or the read cannot leave it held.
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getComparator();
          } finally {
            synchronizationManager.releaseReadLock();
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getComparator();
        }
      } catch(JmiException ex) {
        // The exception object is handed to wrapJmiExceptionArgs first and then the same instance
        // is rethrown, so callers still catch JmiException.
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public void setComparator (java.lang.String newValue) throws JmiException
    {
      try {
        if (synchronize) {
          // Writes do not use the read lock; they synchronize on the prohibit-write object, and
          // the impl setter receives the connection so the change is made through it.
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setComparator(connection, newValue);
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setComparator(connection, newValue);
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public com.sap.glx.ide.model.configuration.AttributeSpecification getLeftOperand () throws JmiException
    {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The impl result passes through wrapResult and is then cast to
            // AttributeSpecification; a result of any other type fails the cast with
            // ClassCastException.
            return (AttributeSpecification)wrapResult(getCastWrappedObject().getLeftOperand(connection));
          }
          finally{
            synchronizationManager.releaseReadLock();
          }          
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (AttributeSpecification)wrapResult(getCastWrappedObject().getLeftOperand(connection));
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public void setLeftOperand (com.sap.glx.ide.model.configuration.AttributeSpecification newValue) throws JmiException
    {
      try {
        if (synchronize) {
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // unwrapArg converts the interface-typed argument, and the result is cast to
            // RefBaseObject because that is the parameter type of the impl setter.
            getCastWrappedObject().setLeftOperand(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setLeftOperand(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public com.sap.glx.ide.model.configuration.TypedConstant getRightOperand () throws JmiException
    {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Same pattern as getLeftOperand: wrapResult on the impl result, then a cast to
            // TypedConstant.
            return (TypedConstant)wrapResult(getCastWrappedObject().getRightOperand(connection));
          }
          finally{
            synchronizationManager.releaseReadLock();
          }          
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (TypedConstant)wrapResult(getCastWrappedObject().getRightOperand(connection));
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public void setRightOperand (com.sap.glx.ide.model.configuration.TypedConstant newValue) throws JmiException
    {
      try {
        if (synchronize) {
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The right operand is unwrapped and cast exactly as the left operand is in
            // setLeftOperand.
            getCastWrappedObject().setRightOperand(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setRightOperand(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
    
    public java.lang.Class<com.sap.glx.ide.model.configuration.ConstantTerm> get___JmiInterface(){
      return com.sap.glx.ide.model.configuration.ConstantTerm.class;
    }
    
    
    /**
     * Two-line text: the Java interface name on the first line and the MOF type name on the
     * second.
     */
    protected String metaObjectToString() {
      return "com.sap.glx.ide.model.configuration.ConstantTerm (Java Type)\nConfiguration.ConstantTerm (MOF Type)";
    }
  }
