package com.sap.glx.core.resource.impl.j2ee;

import static org.junit.Assert.assertEquals;

import com.sap.engine.frame.ApplicationServiceContext;

import java.net.InetAddress;
import java.util.Properties;

import org.junit.Test;

public class J2EEHostUtilImplTest {

	/** Without the instance MBean the host is in fallback mode; an HTTPS URL goes to the HTTPS port. */
	@Test
	public void fallbackModeBuildsHttpsUrlForHttpsPort() throws Exception {
		System.setProperty("SAPSYSTEM", "02");
		try {
			J2EEHostUtilImpl hostUtil = new J2EEHostUtilImpl(new ApplicationServiceContext(1, "server0", InetAddress.getLoopbackAddress(), new Properties()), null);
			assertEquals("https://localhost:50201/service?wsdl&mode=ws_policy",
					hostUtil.adjustURL("http://somehost:1/service", true, false).toString());
		} finally {
			System.clearProperty("SAPSYSTEM");
		}
	}
}
