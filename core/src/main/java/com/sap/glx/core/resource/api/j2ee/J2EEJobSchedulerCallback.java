/*
 * Callback for a scheduled job, named by engine id and job name, with lifecycle methods inherited
 * from ResourceLifecycle.
 */
package com.sap.glx.core.resource.api.j2ee;

import com.sap.glx.core.api.ResourceLifecycle;

public interface J2EEJobSchedulerCallback extends ResourceLifecycle {

  public static final String JNDI_NAME = "com.sap.glx.core.resource.impl.j2ee.J2EEResourceImpl";

  public void onJob(String galaxyEngineId, String jobName) throws J2EEJobSchedulerCallbackException;
}
