/*
 * Declares typed access to the association between a Subnet and its AdapterConfiguration objects,
 * built on RefAssociation, with the name path Triggernet/SubnetToAdapterConfigComposition. It
 * mirrors the ADAPTER_CONFIGURATION() reference that Subnet declares.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.AdapterConfiguration;

public interface SubnetToAdapterConfigComposition extends com.sap.tc.moin.repository.mmi.reflect.RefAssociation {

    public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<SubnetToAdapterConfigComposition> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<>(
            "45EEA3DB3BFA4D0D38C3454B0139D1EA51F7EA3B",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "SubnetToAdapterConfigComposition"});

    /**
     * The AdapterConfiguration comes first and the Subnet second in exists, add and remove.
     */
    boolean exists(AdapterConfiguration adapterConfiguration, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    /**
     * Navigation is one-to-many: a Subnet yields a collection, while an AdapterConfiguration
     * yields one Subnet.
     */
    java.util.Collection<AdapterConfiguration> getAdapterConfiguration(Subnet subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    Subnet getSubnet(AdapterConfiguration adapterConfiguration) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean add(AdapterConfiguration adapterConfiguration, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean remove(AdapterConfiguration adapterConfiguration, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
