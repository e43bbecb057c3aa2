/*
 * Callback for scheduled jobs, given timer and job ids, that may throw
 * ScheduledJobListenerException.
 */
package com.sap.glx.core.resource;

public interface ScheduledJobListener {
    
	public void onJob(String timerId, String jobId) throws ScheduledJobListenerException;
}
