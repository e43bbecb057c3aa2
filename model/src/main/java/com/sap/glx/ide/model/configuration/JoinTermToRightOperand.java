/*
 * Declares the association that binds an AttributeSpecification to a JoinTerm in the right-operand
 * role. Results are single in both directions, and the specification is passed before the term.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface JoinTermToRightOperand extends RefAssociation {

	/** The static descriptor containing all static information about JoinTermToRightOperand */
	public static final AssociationDescriptor<JoinTermToRightOperand> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<JoinTermToRightOperand>("45EEA3DBF695742BA58C401E1243A17BC0EF16F7","sap.com/glx/tnet",new String[] {"Configuration", "JoinTermToRightOperand"});

	/* Operations of JoinTermToRightOperand */
	public boolean exists(AttributeSpecification attributeSpec, JoinTerm joinTerm) throws JmiException;
	public AttributeSpecification getRightOperand(JoinTerm joinTerm) throws JmiException;
	/**
	 * Finds only terms that use the specification on their right side.
	 * JoinTermToLeftOperand.getJoinOperatorLeft covers the left side, so a full search needs both
	 * calls.
	 */
	public JoinTerm getJoinOperatorRight(AttributeSpecification attributeSpec) throws JmiException;
	public boolean add(AttributeSpecification attributeSpec, JoinTerm joinTerm) throws JmiException;
	public boolean remove(AttributeSpecification attributeSpec, JoinTerm joinTerm) throws JmiException;
}
