package com.sap.glx.repository.service.api;

import com.sap.glx.repository.db.api.IDeploymentObject;
import com.sap.glx.repository.db.api.ObjectId;
import com.sap.glx.repository.exceptions.EngineException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Read access to the deployed objects and their versions.
 */
public interface IAdministrationManager {

	/**
	 * @return the content of the object's version, or null if there is none
	 */
	InputStream getBinaryContentOfObject(UID<ObjectId> objectId, UID<VersionId> versionId) throws EngineException;

	/**
	 * @return the deployed versions of the object, keyed by version id
	 */
	Map<UID<VersionId>, Integer> getDeployedVersionsOfObject(String componentId, UID<ObjectId> objectId) throws EngineException;

	/**
	 * @return the deployed objects of the given type (file extension)
	 */
	List<IDeploymentObject> getObjectsOfType(String type) throws EngineException;
}
