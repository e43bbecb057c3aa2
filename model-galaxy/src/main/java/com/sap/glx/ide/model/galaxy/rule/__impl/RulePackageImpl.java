/*
 * Gives the rule package's reflective API. Typed getters return class and association proxies by
 * name through the inherited refClass and refAssociation lookups. create___Extent turns a
 * metamodel element into the matching proxy instance, and initialize fills the name registries and
 * registers the OCL body for collectDataReferences. The same string names tie these together: each
 * must be a key in FEATURE_IDS, a case in create___Extent and an entry in initialize. Adding or
 * renaming a class or association therefore means changing all three in step.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.RulePackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.OclService;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Galaxy.Rule package: its class proxies, association proxies, made on first use.
 */
public final class RulePackageImpl extends RefPackageImpl
{

	/**
	 * Maps each proxy name to the switch case used by create___Extent: ids 0 to 18 are the 19
	 * classes and ids 19 to 35 are the 17 associations. The map is static and shared by every
	 * package instance. Keys must equal the metamodel element names exactly, because
	 * create___Extent looks them up with the name read from the metaobject.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(49);
	static
	{
		FEATURE_IDS.put("Expression", 0);
		FEATURE_IDS.put("Literal", 1);
		FEATURE_IDS.put("FunctionInterface", 2);
		FEATURE_IDS.put("ConstantFunction", 3);
		FEATURE_IDS.put("Reference", 4);
		FEATURE_IDS.put("ExpressionFunction", 5);
		FEATURE_IDS.put("Step", 6);
		FEATURE_IDS.put("FunctionInvocation", 7);
		FEATURE_IDS.put("JavaFunction", 8);
		FEATURE_IDS.put("EjbFunction", 9);
		FEATURE_IDS.put("MappingFunction", 10);
		FEATURE_IDS.put("RulesetFunction", 11);
		FEATURE_IDS.put("Function", 12);
		FEATURE_IDS.put("Parent", 13);
		FEATURE_IDS.put("Root", 14);
		FEATURE_IDS.put("Condition", 15);
		FEATURE_IDS.put("NewClass", 16);
		FEATURE_IDS.put("StaticList", 17);
		FEATURE_IDS.put("TypedStep", 18);
		// From here on the keys name associations, and create___Extent builds a dedicated
		// association implementation for each of them instead of a RefClassImpl.
		FEATURE_IDS.put("ExpressionFunctionHasExpression", 19);
		FEATURE_IDS.put("LiteralHasSimpleDataType", 20);
		FEATURE_IDS.put("ExpressionHasSteps", 21);
		FEATURE_IDS.put("FunctionInterfaceHasFormalParameter", 22);
		FEATURE_IDS.put("ReferencePointToXsdFeature", 23);
		FEATURE_IDS.put("FunctionInterfaceHasResult", 24);
		FEATURE_IDS.put("FunctionInvocationHasParameterMapping", 25);
		FEATURE_IDS.put("FunctionInvocationHasFunctionInterface", 26);
		FEATURE_IDS.put("MappingFunctionHasMapping", 27);
		FEATURE_IDS.put("FunctionInterfaceHasFunctions", 28);
		FEATURE_IDS.put("ExpressionCastsToXsdTypeDefinition", 29);
		FEATURE_IDS.put("ConditionHasNegativeExpression", 30);
		FEATURE_IDS.put("ConditionHasConditionExpression", 31);
		FEATURE_IDS.put("ConditionHasPositiveExpression", 32);
		FEATURE_IDS.put("TypedStepHasReturnType", 33);
		FEATURE_IDS.put("StaticListElements", 34);
		FEATURE_IDS.put("ReferenceHasQname", 35);
	}

	public RulePackageImpl()
	{
		super();
	}

	/**
	 * Takes the same four values that create___Extent later passes to each proxy it builds:
	 * workspace, MOF id, enclosing package and metaobject.
	 */
	public RulePackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Returns the Expression class proxy, and every class getter below follows the same pattern.
	 * The string must equal a name registered in initialize, and the cast expects the inherited
	 * refClass to return a RefClass for it.
	 */
	public RefClass getExpression(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Expression"));
	}

	public RefClass getLiteral(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Literal"));
	}

