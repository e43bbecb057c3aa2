/*
 * Abstract event type that adds two single-valued references: a trigger typed as EventDefinition
 * and an Expression. Each reference has a getter and a setter, and these can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.CatchEvent: no instances of its own; its subtypes have them.
 */
public interface CatchEvent extends Event {

    public static final ClassDescriptor<RefClass, CatchEvent> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, CatchEvent>(
            "C7AAA1D4EB41891D27DB9FB5A54402B122D6E811",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CatchEvent"});

    /**
     * The trigger is typed as EventDefinition, not as a separate Trigger type.
     */
    EventDefinition getTrigger() throws JmiException;
    void setTrigger(EventDefinition newValue) throws JmiException;
    /**
     * Returns a single Expression held by this event.
     */
    Expression getExpression() throws JmiException;
    void setExpression(Expression newValue) throws JmiException;
}
