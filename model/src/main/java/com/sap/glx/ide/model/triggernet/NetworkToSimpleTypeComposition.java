/*
 * Declares the JMI composition that links a Network to the SimpleType elements it contains, with
 * methods to test, list, add and remove links.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface NetworkToSimpleTypeComposition extends RefAssociation {
	static public final AssociationDescriptor<NetworkToSimpleTypeComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<NetworkToSimpleTypeComposition>("45EEA3DBA7A5C4CED54345531C16D445B4E2A7C0", "sap.com/glx/tnet", new String[] {"Triggernet", "NetworkToSimpleTypeComposition"});

	public boolean exists(SimpleType eType, Network eNetwork) throws JmiException;

	public Collection<SimpleType> getSimpleType(Network eNetwork) throws JmiException;

	/**
	 * Returns a single Network, so by this signature each SimpleType has at most one containing
	 * network, while getSimpleType returns many.
	 */
	public Network getNetwork(SimpleType eType) throws JmiException;

	public boolean add(SimpleType eType, Network eNetwork) throws JmiException;

	public boolean remove(SimpleType eType, Network eNetwork) throws JmiException;

}
