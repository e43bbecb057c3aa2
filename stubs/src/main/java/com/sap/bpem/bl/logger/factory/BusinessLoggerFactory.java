// Stand-in for the business log library: hands out the one business logger of this JVM, which
// keeps its entries in memory.
package com.sap.bpem.bl.logger.factory;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.InMemoryBusinessLogger;

public final class BusinessLoggerFactory {

	private static final InMemoryBusinessLogger LOGGER = new InMemoryBusinessLogger();

	private BusinessLoggerFactory() {
	}

	public static IBusinessLogger getBusinessLogger() {
		return LOGGER;
	}
}
