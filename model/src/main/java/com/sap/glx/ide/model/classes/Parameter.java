/*
 * Declares the typed repository interface for a parameter element: a constant flag and one Type,
 * with no name attribute of its own. The type link matches TypeOfParameterAssociation, and each
 * parameter is reached from its method through MethodToParameterComposition. Descriptors for both
 * features are created lazily and cached in the shared DESCRIPTORS instance.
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

public interface Parameter extends RefObject
{
	/**
	 * One shared holder, so repeated calls to CONSTANT() or TYPE() from any caller return the same
	 * cached descriptor.
	 */
	public final static Descriptors DESCRIPTORS = new Descriptors();

	public static final ClassDescriptor<RefClass, Parameter> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Parameter>("45EEA3DBEA0C0BC57AD345C2350ACFD115CD5A6F",
			"sap.com/glx/tnet", new String[] { "Classes", "Parameter" });

	public boolean isConstant() throws JmiException;

	public void setConstant(boolean value) throws JmiException;

	public Type getType() throws JmiException;

	public void setType(Type value) throws JmiException;

	public static final class Descriptors
	{
		private AttributeDescriptor<Attribute, Parameter, java.lang.Boolean> __constant;
		private ReferenceDescriptor<Reference, Parameter, Type> __type;

		/**
		 * Package-private, so code outside this package reaches descriptors only through
		 * DESCRIPTORS.
		 */
		Descriptors()
		{
		}

		/**
		 * Built on the first call only; synchronized so concurrent first calls cannot leave two
		 * different descriptors in circulation.
		 */
		public synchronized AttributeDescriptor<Attribute, Parameter, java.lang.Boolean> CONSTANT()
		{
			if (__constant == null)
				__constant = new AttributeDescriptor<Attribute, Parameter, java.lang.Boolean>("46E8E74550FDFBF061CB11DCAFD8001321CBD1B1", "sap.com/glx/tnet", new String[] {
						"Classes", "Parameter", "constant" });
			return __constant;
		}

		/**
		 * Same lazy, synchronized pattern as CONSTANT(); the descriptor's value type is Type, the
		 * single referenced element.
		 */
		public synchronized ReferenceDescriptor<Reference, Parameter, Type> TYPE()
		{
			if (__type == null)
				__type = new ReferenceDescriptor<Reference, Parameter, Type>("45EEA3DB5CDED268647B44B600AA967BA822D266", "sap.com/glx/tnet", new String[] { "Classes",
						"Parameter", "type" });
			return __type;
		}
	}
}
