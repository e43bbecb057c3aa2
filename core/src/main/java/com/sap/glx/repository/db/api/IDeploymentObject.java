package com.sap.glx.repository.db.api;

import com.sap.glx.util.id.UID;

/**
 * An object (file) deployed into the runtime repository.
 */
public interface IDeploymentObject {

	IDevelopmentComponent getDcInfo();

	UID<ObjectId> getObjectId();

	/**
	 * @return the object's path inside its component, ending in the file extension
	 */
	String getObjectPath();
}
