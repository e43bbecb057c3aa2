/*
 * Logging contract with one method per severity, each taking a finished message string.
 */
package com.sap.glx.core.internaladapter.correlation.logging;

public interface CorrelationLogger {

	void info(String msg);

	void error(String msg);

	void debug(String msg);

	void fatal(String msg);
}
