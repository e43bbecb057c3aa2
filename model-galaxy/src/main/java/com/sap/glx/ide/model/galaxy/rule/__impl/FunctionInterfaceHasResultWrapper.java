/*
 * Exposes the link between a function interface and its XsdFeature result type by forwarding each
 * association operation to a FunctionInterfaceHasResultImpl, passing along the wrapper's
 * connection. Every operation has the same shape. If synchronize is set, exists and both getters
 * hold the synchronization manager's read lock, and add and remove hold a monitor on its
 * prohibit-write object. Each then calls assertConnectionAlive and attachConnectionIfRequired
 * before delegating. Arguments go through unwrapArg and returned objects through wrapResult. Any
 * JmiException is given to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasResult;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class FunctionInterfaceHasResultWrapper extends
		RefAssociationWrapperImpl<FunctionInterfaceHasResult> implements
		FunctionInterfaceHasResult,Partitionable {

	/**
	 * Passes the connection, the Impl and the synchronize flag to the superclass; every operation
	 * below reads connection and synchronize from there.
	 */
	public FunctionInterfaceHasResultWrapper(CoreConnection conn,
			FunctionInterfaceHasResultImpl baseObject,
			boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts getWrappedObject back to the Impl type so that the connection-taking overloads can be
	 * called; the constructor accepts only that type.
	 */
	private FunctionInterfaceHasResultImpl getCastWrappedObject() {
		return (FunctionInterfaceHasResultImpl) getWrappedObject();
	}

	/**
	 * Gets the wrapped object.
	 * 
	 * @return FunctionInterfaceHasResult
	 */
	public FunctionInterfaceHasResult unwrap() {
		return (FunctionInterfaceHasResult)getWrappedObject();
	}

	/**
	 * Checks whether this result type is linked to this interface; the finally block releases the
	 * read lock even when the checks or the Impl throw.
	 */
	public boolean exists(XsdFeature _ResultType,FunctionInterface _FunctionInterfaceOfResultType) throws JmiException {
		try
		{
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Both ends are unwrapped and cast to RefBaseObject; the boolean from the Impl
					// needs no wrapResult.
					return getCastWrappedObject().exists(connection,(RefBaseObject) unwrapArg(_ResultType),(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				// Unlocked path, used when synchronize is false: the same checks and delegation
				// run without any lock.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection,(RefBaseObject) unwrapArg(_ResultType),(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType));
			}
		}
		catch (JmiException ex)
		{
			// Adjusts the exception's arguments and rethrows the same exception object, so callers
			// still receive a JmiException.
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Navigates from an interface to its single result type; the Impl's answer passes through
	 * wrapResult and is then cast to XsdFeature.
	 */
	public XsdFeature getResultType(FunctionInterface _FunctionInterfaceOfResultType) throws JmiException {
		try
		{
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (XsdFeature) wrapResult(getCastWrappedObject().getResultType(connection,(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (XsdFeature) wrapResult(getCastWrappedObject().getResultType(connection,(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Navigates in the other direction, from an XsdFeature to the interface it is the result type
	 * of, with the same locking and wrapping as getResultType.
	 */
	public FunctionInterface getFunctionInterfaceOfResultType(XsdFeature _ResultType) throws JmiException {
		try
		{
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterfaceOfResultType(connection,(RefBaseObject) unwrapArg(_ResultType)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterfaceOfResultType(connection,(RefBaseObject) unwrapArg(_ResultType)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Creates the link. Under synchronize it holds the prohibit-write monitor rather than the read
	 * lock and returns the Impl's boolean unchanged.
	 */
	public boolean add(XsdFeature _ResultType,FunctionInterface _FunctionInterfaceOfResultType) throws JmiException {
		try
		{
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection,(RefBaseObject) unwrapArg(_ResultType),(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection,(RefBaseObject) unwrapArg(_ResultType),(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Removes the link, using the same monitor, connection checks and argument unwrapping as add.
	 */
	public boolean remove(XsdFeature _ResultType,FunctionInterface _FunctionInterfaceOfResultType) throws JmiException {
		try
		{
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection,(RefBaseObject) unwrapArg(_ResultType),(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection,(RefBaseObject) unwrapArg(_ResultType),(RefBaseObject) unwrapArg(_FunctionInterfaceOfResultType));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Class token of the JMI interface that this wrapper implements.
	 */
	public Class<FunctionInterfaceHasResult> get___JmiInterface() {
		return FunctionInterfaceHasResult.class;
	}

	/**
	 * Two-line description that names the Java interface and the MOF type.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasResult (Java Type)" +
		"\nGalaxy.Rule.FunctionInterfaceHasResult (MOF Type)";
	}

}
