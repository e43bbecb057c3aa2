/*
 * Gives services shared access to database connections, background work, a lazily created timer, a
 * monitor and scheduled-job listeners. Work passed to startWork or startSystemWork is wrapped in a
 * WorkWrapper and handed to the subclass's startThread. While the work runs, the wrapper adds
 * itself to startedWork and removes itself when done, so destroy can call release on every work
 * still running. Connection requests go to connectionManager, which a subclass or outside code
 * must assign before any getDBConnection call. destroy cancels the timer first, then releases and
 * clears the tracked work.
 */
package com.sap.glx.core.resource.impl.common;

import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.ScheduledJobListener;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.resource.impl.Destroyable;
import com.sap.glx.core.resource.impl.ExtendedResourceMonitor;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

//-----------------------------------------------------------------------------
/**
 * This class encapsulates access to resources needed from Galaxy services. The different
 * Galaxy services running on glx nodes can access general resources needed from the service
 * via an instance of this class. Among the resources are database connections; the resources
 * can vary form one service to another.
 */
public abstract class AbstractResource implements Resource, Destroyable
{
  private static final GenericTrace TRACE = new GenericTrace(AbstractResource.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/common/AbstractResource.java#3 $");

  //---------------------------------------------------------------------------
  private Set<WorkWrapper>                         startedWork = null;
  private ExtendedResourceMonitor                  resourceMonitor = null;
  
  /**
   * Register and unregister lock on the set itself, so subclasses iterating it should hold the
   * same lock.
   */
  protected Set<ScheduledJobListener> scheduledJobListeners = new HashSet<ScheduledJobListener>();

  // protected because it may need external initialization
  protected AbstractDBConnectionManager connectionManager = null;
  
  /**
   * volatile so that the double-checked creation in getTimer hands other threads a fully built
   * Timer.
   */
  private volatile Timer timer;

  //---------------------------------------------------------------------------
  public AbstractResource()
  {
    final String SIRGNATURE = "AbstractResource()";
    TRACE.entering(SIRGNATURE);

    startedWork = new HashSet<WorkWrapper>();
    resourceMonitor = new ExtendedResourceMonitorImpl();
    TRACE.exiting(SIRGNATURE);
  }
  
  //---------------------------------------------------------------------------
  /**
   * Get the timer for this bundle in a lazy manner.
   */
  public Timer getTimer()
  {
    // The unlocked first check keeps the common path cheap, and the second check inside the lock
    // stops two threads from each creating a Timer.
    if (timer == null) {
      synchronized (this) {
        if (timer == null) {
          // This Timer runs a non-daemon background thread, which destroy stops by calling cancel.
          timer = new Timer("Galaxy Tajmer");
        }
      }
    }
    return timer;
  }
  
  //---------------------------------------------------------------------------
  public void destroy()
  {
    final String SIGNATURE = "destroy()";
    TRACE.entering(SIGNATURE);
    
    // The field is set to null after cancel, so a later getTimer call creates a new Timer instead
    // of returning the cancelled one, on which schedule would throw IllegalStateException.
    if(timer != null){
    	timer.cancel();
    	timer = null;
    }
    // remove started threads
    synchronized (startedWork)
    {
      // Each tracked work is released, and a failure is traced while the loop continues, so one
      // failing release does not stop the rest. The set's lock is held the whole time, so a
      // WorkWrapper finishing now waits in unregisterWork until clear has run.
      for (Iterator<WorkWrapper> iterator = startedWork.iterator(); iterator.hasNext();)
      {
        Work work = iterator.next();
        try
        {
          work.release();
        }
        catch (Exception e)
        {
          TRACE.catching(SIGNATURE, e);
        }
      }
      startedWork.clear();
    }
    TRACE.exiting(SIGNATURE);
  }

  //---------------------------------------------------------------------------
  public boolean startWork(Work work)
  {
    final String SIGNATURE = "startWork(Work)";
    TRACE.enter(SIGNATURE, work);
  
    // startedWork is private and assigned only in the constructor, so this check passes, and true
    // means only that the wrapper was passed to startThread, not that the work ran.
    if (startedWork != null)
    {

      WorkWrapper ww = new WorkWrapper(work, this);
      // The userWork flag, true here and false in startSystemWork, is the only difference between
      // the two methods; startThread decides what it means.
      startThread(ww, true);

      return TRACE.leave(SIGNATURE, true);
    }

    return TRACE.leave(SIGNATURE, false);
  }
  
  //---------------------------------------------------------------------------
  public boolean startSystemWork(Work work)
  {
    final String SIGNATURE = "startSystemWork(Work)";
    TRACE.enter(SIGNATURE, work);
  
    if (startedWork != null)
    {

      WorkWrapper ww = new WorkWrapper(work, this);
      startThread(ww, false);

      return TRACE.leave(SIGNATURE, true);
    }

    return TRACE.leave(SIGNATURE,false);
  }
  
  //---------------------------------------------------------------------------
  protected abstract void startThread(Work work, boolean userWork);
    
  //---------------------------------------------------------------------------
  protected void registerWork(WorkWrapper work)
  {
    // WorkWrapper.run calls this from the worker thread; the lock is the same one destroy holds
    // while it iterates.
    synchronized (startedWork)
    {
      startedWork.add(work);
    }
  }

  //---------------------------------------------------------------------------
  protected void unregisterWork(WorkWrapper work)
  {
    synchronized (startedWork)
    {
      startedWork.remove(work);
    }
  }

  //---------------------------------------------------------------------------
  public DBConnectionManager getDBConnectionManager()
  {
    return connectionManager;
  }

  //---------------------------------------------------------------------------
  /**
   * Get a SQL connection.
   * 
   * @return A valid connection
   * @exception SQLException
   *                Something went wrong
   */
  public Connection getDBConnection() throws SQLException, ResourceException
  {
    final String SIGNATURE = "getDBConnection()";
    TRACE.enter(SIGNATURE);

    // Delegates with the ping flag true; if connectionManager was never assigned, this throws
    // NullPointerException.
    return TRACE.leave(SIGNATURE, connectionManager.getDBConnection(true));
  }

  //---------------------------------------------------------------------------
  /**
   * Get a SQL connection.
   * 
   * @return A valid connection
   * @exception SQLException
   *                Something went wrong
   */
  public Connection getDBConnection(boolean pingHive) throws SQLException, ResourceException
  {
    final String SIGNATURE = "getDBConnection(boolean)";
    TRACE.enter(SIGNATURE);

    return TRACE.leave(SIGNATURE, connectionManager.getDBConnection(pingHive));    
  }

  public Connection getNoTXDBConnection() throws SQLException, ResourceException
  {
    final String SIGNATURE = "getNoTXDBConnection()";
    TRACE.enter(SIGNATURE);

    return TRACE.leave(SIGNATURE, connectionManager.getNoTXDBConnection());
  }
  
  //---------------------------------------------------------------------------
  /**
   * Close DB connection, statement and result set, if given.
   * 
   */
  public void finalizeDB(Connection conn, Statement stmt, ResultSet rs)
  {
    DBUtil.finalizeDB(conn, stmt, rs);
  }

  //---------------------------------------------------------------------------
  public ExtendedResourceMonitor getMonitor()
  {
    return resourceMonitor;
  }
  
  //-----------------------------------------------------------------------------
  public void registerScheduledJobListener(ScheduledJobListener listener)
  {
    final String SIGNATURE = "registerScheduledJobListener(ScheduledJobListener)";
    TRACE.enter(SIGNATURE, listener);

    // Because this is a HashSet, registering the same listener twice keeps one entry, and removing
    // an unknown one does nothing.
    synchronized (scheduledJobListeners)
    {
      scheduledJobListeners.add(listener);
    }

    TRACE.leave(SIGNATURE);
  }

  //-----------------------------------------------------------------------------
  public void unRegisterScheduledJobListener(ScheduledJobListener listener)
  {
    final String SIGNATURE = "unRegisterScheduledJobListener(ScheduledJobListener)";
    TRACE.enter(SIGNATURE, listener);

    synchronized (scheduledJobListeners)
    {
      scheduledJobListeners.remove(listener);
    }

    TRACE.leave(SIGNATURE);
  }
  
  //---------------------------------------------------------------------------
  /**
   * Get the thread system to launch work; none by default.
   */
  public ThreadSystem getThreadSystem()
  {
    // Returns null unless a subclass overrides it, so callers must handle having no thread system.
    return null;
  }
}

//-----------------------------------------------------------------------------
