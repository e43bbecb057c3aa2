/*
 * Exposes the association between a JoinPredicate and a Join by forwarding each query and update
 * to a wrapped JoinToPredicateCompositionImpl, passing this wrapper's connection with the call.
 * Each association operation runs the same sequence: check that the connection is alive, attach it
 * if required, unwrap the arguments, call the implementation, and wrap any model object it
 * returns. When synchronize is set, queries hold the read lock and updates hold the monitor of the
 * prohibit-write object. A JmiException is passed to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.configuration.JoinPredicate;
import com.sap.glx.ide.model.triggernet.Join;
import com.sap.glx.ide.model.triggernet.JoinToPredicateComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * The generic parameter is the JMI interface itself, the same type that get___JmiInterface reports
 * and that unwrap casts to.
 */
public class JoinToPredicateCompositionWrapper extends RefAssociationWrapperImpl<JoinToPredicateComposition>
  implements JoinToPredicateComposition, Partitionable {

  public JoinToPredicateCompositionWrapper(final CoreConnection conn, JoinToPredicateCompositionImpl baseObject,
      final boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Narrows the wrapped object to the implementation type so that its connection-taking methods
   * can be called; a differently typed wrapped object makes this throw ClassCastException.
   */
  private JoinToPredicateCompositionImpl getCastWrappedObject() {
    return (JoinToPredicateCompositionImpl) getWrappedObject();
  }

  @Override
  public JoinToPredicateComposition unwrap() {
    return (JoinToPredicateComposition) getWrappedObject();
  }

  /**
   * The implementation's boolean result is returned directly, so unlike the lookups below no
   * wrapResult call is needed.
   */
  public boolean exists(final JoinPredicate _JoinPredicate, final Join _Join) throws JmiException {
    try {
      if (synchronize) {
        // The read lock stays held until the finally block, so it is released even when the
        // liveness check, the attach or the lookup throws.
        synchronizationManager.acquireReadLock();
        try {
          // The liveness check runs before attaching, so a dead connection is rejected before
          // anything is attached or queried.
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate), (RefBaseObject) unwrapArg(_Join));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate), (RefBaseObject) unwrapArg(_Join));
      }
    }
    catch (JmiException ex) {
      // Only JmiException is caught; after wrapJmiExceptionArgs the same exception object is
      // rethrown, while any other exception passes through untouched.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Finds the predicate on the other end of the association for a given join; the raw
   * implementation result goes through wrapResult before the cast to JoinPredicate.
   */
  public JoinPredicate getJoinPredicate(final Join _Join) throws JmiException {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (JoinPredicate) wrapResult(getCastWrappedObject().getJoinPredicate(this.connection, (RefBaseObject) unwrapArg(_Join)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (JoinPredicate) wrapResult(getCastWrappedObject().getJoinPredicate(this.connection, (RefBaseObject) unwrapArg(_Join)));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * The inverse lookup of getJoinPredicate, going from a predicate to its join, with the same
   * locking and wrapping.
   */
  public Join getJoin(final JoinPredicate _JoinPredicate) throws JmiException {
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Join) wrapResult(getCastWrappedObject().getJoin(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Join) wrapResult(getCastWrappedObject().getJoin(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate)));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * In the write path the branches are swapped, with the unsynchronized case first; the
   * synchronized case holds the prohibit-write monitor rather than the read lock for the whole
   * check, attach and add sequence.
   */
  public boolean add(final JoinPredicate _JoinPredicate, final Join _Join) throws JmiException {
    try {
      if (!synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate), (RefBaseObject) unwrapArg(_Join));
      } else {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate), (RefBaseObject) unwrapArg(_Join));
        }
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  /**
   * Mirrors add in its locking, unwrapping and exception handling, and returns the
   * implementation's boolean result unchanged.
   */
  public boolean remove(final JoinPredicate _JoinPredicate, final Join _Join) throws JmiException {
    try {
      if (!synchronize) {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate), (RefBaseObject) unwrapArg(_Join));
      } else {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(this.connection, (RefBaseObject) unwrapArg(_JoinPredicate), (RefBaseObject) unwrapArg(_Join));
        }
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  
  public Class<JoinToPredicateComposition> get___JmiInterface() {
      return JoinToPredicateComposition.class;
  }
  
  /**
   * Returns two lines separated by a newline: the Java interface name followed by the MOF type
   * name.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.triggernet.JoinToPredicateComposition (Java Type)" + "\n" //$NON-NLS-1$
               + "Triggernet.JoinToPredicateComposition (MOF Type)" ; //$NON-NLS-1$

  }
}
