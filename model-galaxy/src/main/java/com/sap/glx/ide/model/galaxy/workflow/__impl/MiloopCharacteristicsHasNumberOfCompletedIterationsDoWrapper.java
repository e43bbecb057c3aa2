/*
 * Presents the association between a MultiInstanceLoopCharacteristics and a DataContainer on its
 * NumberOfCompletedIterationsDo end as the JMI interface, delegating each query and update to
 * MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl with the inherited connection. Each of
 * these asserts the connection is alive, attaches it if required, then unwraps the arguments to
 * RefBaseObject and calls the Impl. With synchronize set, exists and the two getters run under the
 * synchronization manager's read lock, whereas add and remove synchronize on its prohibit-write
 * object. Any JmiException passes through wrapJmiExceptionArgs and is rethrown as the same
 * instance.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MiloopCharacteristicsHasNumberOfCompletedIterationsDoWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo> implements com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo, com.sap.tc.moin.repository.Partitionable {


	/**
	 * Accepting only the Impl class here is what the unchecked cast in getCastWrappedObject
	 * depends on; the connection and the synchronize flag are handed to the base class.
	 */
	public MiloopCharacteristicsHasNumberOfCompletedIterationsDoWrapper(CoreConnection conn, MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts the wrapped object to the Impl so the connection-taking methods can be invoked;
	 * another type would throw ClassCastException.
	 */
	private MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl getCastWrappedObject() {
		return (MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl) getWrappedObject();
	}

	/**
	 * Gives callers the raw wrapped object under the association interface, bypassing the lock,
	 * the connection checks and the exception handling.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo unwrap() {
		return (com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo) getWrappedObject();
	}

	/**
	 * Reports whether the DataContainer and the loop characteristics are linked; the boolean comes
	 * straight from the Impl, with no wrapResult step.
	 */
	public boolean exists(com.sap.glx.ide.model.galaxy.workflow.DataContainer NumberOfCompletedIterationsDo, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
		try {
			if (synchronize) {
				// Taking the lock first means the liveness check, the attach step and the query
				// all run while it is held, and the finally releases it even if any of them
				// throws.
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The call is split over three lines but is the same delegation as elsewhere:
					// unwrap each argument, cast it to RefBaseObject, and pass the connection
					// first; a failed cast raises ClassCastException, which is not caught below.
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(
					   NumberOfCompletedIterationsDo), (RefBaseObject) unwrapArg(
					   MiLoopCharacteristicsOfNumberOfCompletedIterationsDo));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			// Executed only without synchronization; the locked path above always returns or
			// throws before this.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(
			   NumberOfCompletedIterationsDo), (RefBaseObject) unwrapArg(
			   MiLoopCharacteristicsOfNumberOfCompletedIterationsDo));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * From loop characteristics to their DataContainer: the Impl's result passes through
	 * wrapResult and is cast, so a result of any other type ends in ClassCastException.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.DataContainer getNumberOfCompletedIterationsDo(com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.DataContainer) wrapResult(getCastWrappedObject().getNumberOfCompletedIterationsDo(connection, (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfNumberOfCompletedIterationsDo)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.DataContainer) wrapResult(getCastWrappedObject().getNumberOfCompletedIterationsDo(connection, (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfNumberOfCompletedIterationsDo)));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Inverse lookup of getNumberOfCompletedIterationsDo, from the DataContainer back to its loop
	 * characteristics, with identical locking and wrapping.
	 */
	public com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics getMiLoopCharacteristicsOfNumberOfCompletedIterationsDo(com.sap.glx.ide.model.galaxy.workflow.DataContainer NumberOfCompletedIterationsDo) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics) wrapResult(getCastWrappedObject().getMiLoopCharacteristicsOfNumberOfCompletedIterationsDo(connection, (RefBaseObject) unwrapArg(NumberOfCompletedIterationsDo)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			}
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics) wrapResult(getCastWrappedObject().getMiLoopCharacteristicsOfNumberOfCompletedIterationsDo(connection, (RefBaseObject) unwrapArg(NumberOfCompletedIterationsDo)));
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The write path checks for the unsynchronized case first; otherwise it synchronizes on the
	 * prohibit-write object's monitor instead of taking the read lock.
	 */
	public boolean add(com.sap.glx.ide.model.galaxy.workflow.DataContainer NumberOfCompletedIterationsDo, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
		try {
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(NumberOfCompletedIterationsDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfNumberOfCompletedIterationsDo));
			}
			// The monitor is given up when the block exits by return or by exception, so no
			// finally is needed.
			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(NumberOfCompletedIterationsDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfNumberOfCompletedIterationsDo));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Removes the link with the same locking and connection steps as add; the Impl's boolean is
	 * returned as is.
	 */
	public boolean remove(com.sap.glx.ide.model.galaxy.workflow.DataContainer NumberOfCompletedIterationsDo, com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics MiLoopCharacteristicsOfNumberOfCompletedIterationsDo) throws JmiException {
		try {
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(NumberOfCompletedIterationsDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfNumberOfCompletedIterationsDo));
			}
			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(NumberOfCompletedIterationsDo), (RefBaseObject) unwrapArg(MiLoopCharacteristicsOfNumberOfCompletedIterationsDo));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * The returned class matches the type parameter given to RefAssociationWrapperImpl.
	 */
	public Class<MiloopCharacteristicsHasNumberOfCompletedIterationsDo> get___JmiInterface() {
		return com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo.class;
	}

	/**
	 * Returns the Java interface name and, after a newline, the MOF type name, whose capitals
	 * differ (MILoop, DO).
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo (Java Type)\n" + "Galaxy.Workflow.MILoopCharacteristicsHasNumberOfCompletedIterationsDO (MOF Type)";
	}

}
