package com.sap.glx.core.kernel.execution.ready;

import com.sap.glx.core.kernel.execution.transition.Transition;

import java.util.EventListener;
import java.util.Set;

/**
  * The {@link ReadySetView} defines a specific subset of operations of the ready set
  * that do not need access to the scheduler.
  */
public interface ReadySetView
{
    /**
      * Determine whether the ready set is empty.
      */
    boolean isEmpty();

    /**
      * Obtain the transitions currently held by the ready set.
      */
    Set<Transition> getTransitions();

    /**
      * Subscribe to any events this ready set may generate.
      */
    void addEventListener(EventListener listener);

    /**
      * Un-subscribe from any events this ready set may generate.
      */
    void removeEventListener(EventListener listener);

}
