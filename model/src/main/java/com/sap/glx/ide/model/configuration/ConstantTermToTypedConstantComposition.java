/*
 * Declares the association that attaches a TypedConstant as the right operand of a ConstantTerm.
 * Both lookups return one object, and the pair operations take the constant before the term.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface ConstantTermToTypedConstantComposition extends RefAssociation {

	/** The static descriptor containing all static information about ConstantTermToTypedConstantComposition */
	public static final AssociationDescriptor<ConstantTermToTypedConstantComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConstantTermToTypedConstantComposition>("45EEA3DB72682AADF8704F8D2217C696670E1498","sap.com/glx/tnet",new String[] {"Configuration", "ConstantTermToTypedConstantComposition"});

	/* Operations of ConstantTermToTypedConstantComposition */
	public boolean exists(TypedConstant consant, ConstantTerm constantTerm) throws JmiException;
	/**
	 * Mirrors ConstantTerm.getRightOperand from the association side, while getConstantTerm goes
	 * the other way, from a constant to the term that uses it.
	 */
	public TypedConstant getRightOperand(ConstantTerm constantTerm) throws JmiException;
	public ConstantTerm getConstantTerm(TypedConstant constant) throws JmiException;
	public boolean add(TypedConstant consant, ConstantTerm constantTerm) throws JmiException;
	public boolean remove(TypedConstant consant, ConstantTerm constantTerm) throws JmiException;
}
