package com.sap.glx.core.kernel.api;

import com.sap.glx.core.api.GlxCoreException;

/**
 * A failure inside the kernel (persistency, ready sets, trigger network).
 */
public class KernelException extends GlxCoreException {

    public KernelException() {
        super();
    }

    public KernelException(String message, Throwable cause) {
        super(message, cause);
    }

    public KernelException(String message) {
        super(message);
    }

    public KernelException(Throwable cause) {
        super(cause);
    }
}
