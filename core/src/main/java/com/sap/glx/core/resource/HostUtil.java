/*
 * Gives host details: the address, HTTP and HTTPS ports, URL adjustment and a fallback-mode flag.
 */
package com.sap.glx.core.resource;

import java.net.InetAddress;
import java.net.URL;

public interface HostUtil {

	InetAddress getInetAddress();

	Integer getHTTPPort();

	Integer getHTTPSecurePort();

	URL adjustURL(String url, boolean redirect, boolean nonDomainUrl) throws ResourceException;

	boolean isInFallbackMode();

}
