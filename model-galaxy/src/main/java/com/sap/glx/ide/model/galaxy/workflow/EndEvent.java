/*
 * A ThrowEvent subtype that adds one boolean terminate flag, read and written through an is/set
 * pair.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.EndEvent: instances are EndEventImpl elements, seen through EndEventWrapper.
 */
public interface EndEvent extends ThrowEvent {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/EndEvent path.
     */
    public static final ClassDescriptor<RefClass, EndEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, EndEvent>(
            "29E1A988282977971499FBFEA9CDBC1E4607BA19",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "EndEvent"});

    /**
     * A primitive boolean getter, so the value is never null.
     */
    boolean isTerminate() throws JmiException;
    void setTerminate(boolean newValue) throws JmiException;
}
