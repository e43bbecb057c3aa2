/*
 * Lists the events that can be written as log entries, each carrying the int code of the LogEvent
 * constant with the same name. getType gives a constant's code and valueOf(int) maps a code back
 * to its constant, so callers can move between the int form and this enum; a code with no constant
 * here is rejected.
 */
package com.sap.glx.adapter.api.logging;

import com.sap.bpem.bl.LogEvent;
import com.sap.glx.core.util.trace.api.GenericTrace;

/**
 * Event type, used to create LogEntry.
 */
public enum EventType {
	/**
	 * Each code is read from LogEvent when this enum is initialized, so no values are fixed here;
	 * if two LogEvent constants ever returned the same code, valueOf(int) would resolve it to
	 * whichever constant it tests first.
	 */
	MESSAGE_RECEIVED(LogEvent.MESSAGE_RECEIVED.getlogEvent()),
	MESSAGE_CORRELATED(LogEvent.MESSAGE_CORRELATED.getlogEvent()),
	MESSAGE_NOT_CORRELATED(LogEvent.MESSAGE_NOT_CORRELATED.getlogEvent()),
	PROCESS_INSTANCE_CREATED(LogEvent.PROCESS_INSTANCE_CREATED.getlogEvent()),
	PROCESS_INSTANCE_COMPLETED(LogEvent.PROCESS_INSTANCE_COMPLETED.getlogEvent()),
	PROCESS_INSTANCE_FAILED(LogEvent.PROCESS_INSTANCE_FAILED.getlogEvent()),
	PROCESS_INSTANCE_FROZEN(LogEvent.PROCESS_INSTANCE_FROZEN.getlogEvent()),
	PROCESS_STEP_ACTIVATED(LogEvent.PROCESS_STEP_ACTIVATED.getlogEvent()),
	PROCESS_STEP_FAILED(LogEvent.PROCESS_STEP_FAILED.getlogEvent()),
	PROCESS_STEP_COMPLETED(LogEvent.PROCESS_STEP_COMPLETED.getlogEvent()),
	EVENT_START_TRIGGERED(LogEvent.EVENT_START_TRIGGERED.getlogEvent()),
	EVENT_END_TRIGGERED(LogEvent.EVENT_END_TRIGGERED.getlogEvent()),
	EVENT_MESSAGE_TRIGGERED(LogEvent.EVENT_MESSAGE_TRIGGERED.getlogEvent()),
	EVENT_TIMER(LogEvent.EVENT_TIMER.getlogEvent()),
	DATA_OBJECT_CREATED(LogEvent.DATA_OBJECT_CREATED.getlogEvent()),
	DATA_OBJECT_UPDATED(LogEvent.DATA_OBJECT_UPDATED.getlogEvent()),
	DATA_OBJECT_EDITED(LogEvent.DATA_OBJECT_EDITED.getlogEvent()),
	DATA_OBJECT_DELETED(LogEvent.DATA_OBJECT_DELETED.getlogEvent()),
	TASK_DATA_OBJECT_CREATED(LogEvent.TASK_DATA_OBJECT_CREATED.getlogEvent()),
	TASK_DATA_OBJECT_UPDATED(LogEvent.TASK_DATA_OBJECT_UPDATED.getlogEvent()),
	TASK_CREATED(LogEvent.TASK_CREATED.getlogEvent()),
	TASK_CLAIMED(LogEvent.TASK_CLAIMED.getlogEvent()),
	TASK_REVOKED(LogEvent.TASK_REVOKED.getlogEvent()),
	TASK_DELEGATED(LogEvent.TASK_DELEGATED.getlogEvent()),
	TASK_NOMINATED(LogEvent.TASK_NOMINATED.getlogEvent()),
	TASK_ESCALATED(LogEvent.TASK_ESCALATED.getlogEvent()),
	TASK_COMPLETED(LogEvent.TASK_COMPLETED.getlogEvent()),
	CONTEXT_CREATED(LogEvent.CONTEXT_CREATED.getlogEvent()),
	CONTEXT_ITEM_ADDED(LogEvent.CONTEXT_ITEM_ADDED.getlogEvent()),
	CONTEXT_ITEM_DELETED(LogEvent.CONTEXT_ITEM_DELETED.getlogEvent()),
	CONTEXT_ITEM_MODIFIED(LogEvent.CONTEXT_ITEM_MODIFIED.getlogEvent()),
	CONTEXT_ITEM_ACTION_EXECUTED(LogEvent.CONTEXT_ITEM_ACTION_EXECUTED.getlogEvent()),
	APP_LAUNCHED(LogEvent.APP_LAUNCHED.getlogEvent()),
    APP_RESULT(LogEvent.APP_RESULT.getlogEvent()),
    
    /**
     * This event is logged to the business familiy. It signals that a level of a logger was 
     * changed globally.
     */
    GLOBAL_BUSINESS_LOG_LEVEL_CHANGED(LogEvent.GLOBAL_BUSINESS_LOG_LEVEL_CHANGED.getlogEvent()),
    IDENTITY_CHANGED(LogEvent.IDENTITY_CHANGED.getlogEvent())
    ;
	
