/*
 * Gives repository-level access to the links between a service reference and the automated
 * activities that point at it, and every call takes the CoreConnection it runs on. Lookups from
 * the activity side use an id string that AutomatedActivityImpl also uses as the key of its single
 * stored serviceReference link. The reverse lookup resolves end 0 by index. Additions and removals
 * go through the inherited generic link methods, and createWrapper binds an instance to a
 * connection behind AutomatedActivityHasServiceReferenceWrapper.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.AutomatedActivityHasServiceReference;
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
 * Link access for AutomatedActivityHasServiceReference: ServiceReference at end 0, AutomatedActivities at end 1.
 */
public final class AutomatedActivityHasServiceReferenceImpl extends RefAssociationImpl {
    public AutomatedActivityHasServiceReferenceImpl() {
    }

    public AutomatedActivityHasServiceReferenceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ServiceReference, RefBaseObject _AutomatedActivities) throws JmiException {
        // Hands the activity to the inherited check before the service reference, which is the
        // reverse of this method's own parameter order.
        return ___existsMult1(connection, _AutomatedActivities, _ServiceReference, "0037B16BC07C57D25DA43E9DB7842D3D0DE87A2D");
    }

    public RefBaseObject getServiceReference(CoreConnection connection, RefBaseObject _AutomatedActivities) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _AutomatedActivities, "0037B16BC07C57D25DA43E9DB7842D3D0DE87A2D");
    }

    public Collection<RefBaseObject> getAutomatedActivities(CoreConnection connection, RefBaseObject _ServiceReference) throws JmiException {
        // Resolves end 0, the ServiceReference end, by index, and collects every activity linked
        // to the given service reference.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _ServiceReference, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _ServiceReference, RefBaseObject _AutomatedActivities) throws JmiException {
        return refAddLink(connection, (RefObject) _ServiceReference, (RefObject) _AutomatedActivities);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ServiceReference, RefBaseObject _AutomatedActivities) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ServiceReference, (RefObject) _AutomatedActivities);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A missing end means there is no link, so null returns false before the type check ever
        // sees it.
        if (firstEnd == null || secondEnd == null)
            return false;

        // firstEnd goes to exists as the service reference and secondEnd as the activity.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<AutomatedActivityHasServiceReference> get___JmiInterface() {
        return AutomatedActivityHasServiceReference.class;
    }

    public Wrapper<AutomatedActivityHasServiceReference> createWrapper(CoreConnection conn, boolean synchronize) {
        return new AutomatedActivityHasServiceReferenceWrapper(conn, this, synchronize);
    }
}
