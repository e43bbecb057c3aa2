/*
 * Monitor of the transition manager: counts of commits, rollbacks, open transitions and save
 * points, and a commit rate.
 */
package com.sap.glx.core.kernel.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

public interface TransitionManagerMonitor extends Monitor {

    int countCommits();

    int countRollbacks();

    int countOpen();

    int countSavePoints();

    double getCommitRate();

}
