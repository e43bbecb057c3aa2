/*
 * Declares the Galaxy.Workflow.Activity metamodel type, which adds boundary events, event
 * definitions and a settable Operation to what MappableObject provides.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Workflow.Activity: no instances of its own; its subtypes have them.
 */
public interface Activity extends MappableObject {

    /**
     * The repository identifies the type by this fixed id, the model string and the three-part
     * qualified name.
     */
    public static final ClassDescriptor<RefClass, Activity> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Activity>(
            "64904EBFC654845A7A1B0F3073D36C8C44D08132",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Activity"});

    Collection<BoundaryEvent> getBoundaryEvents() throws JmiException;
    Operation getOperation() throws JmiException;
    /**
     * The Operation here comes from the wsdl2 metamodel package, not from the workflow package.
     */
    void setOperation(Operation newValue) throws JmiException;
    Collection<EventDefinition> getEventDefinitions() throws JmiException;
}