	/**
	 * Used only to trace the exception that valueOf(int) raises for an unknown code.
	 */
	private final static GenericTrace TRACE = new GenericTrace(EventType.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/adapter/api/logging/EventType.java#1 $");
	
	
	/**
	 * Set once in the constructor and never changed afterwards; holds the LogEvent code.
	 */
	private int type;

	/**
	 * Enum constructors are implicitly private, so codes can only come from the constant list
	 * above.
	 */
	EventType(int logEvent){
		this.type = logEvent;
	}
	
	/**
	 * Returns the code the constant was built with; for example, APP_LAUNCHED.getType() equals
	 * LogEvent.APP_LAUNCHED.getlogEvent().
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Overloads the compiler-generated valueOf(String) and matches by code rather than by name. It
	 * tests the constants one at a time in a fixed order and returns the first match, so lookup
	 * time grows with the number of constants. A constant added above without a branch here can
	 * still be logged, but this method refuses its code.
	 */
	public static EventType valueOf(int type){
		final String SIGNATURE = "valueOf(int)";
		
		if (type == MESSAGE_RECEIVED.getType())
			return MESSAGE_RECEIVED;
		if (type == MESSAGE_CORRELATED.getType())
			return MESSAGE_CORRELATED;
		if (type == MESSAGE_NOT_CORRELATED.getType())
			return MESSAGE_NOT_CORRELATED;
		if (type == PROCESS_INSTANCE_CREATED.getType())
			return PROCESS_INSTANCE_CREATED;
		if (type == PROCESS_INSTANCE_COMPLETED.getType())
			return PROCESS_INSTANCE_COMPLETED;
		if (type == PROCESS_INSTANCE_FAILED.getType())
			return PROCESS_INSTANCE_FAILED;
		if (type == PROCESS_INSTANCE_FROZEN.getType())
			return PROCESS_INSTANCE_FROZEN;
		if (type == PROCESS_STEP_ACTIVATED.getType())
			return PROCESS_STEP_ACTIVATED;
		if (type == PROCESS_STEP_FAILED.getType())
			return PROCESS_STEP_FAILED;
		if (type == PROCESS_STEP_COMPLETED.getType())
			return PROCESS_STEP_COMPLETED;		
		if (type == EVENT_START_TRIGGERED.getType())
			return EVENT_START_TRIGGERED;		
		if (type == EVENT_END_TRIGGERED.getType())
			return EVENT_END_TRIGGERED;
		if (type == EVENT_MESSAGE_TRIGGERED.getType())
			return EVENT_MESSAGE_TRIGGERED;
		if (type == EVENT_TIMER.getType())
			return EVENT_TIMER;
		if (type == DATA_OBJECT_CREATED.getType())
			return DATA_OBJECT_CREATED;		
		if (type == DATA_OBJECT_UPDATED.getType())
			return DATA_OBJECT_UPDATED;		
		if (type == DATA_OBJECT_EDITED.getType())
			return DATA_OBJECT_EDITED;		
		if (type == DATA_OBJECT_DELETED.getType())
			return DATA_OBJECT_DELETED;
		if (type == TASK_DATA_OBJECT_CREATED.getType())
			return TASK_DATA_OBJECT_CREATED;		
		if (type == TASK_DATA_OBJECT_UPDATED.getType())
			return TASK_DATA_OBJECT_UPDATED;		
		if (type == TASK_CREATED.getType())
			return TASK_CREATED;		
		if (type == TASK_CLAIMED.getType())
			return TASK_CLAIMED;		
		if (type == TASK_REVOKED.getType())
			return TASK_REVOKED;
		if (type == TASK_DELEGATED.getType())
			return TASK_DELEGATED;
		if (type == TASK_NOMINATED.getType())
			return TASK_NOMINATED;
		if (type == TASK_ESCALATED.getType())
			return TASK_ESCALATED;
		if (type == TASK_COMPLETED.getType())
			return TASK_COMPLETED;
		if (type == CONTEXT_CREATED.getType())
			return CONTEXT_CREATED;
		if (type == CONTEXT_ITEM_ADDED.getType())
			return CONTEXT_ITEM_ADDED;
		if (type == CONTEXT_ITEM_DELETED.getType())
			return CONTEXT_ITEM_DELETED;
		if (type == CONTEXT_ITEM_MODIFIED.getType())
			return CONTEXT_ITEM_MODIFIED;
		if (type == CONTEXT_ITEM_ACTION_EXECUTED.getType())
			return CONTEXT_ITEM_ACTION_EXECUTED;
        if (type == APP_LAUNCHED.getType())
            return APP_LAUNCHED;
        if (type == APP_RESULT.getType())
            return APP_RESULT;
        // IDENTITY_CHANGED is tested before GLOBAL_BUSINESS_LOG_LEVEL_CHANGED, the reverse of
        // their declaration order; this matters only if both share a code.
        if(type == IDENTITY_CHANGED.getType())
        	return IDENTITY_CHANGED;
        if(type == GLOBAL_BUSINESS_LOG_LEVEL_CHANGED.getType())
        	return GLOBAL_BUSINESS_LOG_LEVEL_CHANGED;
        
		// Reached only when no constant carries the code, for example a LogEvent value that has no
		// counterpart here; TRACE records the exception before it is thrown.
		throw TRACE.throwit(SIGNATURE, new IllegalArgumentException("Illegal event type: " + type));
	}
	
}
