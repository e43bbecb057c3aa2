/*
 * Declares the many-to-many JMI association that wires Output channels, the sources, to Input
 * channels, the targets.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface OutputToInputAssociation extends RefAssociation {
	static public final AssociationDescriptor<OutputToInputAssociation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<OutputToInputAssociation>("45EEA3DB080968D6DD1D422E391D835E0A2DD533", "sap.com/glx/tnet", new String[] {"Triggernet", "OutputToInputAssociation"});

	public boolean exists(Input eTargets, Output eSources) throws JmiException;

	public Collection<Input> getTargets(Output eSources) throws JmiException;

	/**
	 * Both directions return collections, so an Input may receive from several Outputs and an
	 * Output may feed several Inputs; Output.getTargets reads the same link from the source side.
	 */
	public Collection<Output> getSources(Input eTargets) throws JmiException;

	public boolean add(Input eTargets, Output eSources) throws JmiException;

	public boolean remove(Input eTargets, Output eSources) throws JmiException;

}
