/*
 * Exposes the link between an EmbeddedScope and its LoopCharacteristics through a wrapper that
 * passes each lookup, add and remove to an EmbeddedScopeContainsLoopCharcateristicsImpl held by
 * the base class. Each public operation follows the same steps in order: assertConnectionAlive,
 * attachConnectionIfRequired, unwrapArg on every argument, a call into the Impl with
 * this.connection, and, for lookups, wrapResult on the answer. The synchronize flag given at
 * construction picks the locking. When it is set, lookups hold the synchronization manager's read
 * lock, and add and remove synchronize on its prohibit-write object. A JmiException from any step
 * goes through wrapJmiExceptionArgs and is rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScopeContainsLoopCharcateristics;
import com.sap.glx.ide.model.galaxy.workflow.LoopCharacteristics;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class EmbeddedScopeContainsLoopCharcateristicsWrapper extends RefAssociationWrapperImpl<EmbeddedScopeContainsLoopCharcateristics> implements EmbeddedScopeContainsLoopCharcateristics, Partitionable {
   /**
    * Typing the base object as the Impl class is what getCastWrappedObject relies on when it casts
    * the wrapped object back; synchronize is read by every operation below to choose between the
    * locked and unlocked path.
    */
   public EmbeddedScopeContainsLoopCharcateristicsWrapper(CoreConnection conn, EmbeddedScopeContainsLoopCharcateristicsImpl baseObject, boolean synchronize) {
      super(conn, baseObject, synchronize);
   }

   /**
    * Needed because the Impl's methods take the connection as an extra first argument, which the
    * public interface methods do not.
    */
   private EmbeddedScopeContainsLoopCharcateristicsImpl getCastWrappedObject() {
      return (EmbeddedScopeContainsLoopCharcateristicsImpl)this.getWrappedObject();
   }

   /**
    * Hands out the same wrapped object as getCastWrappedObject, typed as the public association
    * interface instead of the Impl class.
    */
   public EmbeddedScopeContainsLoopCharcateristics unwrap() {
      return (EmbeddedScopeContainsLoopCharcateristics)this.getWrappedObject();
   }

   /**
    * Arguments reach the Impl in the order received, LoopCharacteristics first and EmbeddedScope
    * second, so swapping them here would ask about a different pair.
    */
   public boolean exists(LoopCharacteristics loopCharacteristics, EmbeddedScope embeddedScope) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            boolean result;
            try {
               // The connection is checked and attached before the Impl is given this.connection,
               // so a dead connection fails before any lookup runs.
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics), (RefBaseObject)this.unwrapArg(embeddedScope));
            } finally {
               // Releasing in finally frees the read lock even when the connection checks or the
               // lookup throw, before the outer catch sees the exception.
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            // Unlocked path: identical steps and result, with no lock taken.
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics), (RefBaseObject)this.unwrapArg(embeddedScope));
         }
      } catch (JmiException ex) {
         // The same exception object is rethrown after wrapJmiExceptionArgs has processed its
         // arguments, so callers catch the usual JmiException type.
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * The Impl's raw answer passes through wrapResult before the cast, and both happen inside the
    * read lock when synchronize is set.
    */
   public LoopCharacteristics getLoopCharacteristics(EmbeddedScope embeddedScope) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            LoopCharacteristics result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (LoopCharacteristics)this.wrapResult(this.getCastWrappedObject().getLoopCharacteristics(this.connection, (RefBaseObject)this.unwrapArg(embeddedScope)));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (LoopCharacteristics)this.wrapResult(this.getCastWrappedObject().getLoopCharacteristics(this.connection, (RefBaseObject)this.unwrapArg(embeddedScope)));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reverse of getLoopCharacteristics, going from a LoopCharacteristics to its EmbeddedScope with
    * the same locking and wrapping.
    */
   public EmbeddedScope getEmbeddedScope(LoopCharacteristics loopCharacteristics) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            EmbeddedScope result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (EmbeddedScope)this.wrapResult(this.getCastWrappedObject().getEmbeddedScope(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics)));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (EmbeddedScope)this.wrapResult(this.getCastWrappedObject().getEmbeddedScope(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics)));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Writes skip the read lock; with synchronize set they hold the monitor of the prohibit-write
    * object across the checks and the Impl call, and the Impl's boolean is returned unchanged.
    */
   public boolean add(LoopCharacteristics loopCharacteristics, EmbeddedScope embeddedScope) throws JmiException {
      try {
         if (!this.synchronize) {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics), (RefBaseObject)this.unwrapArg(embeddedScope));
         } else {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               boolean added = this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics), (RefBaseObject)this.unwrapArg(embeddedScope));
               return added;
            }
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Mirror of add with the same argument order and locking, returning the Impl's boolean as is.
    */
   public boolean remove(LoopCharacteristics loopCharacteristics, EmbeddedScope embeddedScope) throws JmiException {
      try {
         if (!this.synchronize) {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics), (RefBaseObject)this.unwrapArg(embeddedScope));
         } else {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               boolean removed = this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(loopCharacteristics), (RefBaseObject)this.unwrapArg(embeddedScope));
               return removed;
            }
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Names the JMI interface class this wrapper implements, matching the type parameter given to
    * the base class.
    */
   public Class<EmbeddedScopeContainsLoopCharcateristics> get___JmiInterface() {
      return EmbeddedScopeContainsLoopCharcateristics.class;
   }

   /**
    * Two lines joined by a newline: the Java interface name, then the MOF type name.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.EmbeddedScopeContainsLoopCharcateristics (Java Type)\nGalaxy.Workflow.EmbeddedScopeContainsLoopCharcateristics (MOF Type)";
   }
}
