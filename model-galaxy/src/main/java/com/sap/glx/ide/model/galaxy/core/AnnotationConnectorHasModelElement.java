/*
 * Typed link access between model elements and their annotation connectors: a model element has a
 * collection of connectors, and each connector resolves to one model element.
 */
package com.sap.glx.ide.model.galaxy.core;

import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Core.AnnotationConnectorHasModelElement between ModelElement (end 0) and AnnotationConnectorsOfModelElement (end 1).
 */
public interface AnnotationConnectorHasModelElement extends RefAssociation {

    /**
     * Selects this association proxy by its path Galaxy, Core, AnnotationConnectorHasModelElement.
     */
    public static final AssociationDescriptor<AnnotationConnectorHasModelElement> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<AnnotationConnectorHasModelElement>(
            "AD65A33CDC43B37E4670F865C950930378D864ED",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Core", "AnnotationConnectorHasModelElement"});

    boolean exists(ModelElement _ModelElement, AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException;
    ModelElement getModelElement(AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException;
    /**
     * Untyped collection holding the annotation connectors linked to the given element.
     */
    Collection getAnnotationConnectorsOfModelElement(ModelElement _ModelElement) throws JmiException;
    /**
     * Both add and remove take the model element first and the connector second.
     */
    boolean add(ModelElement _ModelElement, AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException;
    boolean remove(ModelElement _ModelElement, AnnotationConnector _AnnotationConnectorsOfModelElement) throws JmiException;
}
