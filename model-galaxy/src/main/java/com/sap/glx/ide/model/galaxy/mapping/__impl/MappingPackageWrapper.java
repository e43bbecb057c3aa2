/*
 * Serves as the entry point to the Mapping metamodel package, handing out wrapped class proxies
 * and association objects obtained from a MappingPackageImpl. Five getters return RefClass proxies
 * and eight return typed association objects. Each one takes no arguments, so nothing is
 * unwrapped. They all follow the same steps: take the read lock if synchronize is set, assert the
 * connection is alive, attach it if required, and ask the Impl with the connection. The result is
 * passed through wrapResult and cast to the declared type. There are no write methods, so the
 * prohibit-write monitor is never used here. A JmiException goes through wrapJmiExceptionArgs and
 * is rethrown; since no getter declares it, it must be unchecked.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingContainsMappingParts;
import com.sap.glx.ide.model.galaxy.mapping.MappingContainsNamespacePrefixes;
import com.sap.glx.ide.model.galaxy.mapping.MappingPackage;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsConfiguration;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsExpression;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasChildren;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget;
import com.sap.glx.ide.model.galaxy.mapping.ReferencedMappingPart;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * <p>
 * A wrapper class for <code>MappingPackage</code>.
 * </p>
* <p> <i>Metamodel type <b>Galaxy.Mapping</b> </i> </p>
 */

public class MappingPackageWrapper extends RefPackageWrapperImpl<MappingPackageImpl>
   implements MappingPackage, Partitionable {

  /**
   * The superclass keeps the connection and the flag. With synchronize false, every getter below
   * runs without the read lock.
   */
  public MappingPackageWrapper(CoreConnection conn, MappingPackageImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

/**
 * Casts the wrapped object to the Impl, whose getters take the connection as an argument.
 */
private MappingPackageImpl getCastWrappedObject(){
    return (MappingPackageImpl)getWrappedObject();
  }

@Override
public MappingPackageImpl unwrap(){
    // Unlike the association wrappers, unwrap here returns the Impl type itself, matching the type
    // parameter given to RefPackageWrapperImpl. Calls on it skip this wrapper's locking and
    // checks.
    return (MappingPackageImpl)getWrappedObject();
  }

@Override
public RefClass getMapping() {
            
      try {
        if (synchronize) {
          // Acquired before the try, so that the finally releases only a lock this thread holds.
          synchronizationManager.acquireReadLock();
          try {
            // The order matters: a dead connection is rejected before attachConnectionIfRequired
            // runs or the Impl is touched.
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The Impl's answer goes through wrapResult before the cast, so callers get the
            // wrapped form and not the Impl's own object.
            return (RefClass)wrapResult(getCastWrappedObject().getMapping(connection));
          }
          finally {
            // Runs on every exit path, including exceptions from the liveness check or the Impl.
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          // Unlocked path for wrappers built with synchronize false; the steps are otherwise
          // identical.
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (RefClass)wrapResult(getCastWrappedObject().getMapping(connection));
        }
      }
      catch(JmiException ex){
        // Applies wrapJmiExceptionArgs and then rethrows the same exception. Non-JMI runtime
        // exceptions are not caught here.
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public RefClass getMappingPart() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (RefClass)wrapResult(getCastWrappedObject().getMappingPart(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (RefClass)wrapResult(getCastWrappedObject().getMappingPart(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public RefClass getNsprefix() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (RefClass)wrapResult(getCastWrappedObject().getNsprefix(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (RefClass)wrapResult(getCastWrappedObject().getNsprefix(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public RefClass getQname() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (RefClass)wrapResult(getCastWrappedObject().getQname(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (RefClass)wrapResult(getCastWrappedObject().getQname(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public RefClass getMappingPartConfiguration() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (RefClass)wrapResult(getCastWrappedObject().getMappingPartConfiguration(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (RefClass)wrapResult(getCastWrappedObject().getMappingPartConfiguration(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingContainsMappingParts getMappingContainsMappingParts() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingContainsMappingParts)wrapResult(getCastWrappedObject().getMappingContainsMappingParts(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingContainsMappingParts)wrapResult(getCastWrappedObject().getMappingContainsMappingParts(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingPartContainsExpression getMappingPartContainsExpression() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingPartContainsExpression)wrapResult(getCastWrappedObject().getMappingPartContainsExpression(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPartContainsExpression)wrapResult(getCastWrappedObject().getMappingPartContainsExpression(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingPartHasChildren getMappingPartHasChildren() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingPartHasChildren)wrapResult(getCastWrappedObject().getMappingPartHasChildren(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPartHasChildren)wrapResult(getCastWrappedObject().getMappingPartHasChildren(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingPartHasTarget getMappingPartHasTarget() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingPartHasTarget)wrapResult(getCastWrappedObject().getMappingPartHasTarget(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPartHasTarget)wrapResult(getCastWrappedObject().getMappingPartHasTarget(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public ReferencedMappingPart getReferencedMappingPart() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (ReferencedMappingPart)wrapResult(getCastWrappedObject().getReferencedMappingPart(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (ReferencedMappingPart)wrapResult(getCastWrappedObject().getReferencedMappingPart(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingContainsNamespacePrefixes getMappingContainsNamespacePrefixes() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingContainsNamespacePrefixes)wrapResult(getCastWrappedObject().getMappingContainsNamespacePrefixes(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingContainsNamespacePrefixes)wrapResult(getCastWrappedObject().getMappingContainsNamespacePrefixes(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingPartHasQname getMappingPartHasQname() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingPartHasQname)wrapResult(getCastWrappedObject().getMappingPartHasQname(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPartHasQname)wrapResult(getCastWrappedObject().getMappingPartHasQname(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  @Override
  public MappingPartContainsConfiguration getMappingPartContainsConfiguration() {
            
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (MappingPartContainsConfiguration)wrapResult(getCastWrappedObject().getMappingPartContainsConfiguration(connection));
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPartContainsConfiguration)wrapResult(getCastWrappedObject().getMappingPartContainsConfiguration(connection));
        }
      }
      catch(JmiException ex){
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  
  /**
   * Gets the JMI interface of this JMI package.
   * @return the JMI interface
   */

  public java.lang.Class<MappingPackage> get___JmiInterface() {
    // Returns the package interface rather than the Impl type that unwrap exposes.
    return MappingPackage.class;
  }

  protected String metaObjectToString(){
    // A fixed text naming the Java interface and the MOF package this wrapper represents.
    return "com.sap.glx.ide.model.galaxy.mapping.MappingPackage (Java Type)\nGalaxy.Mapping (MOF Type)";
  }

}
