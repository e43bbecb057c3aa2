/*
 * Declares the JMI composition between a Node and its Input channels, with ordered lookup from the
 * node and single-owner lookup from a channel.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

public interface NodeToInputComposition extends RefAssociation {
	static public final AssociationDescriptor<NodeToInputComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<NodeToInputComposition>("45EEA3DB31AF864D863842560BD3D987AFFB9825", "sap.com/glx/tnet", new String[] {"Triggernet", "NodeToInputComposition"});

	public boolean exists(Input eChannels, Node eOwner) throws JmiException;

	public List<Input> getInputChannels(Node eOwner) throws JmiException;

	/**
	 * Returns one Node, so by this signature each Input channel has at most one owner.
	 */
	public Node getOwner(Input eChannels) throws JmiException;

	public boolean add(Input eChannels, Node eOwner) throws JmiException;

	public boolean remove(Input eChannels, Node eOwner) throws JmiException;

}
