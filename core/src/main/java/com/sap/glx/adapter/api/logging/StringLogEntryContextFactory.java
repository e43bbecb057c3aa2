package com.sap.glx.adapter.api.logging;

import com.sap.glx.core.util.trace.api.GenericTrace;

/**
 * Factory class responsible of providing {@link StringLogEntryContext} instances as part of the JAXB configuration of
 * the class
 * 
 */
public class StringLogEntryContextFactory {
    
    private static final GenericTrace TRACE = new GenericTrace(StringLogEntryContextFactory.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/core/com/sap/glx/adapter/api/logging/StringLogEntryContextFactory.java#1 $");
	
    /**
     * Creates an {@link StringLogEntryContext} instance
     * 
     * @return {@link StringLogEntryContext} instance
     */
	public static StringLogEntryContext createStringLogEntryContext() {
		final String SIGNATURE = "createStringLogEntryContext()";
		StringLogEntryContextFactory.TRACE.enter(SIGNATURE);
		// Uses the protected no-argument constructor, reachable because this factory shares the
		// package; JAXB fills the fields afterwards.
		return StringLogEntryContextFactory.TRACE.leave(SIGNATURE, new StringLogEntryContext());
	} 

}
