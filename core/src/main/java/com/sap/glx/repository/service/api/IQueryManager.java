package com.sap.glx.repository.service.api;

import com.sap.glx.repository.exceptions.RuntimeRepositoryException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

import java.io.InputStream;

/**
 * Finds content by version id.
 */
public interface IQueryManager {

	/**
	 * @return the content of the version with the given file extension, or null if there is none
	 */
	InputStream getBinaryContent(UID<VersionId> versionId, String extension) throws RuntimeRepositoryException;
}
