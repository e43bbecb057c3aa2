/*
 * Declares the entry points of the ProcessSupplements package: three class proxies returned as
 * plain RefClass, and one association proxy with its own type.
 */
package com.sap.glx.ide.model.galaxy.processsupplements;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.ProcessSupplements: hands out its class proxies, association proxies and nested packages.
 */
public interface ProcessSupplementsPackage extends RefPackage {

    /**
     * Names the package by an id string, a namespace and its two-part qualified name.
     */
    public static final PackageDescriptor<ProcessSupplementsPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<ProcessSupplementsPackage>(
            "E3D29D27CD32B1A0E144CAEF0F12D4AC4BAFAE7E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "ProcessSupplements"});

    RefClass getReportingActivity() throws JmiException;
    RefClass getReportingDefinition() throws JmiException;
    RefClass getNotificationActivity() throws JmiException;
    /**
     * This is the only getter with a specific return type, so callers need no cast.
     */
    ReportingActivityHasReportingDefinition getReportingActivityHasReportingDefinition() throws JmiException;
}
