/*
 * Typed access to the features every Galaxy model element shares: name and documentation as text
 * objects with their translatable flags, an ordered property list, the annotation connectors that
 * point at the element, and plain original name and documentation strings. The mapping code reads
 * the original name for both context object names and error messages.
 */
package com.sap.glx.ide.model.galaxy.core;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.util.properties.Property;

import java.util.Collection;
import java.util.List;

/**
 * Metamodel class Galaxy.Core.ModelElement: no instances of its own; its subtypes have them.
 */
public interface ModelElement extends RefObject {

    /**
     * Selects this class by its metamodel path for typed lookups.
     */
    public static final ClassDescriptor<RefClass, ModelElement> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ModelElement>(
            "9B1BE0671C5C7F389334627E1005607416C5AF0D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Core", "ModelElement"});

    /**
     * The name as a text object, kept apart from the plain original name string set below.
     */
    ModelElementNameText getName() throws JmiException;
    void setName(ModelElementNameText newValue) throws JmiException;
    ModelElementDocumentationText getDocumentation() throws JmiException;
    void setDocumentation(ModelElementDocumentationText newValue) throws JmiException;
    boolean isNameTranslatable() throws JmiException;
    void setNameTranslatable(boolean newValue) throws JmiException;
    boolean isDocumentationTranslatable() throws JmiException;
    void setDocumentationTranslatable(boolean newValue) throws JmiException;
    List<Property> getProperties() throws JmiException;
    /**
     * The same links as AnnotationConnectorHasModelElement, read from the model element's end.
     */
    Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException;
    /**
     * The tests name scope objects through this method, and context objects report this value as
     * their name.
     */
    void setOriginalName(String originalName) throws JmiException;
    void setOriginalDocumentation(String originalDocumentation) throws JmiException;
    void setOriginalNameGenerated(boolean generated) throws JmiException;
    String getOriginalName() throws JmiException;
    String getOriginalDocumentation() throws JmiException;
}
