// Stand-in for the application server's job scheduler: when a task runs; an entry with only a
// start time runs the task once at that time.
package com.sap.scheduler.api;

public final class RecurringEntry {

	private final SchedulerTime start;

	public RecurringEntry(SchedulerTime start) {
		this.start = start;
	}

	public SchedulerTime getStartTime() {
		return start;
	}
}
