/*
 * Typed view of a connector that joins a MappableObject to a DataObject. It records a direction as
 * DataConnectorType, which is either INPUT or OUTPUT. All three values are single-valued getter
 * and setter pairs.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.DataConnector: instances are DataConnectorImpl elements, seen through DataConnectorWrapper.
 */
public interface DataConnector extends ScopeObject {

    public static final ClassDescriptor<RefClass, DataConnector> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, DataConnector>(
            "4DBE687EFFB8B738C6A68EBB5FEA033FD193B028",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "DataConnector"});

    /**
     * Holds a DataConnectorType; DataConnectorTypeEnum.forName turns a label such as "input" into
     * this value.
     */
    DataConnectorType getType() throws JmiException;
    void setType(DataConnectorType newValue) throws JmiException;
    /**
     * Returns the single mappable end of this connector.
     */
    MappableObject getMappableObject() throws JmiException;
    void setMappableObject(MappableObject newValue) throws JmiException;
    /**
     * Returns the single data object end of this connector.
     */
    DataObject getDataObject() throws JmiException;
    void setDataObject(DataObject newValue) throws JmiException;
}
