package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.core.util.StringUtil;
import com.sap.glx.repository.db.api.IDeploymentObject;
import com.sap.glx.repository.db.api.IDevelopmentComponent;
import com.sap.glx.repository.exceptions.EngineException;
import com.sap.glx.repository.exceptions.RuntimeRepositoryException;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IQueryManager;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * ExceptionArtifactGenerator is responsible for the generation of {@link ExceptionArtifact}s.
 */
public class ExceptionArtifactGenerator {

	/** The variable that precedes the type id in the exception content. */
	private static final String TYPE_ID_VARIABLE = "SCOPE=";

	/** Pattern to indicate the location of the typeId. */
	private static final Pattern TYPE_ID_VARIABLE_WITH_TYPE_ID_PATTERN = Pattern.compile(TYPE_ID_VARIABLE + ".*");

	/** The file extension for type files. */
	private static final String TYPE_EXTENSION = "type";

	/** The file extension for exception files. */
	private static final String EXCEPTION_EXTENSION = "err";

	/** The runtime repository service. */
	private final IRuntimeRepositoryService runtimeRepositoryService;

	/**
	 * Initializes the {@link ExceptionArtifactGenerator} with an {@link IRuntimeRepositoryService}.
	 *
	 * @param runtimeRepositoryService
	 *            Runtime repository service
	 */
	public ExceptionArtifactGenerator(IRuntimeRepositoryService runtimeRepositoryService) {
		// Fails at construction rather than at the first repository call.
		if (runtimeRepositoryService == null) {
			throw new IllegalArgumentException("runtimeRepositoryService must not be null.");
		}
		this.runtimeRepositoryService = runtimeRepositoryService;
	}

	/**
	 * Generates a list {@link ExceptionArtifact}s from a given exception deployment object.
	 *
	 * There is one exception artifact for each deployed version of the exception deployment object; its id is the
	 * version id of that deployment.
	 *
	 * @param exceptionDeploymentObject
	 *            The identifier of an exception deployment object.
	 * @return A list of exception artifacts of the deployment object.
	 * @throws IllegalArgumentException
	 *             If the deploymentObject is null or the specified deployment object is not an exception artifact.
	 * @throws EngineException
	 *             If an access to the data is not possible.
	 */
	public List<ExceptionArtifact> generateArtifacts(IDeploymentObject exceptionDeploymentObject) throws EngineException {
		if (exceptionDeploymentObject == null) {
			throw new IllegalArgumentException("deploymentObject must not be null.");
		}
		// Only the path suffix is checked: any path ending in the letters "err" passes, with or
		// without a dot before them.
		if (!isException(exceptionDeploymentObject)) {
			throw new IllegalArgumentException("deploymentObject is not an exception artifact.");
		}

		List<ExceptionArtifact> exceptionArtifacts = new ArrayList<ExceptionArtifact>();
		IAdministrationManager administrationManager = runtimeRepositoryService.getAdministrationManager();
		IDevelopmentComponent exceptionDeploymentObjectDcInfo = exceptionDeploymentObject.getDcInfo();

		// Only the keys (version ids) are read. One artifact is built per deployed version, in the
		// map's iteration order. An empty map yields an empty list.
		Map<UID<VersionId>, Integer> deployedVersionsOfObject = administrationManager.getDeployedVersionsOfObject(exceptionDeploymentObjectDcInfo.getComponentId(),
				exceptionDeploymentObject.getObjectId());

		for (UID<VersionId> versionId : deployedVersionsOfObject.keySet()) {
			// Per version, the steps run as content, then type id, then type content, because the
			// type id is parsed from the content. Any failure aborts the whole call, and no
			// partial list is returned.
			String exceptionContent = retrieveExceptionContent(exceptionDeploymentObject, administrationManager, versionId);
			UID<VersionId> typeId = extractTypeId(exceptionContent, exceptionDeploymentObject);
			String typeContent = retrieveTypeContent(typeId);

			ExceptionArtifact exceptionArtifact = new ExceptionArtifact(versionId, exceptionContent, typeContent);
			exceptionArtifacts.add(exceptionArtifact);
		}
		return exceptionArtifacts;
	}

	/**
	 * Determines if the given {@link IDeploymentObject} represents an exception artifact.
	 *
	 * @param exceptionDeploymentObject The deployment object to check
	 * @return 'true' if the deployment object represents an exception artifact, 'false' if it does not represent an exception artifact
	 */
	private boolean isException(IDeploymentObject exceptionDeploymentObject) {
		return exceptionDeploymentObject.getObjectPath().endsWith(EXCEPTION_EXTENSION);
	}

