/*
 * Declares the entry point to the mapping metamodel package: one getter per class proxy and one
 * per association. Class proxies come back as plain RefClass, so their instances are reached
 * through the reflective API. Association getters return the typed link interfaces declared
 * alongside.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.Mapping: hands out its class proxies, association proxies and nested packages.
 */
public interface MappingPackage extends RefPackage {

    /**
     * Binds this interface to the package at path Galaxy, Mapping.
     */
    public static final PackageDescriptor<MappingPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<MappingPackage>(
            "68AB84E49DF61DABD0DC0A85B090DCC5400B1BE2",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping"});

    /**
     * The plain RefClass return means Mapping instances are created or listed through the
     * reflective RefClass calls.
     */
    RefClass getMapping() throws JmiException;
    RefClass getMappingPart() throws JmiException;
    RefClass getNsprefix() throws JmiException;
    RefClass getQname() throws JmiException;
    RefClass getMappingPartConfiguration() throws JmiException;
    MappingContainsMappingParts getMappingContainsMappingParts() throws JmiException;
    MappingPartContainsExpression getMappingPartContainsExpression() throws JmiException;
    MappingPartHasChildren getMappingPartHasChildren() throws JmiException;
    MappingPartHasTarget getMappingPartHasTarget() throws JmiException;
    ReferencedMappingPart getReferencedMappingPart() throws JmiException;
    MappingContainsNamespacePrefixes getMappingContainsNamespacePrefixes() throws JmiException;
    MappingPartHasQname getMappingPartHasQname() throws JmiException;
    MappingPartContainsConfiguration getMappingPartContainsConfiguration() throws JmiException;
}
