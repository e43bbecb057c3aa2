/*
 * Reads and changes the links between a WSDL fault and error event definitions. Each method takes
 * the ends from the caller and delegates to the RefAssociationImpl base. The existence check and
 * the single-fault lookup use an end id string, the multi-valued lookup uses end 0, and add and
 * remove cast both ends to RefObject. refLinkExists screens out nulls and checks types first, then
 * reuses exists.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinitionHasWsdlfault;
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
 * Link access for ErrorEventDefinitionHasWsdlfault: WsdlFault at end 0, ErrorEventDefinitions at end 1.
 */
public final class ErrorEventDefinitionHasWsdlfaultImpl extends RefAssociationImpl {
    public ErrorEventDefinitionHasWsdlfaultImpl() {
    }

    public ErrorEventDefinitionHasWsdlfaultImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _WsdlFault, RefBaseObject _ErrorEventDefinitions) throws JmiException {
        // The argument order is swapped for ___existsMult1: the error event definition comes
        // first, then the WSDL fault, then the end id.
        return ___existsMult1(connection, _ErrorEventDefinitions, _WsdlFault, "B790397BB50E367B3A9D701CFBBDD03118E57143");
    }

    public RefBaseObject getWsdlFault(CoreConnection connection, RefBaseObject _ErrorEventDefinitions) throws JmiException {
        // Casts the definition to CorePartitionable, so it must be one, and finds the single WSDL
        // fault at the other end by end id.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ErrorEventDefinitions, "B790397BB50E367B3A9D701CFBBDD03118E57143");
    }

    public Collection<RefBaseObject> getErrorEventDefinitions(CoreConnection connection, RefBaseObject _WsdlFault) throws JmiException {
        // Collects the definitions linked to the given fault through end 0.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _WsdlFault, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _WsdlFault, RefBaseObject _ErrorEventDefinitions) throws JmiException {
        // Passes the fault first and the definition second; both must be RefObject or the cast
        // throws.
        return refAddLink(connection, (RefObject) _WsdlFault, (RefObject) _ErrorEventDefinitions);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _WsdlFault, RefBaseObject _ErrorEventDefinitions) throws JmiException {
        return refRemoveLink(connection, (RefObject) _WsdlFault, (RefObject) _ErrorEventDefinitions);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end counts as no link and returns before any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs before the lookup, so exists is reached only for ends that got past
        // it.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ErrorEventDefinitionHasWsdlfault> get___JmiInterface() {
        return ErrorEventDefinitionHasWsdlfault.class;
    }

    /**
     * Each call builds a new wrapper around this association with the given connection and flag.
     */
    public Wrapper<ErrorEventDefinitionHasWsdlfault> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ErrorEventDefinitionHasWsdlfaultWrapper(conn, this, synchronize);
    }
}
