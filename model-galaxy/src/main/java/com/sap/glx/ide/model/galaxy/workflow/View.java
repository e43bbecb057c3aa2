/*
 * Declares View as a DataContainer that holds at most one Mapping, which is read and set through a
 * getter and setter.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.View: no instances of its own; its subtypes have them.
 */
public interface View extends DataContainer {

    public static final ClassDescriptor<RefClass, View> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, View>(
            "53E6CA9811B31914F25D1DB2442A569D5A4939D3",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "View"});

    /**
     * ViewContainsMapping also maps each View to a single Mapping and each Mapping back to a
     * single View.
     */
    Mapping getMapping() throws JmiException;
    void setMapping(Mapping newValue) throws JmiException;
}
