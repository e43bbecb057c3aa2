package com.sap.glx.repository.handler.api;

import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.service.cluster.api.ClusterNotificationType;

import java.util.List;

/**
 * A handler registered in the runtime repository. The repository hands it the versions of the
 * files it registered for.
 */
public interface IRRHandler {

	void addVersion(Component component, List<IContentVersion> contentVersions) throws HandlerException;

	void deleteVersion(List<IVersionMeta> versionMetas) throws HandlerException;

	void receiveClusterNotification(ClusterNotificationType notificationType, List<IVersionMeta> versionMetas) throws HandlerException;

	void changeActiveVersion(List<IActivationChange> activationChanges) throws HandlerException;

	HandlerUsage getHandlerUsage();

	String getName();
}
