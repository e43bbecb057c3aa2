package com.sap.glx.deploy;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.api.DeployException;

/**
 * Interface for handlers of deploy units, separated from {@link com.sap.glx.deploy.api.DeployController}
 * to avoid unnecessary operations that an external user should not be exposed to.
 */
public interface DeployUnitHandler {

	/**
	 * Registers the corresponding entities of the deploy unit in the offered deploy
	 * unit and registers all deployed inbound services.
	 * 
	 * Prerequisite is that the deploy unit has been deployed into the persistence.
	 * Deployment of deploy unit and this method must take place in one transition.
	 * Other threads must not access deploy unit entities as long as it has not been
	 * successfully loaded.
	 *
	 * @param deployUnitId Identifier of the deploy unit
	 * @param configurationMode <code>ConfigurationMode</code> 
	 * @param tt {@link TransitionTicket}
	 * @throws TransitionException If the transition has failed
	 * @throws DeployException if the deploy unit has already been loaded
	 */
	public void load(String deployUnitId, AdapterPlug.ConfigurationMode configurationMode, TransitionTicket tt) throws TransitionException, DeployException; 

	/**
	 * Unregisters all deployed entities provided by that deploy unit or depending on
	 * things of this deploy unit. Unregisters all deployed inbounds and services.
	 *
	 * @param deployUnitId Identifier of the deploy unit
	 * @param tt Undeployment is managed within a transition.
	 * @throws TransitionException If the transition has failed
	 * @throws DeployException if the deploy unit is not loaded
	 */
	public void unload(String deployUnitId, TransitionTicket tt) throws TransitionException, DeployException;

}
