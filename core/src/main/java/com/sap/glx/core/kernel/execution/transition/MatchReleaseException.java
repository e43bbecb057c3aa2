/*
 * Kernel exception whose four constructors pass message and cause unchanged to the matching
 * KernelException constructors, adding no state of its own.
 */
package com.sap.glx.core.kernel.execution.transition;

import com.sap.glx.core.kernel.api.KernelException;

public class MatchReleaseException extends KernelException
{

    public MatchReleaseException()
    {
        super();
    }

    public MatchReleaseException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public MatchReleaseException(String message)
    {
        super(message);
    }

    public MatchReleaseException(Throwable cause)
    {
        super(cause);
    }

}
