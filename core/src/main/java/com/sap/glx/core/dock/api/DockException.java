/*
 * Exception for failures on the docking level. Each of its four constructors only passes a
 * message, a cause or both on to GlxCoreException.
 */
package com.sap.glx.core.dock.api;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A failure on the docking level (adapters, classes, objects).
 */
public class DockException extends GlxCoreException {

    public DockException() {
        super();
    }

    public DockException(String message, Throwable cause) {
        super(message, cause);
    }

    public DockException(String message) {
        super(message);
    }

    public DockException(Throwable cause) {
        super(cause);
    }
}
