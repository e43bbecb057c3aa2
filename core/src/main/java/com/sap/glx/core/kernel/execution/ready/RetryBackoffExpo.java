package com.sap.glx.core.kernel.execution.ready;

/**
 * RetryBackoffExpo implements backoff as basis to the power of the retry, 
 * in the exponential mode.
 * 
 * Implementation units are seconds.
 */
public class RetryBackoffExpo extends RetryBackoff
{
    public RetryBackoffExpo(long basisSecs, long maxSecs)
    {
        super(basisSecs, maxSecs);
    }

    @Override
    protected long getRetryBackoffImpl(int retry)
    {
        //implement exponent
        //exp = e^(ln(base)*exponent)
        //NOTE: final "+ 0.5" is to round up or down, depending on the fractional part.
        Double basisSecsD = new Long(basisSecs).doubleValue();
        Double retryD = new Long(retry).doubleValue();
        // Computes basis^retry as e^(retry*ln basis), and "+ 0.5" then rounds to nearest. For
        // example, basis 2 and retry 3 give about 8.0, so 8. Retry 0 gives 1 for any positive
        // basis. Doubles too large for a long narrow to Long.MAX_VALUE before the cap applies.
        return new Double(Math.exp(retryD * Math.log(basisSecsD)) + 0.5).longValue();
    }

}
