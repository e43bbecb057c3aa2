/*
 * Presents a MappingImpl to one connection under the Mapping interface. getMappingParts checks the
 * connection, attaches it if needed and delegates, holding the read lock when synchronize is set.
 * The single operation, getActiveMappingParts, is dispatched by number 0 through
 * ___invokeOperation. refInvokeOperation finds that number by name in OPERATION_IDS, and
 * invoke___Operation maps it to invoke__getActiveMappingParts, which filters the parts.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a MappingImpl for one connection. Every accessor checks and attaches the connection first;
 * with synchronize set, reads hold the read lock and writes the prohibit-write monitor.
 */
public class MappingWrapper extends RefObjectWrapperImpl<MappingImpl> implements Mapping, Partitionable {

    public MappingWrapper(CoreConnection connection, MappingImpl baseObject, boolean synchronize) {
        super(connection, baseObject, synchronize);
    }

    private MappingImpl getCastWrappedObject() {
        return (MappingImpl) getWrappedObject();
    }

    public MappingImpl unwrap() {
        return getCastWrappedObject();
    }

    public List<MappingPart> getMappingParts() throws JmiException {
        try {
            if (synchronize) {
                // The lock is taken before the connection checks so that the checks and the read
                // happen under it; finally releases it even when they throw.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The result passes through wrapResult before the unchecked cast to
                    // List<MappingPart>.
                    return (List<MappingPart>) wrapResult(getCastWrappedObject().getMappingParts(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (List<MappingPart>) wrapResult(getCastWrappedObject().getMappingParts(connection));
            }
        } catch (JmiException ex) {
            // Only JmiException is caught; its arguments go through wrapJmiExceptionArgs and the
            // same instance is rethrown.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Maps names to operation numbers. Each number needs a case in refInvokeOperation and in
     * invoke___Operation, and the id string passed with 0 is the same at both ___invokeOperation
     * call sites.
     */
    private static final Map<String, Integer> OPERATION_IDS = new HashMap<String, Integer>();

    static {
        OPERATION_IDS.put("getActiveMappingParts", 0);
    }

    public List<MappingPart> getActiveMappingParts() throws JmiException {
        List<Object> parameterList = new ArrayList<Object>(0);
        try {
            // Uses the wrapper's own connection field. A RefException is rethrown wrapped in
            // JmiException, unlike refInvokeOperation, which lets it through.
            return (List<MappingPart>) ___invokeOperation(connection, 0, "343092C0709CCE156ED17E3319659D80A78DF63D", parameterList);
        } catch (RefException ex) {
            throw new JmiException(ex);
        }
    }

    private List<MappingPart> invoke__getActiveMappingParts(CoreConnection connection) throws JmiException {
        // Keeps the mapping parts whose isEnabled is true, in the order getMappingParts returns them.
        List<MappingPart> retList = new ArrayList<MappingPart>();
        // Calls the wrapper's own getMappingParts, so its connection checks and optional locking
        // apply.
        for (MappingPart mappingPart : getMappingParts()) {
            if (mappingPart.isEnabled()) {
                retList.add(mappingPart);
            }
        }
        return retList;
    }

    public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException {
        if (requestedOperation == null) {
            // A null name is rejected before the map lookup.
            throw new InvalidNameException(requestedOperation);
        }
        Integer operationId = OPERATION_IDS.get(requestedOperation);
        if (operationId == null) {
            throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
        switch (operationId) {
            case 0:
                // Passes the caller's connection and arguments on unchanged, unlike
                // getActiveMappingParts, which uses its own.
                return ___invokeOperation(connection, operationId, "343092C0709CCE156ED17E3319659D80A78DF63D", args);
            default:
                throw new InvalidCallException(requestedOperation, refMetaObject(), "refInvokeOperation(String)");
        }
    }

    public Object invoke___Operation(CoreConnection connection, int operationId, List<? extends Object> args) throws RefException {
        // Only 0 is handled, and the args list is not read for this operation.
        switch (operationId) {
            case 0:
                return invoke__getActiveMappingParts(connection);
            default:
                throw new InvalidCallException(operationId, refMetaObject(), "invoke___Operation(int)");
        }
    }

    public Class<Mapping> get___JmiInterface() {
        return Mapping.class;
    }

    protected String metaObjectToString() {
        // Returns a fixed description that names both the Java type and the MOF type.
        return "com.sap.glx.ide.model.galaxy.mapping.Mapping (Java Type)\nGalaxy.Mapping.Mapping (MOF Type)";
    }
}
