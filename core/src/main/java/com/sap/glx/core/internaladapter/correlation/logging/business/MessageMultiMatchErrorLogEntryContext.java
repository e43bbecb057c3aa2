/*
 * Business log context that records an endpoint name, a matchingInstances string and an optional
 * message id. It builds a localized title and description from resource keys, chosen by whether a
 * message id is set. enrich attaches the context to a log entry typed on ProcessInstanceId.
 */
package com.sap.glx.core.internaladapter.correlation.logging.business;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.context.indexed.api.Indexed;
import com.sap.glx.core.resource.impl.i18n.GalaxyResourceAccessor;
import com.sap.glx.util.id.flavor.ProcessInstanceId;

import java.util.ArrayList;
import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unmarshalling creates instances through the factory, which calls the no-argument constructor;
 * the setters then fill the fields.
 */
@XmlRootElement
@XmlType(factoryClass = CorrelationLogEntryContextFactory.class, factoryMethod = "createMessageMultiMatchErrorLogEntryContext")
public class MessageMultiMatchErrorLogEntryContext extends LogEntryContext implements ILogEntryCallback<ProcessInstanceId> {

	private final static String DESCRIPTION_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageMultiMatchErrorLogEntryContext.DESCRIPTION";

	private final static String TITLE_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageMultiMatchErrorLogEntryContext.TITLE";

	private final static String DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageMultiMatchErrorLogEntryContext.DESCRIPTION_MESSAGEID";

	private final static String TITLE_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageMultiMatchErrorLogEntryContext.TITLE_MESSAGEID";

	private String endpointName;

	/**
	 * Taken as one preformatted string and passed unchanged as the last description parameter;
	 * nothing here splits or counts it.
	 */
	private String matchingInstances;

	//optional; selects the message-id variant of title and description
	private String messageId;

	public MessageMultiMatchErrorLogEntryContext() {
		//mandatory constructor for unmarshalling
	}

	/**
	 * No argument is checked; a null endpoint name or matchingInstances is passed as it is into
	 * the message parameters.
	 */
	public MessageMultiMatchErrorLogEntryContext(String endpointName, String matchingInstances, String messageId) {
		this.endpointName = endpointName;
		this.matchingInstances = matchingInstances;
		this.messageId = messageId;
	}

	@Override
	public String getDescription(Locale locale) {
		// Parameters are [messageId,] endpointName, matchingInstances. For example, m1, Svc/op and
		// the instance list go with the DESCRIPTION_MESSAGEID key, or just the last two with the
		// plain DESCRIPTION key.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		parameters.add(matchingInstances);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? DESCRIPTION_ACCESSOR_KEY : DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	@Override
	public String getTitle(Locale locale) {
		// The title uses only [messageId,] and endpointName, so the instance list appears in the
		// description alone.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? TITLE_ACCESSOR_KEY : TITLE_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	/**
	 * Hands this context object itself to the entry.
	 */
	@Override
	public void enrich(ILogEntry<ProcessInstanceId> logEntry) {
		logEntry.setLogEntryContext(this);
	}

	public void setEndpointName(String endpointName) {
		this.endpointName = endpointName;
	}

	public String getEndpointName() {
		return endpointName;
	}

	public void setMatchingInstances(String matchingInstances) {
		this.matchingInstances = matchingInstances;
	}

	public String getMatchingInstances() {
		return matchingInstances;
	}

	@Indexed("MessageId")
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
