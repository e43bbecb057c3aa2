/*
 * Entry point to the task metamodel package. It hands out four class proxies and two association
 * proxies. The class proxies are typed only as RefClass, so creating instances through them needs
 * reflective calls or a cast.
 */
package com.sap.glx.ide.model.galaxy.task;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.Task: hands out its class proxies, association proxies and nested packages.
 */
public interface TaskPackage extends RefPackage {

    public static final PackageDescriptor<TaskPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<TaskPackage>(
            "B395709483AB98249DCC970CB5EDEA6565649E48",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Task"});

    RefClass getTask() throws JmiException;
    RefClass getUicomponentDefinition() throws JmiException;
    RefClass getStandaloneTask() throws JmiException;
    RefClass getUiproperty() throws JmiException;
    TaskHasUicomponentDefinition getTaskHasUicomponentDefinition() throws JmiException;
    UicomponentDefinitionContainsProperties getUicomponentDefinitionContainsProperties() throws JmiException;
}
