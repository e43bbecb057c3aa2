/*
 * Declares the metamodel interface for error event definitions, an EventDefinition subtype that
 * adds one link to a WSDL Fault and a descriptor for Galaxy/Workflow/ErrorEventDefinition.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Fault;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.ErrorEventDefinition: no instances of its own; its subtypes have them.
 */
public interface ErrorEventDefinition extends EventDefinition {

    public static final ClassDescriptor<RefClass, ErrorEventDefinition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ErrorEventDefinition>(
            "B3DC6CA96D466896C70656C79FB59BBECC14E3ED",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ErrorEventDefinition"});

    /**
     * Returns one Fault; ErrorEventDefinitionHasWsdlfault reaches the same link from the
     * association side.
     */
    Fault getWsdlFault() throws JmiException;
}
