/*
 * Monitor view of an execution system: current, peak and maximum worker counts, successful and
 * failed transition counts, average transition time and when measurement began.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

public interface ExecutionSystemMonitor extends
        Monitor {

    int getWorkerCountPeak();

    int getWorkerCount();

    int getWorkerCountMax();

    int getTransitionCount();

    int getFailedTransitions();

    double getTransitionTimeAverage();

    long getMeasurementStart();

}
