/*
 * Records that a message was left unconsumed because its process instance ended, and that it will
 * be redelivered; this goes to both the application log and the business log. Both static methods
 * build the endpoint name as service/operation and register a callback on the transition ticket.
 * The application log line is written at once, while the business log entry is only handed to a
 * persistency callback.
 */
package com.sap.glx.core.internaladapter.correlation.logging;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.ApplicationLogLeftoverMessageHandlingRollbackCallback;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.BusinessLogLeftoverMessageHandlingCallback;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

public class LeftoverMessageHandlingLogger {

	private final static String LOG_LEFTOVER_MESSAGE_HANDLING = "Message %s received via endpoint %s was not consumed by process instance %s as the process instance terminated before consuming the message. The message will be redelivered to a new process instance.";

	private final static String LOG_LEFTOVER_MESSAGE_HANDLING_NO_MESSAGE_ID = "Message received via endpoint %s was not consumed by process instance %s as the process instance terminated before consuming the message. The message will be redelivered to a new process instance.";

	public static void applicationLogForLeftoverMessageHandling(CorrelationLogger applicationlogger, String messageId, String service, String operation,
			String processInstanceId, TransitionTicket ticket) {
		String endpointName = createEndpointString(service, operation);
		// The rollback callback is registered with the same message id, endpoint name and instance
		// id before the line is logged.
		ticket.onRollback(new ApplicationLogLeftoverMessageHandlingRollbackCallback(applicationlogger, messageId, endpointName, processInstanceId));
		// A null message id selects the template without a message id, so no literal null appears
		// in the text.
		if (messageId == null) {
			applicationlogger.info(String.format(LOG_LEFTOVER_MESSAGE_HANDLING_NO_MESSAGE_ID, endpointName, processInstanceId));
		} else {
			applicationlogger.info(String.format(LOG_LEFTOVER_MESSAGE_HANDLING, messageId, endpointName, processInstanceId));
		}
	}

	public static void businessLogForLeftoverMessageHandling(IBusinessLogger businessLogger, String messageId, String service, String operation,
			String processInstanceId, TransitionTicket ticket) throws InvalidTransitionException {
		ticket.registerPersistencyCallback(new BusinessLogLeftoverMessageHandlingCallback(businessLogger, createEndpointString(service, operation), messageId,
				processInstanceId));
	}

	/**
	 * For service OrderService and operation create, this yields OrderService/create; a null part
	 * becomes the text null.
	 */
	private static String createEndpointString(String service, String operation) {
		return service + "/" + operation;
	}
}
