/*
 * Declares typed access to the association between a Subnet and its GalaxyClass objects, built on
 * RefAssociation. Its name path Triggernet/SubnetToClassCompositio is spelled like the interface
 * name.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.classes.GalaxyClass;

public interface SubnetToClassCompositio extends com.sap.tc.moin.repository.mmi.reflect.RefAssociation {

    public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<SubnetToClassCompositio> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<>(
            "46E8E3A829AFCC6261C911DCC5E1001321CBD1B1",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "SubnetToClassCompositio"});

    /**
     * GalaxyClass is the first argument and Subnet the second in exists, add and remove.
     */
    boolean exists(GalaxyClass galaxyClass, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    /**
     * A Subnet maps to a collection of GalaxyClass objects; a GalaxyClass maps back to one Subnet.
     */
    java.util.Collection<GalaxyClass> getGalaxyClass(Subnet subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    Subnet getSubnet(GalaxyClass galaxyClass) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean add(GalaxyClass galaxyClass, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean remove(GalaxyClass galaxyClass, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
