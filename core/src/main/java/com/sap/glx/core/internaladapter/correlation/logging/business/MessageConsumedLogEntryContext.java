/*
 * Business log context for a message that a process instance consumed at an intermediate message
 * event. It stores the endpoint name, plus the instance id and event text id as hex strings, and
 * an optional message id. Each time a title or description is built, it resolves the event's
 * localized name through an ITextManager. The text manager is not marshalled and is set only by
 * the one-argument constructor, which the factory calls during unmarshalling, so title and
 * description work on instances created that way.
 */
package com.sap.glx.core.internaladapter.correlation.logging.business;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.context.indexed.api.Indexed;
import com.sap.glx.core.resource.impl.i18n.GalaxyResourceAccessor;
import com.sap.glx.text.ITextManager;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.TextId;

import java.util.ArrayList;
import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(factoryClass = CorrelationLogEntryContextFactory.class, factoryMethod = "createMessageConsumedContext")
public class MessageConsumedLogEntryContext extends LogEntryContext implements ILogEntryCallback<ProcessInstanceId> {

	private final static String DESCRIPTION_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulConsumptionLogEntryContext.DESCRIPTION";

	private final static String TITLE_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulConsumptionLogEntryContext.TITLE";

	private final static String DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulConsumptionLogEntryContext.DESCRIPTION_MESSAGEID";

	private final static String TITLE_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulConsumptionLogEntryContext.TITLE_MESSAGEID";

	private String endpointName;

	private String processInstanceId;

	/**
	 * Hex form of the text id; it is turned back into a UID each time the event name is needed.
	 */
	private String intermediateMessageEventTextId;

	private String messageId;

	@XmlTransient
	private ITextManager textManager;

	public MessageConsumedLogEntryContext(ITextManager textManager) {
		// Used by the @XmlType factory method for unmarshalling
		this.textManager = textManager;
	}

	/**
	 * processInstanceId and imeTextId must not be null, as both are converted with toHexString.
	 * This constructor leaves textManager unset.
	 */
	public MessageConsumedLogEntryContext(String endpointName, UID<ProcessInstanceId> processInstanceId, UID<TextId> imeTextId, String messageId) {
		this.endpointName = endpointName;
		this.processInstanceId = processInstanceId.toHexString();
		this.intermediateMessageEventTextId = imeTextId.toHexString();
		this.messageId = messageId;
	}

	@Override
	public String getDescription(Locale locale) {
		// Parameters are [messageId,] endpointName, processInstanceId and the event name. For
		// example, m1, Svc/op, 4f2a and the resolved event name go with the MESSAGEID key; without
		// a message id, the first entry is dropped and the plain key is used.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		parameters.add(processInstanceId);
		parameters.add(resolveIntermediateMessageEventName(locale));
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? DESCRIPTION_ACCESSOR_KEY : DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	@Override
	public String getTitle(Locale locale) {
		// The title carries only [messageId,] and the event name, with no endpoint or instance.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(resolveIntermediateMessageEventName(locale));
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? TITLE_ACCESSOR_KEY : TITLE_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	private String resolveIntermediateMessageEventName(Locale locale) {
		// Rebuilds a TextId UID from the stored hex string and asks the text manager for its text
		// in the given locale.
		return textManager.getText(UIDGenerator.getInstance().createUID(intermediateMessageEventTextId, TextId.class), locale);
	}

	@Override
	public void enrich(ILogEntry<ProcessInstanceId> logEntry) {
		logEntry.setLogEntryContext(this);
	}

	public String getEndpointName() {
		return endpointName;
	}

	public void setEndpointName(String endpointName) {
		this.endpointName = endpointName;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public String getIntermediateMessageEventTextId() {
		return intermediateMessageEventTextId;
	}

	public void setIntermediateMessageEventTextId(String intermediateMessageEventTextId) {
		this.intermediateMessageEventTextId = intermediateMessageEventTextId;
	}

	@Indexed("MessageId")
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
