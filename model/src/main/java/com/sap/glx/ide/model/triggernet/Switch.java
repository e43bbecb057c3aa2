/*
 * Defines an Operator that carries one SwitchPredicate, read and written through
 * getSwitchPredicate and setSwitchPredicate. Its DESCRIPTORS holder forwards the five Node
 * descriptors to Node.DESCRIPTORS. It lazily builds and caches only the switchPredicate reference
 * descriptor. The SwitchesUpdatesUsing association also links the same Switch and SwitchPredicate
 * pair.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.SwitchPredicate;

public interface Switch extends Operator {

    public static final Descriptors DESCRIPTORS = new Descriptors();

    public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, Switch> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<>(
            "45EEA3DBCE285E565CB749F316BABB40E29AC3A5",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "Switch"});

    /**
     * Forwards straight to Node.DESCRIPTORS, so each inherited descriptor it returns is typed with
     * Node as owner.
     */
    final public static class Descriptors {

        Descriptors()
        {
        }

        /**
         * Unsynchronized; the delegate alone decides how the Node descriptor is produced.
         */
        public com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Node, String> NAME()
        {
            return Node.DESCRIPTORS.NAME();
        }

        public com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Node, String> CUSTOM_CONFIGURATION()
        {
            return Node.DESCRIPTORS.CUSTOM_CONFIGURATION();
        }

        public com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Node, Subnet> SUBNET()
        {
            return Node.DESCRIPTORS.SUBNET();
        }

        public com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Node, java.util.List<Input>> INPUT_CHANNELS()
        {
            return Node.DESCRIPTORS.INPUT_CHANNELS();
        }

        public com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Node, java.util.List<Output>> OUTPUT_CHANNELS()
        {
            return Node.DESCRIPTORS.OUTPUT_CHANNELS();
        }

        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Switch, SwitchPredicate> __switchPredicate;

        /**
         * The first call finds __switchPredicate null and builds the descriptor; every later call
         * returns that cached object. The lock is the holder that all callers share through
         * DESCRIPTORS.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Switch, SwitchPredicate> SWITCH_PREDICATE()
        {
            if (__switchPredicate == null) {
                __switchPredicate = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "45EEA3DBF94DF0128B6241D615FCA34A76592346",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Switch", "switchPredicate"});
            }
            return __switchPredicate;
        }
    }

    /**
     * SwitchPredicate is written fully qualified even though it is imported; this changes nothing
     * at compile time.
     */
    com.sap.glx.ide.model.configuration.SwitchPredicate getSwitchPredicate() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setSwitchPredicate(com.sap.glx.ide.model.configuration.SwitchPredicate switchPredicate) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
