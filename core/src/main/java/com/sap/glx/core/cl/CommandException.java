/*
 * Exception for a failed command line command. Its four constructors only pass an optional message
 * and an optional cause on to GlxCoreException.
 */
package com.sap.glx.core.cl;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A failure of a command line command.
 */
public class CommandException extends GlxCoreException {

    public CommandException() {
        super();
    }

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }

    public CommandException(String message) {
        super(message);
    }

    public CommandException(Throwable cause) {
        super(cause);
    }
}
