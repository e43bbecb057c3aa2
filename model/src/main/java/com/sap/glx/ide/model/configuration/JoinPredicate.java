/*
 * Declares a predicate element that owns a collection of JoinTerm objects. The terms are read
 * through getJoinTerm and described by the lazily created JOIN_TERM reference descriptor in the
 * shared DESCRIPTORS instance.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface JoinPredicate extends RefObject {
	/** The static descriptor containing all static information about JoinPredicate */
	public static final Descriptors DESCRIPTORS = new Descriptors();
	public final static class Descriptors {
		private ReferenceDescriptor<Reference, JoinPredicate, Collection<JoinTerm>> __joinTerm;
		Descriptors() {}
		/**
		 * The first call creates the descriptor under the lock, and later calls return the stored
		 * one, so every caller gets the identical object.
		 */
		public synchronized ReferenceDescriptor<Reference, JoinPredicate, Collection<JoinTerm>> JOIN_TERM() {
			if (__joinTerm==null) {
	__joinTerm = new ReferenceDescriptor<Reference, JoinPredicate, Collection<JoinTerm>>("45EEA3DBF99EA0D52D0A4D8A0515AD3567182C2F","sap.com/glx/tnet",new String[] {"Configuration", "JoinPredicate", "joinTerm"});
			}
			return __joinTerm;
		}
	}

	/** The static descriptor containing all static information about JoinPredicate */
	public static final ClassDescriptor<RefClass, JoinPredicate> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, JoinPredicate>("45EEA3DB8BCF780FEF5F4DAC264BA1C0E58A9462","sap.com/glx/tnet",new String[] {"Configuration", "JoinPredicate"});

	/**
	 * Only a getter is declared; terms are linked through JoinPredicateToJoinTermComposition,
	 * whose add takes the predicate first.
	 */
	public Collection<JoinTerm> getJoinTerm() throws JmiException;
}
