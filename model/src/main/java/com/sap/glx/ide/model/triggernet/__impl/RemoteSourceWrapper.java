/*
 * Exposes a RemoteSource model element to callers by forwarding every call to a RemoteSourceImpl
 * held by the superclass. Attribute getters first ask mriReference for an already-resolved object
 * and, if one exists, read from it directly. Otherwise they, like all reference getters, check
 * that the connection is alive, attach it if required, and read under the synchronization
 * manager's read lock when synchronize is set. Setters take the prohibit-write monitor instead and
 * hand the connection to the impl. Any JmiException gets wrapJmiExceptionArgs applied before the
 * same exception is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.RemoteSource;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * The type argument makes getWrappedObject return a RemoteSourceImpl, so the stored object never
 * needs a cast; only objects obtained from mriReference do.
 */
public class RemoteSourceWrapper extends RefObjectWrapperImpl <RemoteSourceImpl> implements RemoteSource, Partitionable {
    
    
    // *****  Constructor  *****
    
    public RemoteSourceWrapper( CoreConnection conn, RemoteSourceImpl obj, boolean sync ) {
        
        // All three arguments go straight to the superclass; the methods below rely on its
        // connection, synchronize, synchronizationManager and mriReference fields.
        super( conn, obj, sync );
    }
    

    // *****  Helper methods for cast  *****
    
    private RemoteSourceImpl getCastWrappedObject() {

        // Used on the slow paths, after the connection has been checked and attached.
        return getWrappedObject();  
    }
    

    
    private RemoteSourceImpl getCastWrappedObject(CorePartitionable obj) {

        // Throws ClassCastException if mriReference resolves to a partitionable of another type.
        return (RemoteSourceImpl) obj;
    }    

    // *****  Partitionable and Wrapper methods *****
	
    public RemoteSourceImpl unwrap() {
        
        // Hands out the impl itself, so calls made on the result skip this wrapper's liveness
        // checks, connection attaching and locking.
        return getWrappedObject();
    }
    
    // *****  Attribute Name  *****
    
    @Override
    public String getName() throws JmiException {
        
        // A non-null result means the element is already resolved, which lets the read skip
        // locking and connection handling entirely.
        CorePartitionable partitionable = mriReference.getIfResolved();

        if ( partitionable != null ) {

            // This fast path runs with no lock and no assertConnectionAlive, and exceptions from
            // it are not passed through wrapJmiExceptionArgs.
            return getCastWrappedObject(partitionable).getName();
        }
        else {

            try {
                if ( synchronize ) {

                    // The lock is taken before the inner try, so the finally block only releases a
                    // lock this call actually holds, even when the body throws.
                    synchronizationManager.acquireReadLock();
                    try {

                        // The liveness check comes first so a closed connection fails here rather
                        // than being attached to the element.
                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getName( );
                    }
                    finally {

                        synchronizationManager.releaseReadLock();
                    }
                }
                else {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName( );
                }
            }
            catch ( JmiException ex ) {

                // The exception is modified in place and then rethrown as the same object, so
                // callers still see the original exception type and stack.
                wrapJmiExceptionArgs( ex );
                throw ex;
            }
        }
    }

