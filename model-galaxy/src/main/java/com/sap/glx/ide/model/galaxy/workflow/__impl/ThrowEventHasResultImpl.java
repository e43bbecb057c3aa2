/*
 * Gives typed access to the links of one association, with Result at end 0 and ThrowEvents at end
 * 1, on the generic link machinery of RefAssociationImpl. A ThrowEvents element yields its single
 * Result by id string. A Result yields its ThrowEvents collection through end 0's metadata. Link
 * add, remove and the generic refLinkExists take the Result first, and every call needs a
 * CoreConnection.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ThrowEventHasResult;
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
 * Link access for ThrowEventHasResult: Result at end 0, ThrowEvents at end 1.
 */
public final class ThrowEventHasResultImpl extends RefAssociationImpl {
    public ThrowEventHasResultImpl() {
    }

    public ThrowEventHasResultImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Result, RefBaseObject _ThrowEvents) throws JmiException {
        // Passes ThrowEvents before Result to ___existsMult1, the reverse of this method's
        // parameter order, with the same id string that getResult uses.
        return ___existsMult1(connection, _ThrowEvents, _Result, "38C0123CCF01964A4C3FA858B5AC08F11DEAA132");
    }

    public RefBaseObject getResult(CoreConnection connection, RefBaseObject _ThrowEvents) throws JmiException {
        // The argument must be a CorePartitionable, or the cast throws ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ThrowEvents, "38C0123CCF01964A4C3FA858B5AC08F11DEAA132");
    }

    public Collection<RefBaseObject> getThrowEvents(CoreConnection connection, RefBaseObject _Result) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Result, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Result, RefBaseObject _ThrowEvents) throws JmiException {
        // Both arguments are cast to RefObject, and the boolean from refAddLink is passed back
        // unchanged.
        return refAddLink(connection, (RefObject) _Result, (RefObject) _ThrowEvents);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Result, RefBaseObject _ThrowEvents) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Result, (RefObject) _ThrowEvents);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends return false before the type check; otherwise firstEnd is taken as the Result
        // and secondEnd as ThrowEvents.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ThrowEventHasResult> get___JmiInterface() {
        return ThrowEventHasResult.class;
    }

    public Wrapper<ThrowEventHasResult> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ThrowEventHasResultWrapper(conn, this, synchronize);
    }
}
