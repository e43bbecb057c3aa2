/*
 * Remote interface under which each node's Synchronizer is bound in JNDI; a Bridge calls beamMeUp
 * on its originating node.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionException;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SynchronizerRemote extends Remote {
  void beamMeUp(GalaxyObjectReference bridge) throws TransitionException, IOException, RemoteException;
}
