// Stand-in for the application server's logging library: severity levels as ints, mapped onto
// java.util.logging levels.
package com.sap.tc.logging;

import java.util.logging.Level;

/**
 * Maps the int severities onto java.util.logging levels for this stub's writers, which the real
 * library does not use: up to ALL gives ALL, DEBUG gives FINEST, PATH gives FINER, INFO gives
 * INFO, WARNING gives WARNING, ERROR through MAX give SEVERE, and NONE or GROUP give OFF. ERROR
 * and FATAL therefore reach the same level.
 */
public final class Severity {

	public static final int ALL = 0;
	public static final int MIN = 0;
	public static final int DEBUG = 100;
	public static final int PATH = 200;
	public static final int INFO = 300;
	public static final int WARNING = 400;
	public static final int ERROR = 500;
	public static final int FATAL = 600;
	public static final int MAX = 700;
	public static final int NONE = 701;
	public static final int GROUP = 800;

	private Severity() {
	}

	/** Reads a severity name (DEBUG, PATH, INFO, ...) or a number. */
	public static int parse(String severity) {
		String s = severity.trim().toUpperCase();
		switch (s) {
		case "ALL": return ALL;
		case "MIN": return MIN;
		case "DEBUG": return DEBUG;
		case "PATH": return PATH;
		case "INFO": return INFO;
		case "WARNING": return WARNING;
		case "ERROR": return ERROR;
		case "FATAL": return FATAL;
		case "MAX": return MAX;
		case "NONE": return NONE;
		case "GROUP": return GROUP;
		default:
			try {
				return Integer.parseInt(s);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Unknown severity: " + severity, e);
			}
		}
	}

	static Level toLevel(int severity) {
		if (severity <= ALL) {
			return Level.ALL;
		} else if (severity <= DEBUG) {
			return Level.FINEST;
		} else if (severity <= PATH) {
			return Level.FINER;
		} else if (severity <= INFO) {
			return Level.INFO;
		} else if (severity <= WARNING) {
			return Level.WARNING;
		} else if (severity <= MAX) {
			return Level.SEVERE;
		}
		return Level.OFF;
	}
}
