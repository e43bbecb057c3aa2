/*
 * Checked exception for login persistence failures; LoginPersisterProxy wraps persister
 * ResourceExceptions in it. An Exception argument selects the Exception constructor over the
 * Throwable one, being the more specific overload.
 */
package com.sap.glx.core.login.api;

public class GlxLoginPersistencyException extends Exception {

    private static final long serialVersionUID = 1L;

    public GlxLoginPersistencyException() {
        super();
    }

    public GlxLoginPersistencyException(String message, Throwable cause) {
        super(message, cause);
    }

    public GlxLoginPersistencyException(String message) {
        super(message);
    }

    public GlxLoginPersistencyException(Throwable cause) {
        super(cause);
    }

    public GlxLoginPersistencyException(Exception e) {
        super(e);
    }

}
