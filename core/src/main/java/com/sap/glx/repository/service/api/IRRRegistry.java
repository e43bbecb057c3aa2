/*
 * Declares how handlers join and leave the runtime repository: registerHandler binds a handler and
 * the path patterns of its DeployRegistration to a class, and unregisterHandler removes it again
 * by that class alone.
 */
package com.sap.glx.repository.service.api;

import com.sap.glx.repository.exceptions.EngineException;
import com.sap.glx.repository.exceptions.InvocationException;
import com.sap.glx.repository.handler.api.DeployRegistration;
import com.sap.glx.repository.handler.api.IRRHandler;

/**
 * The registry of runtime repository handlers, one per handler class.
 */
public interface IRRRegistry {

	void registerHandler(Class<? extends IRRHandler> handlerClass, IRRHandler handler, DeployRegistration registration)
			throws InvocationException, EngineException;

	void unregisterHandler(Class<? extends IRRHandler> handlerClass) throws InvocationException, EngineException;
}
