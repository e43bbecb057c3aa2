/*
 * A type that is both a Scope and an Activity, adding one LoopCharacteristics value read and
 * written through a getter and setter pair.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.EmbeddedScope: instances are EmbeddedScopeImpl elements, seen through EmbeddedScopeWrapper.
 */
public interface EmbeddedScope extends Scope, Activity {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/EmbeddedScope path.
     */
    public static final ClassDescriptor<RefClass, EmbeddedScope> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, EmbeddedScope>(
            "2CE3C3181C4835DAB57CA34999E42CC2A15E8096",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "EmbeddedScope"});

    /**
     * Returns one LoopCharacteristics for this scope, not a collection.
     */
    LoopCharacteristics getLoopCharacteristics() throws JmiException;
    void setLoopCharacteristics(LoopCharacteristics newValue) throws JmiException;
}
