/*
 * Declares the Pool metamodel interface, which is both a Scope and a MessageFlowObject, so it can
 * hold scope content and take part in message flows. It adds a boundary visibility flag, a
 * business log level and a Collaboration reference.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.Pool: instances are PoolImpl elements, seen through PoolWrapper.
 */
public interface Pool extends Scope, MessageFlowObject {

    public static final ClassDescriptor<RefClass, Pool> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Pool>(
            "41D12D6848530C6AE3207BFC3F93924AAAD634DE",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Pool"});

    /**
     * Boolean attribute using the is/set naming, so the property is boundaryVisible.
     */
    boolean isBoundaryVisible() throws JmiException;
    void setBoundaryVisible(boolean aBoundaryVisible) throws JmiException;
    /**
     * The same String-typed log level attribute as HumanActivity.getBusinessLogLevel.
     */
    String getBusinessLogLevel() throws JmiException;
    void setBusinessLogLevel(String aBusinessLogLevel) throws JmiException;
    /**
     * A single Collaboration reference, with a getter and a setter.
     */
    Collaboration getCollaboration() throws JmiException;
    void setCollaboration(Collaboration aCollaboration) throws JmiException;
}
