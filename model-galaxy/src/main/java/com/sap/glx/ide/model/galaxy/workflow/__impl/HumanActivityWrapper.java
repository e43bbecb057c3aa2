/*
 * Exposes a human activity model element through a wrapper that forwards each attribute and
 * reference accessor to the wrapped HumanActivityImpl. The name, documentation, translatable-flag
 * and business-log-level reads first try the element already resolved through mriReference and
 * call it directly. Every other accessor checks that the connection is alive, attaches it if
 * needed and then delegates. When synchronize is set, reads hold the shared read lock and writes
 * hold the write-prohibit monitor. Eight named operations are numbered in OPERATION_IDS and sent
 * to ___invokeOperation with an id and key, and invoke___Operation maps each id to a private
 * implementation. These implementations maintain original texts and translation flags and check
 * whether input data, a principal or potential owners are assigned.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.glx.ide.model.galaxy.rule.Reference;
import com.sap.glx.ide.model.galaxy.rule.Step;
import com.sap.glx.ide.model.galaxy.rule.TypedStep;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.HumanActivity;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.LaneProcessRole;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.ProcessRole;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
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
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the HumanActivity interface and Partitionable, with the typed implementation
 * held by RefObjectWrapperImpl. The connection, synchronize flag, synchronizationManager and
 * mriReference used below are not declared in this class and come from that base.
 */
