/*
 * Gives callers the Node-to-Subnet association, passing each query or update to the wrapped
 * SubnetToNodeCompositionImpl along with the current connection. Every method takes the same path:
 * when the inherited synchronize flag is set it takes a guard, then checks that the connection is
 * alive, attaches it if needed, runs unwrapArg on the arguments, calls the implementation and
 * passes any object result through wrapResult. Reads hold the synchronizationManager read lock,
 * while add and remove synchronize on its prohibit-write object. Any JmiException first goes
 * through wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Node;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.glx.ide.model.triggernet.SubnetToNodeComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class SubnetToNodeCompositionWrapper extends RefAssociationWrapperImpl<SubnetToNodeComposition>
		implements SubnetToNodeComposition, Partitionable {

	/**
	 * baseObject must be a SubnetToNodeCompositionImpl, because getCastWrappedObject casts the
	 * wrapped object back to that type; isSync goes to the base class.
	 */
	public SubnetToNodeCompositionWrapper(CoreConnection conn, SubnetToNodeCompositionImpl baseObject, boolean isSync) {
		super(conn, baseObject, isSync);
	}

	/**
	 * Unchecked downcast of the wrapped object, so the implementation's connection-taking methods
	 * can be called.
	 */
	@SuppressWarnings("unchecked")
	private SubnetToNodeCompositionImpl getCastWrappedObject() {
		return (SubnetToNodeCompositionImpl) getWrappedObject();
	}

	/**
	 * Hands out the object beneath this wrapper, typed as the association interface.
	 */
	@Override
	public SubnetToNodeComposition unwrap() {
		return (SubnetToNodeComposition) getWrappedObject();
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean exists(Node node, Subnet subnet) throws JmiException {
		try {
			if (synchronize) {
				// The read lock is held for the alive check, the attach and the call itself.
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Both arguments go through unwrapArg and are cast to RefBaseObject, so the
					// implementation gets unwrapArg's results and not the caller's objects.
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(node),
							(RefBaseObject) unwrapArg(subnet));
				} finally {
					// Released in finally, so a failing check or lookup does not leave the read
					// lock held.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(node),
						(RefBaseObject) unwrapArg(subnet));
			}
		} catch (JmiException _ex) {
			// The catch also covers failures from the lock, alive and attach steps, and the same
			// exception object is rethrown after its arguments are processed.
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Collection getNode(Subnet subnet) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The implementation's result is passed through wrapResult before the caller
					// sees it.
					return (Collection<Node>) wrapResult(
							getCastWrappedObject().getNode(connection, (RefBaseObject) unwrapArg(subnet)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection<Node>) wrapResult(
						getCastWrappedObject().getNode(connection, (RefBaseObject) unwrapArg(subnet)));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Subnet getSubnet(Node node) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// A single Subnet comes back; the cast throws ClassCastException if wrapResult
					// returns anything else.
					return (Subnet) wrapResult(
							getCastWrappedObject().getSubnet(connection, (RefBaseObject) unwrapArg(node)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Subnet) wrapResult(
						getCastWrappedObject().getSubnet(connection, (RefBaseObject) unwrapArg(node)));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean add(Node node, Subnet subnet) throws JmiException {
		try {
			if (synchronize) {
				// Writes take a monitor, not the read lock, and it is released however the block
				// exits.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The boolean from the implementation is returned unchanged.
					return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(node),
							(RefBaseObject) unwrapArg(subnet));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(node),
						(RefBaseObject) unwrapArg(subnet));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean remove(Node node, Subnet subnet) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Follows the same guarded path as add, with the implementation's boolean
					// returned as is.
					return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(node),
							(RefBaseObject) unwrapArg(subnet));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(node),
						(RefBaseObject) unwrapArg(subnet));
			}
		} catch (JmiException _ex) {
			wrapJmiExceptionArgs(_ex);
			throw _ex;
		}
	}

	public Class<SubnetToNodeComposition> get___JmiInterface() {
		return SubnetToNodeComposition.class;
	}

	/**
	 * The two descriptions are joined by a newline.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.triggernet.SubnetToNodeComposition (Java Type)" + "\n"
				+ "Triggernet.SubnetToNodeComposition (MOF Type)";
	}

}
