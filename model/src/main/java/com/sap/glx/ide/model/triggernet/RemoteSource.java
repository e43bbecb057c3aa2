/*
 * Exposes a Source node that also carries an adapter name and a class name, both String attributes
 * with getters and setters. Metadata lookup goes through the shared DESCRIPTORS holder. The five
 * descriptors inherited from Node are forwarded to Node.DESCRIPTORS. The two descriptors of its
 * own are created lazily on first request and then cached. CLASS_DESCRIPTOR identifies the type by
 * an identifier string, the namespace sap.com/glx/tnet and the name path Triggernet/RemoteSource.
 */
package com.sap.glx.ide.model.triggernet;

public interface RemoteSource extends Source {

    public static final Descriptors DESCRIPTORS = new Descriptors();

    public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass, RemoteSource> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<>(
            "46A486055FC50AB2390911DCA74D001321CBD1B1",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "RemoteSource"});

    /**
     * The constructor is package-private, so code outside this package reaches these accessors
     * only through DESCRIPTORS. The class does not extend Source.Descriptors, so it repeats the
     * inherited accessors itself.
     */
    final public static class Descriptors {

        Descriptors()
        {
        }

        /**
         * Not synchronized and keeps no field. It returns whatever Node.DESCRIPTORS.NAME() gives,
         * typed with Node rather than RemoteSource as owner.
         */
        public com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Node, String> NAME()
        {
            return Node.DESCRIPTORS.NAME();
        }

        public com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Node, String> CUSTOM_CONFIGURATION()
        {
            return Node.DESCRIPTORS.CUSTOM_CONFIGURATION();
        }

        private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, RemoteSource, String> __adapterName;

        /**
         * The lock on the shared holder makes the null check and the assignment one step, so
         * concurrent first calls build only one descriptor. For example, the first call finds
         * __adapterName null and creates the descriptor; a second call finds it set and returns
         * the same instance.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, RemoteSource, String> ADAPTER_NAME()
        {
            if (__adapterName == null) {
                __adapterName = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<>(
                        "46A486055FC50AB0390911DC9D8E001321CBD1B1",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "RemoteSource", "adapterName"});
            }
            return __adapterName;
        }

        private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, RemoteSource, String> __className;

        /**
         * Same lazy, synchronized pattern as ADAPTER_NAME(), cached in __className. Both accessors
         * contend for the holder's single lock.
         */
        public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, RemoteSource, String> CLASS_NAME()
        {
            if (__className == null) {
                __className = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<>(
                        "46A486055FC50AB1390911DC8D06001321CBD1B1",
                        "sap.com/glx/tnet",
                        new String[] {"Triggernet", "RemoteSource", "className"});
            }
            return __className;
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

    String getAdapterName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setAdapterName(String adapterName) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    String getClassName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    void setClassName(String className) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
