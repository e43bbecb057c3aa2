package com.sap.glx.adapter.api;

import com.sap.glx.api.GlxException;

/**
 * A failure inside an adapter.
 */
public class AdapterException extends GlxException {

    public AdapterException() {
        super();
    }

    public AdapterException(String message, Throwable cause) {
        super(message, cause);
    }

    public AdapterException(String message) {
        super(message);
    }

    public AdapterException(Throwable cause) {
        super(cause);
    }

    /**
     * The message is formatted with String.format, so the placeholders are %s, %d and so on.
     */
    public AdapterException(String format, Object... args) {
        super(String.format(format, args));
    }
}
