/*
 * Adapts a StartEvent model element held in a StartEventImpl, sending every attribute and
 * reference access through a connection check and, when the synchronize flag is set, through the
 * shared synchronization manager. Reads take the manager's read lock, while name, documentation
 * and their translatable flags skip all locking once the element's reference is already resolved.
 * Writes hold the prohibit-write monitor and pass the connection on to the wrapped object.
 * Reference results go through wrapResult, and reference arguments go through unwrapArg. Seven
 * model operations are handled by number: the public operation methods and refInvokeOperation hand
 * an id to ___invokeOperation, and invoke___Operation maps the same id to a private invoke__
 * method built on the accessors above.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.StartEvent;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEvent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the StartEvent interface and Partitionable, so one wrapper instance is what
 * callers hold for the element. Each call is forwarded to the wrapped StartEventImpl, passing
 * along this wrapper's connection.
 */
public class StartEventWrapper extends RefObjectWrapperImpl<StartEventImpl> implements StartEvent, Partitionable {

	/**
	 * Maps each operation name accepted by refInvokeOperation to the numeric id that the switch
	 * statements below branch on. It is filled once in the static block and only read afterwards.
	 * A name that is not a key here is rejected as an invalid call.
	 */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();
	static {
		// The ids run from 0 to 6. Each one must match the case number in both refInvokeOperation
		// and invoke___Operation, and the literal id passed by the matching public method.
		// Renumbering one place without the others sends a call to the wrong implementation.
		OPERATION_IDS.put("setOriginalName", 0);
		OPERATION_IDS.put("setOriginalDocumentation", 1);
		OPERATION_IDS.put("setOriginalNameGenerated", 2);
		OPERATION_IDS.put("getOriginalName", 3);
		OPERATION_IDS.put("getOriginalDocumentation", 4);
		OPERATION_IDS.put("isInputDataInitialized", 5);
		OPERATION_IDS.put("getEventDefinition", 6);
	}

