/*
 * Declares StartEvent as a CatchEvent subtype with no members of its own beyond a descriptor
 * constant that names its metaclass.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.StartEvent: instances are StartEventImpl elements, seen through StartEventWrapper.
 */
public interface StartEvent extends CatchEvent {

    public static final ClassDescriptor<RefClass, StartEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, StartEvent>(
            "798C6A9A26DEE316A6E22B39E00F2F3F2A616FE6",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "StartEvent"});

}
