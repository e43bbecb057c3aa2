/*
 * Declares a predicate element that owns a collection of ConstantTerm objects, reached through
 * getConstantTerm or described by the lazily built CONSTANT_TERM reference descriptor. The same
 * pairing is exposed from the association side by ConstantPredicateToTermComposition.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface ConstantPredicate extends RefObject {
	/** The static descriptor containing all static information about ConstantPredicate */
	public static final Descriptors DESCRIPTORS = new Descriptors();
	public final static class Descriptors {
		private ReferenceDescriptor<Reference, ConstantPredicate, Collection<ConstantTerm>> __constantTerm;
		Descriptors() {}
		/**
		 * Built once on the first call under the Descriptors lock, so every caller shares one
		 * descriptor object.
		 */
		public synchronized ReferenceDescriptor<Reference, ConstantPredicate, Collection<ConstantTerm>> CONSTANT_TERM() {
			if (__constantTerm==null) {
	__constantTerm = new ReferenceDescriptor<Reference, ConstantPredicate, Collection<ConstantTerm>>("45EEA3DBD3BF8DBF19F34D811257B4858B4D1374","sap.com/glx/tnet",new String[] {"Configuration", "ConstantPredicate", "constantTerm"});
			}
			return __constantTerm;
		}
	}

	/** The static descriptor containing all static information about ConstantPredicate */
	public static final ClassDescriptor<RefClass, ConstantPredicate> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ConstantPredicate>("45EEA3DB16DD53E4FCF1413E3FFAE324E7A9E923","sap.com/glx/tnet",new String[] {"Configuration", "ConstantPredicate"});

	/**
	 * Collection-typed, so a predicate may hold several terms. No setter is declared, so terms are
	 * linked through the composition association.
	 */
	public Collection<ConstantTerm> getConstantTerm() throws JmiException;
}
