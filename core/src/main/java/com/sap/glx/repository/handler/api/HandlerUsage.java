package com.sap.glx.repository.handler.api;

/**
 * How a handler takes part in deployments.
 */
public enum HandlerUsage {
	/** The handler deploys content and follows activation changes. */
	MIXED
}
