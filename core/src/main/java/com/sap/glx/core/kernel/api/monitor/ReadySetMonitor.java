/*
 * Monitor over a ready set of transitions that returns them as sets, either all of them or
 * filtered by priority, failure count or failure, plus counts and whether a central locking
 * instance is used.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.kernel.trigger.impl.ReadySetTransition;
import com.sap.glx.core.monitor.api.Monitor;

import java.util.Set;

public interface ReadySetMonitor extends Monitor {

    Set<ReadySetTransition> getAllTransitions();

    Set<ReadySetTransition> getTransitionsByPrio(int priority);

    Set<ReadySetTransition> getTransitionsByFailureCt(int failureCount);

    int getTransitionCount();

    int getTransitionCountByPrio(int priority);

    Set<ReadySetTransition> getFailedTransitions();

    boolean isUsingCentralLockingInstance();

}
