/*
 * Declares the MappingActivity metamodel interface, an Activity subtype with no members beyond its
 * class descriptor.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.MappingActivity: instances are MappingActivityImpl elements, seen through MappingActivityWrapper.
 */
public interface MappingActivity extends Activity {

    /**
     * Identifies the repository class Galaxy/Workflow/MappingActivity by identifier string and
     * container name.
     */
    public static final ClassDescriptor<RefClass, MappingActivity> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MappingActivity>(
            "0C95AF0B317499329FD224ED40B42A094F072141",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MappingActivity"});

}
