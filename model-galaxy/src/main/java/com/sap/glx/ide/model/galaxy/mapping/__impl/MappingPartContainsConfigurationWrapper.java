/*
 * Wraps the association that links a MappingPartConfiguration to a MappingPart, and hands every
 * operation to MappingPartContainsConfigurationImpl with this wrapper's connection. Arguments are
 * converted by unwrapArg and cast to RefBaseObject before the call. Navigation results pass
 * through wrapResult before being cast back to the interface type. The queries exists,
 * getConfiguration and getMappingPart hold the synchronization manager's read lock, and add and
 * remove hold the prohibit-write monitor; neither is taken when synchronize is false. In every
 * path the connection is asserted alive and then attached if required, and a JmiException is
 * handed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartConfiguration;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsConfiguration;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MappingPartContainsConfigurationWrapper extends RefAssociationWrapperImpl<MappingPartContainsConfiguration> implements MappingPartContainsConfiguration, Partitionable {

  /**
   * The synchronize flag is kept by the base class and checked on every call; it selects between
   * the locked and unlocked branch of each method.
   */
  public MappingPartContainsConfigurationWrapper( CoreConnection conn, MappingPartContainsConfigurationImpl baseObject, boolean synchronize) {
    super( conn, baseObject, synchronize);
  }

  /**
   * The implementation's methods take the connection as an extra first argument, which is why
   * calls go through this cast instead of the interface.
   */
  private MappingPartContainsConfigurationImpl getCastWrappedObject() {
    return (MappingPartContainsConfigurationImpl) getWrappedObject();
  }

  @Override
  public MappingPartContainsConfiguration unwrap() {
    return (MappingPartContainsConfiguration) getWrappedObject();
  }

  /**
   * Unlike the getters of MappingPartConfigurationWrapper, there is no mriReference shortcut here:
   * every association query takes the guarded route.
   */
  public boolean exists( MappingPartConfiguration _Configuration, MappingPart _MappingPart) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Both ends are unwrapped before the call, and the boolean result is returned as is,
          // since a primitive needs no wrapResult.
          return getCastWrappedObject().exists( connection, (RefBaseObject) unwrapArg(_Configuration), (RefBaseObject) unwrapArg(_MappingPart));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists( connection, (RefBaseObject) unwrapArg(_Configuration), (RefBaseObject) unwrapArg(_MappingPart));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Navigates from a mapping part to its configuration; the result goes through wrapResult before
   * the cast, so the caller gets the wrapped form rather than the object the implementation
   * returned.
   */
  public MappingPartConfiguration getConfiguration( MappingPart _MappingPart) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPartConfiguration) wrapResult( getCastWrappedObject().getConfiguration( connection, (RefBaseObject) unwrapArg(_MappingPart)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (MappingPartConfiguration) wrapResult( getCastWrappedObject().getConfiguration( connection, (RefBaseObject) unwrapArg(_MappingPart)));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Navigates the other way, from a configuration to its mapping part, with the same unwrap, wrap
   * and cast sequence as getConfiguration.
   */
  public MappingPart getMappingPart( MappingPartConfiguration _Configuration) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPart) wrapResult( getCastWrappedObject().getMappingPart( connection, (RefBaseObject) unwrapArg(_Configuration)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (MappingPart) wrapResult( getCastWrappedObject().getMappingPart( connection, (RefBaseObject) unwrapArg(_Configuration)));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Writes hold the prohibit-write monitor rather than the read lock; the boolean from the
   * implementation is returned unchanged.
   */
  public boolean add( MappingPartConfiguration _Configuration, MappingPart _MappingPart) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add( connection, (RefBaseObject) unwrapArg(_Configuration), (RefBaseObject) unwrapArg(_MappingPart));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add( connection, (RefBaseObject) unwrapArg(_Configuration), (RefBaseObject) unwrapArg(_MappingPart));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Removes the link under the same monitor and with the same argument order as add: configuration
   * first, then mapping part.
   */
  public boolean remove( MappingPartConfiguration _Configuration, MappingPart _MappingPart) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove( connection, (RefBaseObject) unwrapArg(_Configuration), (RefBaseObject) unwrapArg(_MappingPart));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove( connection, (RefBaseObject) unwrapArg(_Configuration), (RefBaseObject) unwrapArg(_MappingPart));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Returns the association interface class, not this wrapper's class.
   */
  public Class<MappingPartContainsConfiguration> get___JmiInterface() {
    return MappingPartContainsConfiguration.class;
  }

  /**
   * Two-line description: the Java interface name, a newline, then the MOF type name.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsConfiguration (Java Type)\nGalaxy.Mapping.MappingPartContainsConfiguration (MOF Type)";
  }
}
