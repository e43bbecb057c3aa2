package com.sap.glx.adapter.api.logging;

import com.sap.bpem.bl.LogEntryID;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.Flavor;

import java.util.Date;

public interface LogEntry<ContainerFlavor extends Flavor> {

    /**
     * Returns the logEntryID
     * 
     * @return logEntryID
     */
    UID<LogEntryID> getID();

    /**
     * Returns the eventType, representing the type of the event
     * 
     * @return event type
     */
    EventType getEventType();

    /**
     * Returns the timestamp, when the event occurred
     * 
     * @return timestamp
     */
    Date getTimestamp();

    /**
     * ID of the container the entry belongs to. Its flavor is the one the LoggingCallback for this
     * entry is typed with.
     */
    UID<ContainerFlavor> getContainerID();

    /**
     * Enrich the LogEntry with the supplied LogEntryContext.
     * 
     * @param logEntryContext   The LogEntryContext that contains additional data
     */
    <T extends LogEntryContext> void setLogEntryContext(T logEntryContext);

}
