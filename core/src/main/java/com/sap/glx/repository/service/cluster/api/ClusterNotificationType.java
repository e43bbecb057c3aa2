package com.sap.glx.repository.service.cluster.api;

/**
 * What another cluster node did with the versions it notifies about.
 */
public enum ClusterNotificationType {
	DEPLOYMENT, ACTIVATION, DEACTIVATION
}
