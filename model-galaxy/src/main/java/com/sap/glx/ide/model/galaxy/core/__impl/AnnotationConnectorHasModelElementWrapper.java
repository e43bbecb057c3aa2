/*
 * Wraps an association implementation that links model elements to annotation connectors. It
 * offers queries (exists, and lookups in each direction) and updates (add, remove). Caller
 * arguments go through unwrapArg and are cast to RefBaseObject before reaching the implementation
 * along with this wrapper's connection; object results go through wrapResult, while boolean
 * results are returned directly. When synchronize is set, reads take the synchronization manager's
 * read lock and writes instead hold the monitor of its prohibit-write object; otherwise both run
 * unlocked. Each operation first asserts the connection is alive and attaches it if required, and
 * any JmiException goes to wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.core.__impl;

import com.sap.glx.ide.model.galaxy.core.AnnotationConnectorHasModelElement;
import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper class for the state-aware wrapping of associations
 */
public class AnnotationConnectorHasModelElementWrapper extends RefAssociationWrapperImpl<AnnotationConnectorHasModelElement> implements AnnotationConnectorHasModelElement, Partitionable {
  /**
   * The parameter type is the concrete implementation, which is what getCastWrappedObject casts
   * back to. The type parameter of the superclass is the association interface instead.
   */
  public AnnotationConnectorHasModelElementWrapper(CoreConnection conn, AnnotationConnectorHasModelElementImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * The concrete type is needed because its methods take the connection and RefBaseObject
   * arguments, which the association interface methods do not.
   */
  private AnnotationConnectorHasModelElementImpl getCastWrappedObject() {
    return (AnnotationConnectorHasModelElementImpl) getWrappedObject();
  }

  /**
   * Returns the wrapped object typed as the association interface rather than the implementation
   * class.
   */
  @Override
  public AnnotationConnectorHasModelElement unwrap() {
    return (AnnotationConnectorHasModelElement) getWrappedObject();
  }

  /**
   * Delegates exists with ensured state-awareness
   */
  public boolean exists(ModelElement _ModelElement, AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException {
    try {
      // Read path: the read lock is acquired before the try, so the finally only ever releases a
      // lock actually taken.
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Both arguments are unwrapped and cast to RefBaseObject, giving a ClassCastException if
          // unwrapArg yields anything else. The boolean result needs no wrapping.
          return getCastWrappedObject().exists(this.connection, (RefBaseObject) unwrapArg(_ModelElement), (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(this.connection, (RefBaseObject) unwrapArg(_ModelElement), (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getModelElement with ensured state-awareness
   */
  public ModelElement getModelElement(AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Given a connector, returns the model element at the other end of the link. The raw
          // element passes through wrapResult before the cast to ModelElement.
          return (ModelElement) wrapResult(getCastWrappedObject().getModelElement(this.connection, (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement)));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (ModelElement) wrapResult(getCastWrappedObject().getModelElement(this.connection, (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement)));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates getAnnotationConnectorsOfModelElement with ensured state-awareness
   */
  public Collection getAnnotationConnectorsOfModelElement(ModelElement _ModelElement) throws JmiException {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Given a model element, returns its connectors as a raw Collection, passed through
          // wrapResult before the cast.
          return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection, (RefBaseObject) unwrapArg(_ModelElement)));
        }
        finally {
          this.synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection, (RefBaseObject) unwrapArg(_ModelElement)));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates add with ensured state-awareness
   */
  public boolean add(ModelElement _ModelElement, AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException {
    try {
      if (this.synchronize) {
        // Writes hold the monitor of the prohibit-write object for the whole check, attach and
        // delegate sequence instead of taking the read lock. A synchronized block releases its
        // monitor on exception, so no finally is needed.
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The boolean from the implementation is returned as is.
          return getCastWrappedObject().add(this.connection, (RefBaseObject) unwrapArg(_ModelElement), (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(this.connection, (RefBaseObject) unwrapArg(_ModelElement), (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Delegates remove with ensured state-awareness
   */
  public boolean remove(ModelElement _ModelElement, AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException {
    try {
      if (this.synchronize) {
        // Same write locking as add: the monitor is held across the liveness check, the attachment
        // and the delegate call.
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(this.connection, (RefBaseObject) unwrapArg(_ModelElement), (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(this.connection, (RefBaseObject) unwrapArg(_ModelElement), (RefBaseObject) unwrapArg(_AnnotationConnectorsOfModelElement));
      }
    }
    catch (JmiException ex) {
      // Any JmiException from remove, including one raised while the monitor was held, is passed
      // to wrapJmiExceptionArgs and rethrown.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }


  /**
   * Reports the association interface as the JMI interface for this wrapper.
   */
  public Class<AnnotationConnectorHasModelElement> get___JmiInterface() {
    return AnnotationConnectorHasModelElement.class;
  }

  /**
   * Fixed text naming the Java interface and the MOF association type on two lines.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.core.AnnotationConnectorHasModelElement (Java Type)\nGalaxy.Core.AnnotationConnectorHasModelElement (MOF Type)";
  }
}