	/**
	 * Retrieves the content of an exception deployment object.
	 *
	 * @param exceptionDeploymentObject The exception deployment object
	 * @param administrationManager	The administration manager used to retrieve the content of the deployment object
	 * @param versionId The version ID
	 * @return The content of the deployment object as a {@link String}
	 * @throws EngineException If the content of the deployment object cannot be retrieved
	 */
	private String retrieveExceptionContent(IDeploymentObject exceptionDeploymentObject, IAdministrationManager administrationManager, UID<VersionId> versionId)
			throws EngineException {
		InputStream binaryContentOfObject = administrationManager.getBinaryContentOfObject(exceptionDeploymentObject.getObjectId(), versionId);
		return StringUtil.convertToString(binaryContentOfObject);
	}

	/**
	 * Retrieves the content of the type involved in this exception deployment object.
	 *
	 * @param scopeId
	 *            The {@link UID} of the involved type.
	 * @return 'typeContent' The content of the type.
	 * @throws RuntimeRepositoryException
	 *             If the type content cannot be retrieved from the repository.
	 */
	private String retrieveTypeContent(UID<VersionId> scopeId) throws RuntimeRepositoryException {
		IQueryManager queryManager = runtimeRepositoryService.getQueryManager();
		// The type is looked up by its version id and the "type" extension. A missing type gives
		// null here, which is turned into a plain RuntimeException, not a
		// RuntimeRepositoryException.
		InputStream typeInputStream = queryManager.getBinaryContent(scopeId, TYPE_EXTENSION);

		if (typeInputStream == null) {
			throw new RuntimeException("Type with type version id " + scopeId + " cannot be found in the database.");
		}

		String typeContent = StringUtil.convertToString(typeInputStream);
		return typeContent;
	}

	/**
	 * Converts a String to its UID representation.
	 *
	 * @param word
	 *            The string to be transformed into a {@link UID}
	 * @return The transformed {@link UID}
	 */
	private UID<VersionId> convertToUID(String word) {
		return UIDGenerator.getInstance().createUID(word, VersionId.class);
	}

	/**
	 * Extracts the scope variable, which corresponds to the type id, from the content of a given exception artifact.<br>
	 * This method uses a scanner - a simple text scanner that utilizes regular expressions - to find the text following
	 * the scope variable.
	 *
	 * @param exceptionContent
	 *            The content of the exception artifact from which the type id must be extracted.
	 * @param exceptionDeploymentObject
	 *            The exception deployment object, used for error messages.
	 * @return The type id that is contained in the given exception artifact.
	 * @throws RuntimeException
	 *             if the content does not contain a valid scope variable.
	 */
	private UID<VersionId> extractTypeId(String exceptionContent, IDeploymentObject exceptionDeploymentObject) {
        InputStream exceptionContentStream;
        try {
            // UTF-8 is always available in Java, so the catch is not expected to run.
            exceptionContentStream = new ByteArrayInputStream(exceptionContent.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding problem for " + extractDeploymentObjectLocation(exceptionDeploymentObject), e);
        }
        Scanner exceptionContentStreamScanner = new Scanner(exceptionContentStream, "UTF-8");
		// Horizon 0 searches the whole input without limit. Only the first "SCOPE=" counts.
		// Because '.' does not match line terminators, the match ends at the end of that line. For
		// example, the line "SCOPE=abc" followed by a newline yields "SCOPE=abc".
		String scopeIdExpression = exceptionContentStreamScanner.findWithinHorizon(TYPE_ID_VARIABLE_WITH_TYPE_ID_PATTERN, 0);

		if (scopeIdExpression == null) {
			throw new RuntimeException("Content of exception with object id " + exceptionDeploymentObject.getObjectId() + " does not contain scope variable "
					+ "\"" + TYPE_ID_VARIABLE + "\" : " + extractDeploymentObjectLocation(exceptionDeploymentObject) + ".");
		}

		// replaceFirst takes a regex, but "SCOPE=" has no metacharacters, so it is removed
		// literally. "SCOPE=abc" becomes "abc". Trailing spaces on the line are kept in the id.
		String typeId = scopeIdExpression.replaceFirst(TYPE_ID_VARIABLE, "");
		// "SCOPE=" at the end of a line leaves an empty id, which is rejected here.
		if (typeId.isEmpty()) {
			throw new RuntimeException
					("Exception with object id " + exceptionDeploymentObject.getObjectId() + " has an invalid format : " + extractDeploymentObjectLocation(
							exceptionDeploymentObject) + ".");
		}

		return convertToUID(typeId);
	}

	/**
	 * Extracts the deployment object location (component name, vendor and path) from a deployment object.
	 *
	 * @param deploymentObject
	 *            The deployment object from which the location must be returned
	 * @return The location of the deployment object
	 */
	private String extractDeploymentObjectLocation(IDeploymentObject deploymentObject) {
		IDevelopmentComponent deploymentComponent = deploymentObject.getDcInfo();
		return "component name: " + deploymentComponent.getComponentName() + ", vendor: " + deploymentComponent.getVendor() + ", path: " + deploymentObject
				.getObjectPath() + ")";
	}

}
