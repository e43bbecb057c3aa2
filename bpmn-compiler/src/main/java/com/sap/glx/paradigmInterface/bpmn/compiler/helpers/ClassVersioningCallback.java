/*
 * Stamps a version identifier onto a single GalaxyClass by renaming it, with the anchor passed to
 * the base callback as the class to rename.
 */
package com.sap.glx.paradigmInterface.bpmn.compiler.helpers;

import com.sap.glx.ide.model.classes.GalaxyClass;

/**
 * This versioning callback implements versioning of individual GalaxyClasses.
 * 
 */
public class ClassVersioningCallback extends AbstractVersioningCallback<GalaxyClass> {

    public ClassVersioningCallback(GalaxyClass anchor) {
        super(null, anchor);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.glx.paradigmInterface.bpmn.compiler.helpers.AbstractVersioningCallback#incorporateVersionIdentifier(String)
     */
    @Override
    public void incorporateVersionIdentifier(String version_id) {
        // The suffix check keeps repeat calls from stacking ids: "Order" with "v2" becomes
        // "Order_v2", and a second call leaves it unchanged.
        if (!anchor.getName().endsWith(version_id)) anchor.setName(anchor.getName() + "_" + version_id);
    }

}
