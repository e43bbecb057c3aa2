/*
 * Enumerates the kinds of event-log entries. Each kind has a numeric id to store with the entry,
 * an event name, and two flags: one says whether the entry carries a user, the other whether it
 * concerns a user task. Ids are grouped in hundreds by element kind, and get(int) turns a stored
 * id back into its constant.
 */
package com.sap.glx.core.internaladapter.eventlog.api;

public enum EventLogEntryTypeId
{
	START_TRIGGERED(1,"Triggered",true,false),
	END_TRIGGERED(2,"Triggered",false,false),

	USER_TASK_CREATED(101,"Created",false,true), // 100-199 reserved for user tasks
	USER_TASK_COMPLETED(102,"Completed",true,true),
	USER_TASK_CLAIMED(103,"Claimed",true,true),
	
	SERVICE_TASK_STARTED(201, "Started",false,false),
	SERVICE_TASK_COMPLETED(202, "Completed",false,false),
	
	INTERMEDIATE_EVENT_TRIGGERED(301,"Triggered",false,false),
	
	CALL_ACTIVITY_STARTED(401,"Started",false,false),
	CALL_ACTIVITY_COMPLETED(402,"Completed",false,false),
	
	DATA_OBJECT_PERSISTED(600, "Persisted",false,false);
	
	final private int id;
	final private String eventName;
	private boolean hasUser;
	final private boolean isTaskRelated;
	
	static final private int USER_TASK_LOWER_BOUNDARY=100;
	static final private int USER_TASK_UPPER_BOUNDARY=199;
	
           /**
            * The two bounds enclose the ids 101 to 103 that the user-task constants use, so
            * callers can classify a stored id by range rather than by listing constants.
            */
           static public final int getIdTaskLowerBoundary()
           {
                        return USER_TASK_LOWER_BOUNDARY;
           }
           
           static public final int getIdTaskUpperBoundary()
           {
                        return USER_TASK_UPPER_BOUNDARY;
           }
           
	EventLogEntryTypeId(int id, String eventName, boolean hasUser, boolean isTaskRelated)
	{
		this.id = id;
		this.eventName = eventName;
		this.hasUser = hasUser;
		this.isTaskRelated = isTaskRelated;
	}
	
	EventLogEntryTypeId(int id)
	{
		this.id = id;
		this.eventName = null;
		this.hasUser = false;
		this.isTaskRelated = false;
	}

	public int getId()
	{
		return this.id;
	}
	
	public String getEventName()
	{
		return this.eventName;
	}
	
	final public boolean isTaskRelated()
	{
		return this.isTaskRelated;
	}
	
	public boolean hasUser()
	{
		return this.hasUser;
	}
	
	/**
	 * Scans the constants in declaration order and returns the one whose id matches; all ids are
	 * distinct, so 202 yields SERVICE_TASK_COMPLETED. An id with no constant, such as 3, throws
	 * IllegalArgumentException instead of returning null.
	 */
	static public EventLogEntryTypeId get(int id)
	{
		for(EventLogEntryTypeId eventTypeId :EventLogEntryTypeId.values())
		{
			if(eventTypeId.getId()==id)
			{
				return eventTypeId;
			}
		}
		
		throw new IllegalArgumentException(String.format("Id %d not found!", id));
	}
}
