/*
 * Sends each message to the given logging Category at the matching Severity, tagged with the
 * Location of the class passed at construction.
 */
package com.sap.glx.core.internaladapter.correlation.logging;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

public class CorrelationLoggerImpl implements CorrelationLogger {

	private final Location location;

	private final Category loggerCategory;

	public CorrelationLoggerImpl(Class<?> clazz, Category loggerCategory) {
		// Only clazz is checked. A null category is accepted here, and any later log call then
		// throws a NullPointerException.
		if (clazz == null) {
			throw new NullPointerException("Mandatory parameter 'clazz' is null");
		}
		this.loggerCategory = loggerCategory;
		this.location = Location.getLocation(clazz);
	}

	public void info(String msg) {
		loggerCategory.logT(Severity.INFO, location, msg);
	}

	public void error(String msg) {
		loggerCategory.logT(Severity.ERROR, location, msg);
	}

	public void debug(String msg) {
		loggerCategory.logT(Severity.DEBUG, location, msg);
	}

	public void fatal(String msg) {
		loggerCategory.logT(Severity.FATAL, location, msg);
	}
}
