/*
 * Exposes one repository model element behind the JavaFunction interface by delegating every
 * attribute read and write to a wrapped JavaFunctionImpl. Plain reads first try an already
 * resolved reference and return from it directly, without locks or connection checks. Otherwise
 * reads run under a read lock and writes inside a monitor, each after checking the connection and
 * attaching it. The five "original" text operations are reached through an operation id and
 * identifier string. Their implementations rebuild the name or documentation text object from its
 * current fields and store it back through the ordinary setters.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.JavaFunction;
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
 * Every public accessor follows one pattern: resolved-reference fast path for simple reads, then
 * locking when synchronize is set, then the connection checks, then delegation to the
 * JavaFunctionImpl. Any JmiException is passed to wrapJmiExceptionArgs before the same exception
 * object is rethrown.
 */
public class JavaFunctionWrapper extends RefObjectWrapperImpl<JavaFunctionImpl> implements JavaFunction, Partitionable {

	/**
	 * Maps each operation name to the id used by the public methods, refInvokeOperation and
	 * invoke___Operation; all four places must agree, so a new operation needs an entry, a public
	 * method and two switch cases.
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
	 * The synchronize flag chosen here decides, for every later call, whether reads take the read
	 * lock and writes enter the write monitor.
	 */
	public JavaFunctionWrapper(CoreConnection conn, JavaFunctionImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
    }
	
	/**
	 * Casts whatever getWrappedObject returns; every slow-path read and write in this class goes
	 * through it.
	 */
	@SuppressWarnings("unchecked")
	private JavaFunctionImpl getCastWrappedObject() {
		return (JavaFunctionImpl) getWrappedObject();
	}
						
	/**
	 * Used only on the fast path, where the reference resolved by mriReference.getIfResolved() is
	 * read directly without the connection checks.
	 */
	private JavaFunctionImpl getCastWrappedObject(CorePartitionable ref) {
		return (JavaFunctionImpl) ref;
	}


	/**
	 * Gives callers the JavaFunctionImpl this wrapper delegates to.
	 */
	public JavaFunctionImpl unwrap() {
		return getCastWrappedObject();
	}

 
	/**
	 * Returns null when no name text is set; the operations below rely on that to tell a missing
	 * name from an existing one.
	 */
	public ModelElementNameText getName() throws JmiException {
		// A non-null result skips locking, assertConnectionAlive and attachConnectionIfRequired
		// altogether; only an unresolved reference goes down the checked path.
		CorePartitionable ref = mriReference.getIfResolved();
		if(ref != null) {
			return getCastWrappedObject(ref).getName();
		}
		else {
			try {
		        // The read lock is released in finally, so it is freed even when the connection
		        // check or the delegated read throws.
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
	        }
			catch(JmiException ex) {
				// The exception's arguments are adjusted and then the same instance is rethrown,
				// so callers still see a JmiException.
				wrapJmiExceptionArgs(ex);
	            throw ex;
			}
		}
	}
				
