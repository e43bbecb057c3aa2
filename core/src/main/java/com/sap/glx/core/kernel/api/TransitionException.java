package com.sap.glx.core.kernel.api;

/**
 * A failure inside a transition.
 */
public class TransitionException extends KernelException {

    public TransitionException() {
        super();
    }

    public TransitionException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransitionException(String message) {
        super(message);
    }

    public TransitionException(Throwable cause) {
        super(cause);
    }

    /**
     * The message is formatted with String.format, so the placeholders are %s, %d and so on.
     */
    public TransitionException(String format, Object... args) {
        super(String.format(format, args));
    }
}
