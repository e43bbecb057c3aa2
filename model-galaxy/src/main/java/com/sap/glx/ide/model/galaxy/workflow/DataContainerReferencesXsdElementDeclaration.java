/*
 * Declares typed access to the links between an XsdElementDeclaration and the data containers that
 * refer to it. A container yields one declaration, and a declaration yields a typed collection of
 * containers. The methods test, read, add or remove links, and each can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.DataContainerReferencesXsdElementDeclaration between XsdElementDeclaration (end 0) and DataContainers (end 1).
 */
public interface DataContainerReferencesXsdElementDeclaration extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<DataContainerReferencesXsdElementDeclaration> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<DataContainerReferencesXsdElementDeclaration>(
            "38A5D978DA335248F1E7555EB4ACA4C26FC52BDD",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "DataContainerReferencesXsdElementDeclaration"});

    boolean exists(XsdElementDeclaration _XsdElementDeclaration, DataContainer _DataContainers) throws JmiException;
    XsdElementDeclaration getXsdElementDeclaration(DataContainer _DataContainers) throws JmiException;
    /**
     * Typed collection, so several containers can share one declaration and callers need no cast.
     */
    Collection<DataContainer> getDataContainers(XsdElementDeclaration _XsdElementDeclaration) throws JmiException;
    boolean add(XsdElementDeclaration _XsdElementDeclaration, DataContainer _DataContainers) throws JmiException;
    boolean remove(XsdElementDeclaration _XsdElementDeclaration, DataContainer _DataContainers) throws JmiException;
}
