/*
 * Declares the association that holds the rule Expression of a multi-instance loop characteristics
 * element, with one expression per element; MultiInstanceLoopCharacteristics reads and writes it
 * through get/setExpression.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Workflow.MiloopCharacteristicsContainsExpression between Expression (end 0) and MiLoopCharacteristics (end 1).
 */
public interface MiloopCharacteristicsContainsExpression extends RefAssociation {

    /**
     * The descriptor is built from an identifier string, the container name and the qualified path
     * of this association.
     */
    public static final AssociationDescriptor<MiloopCharacteristicsContainsExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MiloopCharacteristicsContainsExpression>(
            "9AA63C750A9C1D958171B882B8E3332CABF723BE",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MiloopCharacteristicsContainsExpression"});

    boolean exists(Expression Expression, MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException;
    /**
     * Returns one Expression per loop characteristics element, as a single object.
     */
    Expression getExpression(MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException;
    /**
     * Reverse lookup from an expression to the loop characteristics element that contains it.
     */
    MultiInstanceLoopCharacteristics getMiLoopCharacteristics(Expression Expression) throws JmiException;
    /**
     * The expression comes first (end 0) and the loop characteristics element second (end 1), as
     * in exists and remove.
     */
    boolean add(Expression Expression, MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException;
    boolean remove(Expression Expression, MultiInstanceLoopCharacteristics MiLoopCharacteristics) throws JmiException;
}
