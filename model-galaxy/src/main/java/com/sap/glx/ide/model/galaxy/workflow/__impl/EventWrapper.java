/*
 * Exposes a workflow event element through the Event interface by forwarding each attribute and
 * reference accessor to a wrapped EventImpl, together with the wrapper's connection. When the
 * synchronize flag is set, reads hold the synchronization manager's read lock and writes hold its
 * prohibit-write sync object. The four plain attribute reads skip both the lock and the connection
 * checks once the element is already resolved. Every other path first asserts that the connection
 * is alive and attaches it, and JmiExceptions pass through wrapJmiExceptionArgs before being
 * rethrown. Operations such as setOriginalName are dispatched by number; the public operation
 * methods, refInvokeOperation and invoke___Operation must agree on the ids 0 to 6 kept in
 * OPERATION_IDS, and the private invoke__ methods implement them on top of the public accessors.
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
import com.sap.glx.ide.model.galaxy.workflow.Event;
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

public class EventWrapper extends RefObjectWrapperImpl<EventImpl> implements Event, Partitionable {

	/**
	 * Name-to-id table used only by refInvokeOperation. Each id must equal the number the matching
	 * public method passes to ___invokeOperation and the case that handles it in
	 * invoke___Operation. For example, "getEventDefinition" maps to 6, which invoke___Operation
	 * routes to invoke__getEventDefinition.
	 */
	private static final Map<String, Integer> OPERATION_IDS;
	static {
		// Filled once in the static initializer and never written afterwards, so lookups need no
		// locking.
		OPERATION_IDS = new HashMap<String, Integer>();
		OPERATION_IDS.put("setOriginalName", 0);
		OPERATION_IDS.put("setOriginalDocumentation", 1);
		OPERATION_IDS.put("setOriginalNameGenerated", 2);
		OPERATION_IDS.put("getOriginalName", 3);
		OPERATION_IDS.put("getOriginalDocumentation", 4);
		OPERATION_IDS.put("isInputDataInitialized", 5);
		OPERATION_IDS.put("getEventDefinition", 6);
	}

	/**
	 * The synchronize flag chosen here decides for the life of the wrapper whether the accessors
	 * below lock; with false they only check and attach the connection.
	 */
	public EventWrapper(CoreConnection conn, EventImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts whatever the base class currently wraps; used on the locked path after the connection
	 * has been checked and attached.
	 */
	private EventImpl getCastWrappedObject() {
		return (EventImpl)getWrappedObject();
	}

	/**
	 * Used on the fast path, where mriReference already returned the resolved element; it only
	 * casts and does no connection check.
	 */
	private EventImpl getCastWrappedObject(CorePartitionable resolved) {
		return (EventImpl)resolved;
	}

	@Override
	public EventImpl unwrap() {
		return (EventImpl)getWrappedObject();
	}

	/**
	 * Uses the lock-free shortcut when the element is already resolved. Otherwise it reads under
	 * the read lock, which the finally block releases even when the delegate throws. The name text
	 * is returned as is, without wrapResult.
	 */
	public ModelElementNameText getName() throws JmiException {
		CorePartitionable	resolved = mriReference.getIfResolved();

		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		} else {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						// Checks the connection before attaching it, so a closed connection fails
						// before any state is touched.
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
				// The same exception object is rethrown after its arguments are adjusted, so
				// callers still catch a JmiException.
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * Writes synchronize on the prohibit-write object instead of taking the read lock, and they
	 * have no resolved shortcut: they always check and attach the connection before delegating.
	 */
	public void setName(ModelElementNameText newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setName(connection, (com.sap.glx.ide.model.galaxy.text.ModelElementNameText)newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection, (com.sap.glx.ide.model.galaxy.text.ModelElementNameText)newValue);
			}
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same shortcut-then-locked-read pattern as getName, applied to the documentation text.
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable	resolved = mriReference.getIfResolved();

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

	public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentation(connection, (com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText)newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(connection, (com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText)newValue);
			}
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Read by invoke__setOriginalName when no name exists yet, and by
	 * invoke__setOriginalNameGenerated as its guard.
	 */
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable	resolved = mriReference.getIfResolved();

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
	 * The flag is handed to the implementation with the connection under the same write
	 * synchronization as the other setters.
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
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Supplies the starting translate flag for invoke__setOriginalDocumentation when no
	 * documentation exists yet.
	 */
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable	resolved = mriReference.getIfResolved();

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
	 * Same write pattern as setNameTranslatable, for the documentation flag.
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
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reference and collection reads have no resolved shortcut. They always take the checked path
	 * and pass the result through wrapResult before the unchecked cast to the interface type.
	 */
	public List<Property> getProperties() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (List<Property>)wrapResult(getCastWrappedObject().getProperties(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<Property>)wrapResult(getCastWrappedObject().getProperties(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same wrapped-read pattern as getProperties, for the annotation connectors attached to this
	 * element.
	 */
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<AnnotationConnector>)wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Outgoing and incoming message-flow connectors come from separate implementation calls, each
	 * wrapped the same way.
	 */
	public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<MessageFlowConnector>)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<MessageFlowConnector>)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<MessageFlowConnector>)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<MessageFlowConnector>)wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Outgoing sequence connectors are typed as a List, unlike the incoming ones, so callers may
	 * rely on their order.
	 */
	public List<SequenceConnector> getOutgoingConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (List<SequenceConnector>)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<SequenceConnector>)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<SequenceConnector> getIncomingConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<SequenceConnector>)wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<SequenceConnector>)wrapResult(getCastWrappedObject().getIncomingConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the wrapped lane object, or whatever wrapResult gives for the implementation's
	 * result.
	 */
	public Lane getLane() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Lane)wrapResult(getCastWrappedObject().getLane(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Lane)wrapResult(getCastWrappedObject().getLane(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The argument goes through unwrapArg and is cast to RefBaseObject, so the implementation
	 * receives the underlying element rather than a wrapper.
	 */
	public void setLane(Lane newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setLane(connection, (RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setLane(connection, (RefBaseObject)unwrapArg(newValue));
			}
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same wrapped single-reference read as getLane.
	 */
	public Scope getScope() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Scope)wrapResult(getCastWrappedObject().getScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Scope)wrapResult(getCastWrappedObject().getScope(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same unwrap-then-write pattern as setLane.
	 */
	public void setScope(Scope newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setScope(connection, (RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setScope(connection, (RefBaseObject)unwrapArg(newValue));
			}
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Input and output mappings are separate references with identical read and write patterns.
	 */
	public Mapping getInputMapping() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Mapping)wrapResult(getCastWrappedObject().getInputMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Mapping)wrapResult(getCastWrappedObject().getInputMapping(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Uses the same unwrapArg handling as the other reference setters.
	 */
	public void setInputMapping(Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setInputMapping(connection, (RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setInputMapping(connection, (RefBaseObject)unwrapArg(newValue));
			}
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Mapping getOutputMapping() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Mapping)wrapResult(getCastWrappedObject().getOutputMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Mapping)wrapResult(getCastWrappedObject().getOutputMapping(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Uses the same unwrapArg handling as the other reference setters.
	 */
	public void setOutputMapping(Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setOutputMapping(connection, (RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setOutputMapping(connection, (RefBaseObject)unwrapArg(newValue));
			}
			return;
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same wrapped collection read as the connector getters.
	 */
	public Collection<DataConnector> getDataConnector() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<DataConnector>)wrapResult(getCastWrappedObject().getDataConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<DataConnector>)wrapResult(getCastWrappedObject().getDataConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Packs the argument into a one-element list and runs operation 0. This method takes no lock
	 * itself; the work runs in invoke__setOriginalName through the public accessors. A
	 * RefException is turned into a JmiException.
	 */
	public void setOriginalName(String originalName) throws JmiException {
		List	parameterList = new ArrayList(1);

		try {
			parameterList.add(originalName);
			// The id and this identifier string must match the setOriginalName case in
			// refInvokeOperation.
			___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
			return;
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
		List	parameterList = new ArrayList(1);

		try {
			parameterList.add(originalDocumentation);
			___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
			return;
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * The flag is boxed with Boolean.valueOf because the list holds objects; case 2 of
	 * invoke___Operation unboxes it again.
	 */
	public void setOriginalNameGenerated(boolean generated) throws JmiException {
		List	parameterList = new ArrayList(1);

		try {
			parameterList.add(Boolean.valueOf(generated));
			___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
			return;
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation 3 takes no arguments; the Object result is cast to String and is null when the
	 * event has no name.
	 */
	public String getOriginalName() throws JmiException {
		List	parameterList = new ArrayList(0);

		try {
			return (String)___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation 4 is the documentation counterpart of getOriginalName.
	 */
	public String getOriginalDocumentation() throws JmiException {
		List	parameterList = new ArrayList(0);

		try {
			return (String)___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * The two collections are added in order, sources then targets, because invoke___Operation
	 * reads them back as arguments 0 and 1.
	 */
	public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources,Collection<? extends XsdFeature> targets) throws JmiException {
		List	parameterList = new ArrayList(2);

		try {
			parameterList.add(sources);
			parameterList.add(targets);
			// The Boolean result is unboxed here; operation 5 always returns a non-null value from
			// Boolean.valueOf.
			return ((Boolean)___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList)).booleanValue();
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation 6 returns a ThrowEvent's result, a CatchEvent's trigger, or null.
	 */
	public EventDefinition getEventDefinition() throws JmiException {
		List	parameterList = new ArrayList(0);

		try {
			return (EventDefinition)___invokeOperation(connection, 6, "47BEE014D6561361E15411DCAD64001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Builds a new name text instead of changing the existing one. It starts either from just the
	 * current translate flag or from all fields of the current name, overrides the original text,
	 * creates a fresh text through TextPackage, and stores it with setName. For example, if there
	 * is no name and isNameTranslatable is true, the new name holds translate true plus the given
	 * original text.
	 */
	private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
		ModelElementNameText arg_name = this.getName();
		final StructureFieldContainer<ModelElementNameText> vtext = new StructureFieldContainer<ModelElementNameText>();
		if (arg_name == null) {
			vtext.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isNameTranslatable());
		} else {
			// Copies every field of the existing name, so only the original text changes below.
			vtext.put(arg_name);
		}
		
		vtext.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		
		// The package is looked up from the wrapper's own connection, not from the connection
		// parameter.
		TextPackage p = (TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
		arg_name = p.createModelElementNameText(vtext);
		// Goes through the public setter, so the usual connection checks and write synchronization
		// apply.
		this.setName(arg_name);

	}

	/**
	 * Same rebuild-and-replace scheme as invoke__setOriginalName, applied to the documentation
	 * text and its own translate flag.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
		ModelElementDocumentationText documentation = this.getDocumentation();
		final StructureFieldContainer<ModelElementDocumentationText> vtext = new StructureFieldContainer<ModelElementDocumentationText>();
		
		if (documentation == null) {
			vtext.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isDocumentationTranslatable());
		} else {
			vtext.put(documentation);
		}
		
		vtext.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		
		TextPackage p = (TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
		documentation = p.createModelElementDocumentationText(vtext);
		// The new documentation text replaces the old one through the public setter.
		this.setDocumentation(documentation);

	}

	/**
	 * Does nothing when isNameTranslatable is false. Otherwise it rebuilds the name with its
	 * translate field set to the negation of generated. For example, generated true stores
	 * translate false, and generated false stores translate true, while every other copied field
	 * stays as it was.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {

	    if(this.isNameTranslatable()) {
	    
    		ModelElementNameText arg_name = this.getName();
    		final StructureFieldContainer<ModelElementNameText> vtext = new StructureFieldContainer<ModelElementNameText>();
    		
    		// Without an existing name, the new text holds only the translate field set below.
    		if (arg_name != null) {
    			vtext.put(arg_name);
    		}
    		
    		// a generated name is not translated
    		vtext.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
    		
    		TextPackage p = (TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
    		arg_name = p.createModelElementNameText(vtext);
    		this.setName(arg_name);
    		
	    }

	}

	/**
	 * Returns null when there is no name. Otherwise getName is read a second time to fetch its
	 * original text, and each read takes the usual accessor path.
	 */
	private String invoke__getOriginalName(CoreConnection connection) throws JmiException {
		
		if (this.getName() != null) {
			return this.getName().getOriginalText();
		} else {
			return null;
		}

	}

	/**
	 * Same as invoke__getOriginalName for the documentation text.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {

		if (this.getDocumentation() != null) {
			return this.getDocumentation().getOriginalText();
		} else {
			return null;
		}

	}

	/**
	 * Decides whether each source feature is present among the targets. A null sources collection
	 * counts as initialized; a null targets collection with non-null sources does not. Empty
	 * sources also yield true because the loop never runs. For example, sources {a, b} and targets
	 * {a, b, c} give true, while sources {a, d} give false as soon as d is missed.
	 */
	private boolean invoke__isInputDataInitialized(CoreConnection connection, Collection<? extends XsdFeature> sources,Collection<? extends XsdFeature> targets) throws JmiException {
	  
	  if (sources == null) {
	    return true;
	  }
	  else if (targets == null) {
	    return false;
	  }
	  else {
	    // Iterates over an array copy of the sources. Membership is judged by the targets' own
	    // contains, so duplicate sources are harmless.
	    Object[] argsources = sources.toArray();
	    
	    for (Object src : argsources) {
	      if (!targets.contains(src)) {
	        return false;
	      }
	    }
	    // every source is among the targets
	    return true;
	  }
	  

	}

	/**
	 * The instanceof tests apply to this wrapper object, so the result depends on which of the
	 * ThrowEvent and CatchEvent interfaces the concrete wrapper also implements. ThrowEvent is
	 * checked first; if neither matches, the result is null.
	 */
	private EventDefinition invoke__getEventDefinition(CoreConnection connection) throws JmiException {
	    if(this instanceof ThrowEvent) {
	        return ((ThrowEvent)this).getResult();
	    }
	    
	    if(this instanceof CatchEvent) {
	        return ((CatchEvent)this).getTrigger();
	    }
	    
	    return null;
	}

	/**
	 * Name-based entry point. A null name raises InvalidNameException, and an unknown name raises
	 * InvalidCallException. A known name runs the same operation id and identifier string as the
	 * public method of that name. The args list is passed through unchanged, so the caller must
	 * supply the argument count and types that invoke___Operation expects.
	 */
	public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List< ? extends Object> args) throws RefException {
		if (requestedOperation == null) {
			throw new InvalidNameException(requestedOperation);
		} else {
			Object result;
			// For example, "getOriginalName" yields 3, which selects the same call that
			// getOriginalName() makes.
			Integer opId = OPERATION_IDS.get(requestedOperation);

			if (opId == null) {
				throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
			} else {
				switch (opId.intValue()) {
					case 0:
						result = ___invokeOperation(connection, opId.intValue(), "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
						break;
					case 1:
						result = ___invokeOperation(connection, opId.intValue(), "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
						break;
					case 2:
						result = ___invokeOperation(connection, opId.intValue(), "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
						break;
					case 3:
						result = ___invokeOperation(connection, opId.intValue(), "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
						break;
					case 4:
						result = ___invokeOperation(connection, opId.intValue(), "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
						break;
					case 5:
						result = ___invokeOperation(connection, opId.intValue(), "4755666694D37942A27611DC9B30001321007C85", args);
						break;
					case 6:
						result = ___invokeOperation(connection, opId.intValue(), "47BEE014D6561361E15411DCAD64001321CBD1B1", args);
						break;
					// Reached only if OPERATION_IDS held an id outside 0 to 6.
					default:
						throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
				}
			}
			return result;
		}
	}

	/**
	 * Dispatches an operation id to its private implementation, casting arguments by position. A
	 * missing argument makes List.get throw, a wrongly typed one fails its cast, and a null
	 * Boolean in case 2 fails on unboxing. Operations without a result return null.
	 */
	public Object invoke___Operation(CoreConnection connection, int operationInternalID, List< ? extends Object> args) throws RefException {
		switch (operationInternalID) {
			case 0:
				invoke__setOriginalName(connection, (String)args.get(0));
				return null;
			case 1:
				invoke__setOriginalDocumentation(connection, (String)args.get(0));
				return null;
			case 2:
				invoke__setOriginalNameGenerated(connection, ((Boolean)args.get(0)).booleanValue());
				return null;
			case 3:
				return invoke__getOriginalName(connection);
			case 4:
				return invoke__getOriginalDocumentation(connection);
			case 5:
				// The boolean is boxed so that it can travel back through the Object-typed result.
				return Boolean.valueOf(invoke__isInputDataInitialized(connection, (Collection<? extends XsdFeature>)args.get(0), (Collection<? extends XsdFeature>)args.get(1)));
			case 6:
				return invoke__getEventDefinition(connection);
			default:
				// Any id other than 0 to 6 is rejected with the numeric id in the exception.
				throw new InvalidCallException(operationInternalID, refMetaObject(), "invoke___Operation(int)");
		}
	}

	/**
	 * Reports Event as the interface this wrapper implements.
	 */
	public Class<Event> get___JmiInterface() {
		return Event.class;
	}

	/**
	 * Two-line description naming the Java interface and the model type of the element.
	 */
	@Override
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.Event"+" (Java Type)\n"
			+ "Galaxy.Workflow.Event"+" (MOF Type)";
	}
}