public class HumanActivityWrapper extends RefObjectWrapperImpl<HumanActivityImpl> implements HumanActivity
,Partitionable 
{
    /**
     * Maps each operation name accepted by refInvokeOperation to its numeric id. The same ids are
     * passed by the public operation methods and switched on in refInvokeOperation and
     * invoke___Operation, so adding an operation needs an entry here and matching cases in both
     * switches. The map is filled once in the static block and only read afterwards.
     */
    private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
    
    
    

    static {
        // Ids run from 0 to 7 in declaration order. An unknown name makes get return null, which
        // refInvokeOperation turns into InvalidCallException.
        OPERATION_IDS.put("setOriginalName", 0);
        OPERATION_IDS.put("setOriginalDocumentation", 1);
        OPERATION_IDS.put("setOriginalNameGenerated", 2);
        OPERATION_IDS.put("getOriginalName", 3);
        OPERATION_IDS.put("getOriginalDocumentation", 4);
        OPERATION_IDS.put("isInputDataInitialized", 5);
        OPERATION_IDS.put("isPrincipalAssigned", 6);
        OPERATION_IDS.put("isPotentialOwnerAssigned", 7);
    }

    /**
     * The synchronize flag handed to the base class decides whether the accessors below take the
     * read lock or the write-prohibit monitor, or run without either.
     */
    public HumanActivityWrapper(CoreConnection conn, HumanActivityImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }
    
    /**
     * Casts whatever the base class currently wraps. It is used on the slow path, after the
     * connection check and attach, when no resolved element was available.
     */
    private HumanActivityImpl getCastWrappedObject() {
        return (HumanActivityImpl) getWrappedObject();
    }
    
    /**
     * Casts the element already resolved through mriReference, which lets the fast read path skip
     * locking and the connection checks.
     */
    private HumanActivityImpl getCastWrappedObject(CorePartitionable resolved) {
        return (HumanActivityImpl) resolved;
    }

    /**
     * Returns the wrapped implementation itself, without the connection checks and locking that
     * the accessors apply.
     */
    public HumanActivityImpl unwrap() {
        return (HumanActivityImpl) getWrappedObject();
    }

    /**
     * Fast path: when mriReference already holds a resolved element, the name is read from it
     * directly, with no lock, connection check or exception wrapping. Otherwise, if synchronize is
     * set, the read lock is held around the liveness check, the attach and the delegated read. The
     * lock is released in finally even when one of these steps throws.
     */
    public ModelElementNameText getName()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getName();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getName();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName();
                }
            } catch (JmiException ex) {
                // The JmiException is annotated through wrapJmiExceptionArgs and then rethrown as
                // the same object, so callers still see the original exception type.
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    /**
     * Writes hold the monitor from getProhibitWriteSyncObject rather than the read lock, and they
     * pass the connection so the implementation applies the change through it. Writes have no
     * resolved fast path, so the connection is always checked and attached first.
     */
    public void setName(ModelElementNameText newValue)
        throws JmiException
    {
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
     * Uses the same fast path and locked read as getName, here for the documentation text.
     * invoke__setOriginalDocumentation and invoke__getOriginalDocumentation both read the text
     * through this method.
     */
    public ModelElementDocumentationText getDocumentation()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getDocumentation();
        } else {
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
    }

    /**
     * Replaces the documentation text as a whole. invoke__setOriginalDocumentation builds a new
     * text and stores it through this method.
     */
    public void setDocumentation(ModelElementDocumentationText newValue)
        throws JmiException
    {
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
     * Read by invoke__setOriginalName to seed TRANSLATE when no name exists yet. It also serves as
     * the gate in invoke__setOriginalNameGenerated, which changes nothing while this returns
     * false.
     */
    public boolean isNameTranslatable()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isNameTranslatable();
        } else {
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
    }

    /**
     * Stores the flag through the implementation and the connection, under the write-prohibit
     * monitor when synchronize is set.
     */
    public void setNameTranslatable(boolean newValue)
        throws JmiException
    {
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
     * Supplies the TRANSLATE field when invoke__setOriginalDocumentation creates the first
     * documentation text for this element.
     */
    public boolean isDocumentationTranslatable()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isDocumentationTranslatable();
        } else {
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
    }

    /**
     * Follows the same write path as setNameTranslatable, for the documentation flag.
     */
    public void setDocumentationTranslatable(boolean newValue)
        throws JmiException
    {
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
     * Unlike the plain attribute reads above, this has no resolved fast path and always goes
     * through the connection check. The list the implementation returns for the connection is
     * passed through wrapResult before the unchecked cast to List of Property.
     */
    public List<Property> getProperties()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((List<Property>) wrapResult(getCastWrappedObject().getProperties(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((List<Property>) wrapResult(getCastWrappedObject().getProperties(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * A plain string attribute read, with the same resolved fast path and fallback as getName.
     */
    public String getBusinessLogLevel()
        throws JmiException
    {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getBusinessLogLevel();
        } else {
            try {
                if (synchronize) {
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getBusinessLogLevel();
                    } finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getBusinessLogLevel();
                }
            } catch (JmiException ex) {
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    /**
     * Writes the string under the write-prohibit monitor when synchronize is set. Exceptions are
     * wrapped the same way as in the other setters.
     */
    public void setBusinessLogLevel(String newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setBusinessLogLevel(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setBusinessLogLevel(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Connector reads never take the resolved fast path. Each call asks the implementation with
     * the connection and hands the result to wrapResult before the unchecked cast.
     */
    public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<AnnotationConnector> ) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<AnnotationConnector> ) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Outgoing and incoming message flow connectors are separate calls on the implementation. Both
     * follow the same locked, wrapped read as getAnnotationConnectorsOfModelElement.
     */
    public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<MessageFlowConnector> ) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<MessageFlowConnector> ) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<MessageFlowConnector> ) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<MessageFlowConnector> ) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Outgoing sequence connectors are typed as a List, while the incoming ones below are a
     * Collection. The cast on the wrapped result must fit what the implementation returns, or a
     * ClassCastException surfaces here.
     */
    public List<SequenceConnector> getOutgoingConnectors()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Collection<SequenceConnector> getIncomingConnectors()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads a single-valued reference: the implementation's result goes through wrapResult and is
     * cast to Lane. invoke__isPotentialOwnerAssigned uses it to find the lane's potential-owner
     * role.
     */
    public Lane getLane()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Lane) wrapResult(getCastWrappedObject().getLane(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Lane) wrapResult(getCastWrappedObject().getLane(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reference setters pass the argument through unwrapArg and cast it to RefBaseObject before
     * delegating, so the implementation receives the unwrapped argument together with the
     * connection.
     */
    public void setLane(Lane newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setLane(connection,((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setLane(connection,((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the scope reference. It is distinct from getReferencedScope below, which is the one
     * the potential-owner check relies on.
     */
    public Scope getScope()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Scope) wrapResult(getCastWrappedObject().getScope(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Scope) wrapResult(getCastWrappedObject().getScope(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Follows the same unwrap-and-delegate path as setLane, for the scope reference.
     */
    public void setScope(Scope newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setScope(connection,((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setScope(connection,((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }



    /**
     * invoke__isPotentialOwnerAssigned reads this to look for PotentialOwners or
     * TaskInputExtension targets among the children of the mapping's first part.
     */
    public Mapping getInputMapping()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Stores the unwrapped mapping through the implementation under the write-prohibit monitor.
     */
    public void setInputMapping(Mapping newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setInputMapping(connection,((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setInputMapping(connection,((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reads the output mapping with the same locked, wrapped read as getInputMapping. No operation
     * in this class consults it.
     */
    public Mapping getOutputMapping()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Follows the same unwrap-and-delegate path as setInputMapping, for the output side.
     */
    public void setOutputMapping(Mapping newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setOutputMapping(connection,((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setOutputMapping(connection,((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the data connectors as a wrapped collection, under the read lock when synchronize is
     * set.
     */
    public Collection<DataConnector> getDataConnector()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    

    /**
     * Returns the boundary events as a wrapped collection, following the same path as the
     * connector reads.
     */
    public Collection<BoundaryEvent> getBoundaryEvents()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<BoundaryEvent>) wrapResult(getCastWrappedObject().getBoundaryEvents(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<BoundaryEvent>) wrapResult(getCastWrappedObject().getBoundaryEvents(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    

    /**
     * The WSDL Operation returned here is a reference attribute. It has nothing to do with the
     * numbered operations dispatched by refInvokeOperation.
     */
    public Operation getOperation()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Operation) wrapResult(getCastWrappedObject().getOperation(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Operation) wrapResult(getCastWrappedObject().getOperation(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * The WSDL operation is unwrapped like the other reference arguments before it reaches the
     * implementation.
     */
    public void setOperation(Operation newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setOperation(connection,((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setOperation(connection,((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }




    /**
     * Returns the event definitions through wrapResult, following the same locked read as the
     * other collection accessors.
     */
    public Collection<EventDefinition> getEventDefinitions()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Collection<EventDefinition>) wrapResult(getCastWrappedObject().getEventDefinitions(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Collection<EventDefinition>) wrapResult(getCastWrappedObject().getEventDefinitions(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * A null result makes invoke__isPotentialOwnerAssigned return true immediately. Otherwise that
     * method searches this scope's objects for a PotentialOwners process role.
     */
    public Scope getReferencedScope()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((Scope) wrapResult(getCastWrappedObject().getReferencedScope(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((Scope) wrapResult(getCastWrappedObject().getReferencedScope(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Changing this reference changes which scope invoke__isPotentialOwnerAssigned searches in its
     * last step.
     */
    public void setReferencedScope(Scope newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setReferencedScope(connection,((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setReferencedScope(connection,((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }



    /**
     * Public operation entry. The argument is put into a list sized for it and sent with id 0 and
     * this operation's key to ___invokeOperation. The id and key must match the setOriginalName
     * entry in refInvokeOperation. A RefException is rethrown wrapped in a JmiException.
     */
    public void setOriginalName(String originalName)
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(1); 
        try {
            parameterList.add(originalName);
            ___invokeOperation(
                connection,
                0,
                "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1",
                parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Uses id 1. The key here and in case 1 of refInvokeOperation must be the same string.
     */
    public void setOriginalDocumentation(String originalDocumentation)
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(1); 
        try {
            parameterList.add(originalDocumentation);
            ___invokeOperation(
                connection,
                1,
                "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1",
                parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * The primitive is boxed with Boolean.valueOf because the parameter list holds objects.
     * invoke___Operation casts it back to Boolean.
     */
    public void setOriginalNameGenerated(boolean generated)
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(1); 
        try {
            parameterList.add(Boolean.valueOf(generated));
            ___invokeOperation(
                connection,
                2,
                "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1",
                parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Uses id 3 with an empty list. The result of ___invokeOperation is cast to String and is null
     * when the element has no name.
     */
    public String getOriginalName()
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(0); 
        try {
            return (String)___invokeOperation(
                connection,
                3,
                "479DA7C1DD6F7329CD8711DC9221001321CBD1B1",
                parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Uses id 4 and mirrors getOriginalName for the documentation text.
     */
    public String getOriginalDocumentation()
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(0); 
        try {
            return (String)___invokeOperation(
                connection,
                4,
                "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1",
                parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Both collections go into the list in order, sources at index 0 and targets at index 1, which
     * is the order invoke___Operation reads them back. The returned Boolean is unboxed for the
     * caller.
     */
    public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets)
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(2); 
        try {
            parameterList.add(sources);
            parameterList.add(targets);
            return ((Boolean)___invokeOperation(
                connection,
                5,
                "4755666694D37942A27611DC9B30001321007C85",
                parameterList)).booleanValue();
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Uses id 6. The mapping part may be null, and the implementation answers a null part with
     * false.
     */
    public boolean isPrincipalAssigned(MappingPart mappingPart)
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(1); 
        try {
            parameterList.add(mappingPart);
            return ((Boolean)___invokeOperation(
                connection,
                6,
                "E0632E01D472BBB7462611E2B579081196F3F840",
                parameterList)).booleanValue();
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    /**
     * Uses id 7 with no arguments. invoke__isPotentialOwnerAssigned sets the order in which the
     * lane, the input mapping and the referenced scope are checked.
     */
    public boolean isPotentialOwnerAssigned()
        throws JmiException
    {
        final List<Object> parameterList = new ArrayList<Object>(0); 
        try {
            return ((Boolean)___invokeOperation(
                connection,
                7,
                "E0632E01B2B62DD4460211E2BB89081196F3F840",
                parameterList)).booleanValue();
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }









    

    /**
     * Builds a fresh name text rather than editing the existing one. When a name exists, all its
     * fields are copied into the container; otherwise only TRANSLATE is seeded from
     * isNameTranslatable. The text is then created through the connection's TextPackage and stored
     * with setName, so getName and setName each apply their own locking.
     */
    private void invoke__setOriginalName(final CoreConnection connection, final String originalName)
        throws JmiException
    {
        ModelElementNameText nameText = getName();
        final StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
        if (nameText == null) {
            container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
        } else {
            container.put(nameText);
        }
        
        // Put after the copy, so the new original text replaces the old one while the other copied
        // fields are kept.
        container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
        
        // TextPackage is looked up by its descriptor on the wrapper's connection. The created text
        // takes effect only once setName stores it on this element.
        nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
        setName(nameText);
    }
    

    /**
     * Follows the same copy-then-override sequence as invoke__setOriginalName, applied to the
     * documentation text and its translatable flag.
     */
    private void invoke__setOriginalDocumentation(final CoreConnection connection, final String originalDocumentation)
        throws JmiException
    {
        ModelElementDocumentationText documentationText = getDocumentation();
        final StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
        if (documentationText == null) {
            container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
        } else {
            container.put(documentationText);
        }
        
        container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
        
        documentationText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
        setDocumentation(documentationText);
    }
    

    /**
     * Acts only when isNameTranslatable returns true; otherwise it returns without any change, so
     * calling it with generated false cannot switch translation on. When it does act, the existing
     * name fields are copied and TRANSLATE is set to the negation of generated. For example,
     * generated true stores TRANSLATE false, and generated false stores TRANSLATE true.
     */
    private void invoke__setOriginalNameGenerated(final CoreConnection connection, final boolean generated)
        throws JmiException
    {
        if (isNameTranslatable()) {
                ModelElementNameText nameText = getName();
                final StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
                // Without an existing name, the new text is created from a container holding only
                // the TRANSLATE field.
                if (nameText != null) {
                    container.put(nameText);
                }
                // a generated name is not meant for translation
                container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
                nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
                setName(nameText);
        }
    }
    

    /**
     * Returns the original text of the current name, or null when there is no name. getName is
     * called twice, and each call takes either the fast path or the locked read.
     */
    private String invoke__getOriginalName(final CoreConnection connection)
        throws JmiException
    {
        if (getName() != null) {
            return getName().getOriginalText();
        } else {
            return null;
        }
    }
    

    /**
     * Works like invoke__getOriginalName, for the documentation text. A missing documentation text
     * gives null.
     */
    private String invoke__getOriginalDocumentation(final CoreConnection connection)
        throws JmiException
    {
        if (getDocumentation() != null) {
            return getDocumentation().getOriginalText();
        } else {
            return null;
        }
    }
    

    /**
     * Decides by null checks before comparing anything. Null sources give true even when targets
     * is also null, and non-null sources with null targets give false. Otherwise containment is
     * tested with targets.contains, so equality is whatever the targets collection applies.
     * Example: sources {a, b} with targets {a, c} return false at b, and empty sources return true
     * for any non-null targets.
     */
    private boolean invoke__isInputDataInitialized(final CoreConnection connection, final Collection<? extends XsdFeature> sources, final Collection<? extends XsdFeature> targets)
        throws JmiException
    {
        if (sources == null) {
            return true;
        } else if (targets == null) {
            return false;
        } else {
            // every source must be among the targets
            for (Object src : sources.toArray()) {
                // The loop runs over a toArray snapshot of sources and stops at the first source
                // missing from targets.
                if(!targets.contains(src)) {
                    return false;
                }
            }
            return true;
        }
    }
    

    /**
     * Answers whether a mapping part carries a principal. A null part or one with a null or empty
     * child list gives false; otherwise an owner child is chosen and the first step of its
     * expression decides.
     */
    private boolean invoke__isPrincipalAssigned(final CoreConnection connection, final MappingPart mappingPart)
        throws JmiException
    {
        if (mappingPart == null) {
            return false;
        }
        List<MappingPart> children = mappingPart.getChildren();
        if (children == null || children.isEmpty() == true) {
            return false;
        } else {
            // the owner is taken from the second child, or else from the third, whichever is enabled
            MappingPart activeOwnerMappingPart;
            // Child 0 is never examined. The second child is taken when enabled even if the third
            // is enabled too, and when neither is enabled the answer is false.
            if (children.get(1).isEnabled() == true) {
                activeOwnerMappingPart = children.get(1);
            } else if (children.get(2).isEnabled() == true) {
                activeOwnerMappingPart = children.get(2);
            } else {
                return false;
            }
            
            // An enabled owner child without an expression, or whose expression has no steps,
            // counts as unassigned.
            Expression expression = activeOwnerMappingPart.getExpression();
            if(expression == null) {
                return false;
            }
            List<Step> steps = expression.getSteps();
            if (steps == null || steps.isEmpty() == true) {
                return false;
            } else {
                Step firstStep = steps.get(0);
                // Only the first step matters. A Reference or TypedStep there gives true without
                // looking further. Example: steps [Reference, FunctionInvocation] give true, while
                // steps [FunctionInvocation] give true only if that function's parameter mapping
                // has active parts.
                if (firstStep instanceof Reference || firstStep instanceof TypedStep) {
                    return true;
                } else if (firstStep instanceof FunctionInvocation) {
                    // a function counts only if some of its parameters are mapped
                    FunctionInvocation function = (FunctionInvocation) firstStep;
                    Mapping parameterMapping = function.getParameterMapping();
                    if (parameterMapping == null) {
                        return false;
                    }
                    // A null or empty list from getActiveMappingParts gives false; any non-empty
                    // list gives true, whatever its parts contain.
                    List<MappingPart> parameterMappingParts = parameterMapping.getActiveMappingParts();
                    if (parameterMappingParts == null || parameterMappingParts.isEmpty() == true) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    // Any other kind of first step makes the owner child count as unassigned.
                    return false;
                }
            }
        }
    }
    

    /**
     * Checks three places in order and returns true at the first one that holds a principal: a
     * lane role, the activity's input mapping, then a process role of the referenced scope.
     * Without a referenced scope, none of these is examined and the answer is true.
     */
    private boolean invoke__isPotentialOwnerAssigned(final CoreConnection connection)
        throws JmiException
    {
        
        if (getReferencedScope() == null) {
            return true;
        }
        
        // potential owners assigned on the lane
        MappingPart laneMappingPart = null; 
        Lane lane = getLane();
        // The labeled break leaves this block at the first LaneProcessRole whose original name
        // ends with _PotentialOwners, and only the first mapping part of that role's mapping is
        // taken. With no lane or no match, laneMappingPart stays null and the check below gives
        // false.
        checkLaneMapping: if(lane != null) {
            for (ScopeObject scopeObject : lane.getScopeObjects()) {
                if (scopeObject instanceof LaneProcessRole && scopeObject.getOriginalName().endsWith("_PotentialOwners")) {
                    laneMappingPart = ((LaneProcessRole) scopeObject).getMapping().getMappingParts().get(0);
                    break checkLaneMapping;
                }
            }
        }
        // Goes through the public isPrincipalAssigned, so the test is sent to ___invokeOperation
        // with id 6 rather than calling invoke__isPrincipalAssigned directly.
        if (isPrincipalAssigned(laneMappingPart) == true) {
            return true;
        }
    
        // potential owners assigned in the activity's input mapping
        Mapping inputMapping = getInputMapping();
        // When the input mapping is null or has no mapping parts, this step is skipped and the
        // referenced scope is checked next.
        if (inputMapping != null) {
            List<MappingPart> humanActivityMainMappingParts = inputMapping.getMappingParts();
            if (humanActivityMainMappingParts != null && humanActivityMainMappingParts.isEmpty() == false) {
                MappingPart humanActivityMappingPart =  null;
                // Only the children of the first top-level mapping part are scanned. A
                // TaskInputExtension target ends the whole check with true at once. For
                // PotentialOwners the last matching child is kept, since the loop goes on after a
                // match.
                for (MappingPart mappingPart : humanActivityMainMappingParts.iterator().next().getChildren()) {
                    if (mappingPart.getTarget().getName().equals("PotentialOwners") == true) {
                        humanActivityMappingPart = mappingPart;
                    } else if (mappingPart.getTarget().getName().equals("TaskInputExtension") == true) {
                        return true;
                    }
                }
                // Runs only when the loop found no TaskInputExtension child. If no PotentialOwners
                // child was found, the part is null and the answer is false.
                if (isPrincipalAssigned(humanActivityMappingPart) == true) {
                    return true;
                }
            }
        }
        
        // potential owners assigned in the referenced task
        MappingPart taskMappingPart =  null;
    // getReferencedScope is read again here, after being non-null at the start of the method.
    // Unlike the lane check, the object must be a ProcessRole and its original name must equal
    // PotentialOwners exactly; the first such role's first mapping part is used.
    checkTaskMapping: for (ScopeObject scopeObject : getReferencedScope().getScopeObjects()) {
            if (scopeObject instanceof ProcessRole && scopeObject.getOriginalName().equals("PotentialOwners") == true) {
                taskMappingPart = ((ProcessRole) scopeObject).getMapping().getMappingParts().get(0);
                break checkTaskMapping;
            }
        }
        
        if (isPrincipalAssigned(taskMappingPart) == true) {
            return true;
        }
    
        
        // Reached only when none of the three places yields an assigned principal.
        return false;
    }
    


    /**
     * Dispatches a reflective call by operation name. A null name raises InvalidNameException, and
     * a name not in OPERATION_IDS raises InvalidCallException. Each case forwards args unchanged
     * with the id and the same key used by the matching public method. Argument count and types
     * are not checked here; the casts in invoke___Operation check the types.
     */
    public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args)
        throws RefException
    {
        if (requestedOperation == null) {
            throw new InvalidNameException(requestedOperation);
        }
        
        Integer operationId = OPERATION_IDS.get(requestedOperation);
        if (operationId == null) {
            throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
        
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
                return ___invokeOperation(connection, operationId, "4755666694D37942A27611DC9B30001321007C85", args);
            case 6: 
                return ___invokeOperation(connection, operationId, "E0632E01D472BBB7462611E2B579081196F3F840", args);
            case 7: 
                return ___invokeOperation(connection, operationId, "E0632E01B2B62DD4460211E2BB89081196F3F840", args);
        }
        
        // Reachable only if OPERATION_IDS holds an id that has no case in the switch above.
        throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
    }

    /**
     * Maps an operation id to its private implementation, casting each argument from the list in
     * the order the public methods add them. Setter operations return null, and query operations
     * return their result, with booleans boxed through Boolean.valueOf. An argument of the wrong
     * type raises ClassCastException from its cast, and an id outside 0 to 7 raises
     * InvalidCallException.
     */
    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args)
        throws RefException
    {
        switch (operationId) {
            case 0: {
                invoke__setOriginalName(
                    connection,
                    ((String) args.get(0)));
                return null;
            }
            case 1: {
                invoke__setOriginalDocumentation(
                    connection,
                    ((String) args.get(0)));
                return null;
            }
            case 2: {
                // The Boolean argument is auto-unboxed into the boolean parameter, so a null in
                // the list throws NullPointerException here.
                invoke__setOriginalNameGenerated(
                    connection,
                    ((Boolean) args.get(0)));
                return null;
            }
            case 3: {
                return invoke__getOriginalName(
                    connection);
            }
            case 4: {
                return invoke__getOriginalDocumentation(
                    connection);
            }
            case 5: {
                // Sources are read from index 0 and targets from index 1, which matches the order
                // isInputDataInitialized adds them.
                return Boolean.valueOf(invoke__isInputDataInitialized(
                    connection,
                    ((Collection<? extends XsdFeature>) args.get(0)),
                    ((Collection<? extends XsdFeature>) args.get(1))));
            }
            case 6: {
                return Boolean.valueOf(invoke__isPrincipalAssigned(
                    connection,
                    ((MappingPart) args.get(0))));
            }
            // Needs no arguments. The args list is not read in this case, so any extra entries are
            // ignored.
            case 7: {
                return Boolean.valueOf(invoke__isPotentialOwnerAssigned(
                    connection));
            }
        }
        
        throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
    }

    /**
     * Reports HumanActivity as the JMI interface this wrapper implements.
     */
    public Class<HumanActivity> get___JmiInterface() {
        return HumanActivity.class;
    }
    
    @Override
    protected String metaObjectToString() {
        // Names the element both by its Java interface and by its MOF type, on two lines separated
        // by a newline.
        return "com.sap.glx.ide.model.galaxy.workflow.HumanActivity (Java Type)\nGalaxy.Workflow.HumanActivity (MOF Type)";
    }
    
}
