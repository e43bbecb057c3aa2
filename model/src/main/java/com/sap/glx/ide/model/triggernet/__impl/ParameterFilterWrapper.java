/*
 * Wraps a parameter filter model element so that reads and writes of its name, custom
 * configuration, subnet, input and output channels and attribute predicate are forwarded to the
 * wrapped implementation, together with the current connection where the implementation method
 * takes one. The two string getters first try an already resolved reference and, when one is
 * present, read straight from it with no lock or connection checks. Other reads take the
 * synchronization manager's read lock when the synchronize flag is set, and each setter instead
 * enters a monitor on its prohibit-write object. Object arguments are unwrapped before delegation,
 * object and list results are wrapped after it, and a JmiException goes through
 * wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.configuration.AttributePredicate;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.ParameterFilter;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class ParameterFilterWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl<com.sap.glx.ide.model.triggernet.__impl.ParameterFilterImpl> implements
ParameterFilter, Partitionable
{
	
	
	

    /**
     * Passes the connection, implementation and synchronize flag to the superclass; each accessor
     * below branches on the inherited synchronize field.
     */
    public ParameterFilterWrapper (CoreConnection conn, ParameterFilterImpl baseObject, boolean synchronize ) {
        super (conn, baseObject, synchronize);
    }

    /**
     * Casts the currently wrapped object for the guarded path.
     */
    private ParameterFilterImpl getCastWrappedObject() {
        return (ParameterFilterImpl) getWrappedObject();
    }

    /**
     * Casts an already resolved partitionable to the implementation for the shortcut in the string
     * getters; it does nothing beyond the cast.
     */
    private ParameterFilterImpl getCastWrappedObject(final CorePartitionable resolved) {
        return (ParameterFilterImpl) resolved;
    }


    /**
     * Unlike the association wrapper, returns the implementation class itself rather than the
     * interface type.
     */
    public  ParameterFilterImpl unwrap( ) {
        return ( ( ParameterFilterImpl ) getWrappedObject() );
    }
    /**
     * The implementation's getName takes no connection argument, while setName below passes the
     * connection.
     */
    public  String getName( )
		throws JmiException
	{
		// A non-null result from getIfResolved is read directly with no lock, liveness check or
		// connection attach; only null falls through to the guarded path.
		final CorePartitionable resolved = mriReference.getIfResolved();
		if ( null != resolved ) {
			return getCastWrappedObject ( resolved).getName();		
		}
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();
				} finally {
					// Released in finally so a thrown JmiException cannot leave the read lock
					// held.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Setters skip the resolved-reference shortcut and go through the guarded path, holding the
     * prohibit-write monitor when synchronize is set.
     */
    public  void setName(String newValue )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setName( connection, newValue );
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName( connection, newValue );
			}
		
		} catch ( JmiException ex ) {
			// The same exception instance is rethrown after wrapJmiExceptionArgs has processed it.
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Same shortcut-then-guard flow as getName, applied to the custom configuration string.
     */
    public  String getCustomConfiguration( )
		throws JmiException
	{
		final CorePartitionable resolved = mriReference.getIfResolved();
		if ( null != resolved ) {
			return getCastWrappedObject ( resolved).getCustomConfiguration();		
		}
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getCustomConfiguration();
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getCustomConfiguration();
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    public  void setCustomConfiguration(String newValue )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setCustomConfiguration( connection, newValue );
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setCustomConfiguration( connection, newValue );
			}
		
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Reference getters have no shortcut; the implementation's Subnet goes through wrapResult so
     * the caller receives a wrapper.
     */
    public  Subnet getSubnet( )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Subnet) wrapResult( getCastWrappedObject().getSubnet( connection ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Subnet) wrapResult( getCastWrappedObject().getSubnet( connection ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * The new subnet is unwrapped before it reaches the implementation, and the result of
     * unwrapArg is cast to RefBaseObject.
     */
    public  void setSubnet(Subnet newValue )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setSubnet( connection, ( RefBaseObject ) unwrapArg( newValue ) );
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSubnet( connection, ( RefBaseObject ) unwrapArg( newValue ) );
			}
		
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * The list from the implementation goes through wrapResult and is then cast to List<Input>, so
     * element wrapping is left to wrapResult.
     */
    public  List<Input> getInputChannels( )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (List<Input>) wrapResult( getCastWrappedObject().getInputChannels( connection ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<Input>) wrapResult( getCastWrappedObject().getInputChannels( connection ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Same flow as getInputChannels, for the output channels.
     */
    public  List<Output> getOutputChannels( )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (List<Output>) wrapResult( getCastWrappedObject().getOutputChannels( connection ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List<Output>) wrapResult( getCastWrappedObject().getOutputChannels( connection ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Reads the predicate under the read lock when synchronize is set and wraps the result before
     * the cast.
     */
    public  AttributePredicate getAttributePredicate( )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (AttributePredicate) wrapResult( getCastWrappedObject().getAttributePredicate( connection ) );
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (AttributePredicate) wrapResult( getCastWrappedObject().getAttributePredicate( connection ) );
			}
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
    /**
     * Unwraps the new predicate before handing it to the implementation with the connection, under
     * the prohibit-write monitor when synchronize is set.
     */
    public  void setAttributePredicate(AttributePredicate newValue )
		throws JmiException
	{
		try {
			if( synchronize ) {
				synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setAttributePredicate( connection, ( RefBaseObject ) unwrapArg( newValue ) );
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setAttributePredicate( connection, ( RefBaseObject ) unwrapArg( newValue ) );
			}
		
		} catch ( JmiException ex ) {
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	

    /**
     * Reports the JMI interface this wrapper stands for.
     */
    public Class<ParameterFilter> get___JmiInterface() { return ( ParameterFilter.class );  }

    /**
     * The text gives the Java interface name and the MOF type name on separate lines.
     */
    protected String metaObjectToString() { return ( "com.sap.glx.ide.model.triggernet.ParameterFilter (Java Type)\nTriggernet.ParameterFilter (MOF Type)" );  }
    

    
    
    
    

    
        
    
		
	
	
		
	
}
