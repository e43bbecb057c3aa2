/*
 * Declares Node, a JMI object type that carries a name and a custom configuration string, refers
 * to one Subnet, and has ordered lists of Input and Output channels. The holders in Operator,
 * Match and ParameterFilter forward to Node.DESCRIPTORS instead of building their own. As a
 * result, each of these features has one descriptor instance across those types.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.List;

public interface Node extends RefObject {
	static public final ClassDescriptor<RefClass, Node> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Node>("45EEA3DB723EF48CD37C415B1EF1B8700CA9CA06", "sap.com/glx/tnet", new String[] {"Triggernet", "Node"});
	/**
	 * The single shared holder that the subtype holders call into for these five features.
	 */
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		/**
		 * Package-private constructor, so code outside this package cannot create another holder.
		 */
		Descriptors() {}

		
		private AttributeDescriptor<Attribute, Node, String> __name;

		/**
		 * Each accessor lazily creates its descriptor on the first call and caches it. The method
		 * is synchronized on the holder, so two threads cannot both see null and build separate
		 * instances.
		 */
		public synchronized AttributeDescriptor<Attribute, Node, String> NAME() {
			if (__name == null) {
				__name = new AttributeDescriptor<Attribute, Node, String>("45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", "sap.com/glx/tnet", new String[] {"Triggernet", "Node", "name"});
			}
			return __name;
		}
		
		private AttributeDescriptor<Attribute, Node, String> __customConfiguration;

		public synchronized AttributeDescriptor<Attribute, Node, String> CUSTOM_CONFIGURATION() {
			if (__customConfiguration == null) {
				__customConfiguration = new AttributeDescriptor<Attribute, Node, String>("45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", "sap.com/glx/tnet", new String[] {"Triggernet", "Node", "customConfiguration"});
			}
			return __customConfiguration;
		}
		
		private ReferenceDescriptor<Reference, Node, Subnet> __subnet;

		/**
		 * Single-valued, matching the single Subnet taken by setSubnet.
		 */
		public synchronized ReferenceDescriptor<Reference, Node, Subnet> SUBNET() {
			if (__subnet == null) {
				__subnet = new ReferenceDescriptor<Reference, Node, Subnet>("46FA31C4B69BAC706C1911DCA340001321CBD1B1", "sap.com/glx/tnet", new String[] {"Triggernet", "Node", "subnet"});
			}
			return __subnet;
		}
		
		private ReferenceDescriptor<Reference, Node, List<Input>> __inputChannels;

		/**
		 * Typed as a List, so input channels keep an order, as
		 * NodeToInputComposition.getInputChannels also returns a List.
		 */
		public synchronized ReferenceDescriptor<Reference, Node, List<Input>> INPUT_CHANNELS() {
			if (__inputChannels == null) {
				__inputChannels = new ReferenceDescriptor<Reference, Node, List<Input>>("45EEA3DBD364802FF28C4688163BAF06D6148CCB", "sap.com/glx/tnet", new String[] {"Triggernet", "Node", "inputChannels"});
			}
			return __inputChannels;
		}
		
		private ReferenceDescriptor<Reference, Node, List<Output>> __outputChannels;

		public synchronized ReferenceDescriptor<Reference, Node, List<Output>> OUTPUT_CHANNELS() {
			if (__outputChannels == null) {
				__outputChannels = new ReferenceDescriptor<Reference, Node, List<Output>>("45EEA3DB6E1DB836632A4C380FF78D567AFEA535", "sap.com/glx/tnet", new String[] {"Triggernet", "Node", "outputChannels"});
			}
			return __outputChannels;
		}
		
	}

	public String getName() throws JmiException;
	
	public void setName(String eValue) throws JmiException;

	public String getCustomConfiguration() throws JmiException;
	
	public void setCustomConfiguration(String eValue) throws JmiException;

	public Subnet getSubnet() throws JmiException;
	
	public void setSubnet(Subnet ePartner) throws JmiException;

	/**
	 * Channels have getters only here. The shown add and remove for these links are on
	 * NodeToInputComposition and NodeToOutputComposition, and Output also has setOwner.
	 */
	public List<Input> getInputChannels() throws JmiException;

	public List<Output> getOutputChannels() throws JmiException;

}
