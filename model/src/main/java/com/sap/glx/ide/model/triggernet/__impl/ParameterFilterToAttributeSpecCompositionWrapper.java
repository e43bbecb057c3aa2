/*
 * Exposes a composition association between attribute predicates and parameter filters through a
 * wrapper that forwards each query and update to the wrapped implementation object, together with
 * the current connection. Arguments are unwrapped before each call and object results are wrapped
 * again, so callers only see wrapper instances. When the synchronize flag is set, the queries
 * (exists and the two lookups) run under the synchronization manager's read lock, while add and
 * remove run inside a monitor on its prohibit-write object; otherwise the same steps run
 * unguarded. Each delegated call first runs the liveness check and attaches the connection if
 * required, and a JmiException goes through wrapJmiExceptionArgs before it is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.ParameterFilterToAttributeSpecComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ParameterFilterToAttributeSpecCompositionWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.triggernet.ParameterFilterToAttributeSpecComposition> implements
ParameterFilterToAttributeSpecComposition, Partitionable
{
	
	
	

    /**
     * Hands the connection, wrapped implementation and synchronize flag to the superclass; the
     * methods below branch on the inherited synchronize field.
     */
    public ParameterFilterToAttributeSpecCompositionWrapper (CoreConnection conn, ParameterFilterToAttributeSpecCompositionImpl baseObject, boolean synchronize ) {
        super (conn, baseObject, synchronize);
    }

    /**
     * Narrows the wrapped object to the implementation type, whose methods take the connection as
     * an extra first argument.
     */
    private ParameterFilterToAttributeSpecCompositionImpl getCastWrappedObject() {
        return (ParameterFilterToAttributeSpecCompositionImpl) getWrappedObject();
    }


    /**
     * Returns the underlying implementation object, typed by the association interface rather than
     * the implementation class.
     */
    public  ParameterFilterToAttributeSpecComposition unwrap( ) {
        return ( ( ParameterFilterToAttributeSpecComposition ) getWrappedObject() );
    }
    /**
     * Both ends are unwrapped before delegation, so the implementation works on its own objects
     * and not on wrappers; the read lock is released in the finally block even when the check
     * throws.
     */
    public  boolean exists(com.sap.glx.ide.model.configuration.AttributePredicate attributePredicate, com.sap.glx.ide.model.triggernet.ParameterFilter parameterFilter )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check and connection attachment run before the implementation
					// is touched, in the same order in every branch of every method here.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists( connection, ( RefBaseObject ) unwrapArg( attributePredicate ), ( RefBaseObject ) unwrapArg( parameterFilter ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists( connection, ( RefBaseObject ) unwrapArg( attributePredicate ), ( RefBaseObject ) unwrapArg( parameterFilter ) );
			}
		} catch ( JmiException ex ) {
			// Passes the exception to wrapJmiExceptionArgs and then rethrows the same instance, so
			// the caller still receives the original exception type.
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Looks up the predicate end for a given filter; the raw result goes through wrapResult before
     * the cast, so the caller gets a wrapped AttributePredicate.
     */
    public  com.sap.glx.ide.model.configuration.AttributePredicate getAttributePredicate(com.sap.glx.ide.model.triggernet.ParameterFilter parameterFilter )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.configuration.AttributePredicate) wrapResult( getCastWrappedObject().getAttributePredicate( connection, ( RefBaseObject ) unwrapArg( parameterFilter ) ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.configuration.AttributePredicate) wrapResult( getCastWrappedObject().getAttributePredicate( connection, ( RefBaseObject ) unwrapArg( parameterFilter ) ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Lookup for the opposite end: given a predicate, returns the associated ParameterFilter after
     * passing it through wrapResult.
     */
    public  com.sap.glx.ide.model.triggernet.ParameterFilter getParameterFilter(com.sap.glx.ide.model.configuration.AttributePredicate attributePredicate )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.triggernet.ParameterFilter) wrapResult( getCastWrappedObject().getParameterFilter( connection, ( RefBaseObject ) unwrapArg( attributePredicate ) ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.triggernet.ParameterFilter) wrapResult( getCastWrappedObject().getParameterFilter( connection, ( RefBaseObject ) unwrapArg( attributePredicate ) ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Writes are guarded by a monitor on the prohibit-write object rather than by the read lock
     * used by the queries; the boolean comes straight from the implementation's add.
     */
    public  boolean add(com.sap.glx.ide.model.configuration.AttributePredicate attributePredicate, com.sap.glx.ide.model.triggernet.ParameterFilter parameterFilter )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add( connection, ( RefBaseObject ) unwrapArg( attributePredicate ), ( RefBaseObject ) unwrapArg( parameterFilter ) );
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add( connection, ( RefBaseObject ) unwrapArg( attributePredicate ), ( RefBaseObject ) unwrapArg( parameterFilter ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Uses the same write guard as add; the result is whatever the implementation's remove
     * reports.
     */
    public  boolean remove(com.sap.glx.ide.model.configuration.AttributePredicate attributePredicate, com.sap.glx.ide.model.triggernet.ParameterFilter parameterFilter )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove( connection, ( RefBaseObject ) unwrapArg( attributePredicate ), ( RefBaseObject ) unwrapArg( parameterFilter ) );
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove( connection, ( RefBaseObject ) unwrapArg( attributePredicate ), ( RefBaseObject ) unwrapArg( parameterFilter ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	

    /**
     * Reports the JMI interface this wrapper stands for.
     */
    public Class<ParameterFilterToAttributeSpecComposition> get___JmiInterface() { return ( ParameterFilterToAttributeSpecComposition.class );  }

    /**
     * The text gives the Java interface name and the MOF type name on separate lines.
     */
    protected String metaObjectToString() { return ( "com.sap.glx.ide.model.triggernet.ParameterFilterToAttributeSpecComposition (Java Type)\nTriggernet.ParameterFilterToAttributeSpecComposition (MOF Type)" );  }
    

    
    
    
    

    
        
    
		
	
	
		
	
}
