/*
 * Business log context for a message received on an endpoint; it records the endpoint name and an
 * optional message id and builds a localized title and description from resource keys. Unlike the
 * other correlation contexts here, it holds no process instance data, and its callback is typed on
 * LogEntryID instead of ProcessInstanceId.
 */
package com.sap.glx.core.internaladapter.correlation.logging.business;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.LogEntryID;
import com.sap.bpem.bl.context.indexed.api.Indexed;
import com.sap.glx.core.resource.impl.i18n.GalaxyResourceAccessor;

import java.util.ArrayList;
import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unmarshalling goes through the factory's createMessageNoMatchLogEntryContext, which calls the
 * no-argument constructor.
 */
@XmlRootElement
@XmlType(factoryClass = CorrelationLogEntryContextFactory.class, factoryMethod = "createMessageNoMatchLogEntryContext")
public class MessageNoMatchLogEntryContext extends LogEntryContext implements ILogEntryCallback<LogEntryID> {

	private final static String DESCRIPTION_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageNoMatchLogEntryContext.DESCRIPTION";

	private final static String TITLE_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageNoMatchLogEntryContext.TITLE";

	private final static String DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageNoMatchLogEntryContext.DESCRIPTION_MESSAGEID";

	private final static String TITLE_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationMessageNoMatchLogEntryContext.TITLE_MESSAGEID";

	private String endpointName;

	//optional; selects the message-id variant of title and description
	private String messageId;

	public MessageNoMatchLogEntryContext() {
		//required for unmarshalling
	}

	/**
	 * Both arguments are stored unchecked; a null messageId selects the keys without a message id.
	 */
	public MessageNoMatchLogEntryContext(String endpointName, String messageId) {
		this.endpointName = endpointName;
		this.messageId = messageId;
	}

	@Override
	public String getDescription(Locale locale) {
		// Title and description build identical parameter lists and differ only in the resource
		// key. With message id m1 on endpoint Svc/op, the list is [m1, Svc/op] under the MESSAGEID
		// key; otherwise it is [Svc/op] under the plain key.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? DESCRIPTION_ACCESSOR_KEY : DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	@Override
	public String getTitle(Locale locale) {
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? TITLE_ACCESSOR_KEY : TITLE_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	/**
	 * As in the other contexts, enrich sets this object as the entry's context.
	 */
	@Override
	public void enrich(ILogEntry<LogEntryID> logEntry) {
		logEntry.setLogEntryContext(this);
	}

	public String getEndpointName() {
		return endpointName;
	}

	public void setEndpointName(String endpointName) {
		this.endpointName = endpointName;
	}

	@Indexed("MessageId")
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
