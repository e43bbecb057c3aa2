/*
 * Typed JMI view of the association that ties Uiproperty objects to the UicomponentDefinition
 * holding them. It offers a pair test, navigation both ways, and add or remove of a single link.
 * From a definition it returns a Collection of properties; from a property it returns a single
 * definition.
 */
package com.sap.glx.ide.model.galaxy.task;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Task.UicomponentDefinitionContainsProperties between Properties (end 0) and UicomponentDefinition (end 1).
 */
public interface UicomponentDefinitionContainsProperties extends RefAssociation {

    public static final AssociationDescriptor<UicomponentDefinitionContainsProperties> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<UicomponentDefinitionContainsProperties>(
            "65DA11577E9A0EB31EE44250C48E0C6AEA11F2E3",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task", "UicomponentDefinitionContainsProperties"});

    boolean exists(Uiproperty _Properties, UicomponentDefinition _UicomponentDefinition) throws JmiException;
    /**
     * Typed as Collection, not List as in TaskHasUicomponentDefinition, so the signature promises
     * no order.
     */
    Collection<Uiproperty> getProperties(UicomponentDefinition _UicomponentDefinition) throws JmiException;
    UicomponentDefinition getUicomponentDefinition(Uiproperty _Properties) throws JmiException;
    boolean add(Uiproperty _Properties, UicomponentDefinition _UicomponentDefinition) throws JmiException;
    boolean remove(Uiproperty _Properties, UicomponentDefinition _UicomponentDefinition) throws JmiException;
}
