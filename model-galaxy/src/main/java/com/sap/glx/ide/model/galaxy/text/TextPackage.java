/*
 * Declares the Galaxy.Text package interface, whose factory methods each build one text structure
 * value from a StructureFieldContainer typed to that structure. The structure classes shown later
 * in this document each hold the same five fields: maxWidth, originalText, resType, translate and
 * transUnitId.
 */
package com.sap.glx.ide.model.galaxy.text;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.Text: creates the versioned text structure values from their field values.
 */
public interface TextPackage extends RefPackage {

    /**
     * The descriptor pairs an identifier string and a namespace string with the package path
     * Galaxy, Text, and all three are fixed constants.
     */
    public static final PackageDescriptor<TextPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<TextPackage>(
            "B0C0299E8FFA7B6D286AB401C290B08AA4BD1618",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Text"});

    /**
     * The container's type parameter ties field values to one structure, so the compiler rejects a
     * container for one text type passed to another type's factory.
     */
    ModelElementNameText createModelElementNameText(StructureFieldContainer<ModelElementNameText> fieldValues) throws JmiException;
    ModelElementDocumentationText createModelElementDocumentationText(StructureFieldContainer<ModelElementDocumentationText> fieldValues) throws JmiException;
    ScopeSubjectText createScopeSubjectText(StructureFieldContainer<ScopeSubjectText> fieldValues) throws JmiException;
    ScopeDescriptionText createScopeDescriptionText(StructureFieldContainer<ScopeDescriptionText> fieldValues) throws JmiException;
    ScopeDataElementNameText createScopeDataElementNameText(StructureFieldContainer<ScopeDataElementNameText> fieldValues) throws JmiException;
    ScopeDataElementDescText createScopeDataElementDescText(StructureFieldContainer<ScopeDataElementDescText> fieldValues) throws JmiException;
    NotificationSubjectText createNotificationSubjectText(StructureFieldContainer<NotificationSubjectText> fieldValues) throws JmiException;
    NotificationMessageBodyText createNotificationMessageBodyText(StructureFieldContainer<NotificationMessageBodyText> fieldValues) throws JmiException;
}
