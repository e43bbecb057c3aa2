/*
 * Keeps one TransactionManagerImpl per thread, serving as TransactionManager,
 * ExtendedUserTransaction and TransactionSynchronizationRegistry over a single current
 * TransactionImpl plus a stack of suspended ones. A transaction holds a resource map, its
 * synchronizations and at most one non-XA JDBC Connection. Commit runs the beforeCompletion
 * callbacks, commits and closes the connection, clears the manager's current transaction and then
 * calls afterCompletion. beginNew pushes the current transaction, and finishing the new one pops
 * it back. Constructing the factory binds a delegating manager in JNDI, so calls through it reach
 * the calling thread's manager.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.xa.XAResource;

public class LocalTransactionManagerFactory
{
  private static final GenericTrace TRACE = new GenericTrace(LocalTransactionManagerFactory.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/local/LocalTransactionManagerFactory.java#1 $");
  
  /**
   * Creates a TransactionManagerImpl lazily on each thread's first get(), so transaction state is
   * not shared between threads. Nothing in this class removes it, so a thread keeps its manager,
   * and any transaction left current on it, for as long as the thread lives.
   */
  public static ThreadLocal<TransactionManagerImpl> threadManager = new ThreadLocal<TransactionManagerImpl>()
  {
    @Override
    protected TransactionManagerImpl initialValue()
    {
      return new TransactionManagerImpl();
    }
  };

  /**
   * Implements three transaction interfaces over one piece of state: the current transaction and
   * the stack of transactions suspended by beginNew.
   */
  public static class TransactionManagerImpl implements TransactionManager, ExtendedUserTransaction, TransactionSynchronizationRegistry
  {
    /**
     * Null means no transaction; TransactionImpl clears this itself through the enclosing reset()
     * when it completes.
     */
    private TransactionImpl current;
    /**
     * Used as a stack: beginNew pushes with addFirst and the private resume pops with removeFirst.
     */
    private LinkedList<Transaction> suspendedTx = new LinkedList<Transaction>();

    public TransactionManagerImpl()
    {
      reset();
    }

    private void reset()
    {
      current = null;
    }

    /**
     * Transactions do not nest: a second begin while one is current fails with
     * NotSupportedException.
     */
    public void begin() throws NotSupportedException, SystemException
    {
      if (current != null)
      {
        throw new NotSupportedException();
      }
      current = new TransactionImpl();
    }
    
    /**
     * For example, with T1 current, beginNew pushes T1 and makes a fresh T2 current; committing or
     * rolling back T2 clears current and pops T1 back.
     */
    public void beginNew() throws NotSupportedException, SystemException
    {
      if (current != null)
      {
        suspendedTx.addFirst(suspend());
      }
      begin();
    }


    public void commit() throws RollbackException, HeuristicMixedException,
      HeuristicRollbackException, SecurityException, IllegalStateException,
      SystemException
    {
      try
      {
        if (current == null)
        {
          throw new IllegalStateException();
        }
        // If a beforeCompletion callback throws, current stays set and no surrounding transaction
        // is resumed.
        current.commit();
      }
      finally
      {
        // Runs even when commit fails or no transaction is active; the surrounding transaction is
        // restored once no transaction is current.
        if (current == null)
        {
          resume();
        }
      }
    }

    public int getStatus()
    {
      if (current != null)
      {
        return current.getStatus();
      }
      return Status.STATUS_NO_TRANSACTION;
    }

    public Transaction getTransaction()
    {
      return current;
    }

    /**
     * Accepts only a TransactionImpl; null or any other Transaction raises
     * InvalidTransactionException. The suspended stack is not touched.
     */
    public void resume(Transaction tobj)
      throws InvalidTransactionException, IllegalStateException,
      SystemException
    {
      if (current != null)
      {
        throw new IllegalStateException("currently occupied.");
      }
      if (tobj instanceof TransactionImpl)
      {
        current = (TransactionImpl) tobj;
      }
      else
      {
        throw new InvalidTransactionException();
      }
    }

    /**
     * The finally pops a suspended transaction without checking current, which
     * TransactionImpl.rollback has already cleared.
     */
    public void rollback() throws IllegalStateException, SystemException
    {
      try
      {
        if (current == null)
        {
          throw new IllegalStateException();
        }
        current.rollback();
      }
      finally
      {
        resume();
      }
    }

    public void setRollbackOnly() throws IllegalStateException
    {
      if (current == null)
      {
        throw new IllegalStateException();
      }
      current.setRollbackOnly();
    }

    /**
     * Timeouts are unsupported, so this always throws, also when reached through
     * CurrentThreadTransactionManager.
     */
    public void setTransactionTimeout(int seconds) throws SystemException
    {
      throw new SystemException("locally not supported");
    }

    /**
     * Returns null when nothing is current. The returned transaction is not pushed onto
     * suspendedTx (only beginNew does that), so the caller must resume it itself.
     */
    public Transaction suspend() throws SystemException
    {
      Transaction t = current;
      reset();
      return t;
    }

    /**
     * Expects a current transaction; the result is true only while that transaction is marked
     * rollback-only, not once commit or rollback has moved its status on.
     */
    public boolean getRollbackOnly()
    {
      return (current.getStatus() == Status.STATUS_MARKED_ROLLBACK);
    }

    /**
     * The key is the TransactionImpl itself, or null when there is no transaction.
     */
    public Object getTransactionKey()
    {
      return getTransaction();
    }

    public int getTransactionStatus()
    {
      return getStatus();
    }

    /**
     * Resources live on the transaction: putting needs one, getting without one yields null, and a
     * transaction started by beginNew does not see the suspended one's entries.
     */
    public void putResource(Object key, Object value)
    {
      if (current == null)
      {
        throw new IllegalStateException();
      }
      current.putResource(key, value);
    }

    public Object getResource(Object key)
    {
      if (current == null)
      {
        return null;
      }
      return current.getResource(key);
    }

    /**
     * Interposed synchronizations share the ordinary list, so they run in registration order
     * together with all the others.
     */
    public void registerInterposedSynchronization(Synchronization synch)
    {
      if (current == null)
      {
        throw new IllegalStateException();
      }
      current.registerSynchronization(synch);
    }

    /**
     * The connection is committed or rolled back and then closed when the transaction completes; a
     * second call replaces the reference, so only the last connection is handled.
     */
    public void nonXA(Connection connection)
    {
      if (current == null)
      {
        throw new IllegalStateException("No active transaction");
      }
      current.nonXA(connection);
    }

    public Connection nonXA()
    {
      if (current == null)
      {
        throw new IllegalStateException("No active transaction");
      }
      return current.nonXA();
    }

    // resumes the most recently suspended surrounding transaction, if any
    private void resume()
    {
      // An empty stack leaves current unchanged, and checked failures from resume(Transaction) are
      // rethrown unchecked.
      if (suspendedTx.size() > 0)
      {
        try
        {
          resume(suspendedTx.removeFirst());
        }
        catch (InvalidTransactionException e)
        {
          throw new IllegalStateException("Could not resume surrounding transaction", e);
        }
        catch (SystemException e)
        {
          throw new IllegalStateException("Could not resume surrounding transaction", e);
        }
      }
    }

    /**
     * As a non-static inner class, its reset() calls clear the enclosing manager's current
     * transaction.
     */
    private class TransactionImpl implements Transaction
    {
      Map<Object, Object> resources = new HashMap<Object, Object>();
      Connection nonXA = null;
      List<Synchronization> synchlist = new ArrayList<Synchronization>();
      int status = Status.STATUS_ACTIVE;

      public void commit() throws RollbackException,
        HeuristicMixedException, HeuristicRollbackException,
        SecurityException, IllegalStateException, SystemException
      {
        final String SIGNATURE = "commit()";

        TRACE.entering(SIGNATURE);

        // Local transactions will not be rolled back, other than explicitly
        // marked
        // by setRollbackOnly or BEFORE completion synchronization causes
        // rollback.

        List<Synchronization> processed = new ArrayList<Synchronization>();

        // Runs in rounds until no new synchronization appears or one marks rollback-only. If A and
        // B are registered and A's beforeCompletion registers C, round one calls A and B, round
        // two calls C, and afterCompletion later goes A, B, C. Once the transaction is marked, the
        // remaining members of the current round still get beforeCompletion.
        while (synchlist.size() > 0 && (status != Status.STATUS_MARKED_ROLLBACK))
        {
          // Copying and clearing first lets callbacks register further synchronizations without
          // disturbing this iteration; those land in the emptied list for the next round.
          List<Synchronization> localSynchs = new ArrayList<Synchronization>(synchlist);
          synchlist.clear();

          for (Synchronization s : localSynchs)
          {
            s.beforeCompletion();
            processed.add(s);
          }
        }

        // make sure that after completion synchros are executed in order of
        // before adding.
        processed.addAll(synchlist);
        // Synchronizations left unprocessed when the loop stopped on a rollback mark come after
        // the processed ones, so every registered synchronization gets afterCompletion.
        synchlist.clear();
        synchlist.addAll(processed);

        // The registered synchronizations get afterCompletion through rollback before the exception
        // is thrown.
        if (status == Status.STATUS_MARKED_ROLLBACK)
        {
          rollback();
          throw new RollbackException("Rollback only.");
        }

        // Becomes STATUS_COMMITTED once the connection has committed, or at once without a
        // connection; that is the value afterCompletion receives.
        status = Status.STATUS_COMMITTING;

        Throwable rollbackCause = null;

        Connection c = nonXA;
        if (c != null)
        {
          try
          {
            c.commit();
            status = Status.STATUS_COMMITTED;
          }
          catch (SQLException e)
          {
            // A failure in commit marks the transaction rolled back, and its
            // message is kept for the RollbackException.
            rollbackCause = TRACE.catchit(SIGNATURE, e);
            status = Status.STATUS_ROLLEDBACK;
          }
          finally
          {
            try
            {
              c.close();
            }
            catch (SQLException e)
            {
              TRACE.catching(SIGNATURE, e);
            }
          }
        }
        else
        {
          status = Status.STATUS_COMMITTED;
        }

        // Clears the manager's current transaction before the callbacks, so during afterCompletion
        // the manager reports STATUS_NO_TRANSACTION.
        reset();
        // go throug AFTER completion synchros
        for (Synchronization s : synchlist)
        {
          s.afterCompletion(status);
        }

        // Only a failed connection commit reaches ROLLEDBACK here; the cause's message is carried
        // along when there is one.
        if (status == Status.STATUS_ROLLEDBACK)
        {
          if (rollbackCause != null)
          {
            throw new RollbackException(rollbackCause.getMessage());
          }
          throw new RollbackException();
        }

        TRACE.exiting(SIGNATURE);
      }

      public void rollback() throws IllegalStateException, SystemException
      {
        final String SIGNATURE = "rollback()";
        TRACE.entering(SIGNATURE);

        // SQLExceptions from the rollback or close are only traced, so this does not throw on a
        // connection failure.
        status = Status.STATUS_ROLLING_BACK;
        Connection c = nonXA;
        if (c != null)
        {
          try
          {
            c.rollback();
          }
          catch (SQLException e)
          {
            TRACE.catching(SIGNATURE, e);
          }
          finally
          {
            try
            {
              c.close();
            }
            catch (SQLException e)
            {
              TRACE.catching(SIGNATURE, e);
            }
          }
        }

        reset();
        status = Status.STATUS_ROLLEDBACK;
        // go throug AFTER completion synchros
        for (Synchronization s : synchlist)
        {
          s.afterCompletion(status);
        }

        TRACE.exiting(SIGNATURE);
      }

      /**
       * XA resources are not enlisted: both calls return false and ignore the resource.
       */
      public boolean delistResource(XAResource xar, int s)
      throws IllegalStateException, SystemException
      {
        return false;
      }

      public boolean enlistResource(XAResource xar)
        throws RollbackException, IllegalStateException, SystemException
      {
        return false;
      }

      public int getStatus()
      {
        return status;
      }

      /**
       * Allowed in any status; a synchronization registered during commit's beforeCompletion phase
       * is picked up in the next round.
       */
      public void registerSynchronization(Synchronization synch)
      {
        synchlist.add(synch);
      }

      /**
       * Overwrites any status; commit checks for this value before touching the connection.
       */
      public void setRollbackOnly() throws IllegalStateException
      {
        this.status = Status.STATUS_MARKED_ROLLBACK;
      }

      public void putResource(Object key, Object value)
      {
        resources.put(key, value);
      }

      public Object getResource(Object key)
      {
        return resources.get(key);
      }

      void nonXA(Connection c)
      {
        this.nonXA = c;
      }

      Connection nonXA()
      {
        return nonXA;
      }
    }
  }

  /**
   * The manager bound in JNDI at "/TransactionManager", where the application server binds its
   * own and the transaction library (com.sap.transaction.TxManager) looks it up: each call goes to
   * the calling thread's manager.
   */
  public static class CurrentThreadTransactionManager implements TransactionManager
  {
    /**
     * Every call resolves threadManager for the calling thread, so a transaction begun on one
     * thread is not visible from another.
     */
    public void begin() throws NotSupportedException, SystemException
    {
      threadManager.get().begin();
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
      SecurityException, IllegalStateException, SystemException
    {
      threadManager.get().commit();
    }

    public int getStatus()
    {
      return threadManager.get().getStatus();
    }

    public Transaction getTransaction()
    {
      return threadManager.get().getTransaction();
    }

    public void resume(Transaction tobj) throws InvalidTransactionException, IllegalStateException, SystemException
    {
      threadManager.get().resume(tobj);
    }

    public void rollback() throws IllegalStateException, SystemException
    {
      threadManager.get().rollback();
    }

    public void setRollbackOnly() throws IllegalStateException
    {
      threadManager.get().setRollbackOnly();
    }

    public void setTransactionTimeout(int seconds) throws SystemException
    {
      threadManager.get().setTransactionTimeout(seconds);
    }

    public Transaction suspend() throws SystemException
    {
      return threadManager.get().suspend();
    }
  }

  /**
   * Uses rebind, which replaces whatever is bound at that name; a NamingException surfaces as
   * IllegalStateException.
   */
  public LocalTransactionManagerFactory(Properties config)
  {
    // no properties for now
    try
    {
      new InitialContext().rebind("/TransactionManager", new CurrentThreadTransactionManager());
    }
    catch (NamingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The same per-thread object is handed out under three interfaces, and it stays tied to the
   * thread that asked for it even if passed to another thread.
   */
  public TransactionManager getTransactionManager()
  {
    return threadManager.get();
  }

  /**
   * Both nonXA methods fail with IllegalStateException when the calling thread has no current
   * transaction.
   */
  public void nonXA(Connection connection)
  {
    threadManager.get().nonXA(connection);
  }

  public Connection nonXA()
  {
    return threadManager.get().nonXA();
  }
  
  public ExtendedUserTransaction getUserTransaction()
  {
    return threadManager.get();
  }
  
  public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry()
  {
    return threadManager.get();
  }
}
