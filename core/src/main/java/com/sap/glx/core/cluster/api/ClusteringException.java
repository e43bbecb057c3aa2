/*
 * Base type for clustering errors; its four constructors pass message and cause straight to
 * GlxCoreException. ClusterReorganizationException extends it and overrides canBeRecovered to
 * return true.
 */
package com.sap.glx.core.cluster.api;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A root for all clustering specific errors.
 * 
 */
public class ClusteringException extends GlxCoreException {

	public ClusteringException() {
		super();
	}

	public ClusteringException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClusteringException(String message) {
		super(message);
	}

	public ClusteringException(Throwable cause) {
		super(cause);
	}
}
