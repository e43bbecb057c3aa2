/*
 * Read-only view of a transition: its messages and whether it is ready.
 */
package com.sap.glx.core.kernel.api.monitor;

public interface MonitoredTransition {

    Iterable<TransitionMessage> messages();

    boolean isReady();

}
