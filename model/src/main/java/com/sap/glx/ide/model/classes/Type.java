/*
 * Declares the base repository interface for types, which carries only a name attribute.
 * SimpleType extends it and reuses its name descriptor, while Method and Parameter refer to it as
 * their result and parameter type. The name descriptor is created lazily and cached in the shared
 * DESCRIPTORS instance.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Type extends RefObject
{
	public final static Descriptors DESCRIPTORS = new Descriptors();

	public static final ClassDescriptor<RefClass, Type> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Type>("45EEA3DB63A62C697D384C6A290ECDF641CBEEE9",
			"sap.com/glx/tnet", new String[] { "Classes", "Type" });

	public java.lang.String getName() throws JmiException;

	public void setName(java.lang.String value) throws JmiException;

	public static final class Descriptors
	{
		private AttributeDescriptor<Attribute, Type, java.lang.String> __name;

		Descriptors()
		{
		}

		/**
		 * Built on the first call and cached; synchronized for concurrent first calls.
		 * SimpleType's NAME() returns this same object.
		 */
		public synchronized AttributeDescriptor<Attribute, Type, java.lang.String> NAME()
		{
			if (__name == null)
				__name = new AttributeDescriptor<Attribute, Type, java.lang.String>("45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", "sap.com/glx/tnet", new String[] {
						"Classes", "Type", "name" });
			return __name;
		}
	}
}
