/*
 * Declares ParameterFilter, a Filter that references one AttributePredicate from the configuration
 * model. Its Descriptors holder forwards the five Node features to Node.DESCRIPTORS. It builds
 * only the attributePredicate reference descriptor itself, lazily and under the holder's lock.
 * This holder exposes just those five Node features plus attributePredicate.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.AttributePredicate;
import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.List;

public interface ParameterFilter extends Filter {
	static public final ClassDescriptor<RefClass, ParameterFilter> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ParameterFilter>("45EEA3DB07986E2A3E6C42362C788AD8E248666A", "sap.com/glx/tnet", new String[] {"Triggernet", "ParameterFilter"});
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		Descriptors() {}

		
			/**
			 * Delegation keeps one descriptor per inherited feature, shared with Node, Operator
			 * and Match.
			 */
			public AttributeDescriptor<Attribute, Node, String> NAME() {
				return Node.DESCRIPTORS.NAME();
			}

			public AttributeDescriptor<Attribute, Node, String> CUSTOM_CONFIGURATION() {
				return Node.DESCRIPTORS.CUSTOM_CONFIGURATION();
			}

			public ReferenceDescriptor<Reference, Node, Subnet> SUBNET() {
				return Node.DESCRIPTORS.SUBNET();
			}

			public ReferenceDescriptor<Reference, Node, List<Input>> INPUT_CHANNELS() {
				return Node.DESCRIPTORS.INPUT_CHANNELS();
			}

			public ReferenceDescriptor<Reference, Node, List<Output>> OUTPUT_CHANNELS() {
				return Node.DESCRIPTORS.OUTPUT_CHANNELS();
			}

		
		private ReferenceDescriptor<Reference, ParameterFilter, AttributePredicate> __attributePredicate;

		/**
		 * The first call creates and caches the descriptor. The method is synchronized so
		 * concurrent first calls cannot leave two instances, and later calls return the cached
		 * one.
		 */
		public synchronized ReferenceDescriptor<Reference, ParameterFilter, AttributePredicate> ATTRIBUTE_PREDICATE() {
			if (__attributePredicate == null) {
				__attributePredicate = new ReferenceDescriptor<Reference, ParameterFilter, AttributePredicate>("45EEA3DBC8966DEAC28F47BA2C11851D17A9A2C4", "sap.com/glx/tnet", new String[] {"Triggernet", "ParameterFilter", "attributePredicate"});
			}
			return __attributePredicate;
		}
		
	}

	/**
	 * Single-valued reference: one predicate per filter, set as a whole through
	 * setAttributePredicate.
	 */
	public AttributePredicate getAttributePredicate() throws JmiException;
	
	public void setAttributePredicate(AttributePredicate ePartner) throws JmiException;

}
