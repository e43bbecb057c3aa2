package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.ReferencedMappingPart;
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
public class ReferencedMappingPartWrapper
		extends RefAssociationWrapperImpl<ReferencedMappingPart>
		implements ReferencedMappingPart, Partitionable {
	
	/**
	 * Creates a wrapper instance around the given implementation object.
	 * 
	 * @param conn			the <code>CoreConnection</code> representation of the current connection
	 * @param baseObject		the implementation object which this wrapper wraps
	 * @param synchronize		indicates whether this wrapper must synchronize the connection to
	 * 								guarantee multi-threaded access
	 */
	public ReferencedMappingPartWrapper(
			CoreConnection conn,
			ReferencedMappingPartImpl baseObject, 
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
	private ReferencedMappingPartImpl getCastWrappedObject() {
		// The constructor only accepts ReferencedMappingPartImpl, so this cast holds for the
		// object handed in there.
		return (ReferencedMappingPartImpl) getWrappedObject();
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
	public ReferencedMappingPart unwrap() {
		// Returns the wrapped implementation object typed as the interface. It skips the liveness
		// check and locking that the association methods perform.
		return (ReferencedMappingPart)this.getWrappedObject();
	}

	@Override
	public boolean exists(MappingPart _ReferingMappingPart, MappingPart _ReferencedMappingPart) throws JmiException {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					// The liveness check runs before the connection is attached, and both run
					// inside the lock, so the delegate call is covered by the same lock as the
					// check.
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// Both arguments are unwrapped before delegation and passed in the declared
					// order, referring part first and referenced part second. Swapping them would
					// query the link in the opposite direction.
					return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart), (RefBaseObject)this.unwrapArg(_ReferencedMappingPart));
				}
				finally {
					// Released in finally so that a failed liveness check or a throwing delegate
					// never leaves the read lock held.
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				// Must stay identical to the synchronized branch; only the locking differs.
				this.attachConnectionIfRequired();
			
				return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart), (RefBaseObject)this.unwrapArg(_ReferencedMappingPart));
			}
		}
		catch (JmiException ex) {
			// This catch lies outside the lock, so it runs after the read lock or monitor has
			// already been released. The same exception instance is rethrown after
			// wrapJmiExceptionArgs has run on it. JmiException is not declared by every
			// caller-facing method in these wrappers, so it has to stay unchecked.
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public Collection getReferingMappingPart(MappingPart _ReferencedMappingPart) throws JmiException {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					// The delegate's result goes through wrapResult before it reaches the caller.
					// This side returns a Collection, while getReferencedMappingPart returns a
					// single MappingPart.
					return (Collection) wrapResult(this.getCastWrappedObject().getReferingMappingPart(this.connection, (RefBaseObject)this.unwrapArg(_ReferencedMappingPart)));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (Collection) wrapResult(this.getCastWrappedObject().getReferingMappingPart(this.connection, (RefBaseObject)this.unwrapArg(_ReferencedMappingPart)));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public MappingPart getReferencedMappingPart(MappingPart _ReferingMappingPart) throws JmiException {
		try {
			if (this.synchronize) {
				/* a locking strategy was given on construction of this wrapper */
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return (MappingPart) wrapResult(this.getCastWrappedObject().getReferencedMappingPart(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart)));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return (MappingPart) wrapResult(this.getCastWrappedObject().getReferencedMappingPart(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart)));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public boolean add(MappingPart _ReferingMappingPart, MappingPart _ReferencedMappingPart) throws JmiException {
		try {
			if (this.synchronize) {
				// Writes do not take the read lock. They hold the monitor from
				// getProhibitWriteSyncObject for the whole check-and-delegate sequence. The
				// monitor is also given up when the block exits by an exception.
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart), (RefBaseObject)this.unwrapArg(_ReferencedMappingPart));
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return this.getCastWrappedObject().add(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart), (RefBaseObject)this.unwrapArg(_ReferencedMappingPart));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	@Override
	public boolean remove(MappingPart _ReferingMappingPart, MappingPart _ReferencedMappingPart) throws JmiException {
		try {
			if (this.synchronize) {
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
				
					return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart), (RefBaseObject)this.unwrapArg(_ReferencedMappingPart));
				}
			}
			else {
				/* no synchronization requested */
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
			
				return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)this.unwrapArg(_ReferingMappingPart), (RefBaseObject)this.unwrapArg(_ReferencedMappingPart));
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
	
	public Class<ReferencedMappingPart> get___JmiInterface() {
		// Must name the same interface that this class implements and uses as its generic
		// parameter.
		return ReferencedMappingPart.class;
	}
	
	protected String metaObjectToString() {
		// Two lines separated by a newline: the Java interface name first, then the MOF type name.
		return "com.sap.glx.ide.model.galaxy.mapping.ReferencedMappingPart (Java Type)\nGalaxy.Mapping.ReferencedMappingPart (MOF Type)";
	}
	
}
