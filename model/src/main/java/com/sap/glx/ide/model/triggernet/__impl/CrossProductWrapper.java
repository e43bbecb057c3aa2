/*
 * Exposes a CrossProductImpl through the CrossProduct interface on one connection. The attribute
 * reads first try a shortcut through an already-resolved reference. Apart from that shortcut,
 * every accessor checks that the connection is alive, attaches it if required and calls the
 * implementation with this wrapper's connection; on JmiException it lets wrapJmiExceptionArgs
 * adjust the exception and rethrows it. When synchronize is true, reads hold the synchronization
 * manager's read lock, while writes synchronize on its prohibit-write object. Reference results
 * pass through wrapResult and arguments through unwrapArg, so callers see interface types.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.CrossProduct;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class CrossProductWrapper extends RefObjectWrapperImpl<CrossProductImpl> implements CrossProduct, Partitionable {

  public CrossProductWrapper(CoreConnection conn, CrossProductImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts whatever getWrappedObject returns; each accessor outside the resolved-reference shortcut
   * reaches the implementation this way.
   */
  private CrossProductImpl getCastWrappedObject() {
    return (CrossProductImpl) getWrappedObject();
  }

  /**
   * Casts an object already resolved through mriReference, for the attribute-read shortcut.
   */
  private CrossProductImpl getCastWrappedObject(CorePartitionable resolved) {
    return (CrossProductImpl) resolved;
  }
  
  public CrossProductImpl unwrap() {
    return (CrossProductImpl) getWrappedObject();
  }
  
  /**
   * If the reference already resolves, the name is read straight from that object, with no
   * liveness check, lock or exception adjustment. Only an unresolved reference falls through to
   * the checked path below.
   */
  public String getName() throws JmiException {
    CorePartitionable resolved = super.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getName();
    }
    try {
      if (synchronize) {
        super.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getName();
        } finally {
          super.synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getName();
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * Writes synchronize on the prohibit-write object instead of taking the read lock, and pass this
   * wrapper's connection so the implementation's change helper runs on it rather than on the
   * current connection.
   */
  public void setName(String newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (super.synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setName(super.connection, newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setName(super.connection, newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * Uses the same resolved-reference shortcut and fallback as getName.
   */
  public String getCustomConfiguration() throws JmiException {
    CorePartitionable resolved = super.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getCustomConfiguration();
    }
    try {
      if (synchronize) {
        super.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getCustomConfiguration();
        } finally {
          super.synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getCustomConfiguration();
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public void setCustomConfiguration(String newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (super.synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setCustomConfiguration(super.connection, newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setCustomConfiguration(super.connection, newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * Unlike the attribute getters, reference reads have no resolved shortcut. The raw parent
   * returned by the implementation goes through wrapResult and is then cast to Subnet.
   */
  public Subnet getSubnet() throws JmiException {
    try {
      if (synchronize) {
        super.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Subnet) wrapResult(getCastWrappedObject().getSubnet(super.connection));
        } finally {
          super.synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Subnet) wrapResult(getCastWrappedObject().getSubnet(super.connection));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * The Subnet argument goes through unwrapArg and is cast to RefBaseObject before it is passed to
   * the connection-taking setSubnet.
   */
  public void setSubnet(Subnet newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (super.synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setSubnet(super.connection, (RefBaseObject) unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setSubnet(super.connection, (RefBaseObject) unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * The list from the implementation goes through wrapResult and is then cast unchecked to
   * List<Input>; getOutputChannels does the same for List<Output>.
   */
  public List<Input> getInputChannels() throws JmiException {
    try {
      if (synchronize) {
        super.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(super.connection));
        } finally {
          super.synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(super.connection));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public List<Output> getOutputChannels() throws JmiException {
    try {
      if (synchronize) {
        super.synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(super.connection));
        } finally {
          super.synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(super.connection));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Class<CrossProduct> get___JmiInterface() {
    return CrossProduct.class;
  }

  /**
   * Fixed text naming both the Java interface and the meta-model type of this element.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.triggernet.CrossProduct (Java Type)\nTriggernet.CrossProduct (MOF Type)";
  }

}
