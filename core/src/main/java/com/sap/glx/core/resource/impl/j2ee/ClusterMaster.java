package com.sap.glx.core.resource.impl.j2ee;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * J2EE Resource Implementation
 * 
 * <code>ClusterMaster</code> represents the HiveQueen. It retains the list of
 * its cluster members and provides the capability of adding and removing hosts.
 * 
 * The <code>ClusterMaster</code> is a <code>Remote</code> and thus it presents
 * a <code>Collection<ClusterParticipant></code> upon
 * {@link #entries()}.
 * 
 * 
 */
public interface ClusterMaster extends Remote {
	/**
	 * Registers a J2EE instance with the cluster master. The instance is tagged
	 * with a unique name, <tt>clusterId</tt> and a unique Identifier,
	 * <tt>id</tt>. The return value is a {@link Snapshot} of the registry,
	 * already including the registered participant.
	 * 
	 * @param clusterId
	 *            the actual cluster id for the represented host
	 * @param id
	 *            a unique id for the represented host
	 * @return a snapshot of the cluster master and its actual participants
	 * @throws RemoteException
	 *             if a remote call fails
	 * @throws IOException
	 *             if an I/O problem occurs during registration
	 * @throws ClusterResourceException
	 *             if the <tt>clusterId</tt> is already registered
	 */
	Snapshot register(String clusterId, String id) throws RemoteException, IOException, ClusterResourceException;

	/**
	 * Unregisters a previously registered J2EE instance.
	 * 
	 * @param clusterId
	 *            the cluster id of the participant to be dropped
	 * @return <code>true</code> if the participant associated to the was in
	 *         fact a member and the <tt>clusterId</tt> was successfully
	 *         removed, <code>false</code> if no participant was associated
	 *         with the <tt>clusterId</tt>
	 * @throws RemoteException
	 *             if a remote call fails
	 * @throws IOException
	 *             if an I/O problem occurs
	 * @throws ClusterResourceException
	 *             if the participant cannot be dropped
	 */
	boolean unregister(String clusterId) throws RemoteException, IOException, ClusterResourceException;

	
	/**
	 * Returns the current snapshot of participants in the collective.
	 * 
	 * @return a collection of {@link ClusterParticipant}s
	 */
	Collection<ClusterParticipant> entries();
	
	/**
	 * A snapshot both of the master and the participants so that every
	 * participant can retrieve the currently known master as well as
	 * the collective registry at the time of the registration.
	 */
	public class Snapshot implements Serializable {
		/**
		 * Changing this breaks deserialization of snapshots written with the current value.
		 */
		private static final long serialVersionUID = 42L;
		
		/**
		 * The master reference travels with the snapshot so a participant can call it back.
		 */
		public final ClusterMaster master;
		public final String masterId;
		public final Collection<ClusterParticipant> participants;
		
		/**
		 * The collection is stored as passed; ClusterMasterImpl hands in an unmodifiable copy.
		 */
		public Snapshot(ClusterMaster master, String masterId, Collection<ClusterParticipant> participants) {
			this.master = master;
			this.masterId = masterId;
			this.participants = participants;
		}
		
		/**
		 * The participant IDs sorted.
		 * 
		 * @return the sorted unique ids of the participants
		 */
		public SortedSet<String> participants() {
			// The TreeSet gives natural string order and merges duplicate unique ids. Two
			// participants with id "b" and one with "a" yield ["a", "b"].
			final SortedSet<String> result = new TreeSet<String>();
			for (ClusterParticipant p : participants) {
				result.add(p.getUniqueId());
			}
			return result;
		}
	}
}
