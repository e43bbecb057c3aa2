/*
 * Keeps the adapter configurations of deployed networks, both per transition ticket and in the
 * GLX_C_CONFIG table, and hands them to adapters during deployment, activation, docking and
 * unconfiguration. Registration calls collect configurations in transaction-local ConfigLocals,
 * merge repeats for the same network and adapter, and queue persistency callbacks that write or
 * remove the rows when the ticket persists. Reads decompress the stored CONTENT blobs and parse
 * them with CSVNetBuilder. A Boolean per adapter and network, held first in the ticket's locals
 * and copied into a shared map on commit, records how a configuration was last handed out, so
 * later requests can be refused or filtered by the adapter's pinning rules. init must run before
 * any other method, because every path goes through the runtime manager it stores.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.ConfigurationPinningRulesManager;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.monitor.StructuredConfigMonitor;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * Configuration Registry.<br>
 * The Configuration Registry is a component of the DOCK that is responsible for maintaining a
 * persistent store (also "registry") of adapter configurations for deployed nets. To do so it takes
 * part in network deployment and un-deployment in form of a persistency handler.
 */
public class ConfigRegistryImpl implements StructuredConfigRegistry, GlxSubsystem<RuntimeManager>, StructuredConfigMonitor {

	private static final GenericTrace TRACE = new GenericTrace(ConfigRegistryImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/ConfigRegistryImpl.java#6 $");

	/**
	 * Set by init; every database access, dock lookup and CSV parse goes through it, so it must
	 * not be used before init has run.
	 */
	private RuntimeManager runtime;

	/**
	 * Charset for decoding the decompressed CONTENT blobs before they are parsed or printed.
	 */
	public final static String ENCODING = "UTF-8";

	/**
	 * State of one transition ticket, created lazily by pendingConfig; nothing here is visible to
	 * other tickets until a commit callback copies adapterNetworkKeys into
	 * globalAdapterNetworkKeys.
	 */
	private static class ConfigLocals {
		/**
		 * Merged configuration per (networkId, adapter) pair; registerStructuredConfiguration
		 * fills it and getConfigureConfiguration reads it.
		 */
		Map<Pair<String, String>, InternalConfiguration> config = new HashMap<Pair<String, String>, InternalConfiguration>();
		/**
		 * Configurations to write at persist time, grouped by unit and then by adapter; the
		 * persistency handler holds this same map instance, so entries added after its
		 * registration are still written.
		 */
		Map<String/* unitname */, Map<String/* adaptername */, StructuredConfigImpl>> configToPersist = new HashMap<String, Map<String, StructuredConfigImpl>>();
		/**
		 * Networks whose rows the unpersistency handler will remove; that handler also holds this
		 * same set instance.
		 */
		Set<String> unconfigure_networks = new HashSet<String>();
		/**
		 * Bit mask set by setMode; with the default 6 both bits 2 and 4 are set, so
		 * registerStructuredConfiguration applies no pinning filter.
		 */
		int mode = 6;
		/**
		 * Adapter that registerStructuredConfiguration exempts from pinning filtering whatever the
		 * mode is; null unless setMode supplied one.
		 */
		String postDeployAdapter;
		// Per adapter and network: whether the configuration was handed out filtered by the
		// pinning rules (true) or not (false); null once it was handed out for unconfiguration.
		// The entries are merged into globalAdapterNetworkKeys on commit.
		Map<AdapterNetworkKey,Boolean> adapterNetworkKeys = new HashMap<AdapterNetworkKey,Boolean>();
	}

	/**
	 * Gives each transition ticket its own ConfigLocals, created on the first getLocal call for
	 * that ticket.
	 */
	private TransactionLocal<ConfigLocals> pendingConfig = new TransactionLocal<ConfigLocals>() {
		public ConfigLocals create() {
			return new ConfigLocals();
		}
	};

	/**
	 * Adapts the configuration persistency handler to the ticket's persistency callback so the
	 * pending configurations are written with the runtime manager.
	 */
	private class ConfigStoreCallback implements PersistencyCallback {
		private ConfigurationPersistencyHandler cph;

		public ConfigStoreCallback(ConfigurationPersistencyHandler cph) {
			this.cph = cph;
		}

		public void persist() throws PersistencyException {
			cph.persist(runtime);
		}
	}

	/**
	 * Same adaptation for removal: the handler removes the configurations of the collected
	 * networks when the ticket persists.
	 */
	private class UnConfigStoreCallback implements PersistencyCallback {
		private ConfigurationUnPersistencyHandler cph;

		public UnConfigStoreCallback(ConfigurationUnPersistencyHandler cph) {
			this.cph = cph;
		}

		public void persist() throws PersistencyException {
			cph.persist(runtime);
		}
	}

	/**
	 * Adds the adapter's configuration for the network to the ticket, optionally queues it for
	 * persistence, and then asks the dock to configure the adapter within the same ticket. A
	 * second persisted registration of the same network and adapter in one ticket throws a
	 * DockException. Non-persisted registrations, as made by load, skip the queue and its
	 * duplicate check.
	 */
	public void registerStructuredConfiguration(String key, StructuredConfigImpl config, String networkId, TransitionTicket ticket, boolean persist)
			throws DockException {
		final String SIGNATURE = "registerStructuredConfiguration(key, config, ticket)";
		TRACE.entering(SIGNATURE);

		try {
			final ConfigLocals locals = ticket.getLocal(pendingConfig);

			final Map<Pair<String, String>, InternalConfiguration> local = locals.config;
			final Map<String, Map<String, StructuredConfigImpl>> localConfigToPersist = locals.configToPersist;

			if (persist) {
				// The callback is registered only while the map is still empty, that is on the
				// first persisted registration of the ticket, so it runs once and writes
				// everything collected later through the shared map.
				if (localConfigToPersist.size() == 0) {
					ticket.registerPersistencyCallback(new ConfigStoreCallback(new ConfigurationPersistencyHandler(localConfigToPersist)));
				}

				// put config to persist in here so these are persisted at the end of the
				// transaction ...
				Map<String, StructuredConfigImpl> configToPersistPerNetwork = locals.configToPersist.get(networkId);

				if (configToPersistPerNetwork == null) {
					configToPersistPerNetwork = new HashMap<String, StructuredConfigImpl>();
					locals.configToPersist.put(networkId, configToPersistPerNetwork);
				}

				// put returns the earlier value, so a non-null result means this network and
				// adapter were already queued in this ticket.
				final StructuredConfigImpl removedStructuredConfigImpl = configToPersistPerNetwork.put(key, config);
				if (removedStructuredConfigImpl != null) {
					throw new DockException("There was already a registration of configurations related to network " + networkId +
							" and adapter " + key + ", which was not expected.");
				}
			}

			StructuredConfiguration cfg = config;
			if (config != null) {
				final ConfigurationPinningRulesManager cprManager = getConfigurationPinningRulesManager();

				/* The post-deploy adapter is not filtered by the pinning rules. */
				boolean postDeploy = key.equals(locals.postDeployAdapter);
				// Filtering applies only when bits 2 and 4 are not both set. Example: mode 2 gives
				// (2 & 6) = 2, so the config is filtered with second argument true; mode 4 gives
				// second argument false; mode 6 or 7 skips filtering.
				if (((locals.mode & 6) != 6)
						&& !postDeploy) {
					// An adapter that has registered no pinning rules keeps its full configuration
					// even when the mode asks for filtering.
					if (cprManager.hasAdapterRegisteredItsPinningRules(key)) {
						cfg = config.filterConfiguration(cprManager.getPinningRulesForAdapter(key), (locals.mode & 2) != 2);
					}
				}
			}

			// Repeated registrations for the same pair are merged into one InternalConfiguration,
			// where later values override earlier ones and sub structures are combined.
			final InternalConfiguration ic = local.get(new Pair<String, String>(networkId, key));
			if (ic == null) {
				local.put(new Pair<String, String>(networkId, key), new InternalConfiguration(cfg));
			} else {
				ic.merge(cfg);
			}

			runtime.getDock().configureAdapter(key,ticket);
		} catch (TransitionException e) {
			throw new DockException(e);
		}

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Marks the network for removal from the store when the ticket persists; the callback is
	 * queued only if persist is set and the set is still empty, so it is created once per ticket.
	 */
	public void unregisterStructuredConfiguration(String networkId, TransitionTicket ticket, boolean persist) throws DockException {
		final String SIGNATURE = "registerStructuredConfiguration(key, config, ticket)";
		TRACE.entering(SIGNATURE);

		try {
			final ConfigLocals locals = ticket.getLocal(pendingConfig);

			final Set<String> local = locals.unconfigure_networks;
			if (local.size() == 0 && persist) {
				ticket.registerPersistencyCallback(new UnConfigStoreCallback(new ConfigurationUnPersistencyHandler(locals.unconfigure_networks)));
			}

			locals.unconfigure_networks.add(networkId);
		} catch (TransitionException e) {
			throw new DockException(e);
		}

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Decodes flags: bit 1 reads the previous content instead of the current one, bit 4 forces a
	 * configuration even for an adapter without pinning rules, and bits 2 and 4 together disable
	 * filtering. Example: flags 0 for an adapter without rules gives an empty
	 * StructuredConfigImpl; flags 4 gives the stored config filtered with second argument true.
	 */
	public StructuredConfiguration getUnconfigureConfiguration(TransitionTicket ticket, String deployUnitId, String adapterName, int flags) {
		StructuredConfiguration result;
		final ConfigurationPinningRulesManager cprManager = getConfigurationPinningRulesManager();

		/* Adapters without pinning rules get an empty configuration unless flag 4 forces
		   the full configuration. */
		if (
			!cprManager.hasPinningRulesForAdapter(adapterName)
			&& 0 == (flags & 4)
		) {
			result = new StructuredConfigImpl();
		} else {
			// Returns null when no hand-out was recorded for this adapter and unit or no stored
			// row matches; the cast then yields null and no filtering takes place.
			StructuredConfigImpl config = (StructuredConfigImpl) getUnconfigureConfiguration(ticket, deployUnitId, adapterName, 1 == (flags & 1));
			result = config;

			if (config != null && ((flags & 6) != 6)) {
				result = config.filterConfiguration(cprManager.getPinningRulesForAdapter(adapterName), ((flags & 2) != 2));
			}
		}

		return result;
	}

	/**
	 * Table name shared by the two SQL strings below; the DatabaseLayer calls in this class name
	 * the same table literally.
	 */
	public static String TABLE_NAME = "GLX_C_CONFIG";

	/**
	 * Joins the deploy unit table to learn whether a network is disposed; it is used when the
	 * adapter has pinning rules, so disposed networks can still be passed on in filtered form.
	 */
	private static String SQL_SELECT_ALL = "SELECT A.NETWORK_ID, A.CONTENT, B.DISPOSED FROM "
			+ TABLE_NAME
			+ " AS A INNER JOIN GLX_C_DEPLOYUNIT AS B ON A.NETWORK_ID = B.NET_ID WHERE A.ADAPTER_NAME = ? AND A.DELETED_FLAG = 0";

	/**
	 * Without pinning rules disposed networks are left out entirely, and the query returns only
	 * two columns.
	 */
	private static String SQL_SELECT_NOT_DISPOSED = "SELECT A.NETWORK_ID, A.CONTENT FROM "
			+ TABLE_NAME
			+ " AS A INNER JOIN GLX_C_DEPLOYUNIT AS B ON A.NETWORK_ID = B.NET_ID WHERE A.ADAPTER_NAME = ? AND A.DELETED_FLAG = 0 AND B.DISPOSED = 0";

	
	/**
	 * Map key combining adapter name and network id; equals and hashCode compare both fields and
	 * tolerate nulls, so keys built separately for the same pair find the same entry.
	 */
	private static class AdapterNetworkKey {
		private final String adapterName;
		private final String networkId;
		
		private AdapterNetworkKey(String adapterName, String networkId) {
			this.adapterName = adapterName;
			this.networkId = networkId;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((adapterName == null) ? 0 : adapterName.hashCode());
			result = prime * result + ((networkId == null) ? 0 : networkId.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			AdapterNetworkKey other = (AdapterNetworkKey) obj;
			if (adapterName == null) {
				if (other.adapterName != null) {
					return false;
				}
			} else if (!adapterName.equals(other.adapterName)) {
				return false;
			}
			if (networkId == null) {
				if (other.networkId != null) {
					return false;
				}
			} else if (!networkId.equals(other.networkId)) {
				return false;
			}
			return true;
		}
		
		
	}

	/* Committed adapter/network entries, merged from the transaction locals on commit. */
	private Map<AdapterNetworkKey,Boolean> globalAdapterNetworkKeys = new HashMap<AdapterNetworkKey, Boolean>();
	
	/**
	 * Reads every non-deleted stored configuration of the adapter and passes each one to the
	 * callback together with its network id, recording for each network in the ticket's locals
	 * whether it was disposed. Rows with a null CONTENT are skipped. The connection is managed
	 * when a user transaction is active and non-transactional otherwise, and it is released in the
	 * finally block in every case.
	 */
	public void executeDockingConfiguration(TransitionTicket ticket, String adapterName,
			final ConfigureAdapterCallback configureAdapterCallback) throws AdapterException, PersistencyException, ResourceException {
		final String SIGNATURE = "executeAdapterConfiguration(String,IConfigureAdapterCallback)";
		TRACE.entering(SIGNATURE, new Object[] { adapterName, configureAdapterCallback });

		final ConfigurationPinningRulesManager cprManager = getConfigurationPinningRulesManager();
		boolean hasPinningRules = cprManager.hasPinningRulesForAdapter(adapterName);
		
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		try {
			if (runtime.getResource().getUserTransaction().getStatus() == Status.STATUS_ACTIVE) {
				con = runtime.getResource().getDBConnection();
			} else {
				con = runtime.getResource().getNoTXDBConnection();
			}

			// with pinning rules the configurations of disposed networks are read too,
			// otherwise only the configurations of not disposed networks are fetched
			if (hasPinningRules) {
				stm = con.prepareStatement(SQL_SELECT_ALL);
				stm.setString(1, adapterName);
			} else {
				stm = con.prepareStatement(SQL_SELECT_NOT_DISPOSED);
				stm.setString(1, adapterName);
			}

			rs = stm.executeQuery();
			while (rs.next()) {
				Blob bl = rs.getBlob(2);
				if (bl == null) {
					continue;
				}
				
				final String networkId = rs.getString(1);
				// Column 3 exists only in SQL_SELECT_ALL, so it is read only when that query was
				// chosen; otherwise every network is treated as not disposed.
				final boolean disposed;
				if (hasPinningRules) {
					disposed = (rs.getShort(3) != 0);
				} else {
					disposed = false;
				}

				InputStream is = null;
				try {
					is = DBUtil.getFromZip(bl.getBinaryStream());

					CSVNetBuilder builder = new CSVNetBuilder(runtime.getResource());

					// Parse mode 2 is the same one passed by every other reader of CONTENT in this
					// class.
					builder.parse(new InputStreamReader(is, ENCODING), 2);

					for (final Iterator iterator = builder.getConfig().values().iterator(); iterator.hasNext();) {
						StructuredConfiguration conf = (StructuredConfigImpl) iterator.next();
						
						// when the current configuration data is related to a disposed network only the pinned data will be loaded for configuring the adapter
						// see com.sap.glx.core.dock.api.ConfigurationPinningRules
						if (disposed) {
							final ConfigurationPinningRules.Filter[] pinningRules = cprManager.getPinningRulesForAdapter(adapterName);
							conf = ((StructuredConfigImpl) conf).filterConfiguration(pinningRules, false);
						}
						// Stores true for disposed networks and false otherwise;
						// getConfigureConfiguration and getUnconfigureConfiguration later consult
						// this value to decide whether to hand out a configuration and how to
						// filter it.
						ticket.getLocal(pendingConfig).adapterNetworkKeys.put(new AdapterNetworkKey(adapterName, networkId), disposed);
						configureAdapterCallback.configureAdapter(networkId, conf);
					}
				} finally {
					if (is != null) {
						is.close();
					}
				}
			}
			
			// when the transaction commits, the content of the local map is merged with the global map
			ticket.onCommit(new TransitionCommitCallback() {
				@Override
				public void inCommit(TransitionTicket ticket) {
					globalAdapterNetworkKeys.putAll(ticket.getLocal(pendingConfig).adapterNetworkKeys);
					
				}
			});
			
			TRACE.leave(SIGNATURE);
		} catch (SQLException e) {
			// Database failures become PersistencyException, parse and stream failures
			// IllegalArgumentException, and transaction-status failures ResourceException.
			throw new PersistencyException("Error while retrieving configurations for required networks", e);
		} catch (IOException e) {
			throw new IllegalArgumentException("Error when parsing content of configuration", e);
		} catch (SystemException e) {
			throw new ResourceException("Error while getting state for user transaction", e);
		} finally {
			DBUtil.finalizeDB(con, stm, rs);
		}
		
	}

	/**
	 * Searches the maps in the given order and returns the first match. containsKey is used, so an
	 * entry explicitly stored as null stops the search and returns null, which looks the same as
	 * no entry at all.
	 */
	private Boolean getAdapterNetworkKeyValue(TransitionTicket ticket, AdapterNetworkKey adapterNetworkKey, Map<AdapterNetworkKey,Boolean>... adapterNetworkKeyArray) {
		for (Map<AdapterNetworkKey,Boolean> adapterNetworkKeys : adapterNetworkKeyArray) {
			if (adapterNetworkKeys.containsKey(adapterNetworkKey)) {
				return adapterNetworkKeys.get(adapterNetworkKey);
			}
		}
		
		return null;
	}
	
	/**
	 * The ticket's local map is checked before the committed global one, so a hand-out earlier in
	 * the same ticket takes precedence over the committed state.
	 */
	private Boolean getAdapterNetworkKeyValue(TransitionTicket ticket, AdapterNetworkKey adapterNetworkKey) {
		final Map<AdapterNetworkKey,Boolean> localAdapterNetworkKeys = ticket.getLocal(pendingConfig).adapterNetworkKeys;
		
		return getAdapterNetworkKeyValue(ticket, adapterNetworkKey, localAdapterNetworkKeys, globalAdapterNetworkKeys);
	}
	
	/**
	 * Returns the stored configuration to undo for the adapter on the unit, or null. It requires a
	 * recorded hand-out for the pair: with no entry, or with a null entry from an earlier
	 * unconfiguration, nothing is returned. When a row is found its entry is set to null, so a
	 * second call in the same ticket returns null. Exceptions are wrapped in RuntimeException.
	 */
	public StructuredConfiguration getUnconfigureConfiguration(TransitionTicket ticket, String deployUnitId, String adapterName, boolean previous) {
		final String SIGNATURE = "getStructuredConfiguration(key, netId, ticket)";
		TRACE.entering(SIGNATURE);

		final AdapterNetworkKey adapterNetworkKey = new AdapterNetworkKey(adapterName, deployUnitId);
		final Boolean disposed = getAdapterNetworkKeyValue(ticket, adapterNetworkKey);
		if (null == disposed) {
			// no entry for this adapter and network: nothing to unconfigure
			return null;
		}
		
		Connection con = null;
		DatabaseLayer.DatabaseTable dbtbl = null;
		try {
			// use the managed connection only inside an active transaction
			if (runtime.getResource().getUserTransaction().getStatus() == Status.STATUS_ACTIVE) {
				con = runtime.getResource().getDBConnection();
			} else {
				con = runtime.getResource().getNoTXDBConnection();
			}
			DatabaseLayer dbl = new DatabaseLayer(con);

			// Reading the previous content does not filter on DELETED_FLAG, so rows already marked
			// deleted can still be found; the current content is read only from rows with
			// DELETED_FLAG 0.
			if (previous) {
				dbtbl = dbl.selectForField("GLX_C_CONFIG", new String[]{"NETWORK_ID","ADAPTER_NAME"}, new Object[]{deployUnitId, adapterName});
			} else {
				dbtbl = dbl.selectForField("GLX_C_CONFIG", new String[]{"NETWORK_ID", "ADAPTER_NAME", "DELETED_FLAG"}, new Object[]{deployUnitId, adapterName, 0});
			}

			Map result;
			if ((result = dbtbl.getNextResultRow()) != null) {
				final String contentField;
				if (previous) {
					contentField = "CONTENT_PREV";
				} else {
					contentField = "CONTENT";
				}

				// Only the first matching row is examined, and a null blob in the chosen column
				// yields null.
				Blob bl = (Blob) result.get(contentField);
				if (bl == null) {
					return null;
				}

				InputStream is = null;
				try {
					is = DBUtil.getFromZip(bl.getBinaryStream());

					CSVNetBuilder builder = new CSVNetBuilder(runtime.getResource());

					builder.parse(new InputStreamReader(is, ENCODING), 2);

					for (Iterator iterator = builder.getConfig().values().iterator(); iterator.hasNext();) {
						InternalStructuredConfiguration config = (StructuredConfigImpl) iterator.next();
						
						// when the current configuration data is related to a disposed network only the pinned data will be loaded for configuring the adapter
						// see com.sap.glx.core.dock.api.ConfigurationPinningRules
						if (disposed == Boolean.TRUE) {
							final ConfigurationPinningRulesManager cprManager = getConfigurationPinningRulesManager();
							final ConfigurationPinningRules.Filter[] pinningRules = cprManager.getPinningRulesForAdapter(adapterName);
							config = config.filterConfiguration(pinningRules, false);
						}
						
						// Null marks the pair as handed out for unconfiguration, which makes later
						// calls in this ticket and, after commit, in other tickets return null.
						ticket.getLocal(pendingConfig).adapterNetworkKeys.put(adapterNetworkKey,null);
						ticket.onCommit(new TransitionCommitCallback() {
							
							@Override
							public void inCommit(TransitionTicket ticket) {
								globalAdapterNetworkKeys.putAll(ticket.getLocal(pendingConfig).adapterNetworkKeys);
								
							}
						});
						TRACE.exiting(SIGNATURE);
						// Returns inside the loop, so only the first configuration the builder
						// produced for the row is handed out.
						return (StructuredConfiguration) config;
					}
				} finally {
					if (is != null) {
						is.close();
					}
				}
			}
			TRACE.exiting(SIGNATURE);
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			DBUtil.finalizeDB(con, null, null);
			if (dbtbl != null) {
				dbtbl.closeResources();
			}
		}
	}

	// ------------------------------ GLX Subsystem ----------------------------

	public void init(RuntimeManager runtimeManager) {
		final String SIGNATURE = "init()";
		TRACE.entering(SIGNATURE);

		// Storing the runtime manager comes first because every other method reads it.
		runtime = runtimeManager;

		// Registers this instance with the runtime manager before startup.
		runtime.setConfigRegistry(this);

		TRACE.exiting(SIGNATURE);
	}

	public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.entering(SIGNATURE);
		// Exposes this instance through the monitor port as StructuredConfigMonitor, whose
		// operations include the two string dumps below.
		runtime.getMonitorPort().registerMonitor(StructuredConfigMonitor.class, this);

		TRACE.exiting(SIGNATURE);
	}

	public void shutdown() {
		final String SIGNATURE = "shutdown()";
		TRACE.entering(SIGNATURE);

		TRACE.exiting(SIGNATURE);

	}

	public String getSubsystemName() {
		return "Configuration Registry";
	}

	public void enterRuntimeMode(RuntimeMode runtimeMode) {
		// nothing to do for the configuration registry
	}

	// ****************************** private part ******************************

	/**
	 * Internal structured configuration is a mutable structure that can merge other configurations.
	 */
	private static class InternalConfiguration extends InternalStructuredConfiguration {
		/**
		 * Property values of this level; the private constructor adopts the caller's map rather
		 * than copying it.
		 */
		private final Map<String, String> props;

		/**
		 * Nested structures by name, each an InternalConfiguration so that merge can recurse into
		 * them.
		 */
		private final Map<String, InternalConfiguration> subs;

		public InternalConfiguration() {
			this(new HashMap<String, String>());
		}

		private InternalConfiguration(final Map<String, String> props) {
			this.props = props;
			subs = new HashMap<String, InternalConfiguration>();
		}

		/**
		 * Builds a deep structure from the provider by merging it into an empty instance.
		 */
		public InternalConfiguration(StructuredConfiguration provider) {
			this();
			merge(provider);
		}

		/**
		 * Merges information from the provider into this configured structure. The merge provider is
		 * authoritative on the existing structure, hence existing entries are overwritten. Structure
		 * which are only available in this structure are preserved.
		 * 
		 * @param provider
		 *            to merge the content of
		 * 
		 * @return true if there is a modification, false else
		 */
		public boolean merge(StructuredConfiguration provider) {
			final String SIGNATURE = "InternalConfiguration.merge(provider)";
			// Set when any property changes or any sub structure is added or changed. Example:
			// props {a=1} merged with {a=1, b=2} stores b and returns true; merging {a=1} again
			// changes nothing and returns false.
			boolean touche = false;
			for (Map.Entry<String, String> me : provider.getProperties().entrySet()) {
				String old = props.get(me.getKey());
				// Values equal to the stored one are left alone, so they do not count as a change.
				if (old == null || !old.equals(me.getValue())) {
					touche = true;
					props.put(me.getKey(), me.getValue());
				}
			}

			for (String sub : provider.getSubStructureKeys()) {
				InternalConfiguration ic = subs.get(sub);
				StructuredConfiguration sc = provider.getSubStructure(sub);
				if (sc != null) {
					if (ic == null) {
						touche = true;
						subs.put(sub, ic = new InternalConfiguration(sc));
					} else {
						// Nested changes propagate, so the result reports a change anywhere in the
						// tree.
						touche |= ic.merge(sc);
					}
				} else {
					// this should never happen unless the provider isn't consistent
					TRACE.warningT(SIGNATURE, "Inconsistencies in configuration provider. Name {0} doesn't exist", new Object[] { sub });
				}
			}

			return TRACE.leave(SIGNATURE, touche);
		}

		public Map<String, String> getProperties() {
			// Read-only view over the live map: later merges show through it, but callers cannot
			// write to it.
			return Collections.unmodifiableMap(props);
		}

		public InternalConfiguration getSubStructure(String name) {
			return subs.get(name);
		}

		public Set<String> getSubStructureKeys() {
			// Live key set of the map, not a copy.
			return subs.keySet();
		}

		public String toString() {
			return toString("");
		}

		public String toString(String prefix) {
			final StringWriter sw = new StringWriter();
			// Renders the same CSV form that the persistency handler writes, with the given
			// prefix.
			ConfigurationPersistencyHandler.renderCSV(this, prefix, new PrintWriter(sw));
			return sw.toString();
		}

		protected void addSubStructure(String name, InternalStructuredConfiguration sub) {
			// The cast requires sub structures created through createNewInstance, which always
			// builds InternalConfiguration instances.
			subs.put(name, (InternalConfiguration) sub);
		}

		protected InternalStructuredConfiguration createNewInstance(Map<String, String> properties) {
			return new InternalConfiguration(properties);
		}
	}

	/**
	 * Dumps the stored current content of every deploy unit known to the deploy controller; before
	 * init it prints only the header.
	 */
	@Override
	public String toString() {
		StringWriter buffer = new StringWriter();
		PrintWriter out = new PrintWriter(buffer);

		out.println("-- CONFIG --");
		out.println();

		out.print("# Complete Config Printout ");
		out.println(new Date());
		out.println();

		if (runtime != null) {
			for (String networkId : runtime.getDeployController().getDeployUnits()) {
				out.println("Network ID: " + networkId);

				String s = getStructuredConfigurationString(networkId);
				out.println(s);

			}
		}
		return buffer.toString();
	}

	/**
	 * Deletes all configuration entries from the DB
	 * 
	 * @param con
	 *            Connection to the DB to use
	 * 
	 * @throws PersistencyException
	 *             if something goes wrong with the database
	 */
	public static void dbDeleteAll(Connection con) throws PersistencyException {
		DatabaseLayer dbl = new DatabaseLayer(con);
		dbl.dbDeleteAll("GLX_C_CONFIG");
	}

	/**
	 * Concatenates the decompressed current content of every non-deleted row of the network, line
	 * by line with "\n" endings, and returns an empty string when no row matches. It always uses a
	 * non-transactional connection. Any failure, including a row with a null CONTENT, surfaces as
	 * RuntimeException.
	 */
	public String getStructuredConfigurationString(String networkId) {
		final String SIGNATURE = "getStructuredConfigurationString(String)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, networkId);
		}

		Connection con = null;
		DatabaseLayer dbl = null;
		DatabaseLayer.DatabaseTable dbt = null;
		String config_content = "";

		try {
			con = runtime.getResource().getNoTXDBConnection();
			dbl = new DatabaseLayer(con);
			dbt = dbl.selectForField("GLX_C_CONFIG", new String[]{"NETWORK_ID", "DELETED_FLAG"}, new Object[]{networkId, 0});
			Map result;
			while ((result = dbt.getNextResultRow()) != null) {
				InputStream is = DBUtil.getFromZip(((Blob) result.get("CONTENT")).getBinaryStream());
				BufferedReader in = new BufferedReader(new InputStreamReader(is, ENCODING));

				try {
					String line;
					while ((line = in.readLine()) != null) {
						config_content = config_content + line + "\n";
					}
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			DBUtil.finalizeDB(con, null, null);
			if (dbt != null) {
				dbt.closeResources();
			}
		}
		return TRACE.leave(SIGNATURE, config_content);
	}

	/**
	 * Maps each network id to the concatenated configuration content of all its entries.
	 */
	public HashMap<String, String> getStructuredConfigurationTNMappings() {
		// Unlike the other readers, selectAllData applies no DELETED_FLAG filter, so deleted rows
		// are included as well.
		final String SIGNATURE = "getStructuredConfigurationTNMappings()";
		TRACE.enter(SIGNATURE);

		HashMap<String, String> hm = new HashMap<String, String>();
		Connection con = null;
		DatabaseLayer dbl = null;
		DatabaseLayer.DatabaseTable dbt = null;

		try {
			con = runtime.getResource().getNoTXDBConnection();
			dbl = new DatabaseLayer(con);
			dbt = dbl.selectAllData("GLX_C_CONFIG");
			Map result;
			while ((result = dbt.getNextResultRow()) != null) {
				InputStream is = DBUtil.getFromZip(((Blob) result.get("CONTENT")).getBinaryStream());
				BufferedReader in = new BufferedReader(new InputStreamReader(is, ENCODING));

				StringBuilder sb = new StringBuilder();
				try {
					String line;
					while ((line = in.readLine()) != null) {
						sb.append(line);
						sb.append("\n");
					}
				} finally {
					in.close();
				}

				String key = (String) result.get("NETWORK_ID");
				// Several rows of one network, for example one per adapter, are appended in the
				// order the query returns them.
				if (hm.containsKey(key)) {
					String firstContent = hm.get(key);
					hm.put(key, firstContent + sb.toString());
				} else {
					hm.put(key, sb.toString());
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			DBUtil.finalizeDB(con, null, null);
			if (dbt != null) {
				dbt.closeResources();
			}
		}

		return TRACE.leave(SIGNATURE, hm);
	}

	/**
	 * Registers each adapter configuration of the unit in the ticket without persisting it.
	 * Configurations already queued for persistence in this ticket are taken from there; otherwise
	 * they are read from the non-deleted stored rows of the unit. Each registration also triggers
	 * configureAdapter on the dock, and database or parse failures surface as DeployException.
	 */
	public void load(String unitId, AdapterPlug.ConfigurationMode configMode, TransitionTicket ticket) throws TransitionException, DeployException {
		final String SIGNATURE = "load(String, TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, unitId, ticket);
		}

		Map<String, StructuredConfigImpl> adapterConfigurationMap = ticket.getLocal(pendingConfig).configToPersist.get(unitId);

		DatabaseLayer.TableGLX_C_CONFIG dbtbl = null;
		Connection con = null;
		if (adapterConfigurationMap == null) {
			/*
			 * Not in the local pending map: reload the configuration from the database.
			 */
			adapterConfigurationMap = new HashMap<String, StructuredConfigImpl>();

			try {
				con = runtime.getResource().getNoTXDBConnection();

				DatabaseLayer dbl = new DatabaseLayer(con);

				dbtbl = (DatabaseLayer.TableGLX_C_CONFIG) dbl.selectForField("GLX_C_CONFIG", new String[]{"NETWORK_ID","DELETED_FLAG"}, new Object[]{unitId, 0});

				Map<String, Object> result;
				while ((result = dbtbl.getNextResultRow()) != null) {
					Blob bl = (Blob) result.get("CONTENT");
					if (bl == null) {
						continue;
					}

					InputStream is = null;
					try {
						is = DBUtil.getFromZip(bl.getBinaryStream());

						CSVNetBuilder builder = new CSVNetBuilder(runtime.getResource());

						builder.parse(new InputStreamReader(is, ConfigRegistryImpl.ENCODING), 2);

						// Several rows can hold configurations for the same adapter name; putAll
						// keeps the one parsed last.
						adapterConfigurationMap.putAll(builder.getConfig());
					} finally {
						if (is != null) {
							is.close();
						}
					}
				}
			} catch (Exception e) {
				throw new DeployException(e);
			} finally {
				if (dbtbl != null) {
					dbtbl.closeResources();
				}
				DBUtil.finalizeDB(con, null, null);
			}
		}

		try {
			if (adapterConfigurationMap != null) {
				for (Map.Entry<String, StructuredConfigImpl> me : adapterConfigurationMap.entrySet()) {
					String key = me.getKey();
					// persist is false, so no persistency callback is queued and the duplicate
					// check is skipped, which lets the same configurations be re-registered
					// without a DockException.
					registerStructuredConfiguration(key, me.getValue(), unitId, ticket, false);
				}
			}
		} catch (DockException e) {
			throw new DeployException(e);
		}

		TRACE.leave(SIGNATURE);
	}

	public void unload(String unitId, TransitionTicket ticket) throws TransitionException, DeployException {
		final String SIGNATURE = "unload()";
		TRACE.entering(SIGNATURE);

		try {
			// Non-persisting unregistration: the network goes into the ticket's set, but no
			// removal is queued unless a persisting call in the same ticket already queued it.
			unregisterStructuredConfiguration(unitId, ticket, false);
		} catch (DockException e1) {
			throw new DeployException(e1);
		}

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Iterator for retrieving all structured configurations for a given adapter name. This
	 * iterator therefore iterates over several configuration networks. The query is executed
	 * when the iterator is constructed.
	 */
	public class ConfigurationIterator implements Iterator<StructuredConfiguration> {

		/**
		 * Never assigned; the constructor's connection is used only to run the query, and closing
		 * it stays with the caller.
		 */
		Connection con = null;

		DatabaseLayer.TableGLX_C_CONFIG dbtbl = null;

		public ConfigurationIterator(Connection con, String adapterName) throws PersistencyException {
			DatabaseLayer dbl = new DatabaseLayer(con);
			dbtbl = (DatabaseLayer.TableGLX_C_CONFIG) dbl.selectForField("GLX_C_CONFIG", new String[]{"ADAPTER_NAME","DELETED_FLAG"}, new Object[]{adapterName, 0});
		}

		/**
		 * Forwards to the table cursor; SQLException is rethrown unchecked because Iterator
		 * methods cannot declare it.
		 */
		public boolean hasNext() {
			try {
				return dbtbl.hasNextRow();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}

		/**
		 * Reads the next row, decompresses and parses it, and returns the first configuration in
		 * it along with a trace of the time taken. It returns null when the cursor is exhausted or
		 * the row parses to nothing, instead of throwing NoSuchElementException.
		 */
		public StructuredConfiguration next() {
			final String SIGNATURE = "next()";
			TRACE.entering(SIGNATURE);

			try {
				long startTime = System.currentTimeMillis();
				Map result;
				if ((result = dbtbl.getNextResultRow()) != null) {
					Blob bl = (Blob) result.get("CONTENT");
					InputStream is = null;
					try {
						is = DBUtil.getFromZip(bl.getBinaryStream());

						final CSVNetBuilder builder = new CSVNetBuilder(runtime.getResource());
						builder.parse(new InputStreamReader(is, ENCODING), 2);

						for (final Iterator iterator = builder.getConfig().values().iterator(); iterator.hasNext();) {
							final StructuredConfiguration conf = (StructuredConfigImpl) iterator.next();

							TRACE.infoT(SIGNATURE, "Configuration of DeployUnit CONTENT reading during Adapter " + result.get("ADAPTER_NAME")
									+ " request took ms: " + new Long(System.currentTimeMillis() - startTime).toString());
							TRACE.exiting(SIGNATURE);
							return conf;
						}

					} finally {
						if (is != null) {
							is.close();
						}
					}
				}

				return null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		public void remove() {
			throw new UnsupportedOperationException("Not implemented.");
		}

		@Override
		protected void finalize() throws Throwable {
			// Closes the cursor when the iterator is garbage collected, because the iterator has
			// no close method of its own.
			dbtbl.closeResources();

			super.finalize();
		}
	}

	/**
	 * Returns the pending configuration of the adapter for the network, filtered by the pinning
	 * rules depending on the configuration mode, or null if there is none or another one has
	 * been handed out already.
	 */
	public StructuredConfiguration getConfigureConfiguration(TransitionTicket ticket, String networkId, String adapterName, AdapterPlug.ConfigurationMode configMode)
			throws PersistencyException {
		// Hands out the configuration registered in this ticket at most once in a compatible way.
		// DEPLOYMENT is refused when the pair already has an entry of true or false, and otherwise
		// returns the config filtered with second argument false and records true. Other modes are
		// refused when the recorded value is false. ACTIVATION after a deployment (true) filters
		// with second argument true, and every accepted non-deployment request records false.
		final String SIGNATURE = "getDeployUnitStructure(TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ticket);
		}

		// Only configurations registered in this ticket are considered; without one the method
		// returns null and records nothing.
		InternalStructuredConfiguration config = ticket.getLocal(pendingConfig).config.get(new Pair<String, String>(networkId, adapterName));

		if (config == null) {
			return null;
		}
		
		final AdapterNetworkKey adapterNetworkKey = new AdapterNetworkKey(adapterName, networkId);
		final Boolean disposed = getAdapterNetworkKeyValue(ticket, adapterNetworkKey);
		if (configMode == AdapterPlug.ConfigurationMode.DEPLOYMENT) {
			// A null entry, written by an earlier unconfiguration, reads the same as no entry, so
			// deployment may proceed after it.
			if (disposed != null) {
				// another version of the config has been handed out already
				return null;
			}
			
			final ConfigurationPinningRulesManager cprManager = getConfigurationPinningRulesManager();
			/*
			 * always deploy the adapter configuration considering the pinning restrictions defined by
			 * the adapter
			 */
			final ConfigurationPinningRules.Filter[] pinningRules = cprManager.getPinningRulesForAdapter(adapterName);
			config = config.filterConfiguration(pinningRules, false);
			ticket.getLocal(pendingConfig).adapterNetworkKeys.put(adapterNetworkKey, true);
		} else {
			if (disposed == Boolean.FALSE) {
				// another version of the config has been handed out already
				return null;
			}
			
			if (disposed == Boolean.TRUE && configMode == AdapterPlug.ConfigurationMode.ACTIVATION) {
				final ConfigurationPinningRulesManager cprManager = getConfigurationPinningRulesManager();
				/*
				 * the configuration was handed out filtered before, so on activation it is
				 * filtered by the pinning rules as well
				 */
				final ConfigurationPinningRules.Filter[] pinningRules = cprManager.getPinningRulesForAdapter(adapterName);
				config = config.filterConfiguration(pinningRules, true);
			}	
			// Recording false makes later DEPLOYMENT and non-deployment requests for this pair
			// return null.
			ticket.getLocal(pendingConfig).adapterNetworkKeys.put(adapterNetworkKey, false);
		}
		
		// Copies the ticket's records into the shared map only when the ticket commits, so a
		// rolled-back ticket leaves earlier records in place.
		ticket.onCommit(new TransitionCommitCallback() {
			
			@Override
			public void inCommit(TransitionTicket ticket) {
				globalAdapterNetworkKeys.putAll(ticket.getLocal(pendingConfig).adapterNetworkKeys);
				
			}
		});
		
		return  TRACE.leave(SIGNATURE,config);
	}

	/**
	 * Mode and post-deploy adapter apply only to registrations made later through the same ticket;
	 * other tickets keep the default mode 6.
	 */
	public void setMode(int mode, String postDeployAdapter, TransitionTicket ticket) {
		ConfigLocals cfgLocals = ticket.getLocal(pendingConfig);
		cfgLocals.mode = mode;
		cfgLocals.postDeployAdapter = postDeployAdapter;
	}
	
	/**
	 * The dock doubles as the pinning rules manager; a dock that does not implement that interface
	 * causes an IllegalStateException to be thrown.
	 */
	private ConfigurationPinningRulesManager getConfigurationPinningRulesManager() {
		final String SIGNATURE = "getConfigurationPinningRulesManager()";

		Object dock = runtime.getDock();
		if  (dock instanceof ConfigurationPinningRulesManager) {
			return (ConfigurationPinningRulesManager) dock;
		}
		throw TRACE.throwit(SIGNATURE, new IllegalStateException("RuntimeManager returned an invalid Dock, it must implement "
				+ ConfigurationPinningRulesManager.class.getName() + "!"));
	}
}