	/**
	 * Unlike the getters there is no fast path, so every write runs the connection checks and
	 * hands the connection to the implementation.
	 */
	public void setName(ModelElementNameText modelElementNameText) throws JmiException {
        try {
	        if (synchronize) {
	            // Writes serialize on the prohibit-write monitor rather than on the read lock that
	            // the getters take.
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                getCastWrappedObject().setName(connection, modelElementNameText);
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setName(connection, modelElementNameText);
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

					
	/**
	 * Same fast-path and locking scheme as getName; returns null when no documentation text is
	 * set.
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException {
		CorePartitionable ref = mriReference.getIfResolved();
		if(ref != null) {
			return getCastWrappedObject(ref).getDocumentation();
		}
		else {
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
	        }
			catch(JmiException ex) {
				wrapJmiExceptionArgs(ex);
	            throw ex;
			}
		}
	}
				
	/**
	 * Replaces the whole documentation text object; invoke__setOriginalDocumentation uses this
	 * after building a new one.
	 */
	public void setDocumentation(ModelElementDocumentationText modelElementDocumentationText) throws JmiException {
        try {
	        if (synchronize) {
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                getCastWrappedObject().setDocumentation(connection, modelElementDocumentationText);
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setDocumentation(connection, modelElementDocumentationText);
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

					
	/**
	 * Read by invoke__setOriginalName and invoke__setOriginalNameGenerated to decide how a name
	 * text is built.
	 */
	public boolean isNameTranslatable() throws JmiException {
		CorePartitionable ref = mriReference.getIfResolved();
		if(ref != null) {
			return getCastWrappedObject(ref).isNameTranslatable();
		}
		else {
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
	        }
			catch(JmiException ex) {
				wrapJmiExceptionArgs(ex);
	            throw ex;
			}
		}
	}
				
	/**
	 * Changes only this flag; a name text that already exists keeps its own TRANSLATE value until
	 * it is rebuilt.
	 */
	public void setNameTranslatable(boolean nameTranslatable) throws JmiException {
        try {
	        if (synchronize) {
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                getCastWrappedObject().setNameTranslatable(connection, nameTranslatable);
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setNameTranslatable(connection, nameTranslatable);
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

					
	/**
	 * Used by invoke__setOriginalDocumentation to seed TRANSLATE when no documentation text exists
	 * yet.
	 */
	public boolean isDocumentationTranslatable() throws JmiException {
		CorePartitionable ref = mriReference.getIfResolved();
		if(ref != null) {
			return getCastWrappedObject(ref).isDocumentationTranslatable();
		}
		else {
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
	        }
			catch(JmiException ex) {
				wrapJmiExceptionArgs(ex);
	            throw ex;
			}
		}
	}
				
	public void setDocumentationTranslatable(boolean documentationTranslatable) throws JmiException {
        try {
	        if (synchronize) {
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                getCastWrappedObject().setDocumentationTranslatable(connection, documentationTranslatable);
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setDocumentationTranslatable(connection, documentationTranslatable);
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

					
	/**
	 * Has no resolved-reference fast path: the implementation needs the connection to compute the
	 * list, and the result goes through wrapResult before the cast.
	 */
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
        }
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

 
	/**
	 * Same fast-path and locking scheme as the other simple attribute reads.
	 */
	public boolean isDeprecated() throws JmiException {
		CorePartitionable ref = mriReference.getIfResolved();
		if(ref != null) {
			return getCastWrappedObject(ref).isDeprecated();
		}
		else {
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
	        }
			catch(JmiException ex) {
				wrapJmiExceptionArgs(ex);
	            throw ex;
			}
		}
	}
				
	/**
	 * Same write path as setName, with the primitive flag passed straight through.
	 */
	public void setDeprecated(boolean deprecated) throws JmiException {
        try {
	        if (synchronize) {
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                getCastWrappedObject().setDeprecated(connection, deprecated);
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setDeprecated(connection, deprecated);
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

 
	/**
	 * Same fast-path and locking scheme as getName, for the class name string.
	 */
	public String getClassName() throws JmiException {
		CorePartitionable ref = mriReference.getIfResolved();
		if(ref != null) {
			return getCastWrappedObject(ref).getClassName();
		}
		else {
			try {
		        if (synchronize) {
		            synchronizationManager.acquireReadLock();
		            try {
		            	assertConnectionAlive();
		                attachConnectionIfRequired();
		                return getCastWrappedObject().getClassName();
		            } finally {
		                synchronizationManager.releaseReadLock();
		            }
		        } else {
		        	assertConnectionAlive();
		            attachConnectionIfRequired();
		            return getCastWrappedObject().getClassName();
		        }
	        }
			catch(JmiException ex) {
				wrapJmiExceptionArgs(ex);
	            throw ex;
			}
		}
	}
				
	/**
	 * Same write path as setName, for the class name string.
	 */
	public void setClassName(String className) throws JmiException {
        try {
	        if (synchronize) {
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                getCastWrappedObject().setClassName(connection, className);
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setClassName(connection, className);
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

					
	/**
	 * Like getProperties this always takes the checked path, because the implementation is called
	 * with the connection.
	 */
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException {
		try {
	        if (synchronize) {
	            synchronizationManager.acquireReadLock();
	            try {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                return (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
	            } finally {
	                synchronizationManager.releaseReadLock();
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
	            return (Collection<AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(connection));
	        }
        }
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

 
	/**
	 * Always takes the checked path; the implementation's result is passed through wrapResult and
	 * cast to FunctionInterface.
	 */
	public FunctionInterface getFunctionInterface() throws JmiException {
		try {
	        if (synchronize) {
	            synchronizationManager.acquireReadLock();
	            try {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
	            } finally {
	                synchronizationManager.releaseReadLock();
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
	            return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(connection));
	        }
        }
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}
				
	/**
	 * Same write path as setName, except that the argument is first passed through unwrapArg.
	 */
	public void setFunctionInterface(FunctionInterface functionInterface) throws JmiException {
        try {
	        if (synchronize) {
	            synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
	            	assertConnectionAlive();
	                attachConnectionIfRequired();
	                // The argument goes through unwrapArg and is cast to RefBaseObject before it
	                // reaches the implementation.
	                getCastWrappedObject().setFunctionInterface(connection, (RefBaseObject) unwrapArg(functionInterface));
	            }
	        } else {
	        	assertConnectionAlive();
	            attachConnectionIfRequired();
        		getCastWrappedObject().setFunctionInterface(connection, (RefBaseObject) unwrapArg(functionInterface));
	        }
		}
		catch(JmiException ex) {
			wrapJmiExceptionArgs(ex);
            throw ex;
		}
	}

					
	/**
	 * Runs operation 0; the id and identifier string here must match the setOriginalName entry in
	 * OPERATION_IDS and in refInvokeOperation.
	 */
	public void setOriginalName(String originalName) throws JmiException {
		final List<Object> parameterList = new ArrayList<Object>(1);
		
		try {
			parameterList.add(originalName);

			// Operation calls take no lock here and go straight to ___invokeOperation with the
			// shared connection field.
			___invokeOperation(connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
			
		} catch (RefException e) {
			// A checked RefException from the operation call is turned into a JmiException so that
			// the interface signature holds.
			throw new JmiException(e);
		}
		
		return;
	}

					
	/**
	 * Runs operation 1 with a single string parameter, matching case 1 in invoke___Operation.
	 */
	public void setOriginalDocumentation(String originalDocumentation) throws JmiException {
		final List<Object> parameterList = new ArrayList<Object>(1);
		
		try {
			parameterList.add(originalDocumentation);

			___invokeOperation(connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
			
		} catch (RefException e) {
			throw new JmiException(e);
		}
		
		return;
	}

					
	/**
	 * Runs operation 2; the flag is boxed because invoke___Operation reads it back as a Boolean.
	 */
	public void setOriginalNameGenerated(boolean generated) throws JmiException {
		final List<Object> parameterList = new ArrayList<Object>(1);
		
		try {
			// Boxed so the list holds an object; case 2 of invoke___Operation casts it back to
			// Boolean.
			parameterList.add(Boolean.valueOf(generated));

			___invokeOperation(connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
			
		} catch (RefException e) {
			throw new JmiException(e);
		}
		
		return;
	}

					
	/**
	 * Runs operation 3 with an empty parameter list and casts the result to String, which is null
	 * when no name text exists.
	 */
	public String getOriginalName() throws JmiException {
		final List<Object> parameterList = new ArrayList<Object>(0);
		
		try {
			String result = (String) ___invokeOperation(connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
			return result;
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

					
	/**
	 * Runs operation 4; like getOriginalName it returns null when no documentation text exists.
	 */
	public String getOriginalDocumentation() throws JmiException {
		final List<Object> parameterList = new ArrayList<Object>(0);
		
		try {
			String result = (String) ___invokeOperation(connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
			return result;
		} catch (RefException e) {
			throw new JmiException(e);
		}
	}

	
	/**
	 * Builds a new name text instead of changing the current one, then stores it through setName
	 * so the write path and its checks apply. For example, with no name yet, isNameTranslatable()
	 * true and originalName "calc", the container gets TRANSLATE true and ORIGINAL_TEXT "calc",
	 * and that new text becomes the name.
	 */
	private void invoke__setOriginalName(final CoreConnection connection, java.lang.String originalName) throws JmiException {
		// set the versioned name with new original name (implicitly getName().setOriginalText())
		ModelElementNameText name = getName();
		
		StructureFieldContainer<ModelElementNameText> sfc = new StructureFieldContainer<ModelElementNameText>();
		// Without an existing text, the translate setting is taken from the element's own
		// nameTranslatable attribute; otherwise the container is seeded from the current name.
		if(name == null) {
			sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), Boolean.valueOf(isNameTranslatable()));
		}
		else {
			sfc.put(name);
		}
		// Put last, after the seeding step, so the value given for ORIGINAL_TEXT is the new
		// string.
		sfc.put(VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		TextPackage textPackage = (TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
		// The text object is created through the TextPackage looked up on the connection, so it
		// comes from the same repository connection as this element.
		name = textPackage.createModelElementNameText(sfc);
		setName(name);
	}

	
	/**
	 * Mirrors invoke__setOriginalName for documentation: read the current text, seed a container,
	 * put the new text, create a new documentation text and store it with setDocumentation.
	 */
	private void invoke__setOriginalDocumentation(final CoreConnection connection, java.lang.String originalDocumentation) throws JmiException {
		// set the versioned documentation with new original text (implicitly getDocumentation().setOriginalText())
		ModelElementDocumentationText documentation = getDocumentation();
		
		StructureFieldContainer<ModelElementDocumentationText> sfc = new StructureFieldContainer<ModelElementDocumentationText>();
		// A missing documentation text takes its translate setting from
		// isDocumentationTranslatable().
		if(documentation == null) {
			sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), Boolean.valueOf(isDocumentationTranslatable()));
		}
		else {
			sfc.put(documentation);
		}
		sfc.put(ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);
		TextPackage textPackage = (TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
		documentation = textPackage.createModelElementDocumentationText(sfc);
		setDocumentation(documentation);
	}

	
	/**
	 * Rebuilds the name text with TRANSLATE set to the inverse of the flag. For example, generated
	 * true gives TRANSLATE false and generated false gives TRANSLATE true, while the element's
	 * nameTranslatable attribute stays unchanged.
	 */
	private void invoke__setOriginalNameGenerated(final CoreConnection connection, boolean originalNameGenerated) throws JmiException {
		// a generated name is not translated; only applies to translatable names
		if(!isNameTranslatable()) {
			return;
		}
		
		ModelElementNameText name = getName();
		StructureFieldContainer<ModelElementNameText> sfc = new StructureFieldContainer<ModelElementNameText>();
		if(name != null) {
			sfc.put(name);
		}
		// Put after the seeding from the existing name, so TRANSLATE is always given as the
		// negated flag.
		sfc.put(VersionedText.DESCRIPTORS.TRANSLATE(), Boolean.valueOf(!originalNameGenerated));
		TextPackage textPackage = (TextPackage) get___Connection().getPackage(TextPackage.PACKAGE_DESCRIPTOR);
		name = textPackage.createModelElementNameText(sfc);
		setName(name);
	}

	
	/**
	 * Goes through the public getName, so it uses that method's fast path or lock and yields null
	 * when no name text is set.
	 */
	private java.lang.String invoke__getOriginalName(final CoreConnection connection) throws JmiException {
		//return the original text of the name representation
		
		return getName() != null ? getName().getOriginalText() : null;
	}

	
	/**
	 * Goes through the public getDocumentation and yields null when no documentation text is set.
	 */
	private java.lang.String invoke__getOriginalDocumentation(final CoreConnection connection) throws JmiException {
		//return the original text of the documentation representation
		
		return getDocumentation() != null ? getDocumentation().getOriginalText() : null;
	}

 
    /**
     * Reflective entry point: it resolves an operation name to its id and forwards it with the
     * same identifier string that the matching public method uses.
     */
    public Object refInvokeOperation(CoreConnection connection, String name, List<? extends Object> parameterList) throws RefException {
    	// A null name fails with InvalidNameException before the map lookup.
    	if (name == null) {
            throw new InvalidNameException(name);
        }
    	// A name not in OPERATION_IDS, including a wrong capitalization, fails with
    	// InvalidCallException.
    	Integer operationId = OPERATION_IDS.get(name);
    	if (operationId == null) {
            throw new InvalidCallException(name, refMetaObject(), "refInvokeOperation(String)");
    	}
    	// Each case must pass the same identifier string as the public method with that id; the
    	// default case is reached only by an id the map holds but the switch does not.
    	switch (operationId.intValue()) {
    		case 0:
    			return ___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
    		case 1:
    			return ___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
    		case 2:
    			return ___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
    		case 3:
    			return ___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
    		case 4:
    			return ___invokeOperation(connection, operationId.intValue(), "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
    		default:
                throw new InvalidCallException(name, refMetaObject(), "refInvokeOperation(String)");
    	}
    	
    }

	/**
	 * Runs the operation for an id; parameters are read by position, so setters expect exactly one
	 * element at index 0 and getters ignore the list.
	 */
	public Object invoke___Operation(final CoreConnection connection, int id, List<? extends Object> parameterList) throws RefException {
		// dispatches the operation id to its implementation; an unknown id is rejected with an exception
		switch (id) {
			case 0: // setOriginalName
				invoke__setOriginalName(connection, (java.lang.String) parameterList.get(0));
				return null;
			case 1: // setOriginalDocumentation
				invoke__setOriginalDocumentation(connection, (java.lang.String) parameterList.get(0));
				return null;
			case 2: // setOriginalNameGenerated
				// The list element is cast to Boolean and unboxed for the boolean parameter, as
				// put there by setOriginalNameGenerated.
				invoke__setOriginalNameGenerated(connection, (java.lang.Boolean) parameterList.get(0));
				return null;
			case 3: // getOriginalName
				return invoke__getOriginalName(connection);
			case 4: // getOriginalDocumentation
				return invoke__getOriginalDocumentation(connection);
			// Ids outside 0 to 4 are rejected here with the numeric id in the exception.
			default: 
				throw new InvalidCallException(id, refMetaObject(), "invoke___Operation(int)");
		}
	}
	
	/**
	 * Reports JavaFunction as the JMI interface this wrapper implements.
	 */
	@Override
	public Class<JavaFunction> get___JmiInterface() {
		return JavaFunction.class;
	}

	   /**
	    * Gives a two-line description: the Java interface name, then the MOF type name.
	    */
	   @Override
	   protected String metaObjectToString() {
	       return "com.sap.glx.ide.model.galaxy.rule.JavaFunction (Java Type)" + "\nGalaxy.Rule.JavaFunction (MOF Type)";
	   }
}
