/*
 * Declares the deploy unit handler that adds, persists and removes trigger networks under a
 * transition ticket, and supplies trigger controllers and the scheduler.
 */
package com.sap.glx.core.kernel.trigger;

import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.scheduler.Scheduler;
import com.sap.glx.core.kernel.trigger.core.TriggerController;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.deploy.DeployUnitHandler;
import com.sap.glx.deploy.api.DeployException;

public interface TriggerNetworkManager extends DeployUnitHandler {

    /**
     * The returned controller is tied to the internal ticket passed in.
     */
    public TriggerController createController(TransitionTicketInternal transitionTicketInternal);
    public Scheduler getScheduler();

    /**
     * Add a trigger network.
     */
    public void addNetwork(TriggerNetwork tn, TransitionTicket ticket) throws DeployException;

    /**
     * Takes the same network and ticket as addNetwork and fails with DeployException.
     */
    public void persistNetwork(TriggerNetwork tn,
            TransitionTicket ticket) throws DeployException;

    /**
     * Remove a trigger network.
     */
    public void removeNetwork(String moduleName, TransitionTicket ticket, boolean cleanup) throws DeployException;

}
