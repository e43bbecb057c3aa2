package com.sap.glx.core.kernel;

import com.sap.glx.core.kernel.api.KernelException;

/**
 * General purpose exception - shows a fatal runtime exceptions in the GLX kernel runtime.
 */
public class FatalKernelException extends KernelException
{
    /**
     * Adds no state of its own; every constructor passes straight through to KernelException.
     */
    public FatalKernelException()
    {
        super();
    }

    public FatalKernelException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public FatalKernelException(String message)
    {
        super(message);
    }

    public FatalKernelException(Throwable cause)
    {
        super(cause);
    }
}
