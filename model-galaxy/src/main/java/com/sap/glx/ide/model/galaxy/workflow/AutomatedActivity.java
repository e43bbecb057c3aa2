/*
 * Typed view of an activity that carries two settings beyond those of Activity: a logical
 * destination held as plain text and a single ServiceReference. Both are read and written through
 * getter and setter pairs that can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.AutomatedActivity: instances are AutomatedActivityImpl elements, seen through AutomatedActivityWrapper.
 */
public interface AutomatedActivity extends Activity {

    public static final ClassDescriptor<RefClass, AutomatedActivity> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AutomatedActivity>(
            "8631978B49C6F5C9F4C122B1124BA65E166C29CE",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "AutomatedActivity"});

    /**
     * A plain String value, so any text can be stored here.
     */
    String getLogicalDestination() throws JmiException;
    void setLogicalDestination(String newValue) throws JmiException;
    /**
     * Returns one ServiceReference, not a collection.
     */
    ServiceReference getServiceReference() throws JmiException;
    void setServiceReference(ServiceReference newValue) throws JmiException;
}
