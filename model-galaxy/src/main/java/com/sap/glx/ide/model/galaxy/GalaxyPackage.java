/*
 * Typed view of the Galaxy package: a descriptor to look it up on a connection and one getter for
 * each of its seven nested packages, with no classes or associations of its own.
 */
package com.sap.glx.ide.model.galaxy;

import com.sap.glx.ide.model.galaxy.core.CorePackage;
import com.sap.glx.ide.model.galaxy.mapping.MappingPackage;
import com.sap.glx.ide.model.galaxy.processsupplements.ProcessSupplementsPackage;
import com.sap.glx.ide.model.galaxy.rule.RulePackage;
import com.sap.glx.ide.model.galaxy.task.TaskPackage;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy: hands out its class proxies, association proxies and nested packages.
 */
public interface GalaxyPackage extends RefPackage {

    /**
     * Passed to connection.getPackage to get this interface on a connection, as the mapping test
     * does; the path names the package by its place in the metamodel.
     */
    public static final PackageDescriptor<GalaxyPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<GalaxyPackage>(
            "F69FF6E8D889FD11305A1035F80D7CFB42C367F0",
            "sap.com/glx/ide",
            new String[] {"Galaxy"});

    /**
     * The nested workflow package, through which the tests create pools, scopes, data objects and
     * activities.
     */
    WorkflowPackage getWorkflow() throws JmiException;
    CorePackage getCore() throws JmiException;
    TaskPackage getTask() throws JmiException;
    MappingPackage getMapping() throws JmiException;
    RulePackage getRule() throws JmiException;
    TextPackage getText() throws JmiException;
    ProcessSupplementsPackage getProcessSupplements() throws JmiException;
}
