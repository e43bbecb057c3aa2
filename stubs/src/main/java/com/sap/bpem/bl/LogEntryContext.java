// Stand-in for the business log library: the additional, localizable data of a log entry.
package com.sap.bpem.bl;

import java.util.Locale;

public abstract class LogEntryContext {

	public abstract String getTitle(Locale locale);

	public abstract String getDescription(Locale locale);
}
