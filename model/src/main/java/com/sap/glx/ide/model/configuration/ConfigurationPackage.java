/*
 * Declares the root of the configuration model, from which callers reach each listed class proxy
 * and association instance without looking them up reflectively. Class proxies come back as the
 * general RefClass, while associations come back as their own typed interfaces. That lets callers
 * invoke pair operations such as add and exists directly on the associations.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

public interface ConfigurationPackage extends RefPackage {
	/** The static descriptor containing all static information about ConfigurationPackage */
	public static final PackageDescriptor<ConfigurationPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<ConfigurationPackage>("45EEA3DBC76F015F66C44B4730E7ED37A788FBC6","sap.com/glx/tnet",new String[] {"Configuration"});
	 
	/**
	 * Typed only as RefClass, so just the reflective JMI operations are available on the result
	 * unless it is cast.
	 */
	public RefClass getConstantPredicate();
	public RefClass getAttributePredicate();
	public RefClass getConstantTerm();
	public RefClass getAttributeTerm();
	public RefClass getJoinPredicate();
	public RefClass getJoinTerm();
	public RefClass getSwitchPredicate();
	public RefClass getTypedConstant();
	public RefClass getAttributeSpecification();
	public RefClass getAdapterConfiguration();
	public RefClass getConfigurationString();
	public RefClass getSwitchCase();
	
	/**
	 * Each getter from here on returns the typed association interface, whose
	 * ASSOCIATION_DESCRIPTOR and named queries need no cast.
	 */
	public ConstantPredicateToTermComposition getConstantPredicateToTermComposition();
	public AttributePredicateToAttributeTermComposition getAttributePredicateToAttributeTermComposition();
	public JoinPredicateToJoinTermComposition getJoinPredicateToJoinTermComposition();
	public SwitchCaseToTypedConstantComposition getSwitchCaseToTypedConstantComposition();
	public ConstantTermToAttributeSpecComposition getConstantTermToAttributeSpecComposition();
	public TypedConstantToSimpleTypeComposition getTypedConstantToSimpleTypeComposition();
	public AdapterConfigToConfigStringComposition getAdapterConfigToConfigStringComposition();
	public ConfigStringParentChildComposition getConfigStringParentChildComposition();
	public SwitchPredicateToAttributeSpecComposition getSwitchPredicateToAttributeSpecComposition();
	public SwitchPredicateToCaseComposition getSwitchPredicateToCaseComposition();
	public ConstantTermToTypedConstantComposition getConstantTermToTypedConstantComposition();
	/**
	 * Left and right operand roles are separate associations, so each side of a term is reached
	 * through its own getter.
	 */
	public AttributeTermToLeftOperand getAttributeTermToLeftOperand();
	public AttributeTermToRightOperand getAttributeTermToRightOperand();
	public JoinTermToLeftOperand getJoinTermToLeftOperand();
	public JoinTermToRightOperand getJoinTermToRightOperand();

}
