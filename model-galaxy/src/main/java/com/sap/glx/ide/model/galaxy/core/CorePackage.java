/*
 * Typed view of the Galaxy.Core package: a descriptor, one class proxy and one association proxy.
 */
package com.sap.glx.ide.model.galaxy.core;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.Core: hands out its class proxies, association proxies and nested packages.
 */
public interface CorePackage extends RefPackage {

    public static final PackageDescriptor<CorePackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<CorePackage>(
            "F866DCA2B5083D7E296BE063E2BC1D8AF3587595",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Core"});

    /**
     * Returns a plain RefClass; there is no typed class proxy for ModelElement.
     */
    RefClass getModelElement() throws JmiException;
    AnnotationConnectorHasModelElement getAnnotationConnectorHasModelElement() throws JmiException;
}
