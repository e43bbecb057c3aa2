/*
 * Exposes a MappingFunctionImpl model element through the MappingFunction interface by delegating
 * its attribute and reference accessors to the implementation object, guarded by connection checks
 * and, when the inherited synchronize flag is set, by the synchronization manager. Simple
 * attribute getters first try an already resolved instance without locking. The remaining
 * accessors assert the connection is alive, attach it if needed, and then read under the read lock
 * or write inside the prohibit-write monitor. The original-name and original-documentation
 * operations travel by name or index through refInvokeOperation or ___invokeOperation into
 * invoke___Operation, whose private implementations rebuild the text structures and store them
 * back with setName or setDocumentation.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.MappingFunction;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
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
 * Represents the wrapper class for MappingFunction instances from the Galaxy
 * namespace.
 */
public class MappingFunctionWrapper extends RefObjectWrapperImpl<MappingFunctionImpl> implements MappingFunction, Partitionable {

	/**
	 * Returns the wrapped object held by the superclass, cast to the implementation type; the
	 * detour through Object lets the cast compile whatever static type getWrappedObject declares.
	 */
	private MappingFunctionImpl getCastWrappedObject() {
		return (MappingFunctionImpl) (Object) getWrappedObject();
	}

	/**
	 * Used only on the fast paths, where the reference has already resolved to a partitionable
	 * that is expected to be a MappingFunctionImpl; any other type would raise ClassCastException
	 * here.
	 */
	private MappingFunctionImpl getCastWrappedObject(CorePartitionable resolved) {
		return (MappingFunctionImpl) resolved;
	}

	/**
	 * The connection, the implementation and doSynchronize are handed to the superclass; the
	 * attribute and reference accessors below branch on the inherited synchronize field.
	 */
	public MappingFunctionWrapper(CoreConnection conn, MappingFunctionImpl wrappedObject, boolean doSynchronize) {
		super(conn, wrappedObject, doSynchronize);
	}

	/**
	 * Same cast as the private getCastWrappedObject, but public, so callers can reach the
	 * implementation object directly without any locking or connection check.
	 */
	public MappingFunctionImpl unwrap() {
		return (MappingFunctionImpl) (Object) getWrappedObject();
	}

