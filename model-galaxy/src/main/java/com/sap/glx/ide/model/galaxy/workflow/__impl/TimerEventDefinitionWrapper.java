/*
 * Exposes one timer event definition of a workflow model as a thread-aware handle that forwards
 * every attribute and association access to a wrapped TimerEventDefinitionImpl. Plain reads and
 * writes run under the inherited synchronization manager when the synchronize flag is set: reads
 * take its read lock, writes lock its prohibit-write object, and each checks that the connection
 * is alive and attaches it before delegating. Derived operations such as setOriginalName or
 * getPayload take a second path. The public method packs its arguments into a list and calls
 * ___invokeOperation with a numeric id, which comes back through invoke___Operation to a private
 * invoke__ method built on the plain accessors. The ids in OPERATION_IDS, the public operation
 * methods and both switch statements must agree.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEvent;
import com.sap.glx.ide.model.galaxy.workflow.TimerEventDefinition;
import com.sap.tc.esmp.mm.wsdl2.DirectionEnum;
import com.sap.tc.esmp.mm.wsdl2.Fault;
import com.sap.tc.esmp.mm.wsdl2.MessageReference;
import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type parameter ties the inherited getWrappedObject to TimerEventDefinitionImpl, and every
 * cast below relies on that.
 */
@SuppressWarnings({"all"})
public class TimerEventDefinitionWrapper extends RefObjectWrapperImpl<TimerEventDefinitionImpl> implements TimerEventDefinition, Partitionable {

  // Maps each reflective operation name to the numeric id used by refInvokeOperation;
  // refInvokeOperation rejects any name not listed here with InvalidCallException.
  private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

  static {
    // Ids 0 to 5 mirror the case labels in refInvokeOperation and invoke___Operation, and also the
    // ids the public operation methods pass; adding an operation means updating all four places
    // together.
    OPERATION_IDS.put("setOriginalName", Integer.valueOf(0));
    OPERATION_IDS.put("setOriginalDocumentation", Integer.valueOf(1));
    OPERATION_IDS.put("setOriginalNameGenerated", Integer.valueOf(2));
    OPERATION_IDS.put("getOriginalName", Integer.valueOf(3));
    OPERATION_IDS.put("getOriginalDocumentation", Integer.valueOf(4));
    OPERATION_IDS.put("getPayload", Integer.valueOf(5));
  }

