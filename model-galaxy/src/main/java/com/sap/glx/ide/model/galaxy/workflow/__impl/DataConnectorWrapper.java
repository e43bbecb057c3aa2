package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorType;
import com.sap.glx.ide.model.galaxy.workflow.DataObject;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MappableObject;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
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
import java.util.List;
import java.util.Map;

/**
 * Wraps a DataConnectorImpl for a connection. Each accessor forwards to the wrapped object. When
 * built with synchronize true, reads hold the read lock and writes hold the prohibit-write
 * monitor. The five original-text operations go through generic dispatch keyed by OPERATION_IDS.
 */
public class DataConnectorWrapper extends RefObjectWrapperImpl<DataConnectorImpl>
  implements DataConnector, Partitionable
{

  /**
   * Maps each operation name to the integer ID that refInvokeOperation and invoke___Operation
   * switch on. The static block fills IDs 0 to 4. A new operation needs a map entry and a matching
   * case in both switches, or dispatch fails with InvalidCallException. The public operation
   * methods unbox the lookup directly, so a missing entry there ends in a NullPointerException.
   */
  private final static Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

  /**
   * synchronize decides whether the accessors take the read lock or the prohibit-write monitor.
   */
  public DataConnectorWrapper(CoreConnection conn, DataConnectorImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts the wrapped object. Every accessor outside the resolved fast path uses it.
   */
  private DataConnectorImpl getCastWrappedObject()
  {
    return (DataConnectorImpl)this.getWrappedObject();
  }

  /**
   * Casts the object returned by getIfResolved() on the fast path.
   */
  private DataConnectorImpl getCastWrappedObject(CorePartitionable resolved)
  {
    return (DataConnectorImpl)resolved;
  }

  /**
   * Returns the same object as getCastWrappedObject(), for callers outside the wrapper.
   */
  public DataConnectorImpl unwrap()
  {
    return (DataConnectorImpl)this.getWrappedObject();
  }

  /**
   * Returns the value of an attribute.
   *
   * @return 
   *   The value of the attribute.
   */
  public ModelElementNameText getName()
    throws JmiException
  {
    // Fast path: when the reference is already resolved, the value is read straight from that
    // object. It skips the lock, the liveness check, the attach and the exception wrapping. Only
    // the single-valued attribute getters take this path. getProperties and the reference getters
    // always go through the connection.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if( resolved != null ) {
      return getCastWrappedObject(resolved).getName();
    }
    else
    {
      try
      {
        if(this.synchronize)
        {
          // The lock is taken before the try, so the finally releases it only once it is held.
          synchronizationManager.acquireReadLock();
          try
          {
            // The connection is checked for liveness before it is attached, and both happen before
            // the wrapped object is read.
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getName();
          }
          finally
          {
            synchronizationManager.releaseReadLock();
          }
        }
        else
        {
          // Without synchronization the same checks run, but this wrapper does not coordinate
          // concurrent callers.
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return getCastWrappedObject().getName();
        }
      }
      catch( JmiException _ex ) {
        // The exception is passed to wrapJmiExceptionArgs and then the same instance is rethrown,
        // so its type is unchanged for callers.
        this.wrapJmiExceptionArgs(_ex);
        throw _ex;
      }

    }
  }

  /**
   * Sets the value of an attribute.
   *
   * @param newValue
   *   The new value of the attribute.
   */
  public void setName(ModelElementNameText newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        // Writes hold the prohibit-write monitor instead of the read lock. The connection is
        // passed along so the change is made through it.
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          // Setters have no resolved fast path; they always check and attach the connection first.
          getCastWrappedObject().setName(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setName(this.connection, newValue);
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of an attribute.
   *
   * @return 
   *   The value of the attribute.
   */
  public ModelElementDocumentationText getDocumentation()
    throws JmiException
  {
    // Same resolved fast path as getName.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if( resolved != null ) {
      return getCastWrappedObject(resolved).getDocumentation();
    }
    else
    {
      try
      {
        if(this.synchronize)
        {
          synchronizationManager.acquireReadLock();
          try
          {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getDocumentation();
          }
          finally
          {
            synchronizationManager.releaseReadLock();
          }
        }
        else
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return getCastWrappedObject().getDocumentation();
        }
      }
      catch( JmiException _ex ) {
        this.wrapJmiExceptionArgs(_ex);
        throw _ex;
      }

    }
  }

  /**
   * Sets the value of an attribute.
   *
   * @param newValue
   *   The new value of the attribute.
   */
  public void setDocumentation(ModelElementDocumentationText newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setDocumentation(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setDocumentation(this.connection, newValue);
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of an attribute.
   *
   * @return 
   *   The value of the attribute.
   */
  public boolean isNameTranslatable()
    throws JmiException
  {
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if( resolved != null ) {
      return getCastWrappedObject(resolved).isNameTranslatable();
    }
    else
    {
      try
      {
        if(this.synchronize)
        {
          synchronizationManager.acquireReadLock();
          try
          {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().isNameTranslatable();
          }
          finally
          {
            synchronizationManager.releaseReadLock();
          }
        }
        else
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return getCastWrappedObject().isNameTranslatable();
        }
      }
      catch( JmiException _ex ) {
        this.wrapJmiExceptionArgs(_ex);
        throw _ex;
      }

    }
  }

  /**
   * Sets the value of an attribute.
   *
   * @param newValue
   *   The new value of the attribute.
   */
  public void setNameTranslatable(boolean newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setNameTranslatable(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setNameTranslatable(this.connection, newValue);
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of an attribute.
   *
   * @return 
   *   The value of the attribute.
   */
  public boolean isDocumentationTranslatable()
    throws JmiException
  {
    // Same resolved fast path as getName.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if( resolved != null ) {
      return getCastWrappedObject(resolved).isDocumentationTranslatable();
    }
    else
    {
      try
      {
        if(this.synchronize)
        {
          synchronizationManager.acquireReadLock();
          try
          {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().isDocumentationTranslatable();
          }
          finally
          {
            synchronizationManager.releaseReadLock();
          }
        }
        else
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return getCastWrappedObject().isDocumentationTranslatable();
        }
      }
      catch( JmiException _ex ) {
        this.wrapJmiExceptionArgs(_ex);
        throw _ex;
      }

    }
  }

  /**
   * Sets the value of an attribute.
   *
   * @param newValue
   *   The new value of the attribute.
   */
  public void setDocumentationTranslatable(boolean newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of a multi-valued attribute.
   *
   * @return 
   *   The value of the attribute, wrapped for the caller.
   */
  public List<Property> getProperties()
    throws JmiException
  {
    // Unlike the single-valued attribute getters, this one has no resolved fast path. It always
    // checks, attaches and reads through the connection.
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          // The raw result is passed through wrapResult before it reaches the caller. The cast
          // assumes wrapResult keeps it a List.
          return (List<Property>)this.wrapResult(getCastWrappedObject().getProperties(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (List<Property>)this.wrapResult(getCastWrappedObject().getProperties(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of an attribute.
   *
   * @return 
   *   The value of the attribute.
   */
  public DataConnectorType getType()
    throws JmiException
  {
    // Same resolved fast path as getName.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if( resolved != null ) {
      return getCastWrappedObject(resolved).getType();
    }
    else
    {
      try
      {
        if(this.synchronize)
        {
          synchronizationManager.acquireReadLock();
          try
          {
            assertConnectionAlive();
            attachConnectionIfRequired();
            return getCastWrappedObject().getType();
          }
          finally
          {
            synchronizationManager.releaseReadLock();
          }
        }
        else
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return getCastWrappedObject().getType();
        }
      }
      catch( JmiException _ex ) {
        this.wrapJmiExceptionArgs(_ex);
        throw _ex;
      }

    }
  }

  /**
   * Sets the value of an attribute.
   *
   * @param newValue
   *   The new value of the attribute.
   */
  public void setType(DataConnectorType newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setType(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setType(this.connection, newValue);
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of a multi-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement()
    throws JmiException
  {
    // Reference getters have no resolved fast path. The result is read through the connection and
    // wrapped for the caller.
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (Collection<AnnotationConnector>)this.wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (Collection<AnnotationConnector>)this.wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Returns the value of a multi-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (Collection<MessageFlowConnector>)this.wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (Collection<MessageFlowConnector>)this.wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Returns the value of a multi-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (Collection<MessageFlowConnector>)this.wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (Collection<MessageFlowConnector>)this.wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Returns the value of a multi-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public List<SequenceConnector> getOutgoingConnectors()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (List<SequenceConnector>)this.wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (List<SequenceConnector>)this.wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Returns the value of a multi-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public Collection<SequenceConnector> getIncomingConnectors()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (Collection<SequenceConnector>)this.wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (Collection<SequenceConnector>)this.wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Returns the value of a single-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public Lane getLane()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          // The single reference end is wrapped before return. The cast assumes wrapResult yields
          // a Lane.
          return (Lane)this.wrapResult(getCastWrappedObject().getLane(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (Lane)this.wrapResult(getCastWrappedObject().getLane(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Sets the value of a single-valued reference end.
   *
   * @param newValue
   *   The new value; it is unwrapped before being passed on.
   */
  public void setLane(Lane newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          // The argument is unwrapped before it reaches the wrapped object, which takes it typed
          // as RefBaseObject.
          getCastWrappedObject().setLane(this.connection, (RefBaseObject)this.unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setLane(this.connection, (RefBaseObject)this.unwrapArg(newValue));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of a single-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public Scope getScope()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (Scope)this.wrapResult(getCastWrappedObject().getScope(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (Scope)this.wrapResult(getCastWrappedObject().getScope(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Sets the value of a single-valued reference end.
   *
   * @param newValue
   *   The new value; it is unwrapped before being passed on.
   */
  public void setScope(Scope newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setScope(this.connection, (RefBaseObject)this.unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setScope(this.connection, (RefBaseObject)this.unwrapArg(newValue));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of a single-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public MappableObject getMappableObject()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (MappableObject)this.wrapResult(getCastWrappedObject().getMappableObject(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (MappableObject)this.wrapResult(getCastWrappedObject().getMappableObject(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Sets the value of a single-valued reference end.
   *
   * @param newValue
   *   The new value; it is unwrapped before being passed on.
   */
  public void setMappableObject(MappableObject newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setMappableObject(this.connection, (RefBaseObject)this.unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setMappableObject(this.connection, (RefBaseObject)this.unwrapArg(newValue));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Returns the value of a single-valued reference end.
   *
   * @return 
   *   The value of the reference end, wrapped for the caller.
   */
  public DataObject getDataObject()
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (DataObject)this.wrapResult(getCastWrappedObject().getDataObject(this.connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (DataObject)this.wrapResult(getCastWrappedObject().getDataObject(this.connection));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }
  }

  /**
   * Sets the value of a single-valued reference end.
   *
   * @param newValue
   *   The new value; it is unwrapped before being passed on.
   */
  public void setDataObject(DataObject newValue)
    throws JmiException
  {
    try {
      if(this.synchronize)
      {
        synchronized(synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          this.attachConnectionIfRequired();
          getCastWrappedObject().setDataObject(this.connection, (RefBaseObject)this.unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        this.attachConnectionIfRequired();
        getCastWrappedObject().setDataObject(this.connection, (RefBaseObject)this.unwrapArg(newValue));
      }
    }
    catch( JmiException _ex ) {
      this.wrapJmiExceptionArgs(_ex);
      throw _ex;
    }

  }

  /**
   * Invokes the operation with the same name on the
   * wrapped instance.
   *
   * @param originalName
   *   A parameter of the operation.
   */
  public  void setOriginalName(java.lang.String originalName)
    throws JmiException {
    List<Object> parameterList = new java.util.ArrayList<Object>(1);
    try
    {
      parameterList.add(originalName);
      // Goes through the generic dispatch. ID 0 and the string key must match case 0 in both
      // refInvokeOperation and invoke___Operation. A RefException from the call is rethrown
      // wrapped in a JmiException.
      this.___invokeOperation(this.connection, ((Integer)OPERATION_IDS.get("setOriginalName")).intValue(), "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
    }
    catch( RefException _ex ) {
      throw new JmiException(_ex);
    }
  }

  /**
   * Invokes the operation with the same name on the
   * wrapped instance.
   *
   * @param originalDocumentation
   *   A parameter of the operation.
   */
  public  void setOriginalDocumentation(java.lang.String originalDocumentation)
    throws JmiException {
    List<Object> parameterList = new java.util.ArrayList<Object>(1);
    try
    {
      parameterList.add(originalDocumentation);
      this.___invokeOperation(this.connection, ((Integer)OPERATION_IDS.get("setOriginalDocumentation")).intValue(), "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
    }
    catch( RefException _ex ) {
      throw new JmiException(_ex);
    }
  }

  /**
   * Invokes the operation with the same name on the
   * wrapped instance.
   *
   * @param originalNameGenerated
   *   A parameter of the operation.
   */
  public  void setOriginalNameGenerated(boolean originalNameGenerated)
    throws JmiException {
    List<Object> parameterList = new java.util.ArrayList<Object>(1);
    try
    {
      // Boxed because the parameter list holds objects. Case 2 of invoke___Operation unboxes it
      // again.
      parameterList.add(Boolean.valueOf(originalNameGenerated));
      this.___invokeOperation(this.connection, ((Integer)OPERATION_IDS.get("setOriginalNameGenerated")).intValue(), "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
    }
    catch( RefException _ex ) {
      throw new JmiException(_ex);
    }
  }

  /**
   * Invokes the operation with the same name on the
   * wrapped instance.
   *
   */
  @SuppressWarnings("unchecked")
  public  java.lang.String getOriginalName()
    throws JmiException {
    List<Object> parameterList = new java.util.ArrayList<Object>(0);
    try
    {
      // The cast relies on case 3 of invoke___Operation returning the original name as a String or
      // null.
      return (java.lang.String)this.___invokeOperation(this.connection, ((Integer)OPERATION_IDS.get("getOriginalName")).intValue(), "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
    }
    catch( RefException _ex ) {
      throw new JmiException(_ex);
    }
  }

  /**
   * Invokes the operation with the same name on the
   * wrapped instance.
   *
   */
  @SuppressWarnings("unchecked")
  public  java.lang.String getOriginalDocumentation()
    throws JmiException {
    List<Object> parameterList = new java.util.ArrayList<Object>(0);
    try
    {
      // The cast relies on case 4 of invoke___Operation returning the original documentation as a
      // String or null.
      return (java.lang.String)this.___invokeOperation(this.connection, ((Integer)OPERATION_IDS.get("getOriginalDocumentation")).intValue(), "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
    }
    catch( RefException _ex ) {
      throw new JmiException(_ex);
    }
  }
  /**
   * Replaces the original text of the name, keeping the other fields
   * of the current name text.
   *
   * @param originalName
   *   The new original name.
   */
  private void invoke__setOriginalName(CoreConnection connection, java.lang.String originalName)
    throws JmiException {
    // Builds a replacement name text. All fields of the current text are copied first, and
    // ORIGINAL_TEXT is put afterwards, so the new original text is applied last.
    ModelElementNameText nameText = getName();
    StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
    if(nameText == null)
    {
      // With no current name, TRANSLATE is seeded from isNameTranslatable() so the new text keeps
      // the flag. Other fields stay unset.
      container.put( VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable() );
    }
    else{
      container.put(nameText);
    }
    container.put( VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName );
    TextPackage textPackage = (TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
    // A new text object is created from the container and stored through setName, which takes the
    // write path. The current text object is not changed here.
    nameText = textPackage.createModelElementNameText(container);
    setName(nameText);
  }

  /**
   * Replaces the original text of the documentation, keeping the other fields
   * of the current documentation text.
   *
   * @param originalDocumentation
   *   The new original documentation.
   */
  private void invoke__setOriginalDocumentation(CoreConnection connection, java.lang.String originalDocumentation)
    throws JmiException {
    // Same pattern as for the name: copy the current documentation text, or seed TRANSLATE when
    // there is none, then put the new original text.
    ModelElementDocumentationText documentationText = getDocumentation();
    StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
    if(documentationText == null)
    {
      container.put( VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable() );
    }
    else{
      container.put(documentationText);
    }
    container.put( ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation );
    TextPackage textPackage = (TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
    // Stored through setDocumentation, so the write goes through the same locking as a direct
    // call.
    documentationText = textPackage.createModelElementDocumentationText(container);
    setDocumentation(documentationText);
  }

  /**
   * Marks a translatable name as generated by turning off its translate flag.
   *
   * @param originalNameGenerated
   *   Whether the original name was generated.
   */
  private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean originalNameGenerated)
    throws JmiException {
    // Nothing happens unless the name is translatable. From that state, even a false argument
    // cannot switch translation back on through this method.
    if(isNameTranslatable()){
      ModelElementNameText nameText = getName();
      StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
      // With no current name only TRANSLATE is set, so the new text carries no original text.
      if(nameText != null){
        container.put(nameText);
      }
      // TRANSLATE is stored as the inverse of the argument. Generated true stores false, and
      // generated false stores true.
      container.put( VersionedText.DESCRIPTORS.TRANSLATE(), ! originalNameGenerated );
      TextPackage textPackage = (TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
      nameText = textPackage.createModelElementNameText(container);
      setName(nameText);
    }
  }

  /**
   * Returns the original text of the name, or null if there is no name.
   *
   */
  @SuppressWarnings("unchecked")
  private java.lang.String invoke__getOriginalName(CoreConnection connection)
    throws JmiException {
    // Returns null when there is no name. getName is called a second time to read the value.
    if(getName() != null){
      return getName().getOriginalText();
    }
    else{
      return null;
    }
  }

  /**
   * Returns the original text of the documentation, or null if there is no documentation.
   *
   */
  @SuppressWarnings("unchecked")
  private java.lang.String invoke__getOriginalDocumentation(CoreConnection connection)
    throws JmiException {
    // Returns null when there is no documentation. getDocumentation is called a second time to
    // read the value.
    if(getDocumentation() != null){
      return getDocumentation().getOriginalText();
    }
    else{
      return null;
    }
  }

  /**
   * Invokes an operation with a certain name on the wrapped instance.
   *
   * @param requestedOperation
   *   The operation's name.
   * @param args
   *   The operation's parameters.
   * @return
   *   The operation's result.
   * @exception InvalidNameException
   *   If the operation name is null.
   * @exception InvalidCallException
   *   If no operation with the given name is known.
   * @exception RefException
   *   If any exception related to a MOF request processing occurs.
   */
  public Object refInvokeOperation(CoreConnection connection, java.lang.String requestedOperation, List<? extends Object> args)
    throws RefException {
    // A null name throws InvalidNameException. A name absent from OPERATION_IDS throws
    // InvalidCallException.
    if(requestedOperation == null)
      throw new InvalidNameException(requestedOperation);
    Integer operationId = (Integer)OPERATION_IDS.get(requestedOperation);
    if(operationId == null)
      throw new InvalidCallException(requestedOperation, this.refMetaObject(), "refInvokeOperation(String)");
    else switch(operationId.intValue())
    {
    // Each case passes its ID together with a fixed string key to ___invokeOperation. Both must
    // agree with the public method for the same operation.
    case 0 :
      return this.___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
    case 1 :
      return this.___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
    case 2 :
      return this.___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
    case 3 :
      return this.___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
    case 4 :
      return this.___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
    // Reached only for an ID present in OPERATION_IDS that has no case here.
    default :
      throw new InvalidCallException(requestedOperation, this.refMetaObject(), "refInvokeOperation(String)");
    }

  }

  /**
   * Dispatches an operation call by its integer ID to the matching implementation.
   *
   * @param operationId
   *   An integer ID of the called operation
   * @param args
   *   Operation parameters
   * @return
   *   Method call result
   * @throws
   *   RefException if invocation fails.
   */
  public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args)
    throws RefException {
    // Dispatches to the private implementations. IDs 0 to 2 cast args.get(0), so args must hold at
    // least one element of the expected type. ID 2 unboxes a Boolean, so a null there throws a
    // NullPointerException. IDs 3 and 4 ignore args. The setter IDs always return null.
    switch(operationId)
    {
    case 0 : {
      this.invoke__setOriginalName(connection, (java.lang.String)args.get(0));
      return null;
    }
    case 1 : {
      this.invoke__setOriginalDocumentation(connection, (java.lang.String)args.get(0));
      return null;
    }
    case 2 : {
      this.invoke__setOriginalNameGenerated(connection, ((Boolean)args.get(0)).booleanValue());
      return null;
    }
    case 3 : {
      return this.invoke__getOriginalName(connection);
    }
    case 4 : {
      return this.invoke__getOriginalDocumentation(connection);
    }
    // Any ID other than 0 to 4 is rejected with InvalidCallException.
    default :
      throw new InvalidCallException(operationId, this.refMetaObject(), "invoke___Operation(int)");
    }
  }

  /**
   * The JMI interface this wrapper implements.
   */
  public  java.lang.Class<DataConnector> get___JmiInterface()
  {
    return DataConnector.class;
  }

  protected  String metaObjectToString(){
    // Two lines: the Java interface name, then the MOF type name.
    return "com.sap.glx.ide.model.galaxy.workflow.DataConnector (Java Type)\nGalaxy.Workflow.DataConnector (MOF Type)";
  }

  /**
   * Runs once when the class is loaded, so the map is filled before any operation can be
   * dispatched.
   */
  static
  {
    OPERATION_IDS.put("setOriginalName", Integer.valueOf(0));
    OPERATION_IDS.put("setOriginalDocumentation", Integer.valueOf(1));
    OPERATION_IDS.put("setOriginalNameGenerated", Integer.valueOf(2));
    OPERATION_IDS.put("getOriginalName", Integer.valueOf(3));
    OPERATION_IDS.put("getOriginalDocumentation", Integer.valueOf(4));
  }

}
