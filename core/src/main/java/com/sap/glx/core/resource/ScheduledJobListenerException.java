package com.sap.glx.core.resource;

/**
 * The exception thrown with the {@link ScheduledJobListener#onJob(String, String)}
 * callback.
 * <p>
 * Allows distinction in containers e.g. allowing resources to distinguish handling
 * of timer job callback execution in case of transaction rollback
 */
public class ScheduledJobListenerException extends java.lang.Exception {

    /**
     * The fixed serialVersionUID keeps serialized instances compatible. Change it only when the
     * serialized form must break.
     */
    private static final long serialVersionUID = 5490185497043868919L;

    /**
     * The constructors mirror those of Exception, so message and cause behave as in the base
     * class.
     */
    public ScheduledJobListenerException() {
        super();
    }
    
    public ScheduledJobListenerException(String message, Throwable cause) {
        super(message, cause);
    }

    public ScheduledJobListenerException(String message) {
        super(message);
    }

    public ScheduledJobListenerException(Throwable cause) {
        super(cause);
    }


}
