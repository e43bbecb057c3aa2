/*
 * Declares typed access to the association between a Subnet and its Node objects, built on
 * RefAssociation and named Triggernet/SubnetToNodeComposition in its descriptor.
 */
package com.sap.glx.ide.model.triggernet;

public interface SubnetToNodeComposition extends com.sap.tc.moin.repository.mmi.reflect.RefAssociation {

    public static final com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<SubnetToNodeComposition> ASSOCIATION_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor<>(
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
            "sap.com/glx/tnet",
            new String[] {"Triggernet", "SubnetToNodeComposition"});

    /**
     * Node comes first and Subnet second in exists, add and remove.
     */
    boolean exists(Node node, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    /**
     * Returns a collection from the Subnet side and a single Subnet from the Node side, matching
     * Subnet.getNode() and Node's SUBNET() reference.
     */
    java.util.Collection<Node> getNode(Subnet subnet) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
    Subnet getSubnet(Node node) throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean add(Node node, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;

    boolean remove(Node node, Subnet subnet)
            throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
