/*
 * Gives callers the typed JoinPredicateToJoinTermComposition interface over a
 * JoinPredicateToJoinTermCompositionImpl, converting JoinPredicate and JoinTerm arguments with
 * unwrapArg and passing impl results through wrapResult. When synchronize is true, the queries
 * exists, getJoinPredicate and getJoinTerm hold the synchronization manager's read lock, released
 * in finally, while add and remove instead take the monitor of the prohibit-write object. Each
 * path first asserts the connection is alive and attaches it if required, then calls the impl
 * overload that takes the wrapper's connection field. A JmiException from any operation is passed
 * to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinPredicate;
import com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.Collection;

public class JoinPredicateToJoinTermCompositionWrapper extends RefAssociationWrapperImpl<JoinPredicateToJoinTermComposition>
    implements JoinPredicateToJoinTermComposition, Partitionable
  {
    /**
     * The synchronize flag fixed here decides, for every later call, whether the locks are taken.
     */
    public JoinPredicateToJoinTermCompositionWrapper(CoreConnection conn,
        JoinPredicateToJoinTermCompositionImpl baseObject,
        boolean synchronize) {
  
      super(conn, baseObject, synchronize);
    
    }
    
    /**
     * Casts whatever getWrappedObject returns to the impl type; each operation below reaches the
     * impl only through this.
     */
    private JoinPredicateToJoinTermCompositionImpl getCastWrappedObject() {
      return (JoinPredicateToJoinTermCompositionImpl)getWrappedObject();
    }

    public JoinPredicateToJoinTermComposition unwrap(){
      // The cast through Object lets the wrapped object be returned as the interface type,
      // whatever getWrappedObject declares.
      return (JoinPredicateToJoinTermComposition)(Object)getWrappedObject();
    }
  
    public boolean exists (com.sap.glx.ide.model.configuration.JoinPredicate _JoinPredicate, com.sap.glx.ide.model.configuration.JoinTerm _JoinTerm) throws JmiException
    {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Both ends are unwrapped and cast to RefBaseObject; the predicate goes in first
            // because the impl treats part0 as the predicate end.
            return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm));
          } finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm));
        }
      } catch (JmiException ex) {
        // The same exception instance is rethrown after wrapJmiExceptionArgs, so callers still
        // catch JmiException.
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public com.sap.glx.ide.model.configuration.JoinPredicate getJoinPredicate (com.sap.glx.ide.model.configuration.JoinTerm _JoinTerm) throws JmiException
    {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The JoinTerm is unwrapped and passed as part1, and the impl's single result passes
            // through wrapResult before the cast to JoinPredicate.
            return (JoinPredicate)wrapResult(getCastWrappedObject().getJoinPredicate(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm)));
          } finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (JoinPredicate)wrapResult(getCastWrappedObject().getJoinPredicate(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm)));
        }
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    @SuppressWarnings("rawtypes")
    public java.util.Collection getJoinTerm (com.sap.glx.ide.model.configuration.JoinPredicate _JoinPredicate) throws JmiException
    {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // The impl's collection passes through wrapResult and is returned as a raw Collection,
            // which is why the rawtypes warning is suppressed.
            return (Collection)wrapResult(getCastWrappedObject().getJoinTerm(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate)));
          } finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Collection)wrapResult(getCastWrappedObject().getJoinTerm(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate)));
        }
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public boolean add (com.sap.glx.ide.model.configuration.JoinPredicate _JoinPredicate, com.sap.glx.ide.model.configuration.JoinTerm _JoinTerm) throws JmiException
    {
      try {
        if (synchronize) {
          // Link changes synchronize on the prohibit-write object rather than taking the read lock
          // used by the queries.
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Returns the boolean the impl's add reports; the argument order matches the
            // predicate-then-term ends the impl expects.
            return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm));
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm));
        }
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }

    public boolean remove (com.sap.glx.ide.model.configuration.JoinPredicate _JoinPredicate, com.sap.glx.ide.model.configuration.JoinTerm _JoinTerm) throws JmiException
    {
      try {
        if (synchronize) {
          synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
            assertConnectionAlive();
            attachConnectionIfRequired();
            // Mirrors add: same monitor, same argument order, and the boolean comes straight from
            // the impl's remove.
            return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm));
          }
        }
        else {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinPredicate), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_JoinTerm));
        }
      } catch (JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
      }
    }
  
    @SuppressWarnings("unchecked")
      public java.lang.Class<com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition> get___JmiInterface(){
      return com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition.class;
    }

    protected String metaObjectToString() {
      // Two-line text: the Java interface name on the first line and the MOF type name on the
      // second.
      return "com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition (Java Type)\nConfiguration.JoinPredicateToJoinTermComposition (MOF Type)";
    }
  }
