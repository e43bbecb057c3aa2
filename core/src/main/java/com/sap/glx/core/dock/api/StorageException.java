package com.sap.glx.core.dock.api;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A failure of the storage (storage groups, stored galaxy objects).
 */
public class StorageException extends GlxCoreException {

    public StorageException() {
        super();
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }

    public StorageException(String message) {
        super(message);
    }

    public StorageException(Throwable cause) {
        super(cause);
    }
}
