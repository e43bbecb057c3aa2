package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Triggernet.
 * 
 * Triggernet is the model that defines the behavior of the run-time. It is used to describe Matches and changes within Target Objects.
 * 
 * uuid: 45EEA3DBB0DBE9F74BA64E67060CDF8673E1A873
 */
public interface TriggernetPackage extends RefPackage {

	/* PACKAGE DEFINITION. DO NOT MODIFY THIS SECTION */

	/** uuid: 45EEA3DBB0DBE9F74BA64E67060CDF8673E1A873. */
	public static final PackageDescriptor<TriggernetPackage> PACKAGE_DESCRIPTOR =
	        new PackageDescriptor<TriggernetPackage>("45EEA3DBB0DBE9F74BA64E67060CDF8673E1A873",
	                                                 "sap.com/glx/tnet",
	                                                 new String[] {
	                                                         "Triggernet"
	                                                 });

	/** Returns the Class proxy for "Operator". */
	public RefClass getOperator();

	/** Returns the Class proxy for "Node". */
	public RefClass getNode();

	/** Returns the Class proxy for "LocalSource". */
	public RefClass getLocalSource();

	/** Returns the Class proxy for "Join". */
	public RefClass getJoin();

	/** Returns the Class proxy for "ConstantFilter". */
	public RefClass getConstantFilter();

	/** Returns the Class proxy for "Switch". */
	public RefClass getSwitch();

	/** Returns the Class proxy for "Match". */
	public RefClass getMatch();

	/** Returns the Class proxy for "ParameterFilter". */
	public RefClass getParameterFilter();

	/** Returns the Class proxy for "GenericOperator". */
	public RefClass getGenericOperator();

	/** Returns the Class proxy for "Target". */
	public RefClass getTarget();

	/** Returns the Class proxy for "Subnet". */
	public RefClass getSubnet();

	/** Returns the Class proxy for "Network". */
	public RefClass getNetwork();

	/** Returns the Class proxy for "Input". */
	public RefClass getInput();

	/** Returns the Class proxy for "Output". */
	public RefClass getOutput();

	/** Returns the Class proxy for "Filter". */
	public RefClass getFilter();

	/** Returns the Class proxy for "Swizzle". */
	public RefClass getSwizzle();

	/** Returns the Class proxy for "CrossProduct". */
	public RefClass getCrossProduct();

	/** Returns the Class proxy for "MatchScope". */
	public RefClass getMatchScope();

	/** Returns the Class proxy for "RemoteSource". */
	public RefClass getRemoteSource();

	/** Returns the Class proxy for "Source". */
	public RefClass getSource();

	/** Returns the Association proxy for "SubnetToNodeComposition". */
	public SubnetToNodeComposition getSubnetToNodeComposition();

	/** Returns the Association proxy for "NetworkToSubnetComposition". */
	public NetworkToSubnetComposition getNetworkToSubnetComposition();

	/** Returns the Association proxy for "OutputToInputAssociation". */
	public OutputToInputAssociation getOutputToInputAssociation();

	/** Returns the Association proxy for "LocalSourceToGalaxyClassAssociation". */
	public LocalSourceToGalaxyClassAssociation getLocalSourceToGalaxyClassAssociation();

	/** Returns the Association proxy for "ConstantFilterToPredicateComposition". */
	public ConstantFilterToPredicateComposition getConstantFilterToPredicateComposition();

	/** Returns the Association proxy for "ParameterFilterToAttributeSpecComposition". */
	public ParameterFilterToAttributeSpecComposition getParameterFilterToAttributeSpecComposition();

	/** Returns the Association proxy for "TargetToActionAssociation". */
	public TargetToActionAssociation getTargetToActionAssociation();

	/** Returns the Association proxy for "JoinToPredicateComposition". */
	public JoinToPredicateComposition getJoinToPredicateComposition();

	/** Returns the Association proxy for "SwitchesUpdatesUsing". */
	public SwitchesUpdatesUsing getSwitchesUpdatesUsing();

	/** Returns the Association proxy for "SubnetToAdapterConfigComposition". */
	public SubnetToAdapterConfigComposition getSubnetToAdapterConfigComposition();

	/** Returns the Association proxy for "NodeToInputComposition". */
	public NodeToInputComposition getNodeToInputComposition();

	/** Returns the Association proxy for "NodeToOutputComposition". */
	public NodeToOutputComposition getNodeToOutputComposition();

	/** Returns the Association proxy for "TargetToMatchScopeComposition". */
	public TargetToMatchScopeComposition getTargetToMatchScopeComposition();

	/** Returns the Association proxy for "NetworkToSimpleTypeComposition". */
	public NetworkToSimpleTypeComposition getNetworkToSimpleTypeComposition();

	/** Returns the Association proxy for "SubnetToClassCompositio". */
	public SubnetToClassCompositio getSubnetToClassCompositio();
}
