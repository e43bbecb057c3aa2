package com.sap.glx.ide.model.galaxy.processsupplements.__impl;

import com.sap.glx.ide.model.galaxy.processsupplements.ProcessSupplementsPackage;
import com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivityHasReportingDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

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
public class ProcessSupplementsPackageWrapper
		extends RefPackageWrapperImpl<ProcessSupplementsPackageImpl>
		implements ProcessSupplementsPackage, Partitionable {
	
	/**
	 * Creates a wrapper instance around the given implementation object.
	 * 
	 * @param conn			the <code>CoreConnection</code> representation of the current connection
	 * @param baseObject		the implementation object which this wrapper wraps
	 * @param synchronize		indicates whether this wrapper must synchronize the connection to
	 * 								guarantee multi-threaded access
	 */
	public ProcessSupplementsPackageWrapper(
			CoreConnection conn,
			ProcessSupplementsPackageImpl baseObject, 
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
	private ProcessSupplementsPackageImpl getCastWrappedObject() {
		// Same cast as in unwrap. The constructor only accepts ProcessSupplementsPackageImpl.
		return (ProcessSupplementsPackageImpl) this.getWrappedObject();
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
	public ProcessSupplementsPackageImpl unwrap() {
		// Unlike the private getCastWrappedObject, this is public. It hands the implementation
		// object to callers without the liveness check or locking the getters apply.
		return (ProcessSupplementsPackageImpl)this.getWrappedObject();
	}

	@Override
	public  RefClass getReportingActivity() {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				// The lock is acquired before this try, so the finally below only ever releases a
				// lock that was actually taken.
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// wrapResult turns the implementation's class proxy into a wrapper before it
					// is returned. The cast relies on that result implementing RefClass.
					return (RefClass) wrapResult(this.getCastWrappedObject().getReportingActivity(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				// Must match the locked branch apart from the lock; change both together.
				this.attachConnectionIfRequired();
			
				return (RefClass) wrapResult(this.getCastWrappedObject().getReportingActivity(this.connection));
			}
		}
		catch (JmiException ex) {
			// These getters do not declare JmiException yet rethrow it, which compiles only
			// because it is unchecked. The catch runs after the read lock has been released.
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public  RefClass getReportingDefinition() {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return (RefClass) wrapResult(this.getCastWrappedObject().getReportingDefinition(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (RefClass) wrapResult(this.getCastWrappedObject().getReportingDefinition(this.connection));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public  RefClass getNotificationActivity() {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return (RefClass) wrapResult(this.getCastWrappedObject().getNotificationActivity(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (RefClass) wrapResult(this.getCastWrappedObject().getNotificationActivity(this.connection));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public  ReportingActivityHasReportingDefinition getReportingActivityHasReportingDefinition() {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// The association proxy also goes through wrapResult. The cast fails unless
					// the result implements ReportingActivityHasReportingDefinition.
					return (ReportingActivityHasReportingDefinition) wrapResult(this.getCastWrappedObject().getReportingActivityHasReportingDefinition(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (ReportingActivityHasReportingDefinition) wrapResult(this.getCastWrappedObject().getReportingActivityHasReportingDefinition(this.connection));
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
	
	public Class<ProcessSupplementsPackage> get___JmiInterface() {
		// Must name the interface this class implements.
		return ProcessSupplementsPackage.class;
	}
	
	protected String metaObjectToString() {
		// The MOF type here is the package itself, so it has no class segment after
		// Galaxy.ProcessSupplements.
		return "com.sap.glx.ide.model.galaxy.processsupplements.ProcessSupplementsPackage (Java Type)\nGalaxy.ProcessSupplements (MOF Type)";
	}
	
}
