/*
 * Exposes the InputMappingOfMappableObject association between a Mapping and a MappableObject by
 * forwarding each call to an InputMappingOfMappableObjectImpl together with the wrapper's
 * connection. Every call checks that the connection is alive and attaches it if required before
 * delegating. Arguments go through unwrapArg, and object results go through wrapResult. When the
 * synchronize flag is set, queries hold the manager's read lock and add or remove hold the monitor
 * of its prohibit-write object; otherwise the same steps run with no lock. A JmiException from any
 * call goes through wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.workflow.InputMappingOfMappableObject;
import com.sap.glx.ide.model.galaxy.workflow.MappableObject;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class InputMappingOfMappableObjectWrapper extends RefAssociationWrapperImpl<InputMappingOfMappableObject> implements InputMappingOfMappableObject, Partitionable {

    /**
     * The synchronize flag is handed to the superclass, and every method below reads the inherited
     * synchronize field to choose its locked or unlocked path.
     */
    public InputMappingOfMappableObjectWrapper(CoreConnection conn, InputMappingOfMappableObjectImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * The cast relies on the wrapped object being the Impl passed to the constructor; the
     * delegating methods use this Impl-typed view to call the overloads that take the connection
     * as their first argument.
     */
    private InputMappingOfMappableObjectImpl getCastWrappedObject() {
        return (InputMappingOfMappableObjectImpl) getWrappedObject();
    }

    /**
     * Returns the wrapped model object itself rather than this wrapper, so calls made on it skip
     * the lock and connection steps below.
     */
    public InputMappingOfMappableObject unwrap() {
        return (InputMappingOfMappableObject) getWrappedObject();
    }

    /**
     * True when the given mapping and mappable object are linked by this association. The boolean
     * comes straight from the Impl, so unlike the getters it needs no wrapResult.
     */
    public boolean exists(Mapping _InputMapping, MappableObject _MappableObjectOfInputMapping) throws JmiException {
        try {
            if (synchronize) {
                // The lock is taken before the connection check, so the check itself runs under
                // it. The finally block releases the lock on every exit, including a thrown
                // JmiException.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_InputMapping), (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                // Unsynchronized path: the same check, attach and delegate steps with no lock
                // held.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_InputMapping), (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping));
            }
        }
        catch (JmiException ex) {
            // The same exception object is rethrown after wrapJmiExceptionArgs, so callers see its
            // original type and stack trace.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Navigates from a MappableObject to its Mapping. The Impl's result is passed through
     * wrapResult before the cast to Mapping.
     */
    public Mapping getInputMapping(MappableObject _MappableObjectOfInputMapping) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection, (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping)));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Mapping) wrapResult(getCastWrappedObject().getInputMapping(connection, (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reverse of getInputMapping: from a Mapping to its MappableObject, wrapped and cast the same
     * way.
     */
    public MappableObject getMappableObjectOfInputMapping(Mapping _InputMapping) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (MappableObject) wrapResult(getCastWrappedObject().getMappableObjectOfInputMapping(connection, (RefBaseObject) unwrapArg(_InputMapping)));
                }
                finally {
                    synchronizationManager.releaseReadLock();
                }
            }
            else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (MappableObject) wrapResult(getCastWrappedObject().getMappableObjectOfInputMapping(connection, (RefBaseObject) unwrapArg(_InputMapping)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Adds the link and returns the Impl's boolean. Writes test the negated flag first, and when
     * synchronized they use a Java monitor rather than the read lock that queries take.
     */
    public boolean add(Mapping _InputMapping, MappableObject _MappableObjectOfInputMapping) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_InputMapping), (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping));
            }
            else {
                // The monitor is released automatically when the block is left by return or by
                // exception, so no finally is needed here.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_InputMapping), (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Removes the link with the same locking as add, returning the Impl's boolean unchanged.
     */
    public boolean remove(Mapping _InputMapping, MappableObject _MappableObjectOfInputMapping) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_InputMapping), (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping));
            }
            else {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_InputMapping), (RefBaseObject) unwrapArg(_MappableObjectOfInputMapping));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports the JMI interface this wrapper implements, the same type as its generic parameter.
     */
    public Class<InputMappingOfMappableObject> get___JmiInterface() {
        return InputMappingOfMappableObject.class;
    }

    /**
     * Describes the meta object in two lines: its Java interface name and its MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.InputMappingOfMappableObject (Java Type)\nGalaxy.Workflow.InputMappingOfMappableObject (MOF Type)";
    }

}
