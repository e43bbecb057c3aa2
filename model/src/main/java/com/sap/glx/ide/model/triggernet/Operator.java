/*
 * Declares Operator, a JMI subtype of Node that adds no features of its own, only its class
 * descriptor and a Descriptors holder. Each of the holder's accessors forwards to
 * Node.DESCRIPTORS, so asking for a feature through Operator returns the same instance that Node
 * hands out.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.List;

public interface Operator extends Node {
	static public final ClassDescriptor<RefClass, Operator> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Operator>("45EEA3DBE4BBC4669D7F4B021DD89B351A2A69F5", "sap.com/glx/tnet", new String[] {"Triggernet", "Operator"});
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		Descriptors() {}

		
			/**
			 * The result type still names Node as owner, because the descriptor is the one created
			 * in Node's holder.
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

		
	}


}
