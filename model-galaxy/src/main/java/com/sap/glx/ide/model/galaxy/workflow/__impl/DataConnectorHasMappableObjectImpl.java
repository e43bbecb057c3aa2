/*
 * Gives typed access to the links of the DataConnectorHasMappableObject association on top of
 * RefAssociationImpl. Queries resolve one end from the other: from a DataConnector to a single
 * MappableObject, and from a MappableObject to a collection of DataConnectors. Link changes go to
 * refAddLink and refRemoveLink in DataConnector, MappableObject order, and refLinkExists checks
 * for null and type before delegating to exists.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasMappableObject;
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
 * Link access for DataConnectorHasMappableObject: DataConnector at end 0, MappableObject at end 1.
 */
public final class DataConnectorHasMappableObjectImpl extends RefAssociationImpl {
    public DataConnectorHasMappableObjectImpl() {
    }

    public DataConnectorHasMappableObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _DataConnector, RefBaseObject _MappableObject) throws JmiException {
        // Here the DataConnector goes first, matching the parameter order. The id string is the
        // same one getMappableObject follows from a DataConnector.
        return ___existsMult1(connection, _DataConnector, _MappableObject, "967C3B43712340C92B64707E698F6D232A97F6D3");
    }

    public Collection<RefBaseObject> getDataConnector(CoreConnection connection, RefBaseObject _MappableObject) throws JmiException {
        // Looks up with end index 1, which the class comment gives to MappableObject, and returns
        // every DataConnector linked to the given object.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _MappableObject, get___EndAndMetaObject(1));
    }

    public RefBaseObject getMappableObject(CoreConnection connection, RefBaseObject _DataConnector) throws JmiException {
        // Returns a single object rather than a collection. The cast to CorePartitionable throws
        // ClassCastException for any other element type.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _DataConnector, "967C3B43712340C92B64707E698F6D232A97F6D3");
    }

    public boolean add(CoreConnection connection, RefBaseObject _DataConnector, RefBaseObject _MappableObject) throws JmiException {
        return refAddLink(connection, (RefObject) _DataConnector, (RefObject) _MappableObject);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _DataConnector, RefBaseObject _MappableObject) throws JmiException {
        return refRemoveLink(connection, (RefObject) _DataConnector, (RefObject) _MappableObject);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // If either side is null, the answer is false without a type check. Otherwise firstEnd is
        // treated as the DataConnector and secondEnd as the MappableObject.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<DataConnectorHasMappableObject> get___JmiInterface() {
        return DataConnectorHasMappableObject.class;
    }

    public Wrapper<DataConnectorHasMappableObject> createWrapper(CoreConnection conn, boolean synchronize) {
        return new DataConnectorHasMappableObjectWrapper(conn, this, synchronize);
    }
}
