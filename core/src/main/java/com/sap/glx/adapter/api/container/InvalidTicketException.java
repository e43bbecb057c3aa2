package com.sap.glx.adapter.api.container;

import com.sap.glx.api.GlxException;

/**
 * Signals a data object ticket that is not valid; kept apart from AdapterException.
 */
public class InvalidTicketException extends GlxException {

    public InvalidTicketException() {
        super();
    }

    public InvalidTicketException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidTicketException(String message) {
        super(message);
    }

    public InvalidTicketException(Throwable cause) {
        super(cause);
    }

    /**
     * The message is formatted with String.format, so the placeholders are %s, %d and so on.
     */
    public InvalidTicketException(String format, Object... args) {
        super(String.format(format, args));
    }
}
