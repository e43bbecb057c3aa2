// Stand-in for the application server's job scheduler: the value of one job parameter.
package com.sap.scheduler.runtime;

public final class JobParameter {

	private final JobParameterDefinition definition;
	private final Object value;

	public JobParameter(JobParameterDefinition definition, Object value) {
		this.definition = definition;
		this.value = value;
	}

	public String getName() {
		return definition.getName();
	}

	public Object getValue() {
		return value;
	}
}
