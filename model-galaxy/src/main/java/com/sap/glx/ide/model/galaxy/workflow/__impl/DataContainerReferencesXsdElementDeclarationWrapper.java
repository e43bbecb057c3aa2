/*
 * Offers the typed association interface over a DataContainerReferencesXsdElementDeclarationImpl
 * and the connection held by the wrapper. Every method asserts that the connection is alive,
 * attaches it if required, unwraps wrapped arguments and calls the Impl; the queries for one end
 * also pass the result through wrapResult. When synchronize is set, queries run under the
 * synchronization manager's read lock, while add and remove run inside a synchronized block on its
 * prohibit-write object. Otherwise neither guard is taken. A JmiException goes through
 * wrapJmiExceptionArgs and is then rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.DataContainer;
import com.sap.glx.ide.model.galaxy.workflow.DataContainerReferencesXsdElementDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

/**
 * Wrapper for the association between XsdElementDeclaration (end 0) and DataContainers (end 1). Each call is
 * forwarded to DataContainerReferencesXsdElementDeclarationImpl with the connection.
 */
public class DataContainerReferencesXsdElementDeclarationWrapper extends RefAssociationWrapperImpl<DataContainerReferencesXsdElementDeclaration> implements DataContainerReferencesXsdElementDeclaration, Partitionable {

	public DataContainerReferencesXsdElementDeclarationWrapper(CoreConnection conn, DataContainerReferencesXsdElementDeclarationImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts to the Impl type to reach its methods that take a connection.
	 */
	private DataContainerReferencesXsdElementDeclarationImpl getCastWrappedObject() {

		return (DataContainerReferencesXsdElementDeclarationImpl) getWrappedObject();
	}

	public DataContainerReferencesXsdElementDeclaration unwrap() {

		return (DataContainerReferencesXsdElementDeclaration) getWrappedObject();
	}

	public boolean exists(XsdElementDeclaration _XsdElementDeclaration, DataContainer _DataContainers) throws JmiException {

		try {

			// With synchronize on, the read lock is held for the whole call and released in
			// finally, even when the call throws.
			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration), (RefBaseObject) unwrapArg(_DataContainers));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			// Reached only when synchronize is false; the same steps run with no lock.
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration), (RefBaseObject) unwrapArg(_DataContainers));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public XsdElementDeclaration getXsdElementDeclaration(DataContainer _DataContainers) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The result goes through wrapResult before the cast, so the cast applies to
					// the wrapped form.
					return (XsdElementDeclaration) wrapResult(getCastWrappedObject().getXsdElementDeclaration(connection, (RefBaseObject) unwrapArg(_DataContainers)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (XsdElementDeclaration) wrapResult(getCastWrappedObject().getXsdElementDeclaration(connection, (RefBaseObject) unwrapArg(_DataContainers)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection<DataContainer> getDataContainers(XsdElementDeclaration _XsdElementDeclaration) throws JmiException {

		try {

			if (synchronize) {

				synchronizationManager.acquireReadLock();
				try {

					assertConnectionAlive();
					attachConnectionIfRequired();
					// The Impl's collection passes through wrapResult and is cast to a raw
					// Collection to fit the declared Collection<DataContainer>.
					return (Collection) wrapResult(getCastWrappedObject().getDataContainers(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration)));
				} finally {

					synchronizationManager.releaseReadLock();
				}
			}

			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection) wrapResult(getCastWrappedObject().getDataContainers(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration)));
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(XsdElementDeclaration _XsdElementDeclaration, DataContainer _DataContainers) throws JmiException {

		try {

			// Writes test for no synchronization first. With it on, they lock on the
			// prohibit-write object instead of taking the read lock used by queries.
			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration), (RefBaseObject) unwrapArg(_DataContainers));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration), (RefBaseObject) unwrapArg(_DataContainers));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(XsdElementDeclaration _XsdElementDeclaration, DataContainer _DataContainers) throws JmiException {

		try {

			if (!synchronize) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration), (RefBaseObject) unwrapArg(_DataContainers));
			}

			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {

				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_XsdElementDeclaration), (RefBaseObject) unwrapArg(_DataContainers));
			}
		} catch (JmiException ex) {

			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<DataContainerReferencesXsdElementDeclaration> get___JmiInterface() {

		return DataContainerReferencesXsdElementDeclaration.class;
	}

	protected String metaObjectToString() {

		// Describes the meta object on two lines: the Java type first, then the MOF type.
		return "com.sap.glx.ide.model.galaxy.workflow.DataContainerReferencesXsdElementDeclaration (Java Type)\n" + 
				"Galaxy.Workflow.DataContainerReferencesXsdElementDeclaration (MOF Type)";
	}
}
