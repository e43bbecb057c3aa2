/*
 * Exposes one multi-instance loop characteristics model element through its JMI interface by
 * forwarding each accessor to a wrapped implementation object. Each guarded read or write runs the
 * same steps: check that the connection is alive, attach it if required, then delegate. When the
 * synchronize flag given at construction is true, reads hold a read lock and writes run inside a
 * monitor on the write-prohibiting sync object. Element arguments are unwrapped before delegation
 * and element results pass through wrapResult. A JmiException from any delegate goes to
 * wrapJmiExceptionArgs and the same exception object is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceFlowCondition;
import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MultiInstanceLoopCharacteristicsWrapper extends RefObjectWrapperImpl<MultiInstanceLoopCharacteristicsImpl> implements MultiInstanceLoopCharacteristics, com.sap.tc.moin.repository.Partitionable {


   /**
    * The synchronize flag is fixed here, and every accessor below checks it to decide whether to
    * lock.
    */
   public MultiInstanceLoopCharacteristicsWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, MultiInstanceLoopCharacteristicsImpl baseObject, boolean synchronize) {
      super(conn, baseObject,synchronize);
   }

   private MultiInstanceLoopCharacteristicsImpl getCastWrappedObject() {
      return (MultiInstanceLoopCharacteristicsImpl) this.getWrappedObject();
   }

   /**
    * Casts an already-resolved partitionable instead of calling getWrappedObject; only the fast
    * paths of isSequential and getFlowCondition use it.
    */
   private MultiInstanceLoopCharacteristicsImpl getCastWrappedObject(CorePartitionable resolved) {
      return (MultiInstanceLoopCharacteristicsImpl) resolved;
   }


   /**
    * Returns the same object the private getters cast, so calls made on it skip this wrapper's
    * liveness check, attachment and locking.
    */
   @Override
   public MultiInstanceLoopCharacteristicsImpl unwrap()
   {
      return (MultiInstanceLoopCharacteristicsImpl)this.getWrappedObject();
   }


   @Override
   public boolean isSequential() throws JmiException {
      // When the reference already resolves, the value is read from it directly with no lock and
      // no liveness or attachment check; only an unresolved reference takes the guarded path.
      CorePartitionable resolved = mriReference.getIfResolved();
      if (resolved != null) {
         return getCastWrappedObject(resolved).isSequential();
      }

      try {
         // With synchronize set, this branch always returns or throws, so the unguarded lines
         // after it run only when synchronize is false.
         if(this.synchronize)
         {
            // The liveness check and the delegation both run while the read lock is held, and the
            // finally releases it whether the read returns or throws.
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return this.getCastWrappedObject().isSequential();
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return this.getCastWrappedObject().isSequential();
      }
      catch(JmiException ex) {
         // The inherited helper reworks the exception's arguments before the same exception object
         // is rethrown to the caller.
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public void setSequential(boolean newValue) throws JmiException {
      try {
         if(this.synchronize)
         {
            // Writes do not use the read lock; they run inside the monitor returned by
            // getProhibitWriteSyncObject, and the implementation setter receives the connection
            // along with the new value.
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               this.getCastWrappedObject().setSequential(this.connection, newValue);
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            this.getCastWrappedObject().setSequential(this.connection, newValue);
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public com.sap.glx.ide.model.galaxy.workflow.MultiInstanceFlowCondition getFlowCondition() throws JmiException {
      // Same fast path as isSequential: a resolved reference answers without locking or connection
      // checks.
      CorePartitionable resolved = mriReference.getIfResolved();
      if (resolved != null) {
         return getCastWrappedObject(resolved).getFlowCondition();
      }

      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return this.getCastWrappedObject().getFlowCondition();
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return this.getCastWrappedObject().getFlowCondition();
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public void setFlowCondition(MultiInstanceFlowCondition newValue) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               this.getCastWrappedObject().setFlowCondition(this.connection, newValue);
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            this.getCastWrappedObject().setFlowCondition(this.connection, newValue);
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public com.sap.glx.ide.model.galaxy.rule.Expression getExpression() throws JmiException {
      // Unlike the two attribute getters, reference getters have no resolved-reference shortcut;
      // the implementation gets the connection, and its result goes through wrapResult before the
      // cast to Expression.
      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (com.sap.glx.ide.model.galaxy.rule.Expression)wrapResult(this.getCastWrappedObject().getExpression(this.connection));
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (com.sap.glx.ide.model.galaxy.rule.Expression)wrapResult(this.getCastWrappedObject().getExpression(this.connection));
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public void setExpression(com.sap.glx.ide.model.galaxy.rule.Expression newValue) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // The unwrapped argument is cast to RefBaseObject; a ClassCastException from that
               // cast is not a JmiException, so it escapes without passing through
               // wrapJmiExceptionArgs.
               this.getCastWrappedObject().setExpression(this.connection, (RefBaseObject)unwrapArg(newValue));
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            this.getCastWrappedObject().setExpression(this.connection, (RefBaseObject)unwrapArg(newValue));
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public com.sap.glx.ide.model.galaxy.workflow.DataContainer getCurrentCollectionItemDo() throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Follows the getExpression pattern: a connection-bound read whose result is
               // wrapped and then cast to DataContainer.
               return (com.sap.glx.ide.model.galaxy.workflow.DataContainer)wrapResult(this.getCastWrappedObject().getCurrentCollectionItemDo(this.connection));
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (com.sap.glx.ide.model.galaxy.workflow.DataContainer)wrapResult(this.getCastWrappedObject().getCurrentCollectionItemDo(this.connection));
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public void setCurrentCollectionItemDo(com.sap.glx.ide.model.galaxy.workflow.DataContainer newValue) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Same unwrap-then-delegate sequence as setExpression, under the write monitor when
               // synchronize is true.
               this.getCastWrappedObject().setCurrentCollectionItemDo(this.connection, (RefBaseObject)unwrapArg(newValue));
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            this.getCastWrappedObject().setCurrentCollectionItemDo(this.connection, (RefBaseObject)unwrapArg(newValue));
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public com.sap.glx.ide.model.galaxy.workflow.DataContainer getNumberOfCompletedIterationsDo() throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronizationManager.acquireReadLock();
            try
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Same connection-bound, wrapped read as getCurrentCollectionItemDo, for the
               // completed-iterations reference.
               return (com.sap.glx.ide.model.galaxy.workflow.DataContainer)wrapResult(this.getCastWrappedObject().getNumberOfCompletedIterationsDo(this.connection));
            }
            finally
            {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (com.sap.glx.ide.model.galaxy.workflow.DataContainer)wrapResult(this.getCastWrappedObject().getNumberOfCompletedIterationsDo(this.connection));
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   @Override
   public void setNumberOfCompletedIterationsDo(com.sap.glx.ide.model.galaxy.workflow.DataContainer newValue) throws JmiException {
      try {
         if(this.synchronize)
         {
            synchronized(synchronizationManager.getProhibitWriteSyncObject())
            {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Same unwrap-then-delegate sequence as the other reference setters.
               this.getCastWrappedObject().setNumberOfCompletedIterationsDo(this.connection, (RefBaseObject)unwrapArg(newValue));
            }
         }
         else
         {
            assertConnectionAlive();
            attachConnectionIfRequired();
            this.getCastWrappedObject().setNumberOfCompletedIterationsDo(this.connection, (RefBaseObject)unwrapArg(newValue));
         }
      }
      catch(JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }


   /**
    * Returns the JMI interface this wrapper implements, matching the type parameter of the
    * returned Class.
    */
   public Class<MultiInstanceLoopCharacteristics> get___JmiInterface() {
      return MultiInstanceLoopCharacteristics.class;
   }

   /**
    * Two-line description with the Java interface on the first line and the MOF type on the
    * second.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics (Java Type)\n" +
         "Galaxy.Workflow.MultiInstanceLoopCharacteristics (MOF Type)";
   }
}
