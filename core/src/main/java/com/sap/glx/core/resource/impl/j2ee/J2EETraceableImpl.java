/*
 * Supplies trace locations by returning the logging library's Location for a given class name.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.core.resource.impl.Traceable;
import com.sap.tc.logging.Location;

public class J2EETraceableImpl implements Traceable
{
	public Location getLocation(String classname)
	{
		return Location.getLocation(classname);
	}
}
