/*
 * Gives typed access to the links between a parameter mapping at end 0 and its function invocation
 * at end 1. Each call takes a CoreConnection and hands the ends to RefAssociationImpl helpers. An
 * invocation reaches its mapping through an id string, and a mapping reaches its invocation as a
 * composite parent. refLinkExists screens null ends and types before it delegates to exists.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasParameterMapping;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Link access for FunctionInvocationHasParameterMapping: ParameterMapping at end 0, FunctionInvocation at end 1.
 */
public final class FunctionInvocationHasParameterMappingImpl extends RefAssociationImpl {
    public FunctionInvocationHasParameterMappingImpl() {
    }

    public FunctionInvocationHasParameterMappingImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ParameterMapping, RefBaseObject _FunctionInvocation) throws JmiException {
        // Hands the invocation end to ___existsMult1 before the mapping end, which reverses this
        // method's parameter order. The id string is the one FunctionInvocationImpl keys its
        // stored parameterMapping link with.
        return ___existsMult1(connection, _FunctionInvocation, _ParameterMapping, "867F44CC66FF499FD8043D7117FBCE3AA864426C");
    }

    public RefBaseObject getParameterMapping(CoreConnection connection, RefBaseObject _FunctionInvocation) throws JmiException {
        // From one invocation this yields a single mapping object, not a collection.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _FunctionInvocation, "867F44CC66FF499FD8043D7117FBCE3AA864426C");
    }

    public RefBaseObject getFunctionInvocation(CoreConnection connection, RefBaseObject _ParameterMapping) throws JmiException {
        // Unlike the other lookups, this one asks for the composite parent of the mapping, using
        // the end record at position 0 rather than an id string, and casts the result to one
        // object.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ParameterMapping, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _ParameterMapping, RefBaseObject _FunctionInvocation) throws JmiException {
        return refAddLink(connection, (RefObject) _ParameterMapping, (RefObject) _FunctionInvocation);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ParameterMapping, RefBaseObject _FunctionInvocation) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ParameterMapping, (RefObject) _FunctionInvocation);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end gives false before any type check, so only non-null pairs reach
        // checkTypesForRefLinkExists and then exists, with firstEnd taken as the mapping.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<FunctionInvocationHasParameterMapping> get___JmiInterface() {
        return FunctionInvocationHasParameterMapping.class;
    }

    public Wrapper<FunctionInvocationHasParameterMapping> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInvocationHasParameterMappingWrapper(conn, this, synchronize);
    }
}
