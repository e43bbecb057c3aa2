/*
 * Reads and changes links between a Trigger and the CatchEvents that use it, where one Trigger can
 * have many CatchEvents and each CatchEvent has a single Trigger. Each typed method takes a
 * connection and forwards to the inherited RefAssociationImpl helpers. createWrapper produces a
 * CatchEventHasTriggerWrapper that supplies the connection and locking. exists and getTrigger
 * share one fixed string key, while getCatchEvents uses the end-0 metadata.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.CatchEventHasTrigger;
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
 * Link access for CatchEventHasTrigger: Trigger at end 0, CatchEvents at end 1.
 */
public final class CatchEventHasTriggerImpl extends RefAssociationImpl {
    public CatchEventHasTriggerImpl() {
    }

    public CatchEventHasTriggerImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Trigger, RefBaseObject _CatchEvents) throws JmiException {
        // The CatchEvents argument goes first and the Trigger second in this call, which reverses
        // the method's own parameter order.
        return ___existsMult1(connection, _CatchEvents, _Trigger, "266052C7F47D3149A5D1F192F35E530FFCF38390");
    }

    public RefBaseObject getTrigger(CoreConnection connection, RefBaseObject _CatchEvents) throws JmiException {
        // Returns one element for a CatchEvent; the argument must be a CorePartitionable or the
        // cast throws ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _CatchEvents, "266052C7F47D3149A5D1F192F35E530FFCF38390");
    }

    public Collection<RefBaseObject> getCatchEvents(CoreConnection connection, RefBaseObject _Trigger) throws JmiException {
        // Unlike the single-valued getter, this one returns a collection, looked up from the
        // Trigger through end-0 metadata instead of a string key.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Trigger, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Trigger, RefBaseObject _CatchEvents) throws JmiException {
        // Both ends are cast to RefObject, so an argument that is not a RefObject throws
        // ClassCastException before refAddLink runs.
        return refAddLink(connection, (RefObject) _Trigger, (RefObject) _CatchEvents);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Trigger, RefBaseObject _CatchEvents) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Trigger, (RefObject) _CatchEvents);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either side answers false without running the type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd maps to the Trigger parameter and secondEnd to the CatchEvents parameter.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<CatchEventHasTrigger> get___JmiInterface() {
        return CatchEventHasTrigger.class;
    }

    public Wrapper<CatchEventHasTrigger> createWrapper(CoreConnection conn, boolean synchronize) {
        return new CatchEventHasTriggerWrapper(conn, this, synchronize);
    }
}
