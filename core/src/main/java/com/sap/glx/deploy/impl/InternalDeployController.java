package com.sap.glx.deploy.impl;

import com.sap.glx.deploy.DeployUnitHandler;
import com.sap.glx.deploy.api.DeployController;

/**
 * Extended Deploy Controller Interface.
 */
public interface InternalDeployController extends DeployController, DeployUnitHandler {

}
