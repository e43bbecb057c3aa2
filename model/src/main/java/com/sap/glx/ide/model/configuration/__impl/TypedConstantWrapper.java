/*
 * Exposes a TypedConstantImpl through the TypedConstant interface, bound to a CoreConnection, so
 * each call checks the connection and then delegates to the wrapped object. The value and wildcard
 * getters read straight from the referenced object when mriReference already holds a resolved
 * instance. Otherwise they, like getSimpleType, optionally take the synchronization manager's read
 * lock, assert that the connection is alive, attach it if required and then read from the wrapped
 * object. Setters instead hold the prohibit-write monitor when synchronize is set, and pass the
 * connection to the wrapped object. Any JmiException is handed to wrapJmiExceptionArgs and then
 * rethrown unchanged.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.glx.ide.model.configuration.TypedConstant;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class TypedConstantWrapper extends RefObjectWrapperImpl<TypedConstantImpl> implements TypedConstant, Partitionable {

    /**
     * The synchronize flag chosen here decides, for every accessor below, whether reads take the
     * read lock and writes hold the prohibit-write monitor.
     */
    public TypedConstantWrapper(CoreConnection conn, TypedConstantImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    private TypedConstantImpl getCastWrappedObject() {
        return (TypedConstantImpl) this.getWrappedObject();
    }

    /**
     * Casts an already resolved partitionable taken on the fast path, rather than the object
     * returned by getWrappedObject.
     */
    private TypedConstantImpl getCastWrappedObject(CorePartitionable resolved) {
        return (TypedConstantImpl) resolved;
    }

    /**
     * Gives callers the same TypedConstantImpl that the private cast helper returns.
     */
    public TypedConstantImpl unwrap() {
        return (TypedConstantImpl) this.getWrappedObject();
    }

    public String getValue() throws JmiException {
        // Fast path: when a resolved instance is available, the value is returned with no lock, no
        // connection check and no attach.
        CorePartitionable resolved = this.mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getValue();
        }

        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                // The check and the attach run inside the read lock, so the wrapped object is read
                // only after the connection has been checked and attached.
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                        return getCastWrappedObject().getValue();
                } finally {
                synchronizationManager.releaseReadLock();
                }
            }
            // Reached only when synchronize is false, because the locked branch above always
            // returns or throws.
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return getCastWrappedObject().getValue();
        } catch (JmiException ex) {
            // The exception goes through wrapJmiExceptionArgs and the same instance is rethrown,
            // so callers still see its original type.
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setValue(String newValue) throws JmiException {
        try {
            if (synchronize) {
                // Writes hold the prohibit-write monitor rather than the read lock that the
                // getters use, and the connection is passed on to the wrapped object's setter.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    getCastWrappedObject().setValue(this.connection, newValue);
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                getCastWrappedObject().setValue(this.connection, newValue);
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean isWildcard() throws JmiException {
        CorePartitionable resolved = this.mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).isWildcard();
        }

        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                        return getCastWrappedObject().isWildcard();
                } finally {
                synchronizationManager.releaseReadLock();
                }
            }
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return getCastWrappedObject().isWildcard();
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setWildcard(boolean newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    getCastWrappedObject().setWildcard(this.connection, newValue);
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                getCastWrappedObject().setWildcard(this.connection, newValue);
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlike getValue and isWildcard, there is no resolved fast path: the connection is always
     * checked, and the raw result goes through wrapResult before the cast to SimpleType.
     */
    public SimpleType getSimpleType() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                        return (SimpleType)this.wrapResult(getCastWrappedObject().getSimpleType(this.connection));
                } finally {
                synchronizationManager.releaseReadLock();
                }
            }
            this.assertConnectionAlive();
            this.attachConnectionIfRequired();
            return (SimpleType)this.wrapResult(getCastWrappedObject().getSimpleType(this.connection));
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public void setSimpleType(SimpleType newValue) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    this.assertConnectionAlive();
                    this.attachConnectionIfRequired();
                    // The argument is unwrapped with unwrapArg and cast to RefBaseObject before it
                    // reaches the wrapped object's setter.
                    getCastWrappedObject().setSimpleType(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
                }
            } else {
                this.assertConnectionAlive();
                this.attachConnectionIfRequired();
                getCastWrappedObject().setSimpleType(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(newValue));
            }
        } catch (JmiException ex) {
            this.wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports TypedConstant as the JMI interface this wrapper implements.
     */
    public Class<TypedConstant> get___JmiInterface() {
        return TypedConstant.class;
    }

    /**
     * Names both the Java interface and the MOF type Configuration.TypedConstant in a two-line
     * description.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.configuration.TypedConstant (Java Type)\n" +
               "Configuration.TypedConstant (MOF Type)";
    }
}