	/**
	 * The synchronize flag is passed to the base class and later chooses, in every accessor,
	 * between the locked branch and the unlocked branch.
	 */
	public StartEventWrapper(CoreConnection conn, StartEventImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Returns the wrapped object through the base accessor. This is the path used after the
	 * connection has been checked and attached.
	 */
	@SuppressWarnings({ "unchecked" })
	private StartEventImpl getCastWrappedObject() {
		return (StartEventImpl) getWrappedObject();
	}

	/**
	 * Casts an element already resolved by mriReference, so the fast read path never touches the
	 * base accessor.
	 */
	@SuppressWarnings({ "unchecked" })
	private StartEventImpl getCastWrappedObject(CorePartitionable resolved) {
		return (StartEventImpl) resolved;
	}
	
	/**
	 * Exposes the wrapped StartEventImpl itself, unlike the accessors, which return wrapped
	 * results.
	 */
	@Override
	@SuppressWarnings({ "unchecked" })
	public StartEventImpl unwrap() {
		return (StartEventImpl) getWrappedObject();
	}

	/**
	 * Has two paths. If mriReference already holds a resolved element, it reads the name from that
	 * element with no lock and no connection check. Otherwise it checks and attaches the
	 * connection first, under the read lock when synchronize is set.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName() throws JmiException {
		// getIfResolved gives null when the element is not resolved yet, and that null is what
		// selects the slower, checked branch.
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		} else {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						// The connection must be alive before it is attached, so a closed
						// connection fails here before the wrapped object is read.
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						return this.getCastWrappedObject().getName();
					} finally {
						// Releasing in finally keeps the read lock balanced even when the read
						// throws.
						synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().getName();
				}
			} catch (JmiException ex) {
				// The JmiException is passed to wrapJmiExceptionArgs and then rethrown as the same
				// object, so callers still receive the original exception type.
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * Writes never use the resolved shortcut. They always check and attach the connection and then
	 * pass it to the wrapped setter.
	 */
	@Override
	public void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue) throws JmiException {
		try {
			if (synchronize) {
				// Writers take the monitor of the prohibit-write object instead of the read lock,
				// so only one synchronized writer at a time runs inside this block.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setName(connection, newValue);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setName(connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same two-path read as getName, but for the documentation text.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).getDocumentation();
		} else {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						return this.getCastWrappedObject().getDocumentation();
					} finally {
						synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().getDocumentation();
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * Same write pattern as setName, but for the documentation text.
	 */
	@Override
	public void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setDocumentation(connection, newValue);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setDocumentation(connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reads the name's translatable flag. It takes the unlocked path when the reference is
	 * resolved and the locked path otherwise.
	 */
	@Override
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isNameTranslatable();
		} else {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						return this.getCastWrappedObject().isNameTranslatable();
					} finally {
						synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().isNameTranslatable();
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * Stores the name's translatable flag through the wrapped object under the write monitor when
	 * synchronize is set.
	 */
	@Override
	public void setNameTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setNameTranslatable(connection, newValue);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setNameTranslatable(connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same two-path read as isNameTranslatable, but for the documentation flag.
	 */
	@Override
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable resolved = (CorePartitionable) mriReference.getIfResolved();
		if (resolved != null) {
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
		} else {
			try {
				if (synchronize) {
					synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						return this.getCastWrappedObject().isDocumentationTranslatable();
					} finally {
						synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().isDocumentationTranslatable();
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * Same write pattern as setNameTranslatable, but for the documentation flag.
	 */
	@Override
	public void setDocumentationTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setDocumentationTranslatable(connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unlike the text accessors, this read has no resolved shortcut: it always checks the
	 * connection and, when synchronize is set, holds the read lock. The raw list from the wrapped
	 * object is passed through wrapResult before it is returned.
	 */
	@Override
	public java.util.List<com.sap.tc.moin.util.properties.Property> getProperties() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The cast is unchecked, so it relies on wrapResult keeping the list shape it
					// was given.
					return (java.util.List<com.sap.tc.moin.util.properties.Property>) wrapResult(this.getCastWrappedObject().getProperties(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.List<com.sap.tc.moin.util.properties.Property>) wrapResult(this.getCastWrappedObject().getProperties(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Locked read of the annotation connectors; the collection is passed through wrapResult before
	 * it is handed back.
	 */
	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) wrapResult(this.getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) wrapResult(this.getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Locked read of the outgoing message-flow connectors, wrapped the same way.
	 */
	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(this.getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(this.getCastWrappedObject().getOutgoingMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Locked read of the incoming message-flow connectors, wrapped the same way.
	 */
	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(this.getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(this.getCastWrappedObject().getIncomingMessageFlowConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Outgoing sequence connectors are returned as a List, while incoming ones are returned as a
	 * Collection.
	 */
	@Override
	public java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getOutgoingConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(this.getCastWrappedObject().getOutgoingConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(this.getCastWrappedObject().getOutgoingConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Locked read of the incoming sequence connectors, wrapped the same way.
	 */
	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getIncomingConnectors() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(this.getCastWrappedObject().getIncomingConnectors(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(this.getCastWrappedObject().getIncomingConnectors(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the single Lane reference after it passes through wrapResult.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.workflow.Lane getLane() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Lane) wrapResult(this.getCastWrappedObject().getLane(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.Lane) wrapResult(this.getCastWrappedObject().getLane(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reference setters pass the argument through unwrapArg, so the wrapped object receives the
	 * underlying element rather than the caller's wrapper.
	 */
	@Override
	public void setLane(com.sap.glx.ide.model.galaxy.workflow.Lane newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The cast to RefBaseObject matches the parameter type of the wrapped setter.
					this.getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setLane(connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the Scope reference after it passes through wrapResult.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.workflow.Scope getScope() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Scope) wrapResult(this.getCastWrappedObject().getScope(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.Scope) wrapResult(this.getCastWrappedObject().getScope(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the Scope reference, unwrapped first, as setLane does.
	 */
	@Override
	public void setScope(com.sap.glx.ide.model.galaxy.workflow.Scope newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setScope(connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the input Mapping after it passes through wrapResult.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.mapping.Mapping getInputMapping() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(this.getCastWrappedObject().getInputMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(this.getCastWrappedObject().getInputMapping(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the input Mapping after unwrapArg.
	 */
	@Override
	public void setInputMapping(com.sap.glx.ide.model.galaxy.mapping.Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setInputMapping(connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the output Mapping after it passes through wrapResult.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.mapping.Mapping getOutputMapping() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(this.getCastWrappedObject().getOutputMapping(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(this.getCastWrappedObject().getOutputMapping(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the output Mapping after unwrapArg.
	 */
	@Override
	public void setOutputMapping(com.sap.glx.ide.model.galaxy.mapping.Mapping newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setOutputMapping(connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Locked read of the data connectors, wrapped before return.
	 */
	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.DataConnector> getDataConnector() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.DataConnector>) wrapResult(this.getCastWrappedObject().getDataConnector(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.DataConnector>) wrapResult(this.getCastWrappedObject().getDataConnector(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the Expression reference after it passes through wrapResult.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.rule.Expression getExpression() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.rule.Expression) wrapResult(this.getCastWrappedObject().getExpression(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.rule.Expression) wrapResult(this.getCastWrappedObject().getExpression(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the Expression reference after unwrapArg.
	 */
	@Override
	public void setExpression(com.sap.glx.ide.model.galaxy.rule.Expression newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setExpression(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setExpression(connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the trigger EventDefinition after it passes through wrapResult.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.workflow.EventDefinition getTrigger() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.EventDefinition) wrapResult(this.getCastWrappedObject().getTrigger(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.workflow.EventDefinition) wrapResult(this.getCastWrappedObject().getTrigger(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Stores the trigger EventDefinition after unwrapArg.
	 */
	@Override
	public void setTrigger(com.sap.glx.ide.model.galaxy.workflow.EventDefinition newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setTrigger(connection, (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setTrigger(connection, (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Operation id 0. The argument is packed into a list, and the call goes through
	 * ___invokeOperation instead of straight to invoke__setOriginalName.
	 */
	@Override
	public void setOriginalName(java.lang.String originalName) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {

			// The position in the list matters, because invoke___Operation reads the argument back
			// with args.get(0).
			parameterList.add(originalName);
			___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
			return;

		} catch (RefException ex) {
			// A checked RefException is rethrown as an unchecked JmiException that wraps it.
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation id 1; it follows the same packing and exception conversion as setOriginalName.
	 */
	@Override
	public void setOriginalDocumentation(java.lang.String originalDocumentation) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {

			parameterList.add(originalDocumentation);
			___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
			return;

		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	@Override
	public void setOriginalNameGenerated(boolean generated) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {

			// The flag is boxed here, and case 2 of invoke___Operation casts it back to Boolean.
			parameterList.add(Boolean.valueOf(generated));
			___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
			return;

		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation id 3 takes no arguments, so the list is empty, and the returned Object is cast to
	 * String.
	 */
	@Override
	public java.lang.String getOriginalName() throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(0);
		try {

			return (java.lang.String) ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);

		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation id 4; it has the same shape as getOriginalName, but for documentation.
	 */
	@Override
	public java.lang.String getOriginalDocumentation() throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(0);
		try {

			return (java.lang.String) ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);

		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation id 5. The order in the list, sources first and then targets, must match the
	 * args.get(0) and args.get(1) reads in invoke___Operation.
	 */
	@Override
	public boolean isInputDataInitialized(java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> sources, java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> targets) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(2);
		try {

			parameterList.add(sources);
			parameterList.add(targets);
			return ((Boolean) ___invokeOperation(connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList)).booleanValue();

		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Operation id 6 takes no arguments and casts the result to EventDefinition.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.workflow.EventDefinition getEventDefinition() throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(0);
		try {

			return (com.sap.glx.ide.model.galaxy.workflow.EventDefinition) ___invokeOperation(connection, 6, "47BEE014D6561361E15411DCAD64001321CBD1B1", parameterList);

		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Builds a new name text rather than editing the current one. It copies the current name's
	 * fields into a container, sets the original text, creates a ModelElementNameText from the
	 * container and stores it through setName. setName takes the write monitor itself, so no lock
	 * is held here.
	 */
	private void invoke__setOriginalName(CoreConnection connection, java.lang.String originalText) throws JmiException {
		// implementation of setOriginalName

		ModelElementNameText nmt = this.getName();
		StructureFieldContainer<ModelElementNameText> sfc = new StructureFieldContainer<ModelElementNameText>();
		// When there is no name yet, only the translatable flag is seeded, and it is taken from
		// isNameTranslatable().
		if (nmt == null) {
			sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isNameTranslatable());
		} else {
			// An existing name has all of its fields copied, which carries over its translate
			// setting.
			sfc.put(nmt);
		}
		// The original text is put last, after the seed or the copied fields.
		sfc.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalText);
		// The new text is created through the TextPackage of get___Connection(), not through the
		// connection parameter.
		nmt = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(sfc);
		this.setName(nmt);

		return;
	}

	/**
	 * Mirrors invoke__setOriginalName for documentation: it seeds from
	 * isDocumentationTranslatable() when there is no documentation yet, or else copies it, then
	 * sets the original text, creates a new documentation text and stores it through
	 * setDocumentation.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection connection, java.lang.String originalText) throws JmiException {
		// implementation of setOriginalDocumentation

		ModelElementDocumentationText mdt = this.getDocumentation();
		StructureFieldContainer<ModelElementDocumentationText> sfc = new StructureFieldContainer<ModelElementDocumentationText>();
		if (mdt == null) {
			sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), this.isDocumentationTranslatable());
		} else {
			sfc.put(mdt);
		}
		sfc.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalText);
		mdt = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(sfc);
		this.setDocumentation(mdt);

		return;
	}

	/**
	 * Does nothing unless the name is currently translatable. Otherwise it rebuilds the name text
	 * with the translate field set to the inverse of generated, keeping all other fields when a
	 * name exists.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean generated) throws JmiException {
		// implementation of setOriginalNameGenerated

		if (isNameTranslatable()) {
			ModelElementNameText nmt = this.getName();
			StructureFieldContainer<ModelElementNameText> sfc = new StructureFieldContainer<ModelElementNameText>();
			if (nmt != null) {
				sfc.put(nmt);
			}
			// Worked case: generated true puts translate false, and generated false puts translate
			// true.
			sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
			nmt = ((TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(sfc);
			this.setName(nmt);
		}

		return;
	}

	/**
	 * Returns the original text of the current name, or null when no name is set. getName() is
	 * called again for the read, so this is two separate accesses.
	 */
	private java.lang.String invoke__getOriginalName(CoreConnection connection) throws JmiException {
		// implementation of getOriginalName

		if (getName() != null) {
			return getName().getOriginalText();
		}

		return null;
	}

	/**
	 * Returns the documentation's original text, or null when no documentation is set.
	 */
	private java.lang.String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
		// implementation of getOriginalDocumentation

		if (getDocumentation() != null) {
			return getDocumentation().getOriginalText();
		}

		return null;
	}

	/**
	 * True when every source feature is contained in targets. Null sources count as initialized,
	 * and null targets with non-null sources do not.
	 */
	private boolean invoke__isInputDataInitialized(CoreConnection connection, java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> sources, java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature> targets) throws JmiException {
		// implementation of isInputDataInitialized

		if (sources == null)
			return true;

		// Null targets reaches this check only when sources is non-null, so empty but non-null
		// sources with null targets still return false.
		if (targets == null)
			return false;

		// Worked cases: sources {a, b} with targets {a, b, c} gives true; sources {a, d} with
		// targets {a, b} stops at d and gives false; empty sources with any non-null targets gives
		// true.
		Object[] s = sources.toArray();
		for (Object src : s) {
			if (!targets.contains(src))
				return false;
		}

		return true;
	}

	private com.sap.glx.ide.model.galaxy.workflow.EventDefinition invoke__getEventDefinition(CoreConnection connection) throws JmiException {
		// implementation of getEventDefinition

		if (this instanceof ThrowEvent) {
			// A throw event supplies its result definition.
			return ((ThrowEvent) this).getResult();
		}

		// A catch event supplies its trigger. When this wrapper is neither kind, the method
		// returns null.
		if (this instanceof CatchEvent) {
			return ((CatchEvent) this).getTrigger();
		}

		return null;
	}

	/**
	 * Resolves an operation name to its id and calls ___invokeOperation with that id and the same
	 * identifier string that the matching public method uses. Unlike those methods, it passes the
	 * caller's argument list unchanged and lets RefException propagate.
	 */
	public java.lang.Object refInvokeOperation(CoreConnection connection, java.lang.String operationName, java.util.List<? extends java.lang.Object> args) throws RefException {
		// A null name is rejected with InvalidNameException before the map lookup runs.
		if (operationName == null) {
			throw new InvalidNameException(operationName);
		}
		// An unknown name produces a null id here and is rejected as an invalid call.
		Integer operationId = OPERATION_IDS.get(operationName);
		if (operationId == null) {
			throw new InvalidCallException(operationName, refMetaObject(), "refInvokeOperation(String)");
		}
		switch (operationId) {
		case 0: {
			return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
		}
		case 1: {
			return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
		}
		case 2: {
			return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
		}
		case 3: {
			return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
		}
		case 4: {
			return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
		}
		case 5: {
			return ___invokeOperation(connection, operationId, "4755666694D37942A27611DC9B30001321007C85", args);
		}
		case 6: {
			return ___invokeOperation(connection, operationId, "47BEE014D6561361E15411DCAD64001321CBD1B1", args);
		}
		// This branch is reached only if OPERATION_IDS holds an id that has no case above.
		default: {
			throw new InvalidCallException(operationName, refMetaObject(), "refInvokeOperation(String)");
		}
		}
	}

	/**
	 * Maps an operation id to its private implementation, unpacking arguments by position and
	 * casting them to the parameter types. The setters return null, and the other operations
	 * return their result as an Object.
	 */
	public java.lang.Object invoke___Operation(CoreConnection connection, int operationId, java.util.List<? extends java.lang.Object> args) throws RefException {
		switch (operationId) {
		case 0: {

			// A non-String first argument fails here with a ClassCastException, and an empty list
			// fails with an index error.
			invoke__setOriginalName(connection, (java.lang.String) args.get(0));

			return null;
		}
		case 1: {

			invoke__setOriginalDocumentation(connection, (java.lang.String) args.get(0));

			return null;
		}
		case 2: {

			// The Boolean is unboxed for the boolean parameter, so a null element throws a
			// NullPointerException.
			invoke__setOriginalNameGenerated(connection, (java.lang.Boolean) args.get(0));

			return null;
		}
		case 3: {

			return invoke__getOriginalName(connection);

		}
		case 4: {

			return invoke__getOriginalDocumentation(connection);

		}
		case 5: {

			// Both collections are cast without checking their element types.
			return invoke__isInputDataInitialized(connection, (java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature>) args.get(0), (java.util.Collection<? extends com.sap.tc.esmp.mm.xsd1.XsdFeature>) args.get(1));

		}
		case 6: {

			return invoke__getEventDefinition(connection);

		}
		// Any id outside 0 to 6 is reported with its number.
		default: {
			throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
		}
		}
	}

	/**
	 * Names the StartEvent interface as the JMI type for this wrapper.
	 */
	public java.lang.Class<com.sap.glx.ide.model.galaxy.workflow.StartEvent> get___JmiInterface() {
		return StartEvent.class;
	}

	/**
	 * Gives a two-line description that pairs the Java interface name with the MOF type name.
	 */
	protected java.lang.String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.StartEvent (Java Type)\n" + "Galaxy.Workflow.StartEvent (MOF Type)";
	}

}
