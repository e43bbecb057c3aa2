package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.core.resource.api.j2ee.J2EEJobSchedulerCallback;
import com.sap.scheduler.api.SchedulerTaskID;
import com.sap.scheduler.runtime.JobDefinition;
import com.sap.scheduler.runtime.JobParameter;

import javax.naming.InitialContext;

/**
 * The job the scheduler runs for the tasks J2EEResourceImpl schedules under the job definition
 * "GalaxyTimerJob": hands the task id and its "UserData" parameter to the resource's onJob.
 */
public class GalaxyTimerJob implements JobDefinition.Job {

	public void run(SchedulerTaskID taskId, JobParameter[] parameters) throws Exception {
		String userData = null;
		for (JobParameter parameter : parameters) {
			if (parameter.getName().equals("UserData")) {
				userData = (String) parameter.getValue();
			}
		}
		((J2EEJobSchedulerCallback) new InitialContext().lookup(J2EEJobSchedulerCallback.JNDI_NAME)).onJob(taskId.toString(), userData);
	}
}
