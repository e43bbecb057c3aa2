/*
 * Reads and changes links between a function interface and its formal parameter, with
 * FormalParameter at end 0 and FunctionInterface at end 1. The parameter is read from the
 * interface through a single link keyed by the id that also names FunctionInterfaceImpl's
 * formalParameter link field. The interface is found as the composite parent of the parameter for
 * end 0. Changes and link checks take the parameter first and the interface second.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFormalParameter;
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
 * Link access for FunctionInterfaceHasFormalParameter: FormalParameter at end 0, FunctionInterface at end 1.
 */
public final class FunctionInterfaceHasFormalParameterImpl extends RefAssociationImpl {
    public FunctionInterfaceHasFormalParameterImpl() {
    }

    public FunctionInterfaceHasFormalParameterImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _FormalParameter, RefBaseObject _FunctionInterface) throws JmiException {
        // Single-valued check with the interface passed before the parameter, the reverse of this
        // method's own parameter order.
        return ___existsMult1(connection, _FunctionInterface, _FormalParameter, "A9650EF90671B8CC9057CC569F552CBF3D40F262");
    }

    public RefBaseObject getFormalParameter(CoreConnection connection, RefBaseObject _FunctionInterface) throws JmiException {
        // The argument must be a CorePartitionable, since it is cast before the lookup; the id is
        // the key that FunctionInterfaceImpl.set___AssociationLink uses for the formalParameter
        // field.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _FunctionInterface, "A9650EF90671B8CC9057CC569F552CBF3D40F262");
    }

    public RefBaseObject getFunctionInterface(CoreConnection connection, RefBaseObject _FormalParameter) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // No stored link is read for this direction; the owner comes from the composite-parent
        // lookup on end 0's metadata.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _FormalParameter, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _FormalParameter, RefBaseObject _FunctionInterface) throws JmiException {
        return refAddLink(connection, (RefObject) _FormalParameter, (RefObject) _FunctionInterface);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _FormalParameter, RefBaseObject _FunctionInterface) throws JmiException {
        return refRemoveLink(connection, (RefObject) _FormalParameter, (RefObject) _FunctionInterface);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either side yields false without running the type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // The type check comes first, so ends of the wrong type fail there before exists reverses
        // them for the single-valued check.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<FunctionInterfaceHasFormalParameter> get___JmiInterface() {
        return FunctionInterfaceHasFormalParameter.class;
    }

    public Wrapper<FunctionInterfaceHasFormalParameter> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInterfaceHasFormalParameterWrapper(conn, this, synchronize);
    }
}
