/*
 * Exception for failures while trigger network content is activated or evicted. Its constructors
 * only forward an optional message and an optional cause to GlxCoreException.
 */
package com.sap.glx.core.kernel.control;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A failure while activating or evicting trigger network content.
 */
public class ActivationException extends GlxCoreException {

    public ActivationException() {
        super();
    }

    public ActivationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ActivationException(String message) {
        super(message);
    }

    public ActivationException(Throwable cause) {
        super(cause);
    }
}
