/*
 * Creates the correlation log entry contexts; the XmlType annotations of those classes name these
 * methods as factories for unmarshalling. Only the consumed-message context needs a text manager,
 * which is looked up over JNDI and cached in a static field.
 */
package com.sap.glx.core.internaladapter.correlation.logging.business;

import com.sap.glx.text.ITextManager;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class CorrelationLogEntryContextFactory {

	private static ITextManager textManager;

	public static MessageConsumedLogEntryContext createMessageConsumedContext() {
		//this is the Unmarshaller constructor
		return new MessageConsumedLogEntryContext(retrieveTextManager());
	}

	public static MessageReceivedLogEntryContext createMessageReceivedContext() {
		return new MessageReceivedLogEntryContext();
	}

	public static MessageNoMatchLogEntryContext createMessageNoMatchLogEntryContext() {
		return new MessageNoMatchLogEntryContext();
	}

	public static MessageMultiMatchErrorLogEntryContext createMessageMultiMatchErrorLogEntryContext() {
		return new MessageMultiMatchErrorLogEntryContext();
	}

	public static LeftoverMessageHandlingLogEntryContext createLeftoverMessageHandlingContext() {
		return new LeftoverMessageHandlingLogEntryContext();
	}

	private static ITextManager retrieveTextManager() {
		// A failed lookup throws before the assignment, so the field stays null and the next call
		// tries again.
		if (textManager == null) {
			textManager = lookup("sap.com/com.sap.glx.text.ITextManager");
		}
		return textManager;
	}

	private static <T> T lookup(String jndiName) {
		try {
			// Each lookup builds a new InitialContext with the domain property set to true; a
			// NamingException is rethrown wrapped in a RuntimeException.
			Properties props = new Properties();
			props.put("domain", "true");

			Context context = new InitialContext(props);
			// The cast is unchecked, so a bound object of another type fails only where the caller
			// assigns the result.
			@SuppressWarnings("unchecked")
			T obj = (T) context.lookup(jndiName);
			return obj;
		} catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}
}
