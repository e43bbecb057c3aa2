/*
 * Declares the typed operations of the composition that links an AdapterConfiguration to its
 * ConfigurationString roots. From an adapter configuration the query returns a collection of
 * roots; from a root it returns one adapter configuration.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface AdapterConfigToConfigStringComposition extends RefAssociation {
    /**
     * Identifies the association by a fixed id plus the qualified name Configuration /
     * AdapterConfigToConfigStringComposition.
     */
    AssociationDescriptor<AdapterConfigToConfigStringComposition> ASSOCIATION_DESCRIPTOR = 
        new AssociationDescriptor<AdapterConfigToConfigStringComposition>( "45EEA3DBD17F7C0C9FC642923786EA631D8539D5", "sap.com/glx/tnet", new String[] { "Configuration", "AdapterConfigToConfigStringComposition" } );
    
    /**
     * Arguments run root first, then adapter configuration; add and remove use the same order.
     */
    public boolean exists( ConfigurationString _Root, AdapterConfiguration _AdapterConfiguration ) throws JmiException;
    public Collection<ConfigurationString> getRoot( AdapterConfiguration _AdapterConfiguration ) throws JmiException;
    public AdapterConfiguration getAdapterConfiguration( ConfigurationString _Root ) throws JmiException;
    public boolean add( ConfigurationString _Root, AdapterConfiguration _AdapterConfiguration ) throws JmiException;
    public boolean remove( ConfigurationString _Root, AdapterConfiguration _AdapterConfiguration ) throws JmiException;
}