  // The superclass keeps the synchronize flag, and each accessor reads it to decide whether locks
  // are taken; pass false only when the caller serializes access itself.
  public TimerEventDefinitionWrapper(CoreConnection conn, TimerEventDefinitionImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  // Casts the object held by the superclass; getName and the other accessors use it on the slow
  // path after the connection checks.
  private TimerEventDefinitionImpl getCastWrappedObject() {
    return (TimerEventDefinitionImpl)getWrappedObject();
  }

  // Used on the fast path, where the object comes already resolved from mriReference instead of
  // from getWrappedObject.
  private TimerEventDefinitionImpl getCastWrappedObject(CorePartitionable resolved) {
    return (TimerEventDefinitionImpl)resolved;
  }

  // Gives callers the underlying implementation object, bypassing the locking and connection
  // checks the accessors apply.
  public TimerEventDefinitionImpl unwrap() {
    return (TimerEventDefinitionImpl)getWrappedObject();
  }

  // Returns the name text. When mriReference already holds a resolved object, the value is read
  // from it directly with no lock and no connection check; otherwise the read takes the locked or
  // unlocked path chosen by synchronize.
  public ModelElementNameText getName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    // getIfResolved yields null when the reference is not resolved, which sends control to the
    // checked path below.
    CorePartitionable resolved_ = mriReference.getIfResolved();
    if( resolved_ != null ) {
      return getCastWrappedObject(resolved_).getName();
    }
    try {
      // With synchronize set, the read lock is held for the checks and the read, and the finally
      // block releases it even when the read throws.
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          // The liveness check comes before attaching, so a closed connection fails here rather
          // than being attached to the wrapped object.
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      // The exception is passed to wrapJmiExceptionArgs and then rethrown as the same instance, so
      // callers still see the original type.
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Writes go through the wrapped object with the wrapper's connection. Unlike the getters there
  // is no resolved fast path, so every write runs the connection checks.
  public void setName( ModelElementNameText newValue ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        // Writers synchronize on the prohibit-write object instead of taking the read lock, so
        // writes through wrappers sharing this manager are serialized with one another.
        synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same read pattern as getName: a fast path on a resolved reference, otherwise the locked or
  // unlocked checked read.
  public ModelElementDocumentationText getDocumentation() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    CorePartitionable resolved_ = mriReference.getIfResolved();
    if( resolved_ != null ) {
      return getCastWrappedObject(resolved_).getDocumentation();
    }
    try {
      if( synchronize ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same write pattern as setName; invoke__setOriginalDocumentation ends in this call after
  // building a fresh documentation text.
  public void setDocumentation( ModelElementDocumentationText newValue ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // invoke__setOriginalName reads this to seed the TRANSLATE field of the name text, and
  // invoke__setOriginalNameGenerated reads it to decide whether to act at all.
  public boolean isNameTranslatable() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    CorePartitionable resolved_ = mriReference.getIfResolved();
    if( resolved_ != null ) {
      return getCastWrappedObject(resolved_).isNameTranslatable();
    }
    try {
      if( synchronize ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same write pattern as setName; the flag it stores is what isNameTranslatable returns through
  // the wrapped object.
  public void setNameTranslatable( boolean newValue ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // invoke__setOriginalDocumentation uses this value to seed TRANSLATE when no documentation text
  // exists yet.
  public boolean isDocumentationTranslatable() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    CorePartitionable resolved_ = mriReference.getIfResolved();
    if( resolved_ != null ) {
      return getCastWrappedObject(resolved_).isDocumentationTranslatable();
    }
    try {
      if( synchronize ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same write pattern as setName, applied to the documentation translatable flag.
  public void setDocumentationTranslatable( boolean newValue ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // There is no resolved fast path here: the list is always fetched through the connection and
  // passed through wrapResult before being returned.
  public List<Property> getProperties() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // wrapResult processes the raw result before it reaches the caller; the cast only
          // restores the static type.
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
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same read pattern as getName, for the inactive flag.
  public boolean isInactive() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    CorePartitionable resolved_ = mriReference.getIfResolved();
    if( resolved_ != null ) {
      return getCastWrappedObject(resolved_).isInactive();
    }
    try {
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().isInactive();
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().isInactive();
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same write pattern as setName, for the inactive flag.
  public void setInactive( boolean newValue ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setInactive(connection, newValue);
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setInactive(connection, newValue);
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // This association read, like getProperties, always goes through the connection and wrapResult
  // and never takes the resolved fast path.
  public java.util.Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (java.util.Collection<AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (java.util.Collection<AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // invoke__getPayload also returns this value as its fallback when it finds no more specific
  // element.
  public XsdElementDeclaration getParameter() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (XsdElementDeclaration)wrapResult(getCastWrappedObject().getParameter(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (XsdElementDeclaration)wrapResult(getCastWrappedObject().getParameter(connection));
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // The argument may be a wrapper, so unwrapArg converts it before it is handed to the
  // implementation, which is typed on RefBaseObject.
  public void setParameter( XsdElementDeclaration newValue ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Under synchronize, the unwrap and the write both happen inside the prohibit-write
          // block.
          getCastWrappedObject().setParameter(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setParameter(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Association read through the connection and wrapResult, as in
  // getAnnotationConnectorsOfModelElement.
  public java.util.Collection<ThrowEvent> getThrowEvents() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (java.util.Collection<ThrowEvent>)wrapResult(getCastWrappedObject().getThrowEvents(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (java.util.Collection<ThrowEvent>)wrapResult(getCastWrappedObject().getThrowEvents(connection));
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Same association read pattern, for catch events.
  public java.util.Collection<CatchEvent> getCatchEvents() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if( synchronize ) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (java.util.Collection<CatchEvent>)wrapResult(getCastWrappedObject().getCatchEvents(connection));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (java.util.Collection<CatchEvent>)wrapResult(getCastWrappedObject().getCatchEvents(connection));
      }
    }
    catch( com.sap.tc.moin.repository.mmi.reflect.JmiException exception ) {
      wrapJmiExceptionArgs(exception);
      throw exception;
    }
  }

  // Does not touch the name directly: the argument is packed into a one-element list and
  // dispatched as operation 0, which invoke___Operation routes to invoke__setOriginalName.
  public void setOriginalName( String originalName ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    List<Object> parameterList_ = new ArrayList<Object>(1);
    try {
      parameterList_.add(originalName);
      // The hex string is passed alongside the numeric id for this operation and must be identical
      // to the one used in case 0 of refInvokeOperation.
      ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList_);
    }
    catch( RefException ex ) {
      // A checked RefException from dispatch is rethrown as JmiException, the only exception type
      // this method declares.
      throw new JmiException( ex );
    }
  }

  // Dispatched as operation 1 to invoke__setOriginalDocumentation, with the same list and
  // exception handling as setOriginalName.
  public void setOriginalDocumentation( String originalDocumentation ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    List<Object> parameterList_ = new ArrayList<Object>(1);
    try {
      parameterList_.add(originalDocumentation);
      ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList_);
    }
    catch( RefException ex ) {
      throw new JmiException( ex );
    }
  }

  // Dispatched as operation 2 to invoke__setOriginalNameGenerated.
  public void setOriginalNameGenerated( boolean generated ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    List<Object> parameterList_ = new ArrayList<Object>(1);
    try {
      // The boolean is autoboxed into the list and cast back to Boolean in invoke___Operation.
      parameterList_.add(generated);
      ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList_);
    }
    catch( RefException ex ) {
      throw new JmiException( ex );
    }
  }

  // Dispatched as operation 3 with an empty argument list; the result is cast to String, and null
  // comes back when there is no name text.
  public String getOriginalName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    List<Object> parameterList_ = new ArrayList<Object>(0);
    try {
      return (String)___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList_);
    }
    catch( RefException ex ) {
      throw new JmiException( ex );
    }
  }

  // Operation 4; null is returned when no documentation text is set.
  public String getOriginalDocumentation() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    List<Object> parameterList_ = new ArrayList<Object>(0);
    try {
      return (String)___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList_);
    }
    catch( RefException ex ) {
      throw new JmiException( ex );
    }
  }

  // Operation 5; the direction is passed through unchanged and is only compared in the message
  // branch of invoke__getPayload, so other branches ignore it.
  public XsdElementDeclaration getPayload( DirectionEnum direction ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    List<Object> parameterList_ = new ArrayList<Object>(1);
    try {
      parameterList_.add(direction);
      return (XsdElementDeclaration)___invokeOperation(connection, 5, "4843CA872EBA6642308E11DDCAAB001321CBD1B1", parameterList_);
    }
    catch( RefException ex ) {
      throw new JmiException( ex );
    }
  }

  // Builds a replacement name text rather than editing the current one. Fields are copied from the
  // existing text, ORIGINAL_TEXT is set to originalName, and a new ModelElementNameText is created
  // and stored with setName. Its getName, isNameTranslatable and setName calls each take their own
  // lock when synchronize is set, so the sequence as a whole is not held under one lock.
  private void invoke__setOriginalName( CoreConnection connection, String originalName ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    ModelElementNameText nameText = getName();
    StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
    // With no current text there is nothing to copy, so TRANSLATE is seeded from
    // isNameTranslatable; otherwise the whole existing text, TRANSLATE included, is copied.
    if(nameText == null)
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
    else
      container.put(nameText);
    // This put comes after the copy, so the original text placed in the container is the new one
    // even when an old text existed.
    container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
    // The text package is looked up on the connection to create the structure value from the
    // container.
    nameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage)get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
    setName(nameText);
  }

  // Uses the same replace-not-edit scheme as invoke__setOriginalName, applied to the documentation
  // text and finished with setDocumentation.
  private void invoke__setOriginalDocumentation( CoreConnection connection, String originalDocumentation ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    ModelElementDocumentationText documentationText = getDocumentation();
    StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
    // With no documentation text yet, TRANSLATE comes from isDocumentationTranslatable; otherwise
    // the existing text is copied.
    if(documentationText == null)
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
    else
      container.put(documentationText);
    container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
    documentationText = ((com.sap.glx.ide.model.galaxy.text.TextPackage)get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
    setDocumentation(documentationText);
  }

  // Rewrites the name text only when isNameTranslatable is true; otherwise the call does nothing.
  private void invoke__setOriginalNameGenerated( CoreConnection connection, boolean generated ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    if(isNameTranslatable()) {
      ModelElementNameText nameText = getName();
      StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
      if(nameText != null)
        container.put(nameText);
      // TRANSLATE becomes the negation of generated: generated true stores TRANSLATE false, and
      // generated false stores TRANSLATE true, while all other copied fields are kept. When no
      // name text exists, TRANSLATE is the only field set before the new text is created.
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
      nameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage)get___Connection().getPackage( com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
      setName(nameText);
    }
  }

  // Reads the name twice, once for the null test and once for the value, and each read takes its
  // own lock when synchronize is set.
  private String invoke__getOriginalName( CoreConnection connection ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    if(getName() != null)
      return getName().getOriginalText();
    return null;
  }

  // Same two-read scheme as invoke__getOriginalName, for documentation.
  private String invoke__getOriginalDocumentation( CoreConnection connection ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    if(getDocumentation() != null)
      return getDocumentation().getOriginalText();
    return null;
  }

  // Chooses the payload element by the runtime type of this object. A message event definition
  // looks the element up on its operation, and an error event definition looks it up on its fault.
  // Every other case, including the fallbacks of those two, returns getParameter.
  private XsdElementDeclaration invoke__getPayload( CoreConnection connection, DirectionEnum direction ) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    if(this instanceof MessageEventDefinition)
    {
    	MessageEventDefinition med = ((MessageEventDefinition) this);
    	// A null operation skips the search and falls through to getParameter.
    	Operation operation = med.getOperation();
    	
    	if(operation != null)
    	{
        	Collection<MessageReference> messages = operation.getMessages();
        	
        	// Returns the element of the first message whose direction equals the requested one.
        	// For example, with one input and one output message, asking for the output direction
        	// returns the output message's element; if none matches, getParameter is used.
        	for (MessageReference mr : messages) 
        	{
    			// equals is called on the message's direction, so a null direction argument does
    			// not fail here; it simply matches nothing.
    			if(mr.getDirection().equals(direction))
    				return mr.getElement();
    		}
    	}
        		
    	return this.getParameter();	
    }
    else if(this instanceof ErrorEventDefinition)
    {
    	ErrorEventDefinition eed =((ErrorEventDefinition)this);
    	// A fault's element takes precedence over the parameter; with no fault, the parameter is
    	// returned.
    	Fault fault = eed.getWsdlFault();
    	
    	if(fault != null)
    		return fault.getElement();
    	
    	return this.getParameter();
    }
	// Default for any object that is neither a message nor an error event definition.
	return this.getParameter();	
  }

  // Reflective entry point: looks up the operation name's id in OPERATION_IDS and forwards args
  // unchanged to ___invokeOperation with that id and its matching hex string.
  public Object refInvokeOperation( CoreConnection connection, String requestedOperation, List<? extends Object> args ) throws RefException {
    // A null name is rejected with InvalidNameException before the map lookup.
    if( requestedOperation == null ) {
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException( requestedOperation );
    }
    // An unknown name gives null here and is rejected with InvalidCallException.
    Integer operationId_ = OPERATION_IDS.get(requestedOperation);
    if( operationId_ == null ) {
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }
    switch( operationId_ ) {
      case 0:
      {
        return ___invokeOperation(connection, operationId_, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
      }
      case 1:
      {
        return ___invokeOperation(connection, operationId_, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
      }
      case 2:
      {
        return ___invokeOperation(connection, operationId_, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
      }
      case 3:
      {
        return ___invokeOperation(connection, operationId_, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
      }
      case 4:
      {
        return ___invokeOperation(connection, operationId_, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
      }
      case 5:
      {
        return ___invokeOperation(connection, operationId_, "4843CA872EBA6642308E11DDCAAB001321CBD1B1", args);
      }
      // Unreachable while OPERATION_IDS holds only ids 0 to 5, but it keeps the switch total if a
      // map entry is added without a matching case.
      default: {
        throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
      }
    }
  }

  // Callback from ___invokeOperation: runs the private implementation for each id, casting
  // elements of args to the expected types, and the setters return null. An args list shorter than
  // the operation needs makes get(0) throw IndexOutOfBoundsException, and a wrongly typed element
  // causes a ClassCastException.
  public Object invoke___Operation( CoreConnection connection, int operationId, List<? extends Object> args ) throws RefException {
    switch( operationId ) {
      case 0:
      {
        invoke__setOriginalName(connection, (String)args.get(0));
        return null;
      }
      case 1:
      {
        invoke__setOriginalDocumentation(connection, (String)args.get(0));
        return null;
      }
      case 2:
      {
        // A null element would fail with NullPointerException when unboxed to the boolean
        // parameter.
        invoke__setOriginalNameGenerated(connection, (Boolean)args.get(0));
        return null;
      }
      case 3:
      {
        return invoke__getOriginalName(connection);
      }
      case 4:
      {
        return invoke__getOriginalDocumentation(connection);
      }
      case 5:
      {
        // The first argument, cast to DirectionEnum, is the requested message direction.
        return invoke__getPayload(connection, (DirectionEnum)args.get(0));
      }
      default: {
        // Ids outside 0 to 5 are rejected with InvalidCallException, which carries the numeric id.
        throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
      }
    }
  }

  // Returns the interface this wrapper implements, TimerEventDefinition.
  public Class<TimerEventDefinition> get___JmiInterface() {
    return (Class<TimerEventDefinition>)TimerEventDefinition.class;
  }

  // Two-line description naming the Java interface and the MOF type.
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.workflow.TimerEventDefinition (Java Type)\n"
  
      +"Galaxy.Workflow.TimerEventDefinition (MOF Type)"
    ;
  }

}
