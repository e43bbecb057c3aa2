/*
 * Entry point of the Galaxy.Rule package. Each getter returns one proxy: either a RefClass for a
 * metamodel class or a typed association object. Class proxies come back as plain RefClass, so
 * class-specific work needs a cast or reflective calls. Association getters return the typed
 * interfaces declared beside this one, with their exists, get, add and remove methods. Every
 * getter can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.Rule: hands out its class proxies, association proxies and nested packages.
 */
public interface RulePackage extends RefPackage {

    /**
     * Descriptor for the package itself, with the two-part name path Galaxy, Rule instead of the
     * three-part paths of its classes and associations.
     */
    public static final PackageDescriptor<RulePackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<RulePackage>(
            "CF281034FB24F7C87DE8ED58CF9672458B6BFEC3",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule"});

    /**
     * Class proxies, including Step and TypedStep, whose own comments say they have no instances
     * of their own.
     */
    RefClass getExpression() throws JmiException;
    RefClass getLiteral() throws JmiException;
    RefClass getFunctionInterface() throws JmiException;
    RefClass getConstantFunction() throws JmiException;
    RefClass getReference() throws JmiException;
    RefClass getExpressionFunction() throws JmiException;
    RefClass getStep() throws JmiException;
    RefClass getFunctionInvocation() throws JmiException;
    RefClass getJavaFunction() throws JmiException;
    RefClass getEjbFunction() throws JmiException;
    RefClass getMappingFunction() throws JmiException;
    RefClass getRulesetFunction() throws JmiException;
    RefClass getFunction() throws JmiException;
    RefClass getParent() throws JmiException;
    RefClass getRoot() throws JmiException;
    RefClass getCondition() throws JmiException;
    RefClass getNewClass() throws JmiException;
    RefClass getStaticList() throws JmiException;
    RefClass getTypedStep() throws JmiException;
    /**
     * Association proxies, each typed with its own interface, so mixing up the end types is caught
     * at compile time.
     */
    ExpressionFunctionHasExpression getExpressionFunctionHasExpression() throws JmiException;
    LiteralHasSimpleDataType getLiteralHasSimpleDataType() throws JmiException;
    ExpressionHasSteps getExpressionHasSteps() throws JmiException;
    FunctionInterfaceHasFormalParameter getFunctionInterfaceHasFormalParameter() throws JmiException;
    ReferencePointToXsdFeature getReferencePointToXsdFeature() throws JmiException;
    /**
     * Example: for a function interface fi, getFunctionInterfaceHasResult().getResultType(fi)
     * reads its single result feature.
     */
    FunctionInterfaceHasResult getFunctionInterfaceHasResult() throws JmiException;
    FunctionInvocationHasParameterMapping getFunctionInvocationHasParameterMapping() throws JmiException;
    FunctionInvocationHasFunctionInterface getFunctionInvocationHasFunctionInterface() throws JmiException;
    MappingFunctionHasMapping getMappingFunctionHasMapping() throws JmiException;
    FunctionInterfaceHasFunctions getFunctionInterfaceHasFunctions() throws JmiException;
    ExpressionCastsToXsdTypeDefinition getExpressionCastsToXsdTypeDefinition() throws JmiException;
    ConditionHasNegativeExpression getConditionHasNegativeExpression() throws JmiException;
    ConditionHasConditionExpression getConditionHasConditionExpression() throws JmiException;
    ConditionHasPositiveExpression getConditionHasPositiveExpression() throws JmiException;
    TypedStepHasReturnType getTypedStepHasReturnType() throws JmiException;
    /**
     * StaticListElements links expressions to the list holding them; StaticList.getElements reads
     * the same kind of collection from the list side.
     */
    StaticListElements getStaticListElements() throws JmiException;
    ReferenceHasQname getReferenceHasQname() throws JmiException;
}
