/*
 * Gives JMI callers access to a ProcessRoleImpl through a connection-aware wrapper. Each accessor
 * first checks that the connection is alive, attaches it if required, and then delegates to the
 * wrapped object, wrapping returned model objects and unwrapping wrapper arguments. When
 * synchronize is true, reads hold the synchronization manager's read lock and writes hold the
 * prohibit-write monitor. The six model operations call ___invokeOperation with a numeric id and
 * an identifier string. invoke___Operation switches on those same ids to reach private invoke__
 * methods, which rebuild name or documentation texts or inspect the role's mapping. OPERATION_IDS
 * maps operation names to these ids for reflective calls through refInvokeOperation.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.glx.ide.model.galaxy.rule.Step;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.ProcessRole;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is a JMI wrapper (aspect) for ProcessRole.
 * It delegates member access to the wrapped ProcessRoleImpl.
 */
public class ProcessRoleWrapper extends RefObjectWrapperImpl<ProcessRoleImpl> implements com.sap.glx.ide.model.galaxy.workflow.ProcessRole, Partitionable {
  
  /**
   * Constructor.
   *
   * @param conn
   * connection the wrapped object belongs to
   *
   * @param baseObject
   * the object that is wrapped by this wrapper
   *
   * @param synchronize
   * if true, synchronize.
   * 
   * The synchronize parameter decides if read/write operations on this wrapper are
   * synchronized.
   */
  public ProcessRoleWrapper(CoreConnection conn, ProcessRoleImpl baseObject, boolean synchronize) {
    // The superclass keeps the connection, the wrapped object and the synchronize flag; the fields
    // used below (connection, synchronize, synchronizationManager, mriReference) are inherited
    // from it, since this class declares none of them.
    super(conn, baseObject, synchronize);
  }
  
  /**
   * Returns the wrapped base object of this wrapper cast as ProcessRoleImpl.
   */
  private com.sap.glx.ide.model.galaxy.workflow.__impl.ProcessRoleImpl getCastWrappedObject() {
    // getWrappedObject is typed by the RefObjectWrapperImpl type parameter, so it already yields a
    // ProcessRoleImpl and this method needs no cast.
    return getWrappedObject();
  }
  
  /**
   * Returns the resolved object cast as ProcessRoleImpl.
   */
  private ProcessRoleImpl getCastWrappedObject(CorePartitionable part) {
    // Used only on the object that mriReference has already resolved; a partitionable of any other
    // class would fail here with a ClassCastException.
    return (ProcessRoleImpl)part;
  }
  
