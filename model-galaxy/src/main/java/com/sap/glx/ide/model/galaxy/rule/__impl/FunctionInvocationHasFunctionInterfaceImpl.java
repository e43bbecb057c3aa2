/*
 * Gives typed access to the links between a function interface at end 0 and its function
 * invocations at end 1. Each call takes a CoreConnection and hands the ends to RefAssociationImpl
 * helpers. Lookups from one invocation use an id string, and the lookup from an interface uses the
 * end record get___EndAndMetaObject(0) returns. refLinkExists screens null ends and types before
 * it delegates to exists.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasFunctionInterface;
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
 * Link access for FunctionInvocationHasFunctionInterface: FunctionInterface at end 0, FunctionInvocations at end 1.
 */
public final class FunctionInvocationHasFunctionInterfaceImpl extends RefAssociationImpl {
    public FunctionInvocationHasFunctionInterfaceImpl() {
    }

    public FunctionInvocationHasFunctionInterfaceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _FunctionInterface, RefBaseObject _FunctionInvocations) throws JmiException {
        // Hands the invocation end to ___existsMult1 before the interface end, which reverses this
        // method's parameter order. The id string is the one FunctionInvocationImpl keys its
        // stored functionInterface link with.
        return ___existsMult1(connection, _FunctionInvocations, _FunctionInterface, "773CE29C8253DE739B57CF3C717FED9FBC01149D");
    }

    public RefBaseObject getFunctionInterface(CoreConnection connection, RefBaseObject _FunctionInvocations) throws JmiException {
        // Goes from one invocation to its single interface, so the helper's result is cast to one
        // object rather than a collection.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _FunctionInvocations, "773CE29C8253DE739B57CF3C717FED9FBC01149D");
    }

    public Collection<RefBaseObject> getFunctionInvocations(CoreConnection connection, RefBaseObject _FunctionInterface) throws JmiException {
        // Goes the other way, from an interface to all of its invocations, and picks the end by
        // position 0 instead of by id string.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _FunctionInterface, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _FunctionInterface, RefBaseObject _FunctionInvocations) throws JmiException {
        return refAddLink(connection, (RefObject) _FunctionInterface, (RefObject) _FunctionInvocations);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _FunctionInterface, RefBaseObject _FunctionInvocations) throws JmiException {
        return refRemoveLink(connection, (RefObject) _FunctionInterface, (RefObject) _FunctionInvocations);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end gives false before any type check, so only non-null pairs reach
        // checkTypesForRefLinkExists and then exists, with firstEnd taken as the interface.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<FunctionInvocationHasFunctionInterface> get___JmiInterface() {
        return FunctionInvocationHasFunctionInterface.class;
    }

    public Wrapper<FunctionInvocationHasFunctionInterface> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInvocationHasFunctionInterfaceWrapper(conn, this, synchronize);
    }
}
