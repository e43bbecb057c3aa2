/*
 * Wraps a FunctionInterfaceImpl so that every call through the FunctionInterface JMI interface is
 * checked against the connection and, when the synchronize flag is set, guarded by the
 * synchronization manager. Plain attribute getters first try the object already resolved through
 * mriReference and read it directly; otherwise they take the read lock, check and attach the
 * connection, and delegate. Setters hold the prohibit-write monitor instead, pass the connection
 * to the implementation and unwrap wrapper arguments, while getters of referenced elements wrap
 * what comes back. The original-name and original-documentation operations have no field of their
 * own: they are dispatched by numeric id and built on getName/setName and
 * getDocumentation/setDocumentation by rebuilding the text structure. In the attribute delegates,
 * a JmiException has its arguments wrapped and is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Function;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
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

/**
 * <p>
 * This class implements the <code>FunctionInterface</code> interface and acts wrapper to the real implementation (<code>FunctionInterfaceImpl</code>). The idea of the wrapper
 * is to support the re-mapping of interface elements to the JMI interface.
 * </p>
 * Remapping was applied for these elements:
 * <ul>
 * <li><i>ModelElement.originalName</i> was remapped to methods <code>ModelElement.getOriginalName</code> and <code>ModelElement.setOriginalName()</code>
 * <li><i>ModelElement.originalDocumentation</i> was remapped to methods <code>ModelElement.getOriginalDocumentation</code> and
 * <code>ModelElement.setOriginalDocumentation()</code>
 * <li><i>ModelElement.originalNameGenerated</i> was remapped to method <code>ModelElement.setOriginalNameGenerated()</code>
 * </ul>
 */
public class FunctionInterfaceWrapper extends RefObjectWrapperImpl<FunctionInterfaceImpl> implements FunctionInterface, Partitionable {

  /** Holds the operations exposed by this class. */
  private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

  static {
    // Operation names map to the ids used as case labels in both refInvokeOperation and
    // invoke___Operation, and as the literal ids in the public operation methods. A new operation
    // needs a matching entry in all of these places, or it fails with InvalidCallException.
    OPERATION_IDS.put("setOriginalName", 0);
    OPERATION_IDS.put("setOriginalDocumentation", 1);
    OPERATION_IDS.put("setOriginalNameGenerated", 2);
    OPERATION_IDS.put("getOriginalName", 3);
    OPERATION_IDS.put("getOriginalDocumentation", 4);
  }

