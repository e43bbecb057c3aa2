/*
 * Declares Match, an Operator that adds an owners attribute (a collection of integers) to the node
 * features it inherits. The nested Descriptors holder hands out metamodel descriptors. Its
 * inherited feature accessors forward to Node.DESCRIPTORS, while the owners descriptor is built
 * here on first request.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;
import java.util.List;

public interface Match extends Operator {
	static public final ClassDescriptor<RefClass, Match> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Match>("45EEA3DB34CBDB8B8F6F4AE21C64BE1A84A4D052", "sap.com/glx/tnet", new String[] {"Triggernet", "Match"});
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		Descriptors() {}

		
			/**
			 * Forwards to Node's holder, so Match, Operator and Node share one descriptor per
			 * inherited feature, typed with Node as owner.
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

		
		private AttributeDescriptor<Attribute, Match, Collection<Integer>> __owners;

		/**
		 * Synchronized lazy creation: the first caller builds the descriptor and every later
		 * caller gets that same instance.
		 */
		public synchronized AttributeDescriptor<Attribute, Match, Collection<Integer>> OWNERS() {
			if (__owners == null) {
				__owners = new AttributeDescriptor<Attribute, Match, Collection<Integer>>("45EEA3DBFA3CA8910AD64A7A041FBC0FCF7A51AE", "sap.com/glx/tnet", new String[] {"Triggernet", "Match", "owners"});
			}
			return __owners;
		}
		
	}

	/**
	 * Only a getter is declared, so this interface offers no setter for owners.
	 */
	public Collection<Integer> getOwners() throws JmiException;

}
