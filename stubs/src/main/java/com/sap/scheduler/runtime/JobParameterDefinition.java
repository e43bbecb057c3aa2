// Stand-in for the application server's job scheduler: a named parameter of a job definition.
package com.sap.scheduler.runtime;

public final class JobParameterDefinition {

	private final String name;

	JobParameterDefinition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
