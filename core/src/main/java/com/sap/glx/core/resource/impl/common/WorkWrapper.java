/*
 * Wraps a Work so the thread running it is tracked by the AbstractResource that created it, gets a
 * numbered name for the run, and is put back afterwards. run registers with the creator, renames
 * the thread, stores it in the thread field and runs the wrapped work. A finally block then clears
 * the field, restores the old name and unregisters, even when the work throws.
 */
package com.sap.glx.core.resource.impl.common;

import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.concurrent.atomic.AtomicInteger;

//-----------------------------------------------------------------------------

public class WorkWrapper implements Work
{
  private static final GenericTrace TRACE = new GenericTrace(WorkWrapper.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/common/WorkWrapper.java#2 $");

  //---------------------------------------------------------------------------

  private static AtomicInteger sequencer = new AtomicInteger();

  //---------------------------------------------------------------------------

  private Work wrappedWork = null;
  private AbstractResource creator = null;
  private Thread thread = null;

  //---------------------------------------------------------------------------

  protected  WorkWrapper(Work work, AbstractResource creator)
  {
    this.wrappedWork = work;
    this.creator = creator;
  }

  //---------------------------------------------------------------------------

  public String getWorkName()
  {
    return wrappedWork.getWorkName();
  }

  public void release()
  {
    wrappedWork.release();
  }

  public void run()
  {
    final String SIGNATURE = "run()";
    TRACE.enter(SIGNATURE);

    String threadName = Thread.currentThread().getName();

    // register this work in case resource needs to be destoyed
    creator.registerWork(this);

    // be sure to release the thread otherwise it leads to an orphaned thread
    try
    {
        // sequencer is shared by all wrappers, so each run gets a distinct, increasing number; for
        // example "Galaxy 7 / " followed by the work name.
        Thread.currentThread().setName("Galaxy " + sequencer.incrementAndGet() + " / " + wrappedWork.getWorkName());
        thread = Thread.currentThread();
        wrappedWork.run();
    }
    finally
    {
      thread = null;
      Thread.currentThread().setName(threadName);
      creator.unregisterWork(this);
    }

    TRACE.leave(SIGNATURE);
  }

  //---------------------------------------------------------------------------

  public Thread getThread()
  {
    // Not null only while run is executing the wrapped work.
    return thread;
  }

  //---------------------------------------------------------------------------
}
