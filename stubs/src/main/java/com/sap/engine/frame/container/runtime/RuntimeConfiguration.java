// Stand-in for the application server's service container: takes changed service properties
// while the service runs.
package com.sap.engine.frame.container.runtime;

import com.sap.engine.frame.ServiceException;

import java.util.Properties;

public interface RuntimeConfiguration {

	void updateProperties(Properties properties) throws ServiceException;
}
