/*
 * Declares the link between a parameter and its type. getType gives the one Type of a parameter,
 * and getParameter returns, as a Collection, all parameters of a given type. exists, add and
 * remove take the Type first and the Parameter second.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface TypeOfParameterAssociation extends RefAssociation
{
	public static final AssociationDescriptor<TypeOfParameterAssociation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<TypeOfParameterAssociation>(
			"45EEA3DBCDB3397453794EED0AD696F76B1BA3A7", "sap.com/glx/tnet", new String[] { "Classes", "TypeOfParameterAssociation" });

	boolean exists(Type type, Parameter parameter) throws JmiException;

	/**
	 * The argument named paramType is a Parameter, and the result is the one Type linked to it.
	 */
	Type getType(Parameter paramType) throws JmiException;

	java.util.Collection<Parameter> getParameter(Type type) throws JmiException;

	boolean add(Type type, Parameter parameter) throws JmiException;

	boolean remove(Type type, Parameter parameter) throws JmiException;

}
