/*
 * Abstract ModelElement subtype with no members of its own; pools and message flow connectors are
 * linked to it through separate associations.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.Collaboration: no instances of its own; its subtypes have them.
 */
public interface Collaboration extends ModelElement {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/Collaboration path.
     */
    public static final ClassDescriptor<RefClass, Collaboration> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Collaboration>(
            "166E853D81B712675FCE601139E73919F44C862C",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Collaboration"});

}
