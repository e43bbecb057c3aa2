/*
 * Exposes, from the wrapped CorePackageImpl, the reflective class for model elements and the
 * association between annotation connectors and model elements. Both getters assert the connection
 * is alive, attach it if required and delegate with this wrapper's connection, holding the
 * synchronization manager's read lock when synchronize is set. The raw result passes through
 * wrapResult before the cast, and a JmiException goes to wrapJmiExceptionArgs before it is
 * rethrown.
 */
package com.sap.glx.ide.model.galaxy.core.__impl;

import com.sap.glx.ide.model.galaxy.core.AnnotationConnectorHasModelElement;
import com.sap.glx.ide.model.galaxy.core.CorePackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Wrapper class for the state-aware wrapping of packages
 */
public class CorePackageWrapper extends RefPackageWrapperImpl<CorePackageImpl> implements CorePackage, Partitionable {
  public CorePackageWrapper(CoreConnection conn, CorePackageImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casting through Object compiles whatever getWrappedObject declares, so a stored object of
   * another type fails with ClassCastException only at run time.
   */
  private CorePackageImpl getCastWrappedObject() {
    return (CorePackageImpl) (Object) getWrappedObject();
  }

  @Override
  public CorePackageImpl unwrap() {
    return (CorePackageImpl) (Object) getWrappedObject();
  }

  /**
   * Delegates getModelElement with ensured state-awareness
   */
  public RefClass getModelElement() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The result is cast to the reflective RefClass type only.
          return (RefClass) wrapResult(getCastWrappedObject().getModelElement(this.connection));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (RefClass) wrapResult(getCastWrappedObject().getModelElement(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getAnnotationConnectorHasModelElement with ensured state-awareness
   */
  public AnnotationConnectorHasModelElement getAnnotationConnectorHasModelElement() {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The returned association is cast to the AnnotationConnectorHasModelElement interface.
          return (AnnotationConnectorHasModelElement) wrapResult(getCastWrappedObject().getAnnotationConnectorHasModelElement(this.connection));
        }
        finally {
          // Frees the read lock even when the liveness check, attachment or delegate call throws.
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (AnnotationConnectorHasModelElement) wrapResult(getCastWrappedObject().getAnnotationConnectorHasModelElement(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }


  /**
   * Reports CorePackage as the JMI interface for this wrapper.
   */
  public Class<CorePackage> get___JmiInterface() {
    return CorePackage.class;
  }

  /**
   * Fixed text naming the Java interface and the MOF package on two lines.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.core.CorePackage (Java Type)\nGalaxy.Core (MOF Type)";
  }
}
