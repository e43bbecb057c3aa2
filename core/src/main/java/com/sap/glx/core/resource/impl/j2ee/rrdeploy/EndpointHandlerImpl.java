/*
 * Handles repository artifacts whose file names end in ".endpoint", reusing the inherited
 * active-flag and deployment-info helpers and overriding addVersion so that adding versions does
 * nothing here. The work happens on activation changes. Deactivations clear the active flag. The
 * content of each newly active version is read from the administration manager as a UTF-8 reader
 * and parsed through the deploy callback into deploy units. Those units are registered for
 * undeployment, deployment and activation, and stored as deployment info before the new active
 * flags are set. Cluster notifications act only on ACTIVATION, and the manager set last by the
 * constructor or startup serves every content read.
 */
package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.repository.db.api.ObjectId;
import com.sap.glx.repository.exceptions.EngineException;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.exceptions.InvocationException;
import com.sap.glx.repository.handler.api.Component;
import com.sap.glx.repository.handler.api.IActivationChange;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.cluster.api.ClusterNotificationType;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * BPM Endpoint Handler. Consumes BPM artifacts of type "Endpoint".
 * 
 */
public class EndpointHandlerImpl extends ExceptionHandlerImpl {

	private static final Location LOCATION = Location.getLocation(EndpointHandlerImpl.class);

	private static final String HANDLER_NAME = "Endpoint Handler";
	/**
	 * The "$" anchors the match to the end of the file name, so "a.endpoint" matches but
	 * "a.endpoint.bak" does not.
	 */
	private static final String FILE_EXTENSION_PATTERN = "\\.endpoint$";
	private static final String ARTIFACT_TYPE = "endpoint";
	
	/**
	 * Charset used by asReader to turn stored content bytes into characters.
	 */
	private static final String ENC_UTF8 = "UTF-8";

	/**
	 * Set by the constructor and overwritten by startup, so content reads after startup go through
	 * the manager supplied there.
	 */
	private IAdministrationManager administrationManager;

	public EndpointHandlerImpl(final DBConnectionManager dbConnectionManager,
            final IAdministrationManager administrationManager) {
        super(dbConnectionManager);
        this.administrationManager = administrationManager;
    }

	@Override
	public String getName() {
		return HANDLER_NAME;
	}

	@Override
    public void startup(final IAdministrationManager administrationManager) throws HandlerException {
	    // Replaces the constructor's manager; asReader uses whichever one was assigned last.
	    this.administrationManager = administrationManager;
    }

	/**
	 * Left empty, so versions added for this artifact type skip both the compiler-version check
	 * and the super call that ExceptionHandlerImpl.addVersion performs.
	 */
	@Override
	public void addVersion(final DeployActuatorCallback deployActuatorCallback, final Component component, final List<IContentVersion> versions) throws HandlerException {
	}
	
