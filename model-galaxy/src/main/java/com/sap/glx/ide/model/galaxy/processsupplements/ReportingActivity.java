/*
 * Declares an Activity subtype that adds no members, only the class descriptor the metamodel
 * runtime uses to identify it.
 */
package com.sap.glx.ide.model.galaxy.processsupplements;

import com.sap.glx.ide.model.galaxy.workflow.Activity;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.ProcessSupplements.ReportingActivity: no instances of its own; its subtypes have them.
 */
public interface ReportingActivity extends Activity {

    /**
     * The id string keys the class, and the name path ends in ReportingActivity.
     */
    public static final ClassDescriptor<RefClass, ReportingActivity> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ReportingActivity>(
            "0471B4CB8781775BE77A986EEC712BC9C639A692",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "ProcessSupplements", "ReportingActivity"});

}
