/*
 * Declares the link from a method to its result type. getResultType gives the single Type of a
 * method, while getReturnSignature returns, as a Collection, every Method whose result is the
 * given type. As in the other associations, exists, add and remove take the Type first.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface MethodToReturnTypeComposition extends RefAssociation
{
	public static final AssociationDescriptor<MethodToReturnTypeComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MethodToReturnTypeComposition>(
			"45EEA3DB6E60E5FC38AA4DD20B6BB35EA125AFDF", "sap.com/glx/tnet", new String[] { "Classes", "MethodToReturnTypeComposition" });

	boolean exists(Type type, Method method) throws JmiException;

	Type getResultType(Method methodSignature) throws JmiException;

	java.util.Collection<Method> getReturnSignature(Type type) throws JmiException;

	boolean add(Type type, Method methodSignature) throws JmiException;

	boolean remove(Type type, Method methodSignature) throws JmiException;

}
