/*
 * Declares the association that attaches an AttributeSpecification as the left operand of a
 * ConstantTerm, with lookups both ways and a single result in each direction. Every pair operation
 * takes the attribute specification first and the term second.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface ConstantTermToAttributeSpecComposition extends RefAssociation {

	/** The static descriptor containing all static information about ConstantTermToAttributeSpecComposition */
	public static final AssociationDescriptor<ConstantTermToAttributeSpecComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConstantTermToAttributeSpecComposition>("45EEA3DB38FB01F4B4BF43F41DD8B5310D0701B0","sap.com/glx/tnet",new String[] {"Configuration", "ConstantTermToAttributeSpecComposition"});

	/* Operations of ConstantTermToAttributeSpecComposition */
	public boolean exists(AttributeSpecification attributeSpec, ConstantTerm constantTerm) throws JmiException;
	/**
	 * Named after the left-operand role, so it answers the same question as
	 * ConstantTerm.getLeftOperand, but from the association side.
	 */
	public AttributeSpecification getLeftOperand(ConstantTerm constantTerm) throws JmiException;
	public ConstantTerm getConstantTerm(AttributeSpecification attributeSpec) throws JmiException;
	public boolean add(AttributeSpecification attributeSpec, ConstantTerm constantTerm) throws JmiException;
	public boolean remove(AttributeSpecification attributeSpec, ConstantTerm constantTerm) throws JmiException;
}
