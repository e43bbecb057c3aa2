/*
 * Wraps the link between an EventDefinition and its parameter, an XsdElementDeclaration,
 * forwarding every call to an EventDefinitionHasParameterImpl held by the base class. Each
 * operation asserts the connection is alive, attaches it if required, unwraps its arguments and
 * calls the Impl with this.connection, wrapping the answer for the two lookups. The constructor's
 * synchronize flag chooses the locking. When it is set, exists and the lookups run under the
 * synchronization manager's read lock, while add and remove synchronize on its prohibit-write
 * object. A JmiException is passed to wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinitionHasParameter;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class EventDefinitionHasParameterWrapper extends RefAssociationWrapperImpl<EventDefinitionHasParameter> implements EventDefinitionHasParameter, Partitionable {
   /**
    * Accepting the Impl type here is what getCastWrappedObject depends on; synchronize is
    * consulted by every method below.
    */
   public EventDefinitionHasParameterWrapper(CoreConnection conn, EventDefinitionHasParameterImpl baseObject, boolean synchronize) {
      super(conn, baseObject, synchronize);
   }

   /**
    * Exposes the Impl's methods that take an explicit connection, which the public interface does
    * not offer.
    */
   private EventDefinitionHasParameterImpl getCastWrappedObject() {
      return (EventDefinitionHasParameterImpl)this.getWrappedObject();
   }

   /**
    * Returns the wrapped object typed as the public association interface, not as the Impl class.
    */
   public EventDefinitionHasParameter unwrap() {
      return (EventDefinitionHasParameter)this.getWrappedObject();
   }

   /**
    * The parameter comes first and the EventDefinition second, in both this signature and the call
    * into the Impl.
    */
   public boolean exists(XsdElementDeclaration parameter, EventDefinition eventDefinition) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            boolean result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(parameter), (RefBaseObject)this.unwrapArg(eventDefinition));
            } finally {
               // Releasing in finally keeps the read lock from staying held when the checks or the
               // Impl call throw.
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            // Unlocked path: the same steps and result without taking the lock.
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(parameter), (RefBaseObject)this.unwrapArg(eventDefinition));
         }
      } catch (JmiException ex) {
         // The same exception object is rethrown once wrapJmiExceptionArgs has processed its
         // arguments.
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Finds the XsdElementDeclaration linked to the given EventDefinition; wrapResult is applied to
    * the Impl's answer before the cast, within the lock when synchronize is set.
    */
   public XsdElementDeclaration getParameter(EventDefinition eventDefinition) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            XsdElementDeclaration result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (XsdElementDeclaration)this.wrapResult(this.getCastWrappedObject().getParameter(this.connection, (RefBaseObject)this.unwrapArg(eventDefinition)));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (XsdElementDeclaration)this.wrapResult(this.getCastWrappedObject().getParameter(this.connection, (RefBaseObject)this.unwrapArg(eventDefinition)));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reverse of getParameter, from an XsdElementDeclaration back to its EventDefinition, with the
    * same locking and wrapping.
    */
   public EventDefinition getEventDefinition(XsdElementDeclaration parameter) throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            EventDefinition result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (EventDefinition)this.wrapResult(this.getCastWrappedObject().getEventDefinition(this.connection, (RefBaseObject)this.unwrapArg(parameter)));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (EventDefinition)this.wrapResult(this.getCastWrappedObject().getEventDefinition(this.connection, (RefBaseObject)this.unwrapArg(parameter)));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * No read lock here; with synchronize set, the prohibit-write object's monitor is held across
    * the checks and the Impl call, and the Impl's boolean is returned unchanged.
    */
   public boolean add(XsdElementDeclaration parameter, EventDefinition eventDefinition) throws JmiException {
      try {
         if (!this.synchronize) {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(parameter), (RefBaseObject)this.unwrapArg(eventDefinition));
         } else {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               boolean added = this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(parameter), (RefBaseObject)this.unwrapArg(eventDefinition));
               return added;
            }
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Same shape as add, returning the Impl's boolean directly.
    */
   public boolean remove(XsdElementDeclaration parameter, EventDefinition eventDefinition) throws JmiException {
      try {
         if (!this.synchronize) {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(parameter), (RefBaseObject)this.unwrapArg(eventDefinition));
         } else {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               boolean removed = this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(parameter), (RefBaseObject)this.unwrapArg(eventDefinition));
               return removed;
            }
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Names the JMI interface this wrapper implements, matching the base class's type parameter.
    */
   public Class<EventDefinitionHasParameter> get___JmiInterface() {
      return EventDefinitionHasParameter.class;
   }

   /**
    * Gives the Java interface name and the MOF type name on two lines.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.EventDefinitionHasParameter (Java Type)\nGalaxy.Workflow.EventDefinitionHasParameter (MOF Type)";
   }
}
