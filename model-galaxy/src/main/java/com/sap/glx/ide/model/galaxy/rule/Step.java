package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Rule.Step: no instances of its own; its subtypes have them.
 */
public interface Step extends RefObject {

    public static final ClassDescriptor<RefClass, Step> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Step>(
            "205ED6D0B3F84DFD8DB9C7413EFCF3A0C707B8B0",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "Step"});

}
