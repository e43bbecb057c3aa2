/*
 * Exposes the runtime repository service to code holding an adapter resource.
 */
package com.sap.glx.core.resource;

import com.sap.glx.repository.service.api.IRuntimeRepositoryService;

public interface AdapterResource {

	IRuntimeRepositoryService getRuntimeRepositoryService();

}
