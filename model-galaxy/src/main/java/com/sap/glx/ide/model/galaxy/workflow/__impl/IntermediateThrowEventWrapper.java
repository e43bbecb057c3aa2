/*
 * Exposes one workflow model element, held as an IntermediateThrowEventImpl, through its public
 * model interface, so that every call passes through the connection and locking rules of the
 * repository. Attribute getters first try an already-resolved reference directly. Otherwise they
 * take the read lock, check that the connection is alive, attach it and then delegate. Setters
 * follow the same sequence under the prohibit-write monitor, and reference accessors also wrap
 * results and unwrap arguments. Operations reach the inherited ___invokeOperation with a numeric
 * id, whether they start from a public method or from refInvokeOperation by name, and
 * invoke___Operation maps the same ids to the private invoke__ bodies, so the ids, switch cases
 * and identifier strings must stay in step.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.TextPackage;
import com.sap.glx.ide.model.galaxy.text.VersionedText;
import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector;
import com.sap.glx.ide.model.galaxy.workflow.CatchEvent;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.EventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.IntermediateThrowEvent;
import com.sap.glx.ide.model.galaxy.workflow.Lane;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.Scope;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.ThrowEvent;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefException;
import com.sap.tc.moin.util.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type parameter ties the inherited wrapper state to IntermediateThrowEventImpl, which is why
 * every cast below targets that class.
 */
public class IntermediateThrowEventWrapper extends RefObjectWrapperImpl<IntermediateThrowEventImpl> implements IntermediateThrowEvent, Partitionable
{
	/**
	 * Maps each operation name accepted by refInvokeOperation to the id that invoke___Operation
	 * switches on. The values 0 to 6 must match both switches and the ids hard-coded in the public
	 * operation methods.
	 */
	private static final Map<String, Integer> OPERATION_IDS;
	static 
	{
        OPERATION_IDS = new HashMap<String, Integer>();
        OPERATION_IDS.put("setOriginalName", 0);//$NON-NLS-1$
        OPERATION_IDS.put("setOriginalDocumentation", 1);//$NON-NLS-1$
        OPERATION_IDS.put("setOriginalNameGenerated", 2);//$NON-NLS-1$
        OPERATION_IDS.put("getOriginalName", 3);//$NON-NLS-1$
        OPERATION_IDS.put("getOriginalDocumentation", 4);//$NON-NLS-1$
        OPERATION_IDS.put("isInputDataInitialized", 5);//$NON-NLS-1$
        OPERATION_IDS.put("getEventDefinition", 6);//$NON-NLS-1$
    }
	
	/**
	 * The synchronize flag decides, for every accessor below, whether calls take the
	 * synchronization manager's read lock or write monitor, or run with no locking at all.
	 */
	public IntermediateThrowEventWrapper(CoreConnection conn, IntermediateThrowEventImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}
	
	/**
	 * Casts the object held by the base wrapper; it is used on the slow path, after the connection
	 * has been checked and attached.
	 */
	private IntermediateThrowEventImpl getCastWrappedObject()
	{
		return (IntermediateThrowEventImpl) getWrappedObject();
	}
	
	/**
	 * Casts an object already resolved through mriReference, which lets the fast path skip the
	 * connection checks.
	 */
	private IntermediateThrowEventImpl getCastWrappedObject(CorePartitionable resolved)
	{
		return (IntermediateThrowEventImpl) resolved;
	}
	
	/**
	 * Hands the wrapped object to outside callers with the same cast as getCastWrappedObject, but
	 * without any liveness check.
	 */
	public IntermediateThrowEventImpl unwrap()
	{
		return (IntermediateThrowEventImpl) getWrappedObject();
	}	
	
	/*
	 * This section contains the attribute accessors
	 */		

