package com.sap.glx.adapter.api.logging;

import com.sap.glx.core.util.trace.api.GenericTrace;

/**
 * Factory class responsible of providing {@link SdoLogEntryContext} instances as part of the JAXB configuration of
 * the class
 */
public class SdoLogEntryContextFactory {

    private static final GenericTrace TRACE = new GenericTrace(SdoLogEntryContextFactory.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/core/com/sap/glx/adapter/api/logging/SdoLogEntryContextFactory.java#2 $");
	
    /**
     * Creates an {@link SdoLogEntryContext} instance
     * @return {@link SdoLogEntryContext} instance
     */
	public static SdoLogEntryContext createSdoLogEntryContext() {
		final String SIGNATURE = "createSdoLogEntryContext()";
		SdoLogEntryContextFactory.TRACE.enter(SIGNATURE);
		// Each call returns a new, empty instance; the value passes through the trace leave call
		// so the exit is recorded with the returned object.
		return SdoLogEntryContextFactory.TRACE.leave(SIGNATURE, new SdoLogEntryContext());
	}
}
