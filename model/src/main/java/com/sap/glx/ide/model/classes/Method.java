/*
 * Declares the typed repository interface for a method element: a name, a constant flag, a result
 * type and an ordered list of parameters, each read or written through accessors that may throw
 * JmiException. The class and each of its features are identified by a descriptor built from a
 * fixed id, a shared second string and a qualified name path. The feature descriptors are created
 * lazily on first request and cached in one shared Descriptors instance.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Method extends RefObject
{
	/**
	 * Single shared holder, so all callers get the same cached descriptor objects from it.
	 */
	public final static Descriptors DESCRIPTORS = new Descriptors();

	public static final ClassDescriptor<RefClass, Method> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Method>("45EEA3DBDB3ADA6A600441420500E72D78336699",
			"sap.com/glx/tnet", new String[] { "Classes", "Method" });

	public java.lang.String getName() throws JmiException;

	public void setName(java.lang.String value) throws JmiException;

	public boolean isConstant() throws JmiException;

	public void setConstant(boolean value) throws JmiException;

	public Type getResultType() throws JmiException;

	public void setResultType(Type value) throws JmiException;

	/**
	 * No setter is declared for the parameter list; the MethodToParameterComposition association
	 * declares add and remove for the same link.
	 */
	public java.util.List<Parameter> getParameter() throws JmiException;

	public static final class Descriptors
	{
		private AttributeDescriptor<Attribute, Method, java.lang.String> __name;
		private AttributeDescriptor<Attribute, Method, java.lang.Boolean> __constant;
		private ReferenceDescriptor<Reference, Method, Type> __resultType;
		private ReferenceDescriptor<Reference, Method, java.util.List<Parameter>> __parameter;

		/**
		 * Package-private constructor, so only DESCRIPTORS and code in this package can create
		 * instances.
		 */
		Descriptors()
		{
		}

		/**
		 * Builds the descriptor on the first call and returns the cached one afterwards;
		 * synchronized so that concurrent first calls do not each assign their own instance to the
		 * field.
		 */
		public synchronized AttributeDescriptor<Attribute, Method, java.lang.String> NAME()
		{
			if (__name == null)
				__name = new AttributeDescriptor<Attribute, Method, java.lang.String>("45EEA3DB11FE04ABA28A47390FA5A7C6A92E175E", "sap.com/glx/tnet", new String[] {
						"Classes", "Method", "name" });
			return __name;
		}

		public synchronized AttributeDescriptor<Attribute, Method, java.lang.Boolean> CONSTANT()
		{
			if (__constant == null)
				__constant = new AttributeDescriptor<Attribute, Method, java.lang.Boolean>("46E8E74550FBB20061CB11DCB071001321CBD1B1", "sap.com/glx/tnet", new String[] {
						"Classes", "Method", "constant" });
			return __constant;
		}

		public synchronized ReferenceDescriptor<Reference, Method, Type> RESULT_TYPE()
		{
			if (__resultType == null)
				__resultType = new ReferenceDescriptor<Reference, Method, Type>("45EEA3DB4F33FD1027D74ADE183995D903A188DC", "sap.com/glx/tnet", new String[] {
						"Classes", "Method", "resultType" });
			return __resultType;
		}

		/**
		 * The value type is a List, matching the ordered, multi-valued getParameter above rather
		 * than a single reference.
		 */
		public synchronized ReferenceDescriptor<Reference, Method, java.util.List<Parameter>> PARAMETER()
		{
			if (__parameter == null)
				__parameter = new ReferenceDescriptor<Reference, Method, java.util.List<Parameter>>("45EEA3DB17800F2780724C9913F6FB85B84C339C", "sap.com/glx/tnet", new String[] {
						"Classes", "Method", "parameter" });
			return __parameter;
		}
	}
}
