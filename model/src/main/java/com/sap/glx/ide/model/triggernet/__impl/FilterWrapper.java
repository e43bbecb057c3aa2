/*
 * Exposes a FilterImpl through the typed Filter interface, bound to one CoreConnection. Every
 * accessor follows the same path: check that the connection is alive, attach it if needed, then
 * call FilterImpl's overload that takes a connection, passing this.connection. The attribute
 * getters are the exception, skipping all of this when the MRI reference is already resolved. When
 * synchronize is set, reads hold the synchronization manager's read lock and writes hold its
 * prohibit-write sync object. Reference values are wrapped on the way out and unwrapped on the way
 * in, and any JmiException gets wrapJmiExceptionArgs before it is rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Filter;
import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Implements Partitionable as well as Filter, so a wrapper can stand wherever the repository
 * expects a partitionable element.
 */
public class FilterWrapper
	extends RefObjectWrapperImpl<FilterImpl>
	implements Filter, Partitionable
{

	public FilterWrapper(CoreConnection conn, FilterImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}


	/**
	 * Casts getWrappedObject to FilterImpl; used on the slow path, after the connection has been
	 * checked and attached.
	 */
	private FilterImpl getCastWrappedObject() {
		return (com.sap.glx.ide.model.triggernet.__impl.FilterImpl)this.getWrappedObject();
	}

	/**
	 * Casts an element that mriReference has already resolved, so the fast path never calls
	 * getWrappedObject.
	 */
	private FilterImpl getCastWrappedObject(CorePartitionable resolved) {
		return (com.sap.glx.ide.model.triggernet.__impl.FilterImpl)resolved;
	}
	/**
	 * Public counterpart of getCastWrappedObject that hands callers the underlying FilterImpl.
	 */
	public FilterImpl unwrap() {
		return (com.sap.glx.ide.model.triggernet.__impl.FilterImpl)this.getWrappedObject();
	}


	// --------------------------------------------------- 
	// Attribute getter 
	// --------------------------------------------------- 

	public java.lang.String getName()
		throws JmiException {

		// Fast path: if the reference is already resolved, the name is read straight from that
		// FilterImpl, with no lock and no connection check.
		CorePartitionable resolved = mriReference.getIfResolved();

		if (resolved != null) {
			return getCastWrappedObject(resolved).getName();
		}

		try {							
			if (this.synchronize) {
				// Released in the finally below, so an exception thrown while delegating cannot
				// leave the read lock held.
				this.synchronizationManager.acquireReadLock();

				try {

					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().getName();
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().getName();	
			}
		}
		catch (JmiException ex) {
			// Adds wrapper context to the exception's arguments and rethrows the same exception
			// object.
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// Attribute setter 
	// --------------------------------------------------- 

	public void setName(java.lang.String newValue )
		throws JmiException {

		try {							
			if (this.synchronize) {
				// Writes serialize on the prohibit-write sync object instead of the read lock used
				// by the getters.
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Passes the wrapper's own connection, so the change goes through this
					// connection rather than FilterImpl's current connection.
					this.getCastWrappedObject().setName(this.connection, newValue);
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setName(this.connection, newValue);
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// Attribute getter 
	// --------------------------------------------------- 

	public java.lang.String getCustomConfiguration()
		throws JmiException {

		// Same resolved-reference fast path as getName, with no lock taken.
		CorePartitionable resolved = mriReference.getIfResolved();

		if (resolved != null) {
			return getCastWrappedObject(resolved).getCustomConfiguration();
		}

		try {							
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();

				try {

					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().getCustomConfiguration();
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().getCustomConfiguration();	
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// Attribute setter 
	// --------------------------------------------------- 

	public void setCustomConfiguration(java.lang.String newValue )
		throws JmiException {

		try {							
			if (this.synchronize) {
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					this.getCastWrappedObject().setCustomConfiguration(this.connection, newValue);
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setCustomConfiguration(this.connection, newValue);
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// Reference getter 
	// --------------------------------------------------- 

	public com.sap.glx.ide.model.triggernet.Subnet getSubnet()
		throws JmiException {

		// Unlike the attribute getters, this has no resolved fast path; every call goes through
		// the connection check.
		try {							
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();

				try {

					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// FilterImpl returns the composite parent as a raw RefBaseObject; wrapResult
					// turns it into an object tied to this connection before the cast to Subnet.
					return (com.sap.glx.ide.model.triggernet.Subnet) this.wrapResult(this.getCastWrappedObject().getSubnet(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (com.sap.glx.ide.model.triggernet.Subnet) this.wrapResult(this.getCastWrappedObject().getSubnet(this.connection));	
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// Reference setter 
	// --------------------------------------------------- 

	public void setSubnet(com.sap.glx.ide.model.triggernet.Subnet newValue)
		throws JmiException {

		try {							
			if (this.synchronize) {
				synchronized(this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// unwrapArg turns the Subnet the caller passes in back into the core object
					// that FilterImpl.setSubnet hands to ___changeReference.
					this.getCastWrappedObject().setSubnet(this.connection, (RefBaseObject) this.unwrapArg(newValue));
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setSubnet(this.connection, (RefBaseObject) this.unwrapArg(newValue));
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// LinkCollection getter 
	// --------------------------------------------------- 

	public java.util.List<Input> getInputChannels()
		throws JmiException {

		try {							
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();

				try {

					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// FilterImpl returns an untyped List from the link-end lookup; wrapResult
					// wraps its elements for this connection, and the cast to List<Input> is
					// unchecked.
					return (java.util.List<Input>) this.wrapResult(this.getCastWrappedObject().getInputChannels(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.List<Input>) this.wrapResult(this.getCastWrappedObject().getInputChannels(this.connection));	
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
	// --------------------------------------------------- 
	// LinkCollection getter 
	// --------------------------------------------------- 

	public java.util.List<Output> getOutputChannels()
		throws JmiException {

		try {							
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();

				try {

					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Same pattern as getInputChannels, but for the output link end, with an
					// unchecked cast to List<Output>.
					return (java.util.List<Output>) this.wrapResult(this.getCastWrappedObject().getOutputChannels(this.connection));
				}
				finally {
					this.synchronizationManager.releaseReadLock();
				}
			}
			else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (java.util.List<Output>) this.wrapResult(this.getCastWrappedObject().getOutputChannels(this.connection));	
			}
		}
		catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the same interface class as FilterImpl.get___JmiInterface, so the wrapper and the
	 * wrapped object report one JMI type.
	 */
	public Class<Filter> get___JmiInterface() { 
		return Filter.class; 
	}

	/**
	 * Two-line description naming the Java interface and the MOF type.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.triggernet.Filter (Java Type)\n"+
		"Triggernet.Filter (MOF Type)";
	}

}
