/*
 * Declares typed access to the links between a condition Expression and a
 * ConditionalSequenceConnector. Both getters return single objects, so each side resolves to at
 * most one partner. The methods test, read, add or remove links, and each can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.ConditionalSequenceConnectorContainsExpression between Condition (end 0) and ConditionSequenceConnector (end 1).
 */
public interface ConditionalSequenceConnectorContainsExpression extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<ConditionalSequenceConnectorContainsExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConditionalSequenceConnectorContainsExpression>(
            "3938DE8FD9B8A806CFF210B1927CCA0896338045",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ConditionalSequenceConnectorContainsExpression"});

    /**
     * The connector end is named ConditionSequenceConnector here, though its type is
     * ConditionalSequenceConnector.
     */
    boolean exists(Expression _Condition, ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException;
    Expression getCondition(ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException;
    /**
     * From a condition it yields the one connector that holds it.
     */
    ConditionalSequenceConnector getConditionSequenceConnector(Expression _Condition) throws JmiException;
    boolean add(Expression _Condition, ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException;
    boolean remove(Expression _Condition, ConditionalSequenceConnector _ConditionSequenceConnector) throws JmiException;
}
