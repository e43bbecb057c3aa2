/*
 * Declares a switch case that holds an ordered List of TypedConstant elements. The elements are
 * read through getElement and described by the lazily built ELEMENT reference descriptor in the
 * shared DESCRIPTORS instance.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.List;

public interface SwitchCase extends RefObject {
	/** The static descriptor containing all static information about SwitchCase */
	public static final Descriptors DESCRIPTORS = new Descriptors();
	public final static class Descriptors {
		private ReferenceDescriptor<Reference, SwitchCase, List<TypedConstant>> __element;
		Descriptors() {}
		/**
		 * The descriptor's value type is List rather than Collection, matching getElement and
		 * marking the reference as ordered.
		 */
		public synchronized ReferenceDescriptor<Reference, SwitchCase, List<TypedConstant>> ELEMENT() {
			if (__element==null) {
	__element = new ReferenceDescriptor<Reference, SwitchCase, List<TypedConstant>>("45EEA3DBB2711594690D4CC038B1A8D97A283AA7","sap.com/glx/tnet",new String[] {"Configuration", "SwitchCase", "element"});
			}
			return __element;
		}
	}

	/** The static descriptor containing all static information about SwitchCase */
	public static final ClassDescriptor<RefClass, SwitchCase> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, SwitchCase>("45EEA3DB28EC655FA0FD49D426A4CEE604CDC2CE","sap.com/glx/tnet",new String[] {"Configuration", "SwitchCase"});

	/**
	 * No setter is declared; elements are linked through SwitchCaseToTypedConstantComposition, and
	 * list position keeps their order.
	 */
	public List<TypedConstant> getElement() throws JmiException;
}
