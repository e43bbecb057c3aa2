package com.sap.glx.core.kernel.execution.ready;

/**
 * RetryBackoffLinear implements backoff via multiplying the basis number of seconds by the retry,
 * in the linear mode.
 */
public class RetryBackoffLinear extends RetryBackoff
{
    public RetryBackoffLinear(long basisSecs, long maxSecs)
    {
        super(basisSecs, maxSecs);
    }

    @Override
    protected long getRetryBackoffImpl(int retry)
    {
        // Retry 0 gives 0. Basis 10 and retry 3 give 30, before the cap.
        return basisSecs * retry;
    }
}
