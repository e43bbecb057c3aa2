/*
 * Reads and changes links between a function interface and its result type, with ResultType at end
 * 0 and FunctionInterfaceOfResultType at end 1. The result type is read from the interface through
 * the single link whose id also keys FunctionInterfaceImpl's resultType link field. The interface
 * is found as the composite parent of the result type for end 0. Changes and link checks take the
 * result type first.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasResult;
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
 * Link access for FunctionInterfaceHasResult: ResultType at end 0, FunctionInterfaceOfResultType at end 1.
 */
public final class FunctionInterfaceHasResultImpl extends RefAssociationImpl {
    public FunctionInterfaceHasResultImpl() {
    }

    public FunctionInterfaceHasResultImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ResultType, RefBaseObject _FunctionInterfaceOfResultType) throws JmiException {
        // The interface goes first into the single-valued check, reversing this method's parameter
        // order, as in the formal-parameter association.
        return ___existsMult1(connection, _FunctionInterfaceOfResultType, _ResultType, "426D566F3E72F06799E54ED79322248D3FB9A678");
    }

    public RefBaseObject getResultType(CoreConnection connection, RefBaseObject _FunctionInterfaceOfResultType) throws JmiException {
        // The cast to CorePartitionable happens before the lookup, so the argument must be one;
        // the id matches the resultType entry of FunctionInterfaceImpl.get___AssociationLink.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _FunctionInterfaceOfResultType, "426D566F3E72F06799E54ED79322248D3FB9A678");
    }

    public RefBaseObject getFunctionInterfaceOfResultType(CoreConnection connection, RefBaseObject _ResultType) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // End 0's metadata is used to ask for the composite parent rather than reading a stored
        // link.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ResultType, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _ResultType, RefBaseObject _FunctionInterfaceOfResultType) throws JmiException {
        return refAddLink(connection, (RefObject) _ResultType, (RefObject) _FunctionInterfaceOfResultType);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ResultType, RefBaseObject _FunctionInterfaceOfResultType) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ResultType, (RefObject) _FunctionInterfaceOfResultType);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either side returns false without type checking.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<FunctionInterfaceHasResult> get___JmiInterface() {
        return FunctionInterfaceHasResult.class;
    }

    public Wrapper<FunctionInterfaceHasResult> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInterfaceHasResultWrapper(conn, this, synchronize);
    }
}
