/*
 * Unchecked IllegalArgumentException subtype built from a message only, so callers need not
 * declare it.
 */
package com.sap.glx.core.dock.api;

public class IllegalGalaxyObjectException extends IllegalArgumentException{

    public IllegalGalaxyObjectException(String string) {
        super(string);
    }
    
}
