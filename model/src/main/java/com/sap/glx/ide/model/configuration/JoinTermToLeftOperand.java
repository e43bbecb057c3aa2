/*
 * Declares the association that binds an AttributeSpecification to a JoinTerm in the left-operand
 * role. Each side resolves to a single object, and the pair operations take the specification
 * first.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface JoinTermToLeftOperand extends RefAssociation {

	/** The static descriptor containing all static information about JoinTermToLeftOperand */
	public static final AssociationDescriptor<JoinTermToLeftOperand> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<JoinTermToLeftOperand>("45EEA3DB878A36C8DB774E0A14B0AD384F8DB035","sap.com/glx/tnet",new String[] {"Configuration", "JoinTermToLeftOperand"});

	/* Operations of JoinTermToLeftOperand */
	public boolean exists(AttributeSpecification attributeSpec, JoinTerm joinTerm) throws JmiException;
	public AttributeSpecification getLeftOperand(JoinTerm joinTerm) throws JmiException;
	/**
	 * Looks up the join term that uses a given specification on its left side. The right-side role
	 * is a separate association, so this does not find terms that use it on the right.
	 */
	public JoinTerm getJoinOperatorLeft(AttributeSpecification attributeSpec) throws JmiException;
	public boolean add(AttributeSpecification attributeSpec, JoinTerm joinTerm) throws JmiException;
	public boolean remove(AttributeSpecification attributeSpec, JoinTerm joinTerm) throws JmiException;
}
