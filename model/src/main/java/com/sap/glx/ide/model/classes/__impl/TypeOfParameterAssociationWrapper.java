/*
 * Gives callers a typed view of the Type–Parameter association over a wrapped
 * TypeOfParameterAssociationImpl. Every operation checks that the connection is alive, attaches
 * it, unwraps its arguments and calls the implementation with the wrapper's connection; queries
 * then wrap the result back. When synchronize is set, reads (exists, getType, getParameter) hold
 * the synchronization manager's read lock, and writes (add, remove) hold the monitor from
 * getProhibitWriteSyncObject. When it is not set, the same steps run with no guard. Any
 * JmiException has its arguments wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Parameter;
import com.sap.glx.ide.model.classes.Type;
import com.sap.glx.ide.model.classes.TypeOfParameterAssociation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class TypeOfParameterAssociationWrapper extends RefAssociationWrapperImpl<TypeOfParameterAssociation> implements TypeOfParameterAssociation, Partitionable {
    public TypeOfParameterAssociationWrapper( CoreConnection conn, TypeOfParameterAssociationImpl baseObject, boolean synchronize ) {
        super( conn, baseObject, synchronize );
    }
    
    /**
     * Casts the wrapped object back to the implementation type. A wrapped object of any other
     * class fails with a ClassCastException.
     */
    private TypeOfParameterAssociationImpl getCastWrappedObject() {
        return ( TypeOfParameterAssociationImpl ) getWrappedObject();
    }
    
    /**
     * Returns the wrapped object typed as the interface, with no lock and no connection check.
     */
    public TypeOfParameterAssociation unwrap() {
        return ( TypeOfParameterAssociation ) getWrappedObject();
    }
    
    

      
    public boolean exists( Type _Type, Parameter _Parameter ) throws JmiException {
        try {
            if ( synchronize ) {
                // The lock is taken before the inner try, so the finally only releases a lock that
                // was actually acquired.
                synchronizationManager.acquireReadLock();
                try {
                    // The order is fixed: check that the connection is alive, then attach it, and
                    // only then delegate.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // unwrapArg turns the caller's wrapper objects into the underlying objects
                    // that the implementation works on.
                    return getCastWrappedObject().exists( connection, ( RefBaseObject )unwrapArg( _Type ), ( RefBaseObject )unwrapArg( _Parameter )); 
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                // This is the unsynchronized path. It repeats the same steps with no read lock.
                return getCastWrappedObject().exists( connection, ( RefBaseObject )unwrapArg( _Type ), ( RefBaseObject )unwrapArg( _Parameter )); 
            }
        } catch( JmiException ex ) {
            // The same exception instance is rethrown after its arguments are converted, so
            // callers see their wrapper objects in it.
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }
    public Type getType( Parameter _Parameter ) throws JmiException {
        try {
            if ( synchronize ) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // wrapResult turns the implementation's RefBaseObject into a wrapper, which is
                    // then cast to Type.
                    return ( Type )wrapResult( getCastWrappedObject().getType( connection, ( RefBaseObject )unwrapArg( _Parameter )) ); 
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ( Type )wrapResult( getCastWrappedObject().getType( connection, ( RefBaseObject )unwrapArg( _Parameter )) ); 
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }
    /**
     * Returns a raw Collection whose contents have passed through wrapResult.
     */
    public Collection getParameter( Type _Type ) throws JmiException {
        try {
            if ( synchronize ) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ( Collection )wrapResult( getCastWrappedObject().getParameter( connection, ( RefBaseObject )unwrapArg( _Type )) ); 
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ( Collection )wrapResult( getCastWrappedObject().getParameter( connection, ( RefBaseObject )unwrapArg( _Type )) ); 
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }
    public boolean add( Type _Type, Parameter _Parameter ) throws JmiException {
        try {
            // Writes test the flag the other way round from reads. Guarded writes synchronize on a
            // monitor object, not on the read lock.
            if ( !synchronize ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                
                return getCastWrappedObject().add( connection, ( RefBaseObject )unwrapArg( _Type ), ( RefBaseObject )unwrapArg( _Parameter )); 
            } else {
                // The write monitor is held across the connection checks and the delegated add, so
                // they happen as one step.
                synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    
                    return getCastWrappedObject().add( connection, ( RefBaseObject )unwrapArg( _Type ), ( RefBaseObject )unwrapArg( _Parameter )); 
                }
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }
    public boolean remove( Type _Type, Parameter _Parameter ) throws JmiException {
        try {
            if ( !synchronize ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                
                return getCastWrappedObject().remove( connection, ( RefBaseObject )unwrapArg( _Type ), ( RefBaseObject )unwrapArg( _Parameter )); 
            } else {
                // remove follows add exactly, holding the same write monitor when synchronize is
                // set.
                synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    
                    return getCastWrappedObject().remove( connection, ( RefBaseObject )unwrapArg( _Type ), ( RefBaseObject )unwrapArg( _Parameter )); 
                }
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs( ex );
            throw ex;
        }
    }
    
    
    public Class<TypeOfParameterAssociation> get___JmiInterface() {
        return TypeOfParameterAssociation.class;
    }
    
    // toString
    @Override
    protected String metaObjectToString() {
        // Fixed two-line text naming the Java interface and the MOF type.
        return "com.sap.glx.ide.model.classes.TypeOfParameterAssociation (Java Type)\nClasses.TypeOfParameterAssociation (MOF Type)";
    }
}
