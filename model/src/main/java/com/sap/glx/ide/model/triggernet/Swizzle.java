/*
 * Defines an Operator whose only data of its own is a collection of Integer parameters, readable
 * through getParameters. Its DESCRIPTORS holder forwards the five Node descriptors to
 * Node.DESCRIPTORS. It creates the parameters descriptor once, lazily, under the holder's lock.
 * CLASS_DESCRIPTOR names the type Triggernet/Swizzle in the sap.com/glx/tnet namespace.
 */
package com.sap.glx.ide.model.triggernet;

public interface Swizzle extends Operator {

    public static final Descriptors DESCRIPTORS = new Descriptors();

    public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, Swizzle> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<>(
            "45EEA3DBFFC38F28B4A54CBE22609D2E32CFDE47",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "Swizzle"});

    final public static class Descriptors {

        Descriptors()
        {
        }

        /**
         * Delegates without locking; the result is typed with Node as owner.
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

        /**
         * PARAMETERS is an AttributeDescriptor, not a ReferenceDescriptor, even though its value
         * type is a collection. The parameters are Integer values, not links to other model
         * objects.
         */
        private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Swizzle, java.util.Collection<Integer>> __parameters;

        /**
         * The first call builds the descriptor and stores it in __parameters. Later calls, from
         * any thread, get the stored one because the check and the write happen under the same
         * lock.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Swizzle, java.util.Collection<Integer>> PARAMETERS()
        {
            if (__parameters == null) {
                __parameters = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<>(
                        "45EEA3DBCDAE233A80DD454500C7F9DEEA669124",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Swizzle", "parameters"});
            }
            return __parameters;
        }
    }

    /**
     * Only a getter is declared, unlike the String attributes of Target or RemoteSource, which
     * have setters.
     */
    java.util.Collection<Integer> getParameters() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
