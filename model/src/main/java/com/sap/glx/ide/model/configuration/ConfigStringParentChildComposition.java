/*
 * Declares the typed JMI association that nests one ConfigurationString as parent over child
 * ConfigurationString instances. Its queries run both ways: from a parent to a collection of
 * children, and from a child back to one parent. The exists, add and remove operations each take
 * the pair in parent-then-child order.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface ConfigStringParentChildComposition extends RefAssociation {

	/** The static descriptor containing all static information about ConfigStringParentChildComposition */
	public static final AssociationDescriptor<ConfigStringParentChildComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConfigStringParentChildComposition>("45EEA3DBB3B0C874BF7F45D13E85C07999DC0650","sap.com/glx/tnet",new String[] {"Configuration", "ConfigStringParentChildComposition"});

	/* Operations of ConfigStringParentChildComposition */
	public boolean exists(ConfigurationString parent, ConfigurationString child) throws JmiException;
	public Collection<ConfigurationString> getChild(ConfigurationString parent) throws JmiException;
	/**
	 * Returns a single object rather than a collection, so ConfigurationString.getChild walks
	 * downward and this call steps back up.
	 */
	public ConfigurationString getParent(ConfigurationString child) throws JmiException;
	public boolean add(ConfigurationString parent, ConfigurationString child) throws JmiException;
	public boolean remove(ConfigurationString parent, ConfigurationString child) throws JmiException;
}
