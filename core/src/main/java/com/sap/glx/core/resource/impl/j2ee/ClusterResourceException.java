package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.core.resource.ResourceException;

/**
 * J2EE Resource Implementation
 * 
 *  
 * 
 */
public class ClusterResourceException extends ResourceException {

	/**
	 * Constructor for ClusterResourceException.
	 */
	public ClusterResourceException() {
		// All constructors only pass through to ResourceException.
		super();
	}

	/**
	 * Constructor for ClusterResourceException.
	 * @param message
	 * @param cause
	 */
	public ClusterResourceException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor for ClusterResourceException.
	 * @param message
	 */
	public ClusterResourceException(String message) {
		// ClusterMasterImpl.register uses this form to reject a cluster id that is already
		// registered.
		super(message);
	}

	/**
	 * Constructor for ClusterResourceException.
	 * @param cause
	 */
	public ClusterResourceException(Throwable cause) {
		super(cause);
	}

}
