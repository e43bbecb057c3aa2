package com.sap.glx.repository.db.api;

import com.sap.glx.util.id.flavor.Flavor;

/**
 * Flavor of the ids of deployments in the runtime repository.
 */
public interface DeploymentId extends Flavor {
}
