/*
 * Exposes one association, between a DataContainer and a MultiInstanceLoopCharacteristics, through
 * its JMI interface by forwarding each query and update to the wrapped
 * MiloopCharacteristicsContainsCurrentCollectionItemDoImpl along with the inherited connection.
 * Every one of these operations checks that the connection is alive, attaches it if required, and
 * unwraps its arguments to RefBaseObject before delegating. When synchronize is set, queries run
 * under the synchronization manager's read lock, while add and remove run inside a synchronized
 * block on its prohibit-write object. A JmiException from any of them passes through
 * wrapJmiExceptionArgs and is then rethrown as the same instance.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MiloopCharacteristicsContainsCurrentCollectionItemDoWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo> implements com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo, com.sap.tc.moin.repository.Partitionable {


	/**
	 * The base class receives the connection, the wrapped Impl and the synchronize flag; the
	 * constructor accepts only the Impl type, and the cast in getCastWrappedObject depends on
	 * that.
	 */
	public MiloopCharacteristicsContainsCurrentCollectionItemDoWrapper(CoreConnection conn, MiloopCharacteristicsContainsCurrentCollectionItemDoImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Narrows the wrapped object to the Impl class so that its connection-taking overloads of
	 * exists, the getters, add and remove can be called; a wrapped object of another type would
	 * fail here with ClassCastException.
	 */
	private MiloopCharacteristicsContainsCurrentCollectionItemDoImpl getCastWrappedObject() {
		return (MiloopCharacteristicsContainsCurrentCollectionItemDoImpl) getWrappedObject();
	}

	/**
	 * Hands back the wrapped object itself, typed as the association interface, without the
	 * connection checks, locking or exception handling the other operations apply.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo unwrap() {
		return (com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo) getWrappedObject();
	}

	/**
	 * Tells whether the given pair is linked; unlike the getters, the boolean from the Impl is
	 * returned directly and does not pass through wrapResult.
	 */
	public boolean exists(com.sap.glx.ide.model.galaxy.workflow.DataContainer CurrentCollectionItemDo, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
		try {
			if (synchronize) {
				// The lock is taken before the connection checks, so the checks and the query all
				// run while it is held; the finally block releases it even when a check or the
				// query throws.
				synchronizationManager.acquireReadLock();
				try {
					// The order is always a liveness check, then the attach step, then the
					// delegated call; every query and update in this class follows it.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The return inside try still runs the finally block, so the lock is released
					// before the value reaches the caller; an argument that unwrapArg does not
					// turn into a RefBaseObject fails the cast with ClassCastException, which the
					// catch below does not intercept.
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			// Reached only when synchronize is false, because the locked branch above either
			// returns or throws.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Navigates from the loop characteristics end to the DataContainer end; the Impl's answer
	 * passes through wrapResult and is then cast, so a result of another type raises
	 * ClassCastException.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.DataContainer getCurrentCollectionItemDo(com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.DataContainer) wrapResult(getCastWrappedObject().getCurrentCollectionItemDo(connection, (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.DataContainer) wrapResult(getCastWrappedObject().getCurrentCollectionItemDo(connection, (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo)));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reverse navigation of getCurrentCollectionItemDo, from the DataContainer end to the loop
	 * characteristics end, with the same locking, connection checks and result wrapping.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics getMiLoopCharacteristicsOfCurrentCollectionItemDo(com.sap.glx.ide.model.galaxy.workflow.DataContainer CurrentCollectionItemDo) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics) wrapResult(getCastWrappedObject().getMiLoopCharacteristicsOfCurrentCollectionItemDo(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics) wrapResult(getCastWrappedObject().getMiLoopCharacteristicsOfCurrentCollectionItemDo(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo)));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Writes invert the branch order: the unsynchronized path comes first, and the synchronized
	 * path takes a monitor on the prohibit-write object rather than the read lock the queries use.
	 */
	public boolean add(com.sap.glx.ide.model.galaxy.workflow.DataContainer CurrentCollectionItemDo, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
		try {
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo));
			}
			// The monitor is released automatically on return or on an exception, which is why no
			// finally block is needed here.
			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Unlinks the pair under the same rules as add; the boolean is passed straight through from
	 * the Impl.
	 */
	public boolean remove(com.sap.glx.ide.model.galaxy.workflow.DataContainer CurrentCollectionItemDo, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfCurrentCollectionItemDo) throws JmiException {
		try {
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo));
			}
			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(CurrentCollectionItemDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfCurrentCollectionItemDo));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the same interface that is given as the type parameter to RefAssociationWrapperImpl.
	 */
	public Class<MiloopCharacteristicsContainsCurrentCollectionItemDo> get___JmiInterface() {
		return com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo.class;
	}

	/**
	 * Two lines separated by a newline: the Java interface name, then the MOF type name, which is
	 * spelled with different capitals (MILoop, DO).
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo (Java Type)\n" + "Galaxy.Workflow.MILoopCharacteristicsContainsCurrentCollectionItemDO (MOF Type)";
	}

}
