/*
 * Exposes a custom workflow attribute through the CustomAttribute interface by forwarding every
 * call to a wrapped CustomAttributeImpl over a connection. Plain attribute reads first try an
 * object already resolved in mriReference. Otherwise, like every other accessor, they check the
 * connection, attach it if needed and delegate, holding the synchronization manager's read lock or
 * its prohibit-write monitor when the synchronize flag is set. Reference and collection results
 * pass through wrapResult, and object arguments through unwrapArg. Five named operations on the
 * original name and documentation are dispatched by numeric id through OPERATION_IDS,
 * refInvokeOperation and invoke___Operation; they rebuild text structures and write them back with
 * setName or setDocumentation.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.CustomAttribute;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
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

public class CustomAttributeWrapper extends RefObjectWrapperImpl<CustomAttributeImpl> implements CustomAttribute, Partitionable {
	/**
	 * Maps each operation name accepted by refInvokeOperation to the id that both switch
	 * statements below use. Ids 0 to 4 must stay in step with those cases and with the literal ids
	 * passed by the five public operation methods. The map is filled once in the static block and
	 * only read afterwards.
	 */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
	
	static {
		OPERATION_IDS.put("setOriginalName", Integer.valueOf(0));
		OPERATION_IDS.put("setOriginalDocumentation", Integer.valueOf(1));
		OPERATION_IDS.put("setOriginalNameGenerated", Integer.valueOf(2));
		OPERATION_IDS.put("getOriginalName", Integer.valueOf(3));
		OPERATION_IDS.put("getOriginalDocumentation", Integer.valueOf(4));
	}
	
	/**
	 * The synchronize flag fixed here decides, in every accessor below, whether reads take the
	 * synchronization manager's read lock and writes enter its prohibit-write monitor, or whether
	 * both run with no locking at all.
	 */
	public CustomAttributeWrapper(CoreConnection conn, CustomAttributeImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);	
	}
	
	/**
	 * Casts the object held by the base wrapper; it is used on the slow path after the connection
	 * has been checked and attached.
	 */
	private CustomAttributeImpl getCastWrappedObject() {
		return (CustomAttributeImpl) getWrappedObject();
	}

	/**
	 * Casts an object already resolved through mriReference; it is used only on the fast read
	 * path, where no lock, liveness check or attach happens.
	 */
	private CustomAttributeImpl getCastWrappedObject(CorePartitionable resolved) {
		return (CustomAttributeImpl) resolved;
	}	

	/**
	 * Public counterpart of getCastWrappedObject() that hands callers the underlying
	 * implementation object without any connection check or locking.
	 */
	public CustomAttributeImpl unwrap() {
		return (CustomAttributeImpl) getWrappedObject();
	}

	/**
	 * Returns the name text structure. If mriReference already holds a resolved object, the value
	 * is read straight from it with no lock, liveness check or attach; otherwise the slow path
	 * below runs.
	 */
	public ModelElementNameText getName() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		}

		try {
			// The read lock is taken before the liveness check and released in finally, so it is
			// freed even when assertConnectionAlive, the attach or the delegate throws.
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					// Liveness is asserted before attaching, so a dead connection fails here and
					// the delegate is never reached.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ModelElementNameText) getCastWrappedObject().getName();
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				// Without synchronize, the same check-then-attach order runs with no lock held.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ModelElementNameText) getCastWrappedObject().getName();
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Setters have no resolved fast path: each one checks and attaches the connection and then
	 * passes this wrapper's connection to the implementation setter.
	 */
	public void setName(ModelElementNameText newValue) throws JmiException {
		try {
			if (synchronize) {
				// Writers serialize on the monitor object the synchronization manager supplies
				// rather than on its read lock; while one writer holds it, other writers using the
				// same object wait.
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setName(this.connection, (ModelElementNameText) newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setName(this.connection, (ModelElementNameText) newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the documentation text structure, using the same resolved-first pattern as getName.
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getDocumentation();
		}

		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ModelElementDocumentationText) getCastWrappedObject().getDocumentation();
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores a documentation text; invoke__setOriginalDocumentation calls this after building a
	 * new text, so the write takes the monitor when synchronize is set.
	 */
	public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setDocumentation(this.connection, (ModelElementDocumentationText) newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setDocumentation(this.connection, (ModelElementDocumentationText) newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the name translatable flag with the resolved-first pattern. invoke__setOriginalName
	 * uses it to seed TRANSLATE when no name text exists yet, and invoke__setOriginalNameGenerated
	 * does nothing unless it is true.
	 */
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isNameTranslatable();
		}

		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isNameTranslatable();
				} finally {
					this.synchronizationManager.releaseReadLock();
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
	 * Changes the flag that gates invoke__setOriginalNameGenerated; the write goes through the
	 * prohibit-write monitor when synchronize is set.
	 */
	public void setNameTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setNameTranslatable(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setNameTranslatable(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Resolved-first read of the documentation translatable flag, which
	 * invoke__setOriginalDocumentation copies into a new documentation text when none exists.
	 */
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
		}

		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isDocumentationTranslatable();
				} finally {
					this.synchronizationManager.releaseReadLock();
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

	public void setDocumentationTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setDocumentationTranslatable(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setDocumentationTranslatable(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unlike the plain attribute getters, list and reference getters have no resolved fast path:
	 * they always check the connection and may lock. The implementation's result passes through
	 * wrapResult before the unchecked cast to the interface type, which the annotation silences.
	 */
	@SuppressWarnings("all")
	public List<Property> getProperties() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The connection is cast to CoreConnection because the implementation getters
					// take the core connection type.
					return (java.util.List<com.sap.tc.moin.util.properties.Property>) (wrapResult(getCastWrappedObject().getProperties((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List<com.sap.tc.moin.util.properties.Property>) (wrapResult(getCastWrappedObject().getProperties((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Resolved-first read of the attribute labels translatable flag, following the same pattern as
	 * isNameTranslatable.
	 */
	public boolean isAttributeLabelsTranslatable() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isAttributeLabelsTranslatable();
		}

		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isAttributeLabelsTranslatable();
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isAttributeLabelsTranslatable();
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setAttributeLabelsTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setAttributeLabelsTranslatable(this.connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setAttributeLabelsTranslatable(this.connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the attribute label texts; like getProperties it always runs the slow path and
	 * passes the list through wrapResult.
	 */
	@SuppressWarnings("all")
	public List<ScopeDataElementNameText> getAttributeLabels() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.List<com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText>) (wrapResult(getCastWrappedObject().getAttributeLabels((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List<com.sap.glx.ide.model.galaxy.text.ScopeDataElementNameText>) (wrapResult(getCastWrappedObject().getAttributeLabels((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Connector getters share the slow-path pattern. Incoming and outgoing message-flow connectors
	 * and incoming sequence connectors are returned as Collection, while outgoing sequence
	 * connectors are returned as List.
	 */
	@SuppressWarnings("all")
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) (wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) (wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@SuppressWarnings("all")
	public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) (wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) (wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@SuppressWarnings("all")
	public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) (wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) (wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@SuppressWarnings("all")
	public List<SequenceConnector> getOutgoingConnectors() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) (wrapResult(getCastWrappedObject().getOutgoingConnectors((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) (wrapResult(getCastWrappedObject().getOutgoingConnectors((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@SuppressWarnings("all")
	public Collection<SequenceConnector> getIncomingConnectors() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) (wrapResult(getCastWrappedObject().getIncomingConnectors((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) (wrapResult(getCastWrappedObject().getIncomingConnectors((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The implementation's Lane passes through wrapResult before the cast, as collection results
	 * do.
	 */
	@SuppressWarnings("all")
	public Lane getLane() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Lane) (wrapResult(getCastWrappedObject().getLane((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.Lane) (wrapResult(getCastWrappedObject().getLane((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The new lane goes through unwrapArg before reaching the implementation setter, which
	 * receives it as a RefBaseObject. setScope, setXsdElementDeclaration and setMapping apply the
	 * same conversion.
	 */
	public void setLane(Lane newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setLane(this.connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setLane(this.connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reference getter for the containing scope, following the same wrap-then-cast slow path as
	 * getLane.
	 */
	@SuppressWarnings("all")
	public Scope getScope() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Scope) (wrapResult(getCastWrappedObject().getScope((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.Scope) (wrapResult(getCastWrappedObject().getScope((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setScope(Scope newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setScope(this.connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setScope(this.connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	
	/**
	 * Reference getter for the XSD element declaration; its result is wrapped and cast like the
	 * other references.
	 */
	@SuppressWarnings("all")
	public XsdElementDeclaration getXsdElementDeclaration() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration) (wrapResult(getCastWrappedObject().getXsdElementDeclaration((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration) (wrapResult(getCastWrappedObject().getXsdElementDeclaration((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setXsdElementDeclaration(XsdElementDeclaration newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setXsdElementDeclaration(this.connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setXsdElementDeclaration(this.connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reference getter for the mapping; it has no fast path, so it always checks the connection.
	 */
	@SuppressWarnings("all")
	public Mapping getMapping() throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping) (wrapResult(getCastWrappedObject().getMapping((CoreConnection) connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.mapping.Mapping) (wrapResult(getCastWrappedObject().getMapping((CoreConnection) connection)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setMapping(Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				Object preSynchronizedWriteObject = this.synchronizationManager.getProhibitWriteSyncObject();
				synchronized (preSynchronizedWriteObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					((CustomAttributeImpl) getCastWrappedObject()).setMapping(this.connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				((CustomAttributeImpl) getCastWrappedObject()).setMapping(this.connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Routes the change through ___invokeOperation with id 0, the id that OPERATION_IDS gives
	 * setOriginalName and that invoke___Operation maps to invoke__setOriginalName. The string
	 * passed alongside is the same literal refInvokeOperation uses for that id. A RefException is
	 * rethrown wrapped in a new JmiException.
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
	 * Same routing with id 1, which invoke___Operation maps to invoke__setOriginalDocumentation.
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
	 * Uses id 2. The boolean is boxed to a Boolean when added to the list; invoke___Operation
	 * unboxes args.get(0), so a null at that index would throw NullPointerException there.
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
	 * A no-argument operation with id 3; an empty list is passed, and the result of
	 * ___invokeOperation is cast to String.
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
	 * A no-argument operation with id 4, the documentation counterpart of getOriginalName.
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
	 * Builds a new name text from the current one with only the original text replaced. When no
	 * name text exists, TRANSLATE is seeded from isNameTranslatable(). For example, with no name,
	 * the flag true and originalName "Order", the container holds TRANSLATE=true and
	 * ORIGINAL_TEXT="Order".
	 */
	private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
		ModelElementNameText nameText = getName();
		StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
		if (nameText == null) {
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
		} else {
			// Copies the existing text's fields into the container, so that only the fields put
			// afterwards change.
			container.put(nameText);
		}
		// This is put last so it overrides any original text copied from the existing structure.
		container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		// Text structures are replaced, not edited. A new ModelElementNameText is created through
		// the TextPackage of get___Connection() and then stored with setName.
		nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
		setName(nameText);
	}

	/**
	 * Applies the same rebuild as invoke__setOriginalName to the documentation text, seeding
	 * TRANSLATE from isDocumentationTranslatable() when no documentation exists.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
		ModelElementDocumentationText documentationText = getDocumentation();
		
		StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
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
	 * Does nothing unless the name is translatable. Otherwise it rebuilds the name text with
	 * TRANSLATE set to the inverse of generated: generated=true stores TRANSLATE=false, and
	 * generated=false stores TRANSLATE=true. If no name text exists, the new text holds only that
	 * TRANSLATE field.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {
		if (isNameTranslatable()) {
			ModelElementNameText nameText = getName();
			StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
			if (nameText != null) {
				container.put(nameText);
			}
			container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
			nameText = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(container);
			setName(nameText);
		}
	}

	/**
	 * Returns null when there is no name text. getName() is called twice here, and each call takes
	 * the fast or slow read path on its own.
	 */
	private String invoke__getOriginalName(CoreConnection connection) throws JmiException {
		if (getName() != null) {
			return getName().getOriginalText();
		}
		return null;
	}

	/**
	 * Returns null when there is no documentation text; otherwise it returns that text's original
	 * text, reading it through getDocumentation() twice.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
		if (getDocumentation() != null) {
			return getDocumentation().getOriginalText();
		}
		return null;
	}

	/**
	 * Resolves an operation by name for reflective callers. A null name throws
	 * InvalidNameException, and a name missing from OPERATION_IDS throws InvalidCallException
	 * before the switch. For example, "getOriginalName" maps to 3 and is forwarded with the same
	 * literal that getOriginalName itself passes.
	 */
	public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
		if (requestedOperation == null) {
			throw new InvalidNameException(requestedOperation);
		}

		Integer operationId = OPERATION_IDS.get(requestedOperation);
		if (operationId == null) {
			throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
		}

		// The switch unboxes the Integer id taken from the map. Each case forwards the caller's
		// args unchanged, so their count and types are not checked here.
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
		}
		throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
	}

	/**
	 * Runs the operation body for an id. Ids 0 to 2 cast args.get(0) to String or Boolean, call
	 * the matching helper and return null; ids 3 and 4 return the original text; any other id
	 * throws InvalidCallException. For ids 0 to 2, an empty args list throws
	 * IndexOutOfBoundsException from List.get, and a wrong argument type throws
	 * ClassCastException.
	 */
	public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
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
		}
		throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
	}

	/**
	 * Reports CustomAttribute as the JMI interface this wrapper implements.
	 */
	public Class<CustomAttribute> get___JmiInterface() {
		return CustomAttribute.class;
	}

	/**
	 * Gives both the Java interface name and the MOF type name, separated by a newline.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.CustomAttribute (Java Type)\nGalaxy.Workflow.CustomAttribute (MOF Type)";
	}

}
