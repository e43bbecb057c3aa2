package com.sap.glx.core.cluster.api;

/**
 * Exception to be thrown when the cluster reorganizes (e.g. a node leaves or a
 * new one joins). This situation is considered non-fatal and it can be
 * recovered (hint: by retrying the failed operation).
 * 
 */
public class ClusterReorganizationException extends ClusteringException {

	public ClusterReorganizationException() {
		super();
	}

	public ClusterReorganizationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClusterReorganizationException(String message) {
		super(message);
	}

	public ClusterReorganizationException(Throwable cause) {
		super(cause);
	}

	/**
	 * Always true, so callers may retry the failed operation after the cluster has reorganized.
	 */
	@Override
	public boolean canBeRecovered() {
		return true;
	}

}
