package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Operator;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

/**
 * Standard wrapper class for Operator. 
 */
public class OperatorWrapper extends
    RefObjectWrapperImpl<OperatorImpl> implements Operator,
    Partitionable {

	/**
	 * Creates an instance of this class for the given attributes.
	 * 
	 * @param conn
	 *          connection to Repository
	 * @param object
	 *          wrapped truth object
	 * @param synchronize
	 *          if true, readings and updates are synchronized
	 */
	public OperatorWrapper(CoreConnection conn, OperatorImpl object,
	    boolean synchronize) {
		super(conn, object, synchronize);
	}

	/**
	 * Returns the wrapped truth object.
	 * 
	 * @return truth object
	 */
	private OperatorImpl getCastWrappedObject() {
		return (OperatorImpl) getWrappedObject();
	}

	/**
	 * Returns the wrapped truth object as specific result of partitionable.
	 *
	 * @param partitionable result of partitionable
	 * @return truth object
	 */
	private OperatorImpl getCastWrappedObject(CorePartitionable partitionable) {
		// Assumes the resolved object is an OperatorImpl; anything else fails with
		// ClassCastException.
		return (OperatorImpl) partitionable;
	}

	/**
	 * Returns the wrapped truth object.
	 * 
	 * @return truth object
	 */
	public OperatorImpl unwrap() {
		return (OperatorImpl) getWrappedObject();
	}

	/**
	 * Returns the value of attribute <code>name</code>.
	 * 
	 * 
	 */
	public String getName() throws JmiException {
		// When the reference is already resolved, the attribute is read from that object without
		// the read lock or connection checks. Only attribute getters have this path; reference
		// getters always go through the connection.
		CorePartitionable partitionable = this.mriReference.getIfResolved();
		if (partitionable != null) {
			return getCastWrappedObject(partitionable).getName();
		} else {
			try {
				// With synchronization on, the read lock covers the connection checks and the
				// read. It is released in finally even when an exception escapes.
				if (synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						assertConnectionAlive();
						attachConnectionIfRequired();
						return getCastWrappedObject().getName();
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();
				}
			} catch (JmiException e) {
				// wrapJmiExceptionArgs adjusts the exception's arguments, and then the same
				// exception object is rethrown.
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	/**
	 * Sets the value of attribute <code>name</code>.
	 * 
	 * @param val
	 *           new value to be set
	 */
	public void setName(java.lang.String val) throws JmiException {
		try {
			if (synchronize) {
				// Writes serialize on the prohibit-write sync object instead of the read lock used
				// by getters.
				synchronized (this.synchronizationManager
				    .getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Uses the connection overload, so the change is made through this wrapper's
					// connection rather than the current one.
					getCastWrappedObject().setName(connection, val);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection, val);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Returns the value of attribute <code>customConfiguration</code>.
	 * 
	 * 
	 */
	public String getCustomConfiguration() throws JmiException {
		CorePartitionable partitionable = this.mriReference.getIfResolved();
		if (partitionable != null) {
			return getCastWrappedObject(partitionable).getCustomConfiguration();
		} else {
			try {
				if (synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						assertConnectionAlive();
						attachConnectionIfRequired();
						return getCastWrappedObject().getCustomConfiguration();
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getCustomConfiguration();
				}
			} catch (JmiException e) {
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	/**
	 * Sets the value of attribute <code>customConfiguration</code>.
	 * 
	 * @param val
	 *           new value to be set
	 */
	public void setCustomConfiguration(String val) throws JmiException {
		try {
			if (synchronize) {
				synchronized (this.synchronizationManager
				    .getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setCustomConfiguration(connection, val);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setCustomConfiguration(connection, val);
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Returns the value of reference <code>subnet</code>.
	 * 
	 * 
	 */
	public Subnet getSubnet() throws JmiException {
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The object returned by the implementation passes through wrapResult before
					// it reaches the caller.
					return (Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (Subnet) wrapResult(getCastWrappedObject().getSubnet(connection));
			}
		} catch (JmiException e) {
			this.wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Sets the value of reference <code>subnet</code>.
	 * 
	 * @param val
	 *           new value to be set
	 */
	public void setSubnet(com.sap.glx.ide.model.triggernet.Subnet val)
	    throws JmiException {
		try {
			if (synchronize) {
				synchronized (this.synchronizationManager
				    .getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// unwrapArg turns the wrapper argument into the form the implementation's
					// setSubnet receives.
					getCastWrappedObject().setSubnet(connection,
					    (RefBaseObject) unwrapArg(val));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSubnet(connection,
				    (RefBaseObject) unwrapArg(val));
			}
		} catch (JmiException e) {
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Returns the value of reference <code>inputChannels</code>.
	 * 
	 */
	public List<Input> getInputChannels() throws JmiException {
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Unchecked casts: the elements are assumed to be Input instances, and a
					// mismatch only surfaces when an element is used.
					return (List<Input>) wrapResult(((List<Input>) getCastWrappedObject()
					    .getInputChannels(connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (List<Input>) wrapResult(((List<Input>) getCastWrappedObject()
				    .getInputChannels(connection)));
			}
		} catch (JmiException e) {
			this.wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Returns the value of reference <code>outputChannels</code>.
	 * 
	 */
	public List<Output> getOutputChannels() throws JmiException {
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return (List<Output>) wrapResult(((List<Output>) getCastWrappedObject()
					    .getOutputChannels(connection)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (List<Output>) wrapResult(((List<Output>) getCastWrappedObject()
				    .getOutputChannels(connection)));
			}
		} catch (JmiException e) {
			this.wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Returns the class registered for the JAVA mapping and not the proxy
	 * class
	 * @return class instance for the static type
	 */
	public Class<Operator> get___JmiInterface() {
		return Operator.class;
	}
	
	/**
	* For debugging only.
	* @return	String	A string representation of this object used for debugging purposes.
	* 
	*/	
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.triggernet.Operator (Java Type)\n" + "Triggernet.Operator (MOF Type)";
	}

}
