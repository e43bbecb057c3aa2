package com.sap.glx.deploy.api;

import java.util.Date;

/**
 * This class represents the results of a deploy action.
 *
 *
 */
public class DeployInfo {

	/**
	 * The Type of the deployment operation.
	 */
	public enum DEPLOYTYPE {
		/**
		 * Invalid by default.
		 */
		UNKNOWN,

		/**
		 * Standard deployment. New units are simply added.
		 */
		STANDARD_ADD,

		/**
		 * Refresh deployment. Currently existing units are replaced by
		 * refreshed units.
		 */
		REFRESH_ADD,

		/**
		 * Standard removal. The unit is not deployed from a collection but
		 * simply undeployed from the database
		 */
		STANDARD_REMOVE,

		/*
		 * Removal of currently deployed units. The refresh removal has a sense
		 * in preparation for a new deployment. In contrast to a standard
		 * removal this undeployment has no counterpart in user's perspective.
		 */
		REFRESH_REMOVE;
	}

	/**
	 * The type of deploy info.
	 */
	public enum DEPLOYKIND {
		/**
		 * The deployment was performed within a single transactional context
		 * that has not yet committed.
		 */
		TRANSIENT,

		/**
		 * The deployment was persisted within the DB but framework handling for
		 * deployed units is not yet finished
		 */
		PERSISTENT,

		/**
		 * The parsing of deployable file
		 */
		PARSEING,

		/**
		 * An overall deployment information.
		 */
		OVERALL;
	}

	private String name = null;
	private String id = null;
	private long deployStart = 0;
	/**
	 * -1 until setDeployDuration is called, so toString can report "-1 msec".
	 */
	private long deployDuration = -1;
	private Exception error = null;
	private DEPLOYTYPE type = null;
	private DEPLOYKIND kind = null;

	/**
	 * Creates a <code>DeployInfo</code> for successful deployment/undeployment without error.
	 *
	 * @param name the name of the deployed file
	 * @param id the id of the deployed file
	 * @param deployStart the timespamp when the deployment started (in msec)
	 * @param type the deployment type
	 * @param kind the kind of the deployment
	 */
	public DeployInfo(String name, String id, long deployStart,
			DEPLOYTYPE type, DEPLOYKIND kind) {

		// The error stays null, so toString reports "successful" for this form.
		this.name = name;
		this.id = id;
		this.deployStart = deployStart;

		this.type = type;
		this.kind = kind;
	}

	/**
	 * Creates a <code>DeployInfo</code> for unsuccessful deployment/undeployment with an error.
	 *
	 * @param name the name of the deployed file
	 * @param id the id of the deployed file
	 * @param deployStart the timespamp when the deployment started (in msec)
	 * @param type the deployment type
	 * @param kind the kind of the deployment
	 *
	 * @param error the error that appeared when deploying the file
	 */
	public DeployInfo(String name, String id, long deployStart,
			DEPLOYTYPE type, DEPLOYKIND kind, Exception error) {

		// Passing a null error gives the same state as the short constructor.
		this(name, id, deployStart, type, kind);
		this.error = error;
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		// deployStart is read as epoch milliseconds; 0 prints the epoch date.
		sb.append(new Date(deployStart).toString());
		sb.append(": Deployment of ");
		sb.append(name);
		sb.append(" (with id:");
		sb.append(id);
		sb.append(" [type=");
		sb.append(type);
		sb.append("] [kind=");
		sb.append(kind);
		sb.append("] took ");
		sb.append(getDeployDuration());
		sb.append(" msec and was ");

		// Any non-null error makes the report "unsuccessful", whatever the type or kind.
		if (error != null) {

			sb.append("unsuccessful due to: ");
			sb.append(error.toString());
		} else {

			sb.append("successful.");
		}

		return sb.toString();
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the error
	 */
	public Exception getError() {
		return error;
	}
	
	/**
	 * The error can be set only once. After a non-null error, from here or the constructor, a
	 * further call throws IllegalStateException. A null cause leaves it settable, so the caller
	 * can write "throw info.initError(e)".
	 */
	public Exception initError(Exception cause) {
		if(error != null) throw new IllegalStateException("Can't overwrite cause");
		error = cause;
		return cause; // returned for throws clause
	}

	/**
	 * @return the type
	 */
	public DEPLOYTYPE getDeployType() {
		return type;
	}

	/**
	 * @return the kind
	 */
	public DEPLOYKIND getDeployKind() {
		return kind;
	}

	/**
	 * @return the deployStart
	 */
	public long getDeployStart() {
		return deployStart;
	}

	/**
	 * @return the deployDuration in msec
	 */
	public long getDeployDuration() {
		return deployDuration;
	}

	/**
	 * @param duration sets the deployDuration in msec
	 */
	public void setDeployDuration(long duration) {
		this.deployDuration = duration;
	}
}
