/*
 * Declares the association between a SwitchCase and its TypedConstant elements: a constant maps to
 * one case, and a case maps to an ordered list of constants. The pair operations take the case
 * first.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

public interface SwitchCaseToTypedConstantComposition extends RefAssociation {

	/** The static descriptor containing all static information about SwitchCaseToTypedConstantComposition */
	public static final AssociationDescriptor<SwitchCaseToTypedConstantComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<SwitchCaseToTypedConstantComposition>("45EEA3DBEAF8AAC7641E48100FC1E708F99CF481","sap.com/glx/tnet",new String[] {"Configuration", "SwitchCaseToTypedConstantComposition"});

	/* Operations of SwitchCaseToTypedConstantComposition */
	public boolean exists(SwitchCase caze, TypedConstant consant) throws JmiException;
	public SwitchCase getSwitchCase(TypedConstant consant) throws JmiException;
	/**
	 * Returns a List, where the other parent-to-child compositions in this package return a
	 * Collection, so element order is part of the result.
	 */
	public List<TypedConstant> getElement(SwitchCase caze) throws JmiException;
	public boolean add(SwitchCase caze, TypedConstant consant) throws JmiException;
	public boolean remove(SwitchCase caze, TypedConstant consant) throws JmiException;
}
