/*
 * Defines a Node that names an implementation class as a String, points to one Action and holds a
 * collection of MatchScope objects. Its DESCRIPTORS holder forwards the five Node descriptors to
 * Node.DESCRIPTORS. It lazily builds three descriptors of its own, each under the holder's lock.
 * The two single-valued ends have a getter and a setter; the collection has a getter only.
 */
package com.sap.glx.ide.model.triggernet;

public interface Target extends Node {

    public static final Descriptors DESCRIPTORS = new Descriptors();

    public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, Target> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<>(
            "45EEA3DB05923CA38F5F461D0475E8A990B2D7BE",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "Target"});

    /**
     * Package-private constructor and final class: code outside the package uses DESCRIPTORS. Its
     * lock guards all three cached fields at once.
     */
    final public static class Descriptors {

        Descriptors()
        {
        }

        /**
         * Pure delegation without a lock; Target adds nothing to these five Node descriptors.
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

        private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Target, String> __implementationClass;

        /**
         * For example, the first call sees __implementationClass null, creates an
         * AttributeDescriptor with owner type Target and value type String, caches it and returns
         * it. The next call skips creation and returns the cached object.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Target, String> IMPLEMENTATION_CLASS()
        {
            if (__implementationClass == null) {
                __implementationClass = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<>(
                        "E0383BC50E4896C677B611E38BF84437E68365F0",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Target", "implementationClass"});
            }
            return __implementationClass;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Target, com.sap.glx.ide.model.actions.Action> __action;

        /**
         * Single-valued reference to an Action from the actions package, typed with Target as
         * owner. Its value type matches getAction and setAction.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Target, com.sap.glx.ide.model.actions.Action> ACTION()
        {
            if (__action == null) {
                __action = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "45EEA3DBFB9B0288038945182365963A529311BA",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Target", "action"});
            }
            return __action;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Target, java.util.Collection<MatchScope>> __matchScope;

        /**
         * The value type Collection<MatchScope> makes this reference multi-valued. A concurrent
         * caller of ACTION() waits on the same lock while this runs.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Target, java.util.Collection<MatchScope>> MATCH_SCOPE()
        {
            if (__matchScope == null) {
                __matchScope = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "45EEA3DBEF0D4E76B22C459A29C0D450854B358E",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Target", "matchScope"});
            }
            return __matchScope;
        }
    }

    /**
     * String attribute with a getter and a setter, each able to throw JmiException; the name
     * matches the implementationClass name path.
     */
    String getImplementationClass() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setImplementationClass(String implementationClass) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    com.sap.glx.ide.model.actions.Action getAction() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setAction(com.sap.glx.ide.model.actions.Action action) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    /**
     * Only a getter exists for the MatchScope collection; no setter is declared for it here.
     */
    java.util.Collection<MatchScope> getMatchScope() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