    @Override
    public void setName( String value ) throws JmiException {
        
        try {
            if ( synchronize ) {

                // Writes serialize on the manager's prohibit-write monitor rather than the read
                // lock, so concurrent setters on the same manager run one after another.
                synchronized ( synchronizationManager.getProhibitWriteSyncObject() ) {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The impl receives the wrapper's connection along with the value, unlike the
                    // attribute getters, which call the impl without it.
                    getCastWrappedObject().setName( connection,( String )value );
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName( connection,( String )value );
            }
        }
        catch ( JmiException ex ) {

            // Same handling as the getters: arguments are wrapped, then the original exception
            // propagates.
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


        
    // *****  Attribute CustomConfiguration  *****
    
    @Override
    public String getCustomConfiguration() throws JmiException {
        
        // Same resolved-object fast path as getName, returning the custom configuration string.
        CorePartitionable partitionable = mriReference.getIfResolved();

        if ( partitionable != null ) {

            return getCastWrappedObject(partitionable).getCustomConfiguration();
        }
        else {

            try {
                if ( synchronize ) {

                    // Slow path identical to getName apart from the attribute read.
                    synchronizationManager.acquireReadLock();
                    try {

                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getCustomConfiguration( );
                    }
                    finally {

                        synchronizationManager.releaseReadLock();
                    }
                }
                else {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getCustomConfiguration( );
                }
            }
            catch ( JmiException ex ) {

                wrapJmiExceptionArgs( ex );
                throw ex;
            }
        }
    }

    @Override
    public void setCustomConfiguration( String value ) throws JmiException {
        
        try {
            if ( synchronize ) {

                // Follows setName exactly: prohibit-write monitor when synchronize is set,
                // otherwise no locking.
                synchronized ( synchronizationManager.getProhibitWriteSyncObject() ) {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setCustomConfiguration( connection,( String )value );
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setCustomConfiguration( connection,( String )value );
            }
        }
        catch ( JmiException ex ) {

            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


        
    // *****  Attribute AdapterName  *****
    
    @Override
    public String getAdapterName() throws JmiException {
        
        // Adapter name read, with the same fast path and slow path as the other attribute getters.
        CorePartitionable partitionable = mriReference.getIfResolved();

        if ( partitionable != null ) {

            return getCastWrappedObject(partitionable).getAdapterName();
        }
        else {

            try {
                if ( synchronize ) {

                    synchronizationManager.acquireReadLock();
                    try {

                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getAdapterName( );
                    }
                    finally {

                        synchronizationManager.releaseReadLock();
                    }
                }
                else {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getAdapterName( );
                }
            }
            catch ( JmiException ex ) {

                wrapJmiExceptionArgs( ex );
                throw ex;
            }
        }
    }

    @Override
    public void setAdapterName( String value ) throws JmiException {
        
        try {
            if ( synchronize ) {

                // Same write protocol as the other setters.
                synchronized ( synchronizationManager.getProhibitWriteSyncObject() ) {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setAdapterName( connection,( String )value );
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setAdapterName( connection,( String )value );
            }
        }
        catch ( JmiException ex ) {

            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


        
    // *****  Attribute ClassName  *****
    
    @Override
    public String getClassName() throws JmiException {
        
        // Class name read, following the same resolved-then-locked pattern.
        CorePartitionable partitionable = mriReference.getIfResolved();

        if ( partitionable != null ) {

            return getCastWrappedObject(partitionable).getClassName();
        }
        else {

            try {
                if ( synchronize ) {

                    synchronizationManager.acquireReadLock();
                    try {

                        assertConnectionAlive();
                        attachConnectionIfRequired();
                        return getCastWrappedObject().getClassName( );
                    }
                    finally {

                        synchronizationManager.releaseReadLock();
                    }
                }
                else {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getClassName( );
                }
            }
            catch ( JmiException ex ) {

                wrapJmiExceptionArgs( ex );
                throw ex;
            }
        }
    }

    @Override
    public void setClassName( String value ) throws JmiException {
        
        try {
            if ( synchronize ) {

                // Same write protocol as the other setters.
                synchronized ( synchronizationManager.getProhibitWriteSyncObject() ) {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setClassName( connection,( String )value );
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setClassName( connection,( String )value );
            }
        }
        catch ( JmiException ex ) {

            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


    

    // *****  Reference Subnet  *****
    
    @Override
    public Subnet getSubnet() throws JmiException {

        // Unlike the attribute getters, reference getters have no getIfResolved fast path; every
        // call checks the connection and, if synchronize is set, takes the read lock.
        try {
            if ( synchronize ) {

                synchronizationManager.acquireReadLock();
                try {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The impl resolves the subnet using the connection, and the result goes
                    // through wrapResult before the cast to the Subnet interface.
                    return (Subnet) wrapResult( getCastWrappedObject().getSubnet( connection ) );
                }
                finally {

                    synchronizationManager.releaseReadLock();
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Subnet) wrapResult( getCastWrappedObject().getSubnet( connection ) );
            }
        }
        catch ( JmiException ex ) {

            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


    @Override
    public void setSubnet( Subnet value ) throws JmiException  {

        try {
            if ( synchronize ) {

                synchronized ( synchronizationManager.getProhibitWriteSyncObject() ) {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The incoming Subnet goes through unwrapArg and is cast to RefBaseObject, so
                    // the impl receives the form returned by unwrapArg rather than the caller's
                    // object.
                    getCastWrappedObject().setSubnet( connection, (RefBaseObject) unwrapArg(value) );
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setSubnet( connection, (RefBaseObject) unwrapArg(value) );
            }
        }
        catch ( JmiException ex ) {

            // Failures from unwrapArg and the impl setter get the same argument wrapping as the
            // attribute setters.
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }
    
    // *****  Reference InputChannels  *****
    
    @Override
    public java.util.List<Input> getInputChannels() throws JmiException {

        try {
            if ( synchronize ) {

                synchronizationManager.acquireReadLock();
                try {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The list from the impl goes through wrapResult; the cast to List<Input> is
                    // unchecked, so a wrong element type would only surface when an element is
                    // read.
                    return (java.util.List<Input>) wrapResult( getCastWrappedObject().getInputChannels( connection ) );
                }
                finally {

                    synchronizationManager.releaseReadLock();
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                // Unsynchronized branch, identical apart from the lock.
                return (java.util.List<Input>) wrapResult( getCastWrappedObject().getInputChannels( connection ) );
            }
        }
        catch ( JmiException ex ) {

            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


    // *****  Reference OutputChannels  *****
    
    @Override
    public java.util.List<Output> getOutputChannels() throws JmiException {

        try {
            if ( synchronize ) {

                synchronizationManager.acquireReadLock();
                try {

                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Same pattern as getInputChannels, producing the output channel list.
                    return (java.util.List<Output>) wrapResult( getCastWrappedObject().getOutputChannels( connection ) );
                }
                finally {

                    synchronizationManager.releaseReadLock();
                }
            }
            else {

                assertConnectionAlive();
                attachConnectionIfRequired();
                // Unsynchronized branch, identical apart from the lock.
                return (java.util.List<Output>) wrapResult( getCastWrappedObject().getOutputChannels( connection ) );
            }
        }
        catch ( JmiException ex ) {

            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }


    /**
     * Reports the JMI interface this wrapper implements, which is RemoteSource rather than the
     * wrapper or impl class.
     */
    public java.lang.Class<RemoteSource> get___JmiInterface() {
        
        return RemoteSource.class;
    }
    
    protected String metaObjectToString() {

        // Two lines: the Java interface name first, then the MOF type name.
        return "com.sap.glx.ide.model.triggernet.RemoteSource (Java Type)\n"
            +  "Triggernet.RemoteSource (MOF Type)";
    }
    
    

}
