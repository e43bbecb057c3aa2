/*
 * Exposes a RulesetFunction model element by forwarding each attribute and link access to the
 * wrapped RulesetFunctionImpl. Each forwarded call first checks and attaches the connection. When
 * the synchronize flag is set, reads also take the synchronization manager's read lock and writes
 * enter its prohibit-write monitor. Plain attribute readers first try the object already resolved
 * behind mriReference and skip that guarded path when it is present, while reference-valued
 * results go through wrapResult. Five model operations dealing with original name and
 * documentation text are reached by name through refInvokeOperation or directly through public
 * methods, and both hand an integer id to ___invokeOperation. invoke___Operation maps that id back
 * to a private implementation, which rebuilds the name or documentation struct with one field
 * changed and stores it through setName or setDocumentation.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.RulesetFunction;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper-Implementation for {@link com.sap.glx.ide.model.galaxy.rule.RulesetFunction}
 */
public class RulesetFunctionWrapper extends RefObjectWrapperImpl<RulesetFunctionImpl> implements RulesetFunction, Partitionable {
 
    /**
     * Maps each operation name accepted by refInvokeOperation to the integer id that
     * ___invokeOperation and invoke___Operation work with. Ids 0 to 4 must stay in step with the
     * switch cases in both of those methods and with the literal ids passed by the public
     * operation methods, so adding an operation means updating all of these places together.
     */
    private final static Map<String,Integer> OPERATION_IDS = new HashMap<String,Integer>();

    static {
        OPERATION_IDS.put("setOriginalName", 0);
        OPERATION_IDS.put("setOriginalDocumentation", 1);
        OPERATION_IDS.put("setOriginalNameGenerated", 2);
        OPERATION_IDS.put("getOriginalName", 3);
        OPERATION_IDS.put("getOriginalDocumentation", 4);
    }

    /**
     * The synchronize flag is read by every accessor to choose between the locked branch and the
     * unguarded branch. The fields connection, synchronizationManager and mriReference used below
     * are not declared here and come from the superclass.
     */
    public RulesetFunctionWrapper(CoreConnection conn, RulesetFunctionImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the currently wrapped object. Readers use it on the guarded path, after the connection
     * checks, when no resolved object was available.
     */
    private RulesetFunctionImpl getCastWrappedObject() {
        return (RulesetFunctionImpl) getWrappedObject();
    }

    /**
     * Casts an object already obtained from mriReference.getIfResolved(), so attribute readers can
     * return straight from it.
     */
    private RulesetFunctionImpl getCastWrappedObject(CorePartitionable resolved) {
        return (RulesetFunctionImpl) resolved;
    }

    /**
     * Gives callers the underlying implementation with the same unchecked cast, without any
     * connection or lock checks.
     */
    public RulesetFunctionImpl unwrap() {
        return (RulesetFunctionImpl) getWrappedObject();
    }

    /**
     * Reads the name struct in two stages. If mriReference already holds a resolved object, the
     * value comes straight from it, with no read lock and no connection checks. Otherwise the call
     * falls through to the guarded path below.
     */
    public ModelElementNameText getName() throws JmiException {
                                CorePartitionable resolved = mriReference.getIfResolved();
                                if (resolved != null) {
                                    return getCastWrappedObject(resolved).getName();
                                }

                                // The read lock, taken only when synchronize is set, is released
                                // in finally, so an exception from the connection checks or the
                                // delegate does not leave it held.
                                try {
                                            if (synchronize) {
                                                    synchronizationManager.acquireReadLock();
                                                    try {
                                                            assertConnectionAlive();
                                                            attachConnectionIfRequired();

                                                            // Reached only when the resolved reference was null.
                                                            // The connection has been checked and attached
                                                            // before the wrapped object is read.
                                                            return getCastWrappedObject().getName();
                                                    } finally {
                                                            synchronizationManager.releaseReadLock();
                                                    }
                                            } else {
                                                    // Unsynchronized branch for wrappers built with
                                                    // synchronize=false: same checks and delegation,
                                                    // with no lock.
                                                    assertConnectionAlive();
                                                    attachConnectionIfRequired();

                                                    return getCastWrappedObject().getName();
                                                    }
                                    } catch (JmiException ex) {
                                                // Enriches the exception's arguments with
                                                // wrapJmiExceptionArgs and rethrows the same
                                                // instance, so callers see the original exception
                                                // type. The resolved fast path above lies outside
                                                // this try and is not covered by it.
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Writes have no resolved fast path. They run inside a synchronized block on the
     * prohibit-write sync object instead of the read lock, and pass this wrapper's connection to
     * the implementation setter.
     */
    public void setName(ModelElementNameText newValue) throws JmiException {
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
                                } catch (JmiException ex) {
                                            wrapJmiExceptionArgs(ex);
                                            throw ex;
                                }
                    }

    /**
     * Same two-stage read as getName: the resolved object first, then the guarded path under the
     * read lock.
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
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Same write pattern as setName. invoke__setOriginalDocumentation stores its rebuilt
     * documentation struct through this method.
     */
    public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException {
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
                                } catch (JmiException ex) {
                                            wrapJmiExceptionArgs(ex);
                                            throw ex;
                                }
                    }

    /**
     * invoke__setOriginalNameGenerated reads this flag as a gate, and invoke__setOriginalName
     * reads it to seed the TRANSLATE field when no name struct exists yet. It uses the resolved
     * fast path like the other attribute readers.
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
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Writes the flag through the prohibit-write monitor. It is a separate attribute from the
     * TRANSLATE field held inside the name struct.
     */
    public void setNameTranslatable(boolean newValue) throws JmiException {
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
                                } catch (JmiException ex) {
                                            wrapJmiExceptionArgs(ex);
                                            throw ex;
                                }
                    }

