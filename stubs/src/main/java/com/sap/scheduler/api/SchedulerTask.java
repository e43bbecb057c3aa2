// Stand-in for the application server's job scheduler: a job definition to run with parameters
// at the times its entries name.
package com.sap.scheduler.api;

import com.sap.scheduler.runtime.JobDefinitionID;
import com.sap.scheduler.runtime.JobParameter;

public final class SchedulerTask {

	private final SchedulerTaskID taskId = SchedulerTaskID.newID();
	private final JobDefinitionID jobDefinitionId;
	private final JobParameter[] parameters;
	private final RecurringEntry[] recurringEntries;

	private SchedulerTask(JobDefinitionID jobDefinitionId, JobParameter[] parameters, RecurringEntry[] recurringEntries) {
		this.jobDefinitionId = jobDefinitionId;
		this.parameters = parameters.clone();
		this.recurringEntries = recurringEntries.clone();
	}

	/**
	 * Only the job, its parameters and the recurring entries are kept; cron entries, name,
	 * retention period, description, custom data and user are ignored by this stand-in.
	 */
	public static SchedulerTask createSchedulerTask(JobDefinitionID jobDefinitionId, JobParameter[] parameters,
			RecurringEntry[] recurringEntries, CronEntry[] cronEntries, String name, int retentionPeriod,
			String description, String customData, String runAsUser) {
		return new SchedulerTask(jobDefinitionId, parameters, recurringEntries);
	}

	public SchedulerTaskID getTaskId() {
		return taskId;
	}

	public JobDefinitionID getJobDefinitionId() {
		return jobDefinitionId;
	}

	public JobParameter[] getJobParameters() {
		return parameters.clone();
	}

	public RecurringEntry[] getRecurringEntries() {
		return recurringEntries.clone();
	}
}
