// Stand-in for the application server's job scheduler: runs jobs at scheduled times.
package com.sap.scheduler.api;

import com.sap.scheduler.runtime.JobDefinition;

public interface Scheduler {

	/** @return the job definition of that name, or null if none */
	JobDefinition getJobDefinitionByName(String name);

	/** @throws IllegalArgumentException if the task names an unknown job definition */
	void schedule(SchedulerTask task);

	void cancelTask(SchedulerTaskID taskId) throws TaskDoesNotExistException;
}
