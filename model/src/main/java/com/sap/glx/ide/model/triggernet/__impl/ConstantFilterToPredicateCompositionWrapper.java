/*
 * Exposes the predicate-filter association through typed ConstantPredicate and ConstantFilter
 * signatures by delegating to ConstantFilterToPredicateCompositionImpl under this wrapper's
 * connection. Every operation runs the same steps in order: optional locking,
 * assertConnectionAlive, attachConnectionIfRequired, unwrapping the arguments, and calling the
 * implementation with this.connection, with any object result passed through wrapResult. The
 * synchronize flag chooses the locking: reads hold the synchronization manager's read lock, while
 * add and remove hold the monitor of its prohibit-write object. A JmiException from any step is
 * passed to wrapJmiExceptionArgs and the same exception is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.glx.ide.model.triggernet.ConstantFilter;
import com.sap.glx.ide.model.triggernet.ConstantFilterToPredicateComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

@SuppressWarnings("all")
public class ConstantFilterToPredicateCompositionWrapper extends RefAssociationWrapperImpl<ConstantFilterToPredicateComposition> implements ConstantFilterToPredicateComposition, Partitionable {
  public ConstantFilterToPredicateCompositionWrapper(final CoreConnection conn, final ConstantFilterToPredicateCompositionImpl baseObject, final boolean synchronize) {
    super(conn, baseObject, synchronize);
  }
  
  /**
   * Return the base object of this wrapper, cast to the respective implementation type.
   */
  private ConstantFilterToPredicateCompositionImpl getCastWrappedObject() {
    return (ConstantFilterToPredicateCompositionImpl)this.getWrappedObject();
  }
  
  /**
   * Return the base object of this wrapper.
   */
  @Override
  public ConstantFilterToPredicateComposition unwrap() {
    return (ConstantFilterToPredicateComposition)this.getWrappedObject();
  }
  
  public boolean exists(final ConstantPredicate _ConstantPredicate, final ConstantFilter _ConstantFilter) throws JmiException {
    try {
      // The else branch repeats the same steps without taking any lock, so a change to one branch
      // has to be mirrored in the other.
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate), 
                                                (RefBaseObject)unwrapArg(_ConstantFilter));
        } finally {
          // Released in finally so the read lock is given back even when the delegate throws,
          // including the JmiException handled below.
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate), 
                                              (RefBaseObject)unwrapArg(_ConstantFilter));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public ConstantPredicate getConstantPredicate(final ConstantFilter _ConstantFilter) throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The implementation returns a RefBaseObject; it is passed through wrapResult and the
          // outcome cast to ConstantPredicate.
          return (ConstantPredicate)wrapResult(getCastWrappedObject().getConstantPredicate(this.connection, (RefBaseObject)unwrapArg(_ConstantFilter)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (ConstantPredicate)wrapResult(getCastWrappedObject().getConstantPredicate(this.connection, (RefBaseObject)unwrapArg(_ConstantFilter)));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public ConstantFilter getConstantFilter(final ConstantPredicate _ConstantPredicate) throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The filter is found from the predicate through the implementation's composite-parent
          // query, and the result is wrapped and cast the same way.
          return (ConstantFilter)wrapResult(getCastWrappedObject().getConstantFilter(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate)));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (ConstantFilter)wrapResult(getCastWrappedObject().getConstantFilter(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate)));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public boolean add(final ConstantPredicate _ConstantPredicate, final ConstantFilter _ConstantFilter) throws JmiException {
    try {
      if(synchronize) {
        // Writes do not take the read lock; they synchronize on the prohibit-write object instead,
        // and the monitor is let go automatically when the block exits, normally or by exception.
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Both arguments are unwrapped before delegation, with the predicate kept first to match
          // the implementation's add signature.
          return getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate), 
                                            (RefBaseObject)unwrapArg(_ConstantFilter));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate), 
                                          (RefBaseObject)unwrapArg(_ConstantFilter));
      }
    } catch(JmiException ex) {
      // An exception raised inside the synchronized block reaches this handler only after the
      // monitor has been released.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public boolean remove(final ConstantPredicate _ConstantPredicate, final ConstantFilter _ConstantFilter) throws JmiException {
    try {
      if(synchronize) {
        // Removal follows the same monitor and unwrapping steps as add, with the predicate again
        // passed first.
        synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate), 
                                               (RefBaseObject)unwrapArg(_ConstantFilter));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_ConstantPredicate), 
                                             (RefBaseObject)unwrapArg(_ConstantFilter));
      }
    } catch(JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  
  public Class<ConstantFilterToPredicateComposition> get___JmiInterface() {
    return ConstantFilterToPredicateComposition.class;
  }
  
  @Override
  protected String metaObjectToString() {
    // Fixed two-line text naming the Java interface and the MOF type of this association.
    return "com.sap.glx.ide.model.triggernet.ConstantFilterToPredicateComposition (Java Type)\n" +
"Triggernet.ConstantFilterToPredicateComposition (MOF Type)";
  }


}
