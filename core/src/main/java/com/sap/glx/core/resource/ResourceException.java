package com.sap.glx.core.resource;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A failure of a resource of the runtime environment (database, JNDI, locking, threads, ...).
 */
public class ResourceException extends GlxCoreException {

    public ResourceException() {
        super();
    }

    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceException(String message) {
        super(message);
    }

    public ResourceException(Throwable cause) {
        super(cause);
    }
}
