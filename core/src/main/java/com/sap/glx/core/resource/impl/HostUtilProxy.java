/*
 * Adapts a HostUtil to the adapter-facing HostQuery interface by delegating each call. Only
 * adjustURL adds behaviour: it converts resource-layer exceptions into the adapter's exception
 * types, and the getters return HostUtil's values unchanged.
 */
package com.sap.glx.core.resource.impl;

import com.sap.glx.adapter.api.HTTPSUnavailableException;
import com.sap.glx.adapter.api.HostQuery;
import com.sap.glx.adapter.api.URLModificationException;
import com.sap.glx.core.resource.HostUtil;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.api.j2ee.J2EEHTTPSUnavailableException;

import java.net.InetAddress;
import java.net.URL;

public class HostUtilProxy implements HostQuery{

  /**
   * Never replaced after construction; a null passed in surfaces as NullPointerException on the
   * first call.
   */
  private HostUtil hostUtil;

  public HostUtilProxy(HostUtil hostUtil) {
    this.hostUtil = hostUtil;
  }

  @Override
  public URL adjustURL(final String originalURL, final boolean httpSecure, final boolean useIP) throws URLModificationException, HTTPSUnavailableException {
    try {
      return hostUtil.adjustURL(originalURL, httpSecure, useIP);
    } catch (J2EEHTTPSUnavailableException e) {
      // this needs to be rethrown otherwise the catch will catch Resource Exceptions
      throw new HTTPSUnavailableException(e);
    } catch (ResourceException e) {
      // Any other ResourceException is reported as a URL modification failure, wrapping the
      // original.
      throw new URLModificationException(e);
    }
  }


  @Override
  public Integer getHTTPPort() {

    // Returned as an Integer, so a null from HostUtil reaches the caller as null.
    return hostUtil.getHTTPPort();
  }

  @Override
  public Integer getHTTPSecurePort() {
    return hostUtil.getHTTPSecurePort();
  }

  @Override
  public InetAddress getInetAddress() {
    return hostUtil.getInetAddress();
  }

  @Override
  public boolean isInFallbackMode() {
    return hostUtil.isInFallbackMode();
  }
}
