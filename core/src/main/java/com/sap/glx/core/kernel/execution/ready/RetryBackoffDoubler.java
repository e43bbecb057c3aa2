package com.sap.glx.core.kernel.execution.ready;

/**
 * RetryBackoffDoubler implements backoff via incrementally doubling the number of seconds,
 * in the doubler mode.
 */
public class RetryBackoffDoubler extends RetryBackoff
{
    /**
     * Carried across calls, so the result depends on how many calls came before, not on the retry
     * argument.
     */
    private long lastResult = 0;

    public RetryBackoffDoubler(long basisSecs, long maxSecs)
    {
        super(basisSecs, maxSecs);
    }

    @Override
    protected long getRetryBackoffImpl(int retry)
    {
        // Example with basis 5 and max 60: 5, 10, 20, 40, 80, after which doubling stops. The
        // caller caps 80 to 60.
        if (lastResult == 0)
        {
            lastResult = basisSecs;
        }
        else
            if (lastResult < maxSecs)
            {
                lastResult = 2 * lastResult;
            }

        return lastResult;
    }
}
