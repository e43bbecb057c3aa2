/*
 * Declares the event-log store, on top of the inherited QueryWithLifecycle contract. It writes one
 * task event of a given type with its process instance, task, task instance and user ids, and it
 * deletes stored events in bulk, either by process instance ids or by task instance ids. Storage
 * failures surface as PersistencyException.
 */
package com.sap.glx.core.internaladapter.eventlog.api;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.query.api.QueryWithLifecycle;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.MofId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.TaskInstanceId;

import java.util.Collection;

public interface EventLogger extends QueryWithLifecycle
{
	void writeTaskEvent(EventLogEntryTypeId eventTypeId, UID<ProcessInstanceId> processInstanceId, UID<MofId> taskId, UID<TaskInstanceId> taskInstanceId, UID<IPrincipalId> userId) throws PersistencyException;

	void deleteProcessInstanceEvents(Collection<UID<ProcessInstanceId>> processInstanceIds) throws PersistencyException;

	void deleteTaskEvents(Collection<UID<TaskInstanceId>> taskInstanceIds) throws PersistencyException;
}
