// Stand-in for the application server's job scheduler: the id of a scheduled task.
package com.sap.scheduler.api;

import java.io.Serializable;
import java.util.UUID;

public final class SchedulerTaskID implements Serializable {

	private static final long serialVersionUID = 1L;

	private final UUID id;

	private SchedulerTaskID(UUID id) {
		this.id = id;
	}

	static SchedulerTaskID newID() {
		return new SchedulerTaskID(UUID.randomUUID());
	}

	/** Reads back the form toString gives. */
	public static SchedulerTaskID parseID(String id) {
		return new SchedulerTaskID(UUID.fromString(id));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof SchedulerTaskID && id.equals(((SchedulerTaskID) other).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
