/*
 * Wraps the parent–child association between mapping parts, delegating to
 * MappingPartHasChildrenImpl. Both ends are MappingPart objects, so the argument order decides
 * which one is the child: every two-argument method takes the child first and the parent second.
 * Arguments go through unwrapArg and a RefBaseObject cast, and navigation results through
 * wrapResult before the cast. Reads hold the synchronization manager's read lock and add or remove
 * the prohibit-write monitor when synchronize is true. The connection is asserted alive and then
 * attached if required, and a JmiException is passed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasChildren;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class MappingPartHasChildrenWrapper extends RefAssociationWrapperImpl<MappingPartHasChildren> implements MappingPartHasChildren, Partitionable {

  /**
   * Every method below checks the stored synchronize flag to choose its locked or unlocked path.
   */
  public MappingPartHasChildrenWrapper( CoreConnection conn, MappingPartHasChildrenImpl baseObject, boolean synchronize) {
    super( conn, baseObject, synchronize);
  }

  /**
   * The implementation takes the connection as an extra first argument, so calls go through this
   * cast rather than the interface.
   */
  private MappingPartHasChildrenImpl getCastWrappedObject() {
    return (MappingPartHasChildrenImpl) getWrappedObject();
  }

  @Override
  public MappingPartHasChildren unwrap() {
    return (MappingPartHasChildren) getWrappedObject();
  }

  /**
   * Since both parameters share the MappingPart type, the compiler cannot catch a swapped pair;
   * swapping them tests the reverse link instead.
   */
  public boolean exists( MappingPart _Children, MappingPart _Parent) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists( connection, (RefBaseObject) unwrapArg(_Children), (RefBaseObject) unwrapArg(_Parent));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists( connection, (RefBaseObject) unwrapArg(_Children), (RefBaseObject) unwrapArg(_Parent));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Returns the parent's children as a raw List; the list the implementation returns is passed
   * through wrapResult before the cast.
   */
  public List getChildren( MappingPart _Parent) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List) wrapResult( getCastWrappedObject().getChildren( connection, (RefBaseObject) unwrapArg(_Parent)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List) wrapResult( getCastWrappedObject().getChildren( connection, (RefBaseObject) unwrapArg(_Parent)));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Navigates from a child to its single parent, returned as a wrapped MappingPart.
   */
  public MappingPart getParent( MappingPart _Children) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPart) wrapResult( getCastWrappedObject().getParent( connection, (RefBaseObject) unwrapArg(_Children)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (MappingPart) wrapResult( getCastWrappedObject().getParent( connection, (RefBaseObject) unwrapArg(_Children)));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Links the child to the parent under the prohibit-write monitor; the implementation's boolean
   * is returned unchanged, and passing the two parts in the wrong order links them the other way
   * round.
   */
  public boolean add( MappingPart _Children, MappingPart _Parent) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add( connection, (RefBaseObject) unwrapArg(_Children), (RefBaseObject) unwrapArg(_Parent));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add( connection, (RefBaseObject) unwrapArg(_Children), (RefBaseObject) unwrapArg(_Parent));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Unlinks under the same monitor, with the child first and the parent second.
   */
  public boolean remove( MappingPart _Children, MappingPart _Parent) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove( connection, (RefBaseObject) unwrapArg(_Children), (RefBaseObject) unwrapArg(_Parent));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove( connection, (RefBaseObject) unwrapArg(_Children), (RefBaseObject) unwrapArg(_Parent));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Returns the association interface class.
   */
  public Class<MappingPartHasChildren> get___JmiInterface() {
    return MappingPartHasChildren.class;
  }

  /**
   * Two-line description: the Java interface name, a newline, then the MOF type name.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.mapping.MappingPartHasChildren (Java Type)\nGalaxy.Mapping.MappingPartHasChildren (MOF Type)";
  }
}