    /**
     * invoke__setOriginalDocumentation reads this flag to seed TRANSLATE when no documentation
     * struct exists yet.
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
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Same guarded write pattern as the other attribute setters.
     */
    public void setDocumentationTranslatable(boolean newValue) throws JmiException {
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
                                } catch (JmiException ex) {
                                            wrapJmiExceptionArgs(ex);
                                            throw ex;
                                }
                    }

    /**
     * Reference-valued reader with no resolved fast path. The list returned by the implementation
     * passes through wrapResult before the raw cast to List.
     */
    public List<Property> getProperties() throws JmiException {
                                try {
                                            if (synchronize) {
                                                    synchronizationManager.acquireReadLock();
                                                    try {
                                                            assertConnectionAlive();
                                                            attachConnectionIfRequired();

                                                            return (java.util.List) wrapResult(getCastWrappedObject().getProperties(connection));
                                                    } finally {
                                                            synchronizationManager.releaseReadLock();
                                                    }
                                            } else {
                                                    assertConnectionAlive();
                                                    attachConnectionIfRequired();

                                                    return (java.util.List) wrapResult(getCastWrappedObject().getProperties(connection));
                                                    }
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Attribute reader with the resolved fast path, then the guarded path.
     */
    public boolean isDeprecated() throws JmiException {
                                CorePartitionable resolved = mriReference.getIfResolved();
                                if (resolved != null) {
                                    return getCastWrappedObject(resolved).isDeprecated();
                                }

                                try {
                                            if (synchronize) {
                                                    synchronizationManager.acquireReadLock();
                                                    try {
                                                            assertConnectionAlive();
                                                            attachConnectionIfRequired();

                                                            return getCastWrappedObject().isDeprecated();
                                                    } finally {
                                                            synchronizationManager.releaseReadLock();
                                                    }
                                            } else {
                                                    assertConnectionAlive();
                                                    attachConnectionIfRequired();

                                                    return getCastWrappedObject().isDeprecated();
                                                    }
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Guarded write of the flag through the prohibit-write monitor.
     */
    public void setDeprecated(boolean newValue) throws JmiException {
                                try {
                                        if (synchronize) {
                                            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                                                assertConnectionAlive();
                                                attachConnectionIfRequired();
                                        
                                                getCastWrappedObject().setDeprecated(connection, newValue);
                                            }
                                        } else {
                                                assertConnectionAlive();
                                                attachConnectionIfRequired();
                                        
                                                getCastWrappedObject().setDeprecated(connection, newValue);
                                        }
                                } catch (JmiException ex) {
                                            wrapJmiExceptionArgs(ex);
                                            throw ex;
                                }
                    }

    /**
     * Like getProperties, it always takes the guarded path and passes the implementation's
     * collection through wrapResult before the raw cast.
     */
    public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
                                try {
                                            if (synchronize) {
                                                    synchronizationManager.acquireReadLock();
                                                    try {
                                                            assertConnectionAlive();
                                                            attachConnectionIfRequired();

                                                            return (java.util.Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                                                    } finally {
                                                            synchronizationManager.releaseReadLock();
                                                    }
                                            } else {
                                                    assertConnectionAlive();
                                                    attachConnectionIfRequired();

                                                    return (java.util.Collection) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                                                    }
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * Returns the linked FunctionInterface after wrapResult. Both branches compute the same value;
     * the unsynchronized one just goes through a local variable first.
     */
    public FunctionInterface getFunctionInterface() throws JmiException {
                                try {
                                            if (synchronize) {
                                                    synchronizationManager.acquireReadLock();
                                                    try {
                                                            assertConnectionAlive();
                                                            attachConnectionIfRequired();

                                                            return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
                                                    } finally {
                                                            synchronizationManager.releaseReadLock();
                                                    }
                                            } else {
                                                    assertConnectionAlive();
                                                    attachConnectionIfRequired();

                                                    FunctionInterface cancelReasonV = (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
                                                    return cancelReasonV;
                                                    }
                                    } catch (JmiException ex) {
                                                wrapJmiExceptionArgs(ex);
                                                throw ex;
                                    }
                        }

    /**
     * The argument goes through unwrapArg and a cast to RefBaseObject before it reaches the
     * implementation setter. The cast fails with ClassCastException if unwrapArg yields anything
     * else.
     */
    public void setFunctionInterface(FunctionInterface newValue) throws JmiException {
                                try {
                                    
                                        if (synchronize) {
                                            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                                                assertConnectionAlive();
                                                attachConnectionIfRequired();
                                        
                                                getCastWrappedObject().setFunctionInterface(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
                                            }
                                        } else {
                                                assertConnectionAlive();
                                                attachConnectionIfRequired();
                                        
                                                getCastWrappedObject().setFunctionInterface(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
                                        }
                                } catch (JmiException ex) {
                                            wrapJmiExceptionArgs(ex);
                                            throw ex;
                                }
                    }

    /**
     * Public entry for operation 0. It packs the single argument into a one-element list and
     * passes it to ___invokeOperation, together with id 0 and the same key string that case 0 of
     * refInvokeOperation uses. A RefException from that call is turned into a JmiException that
     * wraps it.
     */
    public void setOriginalName(String originalName) throws JmiException {
                List<Object> parameterList = new ArrayList<Object>(1);
                try {
                     parameterList.add(originalName);
                     ___invokeOperation(this.connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
         } catch (RefException ex) {
                 throw new JmiException(ex);
         }
    }

    /**
     * Operation 1: same pattern as setOriginalName, carrying the documentation text.
     */
    public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
                List<Object> parameterList = new ArrayList<Object>(1);
                try {
                     parameterList.add(originalDocumentation);
                     ___invokeOperation(this.connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
         } catch (RefException ex) {
                 throw new JmiException(ex);
         }
    }

    /**
     * Operation 2. The boolean is autoboxed into the list, and invoke___Operation reads it back as
     * a Boolean.
     */
    public void setOriginalNameGenerated(boolean generated) throws JmiException {
                List<Object> parameterList = new ArrayList<Object>(1);
                try {
                     parameterList.add(generated);
                     ___invokeOperation(this.connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
         } catch (RefException ex) {
                 throw new JmiException(ex);
         }
    }

    /**
     * Operation 3 takes no arguments, so an empty list is passed. The result is cast to String and
     * is null when invoke__getOriginalName finds no name struct.
     */
    public String getOriginalName() throws JmiException {
                List<Object> parameterList = new ArrayList<Object>(0);
                try {
                     return (String) ___invokeOperation(this.connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
         } catch (RefException ex) {
                 throw new JmiException(ex);
         }
    }

    /**
     * Operation 4: the documentation counterpart of getOriginalName, with the same empty list and
     * String cast.
     */
    public String getOriginalDocumentation() throws JmiException {
                List<Object> parameterList = new ArrayList<Object>(0);
                try {
                     return (String) ___invokeOperation(this.connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
         } catch (RefException ex) {
                 throw new JmiException(ex);
         }
    }

    /**
     * Changes the original text of the name. If a name struct exists, all its fields are copied
     * into the container first; otherwise the container starts with TRANSLATE taken from
     * isNameTranslatable. ORIGINAL_TEXT is put after either of these. Example: with no name set
     * and isNameTranslatable() true, the container holds TRANSLATE=true and
     * ORIGINAL_TEXT=originalName.
     */
    private void invoke__setOriginalName(com.sap.tc.moin.repository.core.CoreConnection connection, String originalName) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
                                ModelElementNameText theName = this.getName();
                                com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<ModelElementNameText> theContainer = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<ModelElementNameText>();
                                if (theName == null) {
                                    theContainer.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
                                } else {
                                    theContainer.put(theName);
                                }
                                theContainer.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
                                // A new struct is built from the container by the text package's
                                // factory, which is looked up on the wrapper's own connection. The
                                // existing struct is not changed.
                                theName = ((com.sap.glx.ide.model.galaxy.text.TextPackage)this.get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(theContainer);

                                // Stored through setName, which applies its own write guard and
                                // connection checks.
                                this.setName(theName);
    }

    /**
     * Documentation counterpart of invoke__setOriginalName. It copies the existing documentation
     * struct, or seeds TRANSLATE from isDocumentationTranslatable when there is none. It then puts
     * the new original text and stores a freshly created struct with setDocumentation.
     */
    private void invoke__setOriginalDocumentation(com.sap.tc.moin.repository.core.CoreConnection connection, String originalDocumentation) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
                                ModelElementDocumentationText theDocumentation = this.getDocumentation();
                                com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<ModelElementDocumentationText> theContainer = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<ModelElementDocumentationText>();
                                if (theDocumentation == null) {
                                    theContainer.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
                                } else {
                                    theContainer.put(theDocumentation);
                                }
                                theContainer.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
                                theDocumentation = ((com.sap.glx.ide.model.galaxy.text.TextPackage)this.get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(theContainer);

                                this.setDocumentation(theDocumentation);
    }

    /**
     * Does nothing unless isNameTranslatable() is true. Otherwise it copies the existing name
     * struct, if any, and sets TRANSLATE to the negation of generated: generated=true gives
     * TRANSLATE=false, and generated=false gives TRANSLATE=true. With no name struct, the new
     * struct is built from TRANSLATE alone, without any original text.
     */
    private void invoke__setOriginalNameGenerated(com.sap.tc.moin.repository.core.CoreConnection connection, boolean generated) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
                                if (this.isNameTranslatable()) {
                                    ModelElementNameText theName = this.getName();
                                    com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<ModelElementNameText> theContainer = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<ModelElementNameText>();
                                    if (theName != null) {
                                        theContainer.put(theName);
                                    }
                                    theContainer.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
                                    theName = ((com.sap.glx.ide.model.galaxy.text.TextPackage)this.get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(theContainer);

                                    this.setName(theName);
                                }
    }

    /**
     * Returns the original text of the name struct, or null when no name is set. getName is
     * evaluated twice, and each call goes through the resolved or guarded read path again.
     */
    private String invoke__getOriginalName(com.sap.tc.moin.repository.core.CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
                                if (this.getName() != null) {
                                    return this.getName().getOriginalText();
                                }
                                return null;
    }

    /**
     * Documentation counterpart: original text of the documentation struct, or null when no
     * documentation is set.
     */
    private String invoke__getOriginalDocumentation(com.sap.tc.moin.repository.core.CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
                                if (this.getDocumentation() != null) {
                                    return this.getDocumentation().getOriginalText();
                                }
                                return null;
    }

    /**
     * Reflective entry by operation name. A known name is forwarded with its id, the matching key
     * string and the caller's args unchanged. For example, "getOriginalName" maps to 3 and reaches
     * case 3.
     */
    public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args)
                throws RefException
        {
            // A null name raises InvalidNameException before the map lookup.
            if (requestedOperation == null) throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(requestedOperation);
            Integer operationId = OPERATION_IDS.get(requestedOperation);
            // A name not present in OPERATION_IDS raises InvalidCallException.
            if (operationId == null) throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");

            switch (operationId.intValue()) {
                    case 0: return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
                    case 1: return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
                    case 2: return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
                    case 3: return this.___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
                    case 4: return this.___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
                    // Reached only if OPERATION_IDS holds an id that has no case here.
                    default: throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
            }
        }

    /**
     * Runs an operation by id. Cases 0 to 2 cast args.get(0), call the setter and return null;
     * cases 3 and 4 return the original text. An empty args list fails for cases 0 to 2 with
     * IndexOutOfBoundsException, and for case 2 a null element fails when the Boolean is unboxed.
     */
    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException
    {
            switch (operationId) {

                case 0: this.invoke__setOriginalName(connection, (java.lang.String)args.get(0));
                            return null;                case 1: this.invoke__setOriginalDocumentation(connection, (java.lang.String)args.get(0));
                            return null;                case 2: this.invoke__setOriginalNameGenerated(connection, (java.lang.Boolean)args.get(0));
                            return null;                case 3: return this.invoke__getOriginalName(connection);
                case 4: return this.invoke__getOriginalDocumentation(connection);
                // Unknown ids raise InvalidCallException.
                default: throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
            }
    }


    /**
     * Names the JMI interface this wrapper implements.
     */
    public java.lang.Class<RulesetFunction> get___JmiInterface() 
    {
        return com.sap.glx.ide.model.galaxy.rule.RulesetFunction.class;
    }
    
    /**
     * Describes the type by its Java interface name and its MOF name, on two lines.
     */
    protected String metaObjectToString()
    {
        return "com.sap.glx.ide.model.galaxy.rule.RulesetFunction (Java Type)" + "\n" + "Galaxy.Rule.RulesetFunction (MOF Type)";
    }
}
