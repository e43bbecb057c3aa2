package com.sap.glx.core.kernel.execution.ready;

import com.sap.glx.core.util.trace.api.Trace;

/**
 * RetryBackoff
 * 
 * Provides the necessary implementations for determining the backoff in seconds,
 * for a given retry from a given mode.
 * 
 * In general the mode units are seconds, but it is possible to implement a RetryBackoff 
 * with a different units. Units are relevant, but implementation specific.
 */
public abstract class RetryBackoff
{

    /**
     * Backoff mode names. exp, lin and con match RetryBackoffExpo, RetryBackoffLinear and
     * RetryBackoffConstant.
     */
    public enum RetryMode
    {
        exp, // exponential
        lin, // linear
        con // constant
    }

    private static final Trace TRACE = new Trace(RetryBackoff.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/execution/ready/RetryBackoff.java#1 $");

    // in seconds
    protected long basisSecs;
    /**
     * A negative maxSecs turns the cap off.
     */
    protected long maxSecs;

    /**
     * Returns the uncapped value. It is only ever called with retry >= 0, and the cap is applied
     * afterwards.
     */
    protected abstract long getRetryBackoffImpl(int retry);

    public RetryBackoff(long basisSecs, long maxSecs)
    {
        this.basisSecs = basisSecs;
        this.maxSecs = maxSecs;
    }

    /**
     * Calculates the backoff for the given retry, capped at maxSecs
     * (a negative maxSecs does not enforce a maximum).
     * 
     * @param retry (>= 0)
     * @return The number of seconds that we should now back off for, before rescheduling. 
     */
    public long getRetryBackoff(int retry)
    {
        final String SIGNATURE = "getRetryBackoff(int retry, long basisSecs, long maxSecs, String mode)";
        
        TRACE.entering(SIGNATURE, new Object[] {retry, basisSecs, maxSecs});

        long timeSecs = 0;
        // Negative retries are rejected here, so subclasses never see them.
        if (retry < 0)
        {
            RuntimeException re =
                    new IllegalArgumentException("Tried to calculate on a retry < 0 (retry was " + retry + ").");
            TRACE.throwing(SIGNATURE, re);
            throw re;
        }

        timeSecs = getRetryBackoffImpl(retry);

        // Example: maxSecs 60 and an uncapped 128 give 60. With maxSecs -1, 128 is returned as is.
        // With maxSecs 0, every result becomes 0.
        if ((maxSecs >= 0) && (timeSecs > maxSecs))
        {
            timeSecs = maxSecs;
        }

        return timeSecs;
    }

}
