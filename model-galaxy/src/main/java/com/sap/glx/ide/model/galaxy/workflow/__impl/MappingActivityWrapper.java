/*
 * Exposes a workflow mapping activity through its JMI interface by forwarding each attribute and
 * reference call to a wrapped implementation object, checking the connection, optionally locking,
 * and converting arguments and results at the boundary. Reads of name, documentation and the two
 * translatable flags first try an already resolved object and skip those checks. All other reads
 * take the read lock when synchronization is on, and writes hold the prohibit-write monitor
 * instead. Six model operations use a numeric-id dispatch: the public methods pack their arguments
 * into a list for ___invokeOperation, refInvokeOperation maps an operation name to the same id,
 * and invoke___Operation routes the id to a private implementation.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every accessor below relies on state the base class declares rather than this class: connection,
 * synchronize, mriReference and synchronizationManager. The regular path always runs the same
 * steps in the same order: liveness check, connection attachment, then delegation to the
 * implementation.
 */
public class MappingActivityWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl<com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl> implements
			com.sap.glx.ide.model.galaxy.workflow.MappingActivity,
			com.sap.tc.moin.repository.Partitionable {

	/**
	 * Maps each operation name accepted by refInvokeOperation to the numeric id that
	 * invoke___Operation switches on. Ids 0 to 5 must agree with both switch statements and with
	 * the ids passed by the public operation methods, or a call would reach the wrong
	 * implementation.
	 */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

	static {
		// Each id here is repeated literally in the matching public method, in refInvokeOperation
		// and in invoke___Operation, so renumbering an operation means editing all four places
		// together.
		OPERATION_IDS.put("setOriginalName",0);
		OPERATION_IDS.put("setOriginalDocumentation",1);
		OPERATION_IDS.put("setOriginalNameGenerated",2);
		OPERATION_IDS.put("getOriginalName",3);
		OPERATION_IDS.put("getOriginalDocumentation",4);
		OPERATION_IDS.put("isInputDataInitialized",5);
	}
	/**
	 * Creates a wrapper around the given implementation object.
	 * @param conn the connection
	 * @param baseObject the wrapped implementation object
	 * @param synchronize whether access is synchronized
	 */
	public MappingActivityWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl baseObject, boolean synchronize) {
		// The base class receives the connection, the implementation object and the flag that
		// decides whether the accessors below lock.
		super(conn, baseObject, synchronize);
	}
	
	/**
	 * Casts the object held by the base class to the implementation type; used on the regular path
	 * of every accessor, after the connection has been checked and attached.
	 */
	private com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl getCastWrappedObject() {
		return (com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl) this.getWrappedObject();	
	}

	/**
	 * Casts the object returned by mriReference.getIfResolved to the implementation type; only the
	 * resolved short-cut of the four plain-value getters uses it.
	 */
	private com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl getCastWrappedObject(com.sap.tc.moin.repository.core.CorePartitionable resolved) {
		return (com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl) resolved;	
	}

	/**
	 * Returns the implementation object without a liveness check, attachment or lock, unlike the
	 * accessors that delegate to it.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl unwrap() {
		return (com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl) this.getWrappedObject();	
	}
	
	// place-holder representing attribute 'name'
	public com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName() throws JmiException {
		// short-cut for resolved objects - connection attachment and synchronization not required
		com.sap.tc.moin.repository.core.CorePartitionable resolved = mriReference.getIfResolved();
		// A non-null resolved object is read directly and the method returns at once. A null
		// result falls through to the checked path below.
		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		}
		
		// regular handling
		try {
			// With synchronize set, one read-lock acquisition covers the liveness check, the
			// attachment and the read; the else branch runs the same three steps without any lock.
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check comes before attachment, so a dead connection is reported
					// before any attach is attempted.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();
				} finally {
					// Released in finally, so a JmiException thrown by the check, the attach or
					// the read still frees the lock before the catch below runs.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			}
		} catch (JmiException ex) {
			// The base class gets to adjust the exception's arguments before the same instance is
			// rethrown, so callers still receive a JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing attribute 'name'
	public void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue) throws JmiException {
		try {
			if (synchronize) {
				// Writes synchronize on the object from getProhibitWriteSyncObject instead of
				// taking the read lock. They also pass this.connection to the implementation
				// setter, which the plain getters do not.
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The structure value is passed as given; only the reference setters further
					// down run their argument through unwrapArg.
					getCastWrappedObject().setName(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing attribute 'documentation'
	public com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation() throws JmiException {
		// short-cut for resolved objects - connection attachment and synchronization not required
		com.sap.tc.moin.repository.core.CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			// Same resolved short-cut as getName: an already loaded object answers without locking
			// or attachment.
			return getCastWrappedObject(resolved).getDocumentation();
		}
		
		// regular handling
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

	// place-holder representing attribute 'documentation'
	public void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Called by invoke__setOriginalDocumentation with a freshly built structure,
					// so that operation takes this same monitor when synchronize is set.
					getCastWrappedObject().setDocumentation(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing attribute 'nameTranslatable'
	public boolean isNameTranslatable() throws JmiException {
		// short-cut for resolved objects - connection attachment and synchronization not required
		com.sap.tc.moin.repository.core.CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			// invoke__setOriginalName and invoke__setOriginalNameGenerated also read this flag, so
			// those operations see it through this same short-cut or locked path.
			return getCastWrappedObject(resolved).isNameTranslatable();
		}
		
		// regular handling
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

	// place-holder representing attribute 'nameTranslatable'
	public void setNameTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Changing this flag alters later operations. invoke__setOriginalNameGenerated
					// does nothing while it is false, and invoke__setOriginalName copies it into a
					// new name text when no name exists yet.
					getCastWrappedObject().setNameTranslatable(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setNameTranslatable(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing attribute 'documentationTranslatable'
	public boolean isDocumentationTranslatable() throws JmiException {
		// short-cut for resolved objects - connection attachment and synchronization not required
		com.sap.tc.moin.repository.core.CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null) {
			// invoke__setOriginalDocumentation reads this flag when no documentation text exists
			// yet, to seed the TRANSLATE field of the new structure.
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
		}
		
		// regular handling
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

	// place-holder representing attribute 'documentationTranslatable'
	public void setDocumentationTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing attribute 'properties'
	public java.util.List<com.sap.tc.moin.util.properties.Property> getProperties() throws JmiException {
		// Unlike the four plain-value getters, this getter and every reference getter below have
		// no resolved short-cut. They always go through the liveness check and attachment, and the
		// implementation's result passes through wrapResult before the cast.
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// wrapResult returns Object, hence the unchecked cast back to the declared
					// List type; generics do not check the element type at this point.
					return (java.util.List<com.sap.tc.moin.util.properties.Property>) wrapResult(getCastWrappedObject().getProperties(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List<com.sap.tc.moin.util.properties.Property>) wrapResult(getCastWrappedObject().getProperties(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing reference 'annotationConnectorsOfModelElement'
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// A collection-valued reference follows the same pattern: the implementation's
					// collection goes through wrapResult before it is returned.
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing reference 'outgoingMessageFlowConnectors'
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing reference 'incomingMessageFlowConnectors'
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The outgoing side is typed as a List, so its ordering is visible to callers, while
	 * getIncomingConnectors returns a plain Collection.
	 */
	public java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getOutgoingConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same locked, checked path as getOutgoingConnectors; only the declared return type differs.
	 */
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getIncomingConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public com.sap.glx.ide.model.galaxy.workflow.Lane getLane() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// A single-valued reference goes through wrapResult and is cast to Lane; the
					// cast fails with ClassCastException if wrapResult yields another type.
					return (com.sap.glx.ide.model.galaxy.workflow.Lane) wrapResult(getCastWrappedObject().getLane(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.Lane) wrapResult(getCastWrappedObject().getLane(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setLane(com.sap.glx.ide.model.galaxy.workflow.Lane newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The argument is passed through unwrapArg and cast to RefBaseObject, the
					// parameter type of the implementation setter. Both steps run inside the
					// monitor when synchronize is set.
					getCastWrappedObject().setLane(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setLane(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public com.sap.glx.ide.model.galaxy.workflow.Scope getScope() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Scope) wrapResult(getCastWrappedObject().getScope(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.Scope) wrapResult(getCastWrappedObject().getScope(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setScope(com.sap.glx.ide.model.galaxy.workflow.Scope newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Same argument handling as setLane: unwrapArg, then a cast to RefBaseObject,
					// before delegation.
					getCastWrappedObject().setScope(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setScope(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public com.sap.glx.ide.model.galaxy.mapping.Mapping getInputMapping() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Input and output mappings are separate single-valued references. Each has
					// its own getter and setter pair with identical locking and conversion.
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(getCastWrappedObject().getInputMapping(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(getCastWrappedObject().getInputMapping(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setInputMapping(com.sap.glx.ide.model.galaxy.mapping.Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The new mapping reaches the implementation only after unwrapArg and the
					// RefBaseObject cast, so an argument of any other kind fails here, before the
					// implementation is called.
					getCastWrappedObject().setInputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setInputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public com.sap.glx.ide.model.galaxy.mapping.Mapping getOutputMapping() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(getCastWrappedObject().getOutputMapping(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(getCastWrappedObject().getOutputMapping(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setOutputMapping(com.sap.glx.ide.model.galaxy.mapping.Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setOutputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setOutputMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing reference 'dataConnector'
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.DataConnector> getDataConnector() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Data connectors come back as a wrapped collection, with no setter in this
					// wrapper; changes go through the returned collection or elsewhere.
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.DataConnector>) wrapResult(getCastWrappedObject().getDataConnector(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing reference 'boundaryEvents'
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent> getBoundaryEvents() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Boundary events are read-only here as well: the wrapped collection is the
					// only access this wrapper offers.
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent>) wrapResult(getCastWrappedObject().getBoundaryEvents(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent>) wrapResult(getCastWrappedObject().getBoundaryEvents(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public com.sap.tc.esmp.mm.wsdl2.Operation getOperation() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The returned operation type belongs to the wsdl2 model package rather than
					// the workflow package, yet it passes through wrapResult like the workflow
					// references.
					return (com.sap.tc.esmp.mm.wsdl2.Operation) wrapResult(getCastWrappedObject().getOperation(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.tc.esmp.mm.wsdl2.Operation) wrapResult(getCastWrappedObject().getOperation(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setOperation(com.sap.tc.esmp.mm.wsdl2.Operation newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Same unwrapArg and RefBaseObject conversion as the other reference setters,
					// applied to a wsdl2 operation.
					getCastWrappedObject().setOperation(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setOperation(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.EventDefinition> getEventDefinitions() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Event definitions only have a getter in this wrapper; the result is a
					// wrapped collection like the other multi-valued references.
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.EventDefinition>) wrapResult(getCastWrappedObject().getEventDefinitions(this.connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.EventDefinition>) wrapResult(getCastWrappedObject().getEventDefinitions(this.connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	// place-holder representing operation 'setOriginalName'
	public void setOriginalName(String originalName) throws JmiException {
		// Packs the single argument into a list and hands it to ___invokeOperation with id 0 and
		// this operation's fixed identifier string. Case 0 of invoke___Operation maps to
		// invoke__setOriginalName, and refInvokeOperation repeats the same id and string.
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(originalName);
			___invokeOperation(this.connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);

		} catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex) {
			// A RefException from the invocation is rewrapped as a JmiException, the only
			// exception this method declares.
			throw new JmiException(ex);
		}
	}

	// place-holder representing operation 'setOriginalDocumentation'
	public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(originalDocumentation);
			// Id 1 corresponds to case 1 in both dispatch switches; the identifier string must
			// match the one used in refInvokeOperation.
			___invokeOperation(this.connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);

		} catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex) {
			throw new JmiException(ex);
		}
	}

	// place-holder representing operation 'setOriginalNameGenerated'
	public void setOriginalNameGenerated(boolean generated) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			// The boolean is autoboxed into the list, and invoke___Operation later unboxes it
			// through a Boolean cast.
			parameterList.add(generated);
			___invokeOperation(this.connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);

		} catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex) {
			throw new JmiException(ex);
		}
	}

	// place-holder representing operation 'getOriginalName'
	public String getOriginalName() throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(0);
		try {
			// No arguments, so the list is empty. The Object result is cast to String, and a null
			// result stays null.
			return (String) ___invokeOperation(this.connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);

		} catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex) {
			throw new JmiException(ex);
		}
	}

	// place-holder representing operation 'getOriginalDocumentation'
	public String getOriginalDocumentation() throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(0);
		try {
			// Same pattern as getOriginalName with id 4; a missing documentation text comes back
			// as null.
			return (String) ___invokeOperation(this.connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);

		} catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex) {
			throw new JmiException(ex);
		}
	}

	// place-holder representing operation 'isInputDataInitialized'
	public boolean isInputDataInitialized(Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> sources, Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> targets) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(2);
		try {
			// Sources are added before targets to match args.get(0) and args.get(1) in
			// invoke___Operation; swapping them would invert the containment check.
			parameterList.add(sources);
			parameterList.add(targets);
			return (Boolean) ___invokeOperation(this.connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList);

		} catch (com.sap.tc.moin.repository.mmi.reflect.RefException ex) {
			throw new JmiException(ex);
		}
	}

	// implementation of operation 'setOriginalName'
	private void invoke__setOriginalName(com.sap.tc.moin.repository.core.CoreConnection connection, String originalName) throws JmiException {
	    // Reads the current name through the public getter, so this lookup takes the same
	    // short-cut or locked path as any outside caller.
	    com.sap.glx.ide.model.galaxy.text.ModelElementNameText nameText = getName();
	    StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
	    // With no name yet, only TRANSLATE is seeded, from isNameTranslatable. Otherwise every
	    // field of the existing text is copied into the container, so fields other than the
	    // original text survive the update.
	    if (nameText == null) {
	    	container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), this.isNameTranslatable());
	    } else {
	        container.put(nameText);
	    }
	    // ORIGINAL_TEXT is put after the copy, so it replaces the old original text. An existing
	    // name with TRANSLATE true ends up with originalName as its original text and TRANSLATE
	    // still true.
	    container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
	    // A new name structure is built from the container by the TextPackage of the connection
	    // returned by get___Connection. setName then stores it, taking the write monitor when
	    // synchronize is set.
	    nameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage) get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
	    setName(nameText);
	}

	// implementation of operation 'setOriginalDocumentation'
	private void invoke__setOriginalDocumentation(com.sap.tc.moin.repository.core.CoreConnection connection, String originalDocumentation) throws JmiException {
	    // Mirrors invoke__setOriginalName for documentation: it reads the current value through
	    // the public getter and rebuilds the whole structure rather than editing it in place.
	    com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText documentationText = getDocumentation();
	    StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
	    // With no documentation yet, only TRANSLATE is seeded, from isDocumentationTranslatable.
	    // Otherwise all fields of the existing text are carried over.
	    if (documentationText == null) {
	    	container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), this.isDocumentationTranslatable());
	    } else {
	        container.put(documentationText);
	    }
	    // Put after the copy, so the new documentation text carries originalDocumentation together
	    // with the remaining copied fields.
	    container.put(com.sap.glx.ide.model.galaxy.text.ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
	    // The new documentation structure comes from the TextPackage and is stored through
	    // setDocumentation, with the same locking as an outside call.
	    documentationText = ((com.sap.glx.ide.model.galaxy.text.TextPackage) get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(container);
	    setDocumentation(documentationText);
	}


	// implementation of operation 'setOriginalNameGenerated'
	private void invoke__setOriginalNameGenerated(com.sap.tc.moin.repository.core.CoreConnection connection, boolean generated) throws JmiException {
	    // The whole update is skipped when the name is not translatable, so
	    // setOriginalNameGenerated then has no effect.
	    if (isNameTranslatable()) {
	        com.sap.glx.ide.model.galaxy.text.ModelElementNameText nameText = getName();
	        StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
	        // An existing name text is copied so its original text is kept; with no name yet, the
	        // container holds only TRANSLATE.
	        if (nameText != null) {
                container.put(nameText);
	        }
	        // TRANSLATE is stored as the inverse of generated, so generated=true stores false and
	        // generated=false stores true. Because it is put after the copy, it overrides the
	        // copied TRANSLATE value.
	        container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
	        nameText = ((com.sap.glx.ide.model.galaxy.text.TextPackage) get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
	        setName(nameText);
	    }
	}

	// implementation of operation 'getOriginalName'
	private String invoke__getOriginalName(com.sap.tc.moin.repository.core.CoreConnection connection) throws JmiException {
		String returnValue;
	    // getName is called twice, once for the null test and once to read the text, and each call
	    // repeats the short-cut or locked read. A missing name yields null instead of an
	    // exception.
	    if (getName() != null) {
	        returnValue = getName().getOriginalText();
	    } else {
            returnValue = null;
	    }
	    return returnValue;
	}

	// implementation of operation 'getOriginalDocumentation'
	private String invoke__getOriginalDocumentation(com.sap.tc.moin.repository.core.CoreConnection connection) throws JmiException {
		String returnValue;
	    // Same two-call pattern as invoke__getOriginalName: null when no documentation text
	    // exists, otherwise its original text.
	    if (getDocumentation() != null) {
	    	returnValue = getDocumentation().getOriginalText();
	    } else {
            returnValue = null;
	    }
	    return returnValue;
	}

	// implementation of operation 'isInputDataInitialized'
	private boolean invoke__isInputDataInitialized(com.sap.tc.moin.repository.core.CoreConnection connection, java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> sources, java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> targets) throws JmiException {
		// A null source collection counts as initialized. When sources are present, a null target
		// collection counts as not initialized.
		if (sources == null) return true;
		if (targets == null) return false;
		// Every source element must be contained in targets, as decided by targets.contains, and
		// the first missing element returns false. For example, sources [a, b] with targets [a, b,
		// c] gives true, sources [a, d] gives false at d, and empty or repeated sources such as
		// [a, a] with targets [a] give true.
		Object[] s = sources.toArray();
		for(Object src : s) {
			if(!targets.contains(src)) return false;
		}
		return true;
	}


	public Object refInvokeOperation(com.sap.tc.moin.repository.core.CoreConnection connection, String requestedOperation, List<? extends Object> args) throws com.sap.tc.moin.repository.mmi.reflect.RefException {
		// A null name is rejected with InvalidNameException before the map is consulted.
		if (requestedOperation == null) {
		 	throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(requestedOperation);
		}
		
		Integer operationId = OPERATION_IDS.get(requestedOperation);
		
		// A name missing from OPERATION_IDS has no id and is rejected with InvalidCallException,
		// built with refMetaObject().
		if (operationId == null) {
		 	throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
		}
		
		// Each case forwards the caller's args list unchanged, with the same id and identifier
		// string as the matching public method. The default branch is reached only if
		// OPERATION_IDS held an id outside 0 to 5.
		switch (operationId) {
		 	case 0: { // 'setOriginalName'
		 		return ___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
		 	}
		 	case 1: { // 'setOriginalDocumentation'
		 		return ___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
		 	}
		 	case 2: { // 'setOriginalNameGenerated'
		 		return ___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
		 	}
		 	case 3: { // 'getOriginalName'
		 		return ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
		 	}
		 	case 4: { // 'getOriginalDocumentation'
		 		return ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
		 	}
		 	case 5: { // 'isInputDataInitialized'
		 		return ___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", args);
		 	}
		 	default : {
		 		throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
		 	}
		}
		
	}

	/**
	 * Invokes operation via dispatcher.
	 * @param connection the connection
	 * @param operationId the operation id
	 * @param args parameter list of the operation
	 * @return result of type Object
	 */
	public Object invoke___Operation(com.sap.tc.moin.repository.core.CoreConnection connection, int operationId, List<? extends Object> args) throws com.sap.tc.moin.repository.mmi.reflect.RefException {
		// Arguments are read by position and cast to the parameter types. A wrong element type
		// fails with ClassCastException, and a list that is too short fails on get.
		switch (operationId) {
			case 0: {  //  'setOriginalName'
				invoke__setOriginalName(connection, (String) args.get(0));
				// Setter operations have no result, so null is returned to the dispatcher.
				return null;

						 }
			case 1: {  //  'setOriginalDocumentation'
				invoke__setOriginalDocumentation(connection, (String) args.get(0));
				return null;

						 }
			case 2: {  //  'setOriginalNameGenerated'
				// The Boolean element is unboxed for the boolean parameter, so a null element
				// throws NullPointerException.
				invoke__setOriginalNameGenerated(connection, (Boolean) args.get(0));
				return null;

						 }
			case 3: {  //  'getOriginalName'
				return invoke__getOriginalName(connection);

						 }
			case 4: {  //  'getOriginalDocumentation'
				return invoke__getOriginalDocumentation(connection);

						 }
			case 5: {  //  'isInputDataInitialized'
				// args.get(0) is the source collection and args.get(1) the target collection, in
				// the order isInputDataInitialized adds them.
				return invoke__isInputDataInitialized(connection, (java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature>) args.get(0), (java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature>) args.get(1));

						 }
			default: {
				// Unknown ids are rejected with InvalidCallException, built here from the numeric
				// id instead of an operation name.
				throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
			}
		}
	}

	/**
	 * Reports the MappingActivity interface as the JMI type this wrapper presents.
	 */
	public Class<com.sap.glx.ide.model.galaxy.workflow.MappingActivity> get___JmiInterface() {
		return com.sap.glx.ide.model.galaxy.workflow.MappingActivity.class;
	}

	protected String metaObjectToString() {
		// Two lines separated by a newline: the Java interface name, then the MOF type name.
		return "com.sap.glx.ide.model.galaxy.workflow.MappingActivity (Java Type)\nGalaxy.Workflow.MappingActivity (MOF Type)";
	}
}
