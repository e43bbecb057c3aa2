/*
 * Exposes an embedded scope model element through a reflective JMI wrapper. Each accessor forwards
 * to the wrapped EmbeddedScopeImpl and passes the wrapper's connection. Reads of plain attributes
 * first try the already-resolved partitionable without any locking. Otherwise, when the
 * synchronize flag given at construction is true, reads run under the synchronization manager's
 * read lock and writes inside its prohibit-write monitor, always after the connection is asserted
 * alive and attached if required. Derived operations are keyed by a numeric id and a fixed
 * operation identifier, and invoke___Operation maps each id to a private invoke__ helper that
 * rebuilds text structures through the public getters and setters.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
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
import com.sap.tc.esmp.mm.wsdl2.Interface;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// partitionable
public class EmbeddedScopeWrapper
	extends RefObjectWrapperImpl<EmbeddedScopeImpl>
	implements EmbeddedScope, Partitionable
{
	/**
	 * Maps each derived operation name to the id used by the switches in refInvokeOperation and
	 * invoke___Operation. For example, "getPool" resolves to 10, which selects invoke__getPool. A
	 * name added here without matching cases in both switches ends in InvalidCallException.
	 */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
	static {
		OPERATION_IDS.put("setOriginalName", Integer.valueOf(0));
		OPERATION_IDS.put("setOriginalDocumentation", Integer.valueOf(1));
		OPERATION_IDS.put("setOriginalNameGenerated", Integer.valueOf(2));
		OPERATION_IDS.put("getOriginalName", Integer.valueOf(3));
		OPERATION_IDS.put("getOriginalDocumentation", Integer.valueOf(4));
		OPERATION_IDS.put("setOriginalSubject", Integer.valueOf(5));
		OPERATION_IDS.put("setOriginalDescription", Integer.valueOf(6));
		OPERATION_IDS.put("getOriginalSubject", Integer.valueOf(7));
		OPERATION_IDS.put("getOriginalDescription", Integer.valueOf(8));
		OPERATION_IDS.put("isPoolActive", Integer.valueOf(9));
		OPERATION_IDS.put("getPool", Integer.valueOf(10));
		OPERATION_IDS.put("isInputDataInitialized", Integer.valueOf(11));
	}

	/**
	 * The synchronize flag decides, for every attribute and association accessor below, whether
	 * the read lock or the prohibit-write monitor is taken around the delegated call.
	 */
	public EmbeddedScopeWrapper(final com.sap.tc.moin.repository.core.CoreConnection conn, final EmbeddedScopeImpl baseObject, final boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Used by the accessors only after assertConnectionAlive and attachConnectionIfRequired have
	 * run, so the implementation is reached on a live, attached connection.
	 */
	private EmbeddedScopeImpl  getCastWrappedObject(){
		return (EmbeddedScopeImpl)(Object)(getWrappedObject());
	}

	/**
	 * Used only on the lock-free fast path of the attribute getters; it casts the partitionable
	 * that mriReference already reported as resolved, before any lock is taken.
	 */
	private EmbeddedScopeImpl getCastWrappedObject(CorePartitionable resolved){
		return (EmbeddedScopeImpl)resolved;
		}

	/**
	 * Public counterpart of getCastWrappedObject(); unlike the accessors, it does no connection
	 * assertion, attachment or locking.
	 */
	public EmbeddedScopeImpl unwrap() {
		return (EmbeddedScopeImpl)(Object)getWrappedObject();
	}

	/**
	 * Fast path: when mriReference already holds a resolved object, the name is read straight from
	 * it, with no read lock and no connection checks. Only an unresolved reference falls through
	 * to the guarded path below. invoke__setOriginalName and invoke__getOriginalName read the
	 * current name here.
	 */
	public ModelElementNameText getName() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		}
		try {
    		if (synchronize) {
    			// The lock is released in the finally block, so a JmiException from the checks or
    			// from the delegate never leaves the read lock held.
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return getCastWrappedObject().getName();
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				// Without synchronization the same checks run, but concurrent callers are not kept
   				// apart by this wrapper.
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return getCastWrappedObject().getName();
    		}
		} catch (JmiException ex){
			// Lets the base class adjust the exception's arguments; the same exception object is
			// then rethrown unchanged in type.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Writes are serialized on the prohibit-write monitor rather than on the read lock the getters
	 * use, and setters have no resolved-reference fast path, so every write goes through the
	 * connection checks. invoke__setOriginalName and invoke__setOriginalNameGenerated store their
	 * rebuilt name text through here.
	 */
	public void setName(final ModelElementNameText newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setName(connection, newValue);
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setName(connection, newValue);
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same fast path and guarded path as getName. invoke__setOriginalDocumentation and
	 * invoke__getOriginalDocumentation read the current documentation text here.
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getDocumentation();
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return getCastWrappedObject().getDocumentation();
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Called by invoke__setOriginalDocumentation with a newly created documentation text, so that
	 * path also takes the prohibit-write monitor when synchronization is on.
	 */
	public void setDocumentation(final ModelElementDocumentationText newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setDocumentation(connection, newValue);
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setDocumentation(connection, newValue);
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalName reads this flag when no name text exists yet, and
	 * invoke__setOriginalNameGenerated reads it to decide whether to touch the TRANSLATE field at
	 * all.
	 */
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isNameTranslatable();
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return getCastWrappedObject().isNameTranslatable();
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same write pattern as setName; the boolean goes to the implementation together with the
	 * wrapper's connection.
	 */
	public void setNameTranslatable(final boolean newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setNameTranslatable(connection, newValue);
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setNameTranslatable(connection, newValue);
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalDocumentation copies this flag into the TRANSLATE field when no
	 * documentation text exists yet.
	 */
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return getCastWrappedObject().isDocumentationTranslatable();
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same write pattern as setName, applied to the documentation-translatable flag.
	 */
	public void setDocumentationTranslatable(final boolean newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Multi-valued result: unlike the plain attribute getters there is no resolved-reference fast
	 * path. The implementation's list passes through wrapResult, and the raw List cast lets it be
	 * returned as List<Property>.
	 */
	public List<Property> getProperties() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (List) wrapResult(getCastWrappedObject().getProperties(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (List) wrapResult(getCastWrappedObject().getProperties(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	 /**
	  * invoke__isPoolActive returns this flag when the object is itself a Pool.
	  */
	 public boolean isActive() throws JmiException {
		 CorePartitionable resolved = mriReference.getIfResolved();
		 if (resolved != null) {
		 return getCastWrappedObject(resolved).isActive();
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
			 } else {
				  assertConnectionAlive();
				  attachConnectionIfRequired();
					 return getCastWrappedObject().isActive();
			 }
		 } catch (JmiException ex){
			 wrapJmiExceptionArgs(ex);
			 throw ex;
		 }
	    }

	 /**
	  * Same monitor-guarded write as the other setters.
	  */
	 public void setActive(final boolean newValue) throws JmiException {
		 try {
			 if (synchronize) {
				 synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					 assertConnectionAlive();
					 attachConnectionIfRequired();
						 getCastWrappedObject().setActive(connection, newValue);
				 }
			 } else {
				  assertConnectionAlive();
				  attachConnectionIfRequired();
				 getCastWrappedObject().setActive(connection, newValue);
			 }
		 } catch (JmiException ex){
			 wrapJmiExceptionArgs(ex);
			 throw ex;
		 }
	 }
	/**
	 * invoke__setOriginalSubject and invoke__getOriginalSubject read the current subject text
	 * through this getter.
	 */
	public ScopeSubjectText getSubject() throws JmiException {
				CorePartitionable resolved = mriReference.getIfResolved();
				if (resolved != null) {
				return getCastWrappedObject(resolved).getSubject();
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
					} else {
						 assertConnectionAlive();
						 attachConnectionIfRequired();
							return getCastWrappedObject().getSubject();
					}
				} catch (JmiException ex){
					wrapJmiExceptionArgs(ex);
					throw ex;
				}
	 }

	/**
	 * Receives the subject text rebuilt by invoke__setOriginalSubject, as well as values set
	 * directly by callers.
	 */
	public void setSubject(final ScopeSubjectText newValue) throws JmiException {
			 try {
				 if (synchronize) {
					 synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
						 assertConnectionAlive();
						 attachConnectionIfRequired();
						 getCastWrappedObject().setSubject(connection, newValue);
					 }
				 } else {
					  assertConnectionAlive();
					  attachConnectionIfRequired();
					 getCastWrappedObject().setSubject(connection, newValue);
				 }
			 } catch (JmiException ex){
				 wrapJmiExceptionArgs(ex);
				 throw ex;
			 }
	 }

	/**
	 * invoke__setOriginalDescription and invoke__getOriginalDescription read the current
	 * description text here.
	 */
	public ScopeDescriptionText getDescription() throws JmiException {
				CorePartitionable resolved = mriReference.getIfResolved();
				if (resolved != null) {
				return getCastWrappedObject(resolved).getDescription();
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
					} else {
						 assertConnectionAlive();
						 attachConnectionIfRequired();
							return getCastWrappedObject().getDescription();
					}
				} catch (JmiException ex){
					wrapJmiExceptionArgs(ex);
					throw ex;
				}
	 }

	/**
	 * Receives the description text rebuilt by invoke__setOriginalDescription.
	 */
	public void setDescription(final ScopeDescriptionText newValue) throws JmiException {
			 try {
				 if (synchronize) {
					 synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
						 assertConnectionAlive();
						 attachConnectionIfRequired();
						 getCastWrappedObject().setDescription(connection, newValue);
					 }
				 } else {
					  assertConnectionAlive();
					  attachConnectionIfRequired();
					 getCastWrappedObject().setDescription(connection, newValue);
				 }
			 } catch (JmiException ex){
				 wrapJmiExceptionArgs(ex);
				 throw ex;
			 }
	 }

	/**
	 * Plain string attribute read with the same resolved-reference fast path as the other
	 * attribute getters.
	 */
	public String getIdentifier() throws JmiException {
				CorePartitionable resolved = mriReference.getIfResolved();
				if (resolved != null) {
				return getCastWrappedObject(resolved).getIdentifier();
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
					} else {
						 assertConnectionAlive();
						 attachConnectionIfRequired();
							return getCastWrappedObject().getIdentifier();
					}
				} catch (JmiException ex){
					wrapJmiExceptionArgs(ex);
					throw ex;
				}
	 }

	/**
	 * The new identifier goes to the implementation as given; this wrapper does no check for null
	 * or duplicates.
	 */
	public void setIdentifier(final String newValue) throws JmiException {
			 try {
				 if (synchronize) {
					 synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
						 assertConnectionAlive();
						 attachConnectionIfRequired();
						 getCastWrappedObject().setIdentifier(connection, newValue);
					 }
				 } else {
					  assertConnectionAlive();
					  attachConnectionIfRequired();
					 getCastWrappedObject().setIdentifier(connection, newValue);
				 }
			 } catch (JmiException ex){
				 wrapJmiExceptionArgs(ex);
				 throw ex;
			 }
	 }

	/**
	 * Association getters like this one always take the guarded path and pass the implementation's
	 * result through wrapResult. The raw Collection cast lets the wrapped result be returned under
	 * the generic type.
	 */
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same guarded, wrapped read as getAnnotationConnectorsOfModelElement, for the objects held in
	 * this scope.
	 */
	public Collection<ScopeObject> getScopeObjects() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getScopeObjects(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getScopeObjects(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The collection returned by the implementation is wrapped by wrapResult before it reaches the
	 * caller.
	 */
	public Collection<Interface> getOutsideInInterfaces() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getOutsideInInterfaces(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Single-valued reference: wrapResult converts the implementation's object, and the result is
	 * cast to Interface.
	 */
	public Interface getInsideOutInterface() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Interface) wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Interface) wrapResult(getCastWrappedObject().getInsideOutInterface(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * unwrapArg turns the caller's wrapper object back into the underlying object, which the
	 * implementation takes as a RefBaseObject.
	 */
	public void setInsideOutInterface(final Interface newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setInsideOutInterface(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setInsideOutInterface(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Guarded, wrapped read of the scope references.
	 */
	public Collection<ScopeReference> getScopeReferences() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getScopeReferences(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getScopeReferences(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Outgoing and incoming message flow connectors are fetched separately, each through its own
	 * implementation call.
	 */
	public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Counterpart of getOutgoingMessageFlowConnectors with the same locking and wrapping.
	 */
	public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returned as a List, unlike the incoming connectors, which come back as a Collection.
	 */
	public List<SequenceConnector> getOutgoingConnectors() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (List) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (List) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Guarded, wrapped read of incoming sequence connectors.
	 */
	public Collection<SequenceConnector> getIncomingConnectors() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Single-valued reference read; the wrapped result is cast to Lane.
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
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The lane argument is unwrapped before it is handed to the implementation, as in every
	 * reference setter here.
	 */
	public void setLane(final Lane newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * invoke__isPoolActive and invoke__getPool climb to the enclosing scope through this getter.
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
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Changing the enclosing scope also changes what isPoolActive and getPool resolve to, because
	 * both walk up through getScope().
	 */
	public void setScope(final Scope newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Single-valued reference read, cast to Mapping after wrapping.
	 */
	public Mapping getInputMapping() throws JmiException {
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unwraps the mapping argument before delegating under the prohibit-write monitor.
	 */
	public void setInputMapping(final Mapping newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same read pattern as getInputMapping, for the output side.
	 */
	public Mapping getOutputMapping() throws JmiException {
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same write pattern as setInputMapping, for the output side.
	 */
	public void setOutputMapping(final Mapping newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Guarded, wrapped read of the data connectors.
	 */
	public Collection<DataConnector> getDataConnector() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getDataConnector(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getDataConnector(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Guarded, wrapped read of the boundary events.
	 */
	public Collection<BoundaryEvent> getBoundaryEvents() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getBoundaryEvents(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getBoundaryEvents(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Single-valued reference read, cast to the WSDL Operation type after wrapping.
	 */
	public Operation getOperation() throws JmiException {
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Operation) wrapResult(getCastWrappedObject().getOperation(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unwraps the operation argument before delegating.
	 */
	public void setOperation(final Operation newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setOperation(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setOperation(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Guarded, wrapped read of the event definitions.
	 */
	public Collection<EventDefinition> getEventDefinitions() throws JmiException {
		try {
    		if (synchronize) {
    			synchronizationManager.acquireReadLock();
    			try {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 return (Collection) wrapResult(getCastWrappedObject().getEventDefinitions(connection));
    			} finally {
    				synchronizationManager.releaseReadLock();
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (Collection) wrapResult(getCastWrappedObject().getEventDefinitions(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Single-valued reference read, cast to LoopCharacteristics.
	 */
	public LoopCharacteristics getLoopCharacteristics() throws JmiException {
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
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 return (LoopCharacteristics) wrapResult(getCastWrappedObject().getLoopCharacteristics(connection));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unwraps the loop characteristics argument before delegating under the prohibit-write
	 * monitor.
	 */
	public void setLoopCharacteristics(final LoopCharacteristics newValue) throws JmiException {
		try {
    		if (synchronize) {
    			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    				assertConnectionAlive();
    				attachConnectionIfRequired();
						 getCastWrappedObject().setLoopCharacteristics(connection, (RefBaseObject) unwrapArg(newValue));
    			}
    		} else {
   				assertConnectionAlive();
   				attachConnectionIfRequired();
					 getCastWrappedObject().setLoopCharacteristics(connection, (RefBaseObject) unwrapArg(newValue));
    		}
		} catch (JmiException ex){
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Packs the argument into a one-element list and runs operation id 0, whose case in
	 * invoke___Operation calls invoke__setOriginalName. No lock is taken in this method itself,
	 * and a RefException is rewrapped as a JmiException.
	 */
	public void setOriginalName(String originalName)
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(1);
        try {
                parameterList.add(originalName);
                
                // The id and the operation identifier must stay paired with the "setOriginalName"
                // entry and the case 0 branch of refInvokeOperation.
                ___invokeOperation(connection,0,"479DA7C1DD6F7323CD8711DC8D96001321CBD1B1",parameterList);
                return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 1; case 1 of invoke___Operation passes the string to
	 * invoke__setOriginalDocumentation.
	 */
	public void setOriginalDocumentation(String originalDocumentation)
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(1);
        try {
                parameterList.add(originalDocumentation);
                
                ___invokeOperation(connection,1,"479DA7C1DD6F7325CD8711DCB65F001321CBD1B1",parameterList);
                return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * The boolean is autoboxed into the list; case 2 of invoke___Operation casts it back to
	 * Boolean and unboxes it for invoke__setOriginalNameGenerated.
	 */
	public void setOriginalNameGenerated(boolean generated)
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(1);
        try {
                parameterList.add(generated);
                
                ___invokeOperation(connection,2,"479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1",parameterList);
                return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Takes no arguments, so an empty list is passed. The result is cast to String, and null comes
	 * back when no name text exists (see invoke__getOriginalName).
	 */
	public String getOriginalName()
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(0);
        try {
                                            return (String)___invokeOperation(connection,3,"479DA7C1DD6F7329CD8711DC9221001321CBD1B1",parameterList);
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 4; returns null when the element has no documentation text.
	 */
	public String getOriginalDocumentation()
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(0);
        try {
                                            return (String)___invokeOperation(connection,4,"479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1",parameterList);
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 5; case 5 hands the string to invoke__setOriginalSubject.
	 */
	public void setOriginalSubject(String originalSubject)
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(1);
        try {
                parameterList.add(originalSubject);
                
                ___invokeOperation(connection,5,"479DA7C1DD5C6051CD8711DCA569001321CBD1B1",parameterList);
                return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 6; case 6 hands the string to invoke__setOriginalDescription.
	 */
	public void setOriginalDescription(String originalDescription)
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(1);
        try {
                parameterList.add(originalDescription);
                
                ___invokeOperation(connection,6,"479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1",parameterList);
                return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 7; returns null when no subject text exists.
	 */
	public String getOriginalSubject()
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(0);
        try {
                                            return (String)___invokeOperation(connection,7,"479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1",parameterList);
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 8; returns null when no description text exists.
	 */
	public String getOriginalDescription()
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(0);
        try {
                                            return (String)___invokeOperation(connection,8,"479DA7C1DD5C6057CD8711DCA649001321CBD1B1",parameterList);
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 9; the result is cast to Boolean and unboxed with booleanValue().
	 */
	public boolean isPoolActive()
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(0);
        try {
                                            return ((Boolean)___invokeOperation(connection,9,"492584442A916520B71911DD91C4001185DC272B",parameterList)).booleanValue();
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Operation id 10; the result is cast to Pool and is null when invoke__getPool finds none.
	 */
	public Pool getPool()
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(0);
        try {
                                            return (Pool)___invokeOperation(connection,10,"E0632E01616DC7410C8D11DE9C4A001185DC272B",parameterList);
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Both collections are passed unchanged, sources first and targets second, and case 11 of
	 * invoke___Operation reads them back as args.get(0) and args.get(1).
	 */
	public boolean isInputDataInitialized(Collection<? extends XsdFeature> allSources, Collection<? extends XsdFeature> allTargets)
    throws JmiException
    {
        java.util.List<Object> parameterList = new ArrayList<Object>(2);
        try {
                parameterList.add(allSources);
                parameterList.add(allTargets);
                                return ((Boolean)___invokeOperation(connection,11,"4755666694D37942A27611DC9B30001321007C85",parameterList)).booleanValue();
            } catch (RefException ex) {
            throw new JmiException(ex);
        }
	}

	/**
	 * Builds a replacement name text. It starts either from all fields of the current name or,
	 * when there is none, from the current name-translatable flag alone, and then overwrites
	 * ORIGINAL_TEXT. For example, with no name and isNameTranslatable() true, setting "Order"
	 * yields a text with TRANSLATE true and ORIGINAL_TEXT "Order".
	 */
	private  void invoke__setOriginalName(final CoreConnection connection, final String originalName) throws JmiException {
		ModelElementNameText nameText = getName();
		StructureFieldContainer<ModelElementNameText> container = new  StructureFieldContainer<ModelElementNameText>();
		if (nameText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(),  isNameTranslatable());
		} else {
			container.put(nameText);
		}
		// Put after the copy, so the new original text replaces the one taken from the existing
		// name while every other copied field is kept.
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		// A new structure is created from the container through the connection's TextPackage
		// instead of the existing one being changed in place. setName then stores it through the
		// same locking path as any external write.
		nameText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
		setName(nameText);
		
	}

	/**
	 * Same rebuild as invoke__setOriginalName, applied to the documentation text. When no
	 * documentation exists, TRANSLATE is seeded from isDocumentationTranslatable() and the new
	 * original text is written last.
	 */
	private  void invoke__setOriginalDocumentation(final CoreConnection connection, final String originalDocumentation) throws JmiException {
		ModelElementDocumentationText documentationText = getDocumentation();
		StructureFieldContainer<ModelElementDocumentationText> container = new  StructureFieldContainer<ModelElementDocumentationText>();
		if (documentationText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(),  isDocumentationTranslatable());
		} else {
			container.put(documentationText);
		}
		container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		documentationText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
		setDocumentation(documentationText);
	}



	/**
	 * Acts only while the name is translatable; otherwise the call changes nothing. It stores
	 * TRANSLATE as the inverse of the argument, so passing true stores false and passing false
	 * stores true, while every other field of the existing name is kept.
	 */
	private  void invoke__setOriginalNameGenerated(final CoreConnection connection, final boolean originalNameGenerated)
		throws JmiException {
		if (isNameTranslatable()) {
			ModelElementNameText nameText = getName();
			StructureFieldContainer<ModelElementNameText> container = new  StructureFieldContainer<ModelElementNameText>();
			// With no existing name, the container holds only the TRANSLATE field before the text
			// is created.
			if (nameText != null) {
				container.put(nameText);
			}
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !originalNameGenerated);
			nameText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
			setName(nameText);
		}
	}



	/**
	 * A missing name yields null instead of an exception. getName() is called a second time to
	 * read the text, so with synchronization on the read lock is taken twice.
	 */
	private  String invoke__getOriginalName(final CoreConnection connection) throws JmiException {
		if (getName() != null)	{
			return getName().getOriginalText();
		}
		return null;
	}

	/**
	 * Returns the documentation's original text, or null when there is no documentation text.
	 */
	private  String invoke__getOriginalDocumentation(final CoreConnection connection) throws JmiException {
		if (getDocumentation() != null)	{
			return getDocumentation().getOriginalText();
		}
		return null;
	}


	/**
	 * Unlike the name and documentation variants, no TRANSLATE value is seeded when the subject is
	 * null, so the new text then carries only ORIGINAL_TEXT. With an existing subject, all its
	 * fields are copied first and only the original text is replaced.
	 */
	private  void invoke__setOriginalSubject(final CoreConnection connection, final String originalSubject) throws JmiException {
		ScopeSubjectText subjectText = getSubject();
		StructureFieldContainer<ScopeSubjectText> container = new  StructureFieldContainer<ScopeSubjectText>();
		if (subjectText != null) {
			container.put(subjectText);
		}
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalSubject);
		subjectText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createScopeSubjectText(container);
		setSubject(subjectText);
		
	}

	/**
	 * Same rebuild as invoke__setOriginalSubject: existing fields are copied when a description
	 * exists, ORIGINAL_TEXT is overwritten, and setDescription stores the new structure.
	 */
	private  void invoke__setOriginalDescription(final CoreConnection connection, final String originalDescription) throws JmiException {
		ScopeDescriptionText descriptionText = getDescription();
		StructureFieldContainer<ScopeDescriptionText> container = new  StructureFieldContainer<ScopeDescriptionText>();
		if (descriptionText != null) {
			container.put(descriptionText);
		}
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalDescription);
		descriptionText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createScopeDescriptionText(container);
		setDescription(descriptionText);
		
	}

	/**
	 * Returns the subject's original text, or null when the element has no subject text.
	 */
	private  String invoke__getOriginalSubject(final CoreConnection connection) throws JmiException {
		if (getSubject() != null)	{
			return getSubject().getOriginalText();
		}
		return null;
	}

	/**
	 * Returns the description's original text, or null when the element has no description text.
	 */
	private  String invoke__getOriginalDescription(final CoreConnection connection) throws JmiException {
		if (getDescription() != null) {
			return getDescription().getOriginalText();
		}
		return null;
	}

	/**
	 * Resolves the activity of the enclosing pool. If this object is itself a Pool, its own active
	 * flag answers. Otherwise, because the class implements EmbeddedScope, the question goes to
	 * the scope returned by getScope(), and nested scopes recurse upward until a Pool answers.
	 * getScope() must be non-null along that chain, or the call fails with a NullPointerException.
	 */
	private boolean invoke__isPoolActive(final CoreConnection connection) throws JmiException {
		if (this instanceof Pool) {
			return isActive();
		}
		if (this instanceof EmbeddedScope) {
			return ((EmbeddedScope)this).getScope().isPoolActive();
		}
		return false;
	}

	/**
	 * Same upward walk as invoke__isPoolActive, returning the first Pool it meets. For example, a
	 * scope nested two levels inside a pool asks its parent, the parent asks the pool, and the
	 * pool returns itself.
	 */
	private Pool invoke__getPool(final CoreConnection connection) throws JmiException {
		if (this instanceof Pool) {
			return (Pool)this;
		}
		if (this instanceof EmbeddedScope) {
			return ((EmbeddedScope)this).getScope().getPool();
		}
		return null;
	}

	/**
	 * Checks that every source feature occurs among the targets, using the targets collection's
	 * contains. Null sources count as initialized, and null targets with non-null sources count as
	 * not initialized, even when the sources are empty. For example, sources {a, b} with targets
	 * {a, b, c} give true, sources {a, d} give false as soon as d is not found, and empty sources
	 * with non-null targets give true.
	 */
	private boolean invoke__isInputDataInitialized(final CoreConnection connection, final Collection<? extends XsdFeature> allSources, final Collection<? extends XsdFeature> allTargets)
		throws JmiException {

		if (allSources == null) {
			return true;
		}
		if (allTargets == null) {
			return false;
		}
		// The loop runs over an array snapshot of the sources rather than over their iterator.
		Object[] s = allSources.toArray();

		for (Object src : s) {
			if (!allTargets.contains(src)) {
				return false;
			}
		}

		return true;
	}
	/**
	 * Reflective entry by operation name. A null name raises InvalidNameException, a name missing
	 * from OPERATION_IDS raises InvalidCallException, and a known name runs with the caller's
	 * connection and args. Unlike the typed methods above, this method neither packs nor checks
	 * the arguments, so args must match what invoke___Operation reads for that id.
	 */
	public Object refInvokeOperation(final CoreConnection connection, final String requestedOperation, final List<? extends Object> args)
			throws RefException {
		if (requestedOperation == null) {
			throw new InvalidNameException(requestedOperation);
		}

		Integer operationId = OPERATION_IDS.get(requestedOperation);
		if (operationId == null) {
			throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
		}
		// Each case pairs the id with the same operation identifier the typed method passes; for
		// example, "isPoolActive" gives 9 and the identifier also used by isPoolActive().
		switch(operationId.intValue()) {
			case 0:
				return ___invokeOperation(connection,operationId,"479DA7C1DD6F7323CD8711DC8D96001321CBD1B1",args);
			case 1:
				return ___invokeOperation(connection,operationId,"479DA7C1DD6F7325CD8711DCB65F001321CBD1B1",args);
			case 2:
				return ___invokeOperation(connection,operationId,"479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1",args);
			case 3:
				return ___invokeOperation(connection,operationId,"479DA7C1DD6F7329CD8711DC9221001321CBD1B1",args);
			case 4:
				return ___invokeOperation(connection,operationId,"479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1",args);
			case 5:
				return ___invokeOperation(connection,operationId,"479DA7C1DD5C6051CD8711DCA569001321CBD1B1",args);
			case 6:
				return ___invokeOperation(connection,operationId,"479DA7C1DD5C6053CD8711DCAF0A001321CBD1B1",args);
			case 7:
				return ___invokeOperation(connection,operationId,"479DA7C1DD5C6055CD8711DCC9D2001321CBD1B1",args);
			case 8:
				return ___invokeOperation(connection,operationId,"479DA7C1DD5C6057CD8711DCA649001321CBD1B1",args);
			case 9:
				return ___invokeOperation(connection,operationId,"492584442A916520B71911DD91C4001185DC272B",args);
			case 10:
				return ___invokeOperation(connection,operationId,"E0632E01616DC7410C8D11DE9C4A001185DC272B",args);
			case 11:
				return ___invokeOperation(connection,operationId,"4755666694D37942A27611DC9B30001321007C85",args);
		}
		// Reached only if OPERATION_IDS holds an id that has no case above.
		throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
	}
	 /**
	  * Dispatches a numeric id to its private invoke__ helper and unpacks args by position,
	  * casting each element to the type that helper takes. Setter cases return null, getter cases
	  * return their value with booleans autoboxed, and an id outside 0 to 11 raises
	  * InvalidCallException.
	  */
	 public Object invoke___Operation(final CoreConnection connection, final int operationId, final List<? extends Object> args)
	throws RefException {
		switch(operationId) {
			case 0:
				invoke__setOriginalName(connection,(java.lang.String)args.get(0));
				return null;
			
			case 1:
				invoke__setOriginalDocumentation(connection,(java.lang.String)args.get(0));
				return null;
			
			case 2:
				// The Boolean element is unboxed for the helper's boolean parameter, so a null
				// element here throws a NullPointerException.
				invoke__setOriginalNameGenerated(connection,(java.lang.Boolean)args.get(0));
				return null;
				
			case 3:
				return invoke__getOriginalName(connection);
			
			case 4:
				return invoke__getOriginalDocumentation(connection);
			
			case 5:
				invoke__setOriginalSubject(connection,(java.lang.String)args.get(0));
				return null;

			case 6:
				invoke__setOriginalDescription(connection,(java.lang.String)args.get(0));
				return null;
			
			case 7:
				return invoke__getOriginalSubject(connection);
			
			case 8:
				return invoke__getOriginalDescription(connection);
			
			case 9:
				return invoke__isPoolActive(connection);
			
			case 10:
				return invoke__getPool(connection);
			
			case 11:
				// These casts are unchecked, so the element types of the two collections are not
				// verified at this point.
				return invoke__isInputDataInitialized(connection,(Collection<? extends XsdFeature>)args.get(0),(Collection<? extends XsdFeature>)args.get(1));
		}
		// The int overload of InvalidCallException reports the unknown numeric id together with
		// this object's metaobject.
		throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
	}

	/**
	 * Returns EmbeddedScope as the JMI interface class this wrapper stands for.
	 */
	public Class<EmbeddedScope> get___JmiInterface() {
		return EmbeddedScope.class;
	}

	/**
	 * Two-line description naming the Java interface and the matching MOF metamodel type.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope (Java Type)\n"
				+"Galaxy.Workflow.EmbeddedScope (MOF Type)";
	}

}
