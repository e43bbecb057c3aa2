/*
 * Gives typed client code access to the attribute-term to right-operand association by wrapping
 * the untyped association implementation for one connection. Each operation repeats the same
 * sequence: optionally take a lock, assert the connection is alive, attach it if required, unwrap
 * the typed arguments and delegate to the implementation's connection-taking overload. Results are
 * wrapped again before they are returned. Read operations use the synchronization manager's read
 * lock; add and remove instead synchronize on its prohibit-write object. Any JmiException has its
 * arguments rewrapped before it is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.AttributeTerm;
import com.sap.glx.ide.model.configuration.AttributeTermToRightOperand;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class AttributeTermToRightOperandWrapper extends RefAssociationWrapperImpl<AttributeTermToRightOperand>
  implements AttributeTermToRightOperand, Partitionable
{
  public AttributeTermToRightOperandWrapper(final CoreConnection connection, final AttributeTermToRightOperandImpl
    proxy, final boolean synchronize)
  {
    super(connection, proxy, synchronize);
  }

  /**
   * The wrapped object is only ever an AttributeTermToRightOperandImpl here, since the
   * constructor's proxy parameter has that type; the cast gives access to the connection-taking
   * overloads.
   */
  private AttributeTermToRightOperandImpl getCastWrappedObject()
  {
    return (AttributeTermToRightOperandImpl)getWrappedObject();
  }

  @Override
  public AttributeTermToRightOperand unwrap()
  {
    return (AttributeTermToRightOperand)getWrappedObject();
  }

  /**
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#exists(RefBaseObject _RightOperand, RefBaseObject _AttrOperatorRight) 
   */
  public boolean exists(final AttributeSpecification _RightOperand, final AttributeTerm _AttrOperatorRight)
    throws JmiException
  {
    // The catch below covers both the locked and the unlocked path, so every JmiException escaping
    // the delegate gets its arguments converted back to wrapper form.
    try {
      if (synchronize) {
        // The read lock is released in the finally block even when the delegate throws, so a
        // failed lookup cannot leave the lock held.
        synchronizationManager.acquireReadLock();
        try {
          // The liveness assertion comes before attaching, so a closed connection is reported
          // instead of being reattached.
          assertConnectionAlive();
          attachConnectionIfRequired();
          // unwrapArg strips the typed wrappers so the implementation receives its own objects;
          // the result is a plain boolean and needs no rewrapping.
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_RightOperand),
            (RefBaseObject)unwrapArg(_AttrOperatorRight));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      // Reached only when synchronize is false; the steps match the locked branch but run without
      // any lock.
      assertConnectionAlive();
      attachConnectionIfRequired();
      return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_RightOperand),
        (RefBaseObject)unwrapArg(_AttrOperatorRight));
    }
    catch (JmiException ex) {
      // The exception is altered in place and the same instance is rethrown, so callers see the
      // original type and stack trace.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#getRightOperand(RefBaseObject _AttrOperatorRight) 
   */
  public AttributeSpecification getRightOperand(final AttributeTerm _AttrOperatorRight) throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The implementation returns an unwrapped repository object; wrapResult converts it back
          // into a wrapper before it is cast to AttributeSpecification.
          return (AttributeSpecification)wrapResult(getCastWrappedObject().getRightOperand(connection, (RefBaseObject)unwrapArg(
              _AttrOperatorRight)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (AttributeSpecification)wrapResult(getCastWrappedObject().getRightOperand(connection, (RefBaseObject)unwrapArg(
            _AttrOperatorRight)));
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#getAttrOperatorRight(RefBaseObject _RightOperand) 
   */
  public AttributeTerm getAttrOperatorRight(final AttributeSpecification _RightOperand)
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The inverse lookup goes through the implementation's composite-parent resolution, and
          // its raw result is wrapped the same way before the cast to AttributeTerm.
          return (AttributeTerm)wrapResult(getCastWrappedObject().getAttrOperatorRight(connection,
              (RefBaseObject)unwrapArg(_RightOperand)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      assertConnectionAlive();
      attachConnectionIfRequired();
      return (AttributeTerm)wrapResult(getCastWrappedObject().getAttrOperatorRight(connection,
            (RefBaseObject)unwrapArg(_RightOperand)));
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @return boolean
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#add(RefBaseObject _RightOperand, RefBaseObject _AttrOperatorRight) 
   */
  public boolean add(final AttributeSpecification _RightOperand, final AttributeTerm _AttrOperatorRight)
    throws JmiException
  {
    try {
      // Write operations test the flag inversely: the unsynchronized case returns early, and the
      // synchronized case follows.
      if (! synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_RightOperand),
          (RefBaseObject)unwrapArg(_AttrOperatorRight));
      }
      // Writes do not take the read lock; they hold the monitor of the prohibit-write object, so
      // writers on this manager run one at a time.
      synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_RightOperand),
          (RefBaseObject)unwrapArg(_AttrOperatorRight));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   *   @return boolean
   *   @exception JmiException
   *   @see com.sap.glx.ide.model.configuration.AttributeTermToRightOperand#remove(RefBaseObject _RightOperand, RefBaseObject _AttrOperatorRight) 
   */
  public boolean remove(final AttributeSpecification _RightOperand, final AttributeTerm _AttrOperatorRight)
    throws JmiException
  {
    try {
      if (! synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_RightOperand),
          (RefBaseObject)unwrapArg(_AttrOperatorRight));
      }
      // Remove uses the same prohibit-write monitor as add, so the two link edits never run at the
      // same time through a synchronized wrapper.
      synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_RightOperand),
          (RefBaseObject)unwrapArg(_AttrOperatorRight));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Class<AttributeTermToRightOperand> get___JmiInterface()
  {
    return AttributeTermToRightOperand.class;
  }

  protected String metaObjectToString()
  {
    // A fixed description naming both the Java interface and the model type of this association,
    // used when the wrapper describes its metaobject.
    return "com.sap.glx.ide.model.configuration.AttributeTermToRightOperand (Java Type)\nConfiguration.AttributeTermToRightOperand (MOF Type)";
  }

}
