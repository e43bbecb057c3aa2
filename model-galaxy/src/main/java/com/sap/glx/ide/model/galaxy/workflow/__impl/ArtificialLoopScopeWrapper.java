package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.ArtificialLoopScope;
import com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.LoopCharacteristics;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Pool;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.ScopeReference;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Wrapper Class that implements a type-safe RefObject interface and calls the factory implementation.
 */
public class ArtificialLoopScopeWrapper extends RefObjectWrapperImpl<ArtificialLoopScopeImpl> implements ArtificialLoopScope, Partitionable {

    /**
     * Maps each operation name to the index used by both switch statements and by the typed
     * operation methods. Names are matched exactly and case-sensitively. Indices 0 to 11 each
     * appear once, and an index must not be reused for a second name.
     */
    private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
    static {
      // Indices 0 to 8 are the original-text accessors, 9 and 10 walk the scope nesting, and 11
      // compares feature collections. The order of puts does not matter; only the name-to-index
      // pairs do.
      OPERATION_IDS.put("setOriginalName", 0);
      OPERATION_IDS.put("setOriginalDocumentation", 1);
      OPERATION_IDS.put("setOriginalNameGenerated", 2);
      OPERATION_IDS.put("getOriginalName", 3);
      OPERATION_IDS.put("getOriginalDocumentation", 4);
      OPERATION_IDS.put("setOriginalSubject", 5);
      OPERATION_IDS.put("setOriginalDescription", 6);
      OPERATION_IDS.put("getOriginalSubject", 7);
      OPERATION_IDS.put("getOriginalDescription", 8);
      OPERATION_IDS.put("isPoolActive", 9);
      OPERATION_IDS.put("getPool", 10);
      OPERATION_IDS.put("isInputDataInitialized", 11);
    }    
      
    /**
     * wrapInTransaction is passed unchanged to the base wrapper, which decides how calls are
     * wrapped.
     */
    public ArtificialLoopScopeWrapper(CoreConnection connection, ArtificialLoopScopeImpl impl, boolean wrapInTransaction) {
        super(connection, impl, wrapInTransaction);
    }

    //---- Internal helpers -------------------------------------------------------------------------------------------

    /**
     * Cast wrapped object to specific jmi implementation.
     *
     * @return Wrapped object cast to specific jmi implementation.
     */
    private ArtificialLoopScopeImpl getCastWrappedObject() {
        return getWrappedObject();
    }

    /**
     * Cast wrapped object (given as CorePartitionable) to specific jmi implementation.
     *
     * @param coreObj Wrapped object as CorePartitionable.
     * @return Wrapped object cast to specific jmi implementation.
     */
    private ArtificialLoopScopeImpl getCastWrappedObject(CorePartitionable coreObj) {
        // The cast only succeeds when the resolved object is an ArtificialLoopScopeImpl; any other
        // type throws ClassCastException. It is only called with a non-null result of
        // mriReference.getIfResolved.
        return (ArtificialLoopScopeImpl) coreObj;
    }

    //---------------------------------------------------------------------------------------------------------------
    /**
     * Method to expose the internal wrapped object.
     * <br>WARNING! This method makes it possible to access the data of the underlying persistence implementation without a connection attachment, synchronization, or wrapping behavior.
     *
     * @return The internal object <br>WARNING! Don't use this method in customer code!
     */
    @Override
    public ArtificialLoopScopeImpl unwrap() {
        return getWrappedObject();
    }    

    //---- Getter and Setter for non collection attributes ------------------------------------------------------------

