/*
 * Wraps an AutomatedActivityImpl so callers reach it through a connection-bound proxy that checks
 * the connection and handles locking around every call. Five plain attribute getters first try the
 * object already resolved through mriReference and return straight from it. Otherwise they check
 * that the connection is alive, attach it, and delegate, holding the read lock when synchronize is
 * set. Setters instead hold the prohibit-write sync object and pass the connection along.
 * Reference and collection getters convert their results with wrapResult, and reference setters
 * convert their arguments with unwrapArg. Six model operations are looked up by name in
 * OPERATION_IDS and sent as numeric ids to ___invokeOperation, while invoke___Operation maps the
 * same ids to the private invoke__ methods.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.AutomatedActivity;
import com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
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
 * Proxy over one AutomatedActivityImpl bound to a CoreConnection. Every delegated call goes to the
 * wrapped object obtained from the base class, or to the resolved object when one is available.
 */
public class AutomatedActivityWrapper
	extends RefObjectWrapperImpl<AutomatedActivityImpl> 
	implements AutomatedActivity, Partitionable
{
	/**
	 * The synchronize flag is fixed here and decides, for every later call, whether the read lock
	 * or the prohibit-write sync object is taken around the delegation.
	 */
	public AutomatedActivityWrapper(CoreConnection conn, AutomatedActivityImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}
	
	/**
	 * Casts the inherited wrapped object to the concrete implementation type so that its
	 * connection-taking accessors can be called.
	 */
	@SuppressWarnings("unchecked")
	private AutomatedActivityImpl getCastWrappedObject() {
		return (AutomatedActivityImpl) getWrappedObject();
	}
	
	/**
	 * Casts the object returned by mriReference.getIfResolved() so the resolved fast path can read
	 * attributes from it directly.
	 */
	@SuppressWarnings("unchecked")
	private AutomatedActivityImpl getCastWrappedObject(CorePartitionable resolved) {
		return (AutomatedActivityImpl) resolved;
	}
	
	/**
	 * Hands out the underlying implementation object itself, not this wrapper.
	 */
	@Override
	public AutomatedActivityImpl unwrap() {
		return (AutomatedActivityImpl) getWrappedObject();
	}

	//====Property=====
	
	@Override
	public ModelElementNameText getName() throws JmiException {
		// If the reference is already resolved, the attribute is read from that object without
		// locking, liveness check or attaching. Only when it is null does the slower guarded path
		// below run.
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved == null) {
			try {
				if (synchronize) {
					// The read lock is released in the finally block, so it is freed even when the
					// delegated read throws.
					synchronizationManager.acquireReadLock();
					try {
						// The liveness check comes before attachConnectionIfRequired, so a closed
						// connection fails here instead of being attached to the object.
						assertConnectionAlive();
						attachConnectionIfRequired();
						return (ModelElementNameText) getCastWrappedObject().getName();
					} finally {
						synchronizationManager.releaseReadLock();
					}
				} else {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ModelElementNameText) getCastWrappedObject().getName();
				}
			} catch (JmiException e) {
				// The same exception object is rethrown after wrapJmiExceptionArgs has processed
				// its arguments, so callers see the original exception type.
				wrapJmiExceptionArgs(e);
				throw e;
			}
		} else {
			// Fast path: no cast is applied here, and no exception wrapping is done, because this
			// call is made outside the try block.
			return getCastWrappedObject(resolved).getName();
		}
	}

	/**
	 * Writes never use the resolved fast path. They always go through the connection, because the
	 * implementation setter takes the connection as its first argument.
	 */
	@Override
	public void setName(ModelElementNameText newValue) throws JmiException {
		try { 
			if (synchronize) {
				// Under synchronization, writers serialise on the prohibit-write sync object
				// rather than on the read lock used by the getters.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setName(connection,newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection,newValue);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public ModelElementDocumentationText getDocumentation() throws JmiException {
		// Same resolved-first pattern as getName: an already resolved object answers directly, and
		// otherwise the guarded read runs under the read lock when synchronize is set.
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved == null) {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						assertConnectionAlive();
						attachConnectionIfRequired();
						return (ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
					} finally {
						synchronizationManager.releaseReadLock();
					}
				} else {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
				}
			} catch (JmiException e) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		} else {
			return getCastWrappedObject(resolved).getDocumentation();
		}
	}

	@Override
	public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentation(connection,newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(connection,newValue);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved == null) {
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
			} catch (JmiException e) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		} else {
			return getCastWrappedObject(resolved).isNameTranslatable();
		}
	}

	@Override
	public void setNameTranslatable(boolean newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setNameTranslatable(connection,newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setNameTranslatable(connection,newValue);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved == null) {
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
			} catch (JmiException e) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		} else {
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
		}
	}

	@Override
	public void setDocumentationTranslatable(boolean newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentationTranslatable(connection,newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentationTranslatable(connection,newValue);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public List<Property> getProperties() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<Property>) wrapResult(getCastWrappedObject().getProperties(connection));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public String getLogicalDestination() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if(resolved == null) {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						assertConnectionAlive();
						attachConnectionIfRequired();
						return (String) getCastWrappedObject().getLogicalDestination();
					} finally {
						synchronizationManager.releaseReadLock();
					}
				} else {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (String) getCastWrappedObject().getLogicalDestination();
				}
			} catch (JmiException e) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		} else {
			return getCastWrappedObject(resolved).getLogicalDestination();
		}
	}

	@Override
	public void setLogicalDestination(String newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setLogicalDestination(connection,newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setLogicalDestination(connection,newValue);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setLane(Lane newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setLane(connection,(RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setLane(connection,(RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setScope(Scope newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setScope(connection,(RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setScope(connection,(RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setInputMapping(Mapping newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setInputMapping(connection,(RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setInputMapping(connection,(RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setOutputMapping(Mapping newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setOutputMapping(connection,(RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setOutputMapping(connection,(RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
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
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public Collection<BoundaryEvent> getBoundaryEvents() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<BoundaryEvent>)wrapResult(getCastWrappedObject().getBoundaryEvents(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<BoundaryEvent>)wrapResult(getCastWrappedObject().getBoundaryEvents(connection));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public Operation getOperation() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Operation)wrapResult(getCastWrappedObject().getOperation(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Operation)wrapResult(getCastWrappedObject().getOperation(connection));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setOperation(Operation newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setOperation(connection,(RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setOperation(connection,(RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public Collection<EventDefinition> getEventDefinitions() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection<EventDefinition>)wrapResult(getCastWrappedObject().getEventDefinitions(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<EventDefinition>)wrapResult(getCastWrappedObject().getEventDefinitions(connection));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public ServiceReference getServiceReference() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ServiceReference)wrapResult(getCastWrappedObject().getServiceReference(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ServiceReference)wrapResult(getCastWrappedObject().getServiceReference(connection));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setServiceReference(ServiceReference newValue) throws JmiException {
		try { 
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setServiceReference(connection,(RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setServiceReference(connection,(RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	//====Operation=====
	
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
	
	static {
		// These ids must match the case labels in both refInvokeOperation and invoke___Operation,
		// and the literal ids passed by the public operation methods. Changing one number without
		// the others sends calls to the wrong handler.
		OPERATION_IDS.put("setOriginalName", 0);
		OPERATION_IDS.put("setOriginalDocumentation", 1);
		OPERATION_IDS.put("setOriginalNameGenerated", 2);
		OPERATION_IDS.put("getOriginalName", 3);
		OPERATION_IDS.put("getOriginalDocumentation", 4);
		OPERATION_IDS.put("isInputDataInitialized", 5);
	}

	/**
	 * Packs the argument into a parameter list and hands operation id 0 and its identifier string
	 * to the inherited ___invokeOperation. A RefException from that call is rethrown as a
	 * JmiException.
	 */
	public void setOriginalName(String originalName)
		throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(originalName);
			___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	public void setOriginalDocumentation(String originalDocumentation)
		throws JmiException
	{
		// The list capacity matches the one parameter this operation takes. A null documentation
		// string is still added as that parameter.
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(originalDocumentation);
			___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	public void setOriginalNameGenerated(boolean generated)
		throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			// The boolean is autoboxed into the list, and invoke___Operation unboxes it again with
			// a Boolean cast.
			parameterList.add(generated);
			___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	public String getOriginalName()
		throws JmiException
	{
		// A zero-capacity list, because this operation has no parameters. The generic result is
		// cast to String.
		List<Object> parameterList = new ArrayList<Object>(0);
		try {
			return (String)___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	public String getOriginalDocumentation()
		throws JmiException
	{
		List<Object> parameterList = new ArrayList<Object>(0);
		try {
			return (String)___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources,Collection<? extends XsdFeature> targets)
		throws JmiException
	{
		// Sources go first and targets second. invoke___Operation reads them back by those
		// positions, so the order must not change.
		List<Object> parameterList = new ArrayList<Object>(2);
		try {
			parameterList.add(sources);
			parameterList.add(targets);
			// The generic result is cast to Boolean and then unboxed to the primitive return type.
			return (Boolean)___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList);
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	/**
	 * Builds a fresh name text rather than editing the old one. When no name exists, the container
	 * starts with only the TRANSLATE field taken from isNameTranslatable(). Otherwise it starts
	 * from the existing text. Either way ORIGINAL_TEXT is then overwritten. For example, a text
	 * with translate true and original "A" becomes one with translate true and original "B" after
	 * a call with "B".
	 */
	private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
		ModelElementNameText nameText= this.getName();
		StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
		if(nameText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
		} else
			container.put(nameText);
		// Put after seeding, so the new original text replaces any ORIGINAL_TEXT copied from the
		// existing name text.
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		// The text structure is created through the TextPackage of this wrapper's own connection,
		// so the new value belongs to that connection.
		nameText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
		this.setName(nameText);
	}

	/**
	 * Mirrors invoke__setOriginalName for documentation. The current documentation text, or the
	 * documentation translatable flag when none exists, seeds the container. ORIGINAL_TEXT is then
	 * set to the given string, and the rebuilt text replaces the old one through setDocumentation.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
		ModelElementDocumentationText documentationText= this.getDocumentation();
		StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
		if(documentationText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
		} else
			container.put(documentationText);
		container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		documentationText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
		this.setDocumentation(documentationText);
	}

	/**
	 * Does nothing unless the name is translatable. When it is, it rebuilds the name text with
	 * TRANSLATE set to the opposite of generated. For example, generated true stores TRANSLATE
	 * false, while all other fields are copied from the existing text if there is one.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {
		if(this.isNameTranslatable()) {
			ModelElementNameText nameText= this.getName();
			StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
			// With no existing name text, the new text carries only the TRANSLATE field and no
			// original text.
			if(nameText != null)
				container.put(nameText);
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
			nameText = ((TextPackage)this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
			this.setName(nameText);
		}
	}

	/**
	 * Returns null when there is no name text, so callers cannot tell a missing text from one
	 * whose original text is null.
	 */
	private String invoke__getOriginalName(CoreConnection connection) throws JmiException {
		if(this.getName() != null) 
			return this.getName().getOriginalText();
		else
			return null;
	}

	/**
	 * Same null handling as invoke__getOriginalName, applied to the documentation text.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
		if(this.getDocumentation() != null)
			return this.getDocumentation().getOriginalText();
		else
			return null;
	}

	/**
	 * Checks whether every source feature appears in targets. A null sources collection counts as
	 * initialized (true). Non-null sources with null targets give false. Empty sources give true.
	 * For example, sources {a, b} against targets {a, b, c} return true, while sources {a, d}
	 * return false when d is checked.
	 */
	private boolean invoke__isInputDataInitialized(CoreConnection connection, Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets) throws JmiException {
		if(sources == null)
			return true;
		
		if(targets == null)
			return false;

		// The sources are copied to an array and walked in order, stopping at the first feature
		// that targets does not contain. Membership uses the targets collection's own contains
		// semantics.
		Object[] s = sources.toArray();
	    for(Object src:s)
	    {
			if(!targets.contains(src))
				return false;
		}		
		return true;
	}


	/**
	 * Name-based entry point. A null name raises InvalidNameException, and a name missing from
	 * OPERATION_IDS raises InvalidCallException. The arguments are forwarded unchanged to
	 * ___invokeOperation together with that operation's identifier string.
	 */
	public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
		if (requestedOperation == null)
			throw new InvalidNameException(requestedOperation);
		Integer operationId = OPERATION_IDS.get(requestedOperation);
		if (operationId == null) {
			throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
		}
		// Each case passes the same identifier string as the matching public method, so a call
		// made by name and a direct call reach ___invokeOperation with identical id and
		// identifier.
		switch (operationId) {
			case 0: { // setOriginalName
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
			}
			case 1: { // setOriginalDocumentation
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
			}
			case 2: { // setOriginalNameGenerated
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
			}
			case 3: { // getOriginalName
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
			}
			case 4: { // getOriginalDocumentation
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
			}
			case 5: { // isInputDataInitialized
				return ___invokeOperation(connection, operationId, "4755666694D37942A27611DC9B30001321007C85", args);
			}
			// Reached only if OPERATION_IDS holds an id outside 0 to 5. It raises the same
			// InvalidCallException as an unknown name.
			default: {
				throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
			}
		}
	}

	/**
	 * Id-based dispatcher to the private invoke__ methods. Arguments are cast by position, so a
	 * wrong type or too few entries fails with a cast or index exception. The setter cases return
	 * null, and the getter cases return the helper's result.
	 */
	@SuppressWarnings("unchecked")
	public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
		switch (operationId) {
			case 0: { // setOriginalName
				invoke__setOriginalName(connection, (String) args.get(0));
				return null ;
			}
			case 1: { // setOriginalDocumentation
				invoke__setOriginalDocumentation(connection, (String) args.get(0));
				return null ;
			}
			case 2: { // setOriginalNameGenerated
				// The Boolean cast is unboxed to the primitive parameter, so this case needs a
				// non-null first argument.
				invoke__setOriginalNameGenerated(connection, (Boolean) args.get(0));
				return null ;
			}
			case 3: { // getOriginalName
				return invoke__getOriginalName(connection);
			}
			case 4: { // getOriginalDocumentation
				return invoke__getOriginalDocumentation(connection);
			}
			case 5: { // isInputDataInitialized
				// The two collections are taken from positions 0 and 1, in the order the public
				// isInputDataInitialized adds them.
				return invoke__isInputDataInitialized(connection, (Collection<? extends XsdFeature>) args.get(0),(Collection<? extends XsdFeature>) args.get(1));
			}
			default: {
				// Unknown ids raise InvalidCallException with the numeric id rather than a name.
				throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
			}
		}
	}
	
	/**
	 * Reports the JMI interface this wrapper implements, as a class literal.
	 */
	public Class<AutomatedActivity> get___JmiInterface() {
		return AutomatedActivity.class;
	}

	/**
	 * Two lines: the Java interface name and the MOF type name of the wrapped element.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.AutomatedActivity (Java Type)\n"+"Galaxy.Workflow.AutomatedActivity (MOF Type)";
	}
}
