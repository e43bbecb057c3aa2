package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.handler.api.Component;
import com.sap.glx.repository.handler.api.IActivationChange;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.cluster.api.ClusterNotificationType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A delegate of CoreServiceRRHandler for one kind of file. An object passed to addVersion,
 * deleteVersion, receiveClusterNotification or changeActiveVersion is routed here only when its
 * file path gives a find() hit on getFileExtensionPattern and no other handler's pattern also
 * hits. Because of that, the lists a handler receives are never empty. Calls are made one handler
 * at a time, under a lock on the owning handler. Deploy work registered on the callback is only
 * queued: it runs after every handler of the same call has returned, and not at all if one of them
 * throws.
 */
public interface CoreServiceHandler {

	/**
	 * Returns the name of this {@link CoreServiceHandler}.
	 * 
	 * This is {@link CoreServiceHandler} specific and can be anything.
	 * 
	 * Typically, this is used for logging
	 * 
	 * @return the name
	 */
	public String getName();

	/**
	 * Method declaration to start this {@link CoreServiceHandler}.
	 * @param adminManager IAdministrationManager object that is passed to the {@link CoreServiceHandler} objects added into {@link CoreServiceRRHandler}
	 * @throws HandlerException If errors occur during initialization
	 */
	public void startup(IAdministrationManager adminManager) throws HandlerException;

	/**
	 * Method declaration to shutdown this {@link CoreServiceHandler}.
	 * @throws HandlerException If errors occur during shutdown
	 */
	public void shutdown() throws HandlerException;

	/**
	 * Deploy new content
	 * 
	 * @param deployActuatorCallback in/out parameter for the output
	 * @param component the component which the versions belong to
	 * @param contentVersions the {@link List} of versions to be added for this {@link CoreServiceHandler}
	 * @throws HandlerException if the versions cannot be added
	 */
	public void addVersion(CoreServiceRRHandler.DeployActuatorCallback deployActuatorCallback, Component component, List<IContentVersion> contentVersions) throws HandlerException;

	/**
	 * Delete contents
	 * 
	 * @param deployActuatorCallback in/out parameter object for the output
	 * @param versionMetas the versions to delete
	 * @throws HandlerException if the versions cannot be deleted
	 */
	public void deleteVersion(CoreServiceRRHandler.DeployActuatorCallback deployActuatorCallback, List<IVersionMeta> versionMetas) throws HandlerException;

	/**
	 * Receive Cluster Notification
	 * 
	 * @param deployActuatorCallback in/out parameter object for the output
	 * @param notificationType the type of notification
	 * @param versionMetas the affected versions
	 * @throws HandlerException if the notification cannot be processed
	 */
	public void receiveClusterNotification(CoreServiceRRHandler.DeployActuatorCallback deployActuatorCallback, ClusterNotificationType notificationType, List<IVersionMeta> versionMetas) throws HandlerException;

	/**
	 * Activate and deactivate current versions
	 *
	 * @param deployActuatorCallback in/out parameter object for the output
	 * @param activationChanges the requested activation changes
	 * @throws HandlerException if the changes cannot be processed
	 */
	public void changeActiveVersion(CoreServiceRRHandler.DeployActuatorCallback deployActuatorCallback, List<IActivationChange> activationChanges) throws HandlerException;

	/**
	 * Returns the file extension pattern that this handler handles.  Typically, this would be something
	 * like <code>.endpoint</code> for the EndpointHandler.
	 * 
	 * @return {@link Pattern}
	 */
	public Pattern getFileExtensionPattern();

}
