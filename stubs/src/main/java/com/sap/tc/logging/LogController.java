// Stand-in for the application server's logging library: common base of Location and Category,
// writing through a java.util.logging Logger of the same name; messages with arguments are
// formatted with java.text.MessageFormat ({0}-style).
package com.sap.tc.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LogController {

	private final String name;
	private final Logger logger;

	LogController(String name) {
		this.name = name;
		this.logger = Logger.getLogger(name);
	}

	public String getName() {
		return name;
	}

	public boolean beLogged(int severity) {
		return severity < Severity.NONE && logger.isLoggable(Severity.toLevel(severity));
	}

	/** Writes one entry; returns null when the severity is switched off. */
	LogRecord write(int severity, String source, String method, String msg, Object[] args) {
		if (!beLogged(severity)) {
			return null;
		}
		String text = format(msg, args);
		Level level = Severity.toLevel(severity);
		java.util.logging.LogRecord record = new java.util.logging.LogRecord(level, text);
		record.setLoggerName(name);
		record.setSourceClassName(source);
		record.setSourceMethodName(method);
		logger.log(record);
		return new LogRecord(record.getSequenceNumber());
	}

	/** Formats {0}-style; a pattern MessageFormat refuses is written as it is, followed by the arguments. */
	static String format(String msg, Object[] args) {
		if (args == null || msg == null) {
			return msg;
		}
		try {
			return MessageFormat.format(msg, args);
		} catch (IllegalArgumentException e) {
			return msg + " " + Arrays.deepToString(args);
		}
	}

	static String stackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