  /**
   * Constructs a new {@link FunctionInterfaceWrapper}.
   *
   * @param conn
   *          The {@link CoreConnection} to use.
   * @param baseObject
   *          The {@link RefObject} this instance shall wrap.
   */
  public FunctionInterfaceWrapper(CoreConnection conn, FunctionInterfaceImpl baseObject, boolean synchronize) {
    // The synchronize flag given here picks, in every delegate below, between the locked path and
    // the unlocked path.
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts whatever the base class currently wraps; the slow path of each getter and every setter
   * reach the implementation through this.
   */
  private FunctionInterfaceImpl getCastWrappedObject() {
    return (FunctionInterfaceImpl) getWrappedObject();
  }

  /**
   * Used only on the fast path, where the reference is already resolved and the base class's
   * wrapped-object lookup is skipped.
   */
  private FunctionInterfaceImpl getCastWrappedObject(CorePartitionable resolved) {
    return (FunctionInterfaceImpl) resolved;
  }

  /** {@inheritDoc} */
  @Override
  public FunctionInterfaceImpl unwrap() {
    // Gives callers direct access to the implementation, bypassing the locking and the connection
    // checks that the delegates apply.
    return (FunctionInterfaceImpl) getWrappedObject();
  }

  /** {@inheritDoc} */
  @Override
  public ModelElementNameText getName() throws JmiException {
    // Fast path: if the reference is already resolved, the value is read straight from that
    // object, with no lock, no connection-alive check and no attach.
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getName();
    }
    try {

      // In synchronized mode the read lock is taken before the connection checks and released in
      // finally, so an exception from the checks or from the delegate cannot leave it held.
      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          // The connection is checked for liveness before it is attached, so a closed connection
          // fails here instead of being attached.
          assertConnectionAlive();
          attachConnectionIfRequired();
          final ModelElementNameText tmpResultType = (ModelElementNameText) getCastWrappedObject().getName();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final ModelElementNameText tmpResultType = (ModelElementNameText) getCastWrappedObject().getName();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      // The exception's arguments are rewritten in place and the same instance is rethrown, so
      // callers see the original exception type and stack.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setName(ModelElementNameText newValue) throws JmiException {
    try {

      if (synchronize) {
        // Writes synchronize on the prohibit-write object rather than the read lock, and setters
        // have no fast path, so each write goes through the connection checks.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Unlike the plain getters, the implementation's setters take the connection as their
          // first argument.
          getCastWrappedObject().setName(connection, (ModelElementNameText) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setName(connection, (ModelElementNameText) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public ModelElementDocumentationText getDocumentation() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      // Same resolved-reference fast path as getName; the locked path below runs only while the
      // reference is unresolved.
      return getCastWrappedObject(resolved).getDocumentation();
    }
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          final ModelElementDocumentationText tmpResultType = (ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final ModelElementDocumentationText tmpResultType = (ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The documentation text is handed over as is; only the reference setters further down
          // unwrap their argument.
          getCastWrappedObject().setDocumentation(connection, (ModelElementDocumentationText) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setDocumentation(connection, (ModelElementDocumentationText) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isNameTranslatable() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      // The boolean returned here also decides, in invoke__setOriginalNameGenerated, whether the
      // name text is rebuilt at all.
      return getCastWrappedObject(resolved).isNameTranslatable();
    }
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          final boolean tmpResultType = (boolean) getCastWrappedObject().isNameTranslatable();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final boolean tmpResultType = (boolean) getCastWrappedObject().isNameTranslatable();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setNameTranslatable(boolean newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The boolean is passed straight through; the cast to boolean changes nothing.
          getCastWrappedObject().setNameTranslatable(connection, (boolean) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setNameTranslatable(connection, (boolean) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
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
          final boolean tmpResultType = (boolean) getCastWrappedObject().isDocumentationTranslatable();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final boolean tmpResultType = (boolean) getCastWrappedObject().isDocumentationTranslatable();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setDocumentationTranslatable(boolean newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setDocumentationTranslatable(connection, (boolean) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setDocumentationTranslatable(connection, (boolean) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public List<Property> getProperties() throws JmiException {
    // Unlike the plain attribute getters, this one has no fast path, because the implementation
    // needs the connection to produce the list.
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          final List<Property> tmpResultType = (List<Property>) getCastWrappedObject().getProperties(connection);
          // The list from the implementation goes through wrapResult before it is returned, so
          // callers receive the wrapped form of its contents rather than the raw implementation
          // objects.
          return (List<Property>) wrapResult(tmpResultType);
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final List<Property> tmpResultType = (List<Property>) getCastWrappedObject().getProperties(connection);
        return (List<Property>) wrapResult(tmpResultType);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public String getNamespace() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      // Resolved-reference fast path, as for the other plain attributes.
      return getCastWrappedObject(resolved).getNamespace();
    }
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          final String tmpResultType = (String) getCastWrappedObject().getNamespace();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final String tmpResultType = (String) getCastWrappedObject().getNamespace();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setNamespace(String newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The string is stored through the implementation with the current connection; null is
          // passed on as is.
          getCastWrappedObject().setNamespace(connection, (String) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setNamespace(connection, (String) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public String getSymbol() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      // Resolved-reference fast path, as for the other plain attributes.
      return getCastWrappedObject(resolved).getSymbol();
    }
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          final String tmpResultType = (String) getCastWrappedObject().getSymbol();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final String tmpResultType = (String) getCastWrappedObject().getSymbol();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setSymbol(String newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          getCastWrappedObject().setSymbol(connection, (String) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setSymbol(connection, (String) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isInfix() throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      // Resolved-reference fast path, as for the other plain attributes.
      return getCastWrappedObject(resolved).isInfix();
    }
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          final boolean tmpResultType = (boolean) getCastWrappedObject().isInfix();
          return tmpResultType;
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final boolean tmpResultType = (boolean) getCastWrappedObject().isInfix();
        return tmpResultType;
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setInfix(boolean newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Write path for the infix flag, under the same prohibit-write monitor as the other
          // setters.
          getCastWrappedObject().setInfix(connection, (boolean) newValue);
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setInfix(connection, (boolean) newValue);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Connector lookup needs the connection, so no fast path; the collection is wrapped
          // before it is returned.
          final Collection<AnnotationConnector> tmpResultType = (Collection<AnnotationConnector>) getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection);
          return (Collection<AnnotationConnector>) wrapResult(tmpResultType);
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final Collection<AnnotationConnector> tmpResultType = (Collection<AnnotationConnector>) getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection);
        return (Collection<AnnotationConnector>) wrapResult(tmpResultType);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public XsdFeature getFormalParameter() throws JmiException {
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The referenced XsdFeature comes back from the implementation and is passed through
          // wrapResult, so the caller never holds the implementation object of the referenced
          // element.
          final XsdFeature tmpResultType = (XsdFeature) getCastWrappedObject().getFormalParameter(connection);
          return (XsdFeature) wrapResult(tmpResultType);
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final XsdFeature tmpResultType = (XsdFeature) getCastWrappedObject().getFormalParameter(connection);
        return (XsdFeature) wrapResult(tmpResultType);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setFormalParameter(XsdFeature newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The mirror of wrapResult: a wrapper passed in is unwrapped through unwrapArg before it
          // reaches the implementation, which takes a RefBaseObject.
          getCastWrappedObject().setFormalParameter(connection, (RefBaseObject) unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setFormalParameter(connection, (RefBaseObject) unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public XsdFeature getResultType() throws JmiException {
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Same wrapping as getFormalParameter, applied to the result-type reference.
          final XsdFeature tmpResultType = (XsdFeature) getCastWrappedObject().getResultType(connection);
          return (XsdFeature) wrapResult(tmpResultType);
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final XsdFeature tmpResultType = (XsdFeature) getCastWrappedObject().getResultType(connection);
        return (XsdFeature) wrapResult(tmpResultType);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setResultType(XsdFeature newValue) throws JmiException {
    try {

      if (synchronize) {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Argument unwrapped before storing, as in setFormalParameter.
          getCastWrappedObject().setResultType(connection, (RefBaseObject) unwrapArg(newValue));
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setResultType(connection, (RefBaseObject) unwrapArg(newValue));
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public Collection<FunctionInvocation> getFunctionInvocations() throws JmiException {
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Collection wrapped before return, as for the other reference getters.
          final Collection<FunctionInvocation> tmpResultType = (Collection<FunctionInvocation>) getCastWrappedObject().getFunctionInvocations(connection);
          return (Collection<FunctionInvocation>) wrapResult(tmpResultType);
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final Collection<FunctionInvocation> tmpResultType = (Collection<FunctionInvocation>) getCastWrappedObject().getFunctionInvocations(connection);
        return (Collection<FunctionInvocation>) wrapResult(tmpResultType);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public Collection<Function> getFunctions() throws JmiException {
    try {

      if (synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Collection wrapped before return, as for the other reference getters.
          final Collection<Function> tmpResultType = (Collection<Function>) getCastWrappedObject().getFunctions(connection);
          return (Collection<Function>) wrapResult(tmpResultType);
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        final Collection<Function> tmpResultType = (Collection<Function>) getCastWrappedObject().getFunctions(connection);
        return (Collection<Function>) wrapResult(tmpResultType);
      }
    } catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setOriginalName(String originalName) throws JmiException {
    // The single argument is packed into a list and sent through ___invokeOperation with id 0,
    // which is the id that invoke___Operation maps to invoke__setOriginalName. The string passed
    // is the same one refInvokeOperation uses for this id. A RefException from that call reaches
    // the caller wrapped in a JmiException.
    List<Object> parameterList = new ArrayList<Object>(1);
    try {
      parameterList.add(originalName);
      this.___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
    } catch (RefException ex) {
      throw new JmiException(ex);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
    List<Object> parameterList = new ArrayList<Object>(1);
    try {
      parameterList.add(originalDocumentation);
      // Id 1 selects invoke__setOriginalDocumentation in invoke___Operation's switch.
      this.___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
    } catch (RefException ex) {
      throw new JmiException(ex);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setOriginalNameGenerated(boolean generated) throws JmiException {
    List<Object> parameterList = new ArrayList<Object>(1);
    try {
      // The boolean is autoboxed into the list and cast back to Boolean in case 2 of
      // invoke___Operation.
      parameterList.add(generated);
      this.___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
    } catch (RefException ex) {
      throw new JmiException(ex);
    }
  }

  /** {@inheritDoc} */
  @Override
  public String getOriginalName() throws JmiException {
    // The getters take no arguments, so the list is empty. The result of ___invokeOperation is
    // cast to String, which matches what invoke__getOriginalName returns.
    List<Object> parameterList = new ArrayList<Object>(0);
    try {
      return (String) this.___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
    } catch (RefException ex) {
      throw new JmiException(ex);
    }
  }

  /** {@inheritDoc} */
  @Override
  public String getOriginalDocumentation() throws JmiException {
    List<Object> parameterList = new ArrayList<Object>(0);
    try {
      // Id 4 selects invoke__getOriginalDocumentation, which returns null when there is no
      // documentation text.
      return (String) this.___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
    } catch (RefException ex) {
      throw new JmiException(ex);
    }
  }

  private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
    // The name text is replaced as a whole rather than edited. A new structure is built from the
    // current one with only its original text changed, and setName stores it. For example, an
    // existing text with translate true and original text "A", called with "B", yields a text with
    // translate true and original text "B".
    ModelElementNameText nameText = getName();
    StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
    // With no name text yet, the translate field is seeded from isNameTranslatable; otherwise
    // every field of the current text is copied into the container.
    if (nameText == null) {
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
    } else {
      container.put(nameText);
    }
    // Put after the copy, so this is the last value given for the original-text field, whatever
    // the copied text held.
    container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
    // The new structure is created through the TextPackage of this wrapper's connection.
    nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
    setName(nameText);
  }

  /**
   * Same rebuild pattern as invoke__setOriginalName, applied to the documentation text and stored
   * with setDocumentation. When no text exists, the translate field comes from
   * isDocumentationTranslatable.
   */
  private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
    ModelElementDocumentationText documentationText = getDocumentation();
    StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
    if (documentationText == null) {
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
    } else {
      container.put(documentationText);
    }
    // Put after the copied fields, so the given documentation string is the last value given for
    // the original text.
    container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
    documentationText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
    setDocumentation(documentationText);
  }

  private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {
    // Nothing changes unless the name is currently translatable. Otherwise the translate field of
    // the name text is rewritten to the negation of the argument, so generated true gives
    // translate false and generated false gives translate true.
    if (isNameTranslatable()) {
      ModelElementNameText nameText = getName();
      StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
      // When there is no name text, the new structure carries only the translate field set below.
      if (nameText != null) {
        container.put(nameText);
      }
      container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
      nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
      // The rebuilt text replaces the old one through setName, under the same locking and
      // connection checks as any other write.
      setName(nameText);
    }
  }

  private String invoke__getOriginalName(CoreConnection connection) throws JmiException {
    // Null when no name text is set; otherwise the original text of the current name structure.
    if (getName() != null) {
      return getName().getOriginalText();
    }
    return null;
  }

  private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
    // Null when no documentation text is set; otherwise the original text of the current
    // documentation structure.
    if (getDocumentation() != null) {
      return getDocumentation().getOriginalText();
    }
    return null;
  }

  public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
    // A null name is rejected with InvalidNameException before the map lookup, and a name missing
    // from OPERATION_IDS is rejected with InvalidCallException.
    if (requestedOperation == null) {
      throw new InvalidNameException(requestedOperation);
    }
    Integer operationId = OPERATION_IDS.get(requestedOperation);
    if (operationId == null) {
      throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }

    // Each id is passed on with the same string the matching public method uses, and args is
    // forwarded unchanged. The map holds only ids 0 to 4, so the default branch is reached only if
    // an id is added to the map without a case here.
    switch (operationId) {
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
        throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }
  }

  public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
    // Arguments are taken by position and cast without checks: for ids 0 to 2 an empty list throws
    // IndexOutOfBoundsException, and a wrong type throws ClassCastException. In case 2 a null
    // entry throws NullPointerException when it is unboxed. The setter cases return null, and the
    // getter cases return the string read from the text structure.
    switch (operationId) {
      case 0:
        invoke__setOriginalName(connection, (String) args.get(0));
        return null;
      case 1:
        invoke__setOriginalDocumentation(connection, (String) args.get(0));
        return null;
      case 2:
        invoke__setOriginalNameGenerated(connection, (Boolean) args.get(0));
        return null;
      case 3:
        return invoke__getOriginalName(connection);
      case 4:
        return invoke__getOriginalDocumentation(connection);
      default:
        // An unknown id is reported with the numeric id itself, not an operation name.
        throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
    }
  }

  @SuppressWarnings("unchecked")
  public Class<FunctionInterface> get___JmiInterface() {
    // Reports the JMI interface this wrapper implements.
    return FunctionInterface.class;
  }

  protected String metaObjectToString() {
    // The description has two lines: the Java interface name, then the MOF type name.
    return "com.sap.glx.ide.model.galaxy.rule.FunctionInterface (Java Type)" + "\n" + "Galaxy.Rule.FunctionInterface (MOF Type)";
  }
}
