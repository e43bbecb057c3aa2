/*
 * Declares MatchScope, a JMI object type with two integer collections, owners and scopeElements,
 * exposed through getters. Its Descriptors holder, reached through the shared DESCRIPTORS
 * constant, creates each attribute descriptor lazily and caches it.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface MatchScope extends RefObject {
	static public final ClassDescriptor<RefClass, MatchScope> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MatchScope>("45EEA3DB0834FD6C29044F60080DA68CDA9C1D5B", "sap.com/glx/tnet", new String[] {"Triggernet", "MatchScope"});
	static public final Descriptors DESCRIPTORS = new Descriptors();

	static public final class Descriptors {
		Descriptors() {}

		
		/**
		 * Stays null until OWNERS() first runs.
		 */
		private AttributeDescriptor<Attribute, MatchScope, Collection<Integer>> __owners;

		/**
		 * Built on the first call under the holder's lock, so concurrent first callers still
		 * receive one shared instance; later calls return the cached field.
		 */
		public synchronized AttributeDescriptor<Attribute, MatchScope, Collection<Integer>> OWNERS() {
			if (__owners == null) {
				__owners = new AttributeDescriptor<Attribute, MatchScope, Collection<Integer>>("45EEA3DBA09BE6834E7741B710F8FA4FA2F07B4A", "sap.com/glx/tnet", new String[] {"Triggernet", "MatchScope", "owners"});
			}
			return __owners;
		}
		
		private AttributeDescriptor<Attribute, MatchScope, Collection<Integer>> __scopeElements;

		/**
		 * Guards its own field, so building the owners descriptor does not create this one.
		 */
		public synchronized AttributeDescriptor<Attribute, MatchScope, Collection<Integer>> SCOPE_ELEMENTS() {
			if (__scopeElements == null) {
				__scopeElements = new AttributeDescriptor<Attribute, MatchScope, Collection<Integer>>("45EEA3DB78D0D5EF6A2445DF33509DE37185012C", "sap.com/glx/tnet", new String[] {"Triggernet", "MatchScope", "scopeElements"});
			}
			return __scopeElements;
		}
		
	}

	public Collection<Integer> getOwners() throws JmiException;

	/**
	 * Both attributes have getters only, so this interface gives no way to change them.
	 */
	public Collection<Integer> getScopeElements() throws JmiException;

}
