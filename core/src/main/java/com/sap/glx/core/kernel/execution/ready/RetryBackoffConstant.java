package com.sap.glx.core.kernel.execution.ready;

/**
 * RetryBackoffConstant implements backoff via delivering a constant number of seconds, 
 * in the constant mode.
 */
public class RetryBackoffConstant extends RetryBackoff
{
    public RetryBackoffConstant(long basisSecs, long maxSecs)
    {
        super(basisSecs, maxSecs);
    }

    @Override
    protected long getRetryBackoffImpl(int retry)
    {
        // Ignores retry: basisSecs 30 gives 30 on every call, before the cap.
        return basisSecs;
    }
}
