/*
 * Supplies JAXB, through the factoryClass and factoryMethod named on AppLaunchLogEntryContext's
 * @XmlType, with an empty object to fill while unmarshalling; each call builds a new instance with
 * the no-argument constructor and traces entry and exit.
 */
package com.sap.glx.adapter.api.logging;

import com.sap.glx.core.util.trace.api.GenericTrace;

public class AppLaunchLogEntryContextFactory {
	private final static GenericTrace TRACE = new GenericTrace(AppLaunchLogEntryContextFactory.class,
			"$Id: /com/sap/glx/adapter/api/logging/AppLaunchLogEntryContextFactory.java#2 $");

	/**
	 * 
	 * @return a AppLaunchLogEntryContext class object used to marshall/unmarshall
	 */
	public static AppLaunchLogEntryContext createAppLaunchLogEntryContext(){
		final String SIGNATURE = "createAppLaunchLogEntryContext()";
		TRACE.enter(SIGNATURE);
		
		return TRACE.leave(SIGNATURE, new AppLaunchLogEntryContext());
		
	}
}
