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
	 * <li>with or without locking during deployment</li>
	 * <li>with or without persistency</li>
	 * </ul>
	 *
	 * The (Un-)Deployment actuator that provides the generic (un-)deployment
	 * operation. The scope of one actuator is one transaction to be atomic.
	 *
	 * @param transition A {@link TransitionTicket} identifying the transaction,
	 *            in which the deployment (undeployment) is executed. Note that
	 *            if this parameter is <code>null</code>, <b>no</b>
	 *            transaction is executed.
	 * @param locking if <code>true</code> locking during deployment is started,
	 *            otherwise not
	 * @param persistency if <code>true</code> persistency during deployment is
	 *            enabled, otherwise not
	 * @return A <code>DeployActuator</code>.
     * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator(TransitionTicket transition, boolean locking, boolean persistency) throws DeployException;

	/**
	 * Create a new <code>DeployActuator</code> with the following specifics:
	 * <ul>
	 * <li>locking during deployment</li>
	 * </ul>
	 *
	 * @return A <code>DeployActuator</code>.
     * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator() throws DeployException;
	
	/**
	 * Create a new <code>DeployActuator</code> with the following specifics:
	 * <ul>
	 * <li>with or without locking during deployment</li>
	 * </ul>
	 *
	 * The (Un-)Deployment actuator that provides the generic (un-)deployment
	 * operation. The scope of one actuator is one transaction to be atomic.
	 *
	 * @param locking if true locking during deployment is started, otherwise not
	 *
	 * @return A <code>DeployActuator</code>.
     * @throws DeployException if during creation errors occur
	 */
	public DeployActuator createActuator(boolean locking) throws DeployException;

	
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
