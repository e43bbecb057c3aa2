package com.sap.glx.ide.model.galaxy.processsupplements.__impl;

import com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivity;
import com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivityHasReportingDefinition;
import com.sap.glx.ide.model.galaxy.processsupplements.ReportingDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * This class is a generated wrapper class which serves as a type-specific facade for the logical
 * proxy. It is the object returned by the Moin API, for example, when the user creates a logical
 * object instance through <code>MoinPackage.create***()</code> or when the user gets a collection of
 * associated objects through <code>get***()</code> method from "this" object or through the
 * connection's "<code>findAll***()</code> methods. The user can only access the interfaces declared
 * by a wrapper, but not the functionality of the implementation class (unless there is a type
 * cast) <p>
 * 
 * In addition to the interfaces declared by the MOF model, the wrappers also implements the
 * interface {@link Partitionable}. <p>
 * 
 * On every method call on the wrapper, the connection of the wrapper is checked to be alive before
 * the call is delegated to the implementation object. <p>
 */
public class ReportingActivityHasReportingDefinitionWrapper
		extends RefAssociationWrapperImpl<ReportingActivityHasReportingDefinition>
		implements ReportingActivityHasReportingDefinition, Partitionable {
	
	/**
	 * Creates a wrapper instance around the given implementation object.
	 * 
	 * @param conn			the <code>CoreConnection</code> representation of the current connection
	 * @param baseObject		the implementation object which this wrapper wraps
	 * @param synchronize		indicates whether this wrapper must synchronize the connection to
	 * 								guarantee multi-threaded access
	 */
	public ReportingActivityHasReportingDefinitionWrapper(
			CoreConnection conn,
			ReportingActivityHasReportingDefinitionImpl baseObject, 
			boolean synchronize) {
		super(conn, baseObject, synchronize);
	}
	
	//////////////////////////////////////////////////////
	////////// private methods - Back-Door ///////////////
	//////////////////////////////////////////////////////

	/**
	 * Return the implementation object, casted to its correct type.
	 * 
	 * @return the implementation object
	 */
	private ReportingActivityHasReportingDefinitionImpl getCastWrappedObject() {
		// The constructor only accepts ReportingActivityHasReportingDefinitionImpl, so this cast
		// holds for the object handed in there.
		return (ReportingActivityHasReportingDefinitionImpl) getWrappedObject();
	}
	
	//////////////////////////////////////////////////////
	////////// unwrapping methods - Back-Door ////////////
	//////////////////////////////////////////////////////
		
	/**
	 * Unwrap the wrapper getWrappedObject(). This will return the implementation object
	 * where all the implementation logic resides.
	 * 
	 * @return The implementation object.
	 */
	@Override
	public ReportingActivityHasReportingDefinition unwrap() {
		// Returns the implementation object typed as the interface, without the liveness check or
		// locking used by the association methods.
		return (ReportingActivityHasReportingDefinition)this.getWrappedObject();
	}

	@Override
	public boolean exists(ReportingDefinition _ReportingDefinition, ReportingActivity _ReportingActivity) throws JmiException {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				// The lock is taken before this try, so the finally releases only a lock that was
				// acquired.
				try {
					// The liveness check precedes attaching the connection, and both run under the
					// same lock as the delegate call.
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// Definition first, activity second, exactly as the interface declares.
					// Swapping the arguments would compile, because both are cast to
					// RefBaseObject, but it would query the wrong ends.
					return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition), (RefBaseObject)this.unwrapArg(_ReportingActivity));
				}
				finally {
					// Released in finally so that a dead connection or a throwing delegate does
					// not leave the read lock held.
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				// Must match the synchronized branch apart from the lock; change both together.
				this.attachConnectionIfRequired();
			
				return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition), (RefBaseObject)this.unwrapArg(_ReportingActivity));
			}
		}
		catch (JmiException ex) {
			// This catch is outside the lock, so it runs only after the read lock or monitor has
			// been released. The same exception instance is rethrown once its arguments have been
			// wrapped.
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public ReportingDefinition getReportingDefinition(ReportingActivity _ReportingActivity) throws JmiException {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// An activity yields a single ReportingDefinition, while getReportingActivity
					// below returns a Collection for a definition.
					return (ReportingDefinition) wrapResult(this.getCastWrappedObject().getReportingDefinition(this.connection, (RefBaseObject)this.unwrapArg(_ReportingActivity)));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (ReportingDefinition) wrapResult(this.getCastWrappedObject().getReportingDefinition(this.connection, (RefBaseObject)this.unwrapArg(_ReportingActivity)));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public Collection getReportingActivity(ReportingDefinition _ReportingDefinition) throws JmiException {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// The raw Collection from the delegate goes through wrapResult before it is
					// returned.
					return (Collection) wrapResult(this.getCastWrappedObject().getReportingActivity(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition)));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (Collection) wrapResult(this.getCastWrappedObject().getReportingActivity(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition)));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public boolean add(ReportingDefinition _ReportingDefinition, ReportingActivity _ReportingActivity) throws JmiException {
		try {
			if (this.synchronize) {
				// Writes synchronize on the monitor from getProhibitWriteSyncObject instead of
				// taking the read lock. The monitor is released whether add returns or throws.
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition), (RefBaseObject)this.unwrapArg(_ReportingActivity));
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition), (RefBaseObject)this.unwrapArg(_ReportingActivity));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public boolean remove(ReportingDefinition _ReportingDefinition, ReportingActivity _ReportingActivity) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition), (RefBaseObject)this.unwrapArg(_ReportingActivity));
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(_ReportingDefinition), (RefBaseObject)this.unwrapArg(_ReportingActivity));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	//////////////////////////////////////////////////////
	////////// object life cycle //////////
	//////////////////////////////////////////////////////
	
	public Class<ReportingActivityHasReportingDefinition> get___JmiInterface() {
		// Must name the same interface this class implements and uses as its generic parameter.
		return ReportingActivityHasReportingDefinition.class;
	}
	
	protected String metaObjectToString() {
		// Two lines separated by a newline: the Java interface name, then the MOF type name.
		return "com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivityHasReportingDefinition (Java Type)\nGalaxy.ProcessSupplements.ReportingActivityHasReportingDefinition (MOF Type)";
	}
	
}
