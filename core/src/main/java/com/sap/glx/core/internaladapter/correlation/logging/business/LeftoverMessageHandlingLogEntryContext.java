/*
 * Business log context for a message that a process instance did not consume before it terminated.
 * It stores the endpoint name, the process instance id as a hex string and an optional message id,
 * and it builds a localized title and description from resource keys. When a message id is
 * present, the MESSAGEID keys are used and the id goes first in the parameters. enrich attaches
 * the context itself to a log entry.
 */
package com.sap.glx.core.internaladapter.correlation.logging.business;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.context.indexed.api.Indexed;
import com.sap.glx.core.resource.impl.i18n.GalaxyResourceAccessor;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.ProcessInstanceId;

import java.util.ArrayList;
import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Unmarshalling creates instances through the factory's createLeftoverMessageHandlingContext,
 * which calls the no-argument constructor before the setters fill the fields.
 */
@XmlRootElement
@XmlType(factoryClass = CorrelationLogEntryContextFactory.class, factoryMethod = "createLeftoverMessageHandlingContext")
public class LeftoverMessageHandlingLogEntryContext extends LogEntryContext implements ILogEntryCallback<ProcessInstanceId> {

	private final static String DESCRIPTION_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationLeftoverMessageHandlingContext.DESCRIPTION";

	private final static String TITLE_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationLeftoverMessageHandlingContext.TITLE";

	private final static String DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationLeftoverMessageHandlingContext.DESCRIPTION_MESSAGEID";

	private final static String TITLE_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationLeftoverMessageHandlingContext.TITLE_MESSAGEID";

	private String processInstanceId;

	private String messageId;

	private String endpointName;

	public LeftoverMessageHandlingLogEntryContext() {
	}

	/**
	 * processInstanceId must not be null, since it is converted with toHexString; messageId may be
	 * null.
	 */
	public LeftoverMessageHandlingLogEntryContext(String endpointName, UID<ProcessInstanceId> processInstanceId, String messageId) {
		this.processInstanceId = processInstanceId.toHexString();
		this.messageId = messageId;
		this.endpointName = endpointName;
	}

	@Override
	public String getDescription(Locale locale) {
		// Parameter order is messageId, endpointName, processInstanceId, or only the last two
		// without a message id. For example, [m1, Svc/op, 4f2a] goes with the MESSAGEID key and
		// [Svc/op, 4f2a] with the plain key.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		parameters.add(processInstanceId);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null)? DESCRIPTION_ACCESSOR_KEY : DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	@Override
	public String getTitle(Locale locale) {
		// The title leaves out the process instance, so it takes one or two parameters.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				(messageId == null) ? TITLE_ACCESSOR_KEY : TITLE_MESSAGE_ID_ACCESSOR_KEY, parameters.toArray());
	}

	@Override
	public void enrich(ILogEntry<ProcessInstanceId> logEntry) {
		logEntry.setLogEntryContext(this);
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	@Indexed("MessageId")
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getEndpointName() {
		return endpointName;
	}

	public void setEndpointName(String endpointName) {
		this.endpointName = endpointName;
	}
}
