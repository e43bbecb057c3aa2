package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.LaneProcessRole;

/**
 * Wrapper implementation for meta object {@link com.sap.glx.ide.model.galaxy.workflow.LaneProcessRole}.
 * 
 */
public class LaneProcessRoleWrapper
	extends com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl<com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl>
	implements com.sap.glx.ide.model.galaxy.workflow.LaneProcessRole, com.sap.tc.moin.repository.Partitionable {

	/**
	 * Maps operation names to ids. The ids must match the cases in refInvokeOperation and
	 * invoke___Operation, and the literal ids the public operation methods pass. Changing one
	 * without the others dispatches a call to a different operation. The map is filled once in the
	 * static block and only read afterwards.
	 */
	private static final java.util.Map<String, Integer> OPERATION_IDS =
		new java.util.HashMap<String, Integer>();
	static {
		OPERATION_IDS.put("setOriginalName", 0);
		OPERATION_IDS.put("setOriginalDocumentation", 1);
		OPERATION_IDS.put("setOriginalNameGenerated", 2);
		OPERATION_IDS.put("getOriginalName", 3);
		OPERATION_IDS.put("getOriginalDocumentation", 4);
		OPERATION_IDS.put("isEmpty", 5);
	}

	/**
	 * Creates a new wrapper instance for the passed connection and base object.
	 * 
	 * @param conn the connection which shall be used
	 * @param baseObject base object of the wrapper
	 * @param synchronize if true, wrapper uses synchronization strategy for
	 *        the connection manager
	 */
	public LaneProcessRoleWrapper(com.sap.tc.moin.repository.core.CoreConnection conn,
		com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl baseObject, boolean synchronize)
	{
		// The synchronize flag passed here decides, for every accessor, whether reads take the
		// read lock and writes the prohibit-write monitor.
		super(conn, baseObject, synchronize);
	}

	/**
	 * Returns {@link #getWrappedObject()} casted to {@link com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl}.
	 * 
	 * @return base object of the wrapper
	 */
	private com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl getCastWrappedObject() {

		return (com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl) getWrappedObject();
	}

	/**
	 * Returns the passed baseObject casted to {@link com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl}.
	 * 
	 * @param baseObject object which should be casted
	 * @return passed baseObject casted to {@link com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl}
	 */
	private com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl getCastWrappedObject(
		com.sap.tc.moin.repository.core.CorePartitionable baseObject)
	{
		// Used by the attribute getters on the resolved reference.
		return (com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl) baseObject;
	}

	/**
	 * Returns the non-wrapped object belonging to this wrapper.
	 * 
	 * @return non-wrapped object
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl unwrap() {
		// Returns the same object as getCastWrappedObject().
		return (com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl) getWrappedObject();
	}

	/**
	 * Reads through the resolved base object when one is present. That path skips the lock, the
	 * liveness check and the attach step. Only an unresolved reference goes through the
	 * connection.
	 */
	@Override
	public com.sap.glx.ide.model.galaxy.text.ModelElementNameText getName()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Use the resolved base object directly if available
		final com.sap.tc.moin.repository.core.CorePartitionable baseObject =
			(com.sap.tc.moin.repository.core.CorePartitionable) this.mriReference.getIfResolved();
		// null means the reference is not resolved at the moment, not that the name is missing.
		if( baseObject != null ){
			// Base object was found successfully
			return getCastWrappedObject(baseObject).getName();
		}
		else{
			// Base object is not resolved, so go through the connection
			try {
				// With synchronize set, the block returns from inside the read lock, so the
				// unlocked calls below run only when synchronize is false. The lock is released in
				// finally even when the read throws.
				if( this.synchronize ) {
					this.synchronizationManager.acquireReadLock();
					try {
						// assert that the connection is not closed
						assertConnectionAlive();
						// eventually attach the connection
						attachConnectionIfRequired();
						return getCastWrappedObject().getName();
					}
					finally {
						this.synchronizationManager.releaseReadLock();
					}
				}
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			}
			catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
				// Adds wrapper-side details to the exception's arguments and rethrows the same
				// instance, so callers still see the original exception type.
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	/**
	 * Writes never take the resolved shortcut. They always check and attach the connection and
	 * pass it to the implementation. When synchronize is set, they hold the prohibit-write monitor
	 * instead of the read lock.
	 */
	@Override
	public void setName(com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setName(this.connection, newValue);
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setName(this.connection, newValue);
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText getDocumentation()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Use the resolved base object directly if available
		final com.sap.tc.moin.repository.core.CorePartitionable baseObject =
			(com.sap.tc.moin.repository.core.CorePartitionable) this.mriReference.getIfResolved();
		if( baseObject != null ){
			// Base object was found successfully
			return getCastWrappedObject(baseObject).getDocumentation();
		}
		else{
			// Base object is not resolved, so go through the connection
			try {
				if( this.synchronize ) {
					this.synchronizationManager.acquireReadLock();
					try {
						// assert that the connection is not closed
						assertConnectionAlive();
						// eventually attach the connection
						attachConnectionIfRequired();
						return getCastWrappedObject().getDocumentation();
					}
					finally {
						this.synchronizationManager.releaseReadLock();
					}
				}
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				return getCastWrappedObject().getDocumentation();
			}
			catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	@Override
	public void setDocumentation(com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentation(this.connection, newValue);
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentation(this.connection, newValue);
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public boolean isNameTranslatable()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Use the resolved base object directly if available
		final com.sap.tc.moin.repository.core.CorePartitionable baseObject =
			(com.sap.tc.moin.repository.core.CorePartitionable) this.mriReference.getIfResolved();
		if( baseObject != null ){
			// Base object was found successfully
			return getCastWrappedObject(baseObject).isNameTranslatable();
		}
		else{
			// Base object is not resolved, so go through the connection
			try {
				if( this.synchronize ) {
					this.synchronizationManager.acquireReadLock();
					try {
						// assert that the connection is not closed
						assertConnectionAlive();
						// eventually attach the connection
						attachConnectionIfRequired();
						return getCastWrappedObject().isNameTranslatable();
					}
					finally {
						this.synchronizationManager.releaseReadLock();
					}
				}
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				return getCastWrappedObject().isNameTranslatable();
			}
			catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	@Override
	public void setNameTranslatable(boolean newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setNameTranslatable(this.connection, newValue);
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setNameTranslatable(this.connection, newValue);
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public boolean isDocumentationTranslatable()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Use the resolved base object directly if available
		final com.sap.tc.moin.repository.core.CorePartitionable baseObject =
			(com.sap.tc.moin.repository.core.CorePartitionable) this.mriReference.getIfResolved();
		if( baseObject != null ){
			// Base object was found successfully
			return getCastWrappedObject(baseObject).isDocumentationTranslatable();
		}
		else{
			// Base object is not resolved, so go through the connection
			try {
				if( this.synchronize ) {
					this.synchronizationManager.acquireReadLock();
					try {
						// assert that the connection is not closed
						assertConnectionAlive();
						// eventually attach the connection
						attachConnectionIfRequired();
						return getCastWrappedObject().isDocumentationTranslatable();
					}
					finally {
						this.synchronizationManager.releaseReadLock();
					}
				}
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				return getCastWrappedObject().isDocumentationTranslatable();
			}
			catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	@Override
	public void setDocumentationTranslatable(boolean newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setDocumentationTranslatable(this.connection, newValue);
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Unlike the attribute getters, reference and collection reads always go through the
	 * connection, because the implementation takes it as an argument. The result passes through
	 * wrapResult before it is returned.
	 */
	@Override
	public java.util.List<com.sap.tc.moin.util.properties.Property> getProperties()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (java.util.List<com.sap.tc.moin.util.properties.Property>) wrapResult(getCastWrappedObject().getProperties(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (java.util.List<com.sap.tc.moin.util.properties.Property>) wrapResult(getCastWrappedObject().getProperties(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public boolean isDynamic()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Use the resolved base object directly if available
		final com.sap.tc.moin.repository.core.CorePartitionable baseObject =
			(com.sap.tc.moin.repository.core.CorePartitionable) this.mriReference.getIfResolved();
		if( baseObject != null ){
			// Base object was found successfully
			return getCastWrappedObject(baseObject).isDynamic();
		}
		else{
			// Base object is not resolved, so go through the connection
			try {
				if( this.synchronize ) {
					this.synchronizationManager.acquireReadLock();
					try {
						// assert that the connection is not closed
						assertConnectionAlive();
						// eventually attach the connection
						attachConnectionIfRequired();
						return getCastWrappedObject().isDynamic();
					}
					finally {
						this.synchronizationManager.releaseReadLock();
					}
				}
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				return getCastWrappedObject().isDynamic();
			}
			catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	@Override
	public void setDynamic(boolean newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setDynamic(this.connection, newValue);
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setDynamic(this.connection, newValue);
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector> getAnnotationConnectorsOfModelElement()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector>) wrapResult(getCastWrappedObject().getAnnotationConnectorsOfModelElement(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getOutgoingMessageFlowConnectors()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector> getIncomingMessageFlowConnectors()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector>) wrapResult(getCastWrappedObject().getIncomingMessageFlowConnectors(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getOutgoingConnectors()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (java.util.List<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getOutgoingConnectors(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector> getIncomingConnectors()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (java.util.Collection<com.sap.glx.ide.model.galaxy.workflow.SequenceConnector>) wrapResult(getCastWrappedObject().getIncomingConnectors(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public com.sap.glx.ide.model.galaxy.workflow.Lane getLane()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Lane) wrapResult(getCastWrappedObject().getLane(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.Lane) wrapResult(getCastWrappedObject().getLane(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setLane(com.sap.glx.ide.model.galaxy.workflow.Lane newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					// The new value is unwrapped first, so the implementation receives the base
					// object rather than its wrapper.
					getCastWrappedObject().setLane(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setLane(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public com.sap.glx.ide.model.galaxy.workflow.Scope getScope()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.Scope) wrapResult(getCastWrappedObject().getScope(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.Scope) wrapResult(getCastWrappedObject().getScope(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setScope(com.sap.glx.ide.model.galaxy.workflow.Scope newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setScope(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setScope(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration getXsdElementDeclaration()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration) wrapResult(getCastWrappedObject().getXsdElementDeclaration(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration) wrapResult(getCastWrappedObject().getXsdElementDeclaration(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setXsdElementDeclaration(com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setXsdElementDeclaration(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setXsdElementDeclaration(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public com.sap.glx.ide.model.galaxy.mapping.Mapping getMapping()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				this.synchronizationManager.acquireReadLock();
				try {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(getCastWrappedObject().getMapping(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			// assert that the connection is not closed
			assertConnectionAlive();
			// eventually attach the connection
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.mapping.Mapping) wrapResult(getCastWrappedObject().getMapping(this.connection));
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	@Override
	public void setMapping(com.sap.glx.ide.model.galaxy.mapping.Mapping newValue)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		try {
			if( this.synchronize ) {
				synchronized( this.synchronizationManager.getProhibitWriteSyncObject() ) {
					// assert that the connection is not closed
					assertConnectionAlive();
					// eventually attach the connection
					attachConnectionIfRequired();
					getCastWrappedObject().setMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
				}
			}
			else {
				// assert that the connection is not closed
				assertConnectionAlive();
				// eventually attach the connection
				attachConnectionIfRequired();
				getCastWrappedObject().setMapping(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(newValue));
			}
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.JmiException e ) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Goes through the operation dispatch instead of calling invoke__setOriginalName directly. Id
	 * 0 and the id string must stay identical to the entries for "setOriginalName". A RefException
	 * is rethrown as JmiException.
	 */
	@Override
	public void setOriginalName(java.lang.String originalName)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Sized for the single argument of the operation.
		final java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
		try {
			parameterList.add(originalName);
			___invokeOperation(this.connection, 0, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", parameterList);
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.RefException e ) {
			throw new com.sap.tc.moin.repository.mmi.reflect.JmiException(e);
		}
	}

	/**
	 * Dispatched as operation 1. The id and id string must stay in step with the
	 * "setOriginalDocumentation" entries.
	 */
	@Override
	public void setOriginalDocumentation(java.lang.String originalDocumentation)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		final java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
		try {
			parameterList.add(originalDocumentation);
			___invokeOperation(this.connection, 1, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", parameterList);
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.RefException e ) {
			throw new com.sap.tc.moin.repository.mmi.reflect.JmiException(e);
		}
	}

	/**
	 * Dispatched as operation 2. The boolean is boxed when added to the argument list.
	 */
	@Override
	public void setOriginalNameGenerated(boolean generated)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		final java.util.List<Object> parameterList = new java.util.ArrayList<Object>(1);
		try {
			parameterList.add(generated);
			___invokeOperation(this.connection, 2, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", parameterList);
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.RefException e ) {
			throw new com.sap.tc.moin.repository.mmi.reflect.JmiException(e);
		}
	}

	@Override
	public java.lang.String getOriginalName()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Empty list, since the operation takes no arguments.
		final java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
		try {
			return (java.lang.String) ___invokeOperation(this.connection, 3, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", parameterList);
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.RefException e ) {
			throw new com.sap.tc.moin.repository.mmi.reflect.JmiException(e);
		}
	}

	@Override
	public java.lang.String getOriginalDocumentation()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		final java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
		try {
			return (java.lang.String) ___invokeOperation(this.connection, 4, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", parameterList);
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.RefException e ) {
			throw new com.sap.tc.moin.repository.mmi.reflect.JmiException(e);
		}
	}

	@Override
	public boolean isEmpty()
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		final java.util.List<Object> parameterList = new java.util.ArrayList<Object>(0);
		try {
			// The result is cast to Boolean and unboxed, so a null result would throw
			// NullPointerException.
			return (java.lang.Boolean) ___invokeOperation(this.connection, 5, "48186724A9F08E8116B111DDAA53001321007C85", parameterList);
		}
		catch( com.sap.tc.moin.repository.mmi.reflect.RefException e ) {
			throw new com.sap.tc.moin.repository.mmi.reflect.JmiException(e);
		}
	}

	/**
	 * Internal operation
	 */
	private void invoke__setOriginalName(com.sap.tc.moin.repository.core.CoreConnection connection, java.lang.String originalName)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Builds a new name value from the current one and stores it through setName. The write
		// therefore goes through the same connection checks and locking as a direct setName call.
		final com.sap.glx.ide.model.galaxy.text.ModelElementNameText nameText = this.getName();
		com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container;
		container = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText>();
		// With no name yet, the translate flag is seeded from isNameTranslatable(). Otherwise
		// every field of the current name, translate flag included, is carried over.
		if (nameText == null) {
			container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), this.isNameTranslatable());
		}
		else {
			container.put(nameText);
		}
		// Must follow the copy of the existing name so the passed text replaces the copied
		// original text. Swapping the two puts would keep the old text.
		container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.ORIGINAL_TEXT(), originalName);
		final com.sap.glx.ide.model.galaxy.text.TextPackage textPackage = (com.sap.glx.ide.model.galaxy.text.TextPackage)
			get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR);
		final com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue = textPackage.createModelElementNameText(container);
		setName(newValue);
	}

	/**
	 * Internal operation
	 */
	private void invoke__setOriginalDocumentation(com.sap.tc.moin.repository.core.CoreConnection connection, java.lang.String originalDocumentation)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Same scheme as for the original name. A new documentation value is built from the
		// current one and stored through setDocumentation, with its checks and locking.
		final com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText documentationText = this.getDocumentation();
		com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText> container;
		container = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText>();
		// Without documentation, the translate flag comes from isDocumentationTranslatable().
		// Otherwise all fields of the current documentation are copied.
		if (documentationText == null)  {
			container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), this.isDocumentationTranslatable());
		}
		else {
			container.put(documentationText);
		}
		// Must follow the copy of the current documentation so the passed text overrides the
		// copied original text.
		container.put(com.sap.glx.ide.model.galaxy.text.ModelElementNameText.DESCRIPTORS.ORIGINAL_TEXT(), originalDocumentation);

		final com.sap.glx.ide.model.galaxy.text.TextPackage textPackage = (com.sap.glx.ide.model.galaxy.text.TextPackage)
			get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR);
		final com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText newValue = textPackage.createModelElementDocumentationText(container);
		setDocumentation(newValue);
	}

	/**
	 * Internal operation
	 */
	private void invoke__setOriginalNameGenerated(com.sap.tc.moin.repository.core.CoreConnection connection, boolean generated) 
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Does nothing when the name is not translatable, so this call never changes the flag of a
		// non-translatable name.
		if (this.isNameTranslatable()) {
			final com.sap.glx.ide.model.galaxy.text.ModelElementNameText nameText = this.getName();
			com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText> container;
			container = new com.sap.tc.moin.repository.mmi.descriptors.StructureFieldContainer<com.sap.glx.ide.model.galaxy.text.ModelElementNameText>();
			// Without a current name, the new value holds only the translate flag set below.
			if (nameText != null) {
				container.put(nameText);
			}
			// The flag is stored inverted: generated true gives translate false, generated false
			// gives translate true. It overrides the flag copied from the current name.
			container.put(com.sap.glx.ide.model.galaxy.text.VersionedText.DESCRIPTORS.TRANSLATE(), !generated);
			final com.sap.glx.ide.model.galaxy.text.TextPackage textPackage = (com.sap.glx.ide.model.galaxy.text.TextPackage)
				get___Connection().getPackage(com.sap.glx.ide.model.galaxy.text.TextPackage.PACKAGE_DESCRIPTOR);
			final com.sap.glx.ide.model.galaxy.text.ModelElementNameText newValue = textPackage.createModelElementNameText(container);
			setName(newValue);
		}
	}

	/**
	 * Internal operation
	 */
	private java.lang.String invoke__getOriginalName(com.sap.tc.moin.repository.core.CoreConnection connection) 
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Returns null only when there is no name object at all. getName() runs a second time to
		// read the original text.
		if(getName() != null){
			return getName().getOriginalText();
		}
		else{
			return null;
		}
	}

	/**
	 * Internal operation
	 */
	private java.lang.String invoke__getOriginalDocumentation(com.sap.tc.moin.repository.core.CoreConnection connection) 
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Returns null only when there is no documentation object. getDocumentation() runs a
		// second time to read the original text.
		if(getDocumentation() != null){
			return getDocumentation().getOriginalText();
		}
		else{
			return null;
		}
	}

	/**
	 * Internal operation
	 */
	private boolean invoke__isEmpty(com.sap.tc.moin.repository.core.CoreConnection connection) 
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Decides emptiness from the mapping alone. The role counts as empty when every child of
		// the first mapping part either has no steps or starts with a call to a function named
		// "getPrincipals" that maps no parameters. Any other first step makes it non-empty.
		java.util.List<com.sap.glx.ide.model.galaxy.rule.Step> steps = null;
		// Requires a mapping with at least one mapping part. Only the children of the first part
		// are examined, and any further parts are not looked at.
		java.util.Collection<com.sap.glx.ide.model.galaxy.mapping.MappingPart> mp =
			this.getMapping().getMappingParts().get(0).getChildren();
		for(com.sap.glx.ide.model.galaxy.mapping.MappingPart mappingPart : mp) {
			steps = mappingPart.getExpression().getSteps();
			// A child whose expression has no steps is skipped and cannot make the role non-empty.
			// Only the first step of each expression is inspected.
			if (steps.size() > 0) {
				if (!(steps.get(0) instanceof com.sap.glx.ide.model.galaxy.rule.FunctionInvocation)) {
					return false;
				}
				else {
					com.sap.glx.ide.model.galaxy.rule.FunctionInvocation fi = (com.sap.glx.ide.model.galaxy.rule.FunctionInvocation) steps.get(0);
					// The original name of the function is compared exactly and case-sensitively.
					// Any other name makes the role non-empty.
					if (fi.getFunctionInterface().getName().getOriginalText().compareTo("getPrincipals") != 0) {
						return false;
					}
					else {
						// Even a "getPrincipals" call counts as non-empty once it maps any
						// parameter, so only the bare call passes.
						if (fi.getParameterMapping().getMappingParts().size() > 0) {
							return false;
						}
					}
				}
			}
		}
		// Reached when no child disqualified the role, which includes the case where the first
		// mapping part has no children at all.
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Dispatches the named operation to its operation id.
	 */
	public Object refInvokeOperation(com.sap.tc.moin.repository.core.CoreConnection connection,
		String requestedOperation,
		java.util.List<? extends Object> args) throws com.sap.tc.moin.repository.mmi.reflect.RefException
	{
		// Require
		if( requestedOperation == null ) {
			// A null name is rejected before the lookup, with InvalidNameException rather than
			// InvalidCallException.
			throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(requestedOperation);
		}
		// execute
		final Integer operationId = OPERATION_IDS.get(requestedOperation);
		// Names not in OPERATION_IDS give InvalidCallException. The lookup is exact, so a
		// differently cased name fails too.
		if (operationId == null) {
			throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, this.refMetaObject(),
				"refInvokeOperation(String)");
		}
		// Each case passes the same id string as the matching public operation method. Keep both
		// places in step.
		switch (operationId) {
			case 0:
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7323CD8711DC8D96001321CBD1B1", args);
			case 1:
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7325CD8711DCB65F001321CBD1B1", args);
			case 2:
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7327CD8711DCAC0F001321CBD1B1", args);
			case 3:
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F7329CD8711DC9221001321CBD1B1", args);
			case 4:
				return ___invokeOperation(connection, operationId, "479DA7C1DD6F732BCD8711DCBB0C001321CBD1B1", args);
			case 5:
				return ___invokeOperation(connection, operationId, "48186724A9F08E8116B111DDAA53001321007C85", args);
		}
		// Reached only if OPERATION_IDS holds an id without a case above.
		throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(requestedOperation, this.refMetaObject(),
			"refInvokeOperation(String)");
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Runs the internal operation belonging to the passed operation id.
	 */
	public Object invoke___Operation(com.sap.tc.moin.repository.core.CoreConnection connection,
		int operationId,
		java.util.List<? extends Object> args) throws com.sap.tc.moin.repository.mmi.reflect.RefException
	{
		// execute
		switch (operationId) {
			// args must hold the argument at index 0 with the cast type. A missing or differently
			// typed argument fails here with an unchecked exception.
			case 0: {
				invoke__setOriginalName(connection, (java.lang.String) args.get(0));
				return null;
			}
			case 1: {
				invoke__setOriginalDocumentation(connection, (java.lang.String) args.get(0));
				return null;
			}
			case 2: {
				// The Boolean is unboxed for the boolean parameter, so a null argument throws
				// NullPointerException.
				invoke__setOriginalNameGenerated(connection, (java.lang.Boolean) args.get(0));
				return null;
			}
			case 3:
				return invoke__getOriginalName(connection);
			case 4:
				return invoke__getOriginalDocumentation(connection);
			case 5:
				return invoke__isEmpty(connection);
		}
		// Thrown for any id outside 0 to 5.
		throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(operationId, this.refMetaObject(),
			"invoke___Operation(int)");
	}

	public java.lang.Class<LaneProcessRole> get___JmiInterface() {

		// Returns the JMI interface, not the implementation class.
		return LaneProcessRole.class;
	}

	protected String metaObjectToString() {

		// Two lines: the Java interface name first, the MOF type name second.
		return "com.sap.glx.ide.model.galaxy.workflow.LaneProcessRole (Java Type)\n"
			+ "Galaxy.Workflow.LaneProcessRole (MOF Type)";
	}
}
