/*
 * Reads and changes links between a function interface and its functions, with Functions at end 0
 * and FunctionInterface at end 1. The functions of an interface come back as a collection through
 * end 1's metadata. The interface of a function comes from a single-link lookup that starts at the
 * function with one fixed id. Add, remove and link checks take the function first and the
 * interface second.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFunctions;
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
 * Link access for FunctionInterfaceHasFunctions: Functions at end 0, FunctionInterface at end 1.
 */
public final class FunctionInterfaceHasFunctionsImpl extends RefAssociationImpl {
    public FunctionInterfaceHasFunctionsImpl() {
    }

    public FunctionInterfaceHasFunctionsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Functions, RefBaseObject _FunctionInterface) throws JmiException {
        // Unlike FunctionInterfaceHasFormalParameterImpl and FunctionInterfaceHasResultImpl, this
        // check receives the ends in their declared order, function first.
        return ___existsMult1(connection, _Functions, _FunctionInterface, "1FF2FE6125ACBD89D879954C247FBCA15C91EB4C");
    }

    public Collection<RefBaseObject> getFunctions(CoreConnection connection, RefBaseObject _FunctionInterface) throws JmiException {
        // Many-valued side: the interface is cast to CorePartitionable and resolved through end
        // 1's metadata.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _FunctionInterface, get___EndAndMetaObject(1));
    }

    public RefBaseObject getFunctionInterface(CoreConnection connection, RefBaseObject _Functions) throws JmiException {
        // Reads the single link stored for this id on the function; the id keys none of
        // FunctionInterfaceImpl's link fields.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _Functions, "1FF2FE6125ACBD89D879954C247FBCA15C91EB4C");
    }

    public boolean add(CoreConnection connection, RefBaseObject _Functions, RefBaseObject _FunctionInterface) throws JmiException {
        return refAddLink(connection, (RefObject) _Functions, (RefObject) _FunctionInterface);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Functions, RefBaseObject _FunctionInterface) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Functions, (RefObject) _FunctionInterface);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either side yields false before the type check and the exists call.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<FunctionInterfaceHasFunctions> get___JmiInterface() {
        return FunctionInterfaceHasFunctions.class;
    }

    public Wrapper<FunctionInterfaceHasFunctions> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInterfaceHasFunctionsWrapper(conn, this, synchronize);
    }
}
