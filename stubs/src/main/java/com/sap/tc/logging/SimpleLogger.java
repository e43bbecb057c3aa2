// Stand-in for the application server's logging library: static shortcuts writing trace entries
// to a Location and log entries to a Category; the message id goes along as the source method.
package com.sap.tc.logging;

public final class SimpleLogger {

	private SimpleLogger() {
	}

	public static LogRecord trace(int severity, Location location, String msg) {
		return location.logT(null, severity, msg, null);
	}

	public static LogRecord trace(int severity, Location location, String messageID, String msg) {
		return location.logT(messageID, severity, msg, null);
	}

	public static LogRecord trace(int severity, Location location, String messageID, String msg, Object[] args) {
		return location.logT(messageID, severity, msg, args);
	}

	public static LogRecord traceThrowable(int severity, Location location, Throwable t, String messageID, String msg,
			Object[] args) {
		return location.traceThrowableT(severity, messageID, msg, args, t);
	}

	public static LogRecord log(int severity, Category category, Location location, String messageID, String msg) {
		return category.log(severity, location, messageID, msg, null);
	}

	public static LogRecord log(int severity, Category category, Location location, String messageID, String msg,
			Object[] args) {
		return category.log(severity, location, messageID, msg, args);
	}
}
