/*
 * Exposes a custom-action model element through a wrapper that forwards every attribute and
 * reference access to the wrapped CustomActionImpl. Each forwarded call first checks that the
 * connection is alive and attaches it if needed. When the synchronize flag is set, reads hold a
 * read lock from the synchronization manager and writes hold the monitor of its write-prohibit
 * object. Reference results pass through wrapResult and reference arguments through unwrapArg, so
 * callers see wrappers while the implementation sees raw objects. Five operations on the original
 * name, original documentation and generated-name flag are dispatched by numeric id to private
 * invoke__ methods, which rebuild the text structures and write them back through the public
 * setters.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementDescText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.CustomAction;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomActionWrapper extends RefObjectWrapperImpl<CustomActionImpl> implements CustomAction, Partitionable {
   /**
    * Maps each operation name to the numeric id used by refInvokeOperation. The same ids appear as
    * literals in the public operation methods and as cases in invoke___Operation, so all three
    * places must agree. For example, "getOriginalName" maps to 3, and case 3 in invoke___Operation
    * runs invoke__getOriginalName.
    */
   private static final Map<String, Integer> OPERATION_IDS = new HashMap();
   static {
      OPERATION_IDS.put("setOriginalName", 0);
      OPERATION_IDS.put("setOriginalDocumentation", 1);
      OPERATION_IDS.put("setOriginalNameGenerated", 2);
      OPERATION_IDS.put("getOriginalName", 3);
      OPERATION_IDS.put("getOriginalDocumentation", 4);
   }

   /**
    * The synchronize flag passed here decides, for every accessor below, whether locking is
    * applied around the delegated call.
    */
   public CustomActionWrapper(CoreConnection conn, CustomActionImpl baseObject, boolean synchronize) {
      super(conn, baseObject, synchronize);
   }

   /**
    * Casts whatever getWrappedObject returns. The accessors use this form on the path where the
    * reference is not already resolved, after the connection has been checked and attached.
    */
   private CustomActionImpl getCastWrappedObject() {
      return (CustomActionImpl)this.getWrappedObject();
   }

   /**
    * Only casts a partitionable the caller already resolved, so the fast read paths avoid a second
    * lookup of the wrapped object.
    */
   private CustomActionImpl getCastWrappedObject(CorePartitionable resolved) {
      return (CustomActionImpl)resolved;
   }

   /**
    * Hands out the raw implementation object. Calls made on it skip this wrapper's liveness
    * checks, attaching and locking.
    */
   public CustomActionImpl unwrap() {
      return (CustomActionImpl)this.getWrappedObject();
   }

   /**
    * Attribute read with two paths: a lock-free direct call when the reference is already
    * resolved, otherwise the checked, attached and optionally locked call.
    */
   public ModelElementNameText getName() throws JmiException {
      // A non-null value means the target is already resolved, so the read goes straight to it
      // with no lock, no liveness assertion and no attach step.
      CorePartitionable resolved = this.mriReference.getIfResolved();
      if (resolved != null) {
         return this.getCastWrappedObject(resolved).getName();
      } else {
         try {
            // With synchronization on, the read lock covers the liveness check, the attach and the
            // read itself. The finally block releases it even when one of them throws.
            if (this.synchronize) {
               this.synchronizationManager.acquireReadLock();

               ModelElementNameText result;
               try {
                  // The connection is asserted alive before it is attached, so a closed connection
                  // fails before any attach is attempted.
                  this.assertConnectionAlive();
                  this.attachConnectionIfRequired();
                  result = this.getCastWrappedObject().getName();
               } finally {
                  this.synchronizationManager.releaseReadLock();
               }

               // The value is returned only after the finally block has released the read lock.
               return result;
            } else {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return this.getCastWrappedObject().getName();
            }
         } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
         }
      }
   }

   /**
    * Writes have no resolved-reference shortcut. They always check and attach the connection, and
    * they pass this wrapper's connection to the implementation setter together with the new value.
    */
   public void setName(ModelElementNameText newValue) throws JmiException {
      try {
         if (this.synchronize) {
            // Synchronized writes lock the monitor of the write-prohibit object rather than taking
            // the read lock that the getters use.
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setName(this.connection, newValue);
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setName(this.connection, newValue);
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Same two-path read as getName, applied to the documentation text: a direct call when
    * resolved, otherwise a checked and optionally read-locked call.
    */
   public ModelElementDocumentationText getDocumentation() throws JmiException {
      CorePartitionable resolved = this.mriReference.getIfResolved();
      if (resolved != null) {
         return this.getCastWrappedObject(resolved).getDocumentation();
      } else {
         try {
            if (this.synchronize) {
               this.synchronizationManager.acquireReadLock();

               ModelElementDocumentationText result;
               try {
                  this.assertConnectionAlive();
                  this.attachConnectionIfRequired();
                  result = this.getCastWrappedObject().getDocumentation();
               } finally {
                  this.synchronizationManager.releaseReadLock();
               }

               return result;
            } else {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return this.getCastWrappedObject().getDocumentation();
            }
         } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
         }
      }
   }

   /**
    * Stores a new documentation text through the same write sequence as setName: check, attach,
    * then delegate with the connection, under the write-prohibit monitor when synchronizing.
    */
   public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setDocumentation(this.connection, newValue);
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setDocumentation(this.connection, newValue);
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the name's translatable flag. When the reference is already resolved, the flag is read
    * directly with no locking.
    */
   public boolean isNameTranslatable() throws JmiException {
      CorePartitionable resolved = this.mriReference.getIfResolved();
      if (resolved != null) {
         return this.getCastWrappedObject(resolved).isNameTranslatable();
      } else {
         try {
            if (this.synchronize) {
               this.synchronizationManager.acquireReadLock();

               boolean result;
               try {
                  this.assertConnectionAlive();
                  this.attachConnectionIfRequired();
                  result = this.getCastWrappedObject().isNameTranslatable();
               } finally {
                  this.synchronizationManager.releaseReadLock();
               }

               return result;
            } else {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return this.getCastWrappedObject().isNameTranslatable();
            }
         } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
         }
      }
   }

   /**
    * Sets the name's translatable flag. The boolean is handed to the implementation together with
    * this wrapper's connection.
    */
   public void setNameTranslatable(boolean newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setNameTranslatable(this.connection, newValue);
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setNameTranslatable(this.connection, newValue);
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the documentation's translatable flag using the same resolved-or-checked pattern as the
    * other plain attribute reads.
    */
   public boolean isDocumentationTranslatable() throws JmiException {
      CorePartitionable resolved = this.mriReference.getIfResolved();
      if (resolved != null) {
         return this.getCastWrappedObject(resolved).isDocumentationTranslatable();
      } else {
         try {
            if (this.synchronize) {
               this.synchronizationManager.acquireReadLock();

               boolean result;
               try {
                  this.assertConnectionAlive();
                  this.attachConnectionIfRequired();
                  result = this.getCastWrappedObject().isDocumentationTranslatable();
               } finally {
                  this.synchronizationManager.releaseReadLock();
               }

               return result;
            } else {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return this.getCastWrappedObject().isDocumentationTranslatable();
            }
         } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
         }
      }
   }

   /**
    * Sets the documentation's translatable flag under the write-prohibit monitor when
    * synchronizing.
    */
   public void setDocumentationTranslatable(boolean newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Unlike the plain attribute getters, list-valued reads have no resolved shortcut. They always
    * pass the connection to the implementation and convert the returned list through wrapResult
    * before the unchecked cast.
    */
   public List<Property> getProperties() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            List result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               // wrapResult runs while the read lock is still held, so the wrapping happens inside
               // the same locked section as the read.
               result = (List)this.wrapResult(this.getCastWrappedObject().getProperties(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (List)this.wrapResult(this.getCastWrappedObject().getProperties(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the action labels. The list comes from the implementation via the connection and is
    * converted by wrapResult, the same way as getProperties.
    */
   public List<ScopeDataElementNameText> getActionLabels() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            List result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (List)this.wrapResult(this.getCastWrappedObject().getActionLabels(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (List)this.wrapResult(this.getCastWrappedObject().getActionLabels(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the action-labels translatable flag, taking the direct path without any locking when
    * the reference is already resolved.
    */
   public boolean isActionLabelsTranslatable() throws JmiException {
      CorePartitionable resolved = this.mriReference.getIfResolved();
      if (resolved != null) {
         return this.getCastWrappedObject(resolved).isActionLabelsTranslatable();
      } else {
         try {
            if (this.synchronize) {
               this.synchronizationManager.acquireReadLock();

               boolean result;
               try {
                  this.assertConnectionAlive();
                  this.attachConnectionIfRequired();
                  result = this.getCastWrappedObject().isActionLabelsTranslatable();
               } finally {
                  this.synchronizationManager.releaseReadLock();
               }

               return result;
            } else {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return this.getCastWrappedObject().isActionLabelsTranslatable();
            }
         } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
         }
      }
   }

   /**
    * Writes the action-labels translatable flag through the standard sequence of check, attach,
    * then delegate with the connection.
    */
   public void setActionLabelsTranslatable(boolean newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setActionLabelsTranslatable(this.connection, newValue);
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setActionLabelsTranslatable(this.connection, newValue);
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the action descriptions. The result comes from the implementation via the connection
    * and is passed through wrapResult.
    */
   public List<ScopeDataElementDescText> getActionDescriptions() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            List result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (List)this.wrapResult(this.getCastWrappedObject().getActionDescriptions(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (List)this.wrapResult(this.getCastWrappedObject().getActionDescriptions(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the action-descriptions translatable flag through the same two paths as the other
    * boolean getters.
    */
   public boolean isActionDescriptionsTranslatable() throws JmiException {
      CorePartitionable resolved = this.mriReference.getIfResolved();
      if (resolved != null) {
         return this.getCastWrappedObject(resolved).isActionDescriptionsTranslatable();
      } else {
         try {
            if (this.synchronize) {
               this.synchronizationManager.acquireReadLock();

               boolean result;
               try {
                  this.assertConnectionAlive();
                  this.attachConnectionIfRequired();
                  result = this.getCastWrappedObject().isActionDescriptionsTranslatable();
               } finally {
                  this.synchronizationManager.releaseReadLock();
               }

               return result;
            } else {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               return this.getCastWrappedObject().isActionDescriptionsTranslatable();
            }
         } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
         }
      }
   }

   /**
    * Writes the action-descriptions translatable flag, holding the write-prohibit monitor when
    * synchronization is on.
    */
   public void setActionDescriptionsTranslatable(boolean newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setActionDescriptionsTranslatable(this.connection, newValue);
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setActionDescriptionsTranslatable(this.connection, newValue);
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the annotation connectors attached to this element. The collection from the
    * implementation is converted by wrapResult before the unchecked cast.
    */
   public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Collection result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Collection)this.wrapResult(this.getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Collection)this.wrapResult(this.getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the outgoing message-flow connectors, read through the connection and wrapped before
    * being returned.
    */
   public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Collection result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Collection)this.wrapResult(this.getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Collection)this.wrapResult(this.getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the incoming message-flow connectors, read and wrapped in the same way as the
    * outgoing ones.
    */
   public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Collection result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Collection)this.wrapResult(this.getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Collection)this.wrapResult(this.getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Outgoing sequence connectors are returned as a List, while the incoming ones below are
    * returned as a Collection. The cast must match the declared type of each.
    */
   public List<SequenceConnector> getOutgoingConnectors() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            List result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (List)this.wrapResult(this.getCastWrappedObject().getOutgoingConnectors(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (List)this.wrapResult(this.getCastWrappedObject().getOutgoingConnectors(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the incoming sequence connectors, using the same read pattern as the other reference
    * getters.
    */
   public Collection<SequenceConnector> getIncomingConnectors() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Collection result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Collection)this.wrapResult(this.getCastWrappedObject().getIncomingConnectors(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Collection)this.wrapResult(this.getCastWrappedObject().getIncomingConnectors(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Single-valued reference read. The implementation's result is wrapped by wrapResult and then
    * cast to Lane.
    */
   public Lane getLane() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Lane result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Lane)this.wrapResult(this.getCastWrappedObject().getLane(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Lane)this.wrapResult(this.getCastWrappedObject().getLane(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reference write. The Lane argument is converted by unwrapArg and cast to RefBaseObject before
    * it reaches the implementation, so the implementation receives the raw object and not this
    * layer's wrapper.
    */
   public void setLane(Lane newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setLane(this.connection, (RefBaseObject)this.unwrapArg(newValue));
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setLane(this.connection, (RefBaseObject)this.unwrapArg(newValue));
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the Scope reference through the connection and wraps it for the caller.
    */
   public Scope getScope() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Scope result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Scope)this.wrapResult(this.getCastWrappedObject().getScope(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Scope)this.wrapResult(this.getCastWrappedObject().getScope(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Writes the Scope reference, unwrapping the argument first in the same way as setLane.
    */
   public void setScope(Scope newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setScope(this.connection, (RefBaseObject)this.unwrapArg(newValue));
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setScope(this.connection, (RefBaseObject)this.unwrapArg(newValue));
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the XSD element declaration reference. The result is wrapped and cast to
    * XsdElementDeclaration.
    */
   public XsdElementDeclaration getXsdElementDeclaration() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            XsdElementDeclaration result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (XsdElementDeclaration)this.wrapResult(this.getCastWrappedObject().getXsdElementDeclaration(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (XsdElementDeclaration)this.wrapResult(this.getCastWrappedObject().getXsdElementDeclaration(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Writes the XSD element declaration after unwrapping it to a RefBaseObject.
    */
   public void setXsdElementDeclaration(XsdElementDeclaration newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setXsdElementDeclaration(this.connection, (RefBaseObject)this.unwrapArg(newValue));
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setXsdElementDeclaration(this.connection, (RefBaseObject)this.unwrapArg(newValue));
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Reads the Mapping reference through the connection and returns the wrapped result.
    */
   public Mapping getMapping() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Mapping result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Mapping)this.wrapResult(this.getCastWrappedObject().getMapping(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Mapping)this.wrapResult(this.getCastWrappedObject().getMapping(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Writes the Mapping reference, with the same unwrapping and locking as the other reference
    * setters.
    */
   public void setMapping(Mapping newValue) throws JmiException {
      try {
         if (this.synchronize) {
            synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               this.getCastWrappedObject().setMapping(this.connection, (RefBaseObject)this.unwrapArg(newValue));
            }
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            this.getCastWrappedObject().setMapping(this.connection, (RefBaseObject)this.unwrapArg(newValue));
         }

      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Returns the data connectors as a collection converted by wrapResult.
    */
   public Collection<DataConnector> getDataConnector() throws JmiException {
      try {
         if (this.synchronize) {
            this.synchronizationManager.acquireReadLock();

            Collection result;
            try {
               this.assertConnectionAlive();
               this.attachConnectionIfRequired();
               result = (Collection)this.wrapResult(this.getCastWrappedObject().getDataConnector(this.connection));
            } finally {
               this.synchronizationManager.releaseReadLock();
            }

            return result;
         } else {
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (Collection)this.wrapResult(this.getCastWrappedObject().getDataConnector(this.connection));
         }
      } catch (JmiException ex) {
         this.wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Operation entry point. It packs the single argument into a list and hands id 0, with its
    * fixed key string, to the inherited ___invokeOperation. Any RefException is rethrown as a
    * JmiException that wraps it.
    */
   public void setOriginalName(String originalName) throws JmiException {
      List<Object> parameterList = new ArrayList(1);

      try {
         parameterList.add(originalName);
         // Uses this wrapper's own connection. refInvokeOperation instead forwards the connection
         // its caller supplies. The key string must stay identical to the one used for id 0 in
         // refInvokeOperation.
         this.___invokeOperation(this.connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Passes the new original documentation as the only argument of operation id 1. A RefException
    * is converted to a JmiException.
    */
   public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
      List<Object> parameterList = new ArrayList(1);

      try {
         parameterList.add(originalDocumentation);
         this.___invokeOperation(this.connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation id 2 carries one boolean argument.
    */
   public void setOriginalNameGenerated(boolean generated) throws JmiException {
      List<Object> parameterList = new ArrayList(1);

      try {
         // The primitive is autoboxed to Boolean here. invoke___Operation casts it back with
         // (Boolean) and unboxes it.
         parameterList.add(generated);
         this.___invokeOperation(this.connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Takes no arguments, so the parameter list is empty. The operation's result is cast to String,
    * and a RefException becomes a JmiException.
    */
   public String getOriginalName() throws JmiException {
      List<Object> parameterList = new ArrayList(0);

      try {
         return (String)this.___invokeOperation(this.connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation id 4, with no arguments. The returned object is cast to String.
    */
   public String getOriginalDocumentation() throws JmiException {
      List<Object> parameterList = new ArrayList(0);

      try {
         return (String)this.___invokeOperation(this.connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Replaces only the original text of the name and keeps its other fields. If a name text
    * exists, all its fields are copied into the container. If not, the container is seeded only
    * with the translate flag taken from isNameTranslatable. Then ORIGINAL_TEXT is overwritten. For
    * example, an existing name whose original text is "Approve" and whose translate flag is true,
    * given "Check", yields a new text whose original is "Check" and whose translate flag is still
    * true.
    */
   private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
      ModelElementNameText nameText = this.getName();
      StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer();
      if (nameText == null) {
         container.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isNameTranslatable());
      } else {
         container.put(nameText);
      }

      container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
      // A new structure value is created from the text package of this object's connection and
      // then assigned through setName. The write therefore goes through setName's own checks and
      // locking.
      nameText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
      this.setName(nameText);
   }

   /**
    * Rebuilds the documentation text the same way setOriginalName rebuilds the name. It copies the
    * existing fields, or seeds the translate flag from isDocumentationTranslatable when no
    * documentation exists, then sets the original text and assigns the result through
    * setDocumentation.
    */
   private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
      ModelElementDocumentationText documentationText = this.getDocumentation();
      StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer();
      if (documentationText == null) {
         container.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isDocumentationTranslatable());
      } else {
         container.put(documentationText);
      }

      container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
      documentationText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
      this.setDocumentation(documentationText);
   }

   /**
    * Only acts when the name is translatable. Otherwise the call does nothing. The translate field
    * is set to the opposite of the argument, so generated=true gives TRANSLATE=false and
    * generated=false gives TRANSLATE=true.
    */
   private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {
      if (this.isNameTranslatable()) {
         ModelElementNameText nameText = this.getName();
         StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer();
         if (nameText != null) {
            container.put(nameText);
         }

         container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
         nameText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
         this.setName(nameText);
      }

   }

   /**
    * Returns null when there is no name text, otherwise that text's original text. getName is
    * called twice, and each call goes through the full accessor path.
    */
   private String invoke__getOriginalName(CoreConnection connection) throws JmiException {
      return this.getName() != null ? this.getName().getOriginalText() : null;
   }

   /**
    * Returns null when there is no documentation text. Otherwise it returns the original text of
    * the documentation, read through a second getDocumentation call.
    */
   private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
      return this.getDocumentation() != null ? this.getDocumentation().getOriginalText() : null;
   }

   /**
    * Reflective entry point that resolves an operation by name. A null name raises
    * InvalidNameException, and a name missing from OPERATION_IDS raises InvalidCallException.
    * Known names are forwarded with their id and the same key string that the typed method uses.
    * The argument list is passed on unchecked, so ids 0 to 2 need at least one element of the
    * right type.
    */
   public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
      if (requestedOperation == null) {
         throw new InvalidNameException(requestedOperation);
      } else {
         Integer operationId = OPERATION_IDS.get(requestedOperation);
         if (operationId == null) {
            throw new InvalidCallException(requestedOperation, this.refMetaObject(), "refInvokeOperation(String)");
         } else {
            // Each case pairs an id with its fixed key string. The default branch is reached only
            // if the map ever holds an id that has no case here.
            switch(operationId) {
            case 0:
               return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
            case 1:
               return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
            case 2:
               return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
            case 3:
               return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
            case 4:
               return this.___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
            default:
               throw new InvalidCallException(requestedOperation, this.refMetaObject(), "refInvokeOperation(String)");
            }
         }
      }
   }

   /**
    * Maps an operation id to its private implementation. Ids 0 to 2 are setters that read the
    * first argument and return null. Ids 3 and 4 ignore the arguments and return the original
    * text, which may be null. Any other id raises InvalidCallException carrying the numeric id.
    */
   public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
      switch(operationId) {
      case 0:
         this.invoke__setOriginalName(connection, (String)args.get(0));
         return null;
      case 1:
         this.invoke__setOriginalDocumentation(connection, (String)args.get(0));
         return null;
      case 2:
         // The (Boolean) cast is unboxed to call the boolean parameter, so a null first element
         // throws NullPointerException, and an element that is not a Boolean throws
         // ClassCastException.
         this.invoke__setOriginalNameGenerated(connection, (Boolean)args.get(0));
         return null;
      case 3:
         return this.invoke__getOriginalName(connection);
      case 4:
         return this.invoke__getOriginalDocumentation(connection);
      default:
         throw new InvalidCallException(operationId, this.refMetaObject(), "invoke___Operation(int)");
      }
   }

   /**
    * Reports the interface this wrapper implements, which is the type it presents for reflective
    * use.
    */
   public Class<CustomAction> get___JmiInterface() {
      return CustomAction.class;
   }

   /**
    * Returns a fixed two-line description naming the Java interface type on the first line and the
    * metamodel type on the second.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.CustomAction (Java Type)\nGalaxy.Workflow.CustomAction (MOF Type)";
   }
}
