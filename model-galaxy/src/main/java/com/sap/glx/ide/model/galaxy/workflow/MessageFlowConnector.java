/*
 * Declares the abstract MessageFlowConnector metamodel type, a ModelElement with no members beyond
 * its descriptor; MessageFlowObject lists these connectors as incoming and outgoing.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.MessageFlowConnector: no instances of its own; its subtypes have them.
 */
public interface MessageFlowConnector extends ModelElement {

    /**
     * Descriptor for Galaxy/Workflow/MessageFlowConnector.
     */
    public static final ClassDescriptor<RefClass, MessageFlowConnector> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MessageFlowConnector>(
            "C20254708F7F8931ED08B4C0EE1A28CE27A9D61F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MessageFlowConnector"});

}
