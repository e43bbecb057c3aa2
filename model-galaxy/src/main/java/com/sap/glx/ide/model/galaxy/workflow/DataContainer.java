/*
 * Abstract ScopeObject subtype that adds a single reference to an XsdElementDeclaration, read and
 * written through a getter and setter pair.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.DataContainer: no instances of its own; its subtypes have them.
 */
public interface DataContainer extends ScopeObject {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/DataContainer path.
     */
    public static final ClassDescriptor<RefClass, DataContainer> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, DataContainer>(
            "83CCCFFE2EE643E93314E716B670F9915F2D8312",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "DataContainer"});

    /**
     * Returns one XsdElementDeclaration for this container, not a collection.
     */
    XsdElementDeclaration getXsdElementDeclaration() throws JmiException;
    void setXsdElementDeclaration(XsdElementDeclaration newValue) throws JmiException;
}