	public RefClass getFunctionInterface(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "FunctionInterface"));
	}

	public RefClass getConstantFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ConstantFunction"));
	}

	public RefClass getReference(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Reference"));
	}

	public RefClass getExpressionFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ExpressionFunction"));
	}

	public RefClass getStep(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Step"));
	}

	public RefClass getFunctionInvocation(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "FunctionInvocation"));
	}

	public RefClass getJavaFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "JavaFunction"));
	}

	public RefClass getEjbFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "EjbFunction"));
	}

	public RefClass getMappingFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MappingFunction"));
	}

	public RefClass getRulesetFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "RulesetFunction"));
	}

	public RefClass getFunction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Function"));
	}

	public RefClass getParent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Parent"));
	}

	public RefClass getRoot(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Root"));
	}

	public RefClass getCondition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Condition"));
	}

	public RefClass getNewClass(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "NewClass"));
	}

	public RefClass getStaticList(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "StaticList"));
	}

	public RefClass getTypedStep(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "TypedStep"));
	}

	/**
	 * Association getters work the same way through refAssociation. Each name here must also be a
	 * key in FEATURE_IDS with an id between 19 and 35, so that create___Extent has a case for it.
	 */
	public RefAssociation getExpressionFunctionHasExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ExpressionFunctionHasExpression"));
	}

	public RefAssociation getLiteralHasSimpleDataType(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "LiteralHasSimpleDataType"));
	}

	public RefAssociation getExpressionHasSteps(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ExpressionHasSteps"));
	}

	public RefAssociation getFunctionInterfaceHasFormalParameter(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "FunctionInterfaceHasFormalParameter"));
	}

	public RefAssociation getReferencePointToXsdFeature(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ReferencePointToXsdFeature"));
	}

	public RefAssociation getFunctionInterfaceHasResult(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "FunctionInterfaceHasResult"));
	}

	public RefAssociation getFunctionInvocationHasParameterMapping(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "FunctionInvocationHasParameterMapping"));
	}

	public RefAssociation getFunctionInvocationHasFunctionInterface(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "FunctionInvocationHasFunctionInterface"));
	}

	public RefAssociation getMappingFunctionHasMapping(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingFunctionHasMapping"));
	}

	public RefAssociation getFunctionInterfaceHasFunctions(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "FunctionInterfaceHasFunctions"));
	}

	public RefAssociation getExpressionCastsToXsdTypeDefinition(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ExpressionCastsToXsdTypeDefinition"));
	}

	public RefAssociation getConditionHasNegativeExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ConditionHasNegativeExpression"));
	}

	public RefAssociation getConditionHasConditionExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ConditionHasConditionExpression"));
	}

	public RefAssociation getConditionHasPositiveExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ConditionHasPositiveExpression"));
	}

	public RefAssociation getTypedStepHasReturnType(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "TypedStepHasReturnType"));
	}

	public RefAssociation getStaticListElements(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "StaticListElements"));
	}

	/**
	 * Last association getter; ReferenceHasQname has id 35, the highest value in FEATURE_IDS.
	 */
	public RefAssociation getReferenceHasQname(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ReferenceHasQname"));
	}

	/**
	 * Builds the proxy for one metamodel element: the element's name is read from the metaobject
	 * and looked up in FEATURE_IDS, and that id picks the case. For example, a metaobject named
	 * Condition gives id 15, so a RefClassImpl bound to ConditionImpl is made. One named
	 * ConditionHasPositiveExpression gives id 32 and yields a ConditionHasPositiveExpressionImpl.
	 */
	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		// metaObject must be a ModelElement; anything else throws ClassCastException, which the
		// generic catch below wraps in a JmiException.
		String name = ((ModelElement) metaObject).getName();
		RefBaseObject result = null;
		try
		{
			// intValue unboxes the looked-up id, and the switch then selects one of 36 cases, 0
			// through 35.
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				// For classes that have an implementation class in this package, that class is
				// loaded by its fully qualified name with Class.forName. If it cannot be found,
				// the ClassNotFoundException is wrapped in a JmiException by the catch below.
				case 0:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.ExpressionImpl"));
					break;
				case 1:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.LiteralImpl"));
					break;
				case 2:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.FunctionInterfaceImpl"));
					break;
				// Cases that use the four-argument RefClassImpl constructor, such as
				// ConstantFunction here, pass no implementation class.
				case 3:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 4:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.ReferenceImpl"));
					break;
				case 5:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.ExpressionFunctionImpl"));
					break;
				case 6:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 7:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.FunctionInvocationImpl"));
					break;
				case 8:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.JavaFunctionImpl"));
					break;
				case 9:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 10:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.MappingFunctionImpl"));
					break;
				case 11:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.RulesetFunctionImpl"));
					break;
				case 12:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 13:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 14:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 15:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.ConditionImpl"));
					break;
				case 16:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 17:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.rule.__impl.StaticListImpl"));
					break;
				case 18:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				// Ids 19 to 35 each create a dedicated association implementation from this
				// package rather than a RefClassImpl.
				case 19:
					result = new ExpressionFunctionHasExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 20:
					result = new LiteralHasSimpleDataTypeImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 21:
					result = new ExpressionHasStepsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 22:
					result = new FunctionInterfaceHasFormalParameterImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 23:
					result = new ReferencePointToXsdFeatureImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 24:
					result = new FunctionInterfaceHasResultImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 25:
					result = new FunctionInvocationHasParameterMappingImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 26:
					result = new FunctionInvocationHasFunctionInterfaceImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 27:
					result = new MappingFunctionHasMappingImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 28:
					result = new FunctionInterfaceHasFunctionsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 29:
					result = new ExpressionCastsToXsdTypeDefinitionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 30:
					result = new ConditionHasNegativeExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 31:
					result = new ConditionHasConditionExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 32:
					result = new ConditionHasPositiveExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 33:
					result = new TypedStepHasReturnTypeImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 34:
					result = new StaticListElementsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 35:
					result = new ReferenceHasQnameImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				// Reached for an id present in FEATURE_IDS that has no case above; with the
				// current map every id from 0 to 35 has one.
				default:
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			// JmiExceptions, including any thrown by the proxy constructors, are rethrown
			// unchanged so their details are kept.
			throw ex;
		} catch (Exception ex)
		{
			// Any other checked or runtime failure, such as a missing implementation class,
			// reaches the caller wrapped in a JmiException.
			throw new JmiException(ex);
		}
		// Every case assigns result before breaking and the default throws, so the value returned
		// is never the initial null.
		return result;
	}

	/**
	 * Reports RulePackage as the typed JMI interface this package implements.
	 */
	public Class<RulePackage> get___JmiInterface()
	{
		return RulePackage.class;
	}

	/**
	 * Fills the three inherited name registries, each a list kept in order plus a map for lookup
	 * by name, and then registers the OCL body. Each registry is built only while its list is
	 * null, so a second call keeps the existing entries. The OCL registration at the end runs on
	 * every call.
	 */
	protected void initialize()
	{
		// This package has no nested packages, so the package registry is created empty with
		// capacity 0.
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(0);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
		}
		if (___refClasses == null)
		{
			// Adds 19 class entries in the same order as their ids in FEATURE_IDS. Each entry
			// pairs the proxy name with the fully qualified name of its JMI interface.
			___refClasses = new ArrayList<RefClassAndName>(19);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "Expression";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Expression");
			// Every entry goes into both the list and the map; leaving one out would make
			// iteration over the classes and lookup by name disagree.
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Literal";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Literal");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "FunctionInterface";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInterface");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ConstantFunction";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ConstantFunction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Reference";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Reference");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ExpressionFunction";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ExpressionFunction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Step";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Step");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "FunctionInvocation";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInvocation");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "JavaFunction";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.JavaFunction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "EjbFunction";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.EjbFunction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MappingFunction";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.MappingFunction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "RulesetFunction";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.RulesetFunction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Function";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Function");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Parent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Parent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Root";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Root");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Condition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.Condition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "NewClass";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.NewClass");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "StaticList";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.StaticList");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "TypedStep";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.TypedStep");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if (___refAssociations == null)
		{
			// The 17 association entries follow the same scheme, again in FEATURE_IDS order, with
			// both list and map receiving each one.
			___refAssociations = new ArrayList<RefAssociationAndName>(17);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "ExpressionFunctionHasExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ExpressionFunctionHasExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "LiteralHasSimpleDataType";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.LiteralHasSimpleDataType");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ExpressionHasSteps";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ExpressionHasSteps");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "FunctionInterfaceHasFormalParameter";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFormalParameter");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ReferencePointToXsdFeature";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ReferencePointToXsdFeature");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "FunctionInterfaceHasResult";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasResult");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "FunctionInvocationHasParameterMapping";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasParameterMapping");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "FunctionInvocationHasFunctionInterface";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasFunctionInterface");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingFunctionHasMapping";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.MappingFunctionHasMapping");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "FunctionInterfaceHasFunctions";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFunctions");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ExpressionCastsToXsdTypeDefinition";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ExpressionCastsToXsdTypeDefinition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ConditionHasNegativeExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ConditionHasNegativeExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ConditionHasConditionExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ConditionHasConditionExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ConditionHasPositiveExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ConditionHasPositiveExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "TypedStepHasReturnType";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.TypedStepHasReturnType");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "StaticListElements";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.StaticListElements");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ReferenceHasQname";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.ReferenceHasQname");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
		// The stand-in framework has no OCL engine: the body of the OCL-defined operation of this
		// package's classes is registered with the session's OCL service when the package is set up.
		get___Session().getOclService().registerBodyExpression("collectDataReferences", new OclService.BodyExpression() {
		    // Evaluates the operation for one element by delegating to ExpressionImpl, so self
		    // must be an ExpressionImpl or the cast throws ClassCastException. The parameters map
		    // is not read.
		    public Object evaluate(CoreConnection connection, CorePartitionable self, Map<String, Object> parameters) {
				return ((ExpressionImpl) self).___collectDataReferences(connection);
		    }
		});
	}

	/**
	 * Each call returns a new RulePackageWrapper around this package for the given connection,
	 * with the synchronize flag passed through unchanged.
	 */
	public Wrapper<RulePackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new RulePackageWrapper(conn, this, synchronize);
	}

}
