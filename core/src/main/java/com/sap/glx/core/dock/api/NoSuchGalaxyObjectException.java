package com.sap.glx.core.dock.api;

/**
 * Signals that a galaxy object does not exist.
 */
public class NoSuchGalaxyObjectException extends StorageException {

    /**
     * Passes the message unchanged to StorageException.
     */
    public NoSuchGalaxyObjectException(String string) {
        super(string);
    }
    
}
