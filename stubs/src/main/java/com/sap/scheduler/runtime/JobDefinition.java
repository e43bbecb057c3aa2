// Stand-in for the application server's job scheduler: a named job with its parameters and the
// code the scheduler runs for each task of it.
package com.sap.scheduler.runtime;

import com.sap.scheduler.api.SchedulerTaskID;

import java.util.HashMap;
import java.util.Map;

public final class JobDefinition {

	/** The code of a job. */
	public interface Job {
		void run(SchedulerTaskID taskId, JobParameter[] parameters) throws Exception;
	}

	private final JobDefinitionID id = new JobDefinitionID();
	private final String name;
	private final Job job;
	private final Map<String, JobParameterDefinition> parameters = new HashMap<String, JobParameterDefinition>();

	public JobDefinition(String name, Job job, String... parameterNames) {
		this.name = name;
		this.job = job;
		for (String parameterName : parameterNames) {
			parameters.put(parameterName, new JobParameterDefinition(parameterName));
		}
	}

	public JobDefinitionID getJobDefinitionId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Job getJob() {
		return job;
	}

	/** @return the parameter of that name, or null if the job has none */
	public JobParameterDefinition getParameter(String name) {
		return parameters.get(name);
	}
}
