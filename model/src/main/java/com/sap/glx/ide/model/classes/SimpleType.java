/*
 * A Type specialised by one value from the SimpleTypes enumeration, while getName and setName come
 * from Type. Its Descriptors exposes its own type attribute and also the inherited name, so
 * callers can get every feature descriptor from SimpleType.DESCRIPTORS alone.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public interface SimpleType extends Type
{
	public final static Descriptors DESCRIPTORS = new Descriptors();

	public static final ClassDescriptor<RefClass, SimpleType> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, SimpleType>("45EEA3DB73702515E1BB4206268EBFA17E3145E3",
			"sap.com/glx/tnet", new String[] { "Classes", "SimpleType" });

	public SimpleTypes getType() throws JmiException;

	public void setType(SimpleTypes value) throws JmiException;

	public static final class Descriptors
	{
		private AttributeDescriptor<Attribute, SimpleType, SimpleTypes> __type;

		Descriptors()
		{
		}

		/**
		 * Delegates instead of creating a descriptor, so this returns the same object as
		 * Type.DESCRIPTORS.NAME(), and its owner type parameter stays Type rather than SimpleType.
		 */
		public AttributeDescriptor<Attribute, Type, java.lang.String> NAME()
		{
			return Type.DESCRIPTORS.NAME();
		}

		/**
		 * Created on the first call and cached; synchronized so concurrent first calls share one
		 * instance.
		 */
		public synchronized AttributeDescriptor<Attribute, SimpleType, SimpleTypes> TYPE()
		{
			if (__type == null)
				__type = new AttributeDescriptor<Attribute, SimpleType, SimpleTypes>("45EEA3DB4410ED22861C4CAD185CD64E3DC76333", "sap.com/glx/tnet", new String[] {
						"Classes", "SimpleType", "type" });
			return __type;
		}

	}
}
