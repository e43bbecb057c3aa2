/*
 * Gives typed access to the links of the DataConnectorHasDataObject association on top of
 * RefAssociationImpl. The methods exists, getDataObject and getDataConnector query the repository,
 * while add and remove pass their two ends to refAddLink and refRemoveLink in DataObject,
 * DataConnector order. refLinkExists rejects null ends, checks the types, then reuses exists.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasDataObject;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for DataConnectorHasDataObject: DataObject at end 0, DataConnector at end 1.
 */
public final class DataConnectorHasDataObjectImpl extends RefAssociationImpl {
    public DataConnectorHasDataObjectImpl() {
    }

    public DataConnectorHasDataObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _DataObject, RefBaseObject _DataConnector) throws JmiException {
        // Hands the ends over with the DataConnector first, the reverse of this method's parameter
        // order. The id string is the same one getDataObject follows from a DataConnector.
        return ___existsMult1(connection, _DataConnector, _DataObject, "AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910");
    }

    public RefBaseObject getDataObject(CoreConnection connection, RefBaseObject _DataConnector) throws JmiException {
        // Returns a single object rather than a collection. The cast to CorePartitionable throws
        // ClassCastException for any other element type.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _DataConnector, "AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910");
    }

    public Collection<RefBaseObject> getDataConnector(CoreConnection connection, RefBaseObject _DataObject) throws JmiException {
        // The reverse direction returns a collection, looked up with end metadata index 0, which
        // the class comment gives to DataObject.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _DataObject, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _DataObject, RefBaseObject _DataConnector) throws JmiException {
        // The ends are cast to RefObject, so both arguments must be RefObject instances.
        return refAddLink(connection, (RefObject) _DataObject, (RefObject) _DataConnector);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _DataObject, RefBaseObject _DataConnector) throws JmiException {
        return refRemoveLink(connection, (RefObject) _DataObject, (RefObject) _DataConnector);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // If either side is null, the answer is false without a type check. Otherwise firstEnd is
        // treated as the DataObject and secondEnd as the DataConnector.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<DataConnectorHasDataObject> get___JmiInterface() {
        return DataConnectorHasDataObject.class;
    }

    public Wrapper<DataConnectorHasDataObject> createWrapper(CoreConnection conn, boolean synchronize) {
        return new DataConnectorHasDataObjectWrapper(conn, this, synchronize);
    }
}
