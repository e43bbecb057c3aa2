/*
 * Determines this server's address and its HTTP and HTTPS ports once at construction, from the
 * cluster monitor and from a JMX query for the single local instance, and rewrites URLs to point
 * at this server. If any step of that lookup throws, the object switches to fallback mode for
 * good: URLs use localhost, and ports are derived from the SAPSYSTEM system property. adjustURL
 * and the port getters check fallbackMode on every call.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.glx.core.resource.HostUtil;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.api.j2ee.J2EEHTTPSUnavailableException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.net.InetAddress;
import java.net.URL;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;

public class J2EEHostUtilImpl implements HostUtil {

	private static final String VERSION_ID = "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/J2EEHostUtilImpl.java#1 $";

	private static final GenericTrace TRACE = new GenericTrace(
			J2EEHostUtilImpl.class, VERSION_ID);

	private Integer httpPort;
	private Integer httpsPort;
	private InetAddress address;
	/**
	 * Set only by init on failure and never reset; values assigned before the failure stay in the
	 * fields but are ignored by adjustURL and the port getters.
	 */
	private boolean fallbackMode = false;

	public J2EEHostUtilImpl(ApplicationServiceContext serviceContext,
			Context ctx) {
		init(serviceContext, ctx);
	}

	private void init(ApplicationServiceContext serviceContext, Context ctx) {
		final String SIGNATURE = "init(ApplicationServiceContext serviceContext, Context ctx)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.entering(SIGNATURE, new Object[] { serviceContext, ctx });
		try {

			// Read first, so a failure here leaves the address and both ports null.
			address = serviceContext.getClusterContext().getClusterMonitor()
					.getCurrentParticipant().getAddress();

			MBeanServer mbs = (MBeanServer) ctx.lookup("jmx");
			if (mbs == null)
				throw new IllegalStateException(
						"Error: jmx MBean unavailable in JNDI context!");
			final ObjectName localInstancePattern = new ObjectName(
					"*:j2eeType=SAP_J2EEInstance,name=local,*");
			Set<ObjectName> result = mbs.queryNames(localInstancePattern, null);
			// Exactly one match is required; zero or several matches force fallback mode through
			// the catch below.
			if (result == null || result.isEmpty()) {
				throw new IllegalStateException(
						"Could not determine HTTP and HTTPS ports, local instance data is unavailable.");
			} else if (result.size() > 1) {
				throw new IllegalStateException(
						"Could not determine HTTP and HTTPS ports, local instance data is ambigiuous.");
			}
			final ObjectName localInstanceON = result.iterator().next();
			httpPort = (Integer) mbs.getAttribute(localInstanceON, "HttpPort");
			// A negative HTTP port is treated as a failure, but a negative HTTPS port is kept to
			// mean HTTPS is unavailable. A null attribute fails on unboxing here and also leads to
			// fallback mode.
			if (httpPort < 0)
				throw new IllegalStateException(
						"HTTP port is unavailable to query!");
			httpsPort = (Integer) mbs
					.getAttribute(localInstanceON, "HttpsPort");

		} catch (Exception e) {
			fallbackMode = true;
			TRACE.error(
					SIGNATURE,
					"BPM.core_svc.000120",
					"Host information could not be determined, switching to fallback mode "
							+ "(actual server address and HTTPS port will be unavailable to query from "
							+ "kernel resource), localhost will be used instead of actual server address. {0}",
					e);
		}
		TRACE.exiting(SIGNATURE);
	}

	public URL adjustURL(String originalURL, boolean httpSecure, boolean useIP)
			throws ResourceException {
		final String SIGNATURE = "adjustURL(String originalURL, boolean HTTPSecure)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, originalURL, httpSecure);
		try {
			if (originalURL == null)
				throw new IllegalArgumentException(
						"Parameter originalURL cannot be null!");
			// Only the path and query of this URL are kept; protocol, host and port are replaced,
			// and any fragment is dropped.
			URL oldURL = new URL(originalURL);
			final String protocol;
			final String host;
			final Integer port;
			if (fallbackMode) {
				protocol = httpSecure ? "https" : "http";
				host = "localhost";
				// If SAPSYSTEM is unset or not numeric, the exception this raises is wrapped into
				// a ResourceException by the general catch.
				port = getPortInFallbackMode(httpSecure);
			} else {
				// This dedicated exception is rethrown unwrapped by the first catch, not turned
				// into a ResourceException.
				if (httpSecure && httpsPort < 0)
					throw new J2EEHTTPSUnavailableException(
							"HTTPS was requested but it is unavailable.");
				protocol = httpSecure ? "https" : "http";
				host = useIP ? address.getHostAddress() : address.getHostName();
				port = httpSecure ? httpsPort : httpPort;
			}
			final String queryPart = (oldURL.getQuery() == null) ? "?wsdl&mode=ws_policy"
					: "?".concat(oldURL.getQuery());
			URL newURL = new URL(protocol, host, port, oldURL.getPath().concat(
					queryPart));
			return newURL;
		} catch (J2EEHTTPSUnavailableException e) {
			throw TRACE.throwit(SIGNATURE, e);
		} catch (Exception e) {
			throw TRACE
					.throwit(
							SIGNATURE,
							new ResourceException(
									"Failed to construct endpoint URL based on the following configuration entry: "
											.concat(String.valueOf(originalURL)), e));
		}
	}

	// Default AS Java port scheme: 5<instance>00 for HTTP, +1 for HTTPS
	private Integer getPortInFallbackMode(boolean httpSecure) {
		final String sapSystem = System.getProperty("SAPSYSTEM");
		if (sapSystem == null)
			throw new IllegalArgumentException(
					"SAPSYSTEM is unset in system properties!");
		// With SAPSYSTEM "01" the string "50100" gives 50100 for HTTP and 50101 for HTTPS; a
		// non-numeric value makes parseInt throw a NumberFormatException.
		Integer port = Integer.parseInt("5".concat(sapSystem).concat("00"));
		if (httpSecure)
			port++;
		return port;
	}

	/**
	 * In fallback mode the port is recomputed on each call and can throw if SAPSYSTEM is unset.
	 */
	public Integer getHTTPPort() {
		if (fallbackMode)
			return getPortInFallbackMode(false);
		else
			return this.httpPort;

	}

	/**
	 * Outside fallback mode, a null or negative HTTPS port is reported as null.
	 */
	public Integer getHTTPSecurePort() {
		if (fallbackMode)
			return getPortInFallbackMode(true);
		else
			return httpsPort != null && httpsPort >= 0 ? this.httpsPort : null;
	}

	/**
	 * Returned even in fallback mode, where it is null if the cluster monitor lookup itself
	 * failed.
	 */
	public InetAddress getInetAddress() {
		return this.address;
	}

	public boolean isInFallbackMode() {
		return this.fallbackMode;
	}
}
