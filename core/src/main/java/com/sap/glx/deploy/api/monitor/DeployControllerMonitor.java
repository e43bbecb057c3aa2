package com.sap.glx.deploy.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

import java.util.Set;

/**
 * Monitor view that exposes only the active deploy unit IDs.
 */
public interface DeployControllerMonitor extends Monitor {

	/**
	 * Return all active deploy units.
	 *
	 * @return Set of the deploy unit IDs.
	 */
	public Set<String> getDeployUnits();

}
