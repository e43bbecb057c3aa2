/*
 * Presents the SwitchesUpdatesUsing association to clients in typed form, wrapping a
 * SwitchesUpdatesUsingImpl bound to one connection. Each operation checks that the connection is
 * alive, attaches it if required, unwraps its SwitchPredicate and Switch arguments and calls the
 * implementation's connection-taking overload. Results that are model objects go back through
 * wrapResult. With synchronize set, add and remove run inside the monitor of the prohibit-write
 * sync object, while exists and the two getters hold the synchronization manager's read lock. Any
 * JmiException is passed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

/**
 * Wrapper for SwitchesUpdatesUsing class. 
 */
@SuppressWarnings({"serial",  "unused", "deprecation"  })
public class SwitchesUpdatesUsingWrapper  extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing> implements com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing, com.sap.tc.moin.repository.Partitionable
{
	// SwitchesUpdatesUsingImpl.createWrapper calls this constructor, passing itself as baseObject.
	public SwitchesUpdatesUsingWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, SwitchesUpdatesUsingImpl baseObject, boolean synchronize)
	{
		 super(conn, baseObject, synchronize);
	}

	// Casts the stored object to the implementation class so its connection overloads can be
	// called; unwrap below returns the same object typed as the interface.
	private SwitchesUpdatesUsingImpl getCastWrappedObject()
	{
		return (SwitchesUpdatesUsingImpl) getWrappedObject();
	}

	public com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing unwrap() {
		return (com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing) getWrappedObject();
	}

	//association ends

	//add operation
	
	public boolean add(com.sap.glx.ide.model.configuration.SwitchPredicate _switchPredicate,
		 com.sap.glx.ide.model.triggernet.Switch _usingSwitch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		
		
		try
		{
			// The unsynchronized branch is tested first here, unlike in SwitchWrapper, but both
			// branches run the same steps in the same order.
			if (!synchronize)
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				// Arguments are unwrapped and cast to RefBaseObject in the implementation's order,
				// predicate first, then the using switch.
				return getCastWrappedObject().add(connection, 
					(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate),
					(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch));
			}
			else
			{
				// Adding a link is a write, so it takes the prohibit-write sync object rather than
				// the read lock.
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return getCastWrappedObject().add(connection, 
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate),
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch));
				}
			}
		}
		catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex)
		{
			// The exception goes to wrapJmiExceptionArgs and the same object is rethrown to the
			// caller.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		 
	}

	//remove operation
	
	public boolean remove(com.sap.glx.ide.model.configuration.SwitchPredicate _switchPredicate,
		 com.sap.glx.ide.model.triggernet.Switch _usingSwitch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		
		
		try
		{
			if (!synchronize)
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				return getCastWrappedObject().remove(connection, 
					(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate),
					(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch));
			}
			else
			{
				// Removal is locked the same way as add, since it also changes links.
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return getCastWrappedObject().remove(connection, 
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate),
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch));
				}
			}
		}
		catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		 
	}

	//exists operation
	
	public boolean exists(com.sap.glx.ide.model.configuration.SwitchPredicate _switchPredicate,
		 com.sap.glx.ide.model.triggernet.Switch _usingSwitch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		
		
		try
		{
			if (!synchronize)
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				return getCastWrappedObject().exists(connection, 
					(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate),
					(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch));
			}
			else
			{
				// exists only reads, so it takes the read lock, acquired before the try so the
				// finally never releases a lock it did not get.
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return getCastWrappedObject().exists(connection, 
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate),
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
		}
		catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		 
	}

	//getSwitch operation
	
	public com.sap.glx.ide.model.triggernet.Switch getSwitch(com.sap.glx.ide.model.configuration.SwitchPredicate _switchPredicate) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		
		try
		{
			if (!synchronize)
			{		
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				// The Switch found as the predicate's composite parent is passed through
				// wrapResult before the cast.
				return (com.sap.glx.ide.model.triggernet.Switch) wrapResult(
					getCastWrappedObject().getSwitch(connection, 
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate)));
			}
			else
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return (com.sap.glx.ide.model.triggernet.Switch) wrapResult(
						getCastWrappedObject().getSwitch(connection, 
							(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_switchPredicate)));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}	
		}
		catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		 
	}

	//getSwitchPredicate operation
	
	public com.sap.glx.ide.model.configuration.SwitchPredicate getSwitchPredicate(com.sap.glx.ide.model.triggernet.Switch _usingSwitch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		
		try
		{
			if (!synchronize)
			{		
				assertConnectionAlive();
				attachConnectionIfRequired();
				
				// Only the switch argument is unwrapped; the predicate the implementation returns
				// is wrapped back for the caller.
				return (com.sap.glx.ide.model.configuration.SwitchPredicate) wrapResult(
					getCastWrappedObject().getSwitchPredicate(connection, 
						(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch)));
			}
			else
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					
					return (com.sap.glx.ide.model.configuration.SwitchPredicate) wrapResult(
						getCastWrappedObject().getSwitchPredicate(connection, 
							(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_usingSwitch)));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}	
		}
		catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
		 
	}

	// Reports SwitchesUpdatesUsing as the interface this wrapper stands for.
	public java.lang.Class<com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing> get___JmiInterface()
	{
		return com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing.class;
	}

	protected java.lang.String metaObjectToString()
	{
		// Two lines: the Java interface name, then the MOF type name.
		return "com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing (Java Type)\n" + 
					"Triggernet.switchesUpdatesUsing (MOF Type)";
	}

}
