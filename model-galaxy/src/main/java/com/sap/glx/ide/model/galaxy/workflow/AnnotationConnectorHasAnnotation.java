/*
 * Declares typed access to the links between an Annotation and its connectors. A connector
 * resolves to one Annotation, and an annotation resolves to a collection of connectors. The
 * methods test, read, add or remove links, and each can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.AnnotationConnectorHasAnnotation between Annotation (end 0) and AnnotationConnectors (end 1).
 */
public interface AnnotationConnectorHasAnnotation extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<AnnotationConnectorHasAnnotation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<AnnotationConnectorHasAnnotation>(
            "1F9253D0F95DCFFBD23C6A21591793B834D368F4",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "AnnotationConnectorHasAnnotation"});

    boolean exists(Annotation _Annotation, AnnotationConnector _AnnotationConnectors) throws JmiException;
    Annotation getAnnotation(AnnotationConnector _AnnotationConnectors) throws JmiException;
    /**
     * Returns a raw Collection, so elements must be cast to AnnotationConnector.
     */
    Collection getAnnotationConnectors(Annotation _Annotation) throws JmiException;
    boolean add(Annotation _Annotation, AnnotationConnector _AnnotationConnectors) throws JmiException;
    boolean remove(Annotation _Annotation, AnnotationConnector _AnnotationConnectors) throws JmiException;
}
