/*
 * Declares Output, a JMI channel type that has one owning Node and points at any number of target
 * Inputs. Its Descriptors holder lazily builds the targets and owner reference descriptors. The
 * same links appear in OutputToInputAssociation and NodeToOutputComposition.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface Output extends RefObject {
	static public final ClassDescriptor<RefClass, Output> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Output>("45EEA3DB609C6F803BF6488409C6A4CB1A081EAE", "sap.com/glx/tnet", new String[] {"Triggernet", "Output"});
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		Descriptors() {}

		
		private ReferenceDescriptor<Reference, Output, Collection<Input>> __targets;

		/**
		 * Targets is a Collection rather than a List, so unlike a node's channel lists its type
		 * carries no order.
		 */
		public synchronized ReferenceDescriptor<Reference, Output, Collection<Input>> TARGETS() {
			if (__targets == null) {
				__targets = new ReferenceDescriptor<Reference, Output, Collection<Input>>("45EEA3DB502ADDBEBE264C3C13ADF2D06F20938B", "sap.com/glx/tnet", new String[] {"Triggernet", "Output", "targets"});
			}
			return __targets;
		}
		
		private ReferenceDescriptor<Reference, Output, Node> __owner;

		/**
		 * Created on first call and cached under the holder's lock, independently of TARGETS().
		 */
		public synchronized ReferenceDescriptor<Reference, Output, Node> OWNER() {
			if (__owner == null) {
				__owner = new ReferenceDescriptor<Reference, Output, Node>("45EEA3DB32B6552BE40D40B5053AB1CDEA1B65B4", "sap.com/glx/tnet", new String[] {"Triggernet", "Output", "owner"});
			}
			return __owner;
		}
		
	}

	public Collection<Input> getTargets() throws JmiException;

	public Node getOwner() throws JmiException;
	
	/**
	 * Owner has a setter while targets has only a getter; the shown add and remove for targets are
	 * on OutputToInputAssociation.
	 */
	public void setOwner(Node ePartner) throws JmiException;

}
