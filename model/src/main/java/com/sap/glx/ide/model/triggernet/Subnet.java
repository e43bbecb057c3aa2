/*
 * Models a subnet as a RefObject, not a Node. It has a String id and name, a single Network, and
 * three multi-valued ends: nodes, adapter configurations and GalaxyClass objects. Its DESCRIPTORS
 * holder builds each of its six descriptors lazily under the holder's lock and caches it, with no
 * delegation to another holder. The collection ends can only be read through getters here. The
 * SubnetToNodeComposition, SubnetToAdapterConfigComposition and SubnetToClassCompositio
 * associations declare add and remove for the same type pairs.
 */
package com.sap.glx.ide.model.triggernet;

public interface Subnet extends com.sap.tc.moin.repository.mmi.reflect.RefObject {

    public static final Descriptors DESCRIPTORS = new Descriptors();

    /**
     * Class-level descriptor made of an identifier string, the namespace sap.com/glx/tnet and the
     * name path Triggernet/Subnet.
     */
    public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, Subnet> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<>(
            "45EEA3DBD5E3596F53A745C21FEA9717D4D30909",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "Subnet"});

    /**
     * Because Subnet does not extend Node, NAME() here is its own descriptor typed with Subnet as
     * owner. This differs from the Node-typed NAME() in Source or Target.
     */
    final public static class Descriptors {

        Descriptors()
        {
        }

        private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Subnet, String> __id;

        /**
         * Each lazy accessor locks the one shared holder, so a call to ID() and a concurrent call
         * to NODE() wait for each other even though they touch different fields. After the first
         * call, the cached instance is returned unchanged.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Subnet, String> ID()
        {
            if (__id == null) {
                __id = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<>(
                        "46C15D1A087890F04A3A11DC9C0B001321CBD1B1",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Subnet", "id"});
            }
            return __id;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Subnet, String> __name;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Subnet, String> NAME()
        {
            if (__name == null) {
                __name = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<>(
                        "45EEA3DBD175C783449746B43D79F33311A7276F",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Subnet", "name"});
            }
            return __name;
        }

        /**
         * The value type is Collection<Node>, not List as in Node's channel references, so this
         * reference carries no positional order in its type.
         */
        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, java.util.Collection<Node>> __node;

        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, java.util.Collection<Node>> NODE()
        {
            if (__node == null) {
                __node = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "45EEA3DB91322E919B8B4E5C3207D7C9499AEC23",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Subnet", "node"});
            }
            return __node;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, Network> __network;

        /**
         * Single-valued reference. Unlike the three collection references, it has a matching
         * setter, setNetwork.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, Network> NETWORK()
        {
            if (__network == null) {
                __network = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "45EEA3DB01551A2A41604783371186EF928AC72D",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Subnet", "network"});
            }
            return __network;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, java.util.Collection<com.sap.glx.ide.model.configuration.AdapterConfiguration>> __adapterConfiguration;

        /**
         * The element type is AdapterConfiguration from the configuration package.
         * SubnetToAdapterConfigComposition links the same pair, and its
         * getAdapterConfiguration(Subnet) also returns a collection.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, java.util.Collection<com.sap.glx.ide.model.configuration.AdapterConfiguration>> ADAPTER_CONFIGURATION()
        {
            if (__adapterConfiguration == null) {
                __adapterConfiguration = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "45EEA3DB43E918253E924FAA2833FD03D67EEFE0",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Subnet", "adapterConfiguration"});
            }
            return __adapterConfiguration;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, java.util.Collection<com.sap.glx.ide.model.classes.GalaxyClass>> __galaxyClass;

        /**
         * Pairs with SubnetToClassCompositio in the same way, returning a Collection of
         * GalaxyClass from the classes package.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference, Subnet, java.util.Collection<com.sap.glx.ide.model.classes.GalaxyClass>> GALAXY_CLASS()
        {
            if (__galaxyClass == null) {
                __galaxyClass = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<>(
                        "46E8E3A829A6568061C911DCBB21001321CBD1B1",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "Subnet", "galaxyClass"});
            }
            return __galaxyClass;
        }
    }

    /**
     * id and name each have a getter, a setter and their own descriptor, ID() and NAME().
     */
    String getId() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setId(String id) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    String getName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setName(String name) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    /**
     * Only a getter is declared for the node collection; this interface offers no add or remove
     * for it.
     */
    java.util.Collection<Node> getNode() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    Network getNetwork() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setNetwork(Network network) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    java.util.Collection<com.sap.glx.ide.model.configuration.AdapterConfiguration> getAdapterConfiguration() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    java.util.Collection<com.sap.glx.ide.model.classes.GalaxyClass> getGalaxyClass() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