    /**
     * Returns the value of attribute name.
     *
     * @return The value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public ModelElementNameText getName() throws JmiException {
        // Fast path: when the reference is already resolved, the value is read straight from the
        // resolved object, with no read lock, connection check or attach.
        CorePartitionable cp = mriReference.getIfResolved();
        if (cp != null) {
            return getCastWrappedObject(cp).getName();
        }
        // Otherwise, when synchronization is on, the read lock is held across the connection
        // check, the attach and the read. It is released in finally even when one of them throws.
        try {
            // The locked branch always returns or throws, so the unlocked steps below run only
            // when synchronize is false.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    // The connection must be alive before it is attached. The attach must happen
                    // before the wrapped object is read.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getName();
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Sets the value of attribute name.
     *
     * @param newName The new value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public void setName(ModelElementNameText newName) throws JmiException {
        // Writes synchronize on the prohibit-write sync object instead of taking the read lock.
        // The connection is handed to the implementation so the change is made through it.
        try {
            // Both branches run the same check, attach and set steps; only the monitor differs.
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setName(connection, newName);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection, newName);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Returns the value of attribute documentation.
     *
     * @return The value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public ModelElementDocumentationText getDocumentation() throws JmiException {
        // Same resolved-reference fast path and lock order as getName.
        CorePartitionable cp = mriReference.getIfResolved();
        if (cp != null) {
            return getCastWrappedObject(cp).getDocumentation();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getDocumentation();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getDocumentation();
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Sets the value of attribute documentation.
     *
     * @param newDocumentation The new value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public void setDocumentation(ModelElementDocumentationText newDocumentation) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentation(connection, newDocumentation);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDocumentation(connection, newDocumentation);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
/**
    * Returns the value of attribute nameTranslatable.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public boolean isNameTranslatable()
      throws JmiException {
      // Same resolved-reference fast path and lock order as getName, returning the primitive flag
      // directly.
      CorePartitionable cp = mriReference.getIfResolved();
      if (cp != null) {
         return getCastWrappedObject(cp).isNameTranslatable();
      }
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return getCastWrappedObject().isNameTranslatable();
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return getCastWrappedObject().isNameTranslatable();
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute nameTranslatable.
    *
    * @param newNameTranslatable The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setNameTranslatable(boolean newNameTranslatable)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setNameTranslatable(connection, newNameTranslatable);
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setNameTranslatable(connection, newNameTranslatable);
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute documentationTranslatable.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public boolean isDocumentationTranslatable()
      throws JmiException {
      CorePartitionable cp = mriReference.getIfResolved();
      if (cp != null) {
         return getCastWrappedObject(cp).isDocumentationTranslatable();
      }
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return getCastWrappedObject().isDocumentationTranslatable();
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return getCastWrappedObject().isDocumentationTranslatable();
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute documentationTranslatable.
    *
    * @param newDocumentationTranslatable The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setDocumentationTranslatable(boolean newDocumentationTranslatable)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setDocumentationTranslatable(connection, newDocumentationTranslatable);
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setDocumentationTranslatable(connection, newDocumentationTranslatable);
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute properties.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public java.util.List<Property> getProperties()
      throws JmiException {
      // Unlike the simple attribute getters, this has no resolved-reference fast path. The
      // implementation needs the connection, and its result has to go through wrapResult.
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // wrapResult converts the returned elements for callers of this wrapper. The
               // unchecked cast assumes it keeps the List type.
               return (java.util.List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (java.util.List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

    /**
     * Returns the value of attribute active.
     *
     * @return The value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public boolean isActive() throws JmiException {
        // Same resolved-reference fast path and lock order as getName.
        CorePartitionable cp = mriReference.getIfResolved();
        if (cp != null) {
            return getCastWrappedObject(cp).isActive();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().isActive();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().isActive();
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Sets the value of attribute active.
     *
     * @param newActive The new value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public void setActive(boolean newActive) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setActive(connection, newActive);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setActive(connection, newActive);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Returns the value of attribute subject.
     *
     * @return The value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public ScopeSubjectText getSubject() throws JmiException {
        CorePartitionable cp = mriReference.getIfResolved();
        if (cp != null) {
            return getCastWrappedObject(cp).getSubject();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getSubject();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getSubject();
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Sets the value of attribute subject.
     *
     * @param newSubject The new value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public void setSubject(ScopeSubjectText newSubject) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setSubject(connection, newSubject);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSubject(connection, newSubject);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Returns the value of attribute description.
     *
     * @return The value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public ScopeDescriptionText getDescription() throws JmiException {
        CorePartitionable cp = mriReference.getIfResolved();
        if (cp != null) {
            return getCastWrappedObject(cp).getDescription();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getDescription();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getDescription();
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Sets the value of attribute description.
     *
     * @param newDescription The new value of the attribute.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public void setDescription(ScopeDescriptionText newDescription) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDescription(connection, newDescription);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDescription(connection, newDescription);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
/**
    * Returns the value of attribute identifier.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public String getIdentifier()
      throws JmiException {
      // Same resolved-reference fast path and lock order as getName.
      CorePartitionable cp = mriReference.getIfResolved();
      if (cp != null) {
         return getCastWrappedObject(cp).getIdentifier();
      }
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return getCastWrappedObject().getIdentifier();
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return getCastWrappedObject().getIdentifier();
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute identifier.
    *
    * @param newIdentifier The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setIdentifier(String newIdentifier)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setIdentifier(connection, newIdentifier);
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setIdentifier(connection, newIdentifier);
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

    //---------------------------------------------------------------------------------------------------------------------
    //---- Getter for Collection / List attributes and Set / Get / Add / Remove for references --------------------------
    //---------------------------------------------------------------------------------------------------------------------
    /**
    * Returns the collection of the related annotationConnectorsOfModelElement.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement()
      throws JmiException {
      // Reference collections always take the connection path and are returned through wrapResult,
      // so they are never read from the resolved reference.
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    
    /**
     * Returns the collection of the related scopeObjects.
     *
     * @return The collection of related elements.
     * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
     */
    @Override
    public Collection<ScopeObject> getScopeObjects() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection<ScopeObject>) wrapResult(getCastWrappedObject().getScopeObjects(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Collection<ScopeObject>) wrapResult(getCastWrappedObject().getScopeObjects(connection));
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
    * Returns the collection of the related outsideInInterfaces.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<com.sap.tc.esmp.mm.wsdl2.Interface> getOutsideInInterfaces()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<com.sap.tc.esmp.mm.wsdl2.Interface>) wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<com.sap.tc.esmp.mm.wsdl2.Interface>) wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute insideOutInterface.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public com.sap.tc.esmp.mm.wsdl2.Interface getInsideOutInterface()
      throws JmiException {
      // Single-valued references also skip the fast path. The cast assumes wrapResult returns the
      // Interface type, or null when the reference is empty.
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (com.sap.tc.esmp.mm.wsdl2.Interface) wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (com.sap.tc.esmp.mm.wsdl2.Interface) wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute insideOutInterface.
    *
    * @param newInsideOutInterface The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setInsideOutInterface(com.sap.tc.esmp.mm.wsdl2.Interface newInsideOutInterface)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Reference arguments go through unwrapArg, so the implementation receives the
               // underlying object rather than the wrapper the caller holds.
               getCastWrappedObject().setInsideOutInterface(connection, (RefBaseObject) unwrapArg(newInsideOutInterface));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setInsideOutInterface(connection, (RefBaseObject) unwrapArg(newInsideOutInterface));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related scopeReferences.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<ScopeReference> getScopeReferences()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<ScopeReference>) wrapResult(getCastWrappedObject().getScopeReferences(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<ScopeReference>) wrapResult(getCastWrappedObject().getScopeReferences(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related outgoingMessageFlowConnectors.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related incomingMessageFlowConnectors.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the collection of the related outgoingConnectors.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public java.util.List<SequenceConnector> getOutgoingConnectors()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (java.util.List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (java.util.List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related incomingConnectors.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<SequenceConnector> getIncomingConnectors()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the value of attribute lane.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Lane getLane()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Lane) wrapResult(getCastWrappedObject().getLane(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Lane) wrapResult(getCastWrappedObject().getLane(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute lane.
    *
    * @param newLane The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setLane(Lane newLane)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Same unwrapArg step as the other reference setters. Attribute setters pass their
               // values through unchanged.
               getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newLane));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newLane));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute scope.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Scope getScope()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Scope) wrapResult(getCastWrappedObject().getScope(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Scope) wrapResult(getCastWrappedObject().getScope(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute scope.
    *
    * @param newScope The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setScope(Scope newScope)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newScope));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newScope));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute inputMapping.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Mapping getInputMapping()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute inputMapping.
    *
    * @param newInputMapping The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setInputMapping(Mapping newInputMapping)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               // Mapping values are references here, so they are unwrapped before they reach the
               // implementation.
               getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newInputMapping));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newInputMapping));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute outputMapping.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Mapping getOutputMapping()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute outputMapping.
    *
    * @param newOutputMapping The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setOutputMapping(Mapping newOutputMapping)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newOutputMapping));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newOutputMapping));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related dataConnector.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<DataConnector> getDataConnector()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related boundaryEvents.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<BoundaryEvent> getBoundaryEvents()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<BoundaryEvent>) wrapResult(getCastWrappedObject().getBoundaryEvents(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<BoundaryEvent>) wrapResult(getCastWrappedObject().getBoundaryEvents(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute operation.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Operation getOperation()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Operation) wrapResult(getCastWrappedObject().getOperation(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Operation) wrapResult(getCastWrappedObject().getOperation(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute operation.
    *
    * @param newOperation The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setOperation(Operation newOperation)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setOperation(connection, (RefBaseObject) unwrapArg(newOperation));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setOperation(connection, (RefBaseObject) unwrapArg(newOperation));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
    /**
    * Returns the collection of the related eventDefinitions.
    *
    * @return The collection of related elements.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public Collection<EventDefinition> getEventDefinitions()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (Collection<EventDefinition>) wrapResult(getCastWrappedObject().getEventDefinitions(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (Collection<EventDefinition>) wrapResult(getCastWrappedObject().getEventDefinitions(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }
   /**
    * Returns the value of attribute loopCharacteristics.
    *
    * @return The value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public LoopCharacteristics getLoopCharacteristics()
      throws JmiException {
      try {
         if (synchronize) {
            synchronizationManager.acquireReadLock();
            try {
               assertConnectionAlive();
               attachConnectionIfRequired();
               return (LoopCharacteristics) wrapResult(getCastWrappedObject().getLoopCharacteristics(connection));
            } finally {
               synchronizationManager.releaseReadLock();
            }
         }
         assertConnectionAlive();
         attachConnectionIfRequired();
         return (LoopCharacteristics) wrapResult(getCastWrappedObject().getLoopCharacteristics(connection));
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }

   /**
    * Sets the value of attribute loopCharacteristics.
    *
    * @param newLoopCharacteristics The new value of the attribute.
    * @throws JmiException Thrown if connection cannot be attached or other problems occured during processing.
    */
   @Override
   public void setLoopCharacteristics(LoopCharacteristics newLoopCharacteristics)
      throws JmiException {
      try {
         if (synchronize) {
            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
               assertConnectionAlive();
               attachConnectionIfRequired();
               getCastWrappedObject().setLoopCharacteristics(connection, (RefBaseObject) unwrapArg(newLoopCharacteristics));
            }
         } else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setLoopCharacteristics(connection, (RefBaseObject) unwrapArg(newLoopCharacteristics));
         }
      } catch (JmiException ex) {
         wrapJmiExceptionArgs(ex);
         throw ex;
      }
   }


    /**
     * Resolves an operation name to its index through OPERATION_IDS and forwards to the generic
     * invoker with that index and an operation identifier string. Each case must pass the same
     * index and identifier as the typed method of that name, or a reflective call and a typed call
     * would reach different operations.
     */
    public Object refInvokeOperation(CoreConnection connection, String key, java.util.List<? extends Object> parameterList) throws RefException {
        // A null name is rejected with InvalidNameException before the map lookup. A name that is
        // not in the map gets InvalidCallException instead.
        if (key == null) {
            throw new InvalidNameException(key);
        }
        Integer index = OPERATION_IDS.get(key);
        if (index == null) {
            throw new InvalidCallException(key, refMetaObject(), "refInvokeOperation(String)");
        }
        // The Integer is unboxed here, which is only reached after the null check above. The
        // default branch is reached only if a name is in OPERATION_IDS but has no case below.
        // Adding an operation therefore means updating the map, this switch, invoke___Operation
        // and the typed method together.
        switch (index) {
      case 0:
        // Each identifier literal is passed on unchanged and must match, character for character,
        // the literal the typed method uses for the same index.
        return ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
      case 1:
        return ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
      case 2:
        return ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
      case 3:
        return ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
      case 4:
        return ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
      case 5:
        return ___invokeOperation(connection, 5, "479DA7C1DD5C6051CD8711DCA569001321CBD1B1", parameterList);
      case 6:
        return ___invokeOperation(connection, 6, "479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1", parameterList);
      case 7:
        return ___invokeOperation(connection, 7, "479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1", parameterList);
      case 8:
        return ___invokeOperation(connection, 8, "479DA7C1DD5C6057CD8711DCA649001321CBD1B1", parameterList);
      case 9:
        return ___invokeOperation(connection, 9, "492584442A916520B71911DD91C4001185DC272B", parameterList);
      case 10:
        return ___invokeOperation(connection, 10, "E0632E01616DC7410C8D11DE9C4A001185DC272B", parameterList);
      case 11:
        return ___invokeOperation(connection, 11, "4755666694D37942A27611DC9B30001321007C85", parameterList);
            default:
                throw new InvalidCallException(key, refMetaObject(), "refInvokeOperation(String)");
        }
    }
    
    /**
     * Dispatches an operation index to its implementation and reads the arguments from
     * parameterList by position. Setter operations return null. Getter operations return their
     * value, boxed when it is a primitive. The list must hold at least as many entries as the case
     * reads, or List.get throws IndexOutOfBoundsException.
     */
    public Object invoke___Operation(CoreConnection connection, int operationId, java.util.List<? extends Object> parameterList) throws RefException {
        switch (operationId) {
      case 0:
        // Position 0 is cast to String, so the caller must put a String or null there. Any other
        // type throws ClassCastException.
        invoke__setOriginalName(connection,
                               (String) parameterList.get(0));
        return null;
      case 1:
        invoke__setOriginalDocumentation(connection,
                                        (String) parameterList.get(0));
        return null;
      case 2:
        // The Boolean is unboxed for the call, so a null entry at position 0 throws
        // NullPointerException.
        invoke__setOriginalNameGenerated(connection,
                                        (Boolean) parameterList.get(0));
        return null;
      case 3:
        return invoke__getOriginalName(connection);
      case 4:
        return invoke__getOriginalDocumentation(connection);
      case 5:
        invoke__setOriginalSubject(connection,
                                  (String) parameterList.get(0));
        return null;
      case 6:
        invoke__setOriginalDescription(connection,
                                      (String) parameterList.get(0));
        return null;
      case 7:
        return invoke__getOriginalSubject(connection);
      case 8:
        return invoke__getOriginalDescription(connection);
      case 9:
        // The boolean result is autoboxed to Boolean. The typed isPoolActive unboxes it again.
        return invoke__isPoolActive(connection);
      case 10:
        return invoke__getPool(connection);
      case 11:
        // Both collections are passed through as raw types without element checks. Sources are at
        // position 0 and targets at position 1, which is the order isInputDataInitialized adds
        // them.
        return invoke__isInputDataInitialized(connection,
                                             (Collection) parameterList.get(0),
                                             (Collection) parameterList.get(1));
            default:
                // Reached for any index other than 0 to 11, for example when a caller passes an
                // index directly instead of going through refInvokeOperation.
                throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
        }
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    //---- Operations -------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
   /**
    * Operation 'setOriginalName'.
    *
    * Method to set the original text of name.
    * This method creates or updates translatable property name of a model element and sets the originalText.
    *
    * @param originalName Text for originalName property
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public void setOriginalName(String originalName)
      throws JmiException {
      // The list is sized to the operation's argument count. Arguments go in the order
      // invoke___Operation reads them back, and the null original name is added as is.
      java.util.List<Object> p = new java.util.ArrayList<Object>(1);
      try {
         p.add((originalName));
         // Index 0 and this identifier must stay paired with case 0 in refInvokeOperation and
         // invoke___Operation.
         ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", p);
         return;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'setOriginalDocumentation'.
    *
    * Method to set the original text of documentation.
    * This method creates or updates translatable property documentation of a model element and sets the originalText.
    *
    * @param originalDocumentation Text for originalDocumentation property
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public void setOriginalDocumentation(String originalDocumentation)
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(1);
      try {
         p.add((originalDocumentation));
         ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", p);
         return;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'setOriginalNameGenerated'.
    *
    * Method to set if the originalName of the galaxy element is generated (true) or not (false).
    *
    * @param originalNameGenerated marks if originalName is generated (true) or not (false) property
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public void setOriginalNameGenerated(boolean originalNameGenerated)
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(1);
      try {
         // The primitive is autoboxed to Boolean here and unboxed again in invoke___Operation case
         // 2, so it is never null on this path.
         p.add((originalNameGenerated));
         ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", p);
         return;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'getOriginalName'.
    *
    * Returns the value of the attribute name's originalText.
    *
    * @return The value of the attribute's originalText.
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public String getOriginalName()
      throws JmiException {
      // An empty list is passed because the operation takes no arguments and its case reads
      // nothing from the list.
      java.util.List<Object> p = new java.util.ArrayList<Object>(0);
      try {
         // The cast to String holds because case 3 returns the String from
         // invoke__getOriginalName, which may be null.
         return (String) ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'getOriginalDocumentation'.
    *
    * Returns the value of the attribute documentation's originalText.
    *
    * @return The value of the attribute's originalText.
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public String getOriginalDocumentation()
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(0);
      try {
         return (String) ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'setOriginalSubject'.
    *
    * Method to set the original text of subject.
    * This method creates or updates translatable property subject of a model element and sets the originalText.
    *
    * @param originalSubject Text for originalSubject property
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public void setOriginalSubject(String originalSubject)
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(1);
      try {
         p.add((originalSubject));
         ___invokeOperation(connection, 5, "479DA7C1DD5C6051CD8711DCA569001321CBD1B1", p);
         return;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'setOriginalDescription'.
    *
    * Method to set the original text of description.
    * This method creates or updates translatable property description of a model element and sets the originalText.
    *
    * @param originalDescription Text for originalDescription property
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public void setOriginalDescription(String originalDescription)
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(1);
      try {
         p.add((originalDescription));
         ___invokeOperation(connection, 6, "479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1", p);
         return;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'getOriginalSubject'.
    *
    * Returns the value of the attribute subject's originalText.
    *
    * @return The value of the attribute's originalText.
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public String getOriginalSubject()
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(0);
      try {
         return (String) ___invokeOperation(connection, 7, "479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'getOriginalDescription'.
    *
    * Returns the value of the attribute description's originalText.
    *
    * @return The value of the attribute's originalText.
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public String getOriginalDescription()
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(0);
      try {
         return (String) ___invokeOperation(connection, 8, "479DA7C1DD5C6057CD8711DCA649001321CBD1B1", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'isPoolActive'.
    *
    * 
    * Determines whether the scope is inside a pool and if this one is not locked.
    * @return true if pool is not locked, false otherwise
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public boolean isPoolActive()
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(0);
      try {
         // The result is cast to Boolean and unboxed, so the operation must return a non-null
         // value. Case 9 always returns a primitive boolean boxed by the dispatcher.
         return (Boolean) ___invokeOperation(connection, 9, "492584442A916520B71911DD91C4001185DC272B", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'getPool'.
    *
    * 
    * Return Pool this scope is associated to.
    * @return Pool this scope is associated to.
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public Pool getPool()
      throws JmiException {
      java.util.List<Object> p = new java.util.ArrayList<Object>(0);
      try {
         // May return null when the scope is neither a Pool nor nested, through EmbeddedScope,
         // inside one.
         return (Pool) ___invokeOperation(connection, 10, "E0632E01616DC7410C8D11DE9C4A001185DC272B", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 'isInputDataInitialized'.
    *
    * Method determines if all feature from input mapping are available in a container.
    * @return true if all source features are contained in targets
    * @param sources  of type 'XsdFeature' (force ordered: true / force unique: true / lower: 0 / upper: *)
    * @param targets  of type 'XsdFeature' (force ordered: true / force unique: true / lower: 0 / upper: *)
    * @throws JmiException Thrown if execution could not be finished successfully or other problems occured during processing.
    */
   @Override
   public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets)
      throws JmiException {
      // Sources go first and targets second. Swapping the two adds would change the question the
      // operation answers.
      java.util.List<Object> p = new java.util.ArrayList<Object>(2);
      try {
         p.add((sources));
         p.add((targets));
         return (Boolean) ___invokeOperation(connection, 11, "4755666694D37942A27611DC9B30001321007C85", p);
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }



    //-----------------------------------------------------------------------------------------------------------------
    //---- Operation Implementations ----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------

      private void invoke__setOriginalName(CoreConnection connection, String originalName)
      throws JmiException {
      // Builds a new name text and replaces the stored one through setName rather than editing the
      // existing value.
      ModelElementNameText nameText = this.getName();
      StructureFieldContainer<ModelElementNameText> nameFieldContainer = new StructureFieldContainer<ModelElementNameText>();
      // When no name text exists yet, the translate flag is seeded from isNameTranslatable.
      // Otherwise all fields of the existing text are copied, so only the original text changes.
      if(nameText == null)
      {
          nameFieldContainer.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isNameTranslatable());
      }else{
          nameFieldContainer.put(nameText);            
      }           
      
      // This comes after the copy so that the container holds the new original text, not the one
      // copied from the old value. A null originalName is stored as given.
      nameFieldContainer.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName); 
      // The text package is taken from get___Connection, not from the connection parameter.
      TextPackage textPackage = (TextPackage) get___Connection().
                                             getPackage(TextPackage.PACKAGE_DESCRIPTOR);
      nameText = textPackage.createModelElementNameText(nameFieldContainer);
      // Goes through this wrapper's setName, so the write takes the same lock and connection
      // checks as any other caller.
      this.setName(nameText);
   }

   private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation)
      throws JmiException {
      // Same pattern as invoke__setOriginalName. When no documentation text exists, the translate
      // flag comes from isDocumentationTranslatable; otherwise the existing text's fields are
      // copied.
      ModelElementDocumentationText docText = this.getDocumentation();
      StructureFieldContainer<ModelElementDocumentationText> nameFieldContainer = new StructureFieldContainer<ModelElementDocumentationText>();
      if(docText == null)
      {
          nameFieldContainer.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isDocumentationTranslatable());
      }else{
          nameFieldContainer.put(docText);            
      }
      
      // Placed after the copy, so the new original documentation text is the value the container
      // keeps.
      nameFieldContainer.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation); 
      TextPackage textPackage = (TextPackage) get___Connection().
                                             getPackage(TextPackage.PACKAGE_DESCRIPTOR);
      docText = textPackage.createModelElementDocumentationText(nameFieldContainer);
      // The stored documentation text is replaced as a whole value.
      this.setDocumentation(docText);
   }
   
   /**
    * Does nothing at all unless the name is marked translatable; no name text is created in that
    * case.
    */
   private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean originalNameGenerated)
      throws JmiException {
      if(this.isNameTranslatable())
      {
          ModelElementNameText nameText = this.getName();
          StructureFieldContainer<ModelElementNameText> nameFieldContainer = new StructureFieldContainer<ModelElementNameText>();
          // If no name text exists yet, the new one holds only the translate flag and has no
          // original text.
          if(nameText != null)
          {
              nameFieldContainer.put(nameText);
          }
          // The flag is the inverse of the argument. For example, originalNameGenerated true
          // stores TRANSLATE false, and false stores TRANSLATE true. Original text and every other
          // copied field keep their values.
          nameFieldContainer.put(VersionedText.DESCRIPTORS.TRANSLATE(), !originalNameGenerated);
          TextPackage textPackage = (TextPackage) get___Connection().
                                                 getPackage(TextPackage.PACKAGE_DESCRIPTOR);
          nameText = textPackage.createModelElementNameText(nameFieldContainer);
          // Replaces the name text, so a later isNameTranslatable call may see the changed flag.
          this.setName(nameText);
      }
  }

   /**
    * Returns null when no name text exists. getName is called twice, and each call is a separate
    * read through the wrapper.
    */
   private String invoke__getOriginalName(CoreConnection connection)
      throws JmiException {         
      if(this.getName() != null)
      {
        return this.getName().getOriginalText();
      }else{
        return null;
      }
   }

   /**
    * Returns null when no documentation text exists, otherwise its original text, which may itself
    * be null.
    */
   private String invoke__getOriginalDocumentation(CoreConnection connection)
      throws JmiException {         
       if(this.getDocumentation() != null)
      {
        return this.getDocumentation().getOriginalText();
      }else {
        return null;
      }
   }

   /**
    * Unlike name and documentation, no translate flag is seeded when no subject exists yet. Only
    * the original text is set on a new value.
    */
   private void invoke__setOriginalSubject(CoreConnection connection, String originalSubject)
      throws JmiException {
      ScopeSubjectText subject = this.getSubject();
      StructureFieldContainer<ScopeSubjectText> nameFieldContainer = new StructureFieldContainer<ScopeSubjectText>();
      if(subject != null)
      {
          nameFieldContainer.put(subject);            
      }            
      
      // Placed after the copy, so the new original subject replaces the copied one.
      nameFieldContainer.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalSubject); 
      TextPackage textPackage = (TextPackage) get___Connection().
                                             getPackage(TextPackage.PACKAGE_DESCRIPTOR);
      subject = textPackage.createScopeSubjectText(nameFieldContainer);
      this.setSubject(subject);
   }

   /**
    * Same pattern as the subject: existing fields are copied when present, then the original text
    * is set and the whole value is replaced.
    */
   private void invoke__setOriginalDescription(CoreConnection connection, String originalDescription)
      throws JmiException {
      ScopeDescriptionText description = this.getDescription();
      StructureFieldContainer<ScopeDescriptionText> nameFieldContainer = new StructureFieldContainer<ScopeDescriptionText>();
      if(description != null)
      {
          nameFieldContainer.put(description);            
      }            
      
      nameFieldContainer.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalDescription); 
      TextPackage textPackage = (TextPackage) get___Connection().
                                             getPackage(TextPackage.PACKAGE_DESCRIPTOR);
      description = textPackage.createScopeDescriptionText(nameFieldContainer);
      this.setDescription(description);
   }
   
   /**
    * Returns null when no subject text exists, otherwise its original text.
    */
   private String invoke__getOriginalSubject(CoreConnection connection)
      throws JmiException {         
      if(this.getSubject() != null)
      {
        return this.getSubject().getOriginalText();
      }else{
        return null;
      }
   }

   /**
    * Returns null when no description text exists, otherwise its original text.
    */
   private String invoke__getOriginalDescription(CoreConnection connection)
      throws JmiException {         
      if(this.getDescription() != null)
      {
        return this.getDescription().getOriginalText();
      }else{
        return null;
      }
   }

   /**
    * A Pool answers with its own active flag. An EmbeddedScope asks its enclosing scope, so the
    * check walks outward until it reaches a Pool or a scope of another kind. Any other kind yields
    * false.
    */
   private boolean invoke__isPoolActive(CoreConnection connection)
      throws JmiException {
      if (this instanceof Pool)
      {
        return this.isActive();
      }else if (this instanceof EmbeddedScope)
      {
        // Relies on getScope being non-null at each EmbeddedScope level of the walk.
        return ((EmbeddedScope)this).getScope().isPoolActive();
      }
      return false;
   }

   /**
    * Uses the same outward walk as invoke__isPoolActive. It returns this when this is the Pool,
    * and null when the walk ends at a scope that is neither Pool nor EmbeddedScope.
    */
   private Pool invoke__getPool(CoreConnection connection)
      throws JmiException {
      if (this instanceof Pool)
      {
        return (Pool)this;
      }else if (this instanceof EmbeddedScope)
      {
        return ((EmbeddedScope)this).getScope().getPool();
      }
      return null;
   }

   /**
    * Checks that every source feature is contained in targets, using Collection.contains and
    * therefore equals.
    */
   private boolean invoke__isInputDataInitialized(CoreConnection connection, Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets)
      throws JmiException {
      // Null sources count as nothing to check, so the result is true even when targets is also
      // null.
      if(sources == null){
         return true;
      } else if (targets == null)
      {
          // Null targets with non-null sources gives false, even when sources is empty.
          return false;
      }
      
      // Iterates over a snapshot array of sources. Empty sources fall through to true. For
      // example, sources {a, b} with targets {a, b, c} gives true, while targets {a} gives false
      // at b. Duplicate sources only repeat the same check.
      Object[] array = sources.toArray();
      for (Object object : array) {
          if (!targets.contains(object))
          {
            return false;
          }
      }
      return true;
   }

    //-----------------------------------------------------------------------------------------------------------------
    //---- Class-Specific Methods -------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
    
    public Class<ArtificialLoopScope> get___JmiInterface() {
        // The typed interface this wrapper implements, as opposed to the wrapped implementation
        // class.
        return ArtificialLoopScope.class;
    }

    protected String metaObjectToString() {
        // The Java type name and the MOF type name are separated by a newline.
        return "com.sap.glx.ide.model.galaxy.workflow.ArtificialLoopScope (Java Type)\nGalaxy.Workflow.ArtificialLoopScope (MOF Type)";
    }    
        
    
}
