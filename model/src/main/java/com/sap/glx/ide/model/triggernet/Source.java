/*
 * Defines a Node subtype that adds no attributes or references of its own, so its DESCRIPTORS
 * holder only forwards the five Node descriptors to Node.DESCRIPTORS. CLASS_DESCRIPTOR identifies
 * the type by an identifier string, the namespace sap.com/glx/tnet and the name path
 * Triggernet/Source. RemoteSource extends it and adds attributes.
 */
package com.sap.glx.ide.model.triggernet;

public interface Source extends Node {

    public static final Descriptors DESCRIPTORS = new Descriptors();

    public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, Source> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<>(
            "45EEA3DBC2654019DE71497B0DD6A931C5C9A6F5",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "Source"});

    /**
     * Holds no state and takes no locks. Every accessor delegates, so any caching or thread
     * handling happens in Node's holder.
     */
    final public static class Descriptors {

        Descriptors()
        {
        }

        /**
         * The result is typed with Node as owner, the same type a caller gets from
         * Node.DESCRIPTORS directly.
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
    }
}
