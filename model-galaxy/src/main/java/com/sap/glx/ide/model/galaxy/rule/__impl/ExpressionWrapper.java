/*
 * Wraps ExpressionImpl so an expression's string form, its ordered steps and its cast-to type can
 * be read and set through a connection. Every accessor locks, checks and attaches the connection,
 * unwraps and wraps in the same sequence. Four model operations are also offered: each public
 * method builds an argument list and calls ___invokeOperation with an operation id.
 * invoke___Operation switches on those same ids to reach private implementations, and
 * refInvokeOperation turns an operation name into its id through OPERATION_IDS. Among the
 * implementations, isTypeOf depends on getSourceType, which depends on the order of getSteps.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.rule.Literal;
import com.sap.glx.ide.model.galaxy.rule.Reference;
import com.sap.glx.ide.model.galaxy.rule.Step;
import com.sap.glx.ide.model.galaxy.rule.TypedStep;
import com.sap.tc.esmp.mm.xsd1.XsdAttributeDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdComplexTypeDefinition;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition;
import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.exception.MoinBaseException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionWrapper extends RefObjectWrapperImpl<ExpressionImpl> implements Expression, Partitionable {


	public ExpressionWrapper(CoreConnection conn, ExpressionImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	private ExpressionImpl getCastWrappedObject() {
		return (ExpressionImpl)getWrappedObject();
	}

	/**
	 * Casts an already resolved object supplied by the caller, rather than the wrapped object, so
	 * getStringExpression can read from it directly.
	 */
	private ExpressionImpl getCastWrappedObject(CorePartitionable resolved) {
		return (ExpressionImpl)resolved;
	}

	/**
	 * Unlike the association wrappers, unwrap here returns the concrete ExpressionImpl type.
	 */
	public ExpressionImpl unwrap() {
		return (ExpressionImpl)getWrappedObject();
	}


	public java.lang.String getStringExpression() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// When the reference is already resolved, the string is read straight from that object
		// with no lock, liveness check or attach. Only an unresolved reference takes the full path
		// below.
		CorePartitionable resolved = mriReference.getIfResolved();
		if (resolved != null)
			return getCastWrappedObject(resolved).getStringExpression();
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getStringExpression();
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getStringExpression();
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	/**
	 * A String needs no unwrapArg, so newValue goes to the implementation as given, together with
	 * the connection.
	 */
	public void setStringExpression(java.lang.String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
			    synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
			        assertConnectionAlive();
					attachConnectionIfRequired();
				    getCastWrappedObject().setStringExpression(connection, newValue);  // $JL-MULTI_THREAD$
			    }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setStringExpression(connection, newValue);  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The list order matters: getSourceType treats the element at index size minus one as the
	 * expression's last step.
	 */
	public java.util.List<Step> getSteps() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.List<Step>)wrapResult(
						getCastWrappedObject().getSteps(connection)  // $JL-MULTI_THREAD$
					);
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.List<Step>)wrapResult(
					getCastWrappedObject().getSteps(connection)  // $JL-MULTI_THREAD$
				);
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	/**
	 * The implementation's result goes through wrapResult before the cast to XsdTypeDefinition.
	 */
	public com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition getCastsTo() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition)wrapResult(
						getCastWrappedObject().getCastsTo(connection)  // $JL-MULTI_THREAD$
					);
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition)wrapResult(
					getCastWrappedObject().getCastsTo(connection)  // $JL-MULTI_THREAD$
				);
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	/**
	 * Unlike setStringExpression, the new type is passed through unwrapArg before the
	 * implementation receives it.
	 */
	public void setCastsTo(com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
			    synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
			        assertConnectionAlive();
					attachConnectionIfRequired();
				    getCastWrappedObject().setCastsTo(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));  // $JL-MULTI_THREAD$
			    }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setCastsTo(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Sends id 0 and an empty argument list to ___invokeOperation; id 0 is the
	 * collectDataReferences case in both switches below. A RefException raised on the way is
	 * rethrown wrapped in a JmiException.
	 */
	public Collection<Reference> collectDataReferences() throws JmiException {
   		List<Object> parameterList = new ArrayList<Object>(0);
		try {
	    	return (Collection<Reference>)___invokeOperation(
	        	connection, 0/*collectDataReferences*/, "47231B194E5BEA54847C11DCC0F8001321007C85",
	        	parameterList
        	);
		}
		catch (RefException ex){
			throw new JmiException(ex);
		}
	}

	/**
	 * type is the single list entry; invoke___Operation later reads it back with args.get(0) and
	 * casts it to String. The Boolean result is unboxed on return.
	 */
	public boolean isTypeOf(String type) throws JmiException {
   		List<Object> parameterList = new ArrayList<Object>(1);
		try {
			parameterList.add(type);
	    	return (Boolean)___invokeOperation(
	        	connection, 1/*isTypeOf*/, "4795C08FF27B9E22C8D111DC8A22001321007C85",
	        	parameterList
        	);
		}
		catch (RefException ex){
			throw new JmiException(ex);
		}
	}

	/**
	 * No arguments; id 2 matches the getSourceType case in both switches below.
	 */
	public XsdTypeDefinition getSourceType() throws JmiException {
   		List<Object> parameterList = new ArrayList<Object>(0);
		try {
	    	return (XsdTypeDefinition)___invokeOperation(
	        	connection, 2/*getSourceType*/, "E0632E012CDF3EC1036211DEB249001185DC272B",
	        	parameterList
        	);
		}
		catch (RefException ex){
			throw new JmiException(ex);
		}
	}

	/**
	 * No arguments; id 3 selects hasImmediateComposite, and the Boolean result is unboxed on
	 * return.
	 */
	public boolean hasImmediateComposite() throws JmiException {
   		List<Object> parameterList = new ArrayList<Object>(0);
		try {
	    	return (Boolean)___invokeOperation(
	        	connection, 3/*hasImmediateComposite*/, "E0632E011135E681A1F811DEA8410019993BA185",
	        	parameterList
        	);
		}
		catch (RefException ex){
			throw new JmiException(ex);
		}
	}



	/**
	 * Operation name to id, filled once by the static block at class load. These ids are the ones
	 * used in the ___invokeOperation calls and in both switch statements, and refInvokeOperation
	 * looks names up with an exact get.
	 */
	private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();


	static {
		OPERATION_IDS.put("collectDataReferences", 0);
		OPERATION_IDS.put("isTypeOf", 1);
		OPERATION_IDS.put("getSourceType", 2);
		OPERATION_IDS.put("hasImmediateComposite", 3);
}

	/**
	 * Asks the session's OCL service to evaluate the body expression named collectDataReferences
	 * on the wrapped ExpressionImpl. The parameter map is empty because the operation takes no
	 * parameters. The result is wrapped before the unchecked cast, and a MoinBaseException becomes
	 * a JmiException.
	 */
	@SuppressWarnings("unchecked")
	private Collection<Reference> invoke__collectDataReferences(CoreConnection connection) throws JmiException {
		try {
			Map operationParameters = new HashMap();
			return (Collection<Reference>)wrapResult(connection.getSession().getOclService().evaluateOclBodyExpression(
			    connection, "collectDataReferences", getCastWrappedObject(), operationParameters));
		}
		catch (MoinBaseException ex) {
			throw new JmiException(ex);
		}
	}



	/**
	 * Tests whether the source type reduces to a primitive XSD simple type whose name equals type.
	 * A complex type counts only through its simple content. The source type comes from the public
	 * getSourceType, so it passes through ___invokeOperation rather than a direct call to
	 * invoke__getSourceType. Example: a simple type based on another simple type based on decimal
	 * climbs two levels to decimal, so isTypeOf("decimal") is true and isTypeOf("int") is false.
	 */
	private boolean invoke__isTypeOf(CoreConnection connection, String type) throws JmiException
	{
	// check typestring is the same like one of defined java simple types
		XsdTypeDefinition xsdType = getSourceType();

		// Without a source type, for example when the expression has no steps, the answer is
		// false.
		if (xsdType == null) return false;
		if (xsdType instanceof XsdComplexTypeDefinition)
		{
			XsdComplexTypeDefinition complexType = (XsdComplexTypeDefinition) xsdType;
			// A complex type whose content is not a simple type definition cannot match any simple
			// type name, so it returns false here.
			if (!(complexType.getContent() instanceof XsdSimpleTypeDefinition))return false;
			xsdType = (XsdSimpleTypeDefinition)complexType.getContent();
		}

		// The loop replaces xsdType with its base type until it reaches a primitive; a type that
		// is already primitive stays as it is.
		if (xsdType instanceof XsdSimpleTypeDefinition)
		{
			while (!((XsdSimpleTypeDefinition)xsdType).isPrimitiveType()) xsdType = xsdType.getBaseType();
			// compareTo == 0 means exact, case-sensitive equality of the primitive's name and
			// type.
			if (xsdType.getName().compareTo(type) == 0) return true;
		}

		return false;
	}

	/**
	 * Only the last step decides. A Literal yields its simple data type; a TypedStep or a
	 * Reference yields the type definition of its XSD feature. With steps [a, b, c], size 3
	 * selects c at index 2. An empty step list or a feature-less last step yields null.
	 */
	private XsdTypeDefinition invoke__getSourceType(CoreConnection connection) throws JmiException
	{
		if (!getSteps().isEmpty())
		{

			Step lastStep = getSteps().get(getSteps().size() - 1);
			if (lastStep instanceof Literal)
				return ((Literal)lastStep).getSimpleDataType();
			XsdFeature feature;
			// A last step that is neither Literal nor TypedStep is expected to be a Reference; the
			// else branch casts it without a check.
			if (lastStep instanceof TypedStep)
				feature = ((TypedStep)lastStep).getXsdFeature();
			else
				feature = ((Reference)lastStep).getXsdFeature();
			if (feature == null) return null;
			// A feature that is not an element declaration is expected to be an attribute
			// declaration and is cast as such.
			if (feature instanceof XsdElementDeclaration)
				return ((XsdElementDeclaration)feature).getTypeDefinition();
			else
				return ((XsdAttributeDeclaration)feature).getTypeDefinition();

		}
		return null;
	}

	/**
	 * True exactly when refImmediateComposite() returns a composite, that is, when this expression
	 * sits inside another model element.
	 */
	private boolean invoke__hasImmediateComposite(CoreConnection connection) throws JmiException
	{
		return refImmediateComposite() != null;
	}

	/**
	 * Dispatch by name. A null name raises InvalidNameException, and a name missing from
	 * OPERATION_IDS raises InvalidCallException. A known name is forwarded to ___invokeOperation
	 * with its id and the caller's args as they are. The default case cannot be reached, since the
	 * private map only ever holds ids 0 to 3.
	 */
	public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
		if (requestedOperation == null)
			throw new InvalidNameException(requestedOperation);
		
		Integer operationId = OPERATION_IDS.get(requestedOperation);
		if (operationId == null)
			throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
		
		switch (operationId) {
			case 0: //collectDataReferences
				return ___invokeOperation(
		        	connection, 0/*collectDataReferences*/, "47231B194E5BEA54847C11DCC0F8001321007C85",
		        	args
	        	);
			case 1: //isTypeOf
				return ___invokeOperation(
		        	connection, 1/*isTypeOf*/, "4795C08FF27B9E22C8D111DC8A22001321007C85",
		        	args
	        	);
			case 2: //getSourceType
				return ___invokeOperation(
		        	connection, 2/*getSourceType*/, "E0632E012CDF3EC1036211DEB249001185DC272B",
		        	args
	        	);
			case 3: //hasImmediateComposite
				return ___invokeOperation(
		        	connection, 3/*hasImmediateComposite*/, "E0632E011135E681A1F811DEA8410019993BA185",
		        	args
	        	);
			default: {
				throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
			}
		}
	}

	/**
	 * Dispatch by id to the private implementations. Only isTypeOf reads an argument, so for id 1
	 * args must hold a String at index 0. Any id outside 0 to 3 raises InvalidCallException.
	 */
	public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
		switch (operationId) {
			case 0: //collectDataReferences
				return invoke__collectDataReferences(connection);
			case 1: //isTypeOf
				return invoke__isTypeOf(connection, (String)args.get(0));
			case 2: //getSourceType
				return invoke__getSourceType(connection);
			case 3: //hasImmediateComposite
				return invoke__hasImmediateComposite(connection);
			default: {
				throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
			}
		
		}
	}


	/**
	 * Reports Expression as the JMI interface this wrapper stands for.
	 */
	public Class<Expression> get___JmiInterface() {
		return Expression.class;
	}
	/**
	 * Two-line text: the Java interface name, then the MOF type name.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.Expression (Java Type)" +
		"\nGalaxy.Rule.Expression (MOF Type)";
	}
	
}
