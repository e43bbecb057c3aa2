/*
 * Supplies the runtime repository service through a fresh JNDI lookup on every call, with no
 * caching.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.core.resource.AdapterResource;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class J2EEAdapterResource implements AdapterResource {

	@Override
	public IRuntimeRepositoryService getRuntimeRepositoryService() {
		return lookupRuntimeRepositoryService();
	}

	private IRuntimeRepositoryService lookupRuntimeRepositoryService() {

		try {
			// look the service up in the "domain" namespace
			final String nsDomain = "domain";
			final String serviceName = "GLXRR/RRService";
			final Properties properties = new Properties();
			// Setting this property to "true" on the initial context selects that namespace.
			properties.put(nsDomain, "true");

			final InitialContext context = new InitialContext(properties);
			// A bound object of another type fails the cast with a ClassCastException, which is
			// not caught here.
			IRuntimeRepositoryService service = (IRuntimeRepositoryService) context.lookup(serviceName);

			return service;
		} catch (NamingException e) {
			// Naming failures are rethrown unchecked, so callers of getRuntimeRepositoryService
			// see a RuntimeException.
			throw new RuntimeException(e);
		}
	}

}
