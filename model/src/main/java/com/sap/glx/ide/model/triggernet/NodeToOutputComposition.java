/*
 * Declares the JMI composition between a Node and its Output channels, with ordered lookup from
 * the node and single-owner lookup from a channel.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

public interface NodeToOutputComposition extends RefAssociation {
	static public final AssociationDescriptor<NodeToOutputComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<NodeToOutputComposition>("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "sap.com/glx/tnet", new String[] {"Triggernet", "NodeToOutputComposition"});

	public boolean exists(Output eChannels, Node eOwner) throws JmiException;

	public List<Output> getOutputChannels(Node eOwner) throws JmiException;

	/**
	 * Returns one Node, so each Output has at most one owner, the same link Output.getOwner reads.
	 */
	public Node getOwner(Output eChannels) throws JmiException;

	public boolean add(Output eChannels, Node eOwner) throws JmiException;

	public boolean remove(Output eChannels, Node eOwner) throws JmiException;

}
