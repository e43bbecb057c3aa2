package com.sap.glx.core.kernel.api;

/**
 * Signals a transition ticket that is not (or no longer) valid for the requested operation.
 */
public class InvalidTransitionException extends TransitionException {

    public InvalidTransitionException() {
        super();
    }

    public InvalidTransitionException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidTransitionException(String message) {
        super(message);
    }

    public InvalidTransitionException(Throwable cause) {
        super(cause);
    }
}
