/*
 * Moderator that also answers requests naming a group GUID, an activation unit and a timeout with
 * a ClusterIndexInterchange, and reports string statistics.
 */
package com.sap.glx.core.dock.storage;

import com.sap.glx.core.cluster.ClusterIndexInterchange;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.kernel.control.Moderator;
import com.sap.guid.IGUID;

import java.util.Map;

public interface EvictionController extends Moderator {

	ClusterIndexInterchange request( IGUID group, ActivationUnit cabinet, long timeout);

	Map<String,String> getStatistics();
}
