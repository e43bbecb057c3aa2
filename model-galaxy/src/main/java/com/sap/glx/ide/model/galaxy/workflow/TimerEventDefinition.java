/*
 * Declares TimerEventDefinition as an EventDefinition subtype that carries one boolean feature, an
 * inactive flag, with its getter and setter.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.TimerEventDefinition: instances are TimerEventDefinitionImpl elements, seen through TimerEventDefinitionWrapper.
 */
public interface TimerEventDefinition extends EventDefinition {

    public static final ClassDescriptor<RefClass, TimerEventDefinition> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, TimerEventDefinition>(
            "B6AB12AC7AB81331F8FB2269E8BD6001A51C8C39",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "TimerEventDefinition"});

    /**
     * True marks the definition inactive, the opposite polarity to Scope.isActive, so a value
     * copied between the two must be negated.
     */
    boolean isInactive() throws JmiException;
    void setInactive(boolean newValue) throws JmiException;
}
