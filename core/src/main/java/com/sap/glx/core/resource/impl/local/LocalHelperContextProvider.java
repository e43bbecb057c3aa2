package com.sap.glx.core.resource.impl.local;

import com.sap.glx.helpercontext.api.IHelperContextProvider;

import commonj.sdo.helper.HelperContext;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.tuscany.sdo.api.SDOUtil;

/**
 * Local equivalent of the server's provider of SDO helper contexts, bound by the local resource as
 * GLXBASE/HelperContextProvider: one HelperContext per scope id, created empty on first request.
 * Whoever brings a scope's types defines them into its context (getXSDHelper().define(...)).
 */
public class LocalHelperContextProvider implements IHelperContextProvider {

	public static final String JNDI_NAME = "GLXBASE/HelperContextProvider";

	private final ConcurrentHashMap<String, HelperContext> contexts = new ConcurrentHashMap<String, HelperContext>();

	public HelperContext getHelperContext(String id) {
		return contexts.computeIfAbsent(id, key -> SDOUtil.createHelperContext());
	}
}
