package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionFunction;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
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

import java.util.List;

/**
 * Connection-bound wrapper around an ExpressionFunctionImpl. Each accessor checks the connection,
 * attaches it if needed, and then delegates. When synchronize is set, reads hold the read lock and
 * writes hold the prohibit-write monitor.
 */
public class ExpressionFunctionWrapper extends RefObjectWrapperImpl<ExpressionFunctionImpl> implements ExpressionFunction, Partitionable {
	
	public ExpressionFunctionWrapper(CoreConnection conn, ExpressionFunctionImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}
	
	/**
	 * Casts whatever getWrappedObject() returns. It is used on every path that first checks and
	 * attaches the connection.
	 */
	private ExpressionFunctionImpl getCastWrappedObject() {
		return (ExpressionFunctionImpl) getWrappedObject();
	}
	
	/**
	 * Casts an object already resolved through mriReference. It is used only on the unlocked fast
	 * path of the simple getters.
	 */
	private ExpressionFunctionImpl getCastWrappedObject(CorePartitionable resolved) {
		return (ExpressionFunctionImpl) resolved;
	}

	@Override
	public ExpressionFunctionImpl unwrap() {
		return ( ExpressionFunctionImpl ) getWrappedObject();
	}


	/**
	 * Returns the name of this object.
	 * <P>
	 * <em>Note:</em> ModelElementNameText is a structure type. Structure types are unchangeable types and it is prohibited
	 * to modify them. Modifying includes any changing of attribute values of array type.
	 *
	 * @return the name belonging to this object.
	 *
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName() throws JmiException {
		// Fast path: if the reference is already resolved, the value is read directly. This skips
		// the lock, the connection check and exception wrapping.
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null)	{
			return getCastWrappedObject(resolved).getName();
		} else {
			try {
			if (synchronize) {
			// The read lock covers both the connection checks and the read. It is released in
			// finally, so a failing read cannot leave it held.
			synchronizationManager.acquireReadLock();
			try {
				// Fails before any access if the connection is no longer alive.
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
			// The exception's arguments are adjusted, and then the same exception object is
			// rethrown.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}}
	}

	/**
	 * Overrides the name attribute belonging to this object.
	 *
	 * @param newValue the new name of this object.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue) throws JmiException {
		try {
			if (synchronize) {
				// Writes synchronize on the prohibit-write object instead of taking the read lock.
				// The check, the attach and the update all happen inside that monitor.
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Unlike the getters, setters pass the connection to the implementation.
					getCastWrappedObject().setName(connection,  newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection,  newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * Returns the documentation on this model element including any text elements.
	 * <P>
	 * <em>Note:</em> ModelElementDocumentationText is a structure type. Structure types are unchangeable types and it is prohibited
	 * to modify them. Modifying includes any changing of attribute values of array type.
	 *
	 * @return the documentation belonging to this object.
	 *
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null)	{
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
		}}
	}

	/**
	 * Overrides the documentation attribute belonging to this object.
	 *
	 * @param newValue the new documentation of this object.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentation(connection,  newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(connection,  newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * Returns true if the translate attribute of the name is true.
	 *
	 * @return true if the name is translatable.
	 *
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null)	{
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
		}}
	}

	/**
	 * Sets the translate attribute of the ModelElementNameText value in the name attribute of this object. If set to true the name will be translated.
	 *
	 * @param newValue true if the name should be translated; false otherwise.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setNameTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setNameTranslatable(connection,  newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setNameTranslatable(connection,  newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * Returns true if the translate attribute of the documentation is true.
	 *
	 * @return true if the documentation is translatable.
	 *
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null)	{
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
		}}
	}

	/**
	 * Sets the translate attribute of the ModelElementDocumentationText value in the documentation attribute of this object.
	 * If set to true the documentation will be translated.
	 *
	 * @param newValue true if the documentation should be translated; false otherwise.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setDocumentationTranslatable(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentationTranslatable(connection,  newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentationTranslatable(connection,  newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * Returns the list of properties.
	 * 
	 * @return the list of properties
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public java.util.List<com.sap.tc.moin.util.properties.Property> getProperties() throws JmiException {
		// This getter has no resolved-reference shortcut. It always checks and attaches the
		// connection, because the implementation needs it and the result is wrapped.
		try {
			if (synchronize) {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// wrapResult turns the implementation's result into wrapper objects for this
				// connection. The raw List cast only adapts the static type.
				return ( java.util.List ) wrapResult(getCastWrappedObject().getProperties(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		} else {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return ( java.util.List ) wrapResult(getCastWrappedObject().getProperties(connection));
		}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * This attribute indicates, whether the modeler must not use the modeled artefact anymore.
	 *
	 * @return true if the modeled artefact should not be used any longer; false if the modeled artefact should be used.
	 *
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public boolean isDeprecated() throws JmiException {
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null)	{
			return getCastWrappedObject(resolved).isDeprecated();
		} else {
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
		}}
	}

	/**
	 * Overrides the deprecated attribute.
	 *
	 * @param newValue the new deprecated flag; <code>true</code> means that the modeled artefact must not be used any longer.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setDeprecated(boolean newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDeprecated(connection,  newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDeprecated(connection,  newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * Returns the AnnotationConnectors annotating this model element.
	 *
	 * @return the AnnotationConnectors of this model element.
	 *
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
			if (synchronize) {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// Same shape as getProperties, returning wrapped AnnotationConnector objects.
				return ( java.util.Collection ) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		} else {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return ( java.util.Collection ) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
		}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * The interface on which this function is based on.
	 *
	 * @return the interface this function is based on
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public com.sap.glx.ide.model.galaxy.rule.FunctionInterface getFunctionInterface() throws JmiException {
		try {
			if (synchronize) {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// The returned FunctionInterface is wrapped for this connection. Callers never
				// receive the bare implementation object.
				return ( com.sap.glx.ide.model.galaxy.rule.FunctionInterface ) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		} else {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return ( com.sap.glx.ide.model.galaxy.rule.FunctionInterface ) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
		}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Overrides the functionInterface attribute belonging to this object.
	 *
	 * @param newValue the new functionInterface of this object.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setFunctionInterface(com.sap.glx.ide.model.galaxy.rule.FunctionInterface newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The argument is unwrapped to its underlying object before it is handed to
					// the implementation. This mirrors the wrapping done in getFunctionInterface.
					getCastWrappedObject().setFunctionInterface(connection,  (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setFunctionInterface(connection,  (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	/**
	 * The expression holding the calculation rule of the function (root element).
	 *
	 * @return the expression that holds the root element of the expression that calculates the function result
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public com.sap.glx.ide.model.galaxy.rule.Expression getExpression() throws JmiException {
		try {
			if (synchronize) {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// Returns the root of the expression, wrapped for this connection.
				return ( com.sap.glx.ide.model.galaxy.rule.Expression ) wrapResult(getCastWrappedObject().getExpression(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		} else {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return ( com.sap.glx.ide.model.galaxy.rule.Expression ) wrapResult(getCastWrappedObject().getExpression(connection));
		}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Overrides the expression attribute belonging to this function.
	 * The expression attribute holds the root element of the expression within the expression model.
	 *
	 * @param newValue the new expression of this object.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setExpression(com.sap.glx.ide.model.galaxy.rule.Expression newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The expression argument is unwrapped like the one in setFunctionInterface.
					getCastWrappedObject().setExpression(connection,  (RefBaseObject) unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setExpression(connection,  (RefBaseObject) unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	

	/**
	 * Overrides the original text of the name attribute of the expression function object.
	 * The name in the original language is the base to which the translation takes place.
	 *
	 * @param originalName   the original name of this object.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setOriginalName(String originalName) throws JmiException {
		// Operation methods go through ___invokeOperation instead of touching the wrapped object
		// directly. The list holds exactly the one argument this operation expects.
		java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
		try {
			parameterList.add(originalName);
			// Id 0 must match the "setOriginalName" entry in OPERATION_IDS and case 0 of
			// invoke___Operation.
			___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
		} catch (RefException ex) {
			// Any RefException from the operation call is rethrown as a JmiException. This path
			// does not call wrapJmiExceptionArgs.
			throw new JmiException(ex);
		}
	}

	

	/**
	 * Overrides the original text of the documentation attribute of the expression function object.
	 * The documentation in the original language is the base to which the translation takes place.
	 *
	 * @param originalDocumentation   the original documentation of this object.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
		java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
		try {
			parameterList.add(originalDocumentation);
			// Id 1 must match "setOriginalDocumentation" in OPERATION_IDS and case 1 of
			// invoke___Operation.
			___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	

	/**
	 * Sets the translate attribute of the ModelElementNameText value in the name attribute of this object.
	 * Only has an effect if the name is currently translatable.
	 *
	 * @param generated true = Indicates whether the name is programatically generated for internal use. No translation is done for generated names.
	 * @exception JmiException if the operation call failed.
	*/
	// link protected function to JMI
	@Override
	public void setOriginalNameGenerated(boolean generated) throws JmiException {
		java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
		try {
			parameterList.add(generated);
			// Id 2 must match "setOriginalNameGenerated". The boolean is boxed here and unboxed
			// again in invoke___Operation.
			___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	

	/**
	 * Returns the original text of the name attribute of the expression function object.
	 * The name in the original language is the base to which the translation takes place.
	 *
	 * @return   the original name of this object; <code>null</code> if no name has been set.
	*/
	// link protected function to JMI
	@Override
	public String getOriginalName() throws JmiException {
		// Empty list, because this operation takes no arguments.
		java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
		try {
			// Id 3 must match "getOriginalName". The result is cast to String, and it may be null.
			return ( String ) ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	

	/**
	 * Returns the original text of the documentation attribute of the expression function object.
	 * The documentation in the original language is the base to which the translation takes place.
	 *
	 * @return   the original documentation of this object; <code>null</code> if no documentation has been set.
	*/
	// link protected function to JMI
	@Override
	public String getOriginalDocumentation() throws JmiException {
		java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
		try {
			// Id 4 must match "getOriginalDocumentation". The result may be null.
			return ( String ) ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
		} catch (RefException ex) {
			throw new JmiException(ex);
		}
	}

	

	/**
	 * Maps operation names to the numeric ids used by refInvokeOperation, invoke___Operation and
	 * the public operation methods. All three places must agree on each number. It is filled once
	 * in the static block and only read afterwards.
	 */
	private static final java.util.Map<String, Integer> OPERATION_IDS = new java.util.HashMap<String, Integer>();

	static {
		OPERATION_IDS.put( "setOriginalName", 0 );
		OPERATION_IDS.put( "setOriginalDocumentation", 1 );
		OPERATION_IDS.put( "setOriginalNameGenerated", 2 );
		OPERATION_IDS.put( "getOriginalName", 3 );
		OPERATION_IDS.put( "getOriginalDocumentation", 4 );
	}

	/**
	 * Structure values cannot be changed in place, so this builds a new name text and stores it
	 * with setName. If no name exists yet, the new text takes its translate flag from
	 * isNameTranslatable(). Otherwise every field of the current name is copied first. Only the
	 * original text is then overwritten.
	 */
	private void invoke__setOriginalName(CoreConnection connection,  String originalName) throws JmiException{    	  ModelElementNameText nameText = getName();    	  StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();    	  if (nameText == null)    		  container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable());    	  else			  container.put(nameText);          container.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);          nameText = ((TextPackage)get___Connection().getPackage( TextPackage.PACKAGE_DESCRIPTOR )).createModelElementNameText(container);		  setName(nameText);	}
		/**
		 * Same pattern as invoke__setOriginalName, applied to the documentation. A missing
		 * documentation gets its translate flag from isDocumentationTranslatable(). An existing
		 * one has all its fields copied before the original text is replaced. The result is stored
		 * through setDocumentation.
		 */
		private void invoke__setOriginalDocumentation(CoreConnection connection,  String originalDocumentation) throws JmiException{    	  ModelElementDocumentationText documentationText = getDocumentation();    	  StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();    	  if (documentationText == null)    		  container.put(VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable());    	  else			  container.put(documentationText);          container.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);          documentationText = ((TextPackage)get___Connection().getPackage( TextPackage.PACKAGE_DESCRIPTOR )).createModelElementDocumentationText(container);		  setDocumentation(documentationText);	}
		/**
		 * Does nothing unless the name is currently translatable. The translate flag is stored as
		 * the negation of generated, so passing true switches translation off. After that, later
		 * calls are no-ops, because isNameTranslatable() then returns false.
		 */
		private void invoke__setOriginalNameGenerated(CoreConnection connection,  boolean generated) throws JmiException{    	  if (isNameTranslatable()) {    		  ModelElementNameText nameText = getName();    		  StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();    		  if (nameText != null)    			  container.put(nameText);            container.put(VersionedText.DESCRIPTORS.TRANSLATE(), !generated);            nameText = ((TextPackage)get___Connection().getPackage( TextPackage.PACKAGE_DESCRIPTOR )).createModelElementNameText(container);    		  setName(nameText);    	  }	}
		/**
		 * A missing name yields null rather than an exception. getName() is read twice, so each
		 * read goes through the resolved or locked path on its own.
		 */
		private String invoke__getOriginalName(CoreConnection connection) throws JmiException{if (getName() != null)return getName().getOriginalText();return null;	}
		/**
		 * A missing documentation yields null. getDocumentation() is read twice, as in
		 * invoke__getOriginalName.
		 */
		private String invoke__getOriginalDocumentation(CoreConnection connection) throws JmiException{if (getDocumentation() != null)return getDocumentation().getOriginalText();return null;	}
		/**
		 * Reflective entry point that turns an operation name into its id. A null name raises
		 * InvalidNameException. A name missing from OPERATION_IDS raises InvalidCallException. The
		 * id and its identifier string are passed on unchanged, so each case must use the same
		 * string as the matching public method.
		 */
		public Object refInvokeOperation( CoreConnection connection, String requestedOperation, List<? extends Object> args ) throws RefException {
		if ( requestedOperation == null ) {
			throw new InvalidNameException( requestedOperation );
		}

		Integer operationId = OPERATION_IDS.get( requestedOperation );
		if ( operationId == null ) {
			throw new InvalidCallException( requestedOperation, refMetaObject(), "refInvokeOperation(String)" );
		}

		switch( operationId ) {
			case 0: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args); // invoke___Operation(int)
			case 1: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args); // invoke___Operation(int)
			case 2: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args); // invoke___Operation(int)
			case 3: return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args); // invoke___Operation(int)
			case 4: return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args); // invoke___Operation(int)
			default: throw new InvalidCallException( requestedOperation, refMetaObject(), "refInvokeOperation(String)" );
		}
	}

	
	/**
	 * Runs the operation bodies by id. Setters return null, and getters return the String they
	 * read. args must hold at least one element for ids 0 to 2, and that element must have the
	 * expected type. For id 2 a null element fails when it is unboxed to boolean.
	 */
	public Object invoke___Operation( CoreConnection connection, int operationId, List<? extends Object> args ) throws RefException {
		switch( operationId ) {
			case 0: this.invoke__setOriginalName(connection,  (String) args.get(0));return null;
			case 1: this.invoke__setOriginalDocumentation(connection,  (String) args.get(0));return null;
			case 2: this.invoke__setOriginalNameGenerated(connection,  (Boolean) args.get(0));return null;
			case 3: return invoke__getOriginalName(connection);
			case 4: return invoke__getOriginalDocumentation(connection);
			default: throw new InvalidCallException( operationId, refMetaObject(), "invoke___Operation(int)" );
		}
	}

	/**
	 * Reports the JMI interface this wrapper implements.
	 */
	public Class<ExpressionFunction> get___JmiInterface( ) {
		return ExpressionFunction.class;
	}

	/**
	 * Two-line description giving the Java type and then the MOF type.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.ExpressionFunction (Java Type)\n"
			+ "Galaxy.Rule.ExpressionFunction (MOF Type)";
	}
}
