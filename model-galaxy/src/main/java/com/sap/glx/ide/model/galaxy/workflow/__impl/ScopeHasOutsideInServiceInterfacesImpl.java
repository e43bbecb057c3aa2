/*
 * Gives typed access to links between outside-in service interfaces and independent scopes,
 * passing each call to the RefAssociationImpl base class. Both directions return a Collection from
 * ___getElementsAtOtherLinkEnd: interfaces are read from a scope through end 1 metadata, and
 * scopes from an interface through end 0. The methods take the interface end first, but exists
 * hands the scope first to ___existsMultN.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeHasOutsideInServiceInterfaces;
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
 * Link access for ScopeHasOutsideInServiceInterfaces: OutsideInInterfaces at end 0, IndependentScopes at end 1.
 */
public final class ScopeHasOutsideInServiceInterfacesImpl extends RefAssociationImpl {
    public ScopeHasOutsideInServiceInterfacesImpl() {
    }

    public ScopeHasOutsideInServiceInterfacesImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _OutsideInInterfaces, RefBaseObject _IndependentScopes) throws JmiException {
        // The scope goes first and the interface second, the reverse of the parameter order.
        return ___existsMultN(connection, _IndependentScopes, _OutsideInInterfaces, "C7956678AF744919D1201FFD2EA14CBD9CC7F4B8");
    }

    public Collection<RefBaseObject> getOutsideInInterfaces(CoreConnection connection, RefBaseObject _IndependentScopes) throws JmiException {
        // Reads from the scope side with end 1 metadata; the scope is cast to CorePartitionable,
        // so another type throws ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _IndependentScopes, get___EndAndMetaObject(1));
    }

    public Collection<RefBaseObject> getIndependentScopes(CoreConnection connection, RefBaseObject _OutsideInInterfaces) throws JmiException {
        // Unlike the composite lookups in the other scope associations, scopes are read here as a
        // collection through end 0 metadata, so one interface can yield several scopes.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _OutsideInInterfaces, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _OutsideInInterfaces, RefBaseObject _IndependentScopes) throws JmiException {
        // Casts both ends to RefObject and keeps interface-then-scope order, as remove does.
        return refAddLink(connection, (RefObject) _OutsideInInterfaces, (RefObject) _IndependentScopes);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _OutsideInInterfaces, RefBaseObject _IndependentScopes) throws JmiException {
        return refRemoveLink(connection, (RefObject) _OutsideInInterfaces, (RefObject) _IndependentScopes);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends answer false before the type check; otherwise exists takes firstEnd as the
        // interface and secondEnd as the scope.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ScopeHasOutsideInServiceInterfaces> get___JmiInterface() {
        return ScopeHasOutsideInServiceInterfaces.class;
    }

    public Wrapper<ScopeHasOutsideInServiceInterfaces> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ScopeHasOutsideInServiceInterfacesWrapper(conn, this, synchronize);
    }
}
