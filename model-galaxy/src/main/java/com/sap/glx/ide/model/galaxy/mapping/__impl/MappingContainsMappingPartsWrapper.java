/*
 * Gives callers lock-aware, connection-checked access to the association that links each Mapping
 * to its MappingPart objects, by delegating to a MappingContainsMappingPartsImpl. Every query and
 * update runs the same steps in the same order. It takes the lock when the synchronize flag is
 * set, asserts the connection is alive, attaches it if required, unwraps the arguments, and calls
 * the Impl overload that takes the connection first. Queries take the synchronization manager's
 * read lock, while add and remove synchronize on its prohibit-write monitor. A JmiException is
 * passed to wrapJmiExceptionArgs and the same exception is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingContainsMappingParts;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * <p>
 * A wrapper class for <code>MappingContainsMappingParts</code>.
 * </p>
* <p> <i>Metamodel type <b>Galaxy.Mapping.MappingContainsMappingParts</b> </i> </p>
 */

public class MappingContainsMappingPartsWrapper extends RefAssociationWrapperImpl<MappingContainsMappingParts>
   implements MappingContainsMappingParts, Partitionable {

  /**
   * The connection and flag go to the superclass, and the methods below read them back through the
   * inherited connection and synchronize fields. A false flag makes every call skip locking
   * entirely.
   */
  public MappingContainsMappingPartsWrapper(CoreConnection conn, MappingContainsMappingPartsImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

/**
 * Narrows the wrapped object to the Impl type, because only the Impl has the overloads that take
 * the connection as their first argument. The cast holds as long as the wrapped object is the Impl
 * the constructor received.
 */
private MappingContainsMappingPartsImpl getCastWrappedObject(){
    return (MappingContainsMappingPartsImpl)getWrappedObject();
  }

@Override
public MappingContainsMappingParts unwrap(){
    // Hands back the underlying association typed as its interface. Calls made on it bypass this
    // wrapper's locking and connection checks.
    return (MappingContainsMappingParts)getWrappedObject();
  }

@Override
public boolean exists(MappingPart _MappingParts,Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          // The lock is taken before the inner try, so the finally block releases only a lock that
          // was actually acquired.
          synchronizationManager.acquireReadLock();
          try {
            // The liveness check comes before attaching, so a closed connection is rejected before
            // any attach or Impl work happens.
            assertConnectionAlive();
            attachConnectionIfRequired();
            // unwrapArg turns each caller-supplied object into the form the Impl expects, cast to
            // RefBaseObject to match its signature. A boolean result needs no wrapping.
            return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_MappingParts), (RefBaseObject)unwrapArg(_Mapping));
          }
          finally {
            // Runs even when the liveness check, the attach or the Impl call throws, so the read
            // lock is never left held.
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          // Same steps with no locking, used when the wrapper was built with synchronize set to
          // false.
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_MappingParts), (RefBaseObject)unwrapArg(_Mapping));
        }
      }
      catch(JmiException ex){
        // Only JmiException passes through wrapJmiExceptionArgs. Any other runtime exception
        // propagates untouched, and the rethrow keeps the original exception object.
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public List getMappingParts(Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The Impl result goes through wrapResult before it is cast to a raw List, so callers
            // receive it in wrapped form rather than as the Impl's own value.
            return (List)wrapResult(getCastWrappedObject().getMappingParts(connection, (RefBaseObject)unwrapArg(_Mapping)));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List)wrapResult(getCastWrappedObject().getMappingParts(connection, (RefBaseObject)unwrapArg(_Mapping)));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public Mapping getMapping(MappingPart _MappingParts) throws JmiException {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Looks up the single Mapping on the other end of the given part. The wrapResult
            // output is cast to Mapping.
            return (Mapping)wrapResult(getCastWrappedObject().getMapping(connection,(RefBaseObject)unwrapArg(_MappingParts)));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Mapping)wrapResult(getCastWrappedObject().getMapping(connection,(RefBaseObject)unwrapArg(_MappingParts)));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public boolean add(MappingPart _MappingParts,Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          // Writes do not use the read lock. They hold the prohibit-write monitor instead, and
          // leaving the synchronized block releases it even when an exception is thrown.
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_MappingParts), (RefBaseObject)unwrapArg(_Mapping));
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_MappingParts), (RefBaseObject)unwrapArg(_Mapping));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public boolean remove(MappingPart _MappingParts,Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Uses the same monitor and steps as add. The boolean returned by the Impl is passed
            // through unchanged.
            return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_MappingParts), (RefBaseObject)unwrapArg(_Mapping));
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_MappingParts), (RefBaseObject)unwrapArg(_Mapping));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  
  /**
   * Gets the JMI interface of this association.
   * @return the JMI interface
   */

  public java.lang.Class<MappingContainsMappingParts> get___JmiInterface() {
    return MappingContainsMappingParts.class;
  }

  protected String metaObjectToString(){
    // A fixed two-line text that names the Java interface and the metamodel type this wrapper
    // stands for.
    return "com.sap.glx.ide.model.galaxy.mapping.MappingContainsMappingParts (Java Type)\nGalaxy.Mapping.MappingContainsMappingParts (MOF Type)";
  }

}
