/*
 * Declares the LaneProcessRole metamodel interface, a ProcessRole that adds one boolean attribute,
 * dynamic, with a getter and a setter.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.LaneProcessRole: instances are LaneProcessRoleImpl elements, seen through LaneProcessRoleWrapper.
 */
public interface LaneProcessRole extends ProcessRole {

    public static final ClassDescriptor<RefClass, LaneProcessRole> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, LaneProcessRole>(
            "0589F0D83377F55D4AC1F6D63965A62571B1C541",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "LaneProcessRole"});

    /**
     * Uses the is/set naming, so isDynamic and setDynamic together form the single property
     * dynamic.
     */
    boolean isDynamic() throws JmiException;
    void setDynamic(boolean newValue) throws JmiException;
}
