/*
 * Declares the typed JMI association between LocalSource and GalaxyClass. Its methods test, read,
 * add and remove links. Reads go both ways: from a source to a single class, and from a class to
 * the collection of its sources.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.classes.GalaxyClass;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface LocalSourceToGalaxyClassAssociation extends RefAssociation {
	/**
	 * Identifies the association in the repository by an id string, the package namespace and the
	 * name path under Triggernet.
	 */
	static public final AssociationDescriptor<LocalSourceToGalaxyClassAssociation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<LocalSourceToGalaxyClassAssociation>("46A486055FC9ECB2390911DC96B1001321CBD1B1", "sap.com/glx/tnet", new String[] {"Triggernet", "LocalSourceToGalaxyClassAssociation"});

	public boolean exists(GalaxyClass eGalaxyClass, LocalSource eSource) throws JmiException;

	public GalaxyClass getGalaxyClass(LocalSource eSource) throws JmiException;

	public Collection<LocalSource> getLocalSource(GalaxyClass eGalaxyClass) throws JmiException;

	public boolean add(GalaxyClass eGalaxyClass, LocalSource eSource) throws JmiException;

	public boolean remove(GalaxyClass eGalaxyClass, LocalSource eSource) throws JmiException;

}
