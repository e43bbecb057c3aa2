package com.sap.glx.deploy.api;

import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.Set;

/**
 * The Deploy Controller is responsible for creating actuators to
 * perform deployment actions in the runtime system.
 * Providing the off-line persistence engine, the developer may not want
 * to deploy the deployable via this interface.<br>
 * This interface is meant for a deployment "outside the engine".
 * 
 *
 */
public interface DeployController {

	/**
	 * The default jndi name to be used for lookup.
	 */
	public static final String DEFAULT_JNDI_NAME = "GLXCORE/Deploy";

	
	/**
	 * Create a new <code>DeployActuator</code> with the following specifics:
	 * <ul>
	 * <li>the given transaction</li>
	 * </ul>
	 *
	 * The (Un-)Deployment actuator that provides the generic (un-)deployment
	 * operation. The scope of one actuator is one transaction to be atomic.
	 *
	 * @param transition A {@link TransitionTicket} identifying the transaction,
	 *            in which the deployment (undeployment) is executed. Note that
	 *            if this parameter is <code>null</code>, <b>no </b>
	 *            transaction is executed.
	 * @return A <code>DeployActuator</code>.
	 * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator(TransitionTicket transition) throws DeployException;

	/**
	 * Create a new <code>DeployActuator</code> with the following specifics:
	 * <ul>
	 * <li>the given transaction</li>
	 * <li>as standard library deployment or not</li>
	 * <li>lazy or not: lazily, the deployment work is done by {@link DeployActuator#executeDeployWork()}</li>
	 * </ul>
	 *
	 * The (Un-)Deployment actuator that provides the generic (un-)deployment
	 * operation. The scope of one actuator is one transaction to be atomic.
	 *
	 * @param transition A {@link TransitionTicket} identifying the transaction,
	 *            in which the deployment (undeployment) is executed. Note that
	 *            if this parameter is <code>null</code>, <b>no</b>
	 *            transaction is executed.
	 * @param stdLibDeployment if <code>true</code> the units are standard libraries
	 * @param lazyDeployment if <code>true</code> the deployment work waits for
	 *            {@link DeployActuator#executeDeployWork()}
	 * @return A <code>DeployActuator</code>.
     * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator(TransitionTicket transition, boolean stdLibDeployment, boolean lazyDeployment) throws DeployException;

	/**
	 * Create a new <code>DeployActuator</code> with the following specifics:
	 * <ul>
	 * <li>not lazy</li>
	 * </ul>
	 *
	 * @return A <code>DeployActuator</code>.
     * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator() throws DeployException;
	
	/**
	 * Create a new <code>DeployActuator</code> with the following specifics:
	 * <ul>
	 * <li>lazy or not</li>
	 * </ul>
	 *
	 * The (Un-)Deployment actuator that provides the generic (un-)deployment
	 * operation. The scope of one actuator is one transaction to be atomic.
	 *
	 * @param lazyDeployment if true the deployment work waits for {@link DeployActuator#executeDeployWork()}
	 *
	 * @return A <code>DeployActuator</code>.
     * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator(boolean lazyDeployment) throws DeployException;

	
	/**
	 * Return all active deploy units.
	 *
	 * @return Set of the deploy unit IDs.
	 */
	public Set<String> getDeployUnits();

	/**
	 * Return all disposed deploy units.
	 *
	 * @return Set of the deploy unit IDs.
	 */
	public Set<String> getDisposedDeployUnits();

}
