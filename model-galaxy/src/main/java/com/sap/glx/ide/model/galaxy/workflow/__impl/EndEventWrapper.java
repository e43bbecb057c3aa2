/*
 * Exposes an end-event model element through a connection-bound wrapper that forwards each
 * attribute and reference accessor to the wrapped EndEventImpl. Each accessor checks that the
 * connection is alive and attaches it if needed. When the synchronize flag is set, reads run under
 * the synchronization manager's read lock and writes run inside a monitor on its prohibit-write
 * object. Most attribute reads skip all of that when the model reference is already resolved.
 * Named operations travel as a numeric index: OPERATION_IDS, both dispatch switches and the public
 * operation methods share the numbers 0 to 6, and invoke___Operation routes each number to a
 * private method built on the wrapper's own accessors.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EndEvent;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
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
 * Wraps an EndEventImpl and implements EndEvent and Partitionable. The connection, mriReference,
 * synchronizationManager and synchronize fields used below are inherited, not declared here.
 */
public class EndEventWrapper extends RefObjectWrapperImpl<EndEventImpl> implements
        EndEvent, Partitionable {

	/**
	 * Maps each operation name to the index used by refInvokeOperation, invoke___Operation and the
	 * public operation methods. Every entry must match a case in both switches. Example:
	 * getOriginalName maps to 3; refInvokeOperation forwards 3 with its identifier string, and
	 * invoke___Operation routes 3 to invoke__getOriginalName.
	 */
	private static final  Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
	static {
			// Indexes 0 to 2 are the setter-style operations, and invoke___Operation returns null
			// for each of them.
			OPERATION_IDS.put("setOriginalName", 0);
			OPERATION_IDS.put("setOriginalDocumentation", 1);
			OPERATION_IDS.put("setOriginalNameGenerated", 2);
			OPERATION_IDS.put("getOriginalName", 3);
			OPERATION_IDS.put("getOriginalDocumentation", 4);
			OPERATION_IDS.put("isInputDataInitialized", 5);
			// getEventDefinition holds the highest index, 6. A further operation would take the
			// next number and would need a case in both switches.
			OPERATION_IDS.put("getEventDefinition", 6);
	};

    /**
     * The synchronize flag passed to the superclass decides whether each accessor below takes the
     * read lock or the prohibit-write monitor.
     */
    public EndEventWrapper(CoreConnection conn, EndEventImpl baseObject,
            boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the current wrapped object. It is used on the slow path, after the connection has been
     * checked and attached.
     */
    private EndEventImpl getCastWrappedObject() {
        return (EndEventImpl) getWrappedObject();
    }

    /**
     * Casts an object that is already resolved, so the fast path can read it without locks or
     * connection checks.
     */
    private EndEventImpl getCastWrappedObject(CorePartitionable resolved) {
        return (EndEventImpl) resolved;
    }

    /**
     * Public counterpart of getCastWrappedObject that hands callers the underlying EndEventImpl.
     */
    public EndEventImpl unwrap() {
        return (EndEventImpl) getWrappedObject();
    }

    // attribute accessors
    public ModelElementNameText getName() throws JmiException {
        // Fast path: when mriReference already holds a resolved object, the name is read straight
        // from it. This skips the alive check, the connection attach and the read lock used below.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getName();
        }
        // A JmiException from either branch is passed to wrapJmiExceptionArgs, and then the same
        // exception object is rethrown, so callers still see its original type.
        try {
            if (synchronize) {
                // The finally block releases the read lock even when the read throws, so a failed
                // read cannot leave the lock held.
                synchronizationManager.acquireReadLock();
                try {
                    // The connection is checked first and then attached, before the wrapped object
                    // is touched. Every accessor in this class uses this same order.
                    assertConnectionAlive();
                    ModelElementNameText retVal;
                    attachConnectionIfRequired();
                    retVal =  getCastWrappedObject().getName();
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Unsynchronized branch: the same steps with no lock, for wrappers created with
                // synchronize false.
                assertConnectionAlive();
                ModelElementNameText retVal;
                attachConnectionIfRequired();
                retVal =  getCastWrappedObject().getName();
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Writes use the prohibit-write monitor instead of the read lock and pass the wrapper's
     * connection to the implementation setter. Writes have no resolved fast path.
     * invoke__setOriginalName and invoke__setOriginalNameGenerated store their new name text
     * through this method.
     */
    public void setName(ModelElementNameText newValue) throws JmiException {
        try {
            if (synchronize) {
                // The monitor is held for the check, the attach and the write together, so these
                // three steps happen as one unit against other synchronized writers.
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
     * Follows the same fast-path and lock pattern as getName, for the documentation text.
     * invoke__setOriginalDocumentation reads it to copy the existing fields.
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
                    ModelElementDocumentationText retVal;
                    attachConnectionIfRequired();
                    retVal =  getCastWrappedObject().getDocumentation();
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                ModelElementDocumentationText retVal;
                attachConnectionIfRequired();
                retVal =  getCastWrappedObject().getDocumentation();
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Replaces the documentation text. invoke__setOriginalDocumentation builds a new text value
     * and stores it through this method.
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
     * Read by invoke__setOriginalName to seed TRANSLATE when no name text exists yet.
     * invoke__setOriginalNameGenerated also reads it, as the gate that decides whether it acts at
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
                    boolean retVal;
                    attachConnectionIfRequired();
                    retVal =  getCastWrappedObject().isNameTranslatable();
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                boolean retVal;
                attachConnectionIfRequired();
                retVal =  getCastWrappedObject().isNameTranslatable();
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Sets the flag that invoke__setOriginalNameGenerated checks before it touches the name text.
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
     * Consulted by invoke__setOriginalDocumentation to seed TRANSLATE when no documentation text
     * exists yet.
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
                    boolean retVal;
                    attachConnectionIfRequired();
                    retVal =  getCastWrappedObject().isDocumentationTranslatable();
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                boolean retVal;
                attachConnectionIfRequired();
                retVal =  getCastWrappedObject().isDocumentationTranslatable();
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Same write pattern as setNameTranslatable, applied to the documentation flag.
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
     * Unlike the other attribute getters, the property list has no resolved fast path. Both
     * branches pass the connection to the implementation and send the result through wrapResult
     * before the cast.
     */
    public List<Property> getProperties() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    List<Property> retVal;
                    attachConnectionIfRequired();
                    // The cast to List<Property> is unchecked, so the element type is not verified
                    // at this point.
                    retVal =  (List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                List<Property> retVal;
                attachConnectionIfRequired();
                retVal =  (List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Uses the fast path as in getName. Otherwise it reads the terminate flag, under the read lock
     * when synchronize is set.
     */
    public boolean isTerminate() throws JmiException {
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isTerminate();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    boolean retVal;
                    attachConnectionIfRequired();
                    retVal =  getCastWrappedObject().isTerminate();
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                boolean retVal;
                attachConnectionIfRequired();
                retVal =  getCastWrappedObject().isTerminate();
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * A plain boolean write, under the prohibit-write monitor when synchronizing.
     */
    public void setTerminate(boolean newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setTerminate(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setTerminate(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // reference accessors
    public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
        // Reference getters have no resolved fast path. They check and attach the connection, pass
        // it to the implementation, and hand the result through wrapResult before casting it to
        // the interface type.
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Collection<AnnotationConnector> retVal;
                    attachConnectionIfRequired();
                    retVal =  (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Collection<AnnotationConnector> retVal;
                attachConnectionIfRequired();
                retVal =  (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same reference-read pattern as above, for the outgoing message flow connectors.
     */
    public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Collection<MessageFlowConnector> retVal;
                    attachConnectionIfRequired();
                    retVal =  (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Collection<MessageFlowConnector> retVal;
                attachConnectionIfRequired();
                retVal =  (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same reference-read pattern as above, for the incoming message flow connectors.
     */
    public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Collection<MessageFlowConnector> retVal;
                    attachConnectionIfRequired();
                    retVal =  (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Collection<MessageFlowConnector> retVal;
                attachConnectionIfRequired();
                retVal =  (Collection<MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Returned as a List, while the incoming sequence connectors come back as a Collection.
     */
    public List<SequenceConnector> getOutgoingConnectors() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    List<SequenceConnector> retVal;
                    attachConnectionIfRequired();
                    retVal =  (List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                List<SequenceConnector> retVal;
                attachConnectionIfRequired();
                retVal =  (List<SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same reference-read pattern as above, returned as a Collection.
     */
    public Collection<SequenceConnector> getIncomingConnectors() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Collection<SequenceConnector> retVal;
                    attachConnectionIfRequired();
                    retVal =  (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Collection<SequenceConnector> retVal;
                attachConnectionIfRequired();
                retVal =  (Collection<SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reads the lane reference. The value goes through wrapResult and is cast to Lane.
     */
    public Lane getLane() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Lane retVal;
                    attachConnectionIfRequired();
                    retVal =  (Lane) wrapResult(getCastWrappedObject().getLane(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Lane retVal;
                attachConnectionIfRequired();
                retVal =  (Lane) wrapResult(getCastWrappedObject().getLane(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reference setters pass the argument through unwrapArg and cast the outcome to RefBaseObject.
     * It then goes to the implementation together with the connection.
     */
    public void setLane(Lane newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The unwrap step comes before the implementation call, so the implementation
                    // receives the unwrapArg result and not the wrapper object the caller passed
                    // in.
                    getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reads the scope reference under the same locking rules as the other reference getters.
     */
    public Scope getScope() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Scope retVal;
                    attachConnectionIfRequired();
                    retVal =  (Scope) wrapResult(getCastWrappedObject().getScope(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Scope retVal;
                attachConnectionIfRequired();
                retVal =  (Scope) wrapResult(getCastWrappedObject().getScope(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same unwrap-then-write pattern as setLane, for the scope reference.
     */
    public void setScope(Scope newValue) throws JmiException {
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
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reads the input mapping. The implementation receives the connection, and the value is cast
     * to Mapping after wrapResult.
     */
    public Mapping getInputMapping() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Mapping retVal;
                    attachConnectionIfRequired();
                    retVal =  (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Mapping retVal;
                attachConnectionIfRequired();
                retVal =  (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same unwrap-then-write pattern as setLane, for the input mapping.
     */
    public void setInputMapping(Mapping newValue) throws JmiException {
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
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reads the output mapping in the same way as getInputMapping.
     */
    public Mapping getOutputMapping() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Mapping retVal;
                    attachConnectionIfRequired();
                    retVal =  (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Mapping retVal;
                attachConnectionIfRequired();
                retVal =  (Mapping) wrapResult(getCastWrappedObject().getOutputMapping(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same unwrap-then-write pattern as setLane, for the output mapping.
     */
    public void setOutputMapping(Mapping newValue) throws JmiException {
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
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reads the data connectors. There is no setter for this reference here.
     */
    public Collection<DataConnector> getDataConnector() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    Collection<DataConnector> retVal;
                    attachConnectionIfRequired();
                    retVal =  (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                Collection<DataConnector> retVal;
                attachConnectionIfRequired();
                retVal =  (Collection<DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Reads the result reference. invoke__getEventDefinition returns this value when the object is
     * a ThrowEvent.
     */
    public EventDefinition getResult() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    EventDefinition retVal;
                    attachConnectionIfRequired();
                    retVal =  (EventDefinition) wrapResult(getCastWrappedObject().getResult(connection));
                    return retVal;
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                EventDefinition retVal;
                attachConnectionIfRequired();
                retVal =  (EventDefinition) wrapResult(getCastWrappedObject().getResult(connection));
                return retVal;
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }
    /**
     * Same unwrap-then-write pattern as setLane, for the result reference.
     */
    public void setResult(EventDefinition newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setResult(connection, (RefBaseObject) unwrapArg(newValue));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setResult(connection, (RefBaseObject) unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    // operations
    public void setOriginalName(String originalName) throws JmiException{
        // Each public operation method packs its arguments into a list in declaration order. It
        // then calls ___invokeOperation with the index from OPERATION_IDS and that operation's
        // identifier string.
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            // parameters
            parameterList.add(originalName);
            // Index 0 and this identifier string must stay paired with case 0 in
            // refInvokeOperation.
            ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
        } catch (RefException ex) {
            // A RefException from the call is rethrown wrapped in a JmiException, so callers only
            // need to handle the JMI exception type.
            throw new JmiException(ex);
        }
    }
	public void setOriginalDocumentation(String originalDocumentation) throws JmiException{
        // The list capacity equals the number of parameters, here 1.
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            // parameters
            parameterList.add(originalDocumentation);
            // Index 1 pairs with this identifier string, the same as case 1 in refInvokeOperation.
            ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }
	public void setOriginalNameGenerated(boolean generated) throws JmiException{
        List<Object> parameterList = new ArrayList<Object>(1);
        try {
            // parameters
            parameterList.add(Boolean.valueOf(generated));
            ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }
	public String getOriginalName() throws JmiException{
        // With no arguments, the list is created empty with capacity 0.
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            // The untyped result is cast to String. A null result passes the cast unchanged.
            return (String)___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }
	/**
	 * Returns the original documentation text through operation index 4.
	 */
	public String getOriginalDocumentation() throws JmiException{
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            return (String)___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }
	public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets) throws JmiException{
        // Both collections are passed as given, including null, and invoke__isInputDataInitialized
        // handles the null cases.
        List<Object> parameterList = new ArrayList<Object>(2);
        try {
            // parameters
            parameterList.add(sources);
            parameterList.add(targets);
            // The result is cast to Boolean and unboxed, so a null result would throw
            // NullPointerException at this point.
            return (Boolean)___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }
	public EventDefinition getEventDefinition() throws JmiException{
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            // Returns the event definition through index 6. The outcome depends on the runtime
            // type checks in invoke__getEventDefinition.
            return (EventDefinition)___invokeOperation(connection, 6, "47BEE014D6561361E15411DCAD64001321CBD1B1", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }
	/**
	 * Builds a new name text instead of editing the old one. The container starts from every field
	 * of the current name text or, when there is none, from only the TRANSLATE flag taken from
	 * isNameTranslatable. ORIGINAL_TEXT is then set to originalName, and the result is stored with
	 * setName, which takes the write monitor itself.
	 */
	private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException{

		// Goes through the public getter, so this read applies its own fast path or read lock.
		ModelElementNameText nameText = getName();
		StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
		// Example: with no existing name and isNameTranslatable() true, the container holds
		// TRANSLATE=true and ORIGINAL_TEXT=originalName.
		if (nameText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
		} else {
			container.put(nameText);
		}
		// Set after the copy or seed step, so this is the last value written for ORIGINAL_TEXT.
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		// The new text struct is created through the TextPackage obtained from get___Connection(),
		// not from the method's connection argument.
		nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
		setName(nameText);
	
	}
	/**
	 * Mirrors invoke__setOriginalName for the documentation text. When no documentation exists, it
	 * seeds TRANSLATE from isDocumentationTranslatable, and it stores the result through
	 * setDocumentation.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException{

		ModelElementDocumentationText documentationText = getDocumentation();
		StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
		if (documentationText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
		} else {
			container.put(documentationText);
		}
		container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		// A new documentation text is built from the container and replaces the old one as a
		// whole.
		documentationText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
		setDocumentation(documentationText);
	
	}
	/**
	 * Does nothing unless the name is translatable. Otherwise it copies the current name text if
	 * there is one and sets TRANSLATE to the inverse of generated: generated true gives TRANSLATE
	 * false, and generated false gives TRANSLATE true.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException{

		if (isNameTranslatable()) {
			ModelElementNameText nameText = getName();
			StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
			// ORIGINAL_TEXT is not set in this method, so with no existing name the new text
			// carries only the TRANSLATE flag.
			if (nameText != null) {
				container.put(nameText);
			}
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
			nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
			setName(nameText);
		}
	
	}
	/**
	 * Returns null when there is no name text, otherwise its original text. getName is called
	 * twice, and each call is a separate read.
	 */
	private String invoke__getOriginalName(CoreConnection connection) throws JmiException{

		return (getName() != null ? getName().getOriginalText() : null);
	
	}
	/**
	 * Returns null when there is no documentation text, otherwise its original text, following the
	 * same pattern as invoke__getOriginalName.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException{

		return (getDocumentation() != null ? getDocumentation().getOriginalText() : null);
	
	}
	/**
	 * Decides whether every source feature appears among the targets. Null sources give true, null
	 * targets with non-null sources give false, and empty sources give true because the loop never
	 * runs. Example: sources {a, b} with targets {a, b, c} gives true; with targets {a}, the check
	 * fails at b and returns false.
	 */
	private boolean invoke__isInputDataInitialized(CoreConnection connection, Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets) throws JmiException{

		if (sources == null) {
			return true;
		}
		if (targets == null) {
			return false;
		}
		// The loop runs over an array copy of sources. Membership is decided by the targets
		// collection's own contains.
		Object[] sourceItems = sources.toArray();
		for (Object src : sourceItems) {
			if (!targets.contains(src)) {
				return false;
			}
		}
		return true;
	
	}
	/**
	 * Chooses by runtime type: a ThrowEvent yields its result, a CatchEvent yields its trigger,
	 * and anything else yields null. The ThrowEvent test comes first, so an object that is both
	 * returns its result.
	 */
	private EventDefinition invoke__getEventDefinition(CoreConnection connection) throws JmiException{

		if (this instanceof ThrowEvent) {
			return ((ThrowEvent)this).getResult();
		} else if (this instanceof CatchEvent) {
			return ((CatchEvent)this).getTrigger();
		}
		return null;
	
	}

    /**
     * Resolves an operation by name. A null name raises InvalidNameException, and an unknown name
     * raises InvalidCallException. A known name goes to ___invokeOperation with its index, the
     * matching identifier string and the caller's args unchanged.
     */
    public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
        if(requestedOperation == null) {
            throw new InvalidNameException(requestedOperation);
        }
        // The lookup is an exact, case-sensitive string match against the keys of OPERATION_IDS.
        Integer operationId = OPERATION_IDS.get(requestedOperation);
        if (operationId == null) {
            throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
        // Each case repeats the identifier string used by the matching public operation method.
        // The default branch runs only if OPERATION_IDS holds an index that has no case here.
        switch(operationId)
        {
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
				return ___invokeOperation(connection, operationId, "47BEE014D6561361E15411DCAD64001321CBD1B1", args);

            default:
                throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
    }

    /**
     * Runs an operation by index, casting each entry of args to the parameter type. args needs at
     * least as many entries as the operation takes, or List.get throws. Setter operations return
     * null; the others return the private method's result, with booleans boxed.
     */
    public Object invoke___Operation(CoreConnection connection, int index, List<? extends Object> args)
            throws RefException {
        switch(index)
        {
			case 0:
				// A non-String entry fails here with ClassCastException, before any name text is
				// read or written.
				invoke__setOriginalName(connection, (String)args.get(0));
				return null;
			case 1:
				invoke__setOriginalDocumentation(connection, (String)args.get(0));
				return null;
			case 2:
				// A null entry fails with NullPointerException when the Boolean is unboxed.
				invoke__setOriginalNameGenerated(connection, (Boolean)args.get(0));
				return null;
			case 3:
				return invoke__getOriginalName(connection);
			case 4:
				return invoke__getOriginalDocumentation(connection);
			case 5:
				// These are raw Collection casts, so the element types are not checked here.
				return invoke__isInputDataInitialized(connection, (Collection)args.get(0), (Collection)args.get(1));
			case 6:
				// Takes no arguments, so args is not read for this case.
				return invoke__getEventDefinition(connection);

            default:
                // An unknown index raises InvalidCallException carrying the numeric index.
                throw new InvalidCallException(index, refMetaObject(), "invoke___Operation(int)");
        }
    }

    /**
     * Reports EndEvent as the JMI interface this wrapper implements.
     */
    public Class<EndEvent> get___JmiInterface() {
        return EndEvent.class;
    }

    /**
     * Returns a two-line description naming the Java interface and the MOF type.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.EndEvent (Java Type)\n" +
                        "Galaxy.Workflow.EndEvent (MOF Type)";
    }
}
