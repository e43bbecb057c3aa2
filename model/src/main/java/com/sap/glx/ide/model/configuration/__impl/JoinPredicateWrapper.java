/*
 * Wraps a join predicate implementation so that callers get its join terms through a
 * connection-bound facade. getJoinTerm asserts that the connection is alive and attaches it if
 * required. It then reads the terms from the wrapped object using that connection and wraps the
 * result. When the synchronize flag is set, all of this runs under the synchronization manager's
 * read lock. A JmiException has its arguments wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinPredicate;
import com.sap.glx.ide.model.configuration.JoinTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class JoinPredicateWrapper extends RefObjectWrapperImpl<com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl> implements com.sap.glx.ide.model.configuration.JoinPredicate, Partitionable
{

  /**
   * The synchronize flag decides whether getJoinTerm takes the read lock or runs the same steps
   * without it.
   */
  public JoinPredicateWrapper(CoreConnection conn, com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }

  private com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl getCastWrappedObject()
  {
    return (com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl)getWrappedObject();
  }

  public com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl unwrap()
  {
    return (com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl)getWrappedObject();
  }

  /**
   * Both branches run identical steps; when the read lock is taken, the finally block releases it
   * even if the connection check or the lookup throws.
   */
  public java.util.Collection<JoinTerm> getJoinTerm() throws JmiException
  {
    try {
      if(synchronize)
      {
        synchronizationManager.acquireReadLock();
        try
        {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (java.util.Collection<JoinTerm> )wrapResult(getCastWrappedObject().getJoinTerm(connection));
        }
        finally
        {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (java.util.Collection<JoinTerm> )wrapResult(getCastWrappedObject().getJoinTerm(connection));
      }
    }
    catch(JmiException ex)
    {
      // The exception's arguments are wrapped in place and the same exception object is rethrown,
      // so the caller still sees the original type.
      wrapJmiExceptionArgs(ex);
      throw ex;
    }

  }

  public Class<JoinPredicate> get___JmiInterface()
  {
    return com.sap.glx.ide.model.configuration.JoinPredicate.class;
  }

  protected String metaObjectToString()
  {
    return "com.sap.glx.ide.model.configuration.JoinPredicate (Java Type)"+"\n"+"Configuration.JoinPredicate (MOF Type)";
  }

}
