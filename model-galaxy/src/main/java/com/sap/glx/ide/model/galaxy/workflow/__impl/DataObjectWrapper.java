/*
 * Exposes a DataObject model element through a wrapper that forwards attribute and association
 * access to a DataObjectImpl held by the base class, passing the wrapper's connection along. Reads
 * of name, documentation and their translatable flags first try a locally resolved reference and
 * call it without locking. Otherwise each read takes the synchronization manager's read lock,
 * checks that the connection is alive and attaches it before delegating, while each write holds
 * the prohibit-write monitor instead. Model objects are wrapped on the way out and unwrapped on
 * the way in. Five named operations on the original name and documentation texts are routed by
 * number: the public methods pack their arguments into a list and call ___invokeOperation, and
 * invoke___Operation maps the same numbers to private helpers that rebuild the versioned text
 * structure and store it through setName or setDocumentation.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataObject;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements both DataObject and Partitionable; the type argument fixes DataObjectImpl as the kind
 * of object the base class holds and getWrappedObject returns.
 */
public class DataObjectWrapper extends RefObjectWrapperImpl<DataObjectImpl> implements DataObject, Partitionable {
   /**
    * Only hands its arguments to the base class; the synchronize, connection,
    * synchronizationManager and mriReference fields used below are inherited and are not set here.
    */
   public DataObjectWrapper(CoreConnection connection, DataObjectImpl wrappedObject, boolean handleThreadSynchronization) {
     super(connection, wrappedObject, handleThreadSynchronization);
  }

   /**
    * Casts the object held by the base class; used on the connection path, after the connection
    * has been checked and attached.
    */
   private DataObjectImpl getCastWrappedObject() {
		return (DataObjectImpl) super.getWrappedObject();
	}
   
	/**
	 * Casts the object returned by mriReference.getIfResolved(); it is only called after that
	 * result has been checked for null.
	 */
	private DataObjectImpl getCastWrappedObject(CorePartitionable localObject) {
		return (DataObjectImpl) localObject;
	}

   /**
    * Public access to the delegate with no locking or connection checks, unlike the accessors
    * below.
    */
   public DataObjectImpl unwrap() {
      return (DataObjectImpl) getWrappedObject();
	}



