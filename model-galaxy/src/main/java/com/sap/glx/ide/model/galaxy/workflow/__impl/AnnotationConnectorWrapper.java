/*
 * Wraps a workflow annotation-connector model object so that every attribute, reference and
 * operation call is forwarded to the implementation object it holds, with connection checks,
 * optional locking and exception handling added around each call. Name, documentation and their
 * translatable flags are first read straight from an object already resolved through mriReference.
 * Otherwise they go through the guarded path that every other read uses: take the read lock when
 * synchronize is set, check and attach the connection, then delegate. Writes hold the
 * prohibit-write monitor instead of the read lock. Object arguments are unwrapped before
 * delegation, and object results are wrapped on the way out. The five named operations are sent
 * through ___invokeOperation with a numeric ID and key, reach invoke___Operation, and end in
 * private helpers that rebuild the versioned name or documentation text using this wrapper's own
 * getters and setters.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the model interface and Partitionable, so code holding either type works through
 * this wrapper's guarded methods rather than the implementation directly.
 */
public class AnnotationConnectorWrapper 
		extends RefObjectWrapperImpl<AnnotationConnectorImpl>
		implements AnnotationConnector, Partitionable {			
		    
   /**
    * All state is kept by the base class; the methods below read the inherited connection,
    * synchronize, synchronizationManager and mriReference fields.
    */
   public AnnotationConnectorWrapper(CoreConnection connection, AnnotationConnectorImpl wrappedObject, boolean enableSync) {		   
      super(connection, wrappedObject, enableSync);		   		   
   }			
	
	/**
	 * This method returns the wrapped object in a casted form.
	 * @return a typed version of the wrapped object
	 */
	private AnnotationConnectorImpl getCastWrappedObject(){
		return (AnnotationConnectorImpl)getWrappedObject();
	}
	/**
	 * Casts an object already resolved through mriReference; it is used only on the fast read
	 * path, which skips the wrapped-object lookup and the connection checks.
	 */
	private AnnotationConnectorImpl getCastWrappedObject(CorePartitionable resolvedObject){
		return (AnnotationConnectorImpl)resolvedObject;
	}
	
	/**
	 * Hands out the raw implementation object; calls made on it get none of the locking,
	 * connection checks or exception rewriting this wrapper adds.
	 */
	@Override
	public AnnotationConnectorImpl unwrap() {
		return (AnnotationConnectorImpl)getWrappedObject();
	}
	
		/**
		 * Gets/returns a {@link com.sap.glx.ide.model.galaxy.text.ModelElementNameText com.sap.glx.ide.model.galaxy.text.ModelElementNameText}
		 * @inheritDoc
		 */
	 
	public  com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName() throws JmiException {
		// When the reference is already resolved, the value is read from that object directly,
		// with no lock, no liveness check and no exception rewriting; only the unresolved case
		// takes the guarded path below.
		CorePartitionable lResolved = mriReference.getIfResolved();
		if (lResolved != null) {
			return getCastWrappedObject(lResolved).getName();			
		}
		try { 
			com.sap.glx.ide.model.galaxy.text.ModelElementNameText lReturnValue;			
			// With synchronization on, the read lock is held across the checks and the read, and
			// the finally releases it even when a check or the read throws, so a failed read never
			// leaves the lock held.
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					// Each guarded access first checks that the connection is alive, attaches it
					// only after that check passes, and only then touches the wrapped object.
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  getCastWrappedObject().getName();
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = getCastWrappedObject().getName();
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			// The caught exception has its arguments processed and is then rethrown as the same
			// instance, so callers see the original exception object and not a new one.
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a {@link com.sap.glx.ide.model.galaxy.text.ModelElementNameText com.sap.glx.ide.model.galaxy.text.ModelElementNameText}
		 * @inheritDoc
		 */
	 
	
	public  void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue) throws JmiException {
		// Writes synchronize on the prohibit-write object instead of taking the read lock, and
		// have no resolved-object shortcut; the connection is passed to the implementation setter,
		// while the plain attribute getters take none.
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) { 
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					getCastWrappedObject().setName(connection, newValue);
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				getCastWrappedObject().setName(connection, newValue);
			}
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
		/**
		 * Gets/returns a {@link com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText}
		 * @inheritDoc
		 */
	 
	public  com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation() throws JmiException {
		// Same fast path as getName: a resolved object answers directly, outside any lock.
		CorePartitionable lResolved = mriReference.getIfResolved();
		if (lResolved != null) {
			return getCastWrappedObject(lResolved).getDocumentation();			
		}
		try { 
			com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  getCastWrappedObject().getDocumentation();
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = getCastWrappedObject().getDocumentation();
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a {@link com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText}
		 * @inheritDoc
		 */
	 
	
	public  void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue) throws JmiException {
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
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
		/**
		 * Gets/returns a boolean.
		 * @inheritDoc
		 */
	 
	public boolean isNameTranslatable() throws JmiException {
		// A primitive result needs no wrapping, so the resolved shortcut returns the
		// implementation's boolean unchanged.
		CorePartitionable lResolved = mriReference.getIfResolved();
		if (lResolved != null) {
			return getCastWrappedObject(lResolved).isNameTranslatable();			
		}
		try { 
			boolean lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  getCastWrappedObject().isNameTranslatable();
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = getCastWrappedObject().isNameTranslatable();
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a boolean.
		 * @inheritDoc
		 */
	 
	
	public  void setNameTranslatable(boolean newValue) throws JmiException {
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
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
		/**
		 * Gets/returns a boolean.
		 * @inheritDoc
		 */
	 
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable lResolved = mriReference.getIfResolved();
		if (lResolved != null) {
			return getCastWrappedObject(lResolved).isDocumentationTranslatable();			
		}
		try { 
			boolean lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  getCastWrappedObject().isDocumentationTranslatable();
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = getCastWrappedObject().isDocumentationTranslatable();
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a boolean.
		 * @inheritDoc
		 */
	 
	
	public  void setDocumentationTranslatable(boolean newValue) throws JmiException {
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
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
		/**
		 * Gets/returns a {@link java.util.List java.util.List<Property>}
		 * @inheritDoc
		 */
	 
	public  java.util.List<com.sap.tc.moin.util.properties.Property> getProperties() throws JmiException {
		// Reference and collection reads have no resolved-object shortcut and always take the
		// guarded path; the implementation's raw result goes through wrapResult before the
		// unchecked cast to the model element type.
		try { 
			java.util.List<com.sap.tc.moin.util.properties.Property> lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (java.util.List<com.sap.tc.moin.util.properties.Property>)wrapResult(getCastWrappedObject().getProperties(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (java.util.List<com.sap.tc.moin.util.properties.Property>)wrapResult(getCastWrappedObject().getProperties(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Gets/returns a {@link java.util.Collection java.util.Collection<AnnotationConnector>}
		 * @inheritDoc
		 */
	 
	public  java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		// Same guarded pattern as getProperties, returning a Collection of annotation connectors
		// after wrapResult.
		try { 
			java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Gets/returns a {@link java.util.Collection java.util.Collection<MessageFlowConnector>}
		 * @inheritDoc
		 */
	 
	public  java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
		try { 
			java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Gets/returns a {@link java.util.Collection java.util.Collection<MessageFlowConnector>}
		 * @inheritDoc
		 */
	 
	public  java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
		try { 
			java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Gets/returns a {@link java.util.List java.util.List<SequenceConnector>}
		 * @inheritDoc
		 */
	 
	public  java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getOutgoingConnectors() throws JmiException {
		// Outgoing sequence connectors are typed as a List, while the incoming ones below are a
		// Collection; the cast must match what wrapResult returns for each, or it throws
		// ClassCastException.
		try { 
			java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Gets/returns a {@link java.util.Collection java.util.Collection<SequenceConnector>}
		 * @inheritDoc
		 */
	 
	public  java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getIncomingConnectors() throws JmiException {
		try { 
			java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Gets/returns a {@link com.sap.glx.ide.model.galaxy.workflow.Lane com.sap.glx.ide.model.galaxy.workflow.Lane}
		 * @inheritDoc
		 */
	 
	public  com.sap.glx.ide.model.galaxy.workflow.Lane getLane() throws JmiException {
		// A single-object reference also passes through wrapResult; a null from the implementation
		// passes through the cast as null.
		try { 
			com.sap.glx.ide.model.galaxy.workflow.Lane lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (com.sap.glx.ide.model.galaxy.workflow.Lane)wrapResult(getCastWrappedObject().getLane(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (com.sap.glx.ide.model.galaxy.workflow.Lane)wrapResult(getCastWrappedObject().getLane(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a {@link com.sap.glx.ide.model.galaxy.workflow.Lane com.sap.glx.ide.model.galaxy.workflow.Lane}
		 * @inheritDoc
		 */
	 
	
	public  void setLane(com.sap.glx.ide.model.galaxy.workflow.Lane newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) { 
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					// The argument is unwrapped before delegation, mirroring wrapResult on the
					// read side, so the implementation receives a RefBaseObject and not this
					// wrapper type.
					getCastWrappedObject().setLane(connection, (RefBaseObject)unwrapArg(newValue));
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				getCastWrappedObject().setLane(connection, (RefBaseObject)unwrapArg(newValue));
			}
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
		/**
		 * Gets/returns a {@link com.sap.glx.ide.model.galaxy.workflow.Scope com.sap.glx.ide.model.galaxy.workflow.Scope}
		 * @inheritDoc
		 */
	 
	public  com.sap.glx.ide.model.galaxy.workflow.Scope getScope() throws JmiException {
		try { 
			com.sap.glx.ide.model.galaxy.workflow.Scope lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (com.sap.glx.ide.model.galaxy.workflow.Scope)wrapResult(getCastWrappedObject().getScope(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (com.sap.glx.ide.model.galaxy.workflow.Scope)wrapResult(getCastWrappedObject().getScope(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a {@link com.sap.glx.ide.model.galaxy.workflow.Scope com.sap.glx.ide.model.galaxy.workflow.Scope}
		 * @inheritDoc
		 */
	 
	
	public  void setScope(com.sap.glx.ide.model.galaxy.workflow.Scope newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) { 
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					// Same unwrap-then-delegate pattern as setLane, under the same write monitor.
					getCastWrappedObject().setScope(connection, (RefBaseObject)unwrapArg(newValue));
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				getCastWrappedObject().setScope(connection, (RefBaseObject)unwrapArg(newValue));
			}
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
		/**
		 * Gets/returns a {@link com.sap.glx.ide.model.galaxy.workflow.Annotation com.sap.glx.ide.model.galaxy.workflow.Annotation}
		 * @inheritDoc
		 */
	 
	public  com.sap.glx.ide.model.galaxy.workflow.Annotation getAnnotation() throws JmiException {
		try { 
			com.sap.glx.ide.model.galaxy.workflow.Annotation lReturnValue;			
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					lReturnValue =  (com.sap.glx.ide.model.galaxy.workflow.Annotation)wrapResult(getCastWrappedObject().getAnnotation(connection));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				lReturnValue = (com.sap.glx.ide.model.galaxy.workflow.Annotation)wrapResult(getCastWrappedObject().getAnnotation(connection));
			}
			return lReturnValue;
				
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}
	}
	
		/**
		 * Sets a {@link com.sap.glx.ide.model.galaxy.workflow.Annotation com.sap.glx.ide.model.galaxy.workflow.Annotation}
		 * @inheritDoc
		 */
	 
	
	public  void setAnnotation(com.sap.glx.ide.model.galaxy.workflow.Annotation newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) { 
					assertConnectionAlive(); 
					attachConnectionIfRequired(); 
					// Same unwrap-then-delegate pattern, for the annotation reference.
					getCastWrappedObject().setAnnotation(connection, (RefBaseObject)unwrapArg(newValue));
				}
			}
			else {  
				assertConnectionAlive(); 
				attachConnectionIfRequired(); 
				getCastWrappedObject().setAnnotation(connection, (RefBaseObject)unwrapArg(newValue));
			}
		} 
		catch (JmiException ex) {
			wrapJmiExceptionArgs(ex); 
			throw ex;			
		}																								 
	}
	
	/**
		 * {@inheritDoc}
		 */
	 
	public void setOriginalName(final java.lang.String originalName) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The string is not passed to the helper directly: it is packed into a one-element list
		// and dispatched with ID 0, the same ID that OPERATION_IDS maps to setOriginalName and
		// that invoke___Operation routes to invoke__setOriginalName.
		java.util.List<Object> lParameterList = new java.util.ArrayList<Object>(1);
		try {
			
		lParameterList.add(originalName);
		// The same ID and key pair appears in refInvokeOperation case 0; changing either one in a
		// single place makes the two entry points dispatch differently.
		___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", lParameterList);

			return ;
		}
		catch (RefException ex) {    
		// A RefException from dispatch is rethrown inside a JmiException, the only exception type
		// this public operation declares.
		throw new JmiException(ex);
		}	
	}
	
		/**
		 * {@inheritDoc}
		 */
	 
	public void setOriginalDocumentation(final java.lang.String originalDocumentation) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		java.util.List<Object> lParameterList = new java.util.ArrayList<Object>(1);
		try {
			
		lParameterList.add(originalDocumentation);
		// Dispatched as ID 1, matching case 1 of invoke___Operation, which passes the first list
		// element to invoke__setOriginalDocumentation.
		___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", lParameterList);

			return ;
		}
		catch (RefException ex) {    
		throw new JmiException(ex);
		}	
	}
	
		/**
		 * {@inheritDoc}
		 */
	 
	public void setOriginalNameGenerated(final boolean generated) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		java.util.List<Object> lParameterList = new java.util.ArrayList<Object>(1);
		try {
			
		// The primitive is autoboxed to Boolean in the list; invoke___Operation case 2 casts it
		// back and unboxes it.
		lParameterList.add(generated);
		___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", lParameterList);

			return ;
		}
		catch (RefException ex) {    
		throw new JmiException(ex);
		}	
	}
	
		/**
		 * {@inheritDoc}
		 */
	 
	public java.lang.String getOriginalName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		java.util.List<Object> lParameterList = new java.util.ArrayList<Object>(0);
		try {
			
		// An empty parameter list is sent because case 3 ignores the parameters; the result is
		// cast to String, and a null result stays null.
		Object lReturn = ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", lParameterList);

			return (java.lang.String)lReturn;
		}
		catch (RefException ex) {    
		throw new JmiException(ex);
		}	
	}
	
		/**
		 * {@inheritDoc}
		 */
	 
	public java.lang.String getOriginalDocumentation() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		java.util.List<Object> lParameterList = new java.util.ArrayList<Object>(0);
		try {
			
		// Dispatched as ID 4 with no parameters; the String cast fails only if the dispatched
		// operation returns something that is not a String.
		Object lReturn = ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", lParameterList);

			return (java.lang.String)lReturn;
		}
		catch (RefException ex) {    
		throw new JmiException(ex);
		}	
	}
	
	
           		 
   private void invoke__setOriginalName( 
       CoreConnection connection ,  java.lang.String originalName  
       ) throws JmiException {					
	   // The name text is rebuilt rather than changed in place. With no name text yet, the
	   // container starts from the element's own translatable flag; otherwise it is seeded from
	   // the existing text. The original text is put in afterwards, so it always replaces any
	   // earlier value. Example: no name text, isNameTranslatable() false and "Order" given yields
	   // a new text with translate false and original text "Order".
	   com.sap.glx.ide.model.galaxy.text.ModelElementNameText elementNameText = getName();
        com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container = 
	new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText>();
        if(elementNameText == null){
            // isNameTranslatable here goes through this wrapper's guarded getter, so it takes the
            // read lock separately from the getName call above.
            container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
        } else {
            container.put(elementNameText);
        }
        container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
        // The new structure is created by the text package fetched from this wrapper's connection,
        // and is then stored through setName, so the write gets the same monitor and connection
        // checks as a direct setName call.
        elementNameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage)get___Connection()
	.getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
        setName(elementNameText);
	} 	
	
               
   private void invoke__setOriginalDocumentation( 
       CoreConnection connection ,  java.lang.String originalDocumentation  
       ) throws JmiException {					
	   // Mirrors invoke__setOriginalName for the documentation text: it seeds from the existing
	   // text, or from isDocumentationTranslatable when none exists, then sets the original text
	   // and stores the result through setDocumentation.
	   com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText elementDocText = getDocumentation();
        com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText> container = 
	new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText>();
        if(elementDocText == null){
            container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
        } else {
            container.put(elementDocText);
        }
        container.put(com.sap.glx.ide.model.galaxy.text.ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
        elementDocText = ((com.sap.glx.ide.model.galaxy.text.TextPackage)get___Connection()
	.getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
        setDocumentation(elementDocText);
	} 	
	
               
   private void invoke__setOriginalNameGenerated( 
       CoreConnection connection ,  boolean generated   
       ) throws JmiException {					
        // Nothing changes unless the name is currently translatable; otherwise the call returns
        // with no effect and no new text is created.
        if(isNameTranslatable()){
            com.sap.glx.ide.model.galaxy.text.ModelElementNameText elementNameText = getName();
            com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container = 
	     new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText>();
            // With no existing name text, the container holds only the translate field before
            // creation.
            if(elementNameText != null){
                container.put(elementNameText);
            }
            // Translate is stored as the inverse of generated: generated true gives translate
            // false, and generated false gives translate true.
            container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
            elementNameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage)get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
            setName(elementNameText);
        }
	} 	
	
                     
   private String invoke__getOriginalName( 
       CoreConnection connection   
       ) throws JmiException {					
	   // getName is called twice, and each call takes its own guarded read; with no name text the
	   // result is null rather than an exception.
	   if(getName() != null)
        {
            return getName().getOriginalText();
        }
        else
        {
            return null;
        }
	} 	
	
                     
   private String invoke__getOriginalDocumentation( 
       CoreConnection connection   
       ) throws JmiException {					
	   // Same as invoke__getOriginalName for the documentation text: null when no text exists,
	   // otherwise its original text, using two separate guarded reads.
	   if(getDocumentation() != null){
            return getDocumentation().getOriginalText();
        } else {
            return null;
        }
	} 	
	
	// Mapping to store operation name -> ID
	private static final Map<String, Integer> OPERATION_IDS;
	
	static {
		// The IDs 0 to 4 must agree with the switch cases in refInvokeOperation and
		// invoke___Operation and with the literals used in the public operation methods; a name
		// missing from the map gets null from the lookup.
		OPERATION_IDS = new HashMap<String, Integer>();
		OPERATION_IDS.put("setOriginalName", 0);		
		OPERATION_IDS.put("setOriginalDocumentation", 1);		
		OPERATION_IDS.put("setOriginalNameGenerated", 2);		
		OPERATION_IDS.put("getOriginalName", 3);		
		OPERATION_IDS.put("getOriginalDocumentation", 4);		
	}
	
	public Object refInvokeOperation(CoreConnection connection, String pOperationName, List<? extends Object> pParam) throws RefException {
		
		// HashMap accepts a null key, so without this check a null name would fall through to
		// InvalidCallException; it is reported instead as InvalidNameException.
		if( pOperationName == null){
			throw new InvalidNameException( pOperationName);
		}
		
		Integer lOperationId = OPERATION_IDS.get( pOperationName);
		
		if( lOperationId == null){
			// Any name that is not one of the five operations, an attribute name such as "name"
			// for example, is rejected here.
			throw new InvalidCallException( pOperationName, refMetaObject(), "refInvokeOperation(String)");
		}
		
		// Example: "getOriginalName" maps to 3, so case 3 dispatches with the caller's parameter
		// list unchanged; no arity or type check happens at this point.
		switch( lOperationId){
	
	
	case 0:
		return ___invokeOperation(connection, lOperationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", pParam);	
	case 1:
		return ___invokeOperation(connection, lOperationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", pParam);	
	case 2:
		return ___invokeOperation(connection, lOperationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", pParam);	
	case 3:
		return ___invokeOperation(connection, lOperationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", pParam);	
	case 4:
		return ___invokeOperation(connection, lOperationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", pParam);	
			// Reached only if the map held an ID with no matching case.
			default: throw new InvalidCallException( pOperationName, refMetaObject(), "refInvokeOperation(String)");
		}
	}

			/**
			 * Receiving end of dispatch: maps the numeric ID to a private helper. IDs 0 to 2 read
			 * exactly the first parameter and return null, and IDs 3 and 4 ignore pParam. For IDs
			 * 0 to 2, an empty list makes get(0) throw IndexOutOfBoundsException, and an element
			 * of the wrong type fails the cast.
			 */
			public Object invoke___Operation(CoreConnection connection, int pOperationID, List<? extends Object> pParam) throws RefException{
			
		switch( pOperationID){
	
	
		
			case 0:{
				invoke__setOriginalName( connection, (java.lang.String)pParam.get(0) );
				return null;
			}
		
			case 1:{
				invoke__setOriginalDocumentation( connection, (java.lang.String)pParam.get(0) );
				return null;
			}
		
			case 2:{
				// The Boolean is unboxed to the helper's primitive parameter, so a null element
				// throws NullPointerException.
				invoke__setOriginalNameGenerated( connection, (java.lang.Boolean)pParam.get(0) );
				return null;
			}
		
			case 3:{
				return invoke__getOriginalName( connection );
		
			}
		
			case 4:{
				return invoke__getOriginalDocumentation( connection );
		
			}
		
			// Any ID outside 0 to 4 is reported with the numeric ID, not a name.
			default: throw new InvalidCallException( pOperationID, refMetaObject(), "invoke___Operation(int)");
		}
	}

	
	/**
	 * Returns the interface this class implements, which the base class can use as the element's
	 * JMI type.
	 */
	public  java.lang.Class<AnnotationConnector> get___JmiInterface() {
		return AnnotationConnector.class;
	}
	
		/**
		 * Creates a string representation of the Java and the MOF type. The returned string looks like
		 * below:
		 * <br>
		 * <code>
		 * <i>my.package.MyType</i> (JavaType)
		 * <i>MofPackage.MofType</i> (MofType)</code>
		 */
	 
	protected java.lang.String metaObjectToString() {
		// Two lines separated by a newline: the Java interface name first, then the MOF type name.
		return "com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector (Java Type)\nGalaxy.Workflow.AnnotationConnector (MOF Type)";
	}	

	
}
