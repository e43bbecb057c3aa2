/*
 * Signals that a scheduled job delay is too short. As a ResourceException, it fits the throws
 * clause of Resource.startScheduledJob.
 */
package com.sap.glx.core.resource;

/*
 * Exception to indicate the given delay is too short
 */
public class ScheduledJobTooShortDelayException extends ResourceException {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 9071296562969845547L;

    public ScheduledJobTooShortDelayException() {
        super();
    }
    
    public ScheduledJobTooShortDelayException(String message, Throwable cause) {
        super(message, cause);
    }

    public ScheduledJobTooShortDelayException(String message) {
        super(message);
    }

    public ScheduledJobTooShortDelayException(Throwable cause) {
        super(cause);
    }

}