	public ModelElementNameText getName() throws JmiException
	{
		// Fast path: when the reference already points at a loaded object, the attribute is read
		// from it directly, with no lock and no liveness check.
		CorePartitionable resolved = mriReference.getIfResolved();
		if ( resolved != null ) 
		{
			return getCastWrappedObject(resolved).getName( );
		}

		try
		{
			// Otherwise the read lock is held across the liveness check, the attach and the read.
			// It is released in finally, so an exception inside cannot leave it held.
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					// The liveness check comes before the attach, so a dead connection is reported
					// before any attach is attempted.
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return getCastWrappedObject( ).getName( );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return getCastWrappedObject( ).getName( );
			}
		}
		catch ( JmiException ex )
		{
			// The exception is passed to wrapJmiExceptionArgs and then the same instance is
			// rethrown, so the caller sees the original type and stack.
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Writes do not use the read lock. With synchronize set they run inside the manager's
	 * prohibit-write monitor, and the current connection is passed along with the value to the
	 * implementation setter.
	 */
	public void setName(ModelElementNameText newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setName( connection, newValue );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setName( connection, newValue );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Follows the same fast-path, locking and exception sequence as getName, for the documentation
	 * text.
	 */
	public ModelElementDocumentationText getDocumentation() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if ( resolved != null ) 
		{
			return getCastWrappedObject(resolved).getDocumentation( );
		}

		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return getCastWrappedObject( ).getDocumentation( );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return getCastWrappedObject( ).getDocumentation( );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Same write pattern as setName; the text structure is passed as is, with no unwrapArg step.
	 */
	public void setDocumentation(ModelElementDocumentationText newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setDocumentation( connection, newValue );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setDocumentation( connection, newValue );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalName reads this flag to seed the translate field when no name text exists
	 * yet, and invoke__setOriginalNameGenerated uses it as its guard.
	 */
	public boolean isNameTranslatable() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if ( resolved != null ) 
		{
			return getCastWrappedObject(resolved).isNameTranslatable( );
		}

		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return getCastWrappedObject( ).isNameTranslatable( );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return getCastWrappedObject( ).isNameTranslatable( );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * The primitive flag goes to the implementation unchanged, under the prohibit-write monitor
	 * when synchronize is set.
	 */
	public void setNameTranslatable(boolean newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setNameTranslatable( connection, newValue );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setNameTranslatable( connection, newValue );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * invoke__setOriginalDocumentation reads this to seed the translate field when there is no
	 * documentation text yet.
	 */
	public boolean isDocumentationTranslatable() throws JmiException
	{
		CorePartitionable resolved = mriReference.getIfResolved();
		if ( resolved != null ) 
		{
			return getCastWrappedObject(resolved).isDocumentationTranslatable( );
		}

		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return getCastWrappedObject( ).isDocumentationTranslatable( );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return getCastWrappedObject( ).isDocumentationTranslatable( );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Same write pattern as setNameTranslatable, for the documentation flag.
	 */
	public void setDocumentationTranslatable(boolean newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setDocumentationTranslatable( connection, newValue );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setDocumentationTranslatable( connection, newValue );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	
	/*
	 * This section contains the attribute accessors for outgoing references
	 */		

	public List<Property> getProperties() throws JmiException
	{
		// Reference getters have no resolved-object fast path. The implementation call takes the
		// connection, so these getters always run the liveness check and attach, under the read
		// lock when synchronize is set.
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					// The implementation result goes through wrapResult before it is returned; the
					// unlocked branch does the same, so both paths return the same kind of object.
					return wrapResult( getCastWrappedObject( ).getProperties( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getProperties( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}
	
	/**
	 * Same locking and wrapping as getProperties; only the delegated implementation call differs.
	 */
	public Collection<AnnotationConnector> getAnnotationConnectorsOfModelElement() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getAnnotationConnectorsOfModelElement( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getAnnotationConnectorsOfModelElement( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Outgoing and incoming message flows are read by separate implementation calls, each under
	 * its own acquisition of the read lock.
	 */
	public Collection<MessageFlowConnector> getOutgoingMessageFlowConnectors() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getOutgoingMessageFlowConnectors( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getOutgoingMessageFlowConnectors( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	public Collection<MessageFlowConnector> getIncomingMessageFlowConnectors() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getIncomingMessageFlowConnectors( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getIncomingMessageFlowConnectors( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Outgoing sequence connectors come back as a List and incoming ones as a Collection, matching
	 * the interface signatures.
	 */
	public List<SequenceConnector> getOutgoingConnectors() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getOutgoingConnectors( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getOutgoingConnectors( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	public Collection<SequenceConnector> getIncomingConnectors() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getIncomingConnectors( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getIncomingConnectors( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * A single-valued reference; wrapResult is applied to the one object returned, which may be
	 * null if no lane is set.
	 */
	public Lane getLane() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getLane( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getLane( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * The argument passes through unwrapArg before the implementation setter sees it, the
	 * counterpart of wrapResult on the getter side; attribute setters above skip this step.
	 */
	public void setLane(Lane newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setLane( connection, unwrapArg( newValue ) );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setLane( connection, unwrapArg( newValue ) );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Single-valued reference read with the same lock, check and wrap sequence as getLane.
	 */
	public Scope getScope() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getScope( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getScope( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Same unwrap-then-set sequence as setLane, for the scope reference.
	 */
	public void setScope(Scope newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setScope( connection, unwrapArg( newValue ) );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setScope( connection, unwrapArg( newValue ) );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Input and output mappings are separate references, each with its own getter and setter pair.
	 */
	public Mapping getInputMapping() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getInputMapping( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getInputMapping( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Same unwrap-then-set sequence as setLane, for the input mapping.
	 */
	public void setInputMapping(Mapping newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setInputMapping( connection, unwrapArg( newValue ) );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setInputMapping( connection, unwrapArg( newValue ) );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Reads the output mapping with the same lock, check and wrap sequence as getInputMapping.
	 */
	public Mapping getOutputMapping() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getOutputMapping( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getOutputMapping( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Same unwrap-then-set sequence as setLane, for the output mapping.
	 */
	public void setOutputMapping(Mapping newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setOutputMapping( connection, unwrapArg( newValue ) );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setOutputMapping( connection, unwrapArg( newValue ) );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Read-only here: no setter is offered for data connectors in this class.
	 */
	public Collection<DataConnector> getDataConnector() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getDataConnector( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getDataConnector( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * invoke__getEventDefinition calls this when this object is a ThrowEvent, so changes here
	 * alter what getEventDefinition returns.
	 */
	public EventDefinition getResult() throws JmiException
	{
		try
		{
			if ( synchronize )
			{
				synchronizationManager.acquireReadLock( );
				try
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					return wrapResult( getCastWrappedObject( ).getResult( connection ) );
				}
				finally
				{
					synchronizationManager.releaseReadLock( );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				return wrapResult( getCastWrappedObject( ).getResult( connection ) );
			}
		}
		catch ( JmiException ex )
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	/**
	 * Same unwrap-then-set sequence as setLane, for the result event definition.
	 */
	public void setResult(EventDefinition newValue) throws JmiException
	{
		try 
		{
			if ( synchronize )
			{
				synchronized ( synchronizationManager.getProhibitWriteSyncObject( ) )
				{
					assertConnectionAlive( );
					attachConnectionIfRequired( );
					getCastWrappedObject( ).setResult( connection, unwrapArg( newValue ) );
				}
			}
			else
			{
				assertConnectionAlive( );
				attachConnectionIfRequired( );
				getCastWrappedObject( ).setResult( connection, unwrapArg( newValue ) );
			}
		} 
		catch ( JmiException ex ) 
		{
			wrapJmiExceptionArgs( ex );
			throw ex;
		}
	}

	
	/*
	 * This section contains the operations accessors
	 */		

	public void setOriginalName(String originalName) throws JmiException
	{
		// Packs the one argument into a list and dispatches id 0, which invoke___Operation maps to
		// invoke__setOriginalName. A RefException from dispatch is turned into a JmiException to
		// fit the interface signature.
		List<Object> parameterList = new ArrayList<Object>(1);
		{
			try
			{
				parameterList.add( originalName );
				___invokeOperation( connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	public void setOriginalDocumentation(String originalDocumentation) throws JmiException
	{
		// Same dispatch as setOriginalName, using id 1 and its own identifier string.
		List<Object> parameterList = new ArrayList<Object>(1);
		{
			try
			{
				parameterList.add( originalDocumentation );
				___invokeOperation( connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	public void setOriginalNameGenerated(boolean generated) throws JmiException
	{
		// The flag is boxed because the parameter list holds objects; invoke___Operation casts it
		// back to Boolean for id 2.
		List<Object> parameterList = new ArrayList<Object>(1);
		{
			try
			{
				parameterList.add( Boolean.valueOf( generated ));
				___invokeOperation( connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	public String getOriginalName() throws JmiException
	{
		// Dispatches id 3 with an empty list and casts the result to String; the body returns null
		// when there is no name text.
		List<Object> parameterList = new ArrayList<Object>(0);
		{
			try
			{
				return (String) ___invokeOperation( connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	public String getOriginalDocumentation() throws JmiException
	{
		// Dispatches id 4; as with getOriginalName, a missing documentation text yields null.
		List<Object> parameterList = new ArrayList<Object>(0);
		{
			try
			{
				return (String) ___invokeOperation( connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	public boolean isInputDataInitialized(Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets) throws JmiException
	{
		// Sources are added before targets. invoke___Operation reads them back by index 0 and 1,
		// so this order must not change.
		List<Object> parameterList = new ArrayList<Object>(2);
		{
			try
			{
				parameterList.add( sources );
				parameterList.add( targets );
				return (Boolean) ___invokeOperation( connection, 5, "4755666694D37942A27611DC9B30001321007C85", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	public EventDefinition getEventDefinition() throws JmiException
	{
		// Dispatches id 6; the cast assumes the body returns an EventDefinition or null, which
		// invoke__getEventDefinition does.
		List<Object> parameterList = new ArrayList<Object>(0);
		{
			try
			{
				return (EventDefinition) ___invokeOperation( connection, 6, "47BEE014D6561361E15411DCAD64001321CBD1B1", parameterList ); //$NON-NLS-1$
			}
			catch ( RefException ex )
			{
				throw new JmiException( ex );
			}
		}
	}

	
	/*
	 * This section contains the default implementations for operations and operation method redirectors
	 */		

	private void invoke__setOriginalName( CoreConnection connection, String originalName ) throws JmiException
	{
		// Builds a replacement name text instead of editing the current one. The old structure's
		// fields are copied into a container, the original text is overridden, and a new
		// ModelElementNameText is created and stored through setName.
		ModelElementNameText nameText = getName();
		
		StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
		// With no name text yet, the translate field is seeded from isNameTranslatable, so the new
		// structure keeps the element's flag. Otherwise every field of the old text is copied.
		if ( nameText == null )
		{
			container.put( com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isNameTranslatable() );
		}
		else
		{
			 container.put( nameText );
		}
			
		// Put after the copy, so the new original text overrides the one copied from the old
		// structure.
		container.put( com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName );
		// The structure is created through the connection's text package. getName and setName here
		// go through this wrapper's own locking paths.
		nameText = get___Connection().< TextPackage >getPackage( TextPackage.PACKAGE_DESCRIPTOR ).createModelElementNameText( container );
		setName( nameText );
	}	

	private void invoke__setOriginalDocumentation( CoreConnection connection, String originalDocumentation ) throws JmiException
	{
		// Same rebuild as invoke__setOriginalName, applied to the documentation text and its
		// translatable flag.
		ModelElementDocumentationText documentationText = getDocumentation();
		
		StructureFieldContainer<ModelElementDocumentationText> container = new StructureFieldContainer<ModelElementDocumentationText>();
		if ( documentationText == null )
		{
			container.put( com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), isDocumentationTranslatable() );
		}
		else
		{
			 container.put( documentationText );
		}
			
		container.put( com.sap.glx.ide.model.galaxy.text.ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation );
		documentationText = get___Connection().< TextPackage >getPackage( TextPackage.PACKAGE_DESCRIPTOR ).createModelElementDocumentationText( container );
		setDocumentation( documentationText );
	}	

	private void invoke__setOriginalNameGenerated( CoreConnection connection, boolean generated ) throws JmiException
	{
		// Does nothing when the name is not translatable. Otherwise the translate field becomes
		// the inverse of generated: passing true stores translate false, and passing false stores
		// translate true.
		if ( isNameTranslatable() )
		{
			ModelElementNameText nameText = getName();
			
			StructureFieldContainer<ModelElementNameText> container = new StructureFieldContainer<ModelElementNameText>();
			// With no existing name text, the container holds only the translate field, so the new
			// text is created with no original text.
			if ( nameText != null )
			{
				 container.put( nameText );
			}
				
			container.put( com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), !generated );
			nameText = get___Connection().< TextPackage >getPackage( TextPackage.PACKAGE_DESCRIPTOR ).createModelElementNameText( container );
			setName( nameText );
		}
	}	

	private String invoke__getOriginalName( CoreConnection connection ) throws JmiException
	{
		// Returns null when there is no name text. getName is called twice, so the lookup sequence
		// runs twice.
		if ( getName() != null )
		{
			return getName().getOriginalText();
		}
		
		return null;
	}	

	private String invoke__getOriginalDocumentation( CoreConnection connection ) throws JmiException
	{
		// Same null handling as invoke__getOriginalName, for the documentation text.
		if ( getDocumentation() != null )
		{
			return getDocumentation().getOriginalText();
		}
		
		return null;
	}	

	private boolean invoke__isInputDataInitialized( CoreConnection connection, Collection<? extends XsdFeature> sources, Collection<? extends XsdFeature> targets ) throws JmiException
	{
		// Reports whether every source also appears in targets. Null sources gives true; null
		// targets with non-null sources gives false, even if sources is empty. For example,
		// sources {a, b} with targets {a} returns false at b; sources {a} with targets {a, c}
		// returns true; empty sources with empty targets returns true.
		if ( sources == null )
		{
			return true;
		}
		
		if ( targets == null )
		{
			return false;
		}

		// Membership relies on targets.contains, so matching follows whatever equality the targets
		// collection applies.
		Object[] sourceArray = sources.toArray();
		for ( Object src : sourceArray )
		{
			if ( !targets.contains( src ) )
			{
				return false;
			}
		}
		
		return true;
	}	

	private EventDefinition invoke__getEventDefinition( CoreConnection connection ) throws JmiException
	{
		// ThrowEvent is tested before CatchEvent, so an object that is both returns its result,
		// not its trigger; if it is neither, the result is null.
		if ( this instanceof ThrowEvent )
		{
			return ((ThrowEvent)this).getResult();
		}
		
		if ( this instanceof CatchEvent )
		{
			return ((CatchEvent)this).getTrigger();
		}
		
		return null;
	}	

	/*
	 * This section contains the operation redirectors
	 */		

	public Object refInvokeOperation(CoreConnection connection, String requestedOperation, List<? extends Object> args) throws RefException
	{
		// Resolves an operation by name. A null name raises InvalidNameException, and a name
		// missing from OPERATION_IDS raises InvalidCallException. The caller's argument list is
		// passed on unchanged, so it must already hold values in the order invoke___Operation
		// reads them.
		if ( requestedOperation == null )
		{
			throw new InvalidNameException( requestedOperation );
		}
		Integer operationId = OPERATION_IDS.get( requestedOperation );
		if ( operationId == null )
		{
			throw new InvalidCallException( requestedOperation, refMetaObject( ), "refInvokeOperation(String)" );
		}
		// Each case repeats the identifier string of the matching public method. The default is
		// reached only if OPERATION_IDS gains a name without a case here.
		switch( operationId.intValue( ) )
        {
        	case 0:
				return ___invokeOperation( connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args ); //$NON-NLS-1$
        	case 1:
				return ___invokeOperation( connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args ); //$NON-NLS-1$
        	case 2:
				return ___invokeOperation( connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args ); //$NON-NLS-1$
        	case 3:
				return ___invokeOperation( connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args ); //$NON-NLS-1$
        	case 4:
				return ___invokeOperation( connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args ); //$NON-NLS-1$
        	case 5:
				return ___invokeOperation( connection, operationId, "4755666694D37942A27611DC9B30001321007C85", args ); //$NON-NLS-1$
        	case 6:
				return ___invokeOperation( connection, operationId, "47BEE014D6561361E15411DCAD64001321CBD1B1", args ); //$NON-NLS-1$
        	default:
        		throw new InvalidCallException( requestedOperation, refMetaObject( ), "refInvokeOperation(String)" );
        }
	}

	public Object invoke___Operation(CoreConnection connection, final int operationId, List<? extends Object> args) throws RefException
	{
		// Maps an id to its private body and casts each argument from the list by position; setter
		// bodies return null. A wrong argument type fails with ClassCastException, and a null
		// argument for id 2 fails when the Boolean is unboxed.
		switch( operationId )
        {
        	case 0:
        		this.invoke__setOriginalName( connection, (String)args.get(0));
        		return null;
        	case 1:
        		this.invoke__setOriginalDocumentation( connection, (String)args.get(0));
        		return null;
        	case 2:
        		this.invoke__setOriginalNameGenerated( connection, (Boolean)args.get(0));
        		return null;
        	case 3:
        		return this.invoke__getOriginalName( connection);
        	case 4:
        		return this.invoke__getOriginalDocumentation( connection);
        	case 5:
        		// These casts are unchecked; element types inside the collections are not verified
        		// here.
        		return this.invoke__isInputDataInitialized( connection, (Collection< ? extends XsdFeature >)args.get(0), (Collection< ? extends XsdFeature >)args.get(1));
        	case 6:
        		return this.invoke__getEventDefinition( connection);
        	default:
        		// Unknown ids are reported with the numeric id, since no name is available at this
        		// point.
        		throw new InvalidCallException( operationId, refMetaObject( ), "invoke___Operation(int)" );
        }
	}

	/**
	 * Reports the model interface this wrapper stands for.
	 */
	public Class<IntermediateThrowEvent> get___JmiInterface()
	{
		return IntermediateThrowEvent.class;
	}	

	protected String metaObjectToString()
	{
		// Two-line description naming the Java interface on the first line and the MOF type on the
		// second.
		return "com.sap.glx.ide.model.galaxy.workflow.IntermediateThrowEvent (Java Type)\n"  + //$NON-NLS-1$
			   "Galaxy.Workflow.IntermediateThrowEvent (MOF Type)";   //$NON-NLS-1$
	}	
}
