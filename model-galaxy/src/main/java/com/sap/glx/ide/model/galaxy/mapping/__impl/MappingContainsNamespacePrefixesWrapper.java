/*
 * Wraps MappingContainsNamespacePrefixesImpl so that callers can query and change which Nsprefix
 * objects belong to a Mapping, with optional locking and connection checks around each call. Each
 * public method first takes the lock when the synchronize flag is set, using the read lock for
 * lookups and the prohibit-write monitor for add and remove. It then asserts the connection is
 * alive, attaches it if required, unwraps the arguments and calls the Impl with the connection.
 * Lookup results are passed through wrapResult. A JmiException goes through wrapJmiExceptionArgs
 * before the same exception is rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingContainsNamespacePrefixes;
import com.sap.glx.ide.model.galaxy.mapping.Nsprefix;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * <p>
 * A wrapper class for <code>MappingContainsNamespacePrefixes</code>.
 * </p>
* <p> <i>Metamodel type <b>Galaxy.Mapping.MappingContainsNamespacePrefixes</b> </i> </p>
 */

public class MappingContainsNamespacePrefixesWrapper extends RefAssociationWrapperImpl<MappingContainsNamespacePrefixes>
   implements MappingContainsNamespacePrefixes, Partitionable {

  /**
   * Both arguments are stored by the superclass. The synchronize flag decides, for the life of
   * this wrapper, whether the methods below lock at all.
   */
  public MappingContainsNamespacePrefixesWrapper(CoreConnection conn, MappingContainsNamespacePrefixesImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

/**
 * Gives access to the Impl's connection-taking methods. The cast depends on the wrapped object
 * still being the Impl passed to the constructor.
 */
private MappingContainsNamespacePrefixesImpl getCastWrappedObject(){
    return (MappingContainsNamespacePrefixesImpl)getWrappedObject();
  }

@Override
public MappingContainsNamespacePrefixes unwrap(){
    // Returns the underlying association typed as its interface, without locking or checking the
    // connection.
    return (MappingContainsNamespacePrefixes)getWrappedObject();
  }

@Override
public boolean exists(Nsprefix _NsPrefixes,Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          // Taken outside the try, so that the finally below never releases a read lock this call
          // did not obtain.
          synchronizationManager.acquireReadLock();
          try {
            // Fails fast on a dead connection before attaching it and before the Impl sees any
            // arguments.
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Both arguments are unwrapped and cast to RefBaseObject to fit the Impl signature.
            // The boolean answer is returned as is.
            return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_NsPrefixes), (RefBaseObject)unwrapArg(_Mapping));
          }
          finally {
            // Releases the read lock on both normal return and exception.
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          // Unlocked variant with the same order of checks, taken when synchronize is false.
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_NsPrefixes), (RefBaseObject)unwrapArg(_Mapping));
        }
      }
      catch(JmiException ex){
        // Applies wrapJmiExceptionArgs to the exception and then rethrows the same instance.
        // Exceptions of other types skip this block.
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public Collection getNsPrefixes(Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Unlike the mapping-parts association, this one hands back a raw Collection rather
            // than a List. The Impl value is passed through wrapResult first.
            return (Collection)wrapResult(getCastWrappedObject().getNsPrefixes(connection, (RefBaseObject)unwrapArg(_Mapping)));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Collection)wrapResult(getCastWrappedObject().getNsPrefixes(connection, (RefBaseObject)unwrapArg(_Mapping)));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public Mapping getMapping(Nsprefix _NsPrefixes) throws JmiException {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Finds the one Mapping that owns the given prefix, casting the wrapResult output to
            // Mapping.
            return (Mapping)wrapResult(getCastWrappedObject().getMapping(connection,(RefBaseObject)unwrapArg(_NsPrefixes)));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Mapping)wrapResult(getCastWrappedObject().getMapping(connection,(RefBaseObject)unwrapArg(_NsPrefixes)));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public boolean add(Nsprefix _NsPrefixes,Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          // The write path synchronizes on the prohibit-write monitor instead of taking the read
          // lock. The monitor is released automatically when the block exits, even by exception.
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The boolean from the Impl is returned directly, so the caller sees whatever the Impl
            // reports for the link.
            return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_NsPrefixes), (RefBaseObject)unwrapArg(_Mapping));
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_NsPrefixes), (RefBaseObject)unwrapArg(_Mapping));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public boolean remove(Nsprefix _NsPrefixes,Mapping _Mapping) throws JmiException {
            
      try {
        if (synchronize) {
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Removal uses the same monitor and argument unwrapping as add.
            return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_NsPrefixes), (RefBaseObject)unwrapArg(_Mapping));
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_NsPrefixes), (RefBaseObject)unwrapArg(_Mapping));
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

  public java.lang.Class<MappingContainsNamespacePrefixes> get___JmiInterface() {
    return MappingContainsNamespacePrefixes.class;
  }

  protected String metaObjectToString(){
    // A constant description that pairs the Java interface name with the metamodel type name.
    return "com.sap.glx.ide.model.galaxy.mapping.MappingContainsNamespacePrefixes (Java Type)\nGalaxy.Mapping.MappingContainsNamespacePrefixes (MOF Type)";
  }

}
