/*
 * Presents a ConfigurationStringImpl through the ConfigurationString interface, tied to one
 * connection. Before delegating, each call checks that the connection is alive and attaches it if
 * needed. When synchronize is set, reads hold the manager's read lock and writes lock the
 * prohibit-write object. getValue first tries an already resolved reference and reads it with none
 * of these steps. Every JmiException passes through wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConfigurationString;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class ConfigurationStringWrapper
    extends RefObjectWrapperImpl<ConfigurationStringImpl>
    implements ConfigurationString, Partitionable
{
    public ConfigurationStringWrapper(CoreConnection conn,
                    ConfigurationStringImpl baseObject,
                    boolean synchronize)
    {
        super(conn, baseObject, synchronize);
    }

    @SuppressWarnings("unchecked")
    private ConfigurationStringImpl getCastWrappedObject()
    {
        return (ConfigurationStringImpl) getWrappedObject();
    }

    /**
     * Casts an object that has already been resolved instead of fetching the wrapped one.
     */
    private ConfigurationStringImpl getCastWrappedObject(CorePartitionable resolved)
    {
        return (ConfigurationStringImpl) resolved;
    }

    public ConfigurationStringImpl unwrap()
    {
        return (ConfigurationStringImpl) getWrappedObject();
    }

    public String getValue()
        throws JmiException
    {
        // Fast path: if the reference is already resolved, the value is read straight from it,
        // with no lock and no connection check.
        CorePartitionable resolved = mriReference.getIfResolved();
        if (resolved != null) {
            return getCastWrappedObject(resolved).getValue();
        } else {
            try{
                if(synchronize){
                    // The read lock is released in finally, so an exception thrown while reading
                    // cannot leave it held.
                    synchronizationManager.acquireReadLock();
                    try {
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getValue();
                    }
                    finally {
                        synchronizationManager.releaseReadLock();
                    }
                } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getValue();
               }
            }
            catch(JmiException ex) {
                // The exception's arguments are wrapped before it is rethrown unchanged.
                wrapJmiExceptionArgs(ex);
                throw ex;
            }
        }
    }

    public void setValue(java.lang.String newValue)
        throws JmiException
    {
        try{
            if(synchronize){
                // Writes synchronize on a separate monitor object rather than taking the read
                // lock.
                synchronized(synchronizationManager.getProhibitWriteSyncObject()){
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Passes this wrapper's connection, so the change uses it and not the object's
                    // current connection.
                    getCastWrappedObject().setValue(connection, newValue);
                }
            }else{
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setValue(connection, newValue);
            }
        }
        catch(JmiException ex){
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public java.util.Collection<ConfigurationString> getChild()
        throws JmiException
    {
        try{
            if(synchronize){
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The result of getChild(connection) goes through wrapResult, and the
                    // unchecked cast then gives it the interface's collection type.
                    return (java.util.Collection)wrapResult(getCastWrappedObject().getChild(connection));
                }
                finally
                {
                    synchronizationManager.releaseReadLock();
                }
            }else{
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (java.util.Collection)wrapResult(getCastWrappedObject().getChild(connection));
            }
        }
        catch(JmiException ex){
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<ConfigurationString> get___JmiInterface()
    {
        return ConfigurationString.class;
    }

    protected String metaObjectToString()
    {
        // Returns a two-line description that names the Java interface and the MOF type.
        return "com.sap.glx.ide.model.configuration.ConfigurationString (Java Type)\nConfiguration.ConfigurationString (MOF Type)";
    }
}
