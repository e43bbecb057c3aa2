// Stand-in for the application server's logging library: a log category (a path such as
// "/Applications/BPM/Runtime") written through java.util.logging.
package com.sap.tc.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Category extends LogController {

	private static final ConcurrentMap<String, Category> CATEGORIES = new ConcurrentHashMap<String, Category>();

	private static final Category ROOT = get("/");

	public static final Category APPLICATIONS = getCategory(ROOT, "Applications");

	protected Category(String name) {
		super(name);
	}

	private static Category get(String path) {
		Category category = CATEGORIES.get(path);
		if (category == null) {
			CATEGORIES.putIfAbsent(path, new Category(path));
			category = CATEGORIES.get(path);
		}
		return category;
	}

	public static Category getRoot() {
		return ROOT;
	}

	/** @return the category named by the path relative to the parent ("a/b" under "/x" is "/x/a/b") */
	public static Category getCategory(Category parent, String name) {
		String base = parent.getName().endsWith("/") ? parent.getName() : parent.getName() + "/";
		String path = base + (name.startsWith("/") ? name.substring(1) : name);
		if (path.length() > 1 && path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return get(path);
	}

	public LogRecord logT(int severity, Location location, String msg) {
		return write(severity, location.getName(), null, msg, null);
	}

	LogRecord log(int severity, Location location, String messageID, String msg, Object[] args) {
		return write(severity, location.getName(), messageID, msg, args);
	}
}