	/**
	 * @see MappingFunction#getName
	 */
	public ModelElementNameText getName() throws JmiException {
		// Fast path: if the reference already holds a resolved object, the name is read from it
		// directly, skipping the read lock, the connection check and the exception handling in the
		// catch block below.
		CorePartitionable resolved = this.mriReference.getIfResolved();
		// fast path
		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		} else {
			try {
				// Slow path: with synchronization on, the read lock is taken before the connection
				// is checked and attached, and the finally block releases it even when the getter
				// throws.
				if (this.synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						ModelElementNameText returnValue = getCastWrappedObject().getName();
						return returnValue;
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					ModelElementNameText returnValue = getCastWrappedObject().getName();
					return returnValue;
				}
			} catch (JmiException ex) {
				// The exception is handed to wrapJmiExceptionArgs and then the same instance is
				// rethrown, so callers still catch the original JmiException.
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * @see MappingFunction#setName
	 */
	public void setName(ModelElementNameText arg) throws JmiException {
		// Writes do not use the read lock; with synchronization on they run inside the monitor of
		// the prohibit-write sync object, and the current connection is passed along to the
		// implementation's setter.
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The double cast through Object leaves arg as it is; unlike
					// setFunctionInterface and setMapping, this structure-typed value is passed on
					// without unwrapArg.
					getCastWrappedObject().setName(this.connection, ((ModelElementNameText) (Object) arg));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setName(this.connection, ((ModelElementNameText) (Object) arg));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#getDocumentation
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException {
		// Same fast path as getName: a resolved object answers directly without locking or
		// connection checks.
		CorePartitionable resolved = this.mriReference.getIfResolved();
		// fast path
		if (resolved != null) {
			return getCastWrappedObject(resolved).getDocumentation();
		} else {
			try {
				if (this.synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						ModelElementDocumentationText returnValue = getCastWrappedObject().getDocumentation();
						return returnValue;
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					ModelElementDocumentationText returnValue = getCastWrappedObject().getDocumentation();
					return returnValue;
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * @see MappingFunction#setDocumentation
	 */
	public void setDocumentation(ModelElementDocumentationText arg) throws JmiException {
		// Same locking shape as setName; the documentation text is passed on together with the
		// current connection.
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					getCastWrappedObject().setDocumentation(this.connection, ((ModelElementDocumentationText) (Object) arg));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(this.connection, ((ModelElementDocumentationText) (Object) arg));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#isNameTranslatable
	 */
	public boolean isNameTranslatable() throws JmiException {
		// Fast path as in getName; a resolved instance answers the translatable flag without
		// taking the read lock.
		CorePartitionable resolved = this.mriReference.getIfResolved();
		// fast path
		if (resolved != null) {
			return getCastWrappedObject(resolved).isNameTranslatable();
		} else {
			try {
				if (this.synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						boolean returnValue = getCastWrappedObject().isNameTranslatable();
						return returnValue;
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					boolean returnValue = getCastWrappedObject().isNameTranslatable();
					return returnValue;
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * @see MappingFunction#setNameTranslatable
	 */
	public void setNameTranslatable(boolean arg) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// This flag is read by invoke__setOriginalName and
					// invoke__setOriginalNameGenerated when they rebuild the name text, so
					// changing it affects later setOriginalName and setOriginalNameGenerated
					// calls.
					getCastWrappedObject().setNameTranslatable(this.connection, arg);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setNameTranslatable(this.connection, arg);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#isDocumentationTranslatable
	 */
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable resolved = this.mriReference.getIfResolved();
		// fast path
		if (resolved != null) {
			// invoke__setOriginalDocumentation reads this flag to seed TRANSLATE when no
			// documentation text exists yet.
			return getCastWrappedObject(resolved).isDocumentationTranslatable();
		} else {
			try {
				if (this.synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						boolean returnValue = getCastWrappedObject().isDocumentationTranslatable();
						return returnValue;
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					boolean returnValue = getCastWrappedObject().isDocumentationTranslatable();
					return returnValue;
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * @see MappingFunction#setDocumentationTranslatable
	 */
	public void setDocumentationTranslatable(boolean arg) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Same write pattern as setName, with the primitive flag passed straight
					// through.
					getCastWrappedObject().setDocumentationTranslatable(this.connection, arg);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setDocumentationTranslatable(this.connection, arg);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#getProperties
	 */
	public List<Property> getProperties() throws JmiException {
		// Reference and multi-valued getters have no fast path: they always check and attach the
		// connection, hand it to the implementation, and pass its result through wrapResult before
		// the unchecked cast to List<Property>.
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					List<Property> returnValue = (List<Property>) wrapResult(getCastWrappedObject().getProperties(this.connection));
					return returnValue;
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				List<Property> returnValue = (List<Property>) wrapResult(getCastWrappedObject().getProperties(this.connection));
				return returnValue;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#isDeprecated
	 */
	public boolean isDeprecated() throws JmiException {
		CorePartitionable resolved = this.mriReference.getIfResolved();
		// fast path
		if (resolved != null) {
			// Fast path as in getName; a resolved instance reports the deprecated flag without
			// locking.
			return getCastWrappedObject(resolved).isDeprecated();
		} else {
			try {
				if (this.synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						boolean returnValue = getCastWrappedObject().isDeprecated();
						return returnValue;
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					boolean returnValue = getCastWrappedObject().isDeprecated();
					return returnValue;
				}
			} catch (JmiException ex) {
				wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	/**
	 * @see MappingFunction#setDeprecated
	 */
	public void setDeprecated(boolean arg) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Same write pattern as setNameTranslatable.
					getCastWrappedObject().setDeprecated(this.connection, arg);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setDeprecated(this.connection, arg);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#getAnnotationConnectorsOfModelElement
	 */
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Like getProperties, no unsynchronized fast path; the implementation's
					// collection goes through wrapResult and is cast unchecked, so its element
					// types are not verified here.
					Collection<AnnotationConnector> returnValue = (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(
							this.connection));
					return returnValue;
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				Collection<AnnotationConnector> returnValue = (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(
						this.connection));
				return returnValue;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#getFunctionInterface
	 */
	public FunctionInterface getFunctionInterface() throws JmiException {
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The referenced element from the implementation goes through wrapResult
					// before the cast, so a value of another type would raise ClassCastException
					// at this point.
					FunctionInterface returnValue = (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(this.connection));
					return returnValue;
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				FunctionInterface returnValue = (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(this.connection));
				return returnValue;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#setFunctionInterface
	 */
	public void setFunctionInterface(FunctionInterface arg) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The implementation receives the RefBaseObject returned by unwrapArg for arg
					// rather than arg as passed in.
					getCastWrappedObject().setFunctionInterface(this.connection, ((RefBaseObject) unwrapArg(arg)));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setFunctionInterface(this.connection, ((RefBaseObject) unwrapArg(arg)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#getMapping
	 */
	public Mapping getMapping() throws JmiException {
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Same slow-path read as getFunctionInterface, casting the result of
					// wrapResult to Mapping.
					Mapping returnValue = (Mapping) wrapResult(getCastWrappedObject().getMapping(this.connection));
					return returnValue;
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				Mapping returnValue = (Mapping) wrapResult(getCastWrappedObject().getMapping(this.connection));
				return returnValue;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#setMapping
	 */
	public void setMapping(Mapping arg) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// As in setFunctionInterface, the implementation receives the RefBaseObject
					// returned by unwrapArg for arg.
					getCastWrappedObject().setMapping(this.connection, ((RefBaseObject) unwrapArg(arg)));
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				getCastWrappedObject().setMapping(this.connection, ((RefBaseObject) unwrapArg(arg)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see MappingFunction#setOriginalName
	 */
	public void setOriginalName(String originalName) throws JmiException {
		// Unlike the accessors above, this goes through ___invokeOperation with the operation's
		// index and identifier instead of calling the implementation directly; invoke___Operation
		// expects the name at position 0 of this one-element list.
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(originalName);
			___invokeOperation(this.connection, INDEX_OF_setOriginalName, _OPERATION_ID_setOriginalName, parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * @see MappingFunction#setOriginalDocumentation
	 */
	public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(originalDocumentation);
			___invokeOperation(this.connection, INDEX_OF_setOriginalDocumentation, _OPERATION_ID_setOriginalDocumentation, parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * @see MappingFunction#setOriginalNameGenerated
	 */
	public void setOriginalNameGenerated(boolean originalNameGenerated) throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			// The boolean is autoboxed into a Boolean, which invoke___Operation unboxes again with
			// booleanValue.
			parameterList.add(originalNameGenerated);
			___invokeOperation(this.connection, INDEX_OF_setOriginalNameGenerated, _OPERATION_ID_setOriginalNameGenerated, parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * @see MappingFunction#getOriginalName
	 */
	public String getOriginalName() throws JmiException {
		// An empty parameter list is passed since the operation takes no arguments; the returned
		// Object is cast to String.
		List<Object> parameterList = new ArrayList<Object>(0);
		try {
			return (String) ___invokeOperation(this.connection, INDEX_OF_getOriginalName, _OPERATION_ID_getOriginalName, parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * @see MappingFunction#getOriginalDocumentation
	 */
	public String getOriginalDocumentation() throws JmiException {
		List<Object> parameterList = new ArrayList<Object>(0);
		try {
			// As in getOriginalName, a non-String result from the operation would fail this cast.
			return (String) ___invokeOperation(this.connection, INDEX_OF_getOriginalDocumentation, _OPERATION_ID_getOriginalDocumentation, parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	/**
	 * Implementation of operation setOriginalName.
	 */
	private void invoke__setOriginalName(CoreConnection connection, String originalName) throws JmiException {
		// Reads the current name through the public getter, so its fast path or locking applies;
		// the replacement text is assembled in a field container and then stored as a new name
		// structure.
		ModelElementNameText originalNameText = getName();
		StructureFieldContainer<ModelElementNameText> text = new StructureFieldContainer<ModelElementNameText>();

		// With no existing name the container starts with only TRANSLATE taken from
		// isNameTranslatable, e.g. null name and translatable true gives TRANSLATE true plus
		// ORIGINAL_TEXT; otherwise the existing text is put in as the starting content.
		if (originalNameText == null) {
			text.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());
		} else {
			text.put(originalNameText);
		}

		// Put after the existing content, so the supplied value is the last one given for the
		// original-text field.
		text.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		// The text package is looked up on the wrapper's own connection, not the connection
		// parameter, and builds the new name structure from the container.
		originalNameText = ((TextPackage) this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(
				text);
		// Stored through setName, which takes the prohibit-write monitor when synchronization is
		// on.
		setName(originalNameText);
	}

	/**
	 * Implementation of operation setOriginalDocumentation.
	 */
	private void invoke__setOriginalDocumentation(CoreConnection connection, String originalDocumentation) throws JmiException {
		// Same steps as invoke__setOriginalName, but for the documentation text, seeded from
		// isDocumentationTranslatable when none exists.
		ModelElementDocumentationText originalDocumentationText = getDocumentation();
		StructureFieldContainer<ModelElementDocumentationText> text = new StructureFieldContainer<ModelElementDocumentationText>();

		if (originalDocumentationText == null) {
			text.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());
		} else {
			text.put(originalDocumentationText);
		}

		text.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		originalDocumentationText = ((TextPackage) this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementDocumentationText(
				text);
		// Stored through setDocumentation with its write locking.
		setDocumentation(originalDocumentationText);
	}

	/**
	 * Implementation of operation setOriginalNameGenerated.
	 */
	private void invoke__setOriginalNameGenerated(CoreConnection connection, boolean originalNameGenerated) throws JmiException {
		// Acts only when the name is marked translatable, otherwise does nothing; e.g.
		// originalNameGenerated true yields TRANSLATE false in the new name text, and false yields
		// TRANSLATE true.
		if (isNameTranslatable()) {
			ModelElementNameText originalNameText = getName();
			StructureFieldContainer<ModelElementNameText> text = new StructureFieldContainer<ModelElementNameText>();

			// Without an existing name, the new text holds only the TRANSLATE field.
			if (originalNameText != null) {
				text.put(originalNameText);
			}

			text.put(VersionedText.DESCRIPTORS.TRANSLATE(), !originalNameGenerated);
			originalNameText = ((TextPackage) this.get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR)).createModelElementNameText(
					text);
			setName(originalNameText);
		}
	}

	/**
	 * Implementation of operation getOriginalName.
	 */
	private String invoke__getOriginalName(CoreConnection connection) throws JmiException {
		// getName runs twice, each time taking its own fast or locked path; a missing name yields
		// null rather than an exception.
		if (getName() != null) {
			return getName().getOriginalText();
		} else {
			return null;
		}
	}

	/**
	 * Implementation of operation getOriginalDocumentation.
	 */
	private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException {
		// Null when there is no documentation text; otherwise that text's original text.
		if (getDocumentation() != null) {
			return getDocumentation().getOriginalText();
		} else {
			return null;
		}
	}

	/**
	 * Resolves an operation by name: a null name raises InvalidNameException, a name missing from
	 * OPERATION_IDS raises InvalidCallException, and a known name is forwarded to
	 * ___invokeOperation with its index and identifier.
	 */
	public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
		if (requestedOperation == null) {
			throw new InvalidNameException(requestedOperation);
		}
		Integer operationId = (Integer) OPERATION_IDS.get(requestedOperation);
		if (operationId == null) {
			throw new InvalidCallException(requestedOperation, this.refMetaObject(), "refInvokeOperation(String)");
		}
		// Each case passes the index together with its matching identifier constant; the default
		// branch is reached only if OPERATION_IDS holds an index not listed here.
		switch (operationId.intValue()) {
			case INDEX_OF_setOriginalName:
				return ___invokeOperation(connection, operationId, _OPERATION_ID_setOriginalName, args);
			case INDEX_OF_setOriginalDocumentation:
				return ___invokeOperation(connection, operationId, _OPERATION_ID_setOriginalDocumentation, args);
			case INDEX_OF_setOriginalNameGenerated:
				return ___invokeOperation(connection, operationId, _OPERATION_ID_setOriginalNameGenerated, args);
			case INDEX_OF_getOriginalName:
				return ___invokeOperation(connection, operationId, _OPERATION_ID_getOriginalName, args);
			case INDEX_OF_getOriginalDocumentation:
				return ___invokeOperation(connection, operationId, _OPERATION_ID_getOriginalDocumentation, args);
			default:
				throw new InvalidCallException(requestedOperation, this.refMetaObject(), "refInvokeOperation(String)");
		}
	}

	/**
	 * Dispatch by index: setter operations cast args.get(0) and return null, getter operations
	 * return their string; an empty args list for a setter raises IndexOutOfBoundsException, a
	 * wrongly typed argument ClassCastException, and an unknown index InvalidCallException.
	 */
	public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
		switch (operationId) {
			case INDEX_OF_setOriginalName:
				this.invoke__setOriginalName(connection, (String) args.get(0));
				return null;
			case INDEX_OF_setOriginalDocumentation:
				this.invoke__setOriginalDocumentation(connection, (String) args.get(0));
				return null;
			case INDEX_OF_setOriginalNameGenerated:
				// A null element would throw NullPointerException on booleanValue.
				this.invoke__setOriginalNameGenerated(connection, ((Boolean) args.get(0)).booleanValue());
				return null;
			case INDEX_OF_getOriginalName:
				return this.invoke__getOriginalName(connection);
			case INDEX_OF_getOriginalDocumentation:
				return this.invoke__getOriginalDocumentation(connection);
			default:
				throw new InvalidCallException(operationId, this.refMetaObject(), "invoke___Operation(int)");
		}
	}

	/**
	 * Returns the JMI interface implemented by this wrapper.
	 */
	public Class<MappingFunction> get___JmiInterface() {
		return MappingFunction.class;
	}

	/**
	 * Returns a two-line description naming the Java interface and the MOF type.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.MappingFunction" + " (Java Type)" + "\nGalaxy.Rule.MappingFunction" + " (MOF Type)";
	}

	/** Maps operation names to their internal operation indices. */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

	static {
		// The INDEX_OF constants are compile-time constants, so their values are inlined and
		// usable here even though they are declared after this static block.
		OPERATION_IDS.put("setOriginalName", MappingFunctionWrapper.INDEX_OF_setOriginalName);
		OPERATION_IDS.put("setOriginalDocumentation", MappingFunctionWrapper.INDEX_OF_setOriginalDocumentation);
		OPERATION_IDS.put("setOriginalNameGenerated", MappingFunctionWrapper.INDEX_OF_setOriginalNameGenerated);
		OPERATION_IDS.put("getOriginalName", MappingFunctionWrapper.INDEX_OF_getOriginalName);
		OPERATION_IDS.put("getOriginalDocumentation", MappingFunctionWrapper.INDEX_OF_getOriginalDocumentation);
	}

	/**
	 * Indices must stay distinct and equal to the case labels in refInvokeOperation and
	 * invoke___Operation; as constant variables they may serve as switch labels.
	 */
	private static final int INDEX_OF_setOriginalName = 0;

	/** Identifier of the operation. */
	private static final String _OPERATION_ID_setOriginalName = "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1";

	private static final int INDEX_OF_setOriginalDocumentation = 1;

	/** Identifier of the operation. */
	private static final String _OPERATION_ID_setOriginalDocumentation = "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1";

	private static final int INDEX_OF_setOriginalNameGenerated = 2;

	/** Identifier of the operation. */
	private static final String _OPERATION_ID_setOriginalNameGenerated = "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1";

	private static final int INDEX_OF_getOriginalName = 3;

	/** Identifier of the operation. */
	private static final String _OPERATION_ID_getOriginalName = "479DA7C1DD6F7329CD8711DC9221001321CBD1B1";

	/**
	 * Highest index; a new operation needs a new index, an OPERATION_IDS entry and cases in both
	 * switch statements.
	 */
	private static final int INDEX_OF_getOriginalDocumentation = 4;

	/** Identifier of the operation. */
	private static final String _OPERATION_ID_getOriginalDocumentation = "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1";

}
