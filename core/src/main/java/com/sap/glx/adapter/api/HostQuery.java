package com.sap.glx.adapter.api;

import com.sap.glx.core.query.api.Query;

import java.net.InetAddress;
import java.net.URL;

/**
 * Queries information about the host on which the runtime is executed.
 */
public interface HostQuery
    extends Query
{
    /**
     * @return The network address of the host, on which the runtime for this
     *     adapter is executed.
     */
    InetAddress getInetAddress();

    /**
     * @return The HTTP port of the host, on which the runtime for this adapter
     *     is executed.
     */
    Integer getHTTPPort();

    /**
     * @return The HTTPS (secured HTTP port) port of the host, on which the 
     *     runtime for this adapter is executed.
     */
    Integer getHTTPSecurePort();

    /**
     * Takes a given URL in string format and returns a possibly 
     * altered URL in java.net.URL format.
     * 
     * @param URLToAdjust
     *        The URL to adjust.
     * @param allowForSSL
     *        true means that an HTTPS URL may be created.
     * @param forceToHttp
     *        true means that an HTTP URL is to be created.
     * @return The adjusted URL.
     * @throws URLModificationException if producing the URL fails.
     * @throws HTTPSUnavailableException if an HTTPS URL is needed but no
     *         HTTPS port is available.
     */
    URL adjustURL(String URLToAdjust, boolean allowForSSL, boolean forceToHttp)
        throws 
            URLModificationException, HTTPSUnavailableException;
    
    /**
     * @return true if the host is in fallback mode, false otherwise.
     */
    boolean isInFallbackMode(); 
}
