/*
 * Declares typed access to the links between a DataObject and its connectors. A connector yields
 * one data object, and a data object yields a collection of connectors. Every method can throw
 * JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.DataConnectorHasDataObject between DataObject (end 0) and DataConnector (end 1).
 */
public interface DataConnectorHasDataObject extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<DataConnectorHasDataObject> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<DataConnectorHasDataObject>(
            "B2C9C234DEC15C490979281CC46C72E55E19038E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "DataConnectorHasDataObject"});

    boolean exists(DataObject _DataObject, DataConnector _DataConnector) throws JmiException;
    DataObject getDataObject(DataConnector _DataConnector) throws JmiException;
    /**
     * The name is singular, but it returns a raw Collection of connectors that must be cast to
     * DataConnector.
     */
    Collection getDataConnector(DataObject _DataObject) throws JmiException;
    boolean add(DataObject _DataObject, DataConnector _DataConnector) throws JmiException;
    boolean remove(DataObject _DataObject, DataConnector _DataConnector) throws JmiException;
}
