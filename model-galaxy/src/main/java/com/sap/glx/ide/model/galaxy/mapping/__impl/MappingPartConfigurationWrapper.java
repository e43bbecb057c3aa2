/*
 * Presents a stored mapping-part configuration object through the MappingPartConfiguration
 * interface, with three properties: a target-text-node flag, a parent text node expression and a
 * hidden flag. Each getter first asks mriReference.getIfResolved() for an object. If one comes
 * back, the getter reads from it directly. Otherwise it reads from the object held by the base
 * class, under the synchronization manager's read lock. Setters always write to the held object
 * under the prohibit-write monitor, passing this wrapper's connection along. The constructor's
 * synchronize flag decides whether either lock is taken, and any JmiException goes through
 * wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartConfiguration;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class MappingPartConfigurationWrapper extends RefObjectWrapperImpl<MappingPartConfigurationImpl> implements MappingPartConfiguration, Partitionable {

  /**
   * With synchronize false, no accessor below takes the read lock or the prohibit-write monitor,
   * so this class gives concurrent callers no guarding of its own.
   */
  public MappingPartConfigurationWrapper( CoreConnection conn, MappingPartConfigurationImpl baseObject, boolean synchronize) {
    super( conn, baseObject, synchronize);
  }

  /**
   * Casts the object held by the base class; getters fall back to it only when mriReference yields
   * nothing, while setters use it in every case.
   */
  private MappingPartConfigurationImpl getCastWrappedObject() {
    return (MappingPartConfigurationImpl) getWrappedObject();
  }

  /**
   * Casts an object obtained from mriReference; if that object is of another class, the cast
   * throws ClassCastException.
   */
  private MappingPartConfigurationImpl getCastWrappedObject(CorePartitionable cpb) {
    return (MappingPartConfigurationImpl) cpb;
  }

  @Override
  public MappingPartConfigurationImpl unwrap() {
    return (MappingPartConfigurationImpl) getWrappedObject();
  }

  public boolean isTargetTextNode( ) throws JmiException {
    // A non-null result is read straight away, skipping the read lock, the liveness check and
    // connection attachment; null falls through to the guarded read below.
    final CorePartitionable mriReferenceResolved = mriReference.getIfResolved(); 
    if ( mriReferenceResolved != null ) {
      return getCastWrappedObject(mriReferenceResolved).isTargetTextNode();
    } else {
      try {
        if ( synchronize ) {
          synchronizationManager.acquireReadLock();
          try {
            // Liveness is checked before attaching, so a dead connection fails before any attach
            // is tried; the finally block releases the read lock even when either call throws.
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().isTargetTextNode();
          } finally {
            synchronizationManager.releaseReadLock();
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().isTargetTextNode();
        }
      } catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
      }
    }
  }

  /**
   * Setters have no mriReference shortcut and take the prohibit-write monitor instead of the read
   * lock; the implementation receives the connection along with the new value.
   */
  public void setTargetTextNode( boolean _TargetTextNode) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setTargetTextNode( connection, _TargetTextNode);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setTargetTextNode( connection, _TargetTextNode);
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  public String getParentTextNodeExpression( ) throws JmiException {
    final CorePartitionable mriReferenceResolved = mriReference.getIfResolved(); 
    if ( mriReferenceResolved != null ) {
      return getCastWrappedObject(mriReferenceResolved).getParentTextNodeExpression();
    } else {
      try {
        if ( synchronize ) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getParentTextNodeExpression();
          } finally {
            synchronizationManager.releaseReadLock();
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getParentTextNodeExpression();
        }
      } catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
      }
    }
  }

  /**
   * Follows the same guarded write sequence as setTargetTextNode; a null expression is passed on
   * unchanged, with no check here.
   */
  public void setParentTextNodeExpression( String _ParentTextNodeExpression) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setParentTextNodeExpression( connection, _ParentTextNodeExpression);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setParentTextNodeExpression( connection, _ParentTextNodeExpression);
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Reads the hidden flag by the same shortcut-then-locked-fallback route as isTargetTextNode.
   */
  public boolean isHidden( ) throws JmiException {
    final CorePartitionable mriReferenceResolved = mriReference.getIfResolved(); 
    if ( mriReferenceResolved != null ) {
      return getCastWrappedObject(mriReferenceResolved).isHidden();
    } else {
      try {
        if ( synchronize ) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().isHidden();
          } finally {
            synchronizationManager.releaseReadLock();
          }
        } else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().isHidden();
        }
      } catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
      }
    }
  }

  public void setHidden( boolean _Hidden) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setHidden( connection, _Hidden);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setHidden( connection, _Hidden);
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Returns the interface class, not this wrapper's own class.
   */
  public Class<MappingPartConfiguration> get___JmiInterface() {
    return MappingPartConfiguration.class;
  }

  /**
   * Describes the object as two lines separated by a newline: the Java interface name first, then
   * the MOF type name.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.mapping.MappingPartConfiguration (Java Type)\nGalaxy.Mapping.MappingPartConfiguration (MOF Type)";
  }
}
