/*
 * Gives typed, connection-bound access to a constant filter's name, custom configuration, subnet,
 * input and output channels, and constant predicate by delegating to ConstantFilterImpl. The name
 * and custom-configuration getters first try the object already resolved by mriReference and read
 * from it directly; only when nothing is resolved do they fall back to the path every other member
 * uses. That path optionally takes the synchronization manager's read lock for reads or the
 * prohibit-write monitor for writes, calls assertConnectionAlive and attachConnectionIfRequired,
 * and then calls the implementation with this.connection. Object-valued results are passed through
 * wrapResult, and a JmiException is passed to wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.glx.ide.model.triggernet.ConstantFilter;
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

@SuppressWarnings("all")
public class ConstantFilterWrapper extends RefObjectWrapperImpl<ConstantFilterImpl> implements ConstantFilter, Partitionable {
  public ConstantFilterWrapper(final CoreConnection conn, final ConstantFilterImpl baseObject, final boolean synchronize) {
    super(conn, baseObject, synchronize);
  }
  
  /**
   * Return the base object of this wrapper, cast to the respective implementation type.
   */
  private ConstantFilterImpl getCastWrappedObject() {
    return (ConstantFilterImpl)this.getWrappedObject();
  }
  
  /**
   * Cast the given resolved object to the respective implementation type.
   */
  private ConstantFilterImpl getCastWrappedObject(CorePartitionable resolved) {
    // Casts an object already obtained from mriReference, so the fast-path getters do not need to
    // call getWrappedObject.
    return (ConstantFilterImpl)resolved;
  }
  
  /**
   * Return the base object of this wrapper.
   */
  @Override
  public ConstantFilterImpl unwrap() {
    return (ConstantFilterImpl)this.getWrappedObject();
  }
  
  public String getName() throws JmiException {
    // Fast path: a non-null resolved object is read at once, skipping the lock, the connection
    // check and attach steps, and the exception argument wrapping; a null falls through to the
    // path below.
    CorePartitionable resolved = mriReference.getIfResolved();
    if(null != resolved) return (String)getCastWrappedObject(resolved).getName();
    else {
      try {
        if(synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // On this path the wrapped object is fetched through getWrappedObject only after the
            // connection has been attached, and its value is returned cast to String.
            return (String)getCastWrappedObject().getName();
          } finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (String)getCastWrappedObject().getName();
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  }
  
  public void setName(final String newValue) throws JmiException {
    try {
      if(synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Setters pass this.connection along with the value, whereas the name getter calls the
          // implementation's getName without a connection.
          getCastWrappedObject().setName(this.connection, (String)newValue);
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setName(this.connection, (String)newValue);
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public String getCustomConfiguration() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    // Same resolved-object fast path as getName; the rest of this method mirrors getName step for
    // step.
    if(null != resolved) return (String)getCastWrappedObject(resolved).getCustomConfiguration();
    else {
      try {
        if(synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (String)getCastWrappedObject().getCustomConfiguration();
          } finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (String)getCastWrappedObject().getCustomConfiguration();
        }
      } catch(JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  }
  
  public void setCustomConfiguration(final String newValue) throws JmiException {
    try {
      if(synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The value is handed over as given, so a null is passed on to the implementation
          // unchanged.
          getCastWrappedObject().setCustomConfiguration(this.connection, (String)newValue);
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setCustomConfiguration(this.connection, (String)newValue);
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * Unlike the name and configuration getters, the subnet, channel and predicate getters have no
   * resolved-object fast path and go through the lock and connection checks whenever synchronize
   * is set.
   */
  public Subnet getSubnet() throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The implementation's result is passed through wrapResult and the outcome cast to
          // Subnet.
          return (Subnet)wrapResult(getCastWrappedObject().getSubnet(this.connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Subnet)wrapResult(getCastWrappedObject().getSubnet(this.connection));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public void setSubnet(final Subnet newValue) throws JmiException {
    try {
      if(synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The new subnet is passed through unwrapArg and cast to RefBaseObject before the
          // implementation's setter is called with this.connection.
          getCastWrappedObject().setSubnet(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setSubnet(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public List<Input> getInputChannels() throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The list from the implementation goes through wrapResult as a whole and is cast to
          // List<Input>; the cast is unchecked, so element types are not verified here.
          return (List<Input>)wrapResult(getCastWrappedObject().getInputChannels(this.connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List<Input>)wrapResult(getCastWrappedObject().getInputChannels(this.connection));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public List<Output> getOutputChannels() throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Output channels follow the same whole-list wrapping and unchecked cast as
          // getInputChannels.
          return (List<Output>)wrapResult(getCastWrappedObject().getOutputChannels(this.connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List<Output>)wrapResult(getCastWrappedObject().getOutputChannels(this.connection));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public ConstantPredicate getConstantPredicate() throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Reads the predicate from the filter's side; a lookup given a filter is also offered by
          // ConstantFilterToPredicateCompositionWrapper.getConstantPredicate.
          return (ConstantPredicate)wrapResult(getCastWrappedObject().getConstantPredicate(this.connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (ConstantPredicate)wrapResult(getCastWrappedObject().getConstantPredicate(this.connection));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public void setConstantPredicate(final ConstantPredicate newValue) throws JmiException {
    try {
      if(synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The predicate is passed through unwrapArg and cast to RefBaseObject, the same
          // treatment setSubnet gives its argument, before the implementation's setter is called
          // with this.connection.
          getCastWrappedObject().setConstantPredicate(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setConstantPredicate(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Class<ConstantFilter> get___JmiInterface() {
    return ConstantFilter.class;
  }

  @Override
  protected String metaObjectToString() {
    // Fixed two-line text naming this filter's Java interface and MOF type.
    return "com.sap.glx.ide.model.triggernet.ConstantFilter (Java Type)\n" +
"Triggernet.ConstantFilter (MOF Type)";
  }


}
