/*
 * Declares the Actions package, which hands out the class proxies for Action, HardwiredAction and
 * ScriptedAction and carries a descriptor naming it by id, namespace and the path "Actions".
 */
package com.sap.glx.ide.model.actions;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

public interface ActionsPackage extends RefPackage {

    public RefClass getAction();
    public RefClass getHardwiredAction();
    public RefClass getScriptedAction();

    public final static PackageDescriptor<ActionsPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<ActionsPackage>("45EEA3DB96EE6221CF454F5B1037A5BECB718EF4", "sap.com/glx/tnet", new String[] { "Actions" });

}
