package com.sap.glx.core.resource.impl.common;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

//-----------------------------------------------------------------------------
/**
 * This class represents a generic timer. A handler representing the listener, which will be informed about a timeout.
 *
 * param TOL is a generic type representing the handler.
 */
public final class GenericTimerResource<TOL>
{
  private final TimerRegistrator<TOL> registrator;

  public static interface GenericTimeoutManager<TOL>
  {
    /**
     * Register a Time-out listener.
     * 
     * @param callBeforeFirstTimeout
     *          Timelong after the first timeout should be reported in
     *          milliseconds
     * @param frequencyInMillis
     *          Frequency of repeated callBack, After the callBack is travelled
     *          every 'frequencyInMillis' is a Timeout report to the registered
     *          listeners
     */
    void registerTimeoutListener(TOL handler, long callBeforeFirstTimeout, long frequencyInMillis);

    /**
     * Unregister a Time-out listener.
     * 
     * @param handler
     *          Listener - for the Handler
     */
    void unregisterTimeoutListener(TOL handler);
  }

  /**
   * Keeps track of the handlers registered through this resource so they can all be removed
   * together.
   */
  private static final class TimerRegistrator<TOL>
  {
    private final GenericTimeoutManager<TOL> timeManager;
    private final Set<TOL> handlers = new HashSet<TOL>();

    public TimerRegistrator(final GenericTimeoutManager<TOL> timeManager)
    {
      this.timeManager = timeManager;
    }

    public void register(final TOL handler, final long delay, final long period)
    {
      synchronized (handlers)
      {

        // A handler equal to one already registered throws IllegalStateException, and the manager
        // is not called a second time.
        if (handlers.contains(handler))
        {
          throw new IllegalStateException(String.format("Listener %s already registered", handler));
        }

        // The handler is tracked only after the manager accepts it, so a failed registration
        // leaves no entry.
        timeManager.registerTimeoutListener(handler, delay, period);
        handlers.add(handler);
      }
    }

    public void unregisterAll()
    {
      synchronized (handlers)
      {
        final Iterator<TOL> iter = handlers.iterator();
        while (iter.hasNext())
        {
          final TOL handler = iter.next();
          // Each handler leaves the set only after it has been unregistered successfully. A
          // failure does not stop the loop over the rest.
          try
          {
            timeManager.unregisterTimeoutListener(handler);
            iter.remove();
          }
          catch (Exception exception)
          {
            // handler stays in the set and is reported below
          }
        }
        // Handlers that failed stay tracked and are listed in the exception, so a later
        // unregisterAll() tries them again.
        if (handlers.size() > 0)
        {
          throw new IllegalStateException(String.format("Following listeners couldn't be unregistered and are remaining: %s", handlers));
        }
      }
    }
  }

  public GenericTimerResource(final GenericTimeoutManager<TOL> timeManager)
  {
    registrator = new TimerRegistrator<TOL>(timeManager);
  }

  public void startTimer(final TOL listener, final long delay, final long period)
  {
    // A null listener is rejected here, before the manager or the handler set is touched.
    if (listener == null)
    {
      throw new NullPointerException("Timeout Listener can not be null.");
    }
    registrator.register(listener, delay, period);
  }

  public void unregisterAll()
  {
    registrator.unregisterAll();
  }

}
