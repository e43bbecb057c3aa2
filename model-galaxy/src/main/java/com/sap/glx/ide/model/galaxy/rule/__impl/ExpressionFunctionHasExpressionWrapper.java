/*
 * Puts a connection-aware, optionally locked front on ExpressionFunctionHasExpressionImpl, the
 * association between an Expression and an ExpressionFunction. Each method asserts the connection
 * is alive, attaches it if required, unwraps its arguments to RefBaseObject and calls the Impl
 * overload that takes this.connection first. The exists check and the lookups in either direction
 * share the read-lock pattern, while add and remove synchronize on the prohibit-write object; both
 * apply only when the synchronize flag is true. Object results are wrapped before returning, and a
 * JmiException goes through wrapJmiExceptionArgs and is rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionFunctionHasExpression;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ExpressionFunctionHasExpressionWrapper extends RefAssociationWrapperImpl<ExpressionFunctionHasExpression> implements ExpressionFunctionHasExpression, Partitionable {
	/**
	 * The parameter type guarantees that the later cast in getCastWrappedObject succeeds;
	 * synchronize is consulted again on every call.
	 */
	public ExpressionFunctionHasExpressionWrapper (final CoreConnection conn, final ExpressionFunctionHasExpressionImpl baseObject, final boolean synchronize) {
		super (conn, baseObject, synchronize);
	}
	
	/**
	 * Typed access to the Impl, so that its connection-first overloads can be called.
	 */
	private com.sap.glx.ide.model.galaxy.rule.__impl.ExpressionFunctionHasExpressionImpl getCastWrappedObject() {
	  return (com.sap.glx.ide.model.galaxy.rule.__impl.ExpressionFunctionHasExpressionImpl) getWrappedObject();
	}

  @Override
  public ExpressionFunctionHasExpression unwrap() {
    return (ExpressionFunctionHasExpression)super.getWrappedObject();
  }

  
	@Override
	public boolean exists(com.sap.glx.ide.model.galaxy.rule.Expression _Expression,com.sap.glx.ide.model.galaxy.rule.ExpressionFunction _ExpressionFunction) throws JmiException {
		try {
  		if (synchronize) {
    		// Taken before the try, so a failure while acquiring never reaches the release in
    		// finally.
    		synchronizationManager.acquireReadLock();
    		try {
          assertConnectionAlive();
          attachConnectionIfRequired();
    		  return getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_Expression),(RefBaseObject)unwrapArg(_ExpressionFunction));
    		}
    		finally {
    			// Runs on normal return and on any exception, so a throwing delegate never leaves
    			// the read lock held.
    			synchronizationManager.releaseReadLock();
    		}
  		}
  		else {
  	    assertConnectionAlive();
  	    attachConnectionIfRequired();
        return getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_Expression),(RefBaseObject)unwrapArg(_ExpressionFunction));
  		}
		}
		catch (JmiException ex) {
		  // Only JmiException is intercepted; other runtime exceptions pass through without
		  // wrapJmiExceptionArgs.
		  wrapJmiExceptionArgs(ex);
		  throw ex;
		}
	}
	@Override
	public com.sap.glx.ide.model.galaxy.rule.Expression getExpression(com.sap.glx.ide.model.galaxy.rule.ExpressionFunction _ExpressionFunction) throws JmiException {
		try {
  		if (synchronize) {
    		synchronizationManager.acquireReadLock();
    		try {
          assertConnectionAlive();
          attachConnectionIfRequired();
    		  // The return type is a single Expression, so the wrapped result is cast to it rather
    		  // than to a collection.
    		  return (com.sap.glx.ide.model.galaxy.rule.Expression)wrapResult(getCastWrappedObject().getExpression(this.connection, (RefBaseObject)unwrapArg(_ExpressionFunction)));
    		}
    		finally {
    			synchronizationManager.releaseReadLock();
    		}
  		}
  		else {
  	    assertConnectionAlive();
  	    attachConnectionIfRequired();
        return (com.sap.glx.ide.model.galaxy.rule.Expression)wrapResult(getCastWrappedObject().getExpression(this.connection, (RefBaseObject)unwrapArg(_ExpressionFunction)));
  		}
		}
		catch (JmiException ex) {
		  wrapJmiExceptionArgs(ex);
		  throw ex;
		}
	}
	@Override
	public com.sap.glx.ide.model.galaxy.rule.ExpressionFunction getExpressionFunction(com.sap.glx.ide.model.galaxy.rule.Expression _Expression) throws JmiException {
		try {
  		if (synchronize) {
    		synchronizationManager.acquireReadLock();
    		try {
          assertConnectionAlive();
          attachConnectionIfRequired();
    		  // The reverse lookup is also single-valued and follows the same lock, check and wrap
    		  // steps as getExpression.
    		  return (com.sap.glx.ide.model.galaxy.rule.ExpressionFunction)wrapResult(getCastWrappedObject().getExpressionFunction(this.connection, (RefBaseObject)unwrapArg(_Expression)));
    		}
    		finally {
    			synchronizationManager.releaseReadLock();
    		}
  		}
  		else {
  	    assertConnectionAlive();
  	    attachConnectionIfRequired();
        return (com.sap.glx.ide.model.galaxy.rule.ExpressionFunction)wrapResult(getCastWrappedObject().getExpressionFunction(this.connection, (RefBaseObject)unwrapArg(_Expression)));
  		}
		}
		catch (JmiException ex) {
		  wrapJmiExceptionArgs(ex);
		  throw ex;
		}
	}
	@Override
	public boolean add(com.sap.glx.ide.model.galaxy.rule.Expression _Expression,com.sap.glx.ide.model.galaxy.rule.ExpressionFunction _ExpressionFunction) throws JmiException {
	  try {
  		if (synchronize) {
  			// Mutations hold a plain Java monitor on the prohibit-write object rather than the
  			// read lock, kept across the check, attach and add.
  			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    	    assertConnectionAlive();
          attachConnectionIfRequired();
    			return getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_Expression),(RefBaseObject)unwrapArg(_ExpressionFunction));
    		}
  		}
  		else {
  		  assertConnectionAlive();
        attachConnectionIfRequired();
        // Unsynchronized add returns the Impl's boolean result as is.
        return getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_Expression),(RefBaseObject)unwrapArg(_ExpressionFunction));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
	}
	@Override
	public boolean remove(com.sap.glx.ide.model.galaxy.rule.Expression _Expression,com.sap.glx.ide.model.galaxy.rule.ExpressionFunction _ExpressionFunction) throws JmiException {
	  try {
  		if (synchronize) {
  			// Remove locks the same prohibit-write object as add, so with synchronize set the two
  			// never run at once on one manager.
  			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
  			  return getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_Expression),(RefBaseObject)unwrapArg(_ExpressionFunction));
  			}
  		}
  		else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_Expression),(RefBaseObject)unwrapArg(_ExpressionFunction));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
	}

	/**
	 * A fixed answer naming the JMI interface this wrapper stands for.
	 */
	public Class<ExpressionFunctionHasExpression> get___JmiInterface() {
	  return ExpressionFunctionHasExpression.class;
	}

  /**
   * Gives the Java interface name and the MOF type name on separate lines.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.rule.ExpressionFunctionHasExpression (Java Type)\n" +
    	"Galaxy.Rule.ExpressionFunctionHasExpression (MOF Type)";
  }
}
