/*
 * Wraps the association that links an Expression to a MappingPart, whose role on the mapping-part
 * end is MappingPartOfExpression, over MappingPartContainsExpressionImpl. Each method converts its
 * arguments with unwrapArg and a RefBaseObject cast, then calls the implementation with this
 * wrapper's connection. The two navigation methods pass their result through wrapResult before
 * casting it to Expression or MappingPart. Queries run under the synchronization manager's read
 * lock and add or remove under the prohibit-write monitor, both only when synchronize is true. The
 * connection is asserted alive before it is attached, and a JmiException is handed to
 * wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsExpression;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MappingPartContainsExpressionWrapper extends RefAssociationWrapperImpl<MappingPartContainsExpression> implements MappingPartContainsExpression, Partitionable {

  /**
   * The synchronize flag given here is what every method below tests to choose between its locked
   * and unlocked branch.
   */
  public MappingPartContainsExpressionWrapper( CoreConnection conn, MappingPartContainsExpressionImpl baseObject, boolean synchronize) {
    super( conn, baseObject, synchronize);
  }

  /**
   * Cast needed because the implementation's methods take the connection as their first argument,
   * which the interface does not expose.
   */
  private MappingPartContainsExpressionImpl getCastWrappedObject() {
    return (MappingPartContainsExpressionImpl) getWrappedObject();
  }

  @Override
  public MappingPartContainsExpression unwrap() {
    return (MappingPartContainsExpression) getWrappedObject();
  }

  /**
   * The argument order is expression first, then mapping part, the same order used by add and
   * remove; no mriReference shortcut exists, so the lock and connection checks always run.
   */
  public boolean exists( Expression _Expression, MappingPart _MappingPartOfExpression) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists( connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_MappingPartOfExpression));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists( connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_MappingPartOfExpression));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Navigates from a mapping part to its expression; the implementation's result is passed through
   * wrapResult before the cast to Expression.
   */
  public Expression getExpression( MappingPart _MappingPartOfExpression) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Expression) wrapResult( getCastWrappedObject().getExpression( connection, (RefBaseObject) unwrapArg(_MappingPartOfExpression)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Expression) wrapResult( getCastWrappedObject().getExpression( connection, (RefBaseObject) unwrapArg(_MappingPartOfExpression)));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Reverse navigation from an expression to the mapping part holding it, with the same unwrap,
   * wrap and cast steps as getExpression.
   */
  public MappingPart getMappingPartOfExpression( Expression _Expression) throws JmiException {
    try {
      if ( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (MappingPart) wrapResult( getCastWrappedObject().getMappingPartOfExpression( connection, (RefBaseObject) unwrapArg(_Expression)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (MappingPart) wrapResult( getCastWrappedObject().getMappingPartOfExpression( connection, (RefBaseObject) unwrapArg(_Expression)));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Writes hold the prohibit-write monitor instead of the read lock; the implementation's boolean
   * is returned unchanged.
   */
  public boolean add( Expression _Expression, MappingPart _MappingPartOfExpression) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add( connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_MappingPartOfExpression));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add( connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_MappingPartOfExpression));
      }
    } catch (JmiException e) {
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Unlinks the pair under the same monitor, with the expression first and the mapping part
   * second.
   */
  public boolean remove( Expression _Expression, MappingPart _MappingPartOfExpression) throws JmiException {
    try {
      if ( synchronize ) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove( connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_MappingPartOfExpression));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove( connection, (RefBaseObject) unwrapArg(_Expression), (RefBaseObject) unwrapArg(_MappingPartOfExpression));
      }
    } catch (JmiException e) {
      // wrapJmiExceptionArgs runs before the rethrow, so the exception that leaves this method is
      // the same instance the implementation threw.
      wrapJmiExceptionArgs(e);
      throw e;
    }
  }

  /**
   * Returns the association interface class for this wrapper.
   */
  public Class<MappingPartContainsExpression> get___JmiInterface() {
    return MappingPartContainsExpression.class;
  }

  /**
   * Description holding the Java interface name and the MOF type name, separated by a newline.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsExpression (Java Type)\nGalaxy.Mapping.MappingPartContainsExpression (MOF Type)";
  }
}
