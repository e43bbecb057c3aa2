/*
 * Exposes one intermediate catch event of a workflow model through a wrapper that forwards each
 * attribute and reference access to the wrapped implementation object. Each access first checks
 * the connection, and when the synchronize flag is set it also holds the synchronization manager's
 * read lock for reads or its write monitor for writes. Reference values pass through wrapResult on
 * the way out and through unwrapArg on the way in, and a JmiException has its arguments wrapped
 * before it is rethrown. Seven model operations can be reached three ways: public methods that
 * pack their arguments and call ___invokeOperation with a numeric id and key, refInvokeOperation
 * which looks the operation up by name in OPERATION_IDS, and invoke___Operation which maps the id
 * to a private invoke__ method. The text operations read the current name or documentation
 * structure, build a replacement with changed fields through TextPackage, and store it with
 * setName or setDocumentation.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.IntermediateCatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEvent;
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
 * Binds the wrapper base class to IntermediateCatchEventImpl, so every cast below targets that
 * implementation type.
 */
public class IntermediateCatchEventWrapper extends RefObjectWrapperImpl<IntermediateCatchEventImpl> implements IntermediateCatchEvent, Partitionable {
    /**
     * Maps each operation name accepted by refInvokeOperation to its numeric id. The ids must
     * match the case labels in refInvokeOperation and invoke___Operation and the ids passed by the
     * public operation methods, or a name would reach the wrong implementation. The static block
     * fills the map once and afterwards it is only read.
     */
    private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

    static {
        // The ids run from 0 to 6 in the same order as the public operation methods further down.
        OPERATION_IDS.put("setOriginalName", 0);
        OPERATION_IDS.put("setOriginalDocumentation", 1);
        OPERATION_IDS.put("setOriginalNameGenerated", 2);
        OPERATION_IDS.put("getOriginalName", 3);
        OPERATION_IDS.put("getOriginalDocumentation", 4);
        OPERATION_IDS.put("isInputDataInitialized", 5);
        OPERATION_IDS.put("getEventDefinition", 6);
    }

