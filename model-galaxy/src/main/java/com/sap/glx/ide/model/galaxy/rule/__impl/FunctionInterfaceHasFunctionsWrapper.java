/*
 * Exposes the association between functions and function interfaces by forwarding each association
 * operation to a FunctionInterfaceHasFunctionsImpl, together with the wrapper's connection. Every
 * operation follows one pattern. When synchronize is set, queries hold the synchronization
 * manager's read lock and add/remove hold a monitor on its prohibit-write object. Each then calls
 * assertConnectionAlive and attachConnectionIfRequired, passes its arguments through unwrapArg,
 * and sends object results through wrapResult. Any JmiException goes to wrapJmiExceptionArgs and
 * is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Function;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFunctions;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class FunctionInterfaceHasFunctionsWrapper extends
		RefAssociationWrapperImpl<FunctionInterfaceHasFunctions> implements
		FunctionInterfaceHasFunctions,Partitionable {

	/**
	 * Hands the connection, the Impl and the synchronize flag to the superclass; the operations
	 * below read the connection and synchronize fields from it.
	 */
	public FunctionInterfaceHasFunctionsWrapper(CoreConnection conn,
			FunctionInterfaceHasFunctionsImpl baseObject,
			boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Narrows getWrappedObject to the Impl type, which has the overloads that take an explicit
	 * connection; the constructor only accepts that type.
	 */
	private FunctionInterfaceHasFunctionsImpl getCastWrappedObject() {
		return (FunctionInterfaceHasFunctionsImpl) getWrappedObject();
	}

	/**
	 * Gets the wrapped object.
	 * 
	 * @return FunctionInterfaceHasFunctions
	 */
	public FunctionInterfaceHasFunctions unwrap() {
		return (FunctionInterfaceHasFunctions)getWrappedObject();
	}

	/**
	 * Reports whether the given function and interface are linked; the read lock is released in
	 * finally, so a failure in the checks or in the delegation cannot leave it held.
	 */
	public boolean exists(Function _Functions,FunctionInterface _FunctionInterface) throws JmiException {
		try
		{
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Both arguments are unwrapped and cast to RefBaseObject for the Impl call;
					// the boolean result is returned without wrapResult.
					return getCastWrappedObject().exists(connection,(RefBaseObject) unwrapArg(_Functions),(RefBaseObject) unwrapArg(_FunctionInterface));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				// Same steps as the synchronized branch, without taking any lock.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection,(RefBaseObject) unwrapArg(_Functions),(RefBaseObject) unwrapArg(_FunctionInterface));
			}
		}
		catch (JmiException ex)
		{
			// Adjusts the exception's arguments before it propagates; the same exception object is
			// rethrown, not a new one.
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Looks up the functions linked to one interface; the raw collection from the Impl passes
	 * through wrapResult before the cast to Collection.
	 */
	public Collection getFunctions(FunctionInterface _FunctionInterface) throws JmiException {
		try
		{
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Collection) wrapResult(getCastWrappedObject().getFunctions(connection,(RefBaseObject) unwrapArg(_FunctionInterface)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection) wrapResult(getCastWrappedObject().getFunctions(connection,(RefBaseObject) unwrapArg(_FunctionInterface)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Reverse lookup: from a function to its single interface, wrapped the same way as
	 * getFunctions.
	 */
	public FunctionInterface getFunctionInterface(Function _Functions) throws JmiException {
		try
		{
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(connection,(RefBaseObject) unwrapArg(_Functions)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (FunctionInterface) wrapResult(getCastWrappedObject().getFunctionInterface(connection,(RefBaseObject) unwrapArg(_Functions)));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Writes lock differently from reads: they synchronize on the prohibit-write object instead of
	 * taking the read lock, and the Impl's boolean result is returned directly.
	 */
	public boolean add(Function _Functions,FunctionInterface _FunctionInterface) throws JmiException {
		try
		{
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection,(RefBaseObject) unwrapArg(_Functions),(RefBaseObject) unwrapArg(_FunctionInterface));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection,(RefBaseObject) unwrapArg(_Functions),(RefBaseObject) unwrapArg(_FunctionInterface));
			}
		}
		catch (JmiException ex)
		{
			wrapJmiExceptionArgs(ex); 
			throw ex;
		}
	}

	/**
	 * Unlinks the pair under the same prohibit-write monitor as add, with the same connection
	 * checks and argument unwrapping.
	 */
	public boolean remove(Function _Functions,FunctionInterface _FunctionInterface) throws JmiException {
		try
		{
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection,(RefBaseObject) unwrapArg(_Functions),(RefBaseObject) unwrapArg(_FunctionInterface));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection,(RefBaseObject) unwrapArg(_Functions),(RefBaseObject) unwrapArg(_FunctionInterface));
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
	public Class<FunctionInterfaceHasFunctions> get___JmiInterface() {
		return FunctionInterfaceHasFunctions.class;
	}

	/**
	 * Two-line description that names the Java interface and the MOF type.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFunctions (Java Type)" +
		"\nGalaxy.Rule.FunctionInterfaceHasFunctions (MOF Type)";
	}

}
