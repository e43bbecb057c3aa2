/*
 * Declares the Action model type, whose own attribute is an integer priority read and written
 * through accessors that may throw JmiException. The class descriptor and the priority attribute
 * descriptor identify the type and attribute by an id, the "sap.com/glx/tnet" namespace and a
 * qualified name path. Subtypes reuse the priority descriptor from here.
 */
package com.sap.glx.ide.model.actions;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Action extends RefObject {

    public int getPriority() throws JmiException;
    public void setPriority(int newValue) throws JmiException;

    public final static ClassDescriptor<RefClass, Action> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Action>("45EEA3DB3A572574A97442C93AB990723FB2123C", "sap.com/glx/tnet", new String[] { "Actions", "Action" });

    public final static Descriptors DESCRIPTORS = new Descriptors();

    static final class Descriptors {

        Descriptors() {
        }

        private AttributeDescriptor<Attribute, Action, Integer> __priority;

        /**
         * Synchronized so that concurrent first calls build a single descriptor, and every later
         * call returns the cached instance.
         */
        public synchronized AttributeDescriptor<Attribute, Action, Integer> PRIORITY() {
            if (__priority == null) {
                __priority = new AttributeDescriptor<Attribute, Action, Integer>("46A486065FDCFF80390911DC80E7001321CBD1B1", "sap.com/glx/tnet", new String[] { "Actions", "Action", "priority" });
            }
            return __priority;
        }

    }

}
