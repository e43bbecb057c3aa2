/*
 * Wraps the link between an ErrorEventDefinition and a WSDL Fault, passing every operation to an
 * ErrorEventDefinitionHasWsdlfaultImpl held by the base class. Each call checks and attaches the
 * connection, unwraps its arguments, calls the Impl with this.connection and wraps what comes
 * back. When the synchronize flag from the constructor is set, the three lookups hold the
 * synchronization manager's read lock, released in finally. In that case add and remove
 * synchronize on the manager's prohibit-write object. Any JmiException is handed to
 * wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinitionHasWsdlfault;
import com.sap.tc.esmp.mm.wsdl2.Fault;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ErrorEventDefinitionHasWsdlfaultWrapper extends RefAssociationWrapperImpl<ErrorEventDefinitionHasWsdlfault> implements ErrorEventDefinitionHasWsdlfault, Partitionable {
   /**
    * The Impl type of baseObject is what lets getCastWrappedObject cast the wrapped object back;
    * synchronize decides the locking path for every method below.
    */
   public ErrorEventDefinitionHasWsdlfaultWrapper(CoreConnection conn, ErrorEventDefinitionHasWsdlfaultImpl baseObject, boolean synchronize) {
      super(conn, baseObject, synchronize);
   }

   /**
    * Gives access to the Impl's methods that take the connection as their first argument.
    */
   private ErrorEventDefinitionHasWsdlfaultImpl getCastWrappedObject() {
      return (ErrorEventDefinitionHasWsdlfaultImpl)this.getWrappedObject();
   }

   /**
    * Returns the wrapped object typed as the public association interface rather than the Impl
    * class.
    */
   public ErrorEventDefinitionHasWsdlfault unwrap() {
      return (ErrorEventDefinitionHasWsdlfault)this.getWrappedObject();
   }

   /**
    * The Fault comes first and the ErrorEventDefinition second, and that order is kept when
    * calling the Impl.
    */
   public boolean exists(Fault wsdlFault, ErrorEventDefinition errorEventDefinitions) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            boolean result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault), (RefBaseObject)this.unwrapArg(errorEventDefinitions));
            } finally {
               // Unlocking in finally means a failed connection check or lookup still frees the
               // read lock before the exception reaches the catch.
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            // Unlocked path: the same checks and call, with no lock held.
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault), (RefBaseObject)this.unwrapArg(errorEventDefinitions));
         }
      } catch (JmiException ex) {
         // wrapJmiExceptionArgs processes the exception's arguments, then the same exception
         // object is rethrown to the caller.
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns a single Fault for one definition; the Impl's answer is passed through wrapResult
    * before the cast.
    */
   public Fault getWsdlFault(ErrorEventDefinition errorEventDefinitions) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Fault result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Fault)this.wrapResult(this.getCastWrappedObject().getWsdlFault(this.connection, (RefBaseObject)this.unwrapArg(errorEventDefinitions)));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Fault)this.wrapResult(this.getCastWrappedObject().getWsdlFault(this.connection, (RefBaseObject)this.unwrapArg(errorEventDefinitions)));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Unlike getWsdlFault, this direction yields a raw Collection, so one Fault can be linked to
    * several definitions; wrapResult is applied to the whole Collection before the cast.
    */
   public Collection getErrorEventDefinitions(Fault wsdlFault) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Collection result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Collection)this.wrapResult(this.getCastWrappedObject().getErrorEventDefinitions(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault)));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Collection)this.wrapResult(this.getCastWrappedObject().getErrorEventDefinitions(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault)));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Writes do not take the read lock; with synchronize set, the monitor on the prohibit-write
    * object covers the connection checks and the Impl call, whose boolean is returned unchanged.
    */
   public boolean add(Fault wsdlFault, ErrorEventDefinition errorEventDefinitions) throws JmiException {
      try {
         if (!this.synchronize) {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault), (RefBaseObject)this.unwrapArg(errorEventDefinitions));
         } else {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               boolean added = this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault), (RefBaseObject)this.unwrapArg(errorEventDefinitions));
               return added;
            }
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Same argument order and locking as add; the Impl's boolean is passed back as is.
    */
   public boolean remove(Fault wsdlFault, ErrorEventDefinition errorEventDefinitions) throws JmiException {
      try {
         if (!this.synchronize) {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault), (RefBaseObject)this.unwrapArg(errorEventDefinitions));
         } else {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               boolean removed = this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(wsdlFault), (RefBaseObject)this.unwrapArg(errorEventDefinitions));
               return removed;
            }
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Names the JMI interface this wrapper implements, the same type given as the base class's type
    * parameter.
    */
   public Class<ErrorEventDefinitionHasWsdlfault> get___JmiInterface() {
      return ErrorEventDefinitionHasWsdlfault.class;
   }

   /**
    * The MOF type name in the second line is spelled with WSDLFault, unlike the Java interface
    * name in the first line.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinitionHasWsdlfault (Java Type)\nGalaxy.Workflow.ErrorEventDefinitionHasWSDLFault (MOF Type)";
   }
}
