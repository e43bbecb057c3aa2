/*
 * Exposes the FunctionInvocationHasParameterMapping association, which pairs a Mapping with a
 * FunctionInvocation, by forwarding each call to a FunctionInvocationHasParameterMappingImpl.
 * Every association method follows one sequence: assertConnectionAlive, then
 * attachConnectionIfRequired, then the implementation call with the inherited connection and
 * unwrapArg-converted arguments. The synchronize flag fixed at construction decides whether
 * lookups hold the read lock from the synchronization manager and whether add and remove hold the
 * monitor from getProhibitWriteSyncObject. A JmiException raised on either path is passed to
 * wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasParameterMapping;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class FunctionInvocationHasParameterMappingWrapper
    extends RefAssociationWrapperImpl<FunctionInvocationHasParameterMapping>
    implements FunctionInvocationHasParameterMapping, Partitionable {

    /**
     * Stores the connection, the implementation object and the synchronize flag in the superclass;
     * the flag is read by each method below to pick its branch.
     */
    public FunctionInvocationHasParameterMappingWrapper(
        CoreConnection conn,
        FunctionInvocationHasParameterMappingImpl baseObject,
        boolean synchronize) {

        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the inherited wrapped object to the implementation class so its connection-taking
     * methods can be called; this throws ClassCastException if the wrapped object has another
     * type.
     */
    private FunctionInvocationHasParameterMappingImpl getCastWrappedObject() {
        return (FunctionInvocationHasParameterMappingImpl)getWrappedObject();
    }

    /**
     * Hands back the wrapped object typed as the association interface.
     */
    public FunctionInvocationHasParameterMapping unwrap() {
        return (FunctionInvocationHasParameterMapping)getWrappedObject();
    }

    /**
     * Argument order matters: the mapping end comes first and the invocation second, matching the
     * order passed to the implementation's exists; the result is the implementation's boolean.
     */
    public boolean exists(
         Mapping _ParameterMapping,
         FunctionInvocation _FunctionInvocation) throws JmiException
    {
        boolean result = false;
        try {
            // In the locked branch the lock spans the check, the attach step and the call, and the
            // finally block releases it whether the call returns or throws.
            if( synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

                    result = getCastWrappedObject().exists(
                        connection,
                        (RefBaseObject)unwrapArg(_ParameterMapping),
                        (RefBaseObject)unwrapArg(_FunctionInvocation));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = getCastWrappedObject().exists(
                    connection,
                    (RefBaseObject)unwrapArg(_ParameterMapping),
                    (RefBaseObject)unwrapArg(_FunctionInvocation));
            }
        } catch (JmiException ex) {
            // Only JmiException is intercepted; wrapJmiExceptionArgs runs on it and the same
            // exception object is rethrown, so callers see the original type.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Finds the single mapping for one invocation; the implementation's answer is passed through
     * wrapResult and cast to Mapping, which throws ClassCastException on any other type.
     */
    public Mapping getParameterMapping( FunctionInvocation _FunctionInvocation) throws JmiException {
        Mapping result = null;
        try {
            if( synchronize) {
                synchronizationManager.acquireReadLock();
                try{
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    result = (Mapping)wrapResult(
                        getCastWrappedObject().getParameterMapping(
                            connection,
                            (RefBaseObject)unwrapArg(_FunctionInvocation)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (Mapping)wrapResult(
                    getCastWrappedObject().getParameterMapping(
                        connection,
                        (RefBaseObject)unwrapArg(_FunctionInvocation)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * The inverse lookup of getParameterMapping: from a mapping to its invocation, returned as one
     * FunctionInvocation after wrapResult rather than as a collection.
     */
    public FunctionInvocation getFunctionInvocation( Mapping _ParameterMapping) throws JmiException {
        FunctionInvocation result = null;
        try {
            if( synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

                    result = (FunctionInvocation)wrapResult(
                        getCastWrappedObject().getFunctionInvocation(
                            connection,
                            (RefBaseObject)unwrapArg(_ParameterMapping)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();

                result = (FunctionInvocation)wrapResult(
                    getCastWrappedObject().getFunctionInvocation(
                        connection,
                        (RefBaseObject)unwrapArg(_ParameterMapping)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
        return result;
    }

    /**
     * Creates the link and returns the implementation's boolean; writes in the synchronized branch
     * hold the getProhibitWriteSyncObject monitor instead of the read lock used by the lookups.
     */
    public boolean add( Mapping _ParameterMapping, FunctionInvocation _FunctionInvocation) throws JmiException {
        try {
          if(!synchronize) {
            assertConnectionAlive();
            attachConnectionIfRequired();

            return getCastWrappedObject().add(
                connection,
                (RefBaseObject)unwrapArg(_ParameterMapping),
                (RefBaseObject)unwrapArg(_FunctionInvocation));
          } else {
              // The monitor is entered before the liveness check so the check, the attach step and
              // the update run as one block for other code holding the same monitor.
              synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                  assertConnectionAlive();
                  attachConnectionIfRequired();
                  return getCastWrappedObject().add(
                      connection,
                      (RefBaseObject)unwrapArg(_ParameterMapping),
                      (RefBaseObject)unwrapArg(_FunctionInvocation));
              }
          }
            
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Removes the link with the same branch layout and exception handling as add, returning what
     * the implementation returns.
     */
    public boolean remove( Mapping _ParameterMapping, FunctionInvocation _FunctionInvocation) throws JmiException {
        try {
            if(!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();

                return getCastWrappedObject().remove(
                    connection,
                    (RefBaseObject)unwrapArg(_ParameterMapping),
                    (RefBaseObject)unwrapArg(_FunctionInvocation));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(
                        connection,
                        (RefBaseObject)unwrapArg(_ParameterMapping),
                        (RefBaseObject)unwrapArg(_FunctionInvocation));
                }
            }
            
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Names the JMI interface implemented by this wrapper, the same type as the superclass's
     * generic argument.
     */
    public java.lang.Class<FunctionInvocationHasParameterMapping> get___JmiInterface() {
        return FunctionInvocationHasParameterMapping.class;
    }

    /**
     * Returns fixed text with the Java type on the first line and the MOF type on the second.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.FunctionInvocationHasParameterMapping (Java Type)\n" +
               "Galaxy.Rule.FunctionInvocationHasParameterMapping (MOF Type)";
    }

}
