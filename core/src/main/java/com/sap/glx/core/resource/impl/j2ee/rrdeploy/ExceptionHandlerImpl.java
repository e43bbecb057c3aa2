/*
 * Handles repository artifacts ending in ".err" and is the parent of EndpointHandlerImpl. Before
 * versions reach the parent addVersion, each version's content is fetched through an
 * administration manager found by a JNDI lookup. The content is then scanned for a compiler
 * version marker; a missing marker or a value below 2 aborts the whole batch. Activation changes
 * update active flags change by change and then register activation for the deployment infos of
 * every newly active version. Cluster notifications register deployment notifications or
 * activations depending on their type.
 */
package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.repository.exceptions.EngineException;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.handler.api.Component;
import com.sap.glx.repository.handler.api.IActivationChange;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;
import com.sap.glx.repository.service.cluster.api.ClusterNotificationType;
import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Pattern;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ExceptionHandlerImpl extends KernelHandlerImpl {

	private static final String HANDLER_NAME = "Exception Handler";
	private static final String FILE_EXTENSION_PATTERN = "\\.err$";
	private static final String ARTIFACT_TYPE = "err";
	/**
	 * Lowest accepted compiler version: a value of 1 read from content is rejected, while 2 or
	 * more passes.
	 */
	private static final int EXCEPTION_COMPILER_VERSION_FOR_BOUNDARY_EVENT_COMPATIBILITY = 2;
	
	private static final Location LOCATION = Location.getLocation(ExceptionHandlerImpl.class);

	public ExceptionHandlerImpl(final DBConnectionManager dbConnectionManager) {
	    super(dbConnectionManager);
	}

	@Override
    public String getName() {
	    return HANDLER_NAME;
    }

	@Override
	public void addVersion(final DeployActuatorCallback deployActuatorCallback,
	        final Component component, final List<IContentVersion> versions)
	        throws HandlerException {
    	final String SIGNATURE = "addVersion(DeployActuatorCallback,Component,List)";
    	LOCATION.entering(SIGNATURE, new Object[]{deployActuatorCallback, component, versions});
        
    	// Runs before super.addVersion, so one rejected version stops the batch before any of its
    	// versions reaches the parent handling.
    	checkIfExceptionCompilerVersionIsValid(versions);
    	
	    super.addVersion(deployActuatorCallback, component, versions);
	    
    	LOCATION.exiting(SIGNATURE);
    }

	private void checkIfExceptionCompilerVersionIsValid(List<IContentVersion> versions) throws HandlerException {
    	try {
    		// Looked up once per call and shared by every version in the list.
    		IAdministrationManager administrationManager = lookupAdministrationManager();

    		for (IContentVersion exceptionContentVersion : versions) {
	    		int version = extractExceptionCompilerVersion(administrationManager, exceptionContentVersion.getVersionMeta());
	    		// Example: content carrying the marker followed by 1 gives 1 < 2 and throws, while
	    		// 2 passes.
	    		if (version < EXCEPTION_COMPILER_VERSION_FOR_BOUNDARY_EVENT_COMPATIBILITY) {
    				throw new HandlerException("Deployment has been aborted because the BPM compiler version " +
    						"does not match the respective BPM runtime version. Please compile the given archives " +
    						"with a newer version of the BPM compiler. For more details please refer to SAP Note 1758274.");
	    		}
    		}
    	}
    	catch (EngineException e) {
    		// Content fetch failures and lookup failures are both rethrown as HandlerException,
    		// keeping the original as cause.
    		throw new HandlerException(e);
    	} catch (NamingException e) {
    		throw new HandlerException(e);
		}
	}

	private IAdministrationManager lookupAdministrationManager() throws NamingException {
		Properties properties = new Properties();
		properties.put("domain", "true"); 
		// The "domain" property is passed as part of the naming environment; the context is closed
		// in finally even when the lookup or the cast fails.
		InitialContext context = new InitialContext(properties);
		try {
			IRuntimeRepositoryService rrService = (IRuntimeRepositoryService) context.lookup("GLXRR/RRService");
			return rrService.getAdministrationManager();
		} finally {
			context.close();
		}
	}

	/**
	 * A horizon of 0 lets findWithinHorizon search the whole stream for the marker. The next
	 * whitespace-delimited token must then be an integer: "EXCEPTION_COMPILER_VERSION=3 x" yields
	 * 3, while "=abc" throws a HandlerException. Closing the Scanner in finally also closes the
	 * content stream.
	 */
	private int extractExceptionCompilerVersion(IAdministrationManager administrationManager, IVersionMeta versionMeta) throws EngineException {
		InputStream exceptionContentInputStream = retreiveContentInputStream(administrationManager, versionMeta);
		Scanner exceptionContentStreamScanner = new Scanner(exceptionContentInputStream, "UTF-8");
		try {
			exceptionContentStreamScanner.findWithinHorizon(Pattern.compile("EXCEPTION_COMPILER_VERSION="), 0);
			if (!exceptionContentStreamScanner.hasNextInt()) {
				throw new HandlerException("Deployment has been aborted because the BPM compiler version " +
						"does not match the respective BPM runtime version. Please compile the given archives " +
						"with a newer version of the BPM compiler. For more details please refer to SAP Note 1758274.");
			}
			return exceptionContentStreamScanner.nextInt();   
		} finally {
			exceptionContentStreamScanner.close();
		}
	}

	/**
	 * Returns the raw content stream, which the caller must close; a null stream is replaced by an
	 * EngineException naming the file path and version hash.
	 */
	private InputStream retreiveContentInputStream(IAdministrationManager administrationManager, IVersionMeta versionMeta) throws EngineException {
		InputStream exceptionContentInputStream = administrationManager.getBinaryContentOfObject(
				versionMeta.getFileId(),
				versionMeta.getVersionHash());
		
		if (exceptionContentInputStream == null) {
			throw new EngineException(String.format(
					"Unable to retrieve content of '%s' for activation (version hash: %s).",
					versionMeta.getFilePath(), versionMeta.getVersionHash()));			
		}
		
		return exceptionContentInputStream;
	}
	
	/**
	 * Handles cluster notifications.
	 * 
	 * @param deployActuatorCallback the callback instance
	 * @param notificationType the notification type
	 * @param versions the involved versions
	 */
	public void receiveClusterNotification(final DeployActuatorCallback deployActuatorCallback, final ClusterNotificationType notificationType, final List<IVersionMeta> versions) throws HandlerException {
		final String SIGNATURE = "receiveClusterNotification(DeployActuatorCallback,ClusterNotificationType,List)";
		LOCATION.entering(SIGNATURE, new Object[]{deployActuatorCallback, notificationType, versions});

		try {
			// Deployment infos are resolved only in the cases that use them, so a DEACTIVATION
			// notice performs no lookup.
			switch (notificationType) {
				case DEPLOYMENT:
					deployActuatorCallback.registerDeploymentNotification(resolveDeplInfos(versions));
					break;
				case ACTIVATION:
					deployActuatorCallback.registerActivation(resolveDeplInfos(versions));
					break;
				case DEACTIVATION:
					break;
				default:
					throw new HandlerException("unknown ClusterNotificationType: " + notificationType);
			}
		}
		catch (DeployException e) {
			LOCATION.catching(SIGNATURE, e);
			throw new HandlerException(e);
		}

		LOCATION.exiting(SIGNATURE);
	}

	public void changeActiveVersion(final DeployActuatorCallback deployActuatorCallback, final List<IActivationChange> activationChanges) throws HandlerException {
		final String SIGNATURE = "changeActiveVersion(List)";
		LOCATION.entering(SIGNATURE, new Object[]{activationChanges});

		try {
			List<IVersionMeta> activations = new ArrayList<IVersionMeta>();
			for (IActivationChange curActivationChange : activationChanges) {
				IActivationChange.ActivationMode activationMode = curActivationChange.getActivationMode();
				// A CHANGE_ACTIVE change takes both branches: from A to B, A is set to 0, then B
				// is set to 1 and queued for activation.
				if (activationMode == IActivationChange.ActivationMode.DEACTIVATE ||
						activationMode == IActivationChange.ActivationMode.CHANGE_ACTIVE) {

					IVersionMeta oldVersion = curActivationChange.getCurrentActiveVersionInfo();
					updateActiveFlag(oldVersion.getVersionHash(), 0);
				}

				if (activationMode == IActivationChange.ActivationMode.ACTIVATE ||
						activationMode == IActivationChange.ActivationMode.CHANGE_ACTIVE) {
					IVersionMeta newVersion = curActivationChange.getNewActiveVersionInfo();
					updateActiveFlag(newVersion.getVersionHash(), 1);
					activations.add(newVersion);
				}
			}

			// Runs even when no change activated anything, in which case the resolved list comes
			// from an empty activations list.
			deployActuatorCallback.registerActivation(resolveDeplInfos(activations));
		} catch (final Exception e) {
			// Every failure, including a HandlerException, is traced and wrapped in a new
			// HandlerException.
			LOCATION.catching(SIGNATURE, e);
			HandlerException he = new HandlerException(e);
			LOCATION.throwing(SIGNATURE, he);
			throw he;
		}
		LOCATION.exiting(SIGNATURE);
	}

	@Override
    public String getArtifactType() {
	    return ARTIFACT_TYPE;
    }

    public Pattern getFileExtensionPattern() {
	    // Compiles a new Pattern on every call; the pattern matches only names ending in ".err".
	    return Pattern.compile(FILE_EXTENSION_PATTERN);
    }

}
