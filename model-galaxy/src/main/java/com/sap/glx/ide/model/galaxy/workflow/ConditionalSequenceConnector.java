/*
 * Abstract SequenceConnector subtype that adds one Expression-valued condition, read and written
 * through a getter and setter pair that can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.ConditionalSequenceConnector: no instances of its own; its subtypes have them.
 */
public interface ConditionalSequenceConnector extends SequenceConnector {

    /**
     * Descriptor for this class, keyed by a fixed identifier string and the
     * Galaxy/Workflow/ConditionalSequenceConnector path.
     */
    public static final ClassDescriptor<RefClass, ConditionalSequenceConnector> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ConditionalSequenceConnector>(
            "569A89A1DDAC41DEB75F9044FB005035404752CC",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ConditionalSequenceConnector"});

    /**
     * Returns the single condition Expression of this connector.
     */
    Expression getCondition() throws JmiException;
    void setCondition(Expression newValue) throws JmiException;
}
