/*
 * Exposes a condition model element through the Condition interface by forwarding each call to a
 * wrapped ConditionImpl and passing it the connection held by the wrapper. Every accessor first
 * checks that the connection is alive and attaches it if needed, and only then delegates. When the
 * synchronize flag is set, getters run under the synchronization manager's read lock and setters
 * hold the monitor returned by getProhibitWriteSyncObject. Arguments are unwrapped before being
 * handed to the implementation, results are wrapped before being returned, and any JmiException
 * has its arguments wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Condition;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * Pairs a ConditionImpl with a connection; the synchronize flag, connection and
 * synchronizationManager used below are inherited from RefObjectWrapperImpl, not declared here.
 */
public class ConditionWrapper
  extends RefObjectWrapperImpl<ConditionImpl>
  implements Condition, Partitionable
{

  /**
   * The synchronize flag passed here decides, for the wrapper's lifetime, whether each accessor
   * takes a lock before delegating.
   */
  public ConditionWrapper(CoreConnection conn, ConditionImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  /**
   * Private cast used by every accessor so the implementation's connection-taking methods can be
   * called.
   */
  private ConditionImpl getCastWrappedObject() {
    return (ConditionImpl) getWrappedObject();
  }

  /**
   * Public counterpart of getCastWrappedObject, giving callers the underlying implementation
   * object.
   */
  public ConditionImpl unwrap() {
    return (ConditionImpl) getWrappedObject();
  }

  public XsdFeature getXsdFeature()
    throws JmiException
  {
    try {
      // Reads take the shared read lock only when synchronize is set; otherwise the identical
      // sequence runs without any locking.
      if (synchronize) {
        // The lock is acquired outside the inner try, so the finally below releases it only once
        // it is actually held, including when delegation throws.
        synchronizationManager.acquireReadLock();
        try {
          // The liveness check comes before attaching, so a closed connection fails here without
          // being attached.
          assertConnectionAlive();
          attachConnectionIfRequired();

          // The implementation returns an unwrapped object; wrapResult converts it before the cast
          // to the interface type.
          return (XsdFeature)
            wrapResult(
              getCastWrappedObject().getXsdFeature(connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return (XsdFeature)
          wrapResult(
            getCastWrappedObject().getXsdFeature(connection));
      }
    } catch (JmiException ex) {
      // The exception's arguments are wrapped in place and the same exception is rethrown, so
      // callers see wrapped objects rather than implementation ones.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setXsdFeature(XsdFeature newValue)
    throws JmiException
  {
    try {
      if (synchronize) {
        // Writes use a plain monitor on the prohibit-write object instead of the read lock, so
        // they are serialized with any other code that synchronizes on that object.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();

          // The incoming interface value is unwrapped and cast to RefBaseObject, the parameter
          // type the implementation setter expects.
          getCastWrappedObject().setXsdFeature(
            connection,
            (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        getCastWrappedObject().setXsdFeature(
          connection,
          (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Same read pattern as getXsdFeature, delegating to the negative-expression getter.
   */
  public Expression getConditionNegativeExpression()
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (Expression)
            wrapResult(
              getCastWrappedObject().getConditionNegativeExpression(connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return (Expression)
          wrapResult(
            getCastWrappedObject().getConditionNegativeExpression(connection));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Same write pattern as setXsdFeature, targeting the negative expression.
   */
  public void setConditionNegativeExpression(Expression newValue)
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setConditionNegativeExpression(
            connection,
            (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        getCastWrappedObject().setConditionNegativeExpression(
          connection,
          (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Read path for the plain condition expression, identical in locking and wrapping to the other
   * getters.
   */
  public Expression getConditionExpression()
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (Expression)
            wrapResult(
              getCastWrappedObject().getConditionExpression(connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return (Expression)
          wrapResult(
            getCastWrappedObject().getConditionExpression(connection));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Write path for the plain condition expression.
   */
  public void setConditionExpression(Expression newValue)
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setConditionExpression(
            connection,
            (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        getCastWrappedObject().setConditionExpression(
          connection,
          (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Read path for the positive expression.
   */
  public Expression getConditionPositiveExpression()
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();

          return (Expression)
            wrapResult(
              getCastWrappedObject().getConditionPositiveExpression(connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        return (Expression)
          wrapResult(
            getCastWrappedObject().getConditionPositiveExpression(connection));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Write path for the positive expression; like the other setters it returns nothing and only
   * propagates JmiException.
   */
  public void setConditionPositiveExpression(Expression newValue)
    throws JmiException
  {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();

          getCastWrappedObject().setConditionPositiveExpression(
            connection,
            (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();

        getCastWrappedObject().setConditionPositiveExpression(
          connection,
          (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
          unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Reports Condition as the interface this wrapper implements.
   */
  public Class<Condition> get___JmiInterface() {
    return Condition.class;
  }

  /**
   * Names both the Java interface and the MOF type, on separate lines, for the textual form of the
   * object.
   */
  protected String metaObjectToString() {
    return
      "com.sap.glx.ide.model.galaxy.rule.Condition (Java Type)\n" +
      "Galaxy.Rule.Condition (MOF Type)";
  }
}
