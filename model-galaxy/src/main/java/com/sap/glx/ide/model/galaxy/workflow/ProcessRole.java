/*
 * Declares ProcessRole as a View subtype that adds a single boolean query, isEmpty, and a
 * descriptor constant naming its metaclass.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.ProcessRole: instances are ProcessRoleImpl elements, seen through ProcessRoleWrapper.
 */
public interface ProcessRole extends View {

    /**
     * Interface fields are implicitly static and final, so this descriptor is built once, when the
     * interface is initialised.
     */
    public static final ClassDescriptor<RefClass, ProcessRole> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ProcessRole>(
            "7B8D69B19BB12185A3C066494A61B243C8F85A7E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ProcessRole"});

    boolean isEmpty() throws JmiException;
}
