// Stand-in for the application server's logging library: a trace location (usually a class
// name) written through java.util.logging. Every entry passes through
// logT(String, int, String, Object[]) and the severity checks through beLogged(int), so a subclass
// overriding those two redirects all output.
package com.sap.tc.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Keeps one shared Location per name and sends each level shortcut, entering/exiting and
 * throwing/catching entry through logT into a java.util.logging Logger of the same name. The real
 * library instead writes to the log destinations attached to the controller, with its own
 * formatters, so output from this stub appears only where java.util.logging handlers are
 * configured.
 */
public class Location extends LogController {

	private static final ConcurrentMap<String, Location> LOCATIONS = new ConcurrentHashMap<String, Location>();

	protected Location(String name) {
		super(name);
	}

	public static Location getLocation(String name) {
		Location location = LOCATIONS.get(name);
		if (location == null) {
			LOCATIONS.putIfAbsent(name, new Location(name));
			location = LOCATIONS.get(name);
		}
		return location;
	}

	public static Location getLocation(Class<?> clazz) {
		return getLocation(clazz.getName());
	}

	/** Writes a trace entry; msg is formatted with args when args are given. */
	public LogRecord logT(String signature, int severity, String msg, Object[] args) {
		return write(severity, getName(), signature, msg, args);
	}

	public boolean bePath() {
		return beLogged(Severity.PATH);
	}

	public boolean beDebug() {
		return beLogged(Severity.DEBUG);
	}

	public boolean beInfo() {
		return beLogged(Severity.INFO);
	}

	public boolean beWarning() {
		return beLogged(Severity.WARNING);
	}

	public boolean beError() {
		return beLogged(Severity.ERROR);
	}

	public boolean beFatal() {
		return beLogged(Severity.FATAL);
	}

	public LogRecord entering(String signature) {
		return logT(signature, Severity.PATH, "Entering " + signature, null);
	}

	public LogRecord entering(String signature, Object[] args) {
		return logT(signature, Severity.PATH, "Entering " + signature + " " + argList(args), null);
	}

	public void exiting() {
		logT(null, Severity.PATH, "Exiting", null);
	}

	public void exiting(String signature) {
		logT(signature, Severity.PATH, "Exiting " + signature, null);
	}

	public void exiting(String signature, Object result) {
		logT(signature, Severity.PATH, "Exiting " + signature + " with " + result, null);
	}

	public LogRecord throwing(Throwable t) {
		return throwing(null, t);
	}

	public LogRecord throwing(String signature, Throwable t) {
		return traceThrowableT(Severity.WARNING, signature, "Throwing ", t);
	}

	public LogRecord catching(Throwable t) {
		return catching(null, t);
	}

	public LogRecord catching(String signature, Throwable t) {
		return traceThrowableT(Severity.WARNING, signature, "Catching ", t);
	}

	public LogRecord traceThrowableT(int severity, String signature, String msg, Throwable t) {
		return traceThrowableT(severity, signature, msg, null, t);
	}

	public LogRecord traceThrowableT(int severity, String signature, String msg, Object[] args, Throwable t) {
		if (!beLogged(severity)) {
			return null;
		}
		String text = format(msg, args);
		return logT(signature, severity, text + "\n" + stackTrace(t), null);
	}

	public LogRecord debugT(String msg) {
		return logT(null, Severity.DEBUG, msg, null);
	}

	public LogRecord debugT(String msg, Object[] args) {
		return logT(null, Severity.DEBUG, msg, args);
	}

	public LogRecord debugT(String signature, String msg) {
		return logT(signature, Severity.DEBUG, msg, null);
	}

	public LogRecord debugT(String signature, String msg, Object[] args) {
		return logT(signature, Severity.DEBUG, msg, args);
	}

	public LogRecord infoT(String msg) {
		return logT(null, Severity.INFO, msg, null);
	}

	public LogRecord infoT(String msg, Object[] args) {
		return logT(null, Severity.INFO, msg, args);
	}

	public LogRecord infoT(String signature, String msg) {
		return logT(signature, Severity.INFO, msg, null);
	}

	public LogRecord infoT(String signature, String msg, Object[] args) {
		return logT(signature, Severity.INFO, msg, args);
	}

	public LogRecord warningT(String msg) {
		return logT(null, Severity.WARNING, msg, null);
	}

	public LogRecord warningT(String msg, Object[] args) {
		return logT(null, Severity.WARNING, msg, args);
	}

	public LogRecord warningT(String signature, String msg) {
		return logT(signature, Severity.WARNING, msg, null);
	}

	public LogRecord warningT(String signature, String msg, Object[] args) {
		return logT(signature, Severity.WARNING, msg, args);
	}

	public LogRecord errorT(String msg) {
		return logT(null, Severity.ERROR, msg, null);
	}

	public LogRecord errorT(String msg, Object[] args) {
		return logT(null, Severity.ERROR, msg, args);
	}

	public LogRecord errorT(String signature, String msg) {
		return logT(signature, Severity.ERROR, msg, null);
	}

	public LogRecord errorT(String signature, String msg, Object[] args) {
		return logT(signature, Severity.ERROR, msg, args);
	}

	public LogRecord fatalT(String msg) {
		return logT(null, Severity.FATAL, msg, null);
	}

	public LogRecord fatalT(String msg, Object[] args) {
		return logT(null, Severity.FATAL, msg, args);
	}

	public LogRecord fatalT(String signature, String msg) {
		return logT(signature, Severity.FATAL, msg, null);
	}

	public LogRecord fatalT(String signature, String msg, Object[] args) {
		return logT(signature, Severity.FATAL, msg, args);
	}

	private static String argList(Object[] args) {
		return args == null ? "" : java.util.Arrays.deepToString(args);
	}
}
