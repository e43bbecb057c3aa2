// Stand-in for the application server's service container: the entry class of a service, which
// the server starts with the service's context and stops again.
package com.sap.engine.frame;

public interface ApplicationServiceFrame {

	void start(ApplicationServiceContext serviceContext) throws ServiceException;

	void stop() throws ServiceRuntimeException;
}
