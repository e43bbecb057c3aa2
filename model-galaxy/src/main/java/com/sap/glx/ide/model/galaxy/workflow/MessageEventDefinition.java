/*
 * Declares the abstract message event definition, an EventDefinition tied to one WSDL Operation.
 * Error event definitions are attached to it through
 * MessageEventDefinitionContainsErrorEventDefinitions.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.MessageEventDefinition: no instances of its own; its subtypes have them.
 */
public interface MessageEventDefinition extends EventDefinition {

    public static final ClassDescriptor<RefClass, MessageEventDefinition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MessageEventDefinition>(
            "1A3CB1772B4FB8F65FB53E8EA8ADAA65ECF557EC",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MessageEventDefinition"});

    /**
     * Reads the Operation end of MessageEventDefinitionHasOperation for this definition.
     */
    Operation getOperation() throws JmiException;
}