   /**
    * Three paths: a resolved local reference is read directly; otherwise, with synchronize set,
    * the read lock wraps the check, attach and read; without it the same three steps run unlocked.
    */
   public com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName() throws JmiException {
		// getIfResolved returns null when the reference is not resolved locally, which sends the
		// call down the connection path.
		CorePartitionable localRef = mriReference.getIfResolved();
		if (localRef != null) {
			// no need to sync, it works already on a local object
			return (com.sap.glx.ide.model.galaxy.text.ModelElementNameText) getCastWrappedObject(localRef).getName();
		}
		
      try {
			if (synchronize) {
		  		// Released in the finally below, so an exception from assertConnectionAlive, the
		  		// attach or the delegate still frees the read lock.
		  		synchronizationManager.acquireReadLock();
				try {				
		         // Checked before attaching and reading, so the delegate is only reached once both
		         // steps have passed.
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (com.sap.glx.ide.model.galaxy.text.ModelElementNameText) getCastWrappedObject().getName();
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (com.sap.glx.ide.model.galaxy.text.ModelElementNameText) getCastWrappedObject().getName();
        }
            
      } catch (JmiException je) {
        // The caught exception goes to wrapJmiExceptionArgs and the same object is rethrown, so
        // callers still catch the original JmiException.
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Writes have no resolved-reference shortcut; with synchronize set they hold the monitor of
    * getProhibitWriteSyncObject() rather than the read lock the getters use.
    */
   public void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The delegate's setter takes the connection as well as the new value, while
                    // the getName read above passes no connection.
                    getCastWrappedObject().setName(connection, newValue);
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setName(connection, newValue);
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * Same three-way pattern as getName, applied to the documentation text.
    */
   public com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable localRef = mriReference.getIfResolved();
		if (localRef != null) {
			// no need to sync, it works already on a local object
			return (com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText) getCastWrappedObject(localRef).getDocumentation();
		}
		
      try {
			if (synchronize) {
		  		synchronizationManager.acquireReadLock();
				try {				
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Mirrors setName for the documentation text; the value is passed as is, without unwrapArg.
    */
   public void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentation(connection, newValue);
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setDocumentation(connection, newValue);
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * Read by invoke__setOriginalName when there is no name text to copy from, and used as the gate
    * in invoke__setOriginalNameGenerated.
    */
   public boolean isNameTranslatable() throws JmiException {
		CorePartitionable localRef = mriReference.getIfResolved();
		if (localRef != null) {
			// no need to sync, it works already on a local object
			return (boolean) getCastWrappedObject(localRef).isNameTranslatable();
		}
		
      try {
			if (synchronize) {
		  		synchronizationManager.acquireReadLock();
				try {				
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (boolean) getCastWrappedObject().isNameTranslatable();
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (boolean) getCastWrappedObject().isNameTranslatable();
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * The primitive flag is handed straight to the delegate; no unwrapping is needed.
    */
   public void setNameTranslatable(boolean newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setNameTranslatable(connection, newValue);
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setNameTranslatable(connection, newValue);
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * Read by invoke__setOriginalDocumentation when there is no documentation text to copy from.
    */
   public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable localRef = mriReference.getIfResolved();
		if (localRef != null) {
			// no need to sync, it works already on a local object
			return (boolean) getCastWrappedObject(localRef).isDocumentationTranslatable();
		}
		
      try {
			if (synchronize) {
		  		synchronizationManager.acquireReadLock();
				try {				
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (boolean) getCastWrappedObject().isDocumentationTranslatable();
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (boolean) getCastWrappedObject().isDocumentationTranslatable();
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Same write pattern as setNameTranslatable, applied to the documentation flag.
    */
   public void setDocumentationTranslatable(boolean newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * List and reference reads have no local shortcut: they always take the connection path, and
    * the delegate's result goes through wrapResult before the unchecked cast.
    */
   public List<com.sap.tc.moin.util.properties.Property> getProperties() throws JmiException {
      try {
			if (synchronize) {
		  		synchronizationManager.acquireReadLock();
				try {				
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (List<com.sap.tc.moin.util.properties.Property>) wrapResult(getCastWrappedObject().getProperties(connection));
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (List<com.sap.tc.moin.util.properties.Property>) wrapResult(getCastWrappedObject().getProperties(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * The delegate is asked with the connection, and its result is wrapped before being returned as
    * a collection of AnnotationConnector.
    */
   public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Same locking and wrapping as getProperties, for message flow connectors leaving this element.
    */
   public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Counterpart of getOutgoingMessageFlowConnectors for connectors arriving at this element.
    */
   public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Returned as a List, unlike the incoming sequence connectors, which come back as a Collection.
    */
   public List<SequenceConnector> getOutgoingConnectors() throws JmiException {
      try {
			if (synchronize) {
		  		synchronizationManager.acquireReadLock();
				try {				
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Same connection path as getOutgoingConnectors, with the result typed as a Collection.
    */
   public Collection<SequenceConnector> getIncomingConnectors() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * A single referenced Lane, passed through wrapResult like the collection results.
    */
   public Lane getLane() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Lane) wrapResult(getCastWrappedObject().getLane(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * unwrapArg turns the Lane argument into the object the delegate stores, and its result is cast
    * to RefBaseObject for the delegate's signature.
    */
   public void setLane(Lane newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * Single reference read, wrapped like getLane.
    */
   public Scope getScope() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Scope) wrapResult(getCastWrappedObject().getScope(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Same unwrap-then-store pattern as setLane, for the Scope reference.
    */
   public void setScope(Scope newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * The declaration object returned by the delegate is wrapped before the cast, as with the other
    * reference reads.
    */
   public com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration getXsdElementDeclaration() throws JmiException {
      try {
			if (synchronize) {
		  		synchronizationManager.acquireReadLock();
				try {				
		         assertConnectionAlive();
		         attachConnectionIfRequired();
		         return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration) wrapResult(getCastWrappedObject().getXsdElementDeclaration(connection));
       		} finally {
       			synchronizationManager.releaseReadLock();
       		}
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration) wrapResult(getCastWrappedObject().getXsdElementDeclaration(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * The declaration goes through unwrapArg before reaching the delegate, like the Lane and Scope
    * setters.
    */
   public void setXsdElementDeclaration(com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration newValue) throws JmiException {
      try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setXsdElementDeclaration(connection, (RefBaseObject) unwrapArg(newValue));
				}
            }        	
        else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            getCastWrappedObject().setXsdElementDeclaration(connection, (RefBaseObject) unwrapArg(newValue));
        }
      } catch (JmiException je) {
         wrapJmiExceptionArgs(je);
         throw je;
      }
   }

   /**
    * Read-only here: the data connectors are returned wrapped, and this wrapper has no matching
    * setter.
    */
   public Collection<DataConnector> getDataConnector() throws JmiException {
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
       	} else {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
        }
            
      } catch (JmiException je) {
        wrapJmiExceptionArgs(je);
        throw je;
      }
   }

   /**
    * Does not call the delegate directly: the value goes into a one-element list and is dispatched
    * as operation 0, which invoke___Operation maps to invoke__setOriginalName.
    */
   public void setOriginalName(String originalName) throws JmiException {
      List<Object> arguments = new ArrayList<Object>(1);
      try {
         arguments.add(originalName);
         // parameters: String originalName 
         this.___invokeOperation(connection, 
            0, 
            "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", 
            arguments
         );
      } catch (RefException ex) {
         // Only RefException is converted into a new JmiException; a JmiException is not caught
         // here and passes through as thrown.
         throw new JmiException(ex);
      }
   }

   /**
    * Dispatched as operation 1, which invoke___Operation maps to invoke__setOriginalDocumentation.
    */
   public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
      List<Object> arguments = new ArrayList<Object>(1);
      try {
         arguments.add(originalDocumentation);
         // parameters: String originalDocumentation 
         this.___invokeOperation(connection, 
            1, 
            "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", 
            arguments
         );
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * The boolean is autoboxed into the list and dispatched as operation 2; invoke___Operation
    * casts it back to Boolean.
    */
   public void setOriginalNameGenerated(boolean generated) throws JmiException {
      List<Object> arguments = new ArrayList<Object>(1);
      try {
         arguments.add(generated);
         // parameters: boolean generated 
         this.___invokeOperation(connection, 
            2, 
            "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", 
            arguments
         );
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Takes an empty list and dispatches operation 3; the result is cast to String and is null when
    * the element has no name text.
    */
   public String getOriginalName() throws JmiException {
      List<Object> arguments = new ArrayList<Object>(0);
      try {
         String ___RESULT =  (String)this.___invokeOperation(connection, 
            3, 
            "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", 
            arguments
         );
         return ___RESULT;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Operation 4, with an empty argument list; null when there is no documentation text.
    */
   public String getOriginalDocumentation() throws JmiException {
      List<Object> arguments = new ArrayList<Object>(0);
      try {
         String ___RESULT =  (String)this.___invokeOperation(connection, 
            4, 
            "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", 
            arguments
         );
         return ___RESULT;
      } catch (RefException ex) {
         throw new JmiException(ex);
      }
   }

   /**
    * Rebuilds the name text rather than editing it: existing fields are copied into a container,
    * the original text is replaced and a new ModelElementNameText is created and stored. Example:
    * a name text with original text Order and translate true, called with Invoice, yields a new
    * text with translate true and original text Invoice.
    */
   private void invoke__setOriginalName(CoreConnection ___connection, String originalName) throws JmiException {
		// getName and setName each take their own lock, so reading the old text and storing the
		// new one are two separately locked steps.
		com.sap.glx.ide.model.galaxy.text.ModelElementNameText nameText = getName();
		com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText>();

		// With no name text yet, the only field seeded before the original text is the translate
		// flag, taken from isNameTranslatable().
		if (nameText == null) {
			container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
		} else {
			// Copies every field of the current text, so the original text is the only field this
			// method changes.
			container.put(nameText);
		}
		// Put after the copy, so it overrides the original text taken from nameText.
		container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);

		// The TextPackage comes from get___Connection(), and its factory builds the new structure
		// from the filled container.
		nameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage) get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
		setName(nameText);
	}

	/**
	 * Same rebuild as invoke__setOriginalName, for the documentation text: copy the old fields or
	 * seed the translate flag, set the original text, create and store.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection ___connection, String originalDocumentation) throws JmiException {
		com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText documentationText = getDocumentation();
		com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText> container = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText>();

		if (documentationText == null) {
			// Without an existing documentation text the translate flag comes from
			// isDocumentationTranslatable().
			container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
		} else {
			container.put(documentationText);
		}
		// Put after the copy so it replaces the original text taken from the existing
		// documentation text.
		container.put(com.sap.glx.ide.model.galaxy.text.ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);

		documentationText = ((com.sap.glx.ide.model.galaxy.text.TextPackage) get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
		// Stored through the public setter, which takes the write monitor itself when synchronize
		// is set.
		setDocumentation(documentationText);
	}

	/**
	 * Only acts when isNameTranslatable() is true; otherwise the name text is left as it is. The
	 * flag is stored inverted: generated true gives translate false, and generated false gives
	 * translate true.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection ___connection, boolean generated) throws JmiException {
		if (isNameTranslatable()) {
			com.sap.glx.ide.model.galaxy.text.ModelElementNameText nameText = getName();
			com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText>();

			// Without an existing text, the new one is built from the translate field alone, with
			// no original text.
			if (nameText != null) {
				container.put(nameText);
			}
			// Put after the copy so it overrides the translate value copied from nameText.
			container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), !generated);

			// A new structure is created and stored instead of the copied one being changed.
			nameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage) get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
			setName(nameText);
		}
	}

	/**
	 * Returns null when there is no name text; otherwise reads its original text, calling getName
	 * a second time to do so.
	 */
	private String invoke__getOriginalName(CoreConnection ___connection) throws JmiException {
		if (getName() != null) {
			return getName().getOriginalText();
		}
		return null;
	}

	/**
	 * Same null check as invoke__getOriginalName, for the documentation text.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection ___connection) throws JmiException {
		if (getDocumentation() != null) {
			return getDocumentation().getOriginalText();
		}
		return null;
	}

   /**
    * Filled once at class load in the static block and only read afterwards; its ids must match
    * both the switch in refInvokeOperation and the one in invoke___Operation.
    */
   private static final java.util.Map<String, Integer> OPERATION_IDS;
   static {
      OPERATION_IDS = new java.util.HashMap<String, Integer>();
         OPERATION_IDS.put("setOriginalName", 0);
         OPERATION_IDS.put("setOriginalDocumentation", 1);
         OPERATION_IDS.put("setOriginalNameGenerated", 2);
         OPERATION_IDS.put("getOriginalName", 3);
         OPERATION_IDS.put("getOriginalDocumentation", 4);
   }

   
   /**
    * Reflective entry by name: a null name gives InvalidNameException, a name missing from
    * OPERATION_IDS gives InvalidCallException, and a known name is forwarded with its id and the
    * same string the typed method passes. Example: getOriginalName maps to 3 and is forwarded
    * exactly as getOriginalName() forwards it.
    */
   public Object refInvokeOperation(CoreConnection ___connection, String operationName, List<? extends Object> arguments) throws RefException {
      if (operationName == null)
         throw new InvalidNameException(operationName);
      Integer operationId = (Integer)OPERATION_IDS.get(operationName);
      if (operationId == null)
         throw new InvalidCallException(operationName, refMetaObject(), "refInvokeOperation(String)");
      switch(operationId.intValue()) {
         case 0:
            return this.___invokeOperation(___connection, operationId.intValue(), "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", arguments);
         case 1:
            return this.___invokeOperation(___connection, operationId.intValue(), "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", arguments);
         case 2:
            return this.___invokeOperation(___connection, operationId.intValue(), "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", arguments);
         case 3:
            return this.___invokeOperation(___connection, operationId.intValue(), "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", arguments);
         case 4:
            return this.___invokeOperation(___connection, operationId.intValue(), "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", arguments);
         // Only reachable if OPERATION_IDS holds an id that has no case here.
         default:
            throw new InvalidCallException(operationName, refMetaObject(), "refInvokeOperation(String)");
      }
   }

   /**
    * Dispatches by id to the private helpers. Arguments are cast without checks: an empty list
    * throws IndexOutOfBoundsException, a wrong type throws ClassCastException, and a null Boolean
    * for id 2 throws NullPointerException on unboxing. Ids 0 to 2 return null and ids 3 and 4
    * return the String.
    */
   public Object invoke___Operation(CoreConnection ___connection, int operationId, List<? extends Object> arguments) throws RefException {
      switch(operationId) {
         case 0:
				invoke__setOriginalName(___connection, (String)arguments.get(0));
				return null;
         case 1:
				invoke__setOriginalDocumentation(___connection, (String)arguments.get(0));
				return null;
         case 2:
				invoke__setOriginalNameGenerated(___connection, (Boolean)arguments.get(0));
				return null;
         case 3:
				return invoke__getOriginalName(___connection);
         case 4:
				return invoke__getOriginalDocumentation(___connection);
         // Any id outside 0 to 4 is rejected with an InvalidCallException that names the id.
         default:
            throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
      }
   }


   /**
    * Returns the DataObject interface, the one type this wrapper implements for element access.
    */
   public Class<DataObject> get___JmiInterface() {
      return DataObject.class;
   }
   
   /**
    * Two lines separated by a newline: the Java interface name, then the MOF type name.
    */
   protected String metaObjectToString() {
      return "com.sap.glx.ide.model.galaxy.workflow.DataObject (Java Type)\nGalaxy.Workflow.DataObject (MOF Type)";
   }
}
