/*
 * Declares ThrowEvent as an Event with one extra single-valued feature, its result
 * EventDefinition, which is read and set through a getter and setter.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.ThrowEvent: no instances of its own; its subtypes have them.
 */
public interface ThrowEvent extends Event {

    public static final ClassDescriptor<RefClass, ThrowEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ThrowEvent>(
            "18DD99645ED3DEDF0826A9BDF611C3381185E7AF",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ThrowEvent"});

    /**
     * ThrowEventHasResult.getThrowEvents returns a Collection for one EventDefinition, so a single
     * definition can be the result of several throw events.
     */
    EventDefinition getResult() throws JmiException;
    void setResult(EventDefinition newValue) throws JmiException;
}
