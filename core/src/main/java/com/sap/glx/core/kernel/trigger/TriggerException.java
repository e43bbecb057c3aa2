/*
 * Exception for failures while the trigger network processes updates. It is a KernelException, and
 * its constructors only forward a message, a cause or both.
 */
package com.sap.glx.core.kernel.trigger;

import com.sap.glx.core.kernel.api.KernelException;

/**
 * A failure while the trigger network processes updates.
 */
public class TriggerException extends KernelException {

    public TriggerException() {
        super();
    }

    public TriggerException(String message, Throwable cause) {
        super(message, cause);
    }

    public TriggerException(String message) {
        super(message);
    }

    public TriggerException(Throwable cause) {
        super(cause);
    }
}
