/*
 * Presents a Join model element by delegating every attribute and reference accessor to a wrapped
 * JoinImpl. The name and custom-configuration getters first try the object already resolved
 * through mriReference and read it directly when one is present. Otherwise they, like the other
 * getters, take the read lock when synchronize is set, check and attach the connection, and call
 * the implementation. Setters instead hold the prohibit-write monitor, and references pass through
 * unwrapArg on the way in and wrapResult on the way out, while a JmiException goes to
 * wrapJmiExceptionArgs and is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.configuration.JoinPredicate;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Join;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * Unlike the association wrapper, the generic parameter here is the implementation class, which is
 * why unwrap returns JoinImpl rather than Join.
 */
public class JoinWrapper extends RefObjectWrapperImpl<JoinImpl>
  implements Join, Partitionable {

  public JoinWrapper(final CoreConnection conn, JoinImpl baseObject,
      final boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * The intermediate cast to Object makes the conversion compile whatever static type
   * getWrappedObject declares; at run time it still throws if the wrapped object is not a
   * JoinImpl.
   */
  private JoinImpl getCastWrappedObject() {
    return (JoinImpl) (Object) getWrappedObject();
  }
  /**
   * Used only by the fast paths: it casts the object already obtained from getIfResolved, so no
   * second lookup through getWrappedObject is made.
   */
  private JoinImpl getCastWrappedObject(CorePartitionable resolved) {
    return (JoinImpl) resolved;
  }

  @Override
  public JoinImpl unwrap() {
    return (JoinImpl) (Object) getWrappedObject();
  }

  /**
   * Fast path: when the reference is already resolved, the name is read from that object without
   * the read lock, the liveness check or an attach. Of the getters here, only the two plain string
   * attributes take this shortcut.
   */
  public String getName() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getName();
    }
    // Slow path for an unresolved reference: it reads through getWrappedObject under the same
    // locking and connection checks that the association methods use.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getName();
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getName();
      }
    }
    catch (JmiException ex) {
      // The lock is already released by the inner finally before this handler runs, so the rethrow
      // never leaves the read lock held.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  /**
   * Attribute setters pass the connection along with the new value; with synchronize set, the
   * whole check, attach and write sequence runs inside the prohibit-write monitor instead of under
   * the read lock.
   */
  public void setName(final String newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setName(this.connection, newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setName(this.connection, newValue);
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Uses the same resolved-reference shortcut as getName, here for the custom configuration
   * string, falling back to the locked path otherwise.
   */
  public String getCustomConfiguration() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getCustomConfiguration();
    }
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getCustomConfiguration();
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getCustomConfiguration();
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  /**
   * Follows the same write pattern as setName; the string is handed to the implementation as is,
   * with no unwrapping.
   */
  public void setCustomConfiguration(final String newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setCustomConfiguration(this.connection, newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setCustomConfiguration(this.connection, newValue);
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * No resolved-reference shortcut here: the subnet is always fetched through the connection, and
   * the result is wrapped before the cast to Subnet.
   */
  public Subnet getSubnet() throws JmiException {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Subnet) wrapResult(getCastWrappedObject().getSubnet(this.connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Subnet) wrapResult(getCastWrappedObject().getSubnet(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * The new subnet is unwrapped to its underlying RefBaseObject before it reaches the
   * implementation, the reverse of the wrapping done in getSubnet.
   */
  public void setSubnet(final Subnet newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setSubnet(this.connection, (RefBaseObject) unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setSubnet(this.connection, (RefBaseObject) unwrapArg(newValue));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * The list from the implementation goes through wrapResult, and the cast to List<Input> is
   * unchecked, so the element types are not verified at this point.
   */
  public List<Input> getInputChannels() throws JmiException {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(this.connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List<Input>) wrapResult(getCastWrappedObject().getInputChannels(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Follows the same pattern as getInputChannels for the output side, with an equally unchecked
   * cast to List<Output>.
   */
  public List<Output> getOutputChannels() throws JmiException {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(this.connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List<Output>) wrapResult(getCastWrappedObject().getOutputChannels(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * A reference getter that, like getSubnet, always takes the full path and wraps the predicate
   * returned by the implementation.
   */
  public JoinPredicate getJoinPredicate() throws JmiException {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (JoinPredicate) wrapResult(getCastWrappedObject().getJoinPredicate(this.connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (JoinPredicate) wrapResult(getCastWrappedObject().getJoinPredicate(this.connection));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * The predicate is unwrapped before it reaches the implementation, and the call runs under the
   * prohibit-write monitor when synchronize is set.
   */
  public void setJoinPredicate(final JoinPredicate newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setJoinPredicate(this.connection, (RefBaseObject) unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setJoinPredicate(this.connection, (RefBaseObject) unwrapArg(newValue));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * Reports Join, the JMI interface this wrapper implements, rather than the JoinImpl type
   * returned by unwrap.
   */
  public Class<Join> get___JmiInterface() {
      return Join.class;
  }
  
  /**
   * Returns two lines separated by a newline: the Java interface name followed by the MOF type
   * name.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.triggernet.Join (Java Type)" + "\n" //$NON-NLS-1$
               + "Triggernet.Join (MOF Type)" ; //$NON-NLS-1$

  }
}
