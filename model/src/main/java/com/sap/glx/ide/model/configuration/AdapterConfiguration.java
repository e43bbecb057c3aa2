/*
 * Describes an adapter configuration model element: a string adapter name that can be read and
 * written, plus a reference to a collection of ConfigurationString roots. The static DESCRIPTORS
 * object builds metadata descriptors for the name attribute and the root reference lazily, the
 * first time each is asked for. CLASS_DESCRIPTOR identifies the class itself by id and qualified
 * name.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

public interface AdapterConfiguration extends RefObject {
    /**
     * One shared instance; the package-private Descriptors constructor keeps other code from
     * creating more.
     */
    public static final Descriptors DESCRIPTORS = new Descriptors();
    public static final ClassDescriptor<RefClass, AdapterConfiguration> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AdapterConfiguration>( "45EEA3DB85154DE3EBCE45900BFCC7F7A5C19C3D", "sap.com/glx/tnet", new String[] { "Configuration", "AdapterConfiguration" } );
    
    public String getAdapterName() throws JmiException;
    public void setAdapterName( String arg ) throws JmiException;


    /**
     * Only a getter is declared for the roots; the interface offers no setter for this reference.
     */
    public Collection<ConfigurationString> getRoot() throws JmiException;

    public static final class Descriptors {
        private AttributeDescriptor<Attribute, AdapterConfiguration, String> __adapterName;
        private ReferenceDescriptor<Reference, AdapterConfiguration, Collection<ConfigurationString>> __root;

        Descriptors() {
        }

            
        /**
         * The first call builds the descriptor and later calls return that same instance.
         * Synchronization keeps two threads from both building one on the first call.
         */
        public synchronized AttributeDescriptor<Attribute, AdapterConfiguration, String> ADAPTER_NAME() {
            if( __adapterName == null ) {
                __adapterName = new AttributeDescriptor<Attribute, AdapterConfiguration, String>( "45EEA3DBF145F288A750415B0FD89E70514ED497", "sap.com/glx/tnet", new String[] { "Configuration", "AdapterConfiguration", "adapterName" } );
            }
            
            return __adapterName;
        }

            
        /**
         * Same lazy, synchronized pattern as ADAPTER_NAME, this time for the root reference.
         */
        public synchronized ReferenceDescriptor<Reference, AdapterConfiguration, Collection<ConfigurationString>> ROOT() {
            if( __root == null ) {
                __root = new ReferenceDescriptor<Reference, AdapterConfiguration, Collection<ConfigurationString>>( "45EEA3DBAB64EF30184F4340363688E01AFB0179", "sap.com/glx/tnet", new String[] { "Configuration", "AdapterConfiguration", "root" } );
            }
            
            return __root;
        }

    }
}
