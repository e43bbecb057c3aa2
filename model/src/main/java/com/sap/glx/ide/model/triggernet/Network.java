/*
 * Declares Network, the JMI object type that holds subnets and simple types as collections. The
 * Descriptors holder builds one reference descriptor per collection on first use. The same links
 * are also reachable from the contained side through NetworkToSubnetComposition and
 * NetworkToSimpleTypeComposition.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface Network extends RefObject {
	static public final ClassDescriptor<RefClass, Network> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Network>("45EEA3DB0D882443B2E345190592EB512128C1E5", "sap.com/glx/tnet", new String[] {"Triggernet", "Network"});
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		Descriptors() {}

		
		private ReferenceDescriptor<Reference, Network, Collection<Subnet>> __subnet;

		/**
		 * Created lazily under the holder's lock; the descriptor's name path ends in subnet,
		 * matching the reference read by getSubnet.
		 */
		public synchronized ReferenceDescriptor<Reference, Network, Collection<Subnet>> SUBNET() {
			if (__subnet == null) {
				__subnet = new ReferenceDescriptor<Reference, Network, Collection<Subnet>>("45EEA3DB3E3BF0CC00DE43072E18B62F0103906C", "sap.com/glx/tnet", new String[] {"Triggernet", "Network", "subnet"});
			}
			return __subnet;
		}
		
		private ReferenceDescriptor<Reference, Network, Collection<SimpleType>> __simpleType;

		/**
		 * Same lazy pattern as SUBNET(); each accessor guards its own field, so building one
		 * descriptor does not create the other.
		 */
		public synchronized ReferenceDescriptor<Reference, Network, Collection<SimpleType>> SIMPLE_TYPE() {
			if (__simpleType == null) {
				__simpleType = new ReferenceDescriptor<Reference, Network, Collection<SimpleType>>("45EEA3DB416416F8A83847703447833D7FD77646", "sap.com/glx/tnet", new String[] {"Triggernet", "Network", "simpleType"});
			}
			return __simpleType;
		}
		
	}

	/**
	 * Collection-valued, unlike the single Network returned by the composition's getNetwork for
	 * one subnet.
	 */
	public Collection<Subnet> getSubnet() throws JmiException;

	public Collection<SimpleType> getSimpleType() throws JmiException;

}
