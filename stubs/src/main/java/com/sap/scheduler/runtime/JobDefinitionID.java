// Stand-in for the application server's job scheduler: the id of a job definition.
package com.sap.scheduler.runtime;

import java.io.Serializable;
import java.util.UUID;

public final class JobDefinitionID implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id = UUID.randomUUID().toString();

	@Override
	public boolean equals(Object other) {
		return other instanceof JobDefinitionID && id.equals(((JobDefinitionID) other).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
