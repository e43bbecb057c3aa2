/*
 * Wraps a notification activity model element so that every attribute and reference access is
 * delegated to the wrapped NotificationActivityImpl. Each delegated call is guarded by connection
 * checks and, when the synchronize flag is set, by the shared read lock for reads or the
 * prohibit-write monitor for writes. The six value getters first try the object already resolved
 * through mriReference, and skip checks and locking when it is present. The ten named operations
 * form a second path: public methods pack their arguments into a list with a numeric id for
 * ___invokeOperation, refInvokeOperation turns an operation name into the same id through
 * OPERATION_IDS, and invoke___Operation switches on that id to run the private invoke__ bodies.
 * Those bodies rebuild text structures (name, documentation, subject, message body) from a field
 * container and store them through the public setters, so they go back through the locking path.
 */
package com.sap.glx.ide.model.galaxy.processsupplements.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.processsupplements.NotificationActivity;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.NotificationMessageBodyText;
import com.sap.glx.ide.model.galaxy.text.NotificationSubjectText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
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
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The casts to NotificationActivityImpl throughout rely on the base object given to the
 * constructor being that type; Partitionable is implemented alongside the generated
 * NotificationActivity interface.
 */
public class NotificationActivityWrapper extends RefObjectWrapperImpl<NotificationActivityImpl>
  implements NotificationActivity, Partitionable
{
  /**
   * Maps each operation name that refInvokeOperation accepts to the id that invoke___Operation
   * switches on. Ids 0 to 9 must stay in step with both switch statements and with the ids
   * hard-coded in the public operation methods; a name missing here makes refInvokeOperation throw
   * InvalidCallException.
   */
  private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

  /**
   * Filled once during class initialization; no code in this class writes to the map afterwards.
   */
  static
  {
    OPERATION_IDS.put("setOriginalName", 0);
    OPERATION_IDS.put("setOriginalDocumentation", 1);
    OPERATION_IDS.put("setOriginalNameGenerated", 2);
    OPERATION_IDS.put("getOriginalName", 3);
    OPERATION_IDS.put("getOriginalDocumentation", 4);
    OPERATION_IDS.put("isInputDataInitialized", 5);
    OPERATION_IDS.put("setOriginalSubject", 6);
    OPERATION_IDS.put("getOriginalSubject", 7);
    OPERATION_IDS.put("setOriginalMessageBody", 8);
    OPERATION_IDS.put("getOriginalMessageBody", 9);
  }

  /**
   * The synchronize flag decides for every accessor below whether the read lock or the
   * prohibit-write monitor is taken; with false, the calls run with no locking at all.
   */
  public NotificationActivityWrapper(CoreConnection conn, NotificationActivityImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts the base object held by the superclass; a base object of another type fails here with
   * ClassCastException.
   */
  private NotificationActivityImpl getCastWrappedObject()
  {
    return (NotificationActivityImpl)getWrappedObject();
  }
  
  /**
   * Used only on the resolved-reference shortcut of the value getters, whose callers have already
   * checked the argument for null.
   */
  private NotificationActivityImpl getCastWrappedObject(CorePartitionable resolved) {
    return (NotificationActivityImpl)resolved;
  }

  /**
   * Hands out the underlying implementation object with the same cast as getCastWrappedObject,
   * without any connection check or lock.
   */
  public NotificationActivityImpl unwrap()
  {
    return (NotificationActivityImpl)getWrappedObject();
  }

  public ModelElementNameText getName()
    throws JmiException
  {
    // When the reference is already resolved, the value is read straight from that object, without
    // assertConnectionAlive, attachConnectionIfRequired or any lock. Only the getters for name,
    // documentation, the two translatable flags, subject and message body take this shortcut.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getName();
    }
    try
    {
      if (this.synchronize)
      {
        // In synchronized mode the read lock covers the connection checks and the read together,
        // and the finally block releases it even when a JmiException escapes.
        this.synchronizationManager.acquireReadLock();
        try
        {
          // Liveness is asserted before the connection is attached; the same two calls precede
          // every delegated access in this class.
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getName();
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        // Reached only when synchronize is false, because the branch above returns or throws in
        // every case.
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getName();
    }
    catch (JmiException ex)
    {
      // The exception's arguments are adjusted in place and the same instance is rethrown, so
      // callers see the original type and stack trace.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setName(ModelElementNameText newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        // Writes synchronize on the prohibit-write object rather than taking the read lock, so two
        // synchronized writes that share this synchronization manager run one at a time.
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Unlike the value getters, the setter receives the wrapper's own connection.
          getCastWrappedObject().setName(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setName(this.connection, newValue);
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public ModelElementDocumentationText getDocumentation()
    throws JmiException
  {
    // Same resolved-reference shortcut as getName. invoke__setOriginalDocumentation and
    // invoke__getOriginalDocumentation read the current documentation through this method.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getDocumentation();
    }
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getDocumentation();
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getDocumentation();
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setDocumentation(ModelElementDocumentationText newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // invoke__setOriginalDocumentation stores its rebuilt documentation text through this
          // setter.
          getCastWrappedObject().setDocumentation(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setDocumentation(this.connection, newValue);
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public boolean isNameTranslatable()
    throws JmiException
  {
    // invoke__setOriginalName uses this flag to seed a new name text, and
    // invoke__setOriginalNameGenerated uses it to decide whether to act at all.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).isNameTranslatable();
    }
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().isNameTranslatable();
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().isNameTranslatable();
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setNameTranslatable(boolean newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setNameTranslatable(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setNameTranslatable(this.connection, newValue);
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public boolean isDocumentationTranslatable()
    throws JmiException
  {
    // invoke__setOriginalDocumentation reads this flag when there is no documentation text yet.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).isDocumentationTranslatable();
    }
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().isDocumentationTranslatable();
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().isDocumentationTranslatable();
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setDocumentationTranslatable(boolean newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Unlike the value getters, this read has no resolved-reference shortcut. The implementation's
   * result is passed through wrapResult and then cast unchecked to List.
   */
  public List<Property> getProperties()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (List)wrapResult(getCastWrappedObject().getProperties(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List)wrapResult(getCastWrappedObject().getProperties(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public NotificationSubjectText getSubject()
    throws JmiException
  {
    // Same shortcut as the other value getters. The subject and message body accessors follow
    // exactly the pattern of name and documentation.
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getSubject();
    }
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getSubject();
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getSubject();
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setSubject(NotificationSubjectText newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // invoke__setOriginalSubject calls this setter with a freshly built structure, so that
          // operation takes the write monitor here when synchronize is set.
          getCastWrappedObject().setSubject(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setSubject(this.connection, newValue);
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public NotificationMessageBodyText getMessageBody()
    throws JmiException
  {
    CorePartitionable resolved = this.mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getMessageBody();
    }
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getMessageBody();
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getMessageBody();
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setMessageBody(NotificationMessageBodyText newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setMessageBody(this.connection, newValue);
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setMessageBody(this.connection, newValue);
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Association reads take the connection argument and always go through the connection checks and
   * wrapResult; none of them has a resolved-reference shortcut.
   */
  public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Collection)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Outgoing and incoming message flow connectors are read by separate calls on the
          // implementation; each result is wrapped on its own.
          return (Collection)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Collection)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public List<SequenceConnector> getOutgoingConnectors()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The result is cast to List, matching the declared return type, while the incoming
          // counterpart below is cast to Collection.
          return (List)wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (List)wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Collection<SequenceConnector> getIncomingConnectors()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Collection)wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Lane getLane()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // A single-valued reference: the wrapped result is cast to Lane, so a result of another
          // type fails with ClassCastException.
          return (Lane)wrapResult(getCastWrappedObject().getLane(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Lane)wrapResult(getCastWrappedObject().getLane(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setLane(Lane newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The argument goes through unwrapArg and is cast to the reflective RefBaseObject type
          // that the implementation setter takes; the reference setters below do the same.
          getCastWrappedObject().setLane(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setLane(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Scope getScope()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Same single-valued read as getLane, with the wrapped result cast to Scope.
          return (Scope)wrapResult(getCastWrappedObject().getScope(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Scope)wrapResult(getCastWrappedObject().getScope(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setScope(Scope newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setScope(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setScope(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Mapping getInputMapping()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The input and output mappings are separate references; each is read through its own
          // implementation call and cast to Mapping.
          return (Mapping)wrapResult(getCastWrappedObject().getInputMapping(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Mapping)wrapResult(getCastWrappedObject().getInputMapping(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setInputMapping(Mapping newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Same unwrapArg and cast as setLane, applied to the input mapping.
          getCastWrappedObject().setInputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setInputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Mapping getOutputMapping()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (Mapping)wrapResult(getCastWrappedObject().getOutputMapping(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Mapping)wrapResult(getCastWrappedObject().getOutputMapping(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setOutputMapping(Mapping newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setOutputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setOutputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Collection<DataConnector> getDataConnector()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Data connectors are read as a collection through the same wrap-and-cast route as the
          // other associations.
          return (Collection)wrapResult(getCastWrappedObject().getDataConnector(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getDataConnector(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Collection<BoundaryEvent> getBoundaryEvents()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Boundary events come back through wrapResult and an unchecked cast to Collection.
          return (Collection)wrapResult(getCastWrappedObject().getBoundaryEvents(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getBoundaryEvents(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Operation getOperation()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The operation reference is read like the other single-valued references and cast to
          // Operation.
          return (Operation)wrapResult(getCastWrappedObject().getOperation(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Operation)wrapResult(getCastWrappedObject().getOperation(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setOperation(Operation newValue)
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject())
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // As in the other reference setters, the value reaches the implementation only after
          // unwrapArg.
          getCastWrappedObject().setOperation(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setOperation(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public Collection<EventDefinition> getEventDefinitions()
    throws JmiException
  {
    try
    {
      if (this.synchronize)
      {
        this.synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Event definitions come back through wrapResult and an unchecked cast to Collection.
          return (Collection)wrapResult(getCastWrappedObject().getEventDefinitions(this.connection));
        }
        finally
        {
          this.synchronizationManager.releaseReadLock();
        }
      }
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getEventDefinitions(this.connection));
    }
    catch (JmiException ex)
    {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  public void setOriginalName(String originalName)
    throws JmiException
  {
    // Sized for the single argument. List order is argument order, which invoke___Operation reads
    // back with args.get(0).
    List<Object> parameterList = new ArrayList<Object>(1);
    try
    {
      // Parameter originalName
      parameterList.add(originalName);
      // Id 0 must match the OPERATION_IDS entry for setOriginalName and case 0 of
      // invoke___Operation, and the string must match the one refInvokeOperation passes for that
      // id.
      ___invokeOperation(this.connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      // A RefException from the operation call is rethrown wrapped in a new JmiException, matching
      // the throws clause.
      throw new JmiException(ex);
    }
  }

  public void setOriginalDocumentation(String originalDocumentation)
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(1);
    try
    {
      // Parameter originalDocumentation
      parameterList.add(originalDocumentation);
      // Id 1 pairs with case 1 of invoke___Operation, which rebuilds the documentation text.
      ___invokeOperation(this.connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public void setOriginalNameGenerated(boolean generated)
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(1);
    try
    {
      // Parameter generated
      parameterList.add(generated);
      // The boolean is autoboxed to Boolean here, and invoke___Operation casts it back in case 2.
      ___invokeOperation(this.connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public String getOriginalName()
    throws JmiException
  {
    // Getter operations send an empty list, and the result is cast to String, so a null result
    // comes back to the caller as null.
    List<Object> parameterList = new ArrayList<Object>(0);
    try
    {
      return (String)___invokeOperation(this.connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public String getOriginalDocumentation()
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(0);
    try
    {
      return (String)___invokeOperation(this.connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets)
    throws JmiException
  {
    // Holds two entries in the order sources, then targets, matching args.get(0) and args.get(1)
    // in case 5.
    List<Object> parameterList = new ArrayList<Object>(2);
    try
    {
      // Parameter sources
      parameterList.add(sources);
      // Parameter targets
      parameterList.add(targets);
      // The result is cast to Boolean and then unboxed to the primitive return type.
      return (Boolean)___invokeOperation(this.connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public void setOriginalSubject(String originalSubject)
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(1);
    try
    {
      // Parameter originalSubject
      parameterList.add(originalSubject);
      // Id 6 pairs with case 6, which rebuilds the subject text.
      ___invokeOperation(this.connection, 6, "493672B6B25D1AA1C13011DDC6630019993D0295", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public String getOriginalSubject()
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(0);
    try
    {
      // Id 7 pairs with case 7, which reads the subject's original text.
      return (String)___invokeOperation(this.connection, 7, "493672B6B25D1AA3C13011DD8DA30019993D0295", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public void setOriginalMessageBody(String originalMessageBody)
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(1);
    try
    {
      // Parameter originalMessageBody
      parameterList.add(originalMessageBody);
      // Id 8 pairs with case 8, which rebuilds the message body text.
      ___invokeOperation(this.connection, 8, "493672B6B25D1AA5C13011DD938C0019993D0295", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  public String getOriginalMessageBody()
    throws JmiException
  {
    List<Object> parameterList = new ArrayList<Object>(0);
    try
    {
      // Id 9 pairs with case 9, which reads the message body's original text.
      return (String)___invokeOperation(this.connection, 9, "493672B6B25D1AA7C13011DD95450019993D0295", parameterList);
    }
    catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex)
    {
      throw new JmiException(ex);
    }
  }

  private void invoke__setOriginalName(CoreConnection connection, String originalName)
    throws JmiException
  {
    // Builds a replacement name text. With no current name, the container starts with only the
    // TRANSLATE flag from isNameTranslatable(); otherwise it starts from the fields of the current
    // text.
    ModelElementNameText nameText = getName();
    StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
    if(nameText == null)
    {
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
    }
    else
    {
      container.put(nameText);
    }
    // Put after the seeding step so that the new original text replaces the copied one. For
    // example, a name whose original text is "Old" with TRANSLATE true becomes a text with "New"
    // and TRANSLATE still true.
    container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
    // The text package is looked up on get___Connection(), and a new name structure is created
    // from the container.
    nameText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
    // The new structure is stored through setName, which takes the write monitor in synchronized
    // mode.
    setName(nameText);
  }

  private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation)
    throws JmiException
  {
    // Same rebuild as invoke__setOriginalName, but the translate seed for a missing text comes
    // from isDocumentationTranslatable().
    ModelElementDocumentationText documentationText = getDocumentation();
    StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
    if(documentationText == null)
    {
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
    }
    else
    {
      container.put(documentationText);
    }
    container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
    // The rebuilt documentation text replaces the old one through setDocumentation.
    documentationText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
    setDocumentation(documentationText);
  }

  private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated)
    throws JmiException
  {
    // Acts only when the name is translatable; otherwise the call leaves the model unchanged.
    if(isNameTranslatable())
    {
      ModelElementNameText nameText = getName();
      StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
      // With no current name, the new text carries only the TRANSLATE flag and no original text.
      if(nameText != null)
      {
        container.put(nameText);
      }
      // TRANSLATE is stored as the inverse of generated: generated true stores false, and
      // generated false stores true.
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), (!generated));
      nameText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
      setName(nameText);
    }
  }

  private String invoke__getOriginalName(CoreConnection connection)
    throws JmiException
  {
    // A missing name yields null instead of an exception. getName is called twice, and each call
    // may take the read lock on its own.
    if(getName() != null)
    {
      return getName().getOriginalText();
    }
    return null;
  }

  private String invoke__getOriginalDocumentation(CoreConnection connection)
    throws JmiException
  {
    // Returns null when no documentation text exists; otherwise returns its original text.
    if(getDocumentation() != null)
    {
      return getDocumentation().getOriginalText();
    }
    return null;
  }

  private boolean invoke__isInputDataInitialized(CoreConnection connection, Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets)
    throws JmiException
  {
	// Null sources count as initialized and return true before targets are checked. Non-null
	// sources with null targets return false, even when sources is empty.
	if(sources == null){
		return true;
	}
	if(targets == null){
		return false;
	}
	// Every source must be contained in targets. For example, sources {a, b} with targets {a, c}
	// returns false at b, and empty sources return true. Duplicates in sources are only checked
	// for membership.
	Object[] sourceArray = sources.toArray();
	for (Object src : sourceArray) {
		if(!targets.contains(src)){
			return false;
		}
	}
    return true;
  }

  private void invoke__setOriginalSubject(CoreConnection connection, String originalSubject)
    throws JmiException
  {
    // Unlike name and documentation, a missing subject text is not seeded with a TRANSLATE flag;
    // the container then holds only the original text.
    NotificationSubjectText subjectText = getSubject();
    StructureFieldContainer<NotificationSubjectText> container = new StructureFieldContainer<NotificationSubjectText>();
    if(subjectText != null)
    {
      container.put(subjectText);
    }
    // Put after any copied fields, so the new original text replaces the previous one.
    container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalSubject);
    // The subject structure is created through the text package found on get___Connection(), then
    // stored through setSubject.
    subjectText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createNotificationSubjectText(container);
    setSubject(subjectText);
  }

  private String invoke__getOriginalSubject(CoreConnection connection)
    throws JmiException
  {
    // A missing subject yields null; otherwise the original text of the current subject is
    // returned.
    if(getSubject() != null)
    {
      return getSubject().getOriginalText();
    }
    return null;
  }

  private void invoke__setOriginalMessageBody(CoreConnection connection, String originalMessageBody)
    throws JmiException
  {
    // Follows the same steps as invoke__setOriginalSubject: it copies the existing body when
    // present, overrides the original text, creates the structure and stores it through
    // setMessageBody.
    NotificationMessageBodyText messageBodyText = getMessageBody();
    StructureFieldContainer<NotificationMessageBodyText> container = new StructureFieldContainer<NotificationMessageBodyText>();
    if(messageBodyText != null)
    {
      container.put(messageBodyText);
    }
    container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalMessageBody);
    messageBodyText = ((TextPackage)get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createNotificationMessageBodyText(container);
    setMessageBody(messageBodyText);
  }

  private String invoke__getOriginalMessageBody(CoreConnection connection)
    throws JmiException
  {
    // A missing message body yields null rather than an exception.
    if(getMessageBody() != null)
    {
      return getMessageBody().getOriginalText();
    }
    return null;
  }

  public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args)
    throws com.sap.tc.moin.repository.mmi.reflect.RefException
  {
    // A null name is rejected with InvalidNameException before the map lookup.
    if (requestedOperation == null) {
      throw new InvalidNameException(requestedOperation);
    }
    // An unknown name gives a null id and is rejected with InvalidCallException.
    Integer operationId = OPERATION_IDS.get(requestedOperation);
    if(operationId == null) {
      throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }

    // Each case passes the same identifier string that the matching public method uses for that
    // id. The default case is reached only if OPERATION_IDS gains an id that has no case here.
    switch ((Integer)operationId) {
      case 0: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
      case 1: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
      case 2: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
      case 3: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
      case 4: return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
      case 5: return ___invokeOperation(connection, operationId, "4755666694D37942A27611DC9B30001321007C85", args);
      case 6: return ___invokeOperation(connection, operationId, "493672B6B25D1AA1C13011DDC6630019993D0295", args);
      case 7: return ___invokeOperation(connection, operationId, "493672B6B25D1AA3C13011DD8DA30019993D0295", args);
      case 8: return ___invokeOperation(connection, operationId, "493672B6B25D1AA5C13011DD938C0019993D0295", args);
      case 9: return ___invokeOperation(connection, operationId, "493672B6B25D1AA7C13011DD95450019993D0295", args);
      default: throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }
  }

  /**
   * Dispatches an id to its private body. Setter ids return null, and getter ids return the body's
   * value. Each case with an argument needs at least that many list entries of the expected type;
   * otherwise args.get or the cast fails. In case 2, a null Boolean fails when it is unboxed.
   */
  public Object invoke___Operation(CoreConnection  connection, int operationId, List<? extends Object> args)
  throws com.sap.tc.moin.repository.mmi.reflect.RefException {
    switch((int) operationId) {
      case 0: invoke__setOriginalName(connection, (String) args.get(0)); return null;
      case 1: invoke__setOriginalDocumentation(connection, (String) args.get(0)); return null;
      case 2: invoke__setOriginalNameGenerated(connection, (Boolean) args.get(0)); return null;
      case 3: return invoke__getOriginalName(connection);
      case 4: return invoke__getOriginalDocumentation(connection);
      // The collection casts are unchecked, so the element types are not verified here.
      case 5: return invoke__isInputDataInitialized(connection, (Collection<? extends XsdFeature>) args.get(0), (Collection<? extends XsdFeature>) args.get(1));
      case 6: invoke__setOriginalSubject(connection, (String) args.get(0)); return null;
      case 7: return invoke__getOriginalSubject(connection);
      case 8: invoke__setOriginalMessageBody(connection, (String) args.get(0)); return null;
      case 9: return invoke__getOriginalMessageBody(connection);
      // Ids outside 0 to 9 are rejected with InvalidCallException, which reports the numeric id.
      default: throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
    }
  }

  public Class<NotificationActivity> get___JmiInterface()
  {
    // Reports the generated interface that this wrapper exposes.
    return NotificationActivity.class;
  }

  protected String metaObjectToString()
  {
    // Returns a two-line description: the Java interface name on the first line and the model type
    // name on the second.
    return "com.sap.glx.ide.model.galaxy.processsupplements.NotificationActivity (Java Type)\n" +
    "Galaxy.ProcessSupplements.NotificationActivity (MOF Type)";
  }
}
