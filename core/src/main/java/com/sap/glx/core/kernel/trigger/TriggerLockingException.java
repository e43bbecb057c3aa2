/*
 * Trigger exception that also marks itself as a locking failure through LockingException.
 */
package com.sap.glx.core.kernel.trigger;

import com.sap.glx.core.kernel.api.LockingException;

public class TriggerLockingException extends TriggerException implements LockingException {

    public TriggerLockingException() {
        super();
    }

    public TriggerLockingException(String message, Throwable cause) {
        super(message, cause);
    }

    public TriggerLockingException(String message) {
        super(message);
    }

    public TriggerLockingException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns true for every instance, so trigger locking failures are always reported as
     * recoverable.
     */
    public boolean canBeRecovered() {
        return true;
    }

}