    /**
     * The base class keeps the synchronize flag, and every accessor here uses it to decide whether
     * to take the synchronization manager's lock or monitor.
     */
    public IntermediateCatchEventWrapper(CoreConnection conn, IntermediateCatchEventImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Used on the slow path of every accessor after the connection checks, as opposed to the
     * overload that casts an already resolved reference.
     */
    private IntermediateCatchEventImpl getCastWrappedObject() {
        return (IntermediateCatchEventImpl) (Object) getWrappedObject();
    }

    /**
     * Casts the object that mriReference returned when it was already resolved, for the lock-free
     * fast path of the text and flag getters.
     */
    private IntermediateCatchEventImpl getCastWrappedObject(CorePartitionable resolved) {
        return (IntermediateCatchEventImpl) resolved;
    }

    /**
     * Public form of the same cast, handing callers the implementation object behind this wrapper.
     */
    public IntermediateCatchEventImpl unwrap() {
        return (IntermediateCatchEventImpl) (Object) getWrappedObject();
    }

    /**
     * When the reference is already resolved, the value is read straight from the resolved object,
     * with no liveness check, no connection attachment and no read lock. Otherwise the slow path
     * below runs. The name structure is returned as is, without wrapResult, unlike the reference
     * getters further down.
     */
    public ModelElementNameText getName()
            throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getName();
        }
        // Any JmiException from the checks or the read gets its arguments wrapped by
        // wrapJmiExceptionArgs and is then rethrown as the same object.
        try {
            // Without synchronization, the liveness check and the connection attachment run in the
            // same order as on the locked path, before the read.
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                ModelElementNameText value = getCastWrappedObject().getName();
                return value;
            } else {
                // The checks and the read all run while the read lock is held, and the finally
                // block releases it on a normal return and when an exception leaves the block.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    ModelElementNameText value = getCastWrappedObject().getName();
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Setters have no resolved-reference fast path and run the connection checks first. The name
     * structure is handed over with the connection but without unwrapArg, unlike the reference
     * setters below.
     */
    public void setName(ModelElementNameText newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection, newValue);
            } else {
                // Writes hold the monitor returned by getProhibitWriteSyncObject rather than the
                // read lock, so two writers using this manager's monitor never run the checks and
                // update at the same time.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setName(connection, newValue);
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same fast path and slow path as getName, applied to the documentation structure.
     * invoke__setOriginalDocumentation and invoke__getOriginalDocumentation read through it.
     */
    public ModelElementDocumentationText getDocumentation()
            throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getDocumentation();
        }
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                ModelElementDocumentationText value = getCastWrappedObject().getDocumentation();
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    ModelElementDocumentationText value = getCastWrappedObject().getDocumentation();
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Follows the same write pattern as setName. invoke__setOriginalDocumentation calls it to
     * store a rebuilt documentation structure.
     */
    public void setDocumentation(ModelElementDocumentationText newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDocumentation(connection, newValue);
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentation(connection, newValue);
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * invoke__setOriginalName reads this flag to seed a new name structure's translate field.
     * invoke__setOriginalNameGenerated uses it as the condition for changing that field at all.
     */
    public boolean isNameTranslatable()
            throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isNameTranslatable();
        }
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                boolean value = getCastWrappedObject().isNameTranslatable();
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    boolean value = getCastWrappedObject().isNameTranslatable();
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Passes a plain boolean to the implementation with the connection, so no argument unwrapping
     * is needed.
     */
    public void setNameTranslatable(boolean newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setNameTranslatable(connection, newValue);
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setNameTranslatable(connection, newValue);
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * invoke__setOriginalDocumentation reads this flag only when no documentation structure exists
     * yet, to seed the new one's translate field.
     */
    public boolean isDocumentationTranslatable()
            throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isDocumentationTranslatable();
        }
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                boolean value = getCastWrappedObject().isDocumentationTranslatable();
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    boolean value = getCastWrappedObject().isDocumentationTranslatable();
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same write pattern as setNameTranslatable, applied to the documentation flag.
     */
    public void setDocumentationTranslatable(boolean newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlike the text getters, this getter and the collection and reference getters after it have
     * no fast path. They always pass the connection to the implementation, send the result through
     * wrapResult, and cast it back to the declared type.
     */
    public List<Property> getProperties()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                List<Property> value = (List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    List<Property> value = (List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the annotation connectors linked to this element, fetched and wrapped in the same
     * way as getProperties.
     */
    public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Collection<AnnotationConnector> value = (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Collection<AnnotationConnector> value = (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Outgoing message flow connectors, read under the same checks and lock as the other reference
     * getters.
     */
    public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Collection<MessageFlowConnector> value = (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Collection<MessageFlowConnector> value = (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Incoming counterpart of getOutgoingMessageFlowConnectors, with identical locking and
     * wrapping.
     */
    public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Collection<MessageFlowConnector> value = (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Collection<MessageFlowConnector> value = (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Outgoing sequence connectors come back typed as a List, while the incoming ones below are
     * typed as a Collection, so only the outgoing side is declared as ordered.
     */
    public List<SequenceConnector> getOutgoingConnectors()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                List<SequenceConnector> value = (List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    List<SequenceConnector> value = (List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Incoming sequence connectors, with no ordering promised by the declared type.
     */
    public Collection<SequenceConnector> getIncomingConnectors()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Collection<SequenceConnector> value = (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Collection<SequenceConnector> value = (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * A single reference getter. The implementation's result is wrapped before the cast to Lane.
     */
    public Lane getLane()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Lane value = (Lane) wrapResult(getCastWrappedObject().getLane(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Lane value = (Lane) wrapResult(getCastWrappedObject().getLane(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * The lane goes through unwrapArg and is cast to RefBaseObject, so the implementation receives
     * the underlying object rather than a wrapper from this layer.
     */
    public void setLane(Lane newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the enclosing scope reference under the same checks and lock as getLane.
     */
    public Scope getScope()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Scope value = (Scope) wrapResult(getCastWrappedObject().getScope(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Scope value = (Scope) wrapResult(getCastWrappedObject().getScope(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unwraps the scope argument before storing it, in the same way as setLane.
     */
    public void setScope(Scope newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the input mapping reference and wraps it for the caller.
     */
    public Mapping getInputMapping()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Mapping value = (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Mapping value = (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Stores the input mapping after unwrapping it. It shares the write monitor with every other
     * setter here.
     */
    public void setInputMapping(Mapping newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newValue));
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Output counterpart of getInputMapping.
     */
    public Mapping getOutputMapping()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Mapping value = (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Mapping value = (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Output counterpart of setInputMapping, with the same unwrap-then-store order.
     */
    public void setOutputMapping(Mapping newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newValue));
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Data connectors attached to this event, wrapped like the other collection results.
     */
    public Collection<DataConnector> getDataConnector()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Collection<DataConnector> value = (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Collection<DataConnector> value = (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the expression reference and wraps it for the caller.
     */
    public Expression getExpression()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                Expression value = (Expression) wrapResult(getCastWrappedObject().getExpression(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    Expression value = (Expression) wrapResult(getCastWrappedObject().getExpression(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unwraps the expression before handing it to the implementation with the connection.
     */
    public void setExpression(Expression newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setExpression(connection, (RefBaseObject) unwrapArg(newValue));
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setExpression(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * The trigger is also what invoke__getEventDefinition returns when this object is a CatchEvent
     * and not a ThrowEvent.
     */
    public EventDefinition getTrigger()
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                EventDefinition value = (EventDefinition) wrapResult(getCastWrappedObject().getTrigger(connection));
                return value;
            } else {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    EventDefinition value = (EventDefinition) wrapResult(getCastWrappedObject().getTrigger(connection));
                    return value;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Stores the trigger reference after unwrapping, under the write monitor when synchronized.
     */
    public void setTrigger(EventDefinition newValue)
            throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setTrigger(connection, (RefBaseObject) unwrapArg(newValue));
            } else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setTrigger(connection, (RefBaseObject) unwrapArg(newValue));
                }
            }
            return;
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Does not call the implementation directly. It packs the single argument into a list, hands
     * id 0 and its key to ___invokeOperation, and wraps any RefException in a new JmiException.
     */
    public void setOriginalName(String originalName)
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(originalName);
            // This id and key pair must stay identical to case 0 in refInvokeOperation so both
            // entry points reach the same operation.
            ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
            return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Same pattern as setOriginalName with id 1, ending in invoke__setOriginalDocumentation
     * through case 1 of invoke___Operation.
     */
    public void setOriginalDocumentation(String originalDocumentation)
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(originalDocumentation);
            ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
            return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * The flag is boxed because the argument list holds objects. Case 2 of invoke___Operation
     * unboxes it again.
     */
    public void setOriginalNameGenerated(boolean generated)
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            parameterList.add(Boolean.valueOf(generated));
            ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
            return;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Takes no arguments, so the list is empty. The result is cast to String, and a null from the
     * operation comes back as null.
     */
    public String getOriginalName()
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            String _value = (String) ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
            return _value;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Reads the documentation's original text through operation 4, following the same conversion
     * of RefException to JmiException.
     */
    public String getOriginalDocumentation()
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            String _value = (String) ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
            return _value;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Both collections go into the list in order, sources first, because invoke___Operation reads
     * index 0 as sources and index 1 as targets.
     */
    public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets)
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(2);
        try {
            parameterList.add(sources);
            parameterList.add(targets);
            // The result is cast to Boolean and unboxed, so the operation has to return a Boolean
            // object.
            boolean _value = ((Boolean) ___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList)).booleanValue();
            return _value;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Operation 6 with no arguments. The event definition returned is cast without wrapping.
     */
    public EventDefinition getEventDefinition()
            throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            EventDefinition _value = (EventDefinition) ___invokeOperation(connection, 6, "47BEE014D6561361E15411DCAD64001321CBD1B1", parameterList);
            return _value;
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Replaces the name structure instead of editing it in place: it collects fields into a
     * container, creates a new structure and stores that with setName.
     */
    private void invoke__setOriginalName(CoreConnection connection, String originalName)
            throws JmiException {
        // Read through the public getter, so the resolved fast path, or else the connection checks
        // and locking, apply to this read too.
        ModelElementNameText mnt = getName();
        StructureFieldContainer<ModelElementNameText> sfc = new StructureFieldContainer<ModelElementNameText>();
        // With no existing name, the new structure starts with only the translate field, taken
        // from isNameTranslatable, before the text is added.
        if (mnt == null) {
            // Create new ModelElementNameText
            sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
        } else {
            // Change existing ModelElementNameText
            sfc.put(mnt);
        }
        // Put after the copy so the new text replaces the copied original text while every other
        // copied field stays. For example, an existing structure with translate false and text A
        // becomes one with translate false and text B when called with B.
        sfc.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
        // Creates a new structure from the container's fields through the connection's
        // TextPackage, then stores it with setName, which takes the write path.
        mnt = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(sfc);
        setName(mnt);
    }

    /**
     * Documentation counterpart of invoke__setOriginalName: it copies any existing structure, sets
     * the new original text and stores the result with setDocumentation.
     */
    private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation)
            throws JmiException {
        ModelElementDocumentationText doc = getDocumentation();
        StructureFieldContainer<ModelElementDocumentationText> sfc = new StructureFieldContainer<ModelElementDocumentationText>();
        if (doc == null) {
            // Create new ModelElementDocumentationText
            sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
        } else {
            // Change existing ModelElementDocumentationText
            sfc.put(doc);
        }
        // Set after the copy so the argument replaces the original text that was copied from the
        // old structure.
        sfc.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
        doc = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(sfc);
        setDocumentation(doc);
    }

    /**
     * Does nothing unless the name is currently translatable. When it is, the translate field
     * becomes the negation of generated: passing true stores false and passing false stores true.
     * Other fields of an existing name are kept, and with no name the new structure holds only the
     * translate field.
     */
    private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated)
            throws JmiException {
        if (isNameTranslatable()) {
            ModelElementNameText mnt = getName();
            StructureFieldContainer<ModelElementNameText> sfc = new StructureFieldContainer<ModelElementNameText>();
            if (mnt != null) {
                sfc.put(mnt);
            }

            // Placed after the copy so it overrides the translate value copied from the old
            // structure.
            sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
            mnt = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR))
                        .createModelElementNameText(sfc);
            setName(mnt);
        }
    }

    /**
     * Returns null when there is no name. getName is called twice, once to test for null and once
     * to read the original text.
     */
    private String invoke__getOriginalName(CoreConnection connection)
            throws JmiException {
        String originalName = null;
        if (this.getName() != null) {
            originalName = this.getName().getOriginalText();
        }
        return originalName;
    }

    /**
     * Same logic as invoke__getOriginalName, applied to the documentation: null when there is no
     * documentation structure.
     */
    private String invoke__getOriginalDocumentation(CoreConnection connection)
            throws JmiException {
        String originalDoc = null;
        if (this.getDocumentation() != null) {
            originalDoc = this.getDocumentation().getOriginalText();
        }
        return originalDoc;
    }

    /**
     * Treats the input as initialized when every source feature is among the targets. A null
     * sources collection counts as initialized, and a null targets collection with non-null
     * sources does not. An empty sources collection skips the loop and returns true. Example:
     * sources a and b against targets a, b and c gives true, while against targets a alone it
     * returns false at b.
     */
    private boolean invoke__isInputDataInitialized(
            CoreConnection connection,
            Collection<? extends XsdFeature> sources,
            Collection<? extends XsdFeature> targets)
            throws JmiException {
        if (sources == null) {
            return true;
        }
        if (targets == null) {
            return false;
        }
        // Membership uses the targets collection's own contains, so equality follows that
        // collection's rules. Duplicate sources are simply tested again.
        Object[] sourceItems = sources.toArray();
        for (Object item : sourceItems) {
            if (!targets.contains(item)) {
                return false;
            }
        }

        return true;
    }

    /**
     * ThrowEvent is tested first, so an object of both kinds would return its result rather than
     * its trigger. An object of neither kind returns null.
     */
    private EventDefinition invoke__getEventDefinition(CoreConnection connection)
            throws JmiException {
        if (this instanceof ThrowEvent) {
            return ((ThrowEvent) this).getResult();
        } else if (this instanceof CatchEvent) {
            return ((CatchEvent) this).getTrigger();
        }
        return null;
    }

    /**
     * Calls an operation by name. A null name raises InvalidNameException and a name missing from
     * OPERATION_IDS raises InvalidCallException. A known name forwards the caller's argument list,
     * without checks, together with the matching id and key.
     */
    public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args)
            throws RefException {
        if (requestedOperation == null) {
            throw new InvalidNameException(requestedOperation);
        }

        Integer operationId = OPERATION_IDS.get(requestedOperation);
        if (operationId == null) {
            throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
        
        // Each case repeats the id and key used by the matching public method, so calling by name
        // and calling directly reach the same operation.
        switch (operationId) {
            case 0:
                return ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
            case 1:
                return ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
            case 2:
                return ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
            case 3:
                return ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
            case 4:
                return ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
            case 5:
                return ___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", args);
            case 6:
                return ___invokeOperation(connection, 6, "47BEE014D6561361E15411DCAD64001321CBD1B1", args);
            // Reached only if OPERATION_IDS held an id that has no case here.
            default:
                throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
    }

    /**
     * Sends an operation id to its private implementation and casts the arguments by position. The
     * three setter operations return null because they have no result, while the getters and the
     * check return their value, with the boolean boxed.
     */
    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args)
            throws RefException {
        switch (operationId) {
            case 0:
                invoke__setOriginalName(connection, (String) args.get(0));
                return null;
            case 1:
                invoke__setOriginalDocumentation(connection, (String) args.get(0));
                return null;
            case 2:
                // Auto-unboxing means a null first argument throws NullPointerException here.
                invoke__setOriginalNameGenerated(connection, (Boolean) args.get(0));
                return null;
            case 3:
                return invoke__getOriginalName(connection);
            case 4:
                return invoke__getOriginalDocumentation(connection);
            case 5:
                // Unchecked casts: at runtime only the collection type is checked, not its element
                // type.
                return invoke__isInputDataInitialized(
                        connection,
                        (Collection<? extends XsdFeature>) args.get(0),
                        (Collection<? extends XsdFeature>) args.get(1));
            case 6:
                return invoke__getEventDefinition(connection);
            default:
                // Unknown ids raise InvalidCallException, which reports the numeric id.
                throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
        }
    }

    /**
     * Gives the interface class this wrapper stands for.
     */
    public Class<IntermediateCatchEvent> get___JmiInterface() {
        return IntermediateCatchEvent.class;
    }

    /**
     * Describes the meta object with the Java interface name on the first line and the model type
     * name on the second.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.IntermediateCatchEvent (Java Type)\nGalaxy.Workflow.IntermediateCatchEvent (MOF Type)";
    }

}
