/*
 * Declares the link between a method and its parameters. exists tests one pair, getParameter lists
 * the parameters of a method, and getParameterSignature goes the other way from a parameter to its
 * method. add and remove return a boolean result.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface MethodToParameterComposition extends RefAssociation
{
	public static final AssociationDescriptor<MethodToParameterComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MethodToParameterComposition>(
			"45EEA3DB380B3C2261BD4353110FD2461648E455", "sap.com/glx/tnet", new String[] { "Classes", "MethodToParameterComposition" });

	boolean exists(Parameter parameter, Method method) throws JmiException;

	java.util.List<Parameter> getParameter(Method methodSignature) throws JmiException;

	/**
	 * The argument named method is a Parameter, and the result is the one Method linked to it.
	 */
	Method getParameterSignature(Parameter method) throws JmiException;

	boolean add(Parameter parameter, Method methodSignature) throws JmiException;

	boolean remove(Parameter parameter, Method methodSignature) throws JmiException;

}
