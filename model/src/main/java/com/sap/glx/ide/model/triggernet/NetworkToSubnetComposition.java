/*
 * Declares the JMI composition between a Network and its Subnets; Network.getSubnet reads the same
 * link from the network's side.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface NetworkToSubnetComposition extends RefAssociation {
	static public final AssociationDescriptor<NetworkToSubnetComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<NetworkToSubnetComposition>("45EEA3DBC4084945C27E44032AA594419A95C08D", "sap.com/glx/tnet", new String[] {"Triggernet", "NetworkToSubnetComposition"});

	public boolean exists(Subnet eSubnet, Network eNetwork) throws JmiException;

	public Collection<Subnet> getSubnet(Network eNetwork) throws JmiException;

	/**
	 * The single-valued result means a subnet belongs to at most one network, whereas getSubnet
	 * yields a collection per network.
	 */
	public Network getNetwork(Subnet eSubnet) throws JmiException;

	public boolean add(Subnet eSubnet, Network eNetwork) throws JmiException;

	public boolean remove(Subnet eSubnet, Network eNetwork) throws JmiException;

}
