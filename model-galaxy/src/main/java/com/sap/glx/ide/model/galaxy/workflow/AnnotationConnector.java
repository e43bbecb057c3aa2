/*
 * Typed view of an annotation connector that adds one getter and setter pair for the Annotation it
 * points to; everything else comes from ScopeObject.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.AnnotationConnector: instances are AnnotationConnectorImpl elements, seen through AnnotationConnectorWrapper.
 */
public interface AnnotationConnector extends ScopeObject {

    /**
     * Descriptor for this class, built from a fixed identifier string, "sap.com/glx/ide" and the
     * Galaxy/Workflow/AnnotationConnector path.
     */
    public static final ClassDescriptor<RefClass, AnnotationConnector> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AnnotationConnector>(
            "FFCA961FE7A07FCC237AD5F92F2DC7BEFAF14948",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "AnnotationConnector"});

    Annotation getAnnotation() throws JmiException;
    /**
     * Replaces the single Annotation this connector refers to.
     */
    void setAnnotation(Annotation newValue) throws JmiException;
}
