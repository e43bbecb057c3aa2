/*
 * Declares a model element that holds one string value and a collection of nested child strings of
 * the same type, forming a recursive structure. Descriptors come from the shared DESCRIPTORS
 * instance, whose getters build each descriptor on first use and return that same object
 * afterwards. CLASS_DESCRIPTOR is instead built eagerly when the interface is initialized.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface ConfigurationString extends RefObject {
	/** The static descriptor containing all static information about ConfigurationString */
	public static final Descriptors DESCRIPTORS = new Descriptors();
	/**
	 * Holds the attribute and reference descriptors of this class. Its constructor is
	 * package-private, so only code in this package can create one, and DESCRIPTORS is the
	 * instance shared by all callers.
	 */
	public final static class Descriptors {
		private AttributeDescriptor<Attribute, ConfigurationString, String> __value;
		Descriptors() {}
		/**
		 * Synchronized so the null check and the assignment happen as one step. Two threads
		 * calling at once both receive the same descriptor, and the constructor runs only once per
		 * Descriptors instance.
		 */
		public synchronized AttributeDescriptor<Attribute, ConfigurationString, String> VALUE() {
			if (__value==null) {
				__value = new AttributeDescriptor<Attribute, ConfigurationString, String>("45EEA3DB879078D664A5422D35B2D9378647374B","sap.com/glx/tnet",new String[] {"Configuration", "ConfigurationString", "value"});
			}
			return __value;
		}
		/**
		 * Collection-typed, matching getChild, so this reference holds many children rather than
		 * one.
		 */
		private ReferenceDescriptor<Reference, ConfigurationString, Collection<ConfigurationString>> __child;
		public synchronized ReferenceDescriptor<Reference, ConfigurationString, Collection<ConfigurationString>> CHILD() {
			if (__child==null) {
	__child = new ReferenceDescriptor<Reference, ConfigurationString, Collection<ConfigurationString>>("45EEA3DB9E2D793836B743A73276FC4CF578ACAD","sap.com/glx/tnet",new String[] {"Configuration", "ConfigurationString", "child"});
			}
			return __child;
		}
	}

	/** The static descriptor containing all static information about ConfigurationString */
	public static final ClassDescriptor<RefClass, ConfigurationString> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ConfigurationString>("45EEA3DBE7466B7D2F60432E1BB6D22B9BFA00B3","sap.com/glx/tnet",new String[] {"Configuration", "ConfigurationString"});

	public String getValue() throws JmiException;
	public void setValue(String value) throws JmiException;
	/**
	 * No setter is declared for the children; the add and remove operations of
	 * ConfigStringParentChildComposition take a parent and child pair instead.
	 */
	public Collection<ConfigurationString> getChild() throws JmiException;
}
