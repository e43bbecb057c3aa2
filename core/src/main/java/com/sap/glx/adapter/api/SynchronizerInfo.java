/*
 * Query that reports one timeout value as a long.
 */
package com.sap.glx.adapter.api;

import com.sap.glx.core.query.api.Query;

public interface SynchronizerInfo 
    extends Query
{
    /**
     * @return the timeout
     */
    long getTimeout();
}
