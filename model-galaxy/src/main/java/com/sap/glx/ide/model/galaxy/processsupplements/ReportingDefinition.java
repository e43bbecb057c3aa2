/*
 * Declares a ModelElement subtype with no members of its own, only the class descriptor that
 * identifies it to the metamodel runtime.
 */
package com.sap.glx.ide.model.galaxy.processsupplements;

import com.sap.glx.ide.model.galaxy.core.ModelElement;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.ProcessSupplements.ReportingDefinition: no instances of its own; its subtypes have them.
 */
public interface ReportingDefinition extends ModelElement {

    /**
     * The three-part name path places the class in Galaxy.ProcessSupplements.
     */
    public static final ClassDescriptor<RefClass, ReportingDefinition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ReportingDefinition>(
            "9D9D3B5CE73210510D527B6066BBC32D7F81774D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "ProcessSupplements", "ReportingDefinition"});

}
