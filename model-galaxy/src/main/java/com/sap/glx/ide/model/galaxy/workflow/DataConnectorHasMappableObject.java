/*
 * Declares typed access to the links between a DataConnector and a MappableObject. A connector
 * yields one mappable object, and a mappable object yields a collection of connectors. Here the
 * connector is end 0 and the mappable object is end 1.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.DataConnectorHasMappableObject between DataConnector (end 0) and MappableObject (end 1).
 */
public interface DataConnectorHasMappableObject extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<DataConnectorHasMappableObject> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<DataConnectorHasMappableObject>(
            "6F86B2E129CAA51D146039A0EB410E8316342F18",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "DataConnectorHasMappableObject"});

    boolean exists(DataConnector _DataConnector, MappableObject _MappableObject) throws JmiException;
    /**
     * Returns a raw Collection, so elements must be cast to DataConnector.
     */
    Collection getDataConnector(MappableObject _MappableObject) throws JmiException;
    /**
     * From a connector it yields a single mappable object.
     */
    MappableObject getMappableObject(DataConnector _DataConnector) throws JmiException;
    boolean add(DataConnector _DataConnector, MappableObject _MappableObject) throws JmiException;
    boolean remove(DataConnector _DataConnector, MappableObject _MappableObject) throws JmiException;
}
