/*
 * Wraps a single attribute-term model object so typed callers can read and change its comparator
 * string and its left and right operand references through one connection. The getters use the
 * read lock when synchronize is set. The setters use the synchronization manager's prohibit-write
 * monitor, pass the connection explicitly, and unwrap operand arguments before delegating. Operand
 * results are wrapped again before returning, and every JmiException has its arguments rewrapped
 * before it is rethrown. getComparator alone first tries an already-resolved implementation and
 * skips all locking and connection handling when one is available.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.AttributeTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class AttributeTermWrapper extends RefObjectWrapperImpl<AttributeTermImpl> implements AttributeTerm,
  Partitionable
{
  public AttributeTermWrapper(final CoreConnection connection, final AttributeTermImpl proxy,
    final boolean synchronize)
  {
    super(connection, proxy, synchronize);
  }

  private AttributeTermImpl getCastWrappedObject()
  {
    return (AttributeTermImpl)getWrappedObject();
  }

  /**
   * This overload casts an implementation already obtained from the reference, so it avoids
   * calling getWrappedObject, which the no-argument version does.
   */
  private AttributeTermImpl getCastWrappedObject(CorePartitionable resolvedImpl)
  {
    return (AttributeTermImpl)resolvedImpl;
  }

  @Override
  public AttributeTermImpl unwrap()
  {
    return (AttributeTermImpl)getWrappedObject();
  }

  /**
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTerm#getComparator() 
   */
  public String getComparator() throws JmiException
  {
    // getIfResolved returns the implementation only if it is already loaded; in that case the
    // comparator is read directly, with no lock, liveness check or connection attach.
    CorePartitionable resolvedImpl = mriReference.getIfResolved();
    if (resolvedImpl != null)
      return getCastWrappedObject(resolvedImpl).getComparator();
    // Resolving necessary
    try {
      // The slow path is taken only when the reference is not yet resolved, and it then follows
      // the usual lock, check and attach sequence.
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getComparator();
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return getCastWrappedObject().getComparator();
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @param _comparator_ comparator to be set
   *   @exception JmiException
   */
  public void setComparator(final String _comparator_) throws JmiException
  {
    try {
      if (synchronize) {
        // Setters hold the prohibit-write monitor instead of the read lock, so concurrent writes
        // through synchronized wrappers are serialized.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The setter overload takes the connection, so the change is recorded against this
          // wrapper's connection rather than whatever connection is current.
          getCastWrappedObject().setComparator(connection, _comparator_);
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setComparator(connection, _comparator_);
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTerm#getLeftOperand() 
   */
  public AttributeSpecification getLeftOperand() throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The operand comes back as a raw implementation object and wrapResult turns it into a
          // wrapper bound to this connection before the cast.
          return (AttributeSpecification)wrapResult(getCastWrappedObject().getLeftOperand(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (AttributeSpecification)wrapResult(getCastWrappedObject().getLeftOperand(connection));
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @param _leftOperand_ leftOperand to be set
   *   @exception JmiException
   */
  public void setLeftOperand(final AttributeSpecification _leftOperand_) throws JmiException
  {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // unwrapArg converts the wrapper argument into the underlying implementation, so the
          // stored reference is the raw object and not the wrapper.
          getCastWrappedObject().setLeftOperand(connection, (RefBaseObject)unwrapArg(_leftOperand_));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setLeftOperand(connection, (RefBaseObject)unwrapArg(_leftOperand_));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTerm#getRightOperand() 
   */
  public AttributeSpecification getRightOperand() throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (AttributeSpecification)wrapResult(getCastWrappedObject().getRightOperand(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (AttributeSpecification)wrapResult(getCastWrappedObject().getRightOperand(connection));
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @param _rightOperand_ rightOperand to be set
   *   @exception JmiException
   */
  public void setRightOperand(final AttributeSpecification _rightOperand_) throws JmiException
  {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setRightOperand(connection, (RefBaseObject)unwrapArg(_rightOperand_));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setRightOperand(connection, (RefBaseObject)unwrapArg(_rightOperand_));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Class<AttributeTerm> get___JmiInterface()
  {
    return AttributeTerm.class;
  }

  protected String metaObjectToString()
  {
    // A fixed two-line description naming the Java interface and the model type of an attribute
    // term.
    return "com.sap.glx.ide.model.configuration.AttributeTerm (Java Type)\nConfiguration.AttributeTerm (MOF Type)";
  }

}
