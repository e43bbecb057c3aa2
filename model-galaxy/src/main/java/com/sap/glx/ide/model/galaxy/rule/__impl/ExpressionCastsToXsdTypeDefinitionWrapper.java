/*
 * Wraps an ExpressionCastsToXsdTypeDefinitionImpl association so each call goes through the owning
 * CoreConnection. Every association method first asserts the connection is alive and attaches it
 * if required. It then passes this.connection and the unwrapped arguments to the implementation,
 * sending object results through wrapResult. When the synchronize flag is set, queries hold the
 * synchronization manager's read lock, and add and remove hold the monitor of its prohibit-write
 * object. A JmiException from any step has its arguments wrapped, and the same exception is
 * rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionCastsToXsdTypeDefinition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ExpressionCastsToXsdTypeDefinitionWrapper extends RefAssociationWrapperImpl<ExpressionCastsToXsdTypeDefinition> implements ExpressionCastsToXsdTypeDefinition, Partitionable {
	/**
	 * The synchronize value passed to super decides, on every later call, whether the locking
	 * branch is taken; baseObject must be the Impl class because getCastWrappedObject casts to it.
	 */
	public ExpressionCastsToXsdTypeDefinitionWrapper (final CoreConnection conn, final ExpressionCastsToXsdTypeDefinitionImpl baseObject, final boolean synchronize) {
		super (conn, baseObject, synchronize);
	}
	
	/**
	 * Casts the inherited wrapped object to the Impl class, whose methods take the connection as
	 * an extra first argument.
	 */
	private com.sap.glx.ide.model.galaxy.rule.__impl.ExpressionCastsToXsdTypeDefinitionImpl getCastWrappedObject() {
	  return (com.sap.glx.ide.model.galaxy.rule.__impl.ExpressionCastsToXsdTypeDefinitionImpl) getWrappedObject();
	}

  @Override
  public ExpressionCastsToXsdTypeDefinition unwrap() {
    return (ExpressionCastsToXsdTypeDefinition)super.getWrappedObject();
  }

  
	@Override
	public boolean exists(com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition _CastsTo,com.sap.glx.ide.model.galaxy.rule.Expression _Expressions) throws JmiException {
		try {
  		if (synchronize) {
    		// Acquired outside the inner try, so the finally only releases a lock that was really
    		// obtained.
    		synchronizationManager.acquireReadLock();
    		try {
          assertConnectionAlive();
          attachConnectionIfRequired();
    		  return getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_CastsTo),(RefBaseObject)unwrapArg(_Expressions));
    		}
    		finally {
    			synchronizationManager.releaseReadLock();
    		}
  		}
  		else {
  	    assertConnectionAlive();
  	    attachConnectionIfRequired();
        return getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_CastsTo),(RefBaseObject)unwrapArg(_Expressions));
  		}
		}
		catch (JmiException ex) {
		  // Lets wrapJmiExceptionArgs process the exception's arguments before the same exception
		  // object is rethrown, so the caller's catch still sees its original type.
		  wrapJmiExceptionArgs(ex);
		  throw ex;
		}
	}
	@Override
	public com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition getCastsTo(com.sap.glx.ide.model.galaxy.rule.Expression _Expressions) throws JmiException {
		try {
  		if (synchronize) {
    		synchronizationManager.acquireReadLock();
    		try {
          assertConnectionAlive();
          attachConnectionIfRequired();
    		  // The implementation's result goes through wrapResult before the cast, so callers
    		  // get what wrapResult returns, not the implementation's object directly.
    		  return (com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition)wrapResult(getCastWrappedObject().getCastsTo(this.connection, (RefBaseObject)unwrapArg(_Expressions)));
    		}
    		finally {
    			synchronizationManager.releaseReadLock();
    		}
  		}
  		else {
  	    assertConnectionAlive();
  	    attachConnectionIfRequired();
        return (com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition)wrapResult(getCastWrappedObject().getCastsTo(this.connection, (RefBaseObject)unwrapArg(_Expressions)));
  		}
		}
		catch (JmiException ex) {
		  wrapJmiExceptionArgs(ex);
		  throw ex;
		}
	}
	@Override
	public java.util.Collection getExpressions(com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition _CastsTo) throws JmiException {
		try {
  		if (synchronize) {
    		synchronizationManager.acquireReadLock();
    		try {
          assertConnectionAlive();
          attachConnectionIfRequired();
    		  // Returns a raw Collection, built by wrapResult from what the implementation
    		  // returns.
    		  return (java.util.Collection)wrapResult(getCastWrappedObject().getExpressions(this.connection, (RefBaseObject)unwrapArg(_CastsTo)));
    		}
    		finally {
    			synchronizationManager.releaseReadLock();
    		}
  		}
  		else {
  	    assertConnectionAlive();
  	    attachConnectionIfRequired();
        return (java.util.Collection)wrapResult(getCastWrappedObject().getExpressions(this.connection, (RefBaseObject)unwrapArg(_CastsTo)));
  		}
		}
		catch (JmiException ex) {
		  wrapJmiExceptionArgs(ex);
		  throw ex;
		}
	}
	@Override
	public boolean add(com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition _CastsTo,com.sap.glx.ide.model.galaxy.rule.Expression _Expressions) throws JmiException {
	  try {
  		if (synchronize) {
  			// Writes skip the read lock and instead hold this monitor across the check, attach and
  			// add, so no two threads run this block on the same prohibit-write object at once.
  			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
    	    assertConnectionAlive();
          attachConnectionIfRequired();
    			return getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_CastsTo),(RefBaseObject)unwrapArg(_Expressions));
    		}
  		}
  		else {
  		  assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_CastsTo),(RefBaseObject)unwrapArg(_Expressions));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
	}
	@Override
	public boolean remove(com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition _CastsTo,com.sap.glx.ide.model.galaxy.rule.Expression _Expressions) throws JmiException {
	  try {
  		if (synchronize) {
  			synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
  			  return getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_CastsTo),(RefBaseObject)unwrapArg(_Expressions));
  			}
  		}
  		else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_CastsTo),(RefBaseObject)unwrapArg(_Expressions));
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
	}

	/**
	 * Reports the association interface this wrapper implements.
	 */
	public Class<ExpressionCastsToXsdTypeDefinition> get___JmiInterface() {
	  return ExpressionCastsToXsdTypeDefinition.class;
	}

  /**
   * Two lines: the Java interface name, then the MOF type name.
   */
  protected String metaObjectToString() {
    return "com.sap.glx.ide.model.galaxy.rule.ExpressionCastsToXsdTypeDefinition (Java Type)\n" +
    	"Galaxy.Rule.ExpressionCastsToXsdTypeDefinition (MOF Type)";
  }
}
