/*
 * Gives reflective access to the links between UI properties and their UI component definition,
 * and every operation takes an explicit CoreConnection. Queries go to base-class helpers keyed by
 * end descriptors: getProperties reads through end 1, getUicomponentDefinition asks for the
 * composite parent through end 0, and exists checks a link against an identifier string. add,
 * remove and refLinkExists use the generic link methods of RefAssociationImpl. createWrapper
 * returns the typed, connection-bound wrapper, which forwards its calls back to this object.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.UicomponentDefinitionContainsProperties;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for UicomponentDefinitionContainsProperties: Properties at end 0, UicomponentDefinition at end 1.
 */
public final class UicomponentDefinitionContainsPropertiesImpl extends RefAssociationImpl {
    public UicomponentDefinitionContainsPropertiesImpl() {
    }

    public UicomponentDefinitionContainsPropertiesImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Properties, RefBaseObject _UicomponentDefinition) throws JmiException {
        // The helper receives the definition first and the property second, the reverse of this
        // method's parameter order.
        return ___existsMultN(connection, _UicomponentDefinition, _Properties, "EA843E55D3C0DE24BD7EDA244486766C1027A92A");
    }

    public Collection<RefBaseObject> getProperties(CoreConnection connection, RefBaseObject _UicomponentDefinition) throws JmiException {
        // The definition must be a CorePartitionable or the cast throws ClassCastException; end
        // 1's descriptor selects the definition side, and the result is the set of elements at the
        // other end.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _UicomponentDefinition, get___EndAndMetaObject(1));
    }

    public RefBaseObject getUicomponentDefinition(CoreConnection connection, RefBaseObject _Properties) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // A single result comes back because the lookup asks for the property's composite parent
        // through end 0's descriptor; it is then cast to RefBaseObject.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Properties, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Properties, RefBaseObject _UicomponentDefinition) throws JmiException {
        // Both arguments must be RefObject instances or the casts throw ClassCastException; the
        // property goes in as the first end and the definition as the second.
        return refAddLink(connection, (RefObject) _Properties, (RefObject) _UicomponentDefinition);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Properties, RefBaseObject _UicomponentDefinition) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Properties, (RefObject) _UicomponentDefinition);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end returns false before the type check runs, so checkTypesForRefLinkExists only
        // sees two non-null objects.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // Once the type check passes, firstEnd is treated as the property and secondEnd as the
        // definition.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<UicomponentDefinitionContainsProperties> get___JmiInterface() {
        return UicomponentDefinitionContainsProperties.class;
    }

    public Wrapper<UicomponentDefinitionContainsProperties> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new wrapper that binds this instance to conn; synchronize decides
        // whether the wrapper's methods take locks.
        return new UicomponentDefinitionContainsPropertiesWrapper(conn, this, synchronize);
    }
}
