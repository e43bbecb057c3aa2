package com.sap.glx.deploy.api;

import java.io.InputStream;
import java.io.Reader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The (Un-)Deployment actuator that provides the generic (un-)deployment
 * operation. The scope of one actuator is one transaction to be atomic.
 *
 */
public interface DeployActuator {
	
	/**
	 * Content type for CSV deployables.
	 */
	public static final String CONTENT_CSV = "text/csv";
	
	/**
	 * Parses deployable content.
	 * 
	 * @param contentType content type string. e.g. "text/csv"
	 * @param contents list of deployable content.
	 * @return a deployer for the given contents
	 * @throws DeployException exceptions could occur during deployment
	 */
	public Deployer parseContent(String contentType, Iterator<? extends Reader> contents) throws DeployException;
	
	/**
	 * Deploys new units from the given deploy unit contents. Deployed units will be
	 * activated. The <code>deployUnitIds</code> have to be unique
	 *
	 * @param contentType content type string. e.g. "text/csv"
	 * @param encoding character encoding of the contents
	 * @param contents list of deployable content. Deploy unit ids will be assigned after parsing contents
	 * @return the list of deployed deploy unit ids
	 * @throws DeployException exceptions could occur during deployment
	 */
	public List<String> deploy(String contentType, String encoding, Iterator<? extends InputStream> contents) throws DeployException;

	/**
	 * Deploys new units from the given deploy unit contents. Deployed units will be
	 * activated. The <code>deployUnitIds</code> have to be unique
	 *
	 * @param contentType content type string. e.g. "text/csv"
	 * @param contents list of deployable content. Deploy unit ids will be assigned after parsing contents
	 * @return the list of deployed deploy unit ids
	 * @throws DeployException exceptions could occur during deployment
	 */
	public List<String> deploy(String contentType, Iterator<? extends Reader> contents) throws DeployException;

	/**
	 * Deploys new units from the given deploy unit contents. Deployed units will be activated.
	 * The <code>deployUnitName</code> have to unique
	 *
	 * @param contentType content type string
	 * @param deployUnitNames Name which will be assigned to each of the deploy unit contents. All names have to be unique
	 * @return the list of deploy unit ids
	 * @throws DeployException exceptions could occur during deployment
	 */
	public List<String> deploy(String contentType, String... deployUnitNames) throws DeployException;

	/**
	 * Undeploys deploy units informing the listeners about it. The units have to be idle.
	 * <p>
	 * During the undeployment, the <i>Transition Lock</i> is acquired.
	 * So all transactions are waiting in the <code>begin</code> method (or
	 * already waiting to acquire the <i>Transition Lock</i>) are blocked immediately,
	 * and any attempt to enter is denied immediately, too.<br>
	 * Note: Even in one transaction, only one such operation
     * (<code>deploy</code>, <code>undeploy</code>, or <code>activate</code>)
     * can be called within one single transaction (i.e. between two calls
     * to <code>begin</code> and <code>end</code>).
     * <p>
     * Actually, the lock is acquired inside the <code>begin</code> method
     * of the transition manager. That means, when the lock is already
     * acquired, the <code>begin</code> method returns <code>null</code>
     * (in addition to false) immediately, too.
     * The caller of the <code>undeploy</code> method hast to decide on its
     * own about retry or immediately give up.
	 * 
	 * In this method, the units are no longer active but still known, i.e. you
	 * can query deploy unit attributes etc. Note: the units will be invalid!
	 *
	 * @param deployUnitIds the list of deploy units to undeploy.
	 * @throws DeployException if undeploy actions fail revealed in listeners.
	 */
	public void undeploy(Collection<String> deployUnitIds) throws DeployException;

    /**
     * Deployment notification of deploy units.
     * Handling of newly deployed entities, e.g. create DTs etc.
     * @param deployUnitIds the list of newly deployed deploy unit identifiers
     * @throws DeployException if deployment notifications fails
     */
    public void deployNotification(Collection<String> deployUnitIds) throws DeployException;
    
    /**
     * Activates the deploy units informing the listeners about it.
     * <p>
     * During the activation, the <i>Transition Lock</i> is acquired.
     * So all transactions are waiting in the <code>begin</code> method (or
     * already waiting to acquire the <i>Transition Lock</i>) are blocked immediately,
     * and any attempt to enter is denied immediately, too.<br>
     * Note: Even in one transaction, only one such operation
     * (<code>deploy</code>, <code>undeploy</code>, or <code>activate</code>)
     * can be called within one single transaction (i.e. between two calls
     * to <code>begin</code> and <code>end</code>).
     * <p>
     * Actually, the lock is acquired inside the <code>begin</code> method
     * of the transition manager. That means, when the lock is already
     * acquired, the <code>begin</code> method returns <code>null</code>
     * (in addition to false) immediately, too.
     * The caller of the <code>activate</code> method hast to decide on its
     * own about retry or immediately give up.
     * 
     * @param deployUnitIds the list of deploy units to activated.
     * @throws DeployException if activation fails revealed in listeners.
     */
    public void activate(Collection<String> deployUnitIds) throws DeployException; 

    /**
     * Executes the deployment work after the persistency operations have succeeded.
     * This method must be called after performing the necessary activation calls, like
     * deploy, undeploy or activate.
     * @throws DeployException if the deployment work fails
     */
    public void executeDeployWork() throws DeployException;

	/**
	 * The parsed deployable contents.
	 */
	public interface Deployer {
		/**
		 * Persist the parsed content.
		 * @throws DeployException an error occurred during deployment of the artifact(s)
		 */
		public abstract void deploy() throws DeployException;
		/**
		 * Parses the unique network ids inside the contents.
		 * It must be called before deploy.
		 * @return unique network ids of all contents, null when no network in its content.
		 */
		public abstract List<String> getNetworkIds();
	}

}
