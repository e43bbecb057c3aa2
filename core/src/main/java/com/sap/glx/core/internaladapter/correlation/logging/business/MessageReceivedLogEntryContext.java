/*
 * Describes a business-log entry recording that a message arriving on an endpoint was correlated
 * with a process instance. It stores the endpoint name, the process instance id as a hex string
 * and an optional message id. getTitle and getDescription build localized text through
 * GalaxyResourceAccessor, and the presence of a message id selects both the resource key and the
 * parameter list. enrich attaches this context to a log entry. The JAXB annotations make the class
 * marshallable, with instances supplied by the factory method named in XmlType.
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

@XmlRootElement
@XmlType(factoryClass = CorrelationLogEntryContextFactory.class, factoryMethod = "createMessageReceivedContext")
public class MessageReceivedLogEntryContext extends LogEntryContext implements ILogEntryCallback<ProcessInstanceId> {

	/**
	 * Keys used when messageId is null, so the parameter lists hold no message id.
	 */
	private static final String DESCRIPTION_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulReceptionLogEntryContext.DESCRIPTION";
	private static final String TITLE_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulReceptionLogEntryContext.TITLE";

	/**
	 * Keys used when messageId is set; their parameter lists start with the message id.
	 */
	private static final String DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulReceptionLogEntryContext.DESCRIPTION_MESSAGEID";
	private static final String TITLE_MESSAGE_ID_ACCESSOR_KEY = "com.sap.bpem.bl.context.impl.CorrelationSuccessfulReceptionLogEntryContext.TITLE_MESSAGEID";

	private String endpointName;
	private String processInstanceId;
	private String messageId;

	public MessageReceivedLogEntryContext() {
		super();
	}

	/**
	 * processInstanceId must not be null because toHexString is called on it. Storing the hex form
	 * keeps every field a plain String.
	 */
	public MessageReceivedLogEntryContext(String endpointName, UID<ProcessInstanceId> processInstanceId, String messageId) {
		super();
		this.endpointName = endpointName;
		this.processInstanceId = processInstanceId.toHexString();
		this.messageId = messageId;
	}

	@Override
	public String getDescription(Locale locale) {
		// Parameter order depends on messageId. With id "M1" it is [M1, endpoint, instance]; with
		// a null id it is [endpoint, instance]. That order must match the placeholders of the
		// chosen key.
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
        parameters.add(endpointName);
        parameters.add(processInstanceId);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				messageId == null ? DESCRIPTION_ACCESSOR_KEY : DESCRIPTION_MESSAGE_ID_ACCESSOR_KEY,
						parameters.toArray());
	}

	@Override
	public String getTitle(Locale locale) {
		// The title uses no process instance id: [messageId, endpoint] or just [endpoint].
		ArrayList<String> parameters = new ArrayList<String>();
		if (messageId != null) {
			parameters.add(messageId);
		}
		parameters.add(endpointName);
		return GalaxyResourceAccessor.getInstance().getMessageText(locale,
				messageId == null ? TITLE_ACCESSOR_KEY : TITLE_MESSAGE_ID_ACCESSOR_KEY,
						parameters.toArray());
	}

	@Override
	public void enrich(ILogEntry<ProcessInstanceId> logEntry) {
		// Enriching only installs this context on the entry and leaves its other data as it is.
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

	/**
	 * The message id is exposed under the index name "MessageId".
	 */
	@Indexed("MessageId")
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
