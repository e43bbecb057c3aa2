package com.sap.glx.adapter.api.logging;

import com.sap.glx.util.id.flavor.Flavor;

/**
 * UID flavor for LogEntry IDs. 
 */
public interface LogEntryId extends Flavor {

}
