package com.sap.glx.repository.handler.api;

import com.sap.glx.repository.db.api.DeploymentId;
import com.sap.glx.repository.db.api.ObjectId;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

/**
 * Describes one version of a deployed file.
 */
public interface IVersionMeta {

	String getFilePath();

	/**
	 * @return the version id, a hash of the content
	 */
	UID<VersionId> getVersionHash();

	UID<ObjectId> getFileId();

	UID<DeploymentId> getDeploymentId();
}
