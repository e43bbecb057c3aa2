/*
 * Declares the concrete loop characteristics for multi-instance activities: a sequential flag, a
 * flow condition, a rule Expression, and two DataContainers for the current collection item and
 * the completed iteration count. Each reference is also exposed by its own association interface
 * in this package.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.MultiInstanceLoopCharacteristics: instances are MultiInstanceLoopCharacteristicsImpl elements, seen through MultiInstanceLoopCharacteristicsWrapper.
 */
public interface MultiInstanceLoopCharacteristics extends LoopCharacteristics {

    public static final ClassDescriptor<RefClass, MultiInstanceLoopCharacteristics> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MultiInstanceLoopCharacteristics>(
            "156498D6873401288472524C03527035A1EA5992",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "MultiInstanceLoopCharacteristics"});

    boolean isSequential() throws JmiException;
    void setSequential(boolean newValue) throws JmiException;
    /**
     * The literals defined in MultiInstanceFlowConditionEnum are NONE, ONE, ALL and COMPLEX, and
     * forName resolves them from their labels.
     */
    MultiInstanceFlowCondition getFlowCondition() throws JmiException;
    void setFlowCondition(MultiInstanceFlowCondition newValue) throws JmiException;
    /**
     * The same link that MiloopCharacteristicsContainsExpression holds from the association side.
     */
    Expression getExpression() throws JmiException;
    void setExpression(Expression newValue) throws JmiException;
    /**
     * Both this pair and the completed-iterations pair take a DataContainer, so the type system
     * will not catch a mix-up between them.
     */
    DataContainer getCurrentCollectionItemDo() throws JmiException;
    void setCurrentCollectionItemDo(DataContainer newValue) throws JmiException;
    /**
     * Backed by MiloopCharacteristicsHasNumberOfCompletedIterationsDo.
     */
    DataContainer getNumberOfCompletedIterationsDo() throws JmiException;
    void setNumberOfCompletedIterationsDo(DataContainer newValue) throws JmiException;
}
