/*
 * Exposes the association between a Mapping and a MappingFunction, forwarding each query and
 * update to MappingFunctionHasMappingImpl together with the owning connection. Every public
 * operation runs the same sequence. When synchronize is set, it takes the read lock for exists and
 * the two navigation getters, or a monitor on the prohibit-write object for add and remove. It
 * then checks that the connection is alive, attaches it if required, and unwraps the arguments to
 * RefBaseObject. Returned model objects pass through wrapResult, and a JmiException is rethrown
 * once wrapJmiExceptionArgs has processed it.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.MappingFunctionHasMapping;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for association/composition type MappingFunctionHasMapping.
 *
 ***/
public class MappingFunctionHasMappingWrapper extends RefAssociationWrapperImpl<MappingFunctionHasMapping> implements com.sap.glx.ide.model.galaxy.rule.MappingFunctionHasMapping, Partitionable {

	/**
	 * The synchronize flag goes to the superclass and decides, in every operation below, whether
	 * locking happens at all.
	 */
	public MappingFunctionHasMappingWrapper(CoreConnection conn, MappingFunctionHasMappingImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Returns the wrapped object cast to <code>MappingFunctionHasMappingImpl</code>.
	 */
	private MappingFunctionHasMappingImpl getCastWrappedObject() {
		// The cast holds only while the wrapped object is the MappingFunctionHasMappingImpl the
		// constructor accepts; any other object would throw ClassCastException.
		return (MappingFunctionHasMappingImpl)getWrappedObject();
	}

	/**
	 * Backdoor method for clients who want to downcast the result.
	 */
	public MappingFunctionHasMapping unwrap() {
		// Typed as the MappingFunctionHasMapping interface rather than the Impl, so a further
		// downcast is the caller's job.
		return (MappingFunctionHasMapping)getWrappedObject();
	}

	/**
	 * The Mapping comes first and the MappingFunction second, and both the interface method and
	 * the implementation call keep that order.
	 */
	public boolean exists(com.sap.glx.ide.model.galaxy.mapping.Mapping _Mapping, com.sap.glx.ide.model.galaxy.rule.MappingFunction _MappingFunction) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					// Liveness is checked before attaching, so a dead connection throws before
					// anything is attached.
					attachConnectionIfRequired();
					// Both arguments are unwrapped to RefBaseObject before the implementation is
					// asked whether the pair is linked.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_MappingFunction));
				} finally {
					// The finally block releases the read lock even when the check or the lookup
					// throws.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_MappingFunction));
			}
		} catch (JmiException ex) {
			// Only JmiException is intercepted; it is rethrown as the same instance, and other
			// runtime exceptions propagate unchanged.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Navigates from a MappingFunction to its Mapping, casting the result of wrapResult to
	 * Mapping.
	 */
	public com.sap.glx.ide.model.galaxy.mapping.Mapping getMapping(com.sap.glx.ide.model.galaxy.rule.MappingFunction _MappingFunction) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.mapping.Mapping)wrapResult(getCastWrappedObject().getMapping(connection, (RefBaseObject)unwrapArg(_MappingFunction)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.mapping.Mapping)wrapResult(getCastWrappedObject().getMapping(connection, (RefBaseObject)unwrapArg(_MappingFunction)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Navigates the opposite way, from a Mapping to its MappingFunction, with the same unwrap,
	 * delegate and wrapResult steps.
	 */
	public com.sap.glx.ide.model.galaxy.rule.MappingFunction getMappingFunction(com.sap.glx.ide.model.galaxy.mapping.Mapping _Mapping) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.rule.MappingFunction)wrapResult(getCastWrappedObject().getMappingFunction(connection, (RefBaseObject)unwrapArg(_Mapping)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.rule.MappingFunction)wrapResult(getCastWrappedObject().getMappingFunction(connection, (RefBaseObject)unwrapArg(_Mapping)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(com.sap.glx.ide.model.galaxy.mapping.Mapping _Mapping, com.sap.glx.ide.model.galaxy.rule.MappingFunction _MappingFunction) throws JmiException {
		try {
			if(synchronize) {
				// Writes hold the prohibit-write monitor instead of the read lock; leaving the
				// synchronized block releases it, so no finally is needed.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The boolean is returned exactly as the implementation's add reports it.
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_MappingFunction));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_MappingFunction));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Mirrors add, under the same monitor, and returns the implementation's boolean from remove.
	 */
	public boolean remove(com.sap.glx.ide.model.galaxy.mapping.Mapping _Mapping, com.sap.glx.ide.model.galaxy.rule.MappingFunction _MappingFunction) throws JmiException {
		try {
			if(synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_MappingFunction));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_MappingFunction));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Names the interface this wrapper implements.
	 */
	public java.lang.Class<MappingFunctionHasMapping> get___JmiInterface() {
		return MappingFunctionHasMapping.class;
	}

	/**
	 * Two lines: the Java interface name, then the metamodel type name.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.MappingFunctionHasMapping (Java Type)" + 
		 "\n" + "Galaxy.Rule.MappingFunctionHasMapping (MOF Type)";
	}

}
