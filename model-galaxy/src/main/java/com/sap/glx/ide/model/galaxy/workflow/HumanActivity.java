/*
 * Declares the HumanActivity metamodel interface, an Activity that is also a ScopeReference. It
 * adds a business log level string and two queries about assigned principals and potential owners.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.HumanActivity: instances are HumanActivityImpl elements, seen through HumanActivityWrapper.
 */
public interface HumanActivity extends Activity, ScopeReference {

    public static final ClassDescriptor<RefClass, HumanActivity> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, HumanActivity>(
            "19E700C52A57316A936DB2537F4942F7DADC77B6",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "HumanActivity"});

    /**
     * The log level is typed as a plain String, so this signature applies no enumeration check.
     */
    String getBusinessLogLevel() throws JmiException;
    void setBusinessLogLevel(String newValue) throws JmiException;
    /**
     * Checks assignment against the given MappingPart rather than against the whole activity.
     */
    boolean isPrincipalAssigned(MappingPart mappingPart) throws JmiException;
    /**
     * Takes no argument, unlike isPrincipalAssigned, so it answers for the activity as a whole.
     */
    boolean isPotentialOwnerAssigned() throws JmiException;
}