	/**
	 * Handles cluster notifications.
	 * 
	 * @param deployActuatorCallback the callback instance
	 * @param notificationType the notification type
	 * @param versions the involved versions
	 */
	@Override
	public void receiveClusterNotification(final DeployActuatorCallback deployActuatorCallback, final ClusterNotificationType notificationType, final List<IVersionMeta> versions) throws HandlerException {
		final String SIGNATURE = "receiveClusterNotification(DeployActuatorCallback,ClusterNotificationType,List)";
		LOCATION.entering(SIGNATURE, new Object[]{deployActuatorCallback, notificationType, versions});

		try {
			// Resolved before the switch, so a DeployException from this lookup becomes a
			// HandlerException for every notification type, including the types that then do
			// nothing.
			List<String> unitIds = resolveDeplInfos(versions);
			switch (notificationType) {
				case DEPLOYMENT:
					break;
				case DEACTIVATION:
					break;
				case ACTIVATION:
					// Unlike ExceptionHandlerImpl, an activation notice registers both a
					// deployment notification and an activation for the same unit ids.
					deployActuatorCallback.registerDeploymentNotification(unitIds);
					deployActuatorCallback.registerActivation(unitIds);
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

	/**
	 * Activation is implemented as deploy.
	 * 
	 * @param deployActuatorCallback the callback instance used to perform the deployment
	 * @param activationChanges list of all activation changes
	 */
	@Override
	public void changeActiveVersion(final DeployActuatorCallback deployActuatorCallback, final List<IActivationChange> activationChanges) throws HandlerException {
		final String SIGNATURE = "changeActiveVersion(DeployActuatorCallback,List)";
		LOCATION.entering(SIGNATURE, new Object[] { deployActuatorCallback, activationChanges });
		try {
			// Prepare sorted lists of de/activations
			List<IVersionMeta> deactivationsOnly = new ArrayList<IVersionMeta>();
			List<IVersionMeta> activations = new ArrayList<IVersionMeta>();
			for (IActivationChange curActivationChange : activationChanges) {
				IActivationChange.ActivationMode activationMode = curActivationChange.getActivationMode();
				switch (activationMode) {
					case DEACTIVATE:
						deactivationsOnly.add(curActivationChange.getCurrentActiveVersionInfo());
						break;
					case ACTIVATE:
					case CHANGE_ACTIVE:
						activations.add(curActivationChange.getNewActiveVersionInfo());
						break;
				}
			}

			// Persist deactivations: update activeFlag
			for (IVersionMeta deactivatedVersion : deactivationsOnly) {
				// A value of 0 marks the version inactive; these flags are written before any new
				// content is opened, so they stay cleared even if deployment fails later.
				updateActiveFlag(deactivatedVersion.getVersionHash(), 0);
			}			
			
			// No new activations, this handler is done ..
			if (activations.size() == 0) {
				return;
			}
			
			// Perform all (re)activations (behaves like re-deployment)
			List<Reader> endpointReaders = null;
			// Order matters: content is opened, parsed, registered and recorded as deployment info
			// in one try block, and the finally block closes the readers whether or not any of
			// those steps fails.
			try {
				// Yields one reader per activated version, in the same order as the activations
				// list.
				endpointReaders = openEndpointReaders(activations);
				// deploy contents
				List<String> deployUnitIds = deployEndpointConfigurations(deployActuatorCallback, endpointReaders);
				// update deployment info in version map of rr db
				addDeplInfosForVersionMeta(activations, deployUnitIds);
			}
			finally {
				// close readers
				closeReaderQuietly(endpointReaders);
			}
			
			// Persist new activations: update activeFlag
			for (IActivationChange curActivationChange : activationChanges) {
				// Flags are set only after deployment and deployment info succeeded; for
				// CHANGE_ACTIVE from A to B, A is set to 0 and then B to 1.
				IActivationChange.ActivationMode activationMode = curActivationChange.getActivationMode();

				switch (activationMode) {
				case ACTIVATE:
					updateActiveFlag(curActivationChange.getNewActiveVersionInfo().getVersionHash(), 1);
					break;
				case CHANGE_ACTIVE:
					updateActiveFlag(curActivationChange.getCurrentActiveVersionInfo().getVersionHash(), 0);
					updateActiveFlag(curActivationChange.getNewActiveVersionInfo().getVersionHash(), 1);
					break;
				}	
			}
	
	
		} catch (final Exception e) {
			// Every failure, including a HandlerException raised above, is traced and wrapped in a
			// new HandlerException.
			LOCATION.catching(SIGNATURE, e);
			HandlerException he = new HandlerException(e);
			LOCATION.throwing(SIGNATURE, he);
			throw he;
		}
		LOCATION.exiting(SIGNATURE);
	}

	/**
	 * Opens all readers or none on an EngineException: with three versions where the second has no
	 * content, the first reader is closed and a HandlerException is thrown.
	 */
	private List<Reader> openEndpointReaders(List<IVersionMeta> versionMetaList) throws HandlerException, UnsupportedEncodingException {
		List<Reader> endpointReaders = new ArrayList<Reader>();
		for (IVersionMeta versionMeta : versionMetaList) {
			try {
				endpointReaders.add(asReader(versionMeta));
			} catch (EngineException e) {
				closeReaderQuietly(endpointReaders);
				throw new HandlerException(e);
			}
		}
		return endpointReaders;
	}
	
	/**
	 * Fetches the stored bytes by file id and version hash; a null stream becomes an
	 * EngineException naming the file path and hash, and closing the returned InputStreamReader
	 * also closes that stream.
	 */
	private Reader asReader(IVersionMeta versionMeta) throws EngineException, UnsupportedEncodingException {
	    final UID<ObjectId> fileId = versionMeta.getFileId();
	    final UID<VersionId> versionHash = versionMeta.getVersionHash();
	    final InputStream binaryContentStream = administrationManager
	            .getBinaryContentOfObject(fileId, versionHash);
	    if (binaryContentStream == null) {
	        throw new EngineException(String.format(
	                "Unable to retrieve content of '%s' for activation (version hash: %s).",
	                versionMeta.getFilePath(), versionHash));
	    }
	    return new InputStreamReader(binaryContentStream, ENC_UTF8);
	}
	
	/**
	 * Parses all readers through a single iterator into one deployer and returns its deploy unit
	 * ids. Registration runs in a fixed order: first undeployment of the units that
	 * deactivateActiveFlag returns for those ids, then deployment of the parsed content, then
	 * activation of every unit. A DeployException is rethrown as a HandlerException.
	 */
	private List<String> deployEndpointConfigurations(DeployActuatorCallback deployActuatorCallback, List<? extends Reader> readers) throws HandlerException, InvocationException {
		try {
			// parse contents to get deployer 
			DeployActuatorCallback.DeployerWrapper deployerWrapper = deployActuatorCallback.parseContent(readers.iterator());
			// need deployment unit, NOT deployment id
			List<String> deployUnitIds = deployerWrapper.getDeployUnits();
			// get deployment units that should be deactivated
			List<String> undeployUnits = deactivateActiveFlag(deployUnitIds);
			// prepare undeployment
			deployActuatorCallback.registerUndeployment(undeployUnits);			
			// prepare deployment
			deployActuatorCallback.registerDeployment(deployerWrapper);
			// activate all (re)deployed endpoint configurations
			deployActuatorCallback.registerActivation(deployUnitIds);
			return deployUnitIds;
		} catch (DeployException e) {
			throw new HandlerException(e);
		}
	}
	
	/**
	 * A null list is accepted because the caller's finally block runs with null when opening
	 * failed before a list was returned.
	 */
	private void closeReaderQuietly(List<Reader> readers) {
		if (readers == null) {
			return;
		}
		
		for (Reader reader : readers) {
			// Each reader is closed on its own, so one IOException does not stop the rest from
			// closing; failures are only logged, and only when warning level is enabled.
			try {
				reader.close();
			} catch (IOException e) {
				if (LOCATION.beWarning()) {
					LOCATION.warningT("Error while closing reader: "+e.getLocalizedMessage());
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getArtifactType() {
		return ARTIFACT_TYPE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Pattern getFileExtensionPattern() {
		// Compiles a new Pattern on every call.
		return Pattern.compile(FILE_EXTENSION_PATTERN);
	}	
	
}