  /**
   * Unwraps the wrapper and returns the wrapped class object.
   * @return
   * The wrapped class instance.
   */
  public com.sap.glx.ide.model.galaxy.workflow.__impl.ProcessRoleImpl unwrap() {
    // Returns the same wrapped instance that every delegating method in this class uses, so
    // changes made through it bypass the locking and connection checks done here.
    return getCastWrappedObject();
  }
  
  
  /**
   * Getter for member <em>name</em>.
   */
  public com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName() throws JmiException {
    // Fast path: if the reference is already resolved, the name is read straight from the resolved
    // object, with no read lock, no connection-alive check and no attach.
    com.sap.tc.moin.repository.core.CorePartitionable __wrapped = mriReference.getIfResolved();
    if (__wrapped != null) {
      return getCastWrappedObject(__wrapped).getName();
    }
    else {
      // Slow path for an unresolved reference. It applies the same checks as every other accessor
      // before reading through the wrapped object.
      try {
        if (synchronize) {
          // The read lock is taken before the connection checks and released in the finally block,
          // so an exception from the checks or the getter still frees the lock.
          synchronizationManager.acquireReadLock();
          try {
            // The liveness check comes before attaching, so a closed connection is reported
            // instead of being attached.
            assertConnectionAlive();
      
            attachConnectionIfRequired();
      
            return getCastWrappedObject().getName();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return getCastWrappedObject().getName();
        }
      }
      catch (JmiException __ex){
        // The caught exception is handed to wrapJmiExceptionArgs and then rethrown as the same
        // instance, so callers still see the original exception type.
        wrapJmiExceptionArgs(__ex);
        throw __ex;
      }
    }
  }
  
  /**
   * Setter for member <em>name</em>.
   */
  public void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue) throws JmiException {
    try {
      if (synchronize) {
        // Writes synchronize on the manager's prohibit-write object instead of taking the read
        // lock. A setter therefore never runs under the read lock that getters use.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        // Unlike the getter, the setter passes the wrapper's connection into the implementation,
        // so the change is made in that connection's context.
        getCastWrappedObject().setName(connection, newValue);
        }
      }
      else {
        assertConnectionAlive();
        
        attachConnectionIfRequired();
        
        getCastWrappedObject().setName(connection, newValue);
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>documentation</em>.
   */
  public com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation() throws JmiException {
    // Same resolved-reference fast path as getName: no lock and no connection checks when the
    // documentation can be read directly.
    com.sap.tc.moin.repository.core.CorePartitionable __wrapped = mriReference.getIfResolved();
    if (__wrapped != null) {
      return getCastWrappedObject(__wrapped).getDocumentation();
    }
    else {
      try {
        if (synchronize) {
          // Read lock held only for the duration of the delegated read and released in finally.
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
      
            attachConnectionIfRequired();
      
            return getCastWrappedObject().getDocumentation();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return getCastWrappedObject().getDocumentation();
        }
      }
      catch (JmiException __ex){
        wrapJmiExceptionArgs(__ex);
        throw __ex;
      }
    }
  }
  
  /**
   * Setter for member <em>documentation</em>.
   */
  public void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue) throws JmiException {
    try {
      if (synchronize) {
        // Same write discipline as setName: connection checks and the delegated set run inside the
        // prohibit-write monitor.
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
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>isNameTranslatable</em>.
   */
  public boolean isNameTranslatable() throws JmiException {
    // The translatable flag uses the same two-path read as the text getters, returning a primitive
    // boolean from whichever object is reached.
    com.sap.tc.moin.repository.core.CorePartitionable __wrapped = mriReference.getIfResolved();
    if (__wrapped != null) {
      return getCastWrappedObject(__wrapped).isNameTranslatable();
    }
    else {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
      
            attachConnectionIfRequired();
      
            return getCastWrappedObject().isNameTranslatable();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return getCastWrappedObject().isNameTranslatable();
        }
      }
      catch (JmiException __ex){
        wrapJmiExceptionArgs(__ex);
        throw __ex;
      }
    }
  }
  
  /**
   * Setter for member <em>isNameTranslatable</em>.
   */
  public void setNameTranslatable(boolean newValue) throws JmiException {
    // The setter has no resolved-reference shortcut; every write goes through the connection
    // checks.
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
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>isDocumentationTranslatable</em>.
   */
  public boolean isDocumentationTranslatable() throws JmiException {
    // Resolved-reference fast path, identical in shape to isNameTranslatable.
    com.sap.tc.moin.repository.core.CorePartitionable __wrapped = mriReference.getIfResolved();
    if (__wrapped != null) {
      return getCastWrappedObject(__wrapped).isDocumentationTranslatable();
    }
    else {
      try {
        if (synchronize) {
          synchronizationManager.acquireReadLock();
          try {
            assertConnectionAlive();
      
            attachConnectionIfRequired();
      
            return getCastWrappedObject().isDocumentationTranslatable();
          }
          finally {
            synchronizationManager.releaseReadLock();
          }
        }
        else {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return getCastWrappedObject().isDocumentationTranslatable();
        }
      }
      catch (JmiException __ex){
        wrapJmiExceptionArgs(__ex);
        throw __ex;
      }
    }
  }
  
  /**
   * Setter for member <em>isDocumentationTranslatable</em>.
   */
  public void setDocumentationTranslatable(boolean newValue) throws JmiException {
    // Writes the documentation translate flag through the implementation under the prohibit-write
    // monitor when synchronize is on.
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
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>properties</em>.
   */
  public List<Property> getProperties() throws JmiException {
    // Collection and reference getters have no resolved-reference fast path; each call takes the
    // checked path and passes the connection to the implementation.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          // wrapResult is applied to the returned list before the unchecked cast, so callers
          // receive what wrapResult produces rather than the implementation's raw list.
          return (List<Property>)wrapResult(getCastWrappedObject().getProperties(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (List<Property>)wrapResult(getCastWrappedObject().getProperties(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>annotationConnectorsOfModelElement</em>.
   */
  public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
    // Returns the annotation connectors attached to this role, read with the connection and passed
    // through wrapResult like the other association getters.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>outgoingMessageFlowConnectors</em>.
   */
  public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
    // Outgoing message-flow connectors, fetched through the connection; the result is cast to
    // Collection after wrapResult.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>incomingMessageFlowConnectors</em>.
   */
  public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
    // Incoming message-flow connectors; same locking and wrapping as the outgoing variant.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>outgoingConnectors</em>.
   */
  public List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getOutgoingConnectors() throws JmiException {
    // Outgoing sequence connectors are typed as a List here, while incoming ones are a Collection,
    // matching the implementation's return values.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>incomingConnectors</em>.
   */
  public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getIncomingConnectors() throws JmiException {
    // Incoming sequence connectors, read under the read lock when synchronize is true.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>)wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>lane</em>.
   */
  public com.sap.glx.ide.model.galaxy.workflow.Lane getLane() throws JmiException {
    // A single-valued reference; wrapResult is applied to the lane object before it is cast to
    // Lane.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (com.sap.glx.ide.model.galaxy.workflow.Lane)wrapResult(getCastWrappedObject().getLane(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (com.sap.glx.ide.model.galaxy.workflow.Lane)wrapResult(getCastWrappedObject().getLane(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Setter for member <em>lane</em>.
   */
  public void setLane(com.sap.glx.ide.model.galaxy.workflow.Lane newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        // unwrapArg converts the caller's object into the form the implementation expects, and the
        // result is cast to RefBaseObject before delegating.
        getCastWrappedObject().setLane(connection, (RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        
        attachConnectionIfRequired();
        
        getCastWrappedObject().setLane(connection, (RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>scope</em>.
   */
  public com.sap.glx.ide.model.galaxy.workflow.Scope getScope() throws JmiException {
    // Reads the containing scope reference through the connection and wraps the result.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (com.sap.glx.ide.model.galaxy.workflow.Scope)wrapResult(getCastWrappedObject().getScope(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (com.sap.glx.ide.model.galaxy.workflow.Scope)wrapResult(getCastWrappedObject().getScope(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Setter for member <em>scope</em>.
   */
  public void setScope(com.sap.glx.ide.model.galaxy.workflow.Scope newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        // The scope argument is unwrapped and cast to RefBaseObject in the same way as for
        // setLane.
        getCastWrappedObject().setScope(connection, (RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        
        attachConnectionIfRequired();
        
        getCastWrappedObject().setScope(connection, (RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>xsdElementDeclaration</em>.
   */
  public com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration getXsdElementDeclaration() throws JmiException {
    // Reads the referenced XSD element declaration; the result type comes from the XSD metamodel
    // package rather than the workflow package.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration)wrapResult(getCastWrappedObject().getXsdElementDeclaration(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration)wrapResult(getCastWrappedObject().getXsdElementDeclaration(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Setter for member <em>xsdElementDeclaration</em>.
   */
  public void setXsdElementDeclaration(com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        // The declaration argument is unwrapped before being set, like the other reference
        // setters.
        getCastWrappedObject().setXsdElementDeclaration(connection, (RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        
        attachConnectionIfRequired();
        
        getCastWrappedObject().setXsdElementDeclaration(connection, (RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Getter for member <em>mapping</em>.
   */
  public com.sap.glx.ide.model.galaxy.mapping.Mapping getMapping() throws JmiException {
    // Returns the role's mapping. invoke__isEmpty reads it through this getter, so the same
    // locking applies there.
    try {
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
      
          attachConnectionIfRequired();
      
          return (com.sap.glx.ide.model.galaxy.mapping.Mapping)wrapResult(getCastWrappedObject().getMapping(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        return (com.sap.glx.ide.model.galaxy.mapping.Mapping)wrapResult(getCastWrappedObject().getMapping(connection));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Setter for member <em>mapping</em>.
   */
  public void setMapping(com.sap.glx.ide.model.galaxy.mapping.Mapping newValue) throws JmiException {
    try {
      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
        assertConnectionAlive();
      
        attachConnectionIfRequired();
      
        // The mapping argument is unwrapped and handed to the implementation together with the
        // connection.
        getCastWrappedObject().setMapping(connection, (RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        
        attachConnectionIfRequired();
        
        getCastWrappedObject().setMapping(connection, (RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException __ex){
      wrapJmiExceptionArgs(__ex);
      throw __ex;
    }
  }
  
  /**
   * Implementation of operation <em>setOriginalName</em>.
   */
  public void setOriginalName(java.lang.String originalName) throws JmiException {
    // Each operation builds a parameter list sized to its argument count and passes it with a
    // fixed numeric id and identifier string.
    java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
    
    try {
    parameterList.add(originalName);
    // Id 0 and this identifier must stay equal to the values used for setOriginalName in
    // OPERATION_IDS and refInvokeOperation. The id selects case 0 in invoke___Operation.
    ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
    return;
    }
    catch (RefException __ex){
      // Checked RefExceptions from the operation call are rethrown as JmiException, so callers
      // only deal with the unchecked JMI exception type.
      throw new JmiException(__ex);
    }
  }
  
  /**
   * Implementation of operation <em>setOriginalDocumentation</em>.
   */
  public void setOriginalDocumentation(java.lang.String originalDocumentation) throws JmiException {
    java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
    
    try {
    parameterList.add(originalDocumentation);
    // Id 1 pairs with case 1 in both switch statements and with the setOriginalDocumentation entry
    // in OPERATION_IDS.
    ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
    return;
    }
    catch (RefException __ex){
      throw new JmiException(__ex);
    }
  }
  
  /**
   * Implementation of operation <em>setOriginalNameGenerated</em>.
   */
  public void setOriginalNameGenerated(boolean generated) throws JmiException {
    java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
    
    try {
    // The boolean is autoboxed into the list; case 2 in invoke___Operation casts it back to
    // Boolean and unboxes it.
    parameterList.add(generated);
    ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
    return;
    }
    catch (RefException __ex){
      throw new JmiException(__ex);
    }
  }
  
  /**
   * Implementation of operation <em>getOriginalName</em>.
   */
  public java.lang.String getOriginalName() throws JmiException {
    java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
    
    try {
    // The result of ___invokeOperation is cast to String. A null from invoke__getOriginalName,
    // meaning no name text, passes through unchanged.
    return (java.lang.String)___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
    }
    catch (RefException __ex){
      throw new JmiException(__ex);
    }
  }
  
  /**
   * Implementation of operation <em>getOriginalDocumentation</em>.
   */
  public java.lang.String getOriginalDocumentation() throws JmiException {
    java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
    
    try {
    // Id 4 returns the original documentation text, or null when no documentation text is set.
    return (java.lang.String)___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
    }
    catch (RefException __ex){
      throw new JmiException(__ex);
    }
  }
  
  /**
   * Implementation of operation <em>isEmpty</em>.
   */
  public boolean isEmpty() throws JmiException {
    java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
    
    try {
    // The Object result is cast to a primitive boolean; it comes from invoke__isEmpty through case
    // 5.
    return (boolean)___invokeOperation(connection, 5, "48186724A9F08E8116B111DDAA53001321007C85", parameterList);
    }
    catch (RefException __ex){
      throw new JmiException(__ex);
    }
  }
  
  
  /**
   * Maps each operation name to the id used by the public operation methods and by both switch
   * statements; refInvokeOperation depends on this table.
   */
  private static final Map<String, Integer> OPERATION_IDS;
  
  static {
    // Filled once in the static initializer with ids 0 to 5. Adding an operation requires an entry
    // here and a case in both refInvokeOperation and invoke___Operation.
    OPERATION_IDS = new HashMap<String, Integer>();
    OPERATION_IDS.put("setOriginalName", 0);
    OPERATION_IDS.put("setOriginalDocumentation", 1);
    OPERATION_IDS.put("setOriginalNameGenerated", 2);
    OPERATION_IDS.put("getOriginalName", 3);
    OPERATION_IDS.put("getOriginalDocumentation", 4);
    OPERATION_IDS.put("isEmpty", 5);
    
  }
  
  
  /**
   * Sets the original text of the name, creating a new name text.
   */
  private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
    // The name is read through the public getter, so the read lock and connection checks apply
    // again inside the operation.
    ModelElementNameText nameText = getName();
    StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
    // With no existing name text, only the current translate flag goes into the container, so
    // setting the original text does not change translatability.
    if (nameText == null) { // no OriginalName yet => do not change translatable
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
    }
    else {
      // With an existing name text, all of its fields are copied into the container first.
      container.put(nameText);
    }
    // The new original text is put into the container after the existing fields have been copied
    // in.
    container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
    // A fresh name text is created from the container through the connection's TextPackage; the
    // existing text object is not modified in place.
    nameText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
    // The new text is stored through the wrapper's own setter, so the write monitor and connection
    // checks apply.
    setName(nameText);
  }
  
  /**
   * Sets the original text of the documentation, creating a new documentation text.
   */
  private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
    // Same rebuild-and-replace sequence as invoke__setOriginalName, applied to the documentation
    // text.
    ModelElementDocumentationText documentationText = getDocumentation();
    StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
    // When there is no documentation text yet, the container starts with the current translate
    // flag so that it carries over into the new text.
    if (documentationText == null) { // no original documentation yet => do not change translatable
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
    }
    else {
      container.put(documentationText);
    }
    container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
    // Creates the replacement documentation text from the container; setDocumentation then stores
    // it through the checked setter.
    documentationText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
    setDocumentation(documentationText);
  }
  
  /**
   * Marks a translatable name as generated by clearing its translate flag.
   */
  private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {
    // Only acts while the name is translatable; if it is not, calling this with either value
    // changes nothing. With generated true, TRANSLATE becomes false; with false it is set to true.
    if (isNameTranslatable()) {
      ModelElementNameText nameText = getName();
      StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
      // If there is no name yet, the new text is built from the TRANSLATE field alone, with no
      // original text.
      if (nameText != null) {
        container.put(nameText);
      }
      // The translate flag is the inverse of generated: a generated name is marked as not to be
      // translated.
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
      nameText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
      setName(nameText);
    }
  }
  
  /**
   * Returns the original text of the name, or null if there is no name.
   */
  private java.lang.String invoke__getOriginalName(CoreConnection connection) throws JmiException {
    // getName is called twice, once for the null test and once for the read, and each call takes
    // its own read path.
    if (getName() != null) {
      return getName().getOriginalText();
    }
    else {
      return null;
    }
  }
  
  /**
   * Returns the original text of the documentation, or null if there is no documentation.
   */
  private java.lang.String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
    // Returns the documentation's original text, or null when no documentation text exists;
    // getDocumentation is likewise called twice.
    if (getDocumentation() != null) {
      return getDocumentation().getOriginalText();
    }
    else {
      return null;
    }
  }
    
  /**
   * Returns true if every child mapping part of the role is either without steps or
   * a parameterless 'getPrincipals' invocation.
   */
  private boolean invoke__isEmpty(CoreConnection connection) throws JmiException {
    // Requires a mapping with at least one mapping part, because only the children of part 0 are
    // examined.
    Mapping m = getMapping();
    // With no children the loop does not run and the role counts as empty.
    Collection<MappingPart> mp = m.getMappingParts().get(0).getChildren(); 		
	Iterator<MappingPart> iter = mp.iterator();
	while (iter.hasNext()) {
	  MappingPart mappingPart = iter.next();
	  // Only the first step of each child's expression decides the result; any later steps are not
	  // looked at.
	  List<Step> steps = mappingPart.getExpression().getSteps();
	  // Example: a child with no steps is skipped; a child whose first step is getPrincipals with
	  // zero parameter parts is also skipped; a getPrincipals step with one parameter part returns
	  // false at once.
	  if (steps.size() > 0) { // if no steps are present then
		  					  // the role is empty
	    if (steps.get(0) instanceof FunctionInvocation) {
	      FunctionInvocation fi = (FunctionInvocation)steps.get(0);
	      // The function interface's original name text is compared by exact, case-sensitive
	      // equality with getPrincipals.
	      if (fi.getFunctionInterface().getName().getOriginalText().compareTo("getPrincipals") == 0) {
		      // A getPrincipals call counts as empty only when its parameter mapping has no
		      // mapping parts.
		      if (fi.getParameterMapping().getMappingParts().size() == 0) {		      
		        // we have a getPrincipals-function invoked with no parameters
		        // so the role is empty
		      }
		      else {  // 'getPrincipals' invoked with parameters
		    	return false;
		      }
	      }
	      else {
	    	return false;  // it is a FunctionInvocation but not 'getPrincipals'
	      }
	    }
	    else { 
	      return false; // the first step is not a FunctionInvocation
	    }
	  }
	}
    // Reached only when every child was skipped, either for having no steps or for a parameterless
    // getPrincipals call.
    return true;
  }
  
  /**
   * Invokes an operation of the ProcessRole class by its name.
   */
  public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
    // A null operation name is rejected with InvalidNameException before the table lookup.
    if (requestedOperation == null) {
      throw new InvalidNameException(requestedOperation);
    }
    
    // Looks up the id for the requested name; names not in OPERATION_IDS give null.
    Integer operationId = OPERATION_IDS.get(requestedOperation);
    
    if (operationId == null) {
      // Unknown names raise InvalidCallException, which carries the name and this object's
      // meta-object.
      throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }
    
    // Each case passes the same identifier string as the public method for that id, so reflective
    // and direct calls reach the operation the same way. The caller's args are passed through
    // unchanged.
    switch (operationId) {
      case 0:
        return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
        
      case 1:
        return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
        
      case 2:
        return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
        
      case 3:
        return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
        
      case 4:
        return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
        
      case 5:
        return ___invokeOperation(connection, operationId, "48186724A9F08E8116B111DDAA53001321007C85", args);
        
      
      // Only reached if OPERATION_IDS holds an id that has no case here; with the current table
      // every id 0 to 5 is covered.
      default:
        throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }
    
  }
  
  
  /**
   * Invokes the implementation of the operation with the given operationId.
   */
  public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
    // Dispatches by id to the private implementations. Cases 0 to 2 read args.get(0), so their
    // argument list must have at least one element.
    switch (operationId) {
      
      case 0:
        // The argument is cast to String; passing anything else throws ClassCastException.
        invoke__setOriginalName(connection, (java.lang.String)args.get(0));
        return null;
      
      case 1:
        invoke__setOriginalDocumentation(connection, (java.lang.String)args.get(0));
        return null;
      
      case 2:
        // The argument is cast to Boolean and then unboxed, so a null argument fails with
        // NullPointerException.
        invoke__setOriginalNameGenerated(connection, (Boolean)args.get(0));
        return null;
      
      case 3:
        return invoke__getOriginalName(connection);
      
      case 4:
        return invoke__getOriginalDocumentation(connection);
      
      case 5:
        // The primitive result of invoke__isEmpty is autoboxed to Boolean for the Object return
        // type.
        return invoke__isEmpty(connection);
      
      
      default:
        // Ids outside 0 to 5 raise InvalidCallException, which carries the numeric id and the
        // meta-object.
        throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
    }
  }
  
  
  /**
   * Returns the JMI interface class this aspect stands for.
   */
  public Class<ProcessRole> get___JmiInterface() {
    // Returns the ProcessRole interface that this wrapper implements.
    return ProcessRole.class;
  }
  
  
  /**
   * Returns the description of the Java and MOF type of this wrapper.
   */
  protected String metaObjectToString() {
    // A fixed two-line description naming both the Java interface type and the MOF type path.
    return "com.sap.glx.ide.model.galaxy.workflow.ProcessRole (Java Type)\n"
      + "Galaxy.Workflow.ProcessRole (MOF Type)"; 
  }
  
  
}
