package com.sap.glx.deploy.api;

import com.sap.glx.api.GlxException;

/**
 * A failure while deploying, activating or undeploying a deploy unit.
 */
public class DeployException extends GlxException {

    public DeployException() {
        super();
    }

    public DeployException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeployException(String message) {
        super(message);
    }

    public DeployException(Throwable cause) {
        super(cause);
    }

    /**
     * The message is formatted with String.format, so the placeholders are %s, %d and so on.
     */
    public DeployException(String format, Object... args) {
        super(String.format(format, args));
    }
}
