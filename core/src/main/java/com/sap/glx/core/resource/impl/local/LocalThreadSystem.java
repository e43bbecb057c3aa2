package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.Work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * This class is responsible to make a GLX Work executable from the local resource provider.
 */
public class LocalThreadSystem
{
  private final ExecutorService threadPoolExecutor;

  public LocalThreadSystem(Configuration config)
  {
    // The pool size comes from "local.threads.count" and defaults to 40. The pool is fixed, so at
    // most that many works run at once and the rest wait in the queue.
    int maxThreadCount = config.getPropertyAsInt("local.threads.count", 40);
    threadPoolExecutor = Executors.newFixedThreadPool(maxThreadCount);
  }
  
  /**
   * Starts a runnable in a new thread.
   * 
   * @param work The runnable to start.
   */
  public void startRunnable(final Work work)
  {
    threadPoolExecutor.submit(new Runnable()
    {
      public void run()
      {
        // Pool threads are reused, so the work's name is set only for this run. The finally block
        // restores the old name even if the work throws, so the next work does not inherit it.
        String defaultThreadName = getThreadName();
        setThreadName(work.getWorkName());
        try 
        {
          work.run();
        }
        finally
        {
          setThreadName(defaultThreadName);
        }
      }
    });
  }

  private String getThreadName()
  {
    return Thread.currentThread().getName();
  }
  
  private void setThreadName(String name)
  {
    Thread.currentThread().setName(name);
  }
  
  public void destroy()
  {
    threadPoolExecutor.shutdown();
  }
}
