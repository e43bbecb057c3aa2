package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.Annotation: no instances of its own; its subtypes have them.
 */
public interface Annotation extends ScopeObject {

    public static final ClassDescriptor<RefClass, Annotation> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Annotation>(
            "3CEA595F00D8BC820E085F1C90499222BFDACA36",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Annotation"});

}
