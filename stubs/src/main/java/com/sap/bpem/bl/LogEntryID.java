// Stand-in for the business log library: the id flavor of business log entries (also used as
// the container flavor of entries that belong to no process instance).
package com.sap.bpem.bl;

import com.sap.glx.util.id.flavor.Flavor;

public interface LogEntryID extends Flavor {
}
