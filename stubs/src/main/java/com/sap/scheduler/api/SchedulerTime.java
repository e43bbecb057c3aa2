// Stand-in for the application server's job scheduler: a point in time in a time zone.
package com.sap.scheduler.api;

import java.util.TimeZone;

public final class SchedulerTime {

	private final long time;
	private final TimeZone timeZone;

	public SchedulerTime(long time, TimeZone timeZone) {
		this.time = time;
		this.timeZone = timeZone;
	}

	/** @return milliseconds since 1970-01-01 UTC */
	public long timeMillis() {
		return time;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}
}
