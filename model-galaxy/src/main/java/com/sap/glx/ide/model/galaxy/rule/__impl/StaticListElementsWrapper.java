/*
 * Wraps the StaticListElements association, which links Expression elements to a StaticList, and
 * forwards each query and update to StaticListElementsImpl. Each method unwraps its model-object
 * arguments with unwrapArg and casts them to RefBaseObject, then checks and attaches the
 * connection. When synchronize is set, queries run under the synchronization manager's read lock
 * and add and remove run under its prohibit-write monitor. Collection and object results pass
 * through wrapResult, and any JmiException from the guarded block has wrapJmiExceptionArgs applied
 * before it is rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.glx.ide.model.galaxy.rule.StaticList;
import com.sap.glx.ide.model.galaxy.rule.StaticListElements;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper-Implementation for {@link com.sap.glx.ide.model.galaxy.rule.StaticListElements}
 **/
public class StaticListElementsWrapper extends RefAssociationWrapperImpl<StaticListElements> implements StaticListElements, Partitionable { 
	
	
	/**
	 * The synchronize flag chooses between the locked branch and the unguarded branch in each
	 * method below.
	 */
	public StaticListElementsWrapper(CoreConnection conn, StaticListElementsImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	private StaticListElementsImpl getCastWrappedObject() {
		return (StaticListElementsImpl) getWrappedObject();
	}
	
	/**
	 * Returns the wrapped object typed as the association interface rather than as the Impl class.
	 */
	public StaticListElements unwrap() {
		return (StaticListElements) getWrappedObject();
	}

	/**
	 * Reports whether the implementation holds a link between the element and the list. There is
	 * no resolved fast path, so every call takes the guarded path.
	 */
	public boolean exists(Expression _Elements, StaticList _TheList) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

					boolean cancelReasonV = getCastWrappedObject().exists(connection, 								(RefBaseObject) unwrapArg(_Elements), 								(RefBaseObject) unwrapArg(_TheList));
					return cancelReasonV;
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();

				boolean cancelReasonV = getCastWrappedObject().exists(connection, 								(RefBaseObject) unwrapArg(_Elements), 								(RefBaseObject) unwrapArg(_TheList));
				return cancelReasonV;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Returns the elements linked to the given list. The raw Collection from the implementation
	 * passes through wrapResult.
	 */
	public java.util.Collection getElements(StaticList _TheList) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

					return (java.util.Collection) wrapResult(getCastWrappedObject().getElements(connection, 								(RefBaseObject) unwrapArg(_TheList)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();

				java.util.Collection cancelReasonV = (java.util.Collection) wrapResult(getCastWrappedObject().getElements(connection, 								(RefBaseObject) unwrapArg(_TheList)));
				return cancelReasonV;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Navigates from an element to its list. The result is cast to StaticList after wrapResult.
	 */
	public StaticList getTheList(Expression _Elements) throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();

					return (StaticList) wrapResult(getCastWrappedObject().getTheList(connection, 								(RefBaseObject) unwrapArg(_Elements)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();

				StaticList cancelReasonV = (StaticList) wrapResult(getCastWrappedObject().getTheList(connection, 								(RefBaseObject) unwrapArg(_Elements)));
				return cancelReasonV;
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Creates a link under the prohibit-write monitor when synchronize is set. The boolean result
	 * is whatever the implementation's add returns.
	 */
	public boolean add(Expression _Elements, StaticList _TheList) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().
							add(connection,
								(RefBaseObject) unwrapArg(_Elements),
								(RefBaseObject) unwrapArg(_TheList));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().
						add(connection, 
							(RefBaseObject) unwrapArg(_Elements),
							(RefBaseObject) unwrapArg(_TheList));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Removes a link with the same guard as add and returns the implementation's result.
	 */
	public boolean remove(Expression _Elements, StaticList _TheList) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().
							remove(connection,
								(RefBaseObject) unwrapArg(_Elements),
								(RefBaseObject) unwrapArg(_TheList));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().
						remove(connection, 
							(RefBaseObject) unwrapArg(_Elements),
							(RefBaseObject) unwrapArg(_TheList));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public java.lang.Class<StaticListElements> get___JmiInterface() {
		return com.sap.glx.ide.model.galaxy.rule.StaticListElements.class;
	}

	/**
	 * Describes the association by its Java interface name and its MOF name, on two lines.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.StaticListElements (Java Type)" + "\n" + "Galaxy.Rule.StaticListElements (MOF Type)";
	}
}
