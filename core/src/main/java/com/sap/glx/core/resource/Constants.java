/*
 * Holds configuration keys and their defaults, mostly as pairs of a property key and the fallback
 * value a Configuration lookup would receive. Some defaults are strings even where the value is
 * numeric, so callers must parse them. A few entries are plain values with no key, such as the
 * JNDI base names, the encoding and the adapter package namespaces.
 */
package com.sap.glx.core.resource;

public class Constants {

   /**
    * These base names have no configuration key in this class.
    */
   public static final String JNDI_APP_BASENAME_DEFAULT = "GLXAPP";
   public static final String JNDI_CORE_BASENAME_DEFAULT = "GLXCORE";

   /**
    * Each JNDI entry below pairs a default name with its key. For example, jndi.runtime is paired
    * with the default runtime.
    */
   public static final String RUNTIME_JNDI_NAME_DEFAULT = "runtime";
   public static final String RUNTIME_JNDI_NAME_KEY = "jndi.runtime";

   public static final String DOCK_JNDI_NAME_DEFAULT = "DockingPort";
   public static final String DOCK_JNDI_NAME_KEY = "jndi.dockingport";

   public static final String MONITOR_JNDI_NAME_DEFAULT = "MonitorPort";
   public static final String MONITOR_JNDI_NAME_KEY = "jndi.monitorport";

   public static final String ADMIN_JNDI_NAME_DEFAULT = "AdminPort";
   public static final String ADMIN_JNDI_NAME_KEY = "jndi.adminport";

   public static final String QUERY_JNDI_NAME_DEFAULT = "QueryPort";
   public static final String QUERY_JNDI_NAME_KEY = "jndi.queryport";

   public static final String CONTAINER_JNDI_NAME_DEFAULT = "ContainerPort";
   public static final String CONTAINER_JNDI_NAME_KEY = "jndi.containerport";

   public static final String DEPLOY_JNDI_NAME_DEFAULT = "Deploy";
   public static final String DEPLOY_JNDI_NAME_KEY = "jndi.deploy";

   /**
    * This is a key only, since no default is declared for the network dump file name.
    */
   public static final String DEPLOY_DUMP_FILENAME_NETWORK_KEY = "deploy.dump.filename.network";

   public static final String ASYNC_QUEUE_JNDI_NAME_DEFAULT = "AsyncQueueAdminInternal";
   public static final String ASYNC_QUEUE_JNDI_NAME_KEY = "jndi.asyncqueue";

   public static final String JDBC_DATASOURCE_NAME_DEFAULT = "jdbc/SAP/GLX_CORE";
   public static final String JDBC_DATASOURCE_NAME_KEY = "jdbc.datasourcePoolName";

   /**
    * The executor pool size defaults to 1.
    */
   public static final String EXEC_POOL_SIZE_KEY = "exec.pool.size";
   public static final int EXEC_POOL_SIZE_DEFAULT = 1;

   /**
    * The key suffix marks milliseconds, so 15000 is 15 seconds. The value is a long, which fits
    * getPropertyAsLong.
    */
   public static final long CLUSTER_MSG_TIMEOUT_DEFAULT = 15000;
   public static final String CLUSTER_MSG_TIMEOUT_KEY = "cluster.comTimeoutMsec";

   public static final String LOCKING_NS_DEFAULT = "$galaxy.core";
   public static final String LOCKING_NS_KEY = "locking.ns";

   public static final String GALAXY_INTERNAL_KEY = "galaxy.internal";
   public static final String GALAXY_INTERNAL_DEFAULT = "";

   /**
    * Transition backoff defaults are strings in seconds: basis 1, mode lin, maximum 3 and 3
    * retries. They must be parsed before use.
    */
   public static final String GALAXY_TRANSITION_BACKOFF_BASIS_SECS_KEY = "transition.backoff.basis.secs";
   public static final String GALAXY_TRANSITION_BACKOFF_BASIS_SECS_DEFAULT = "1";

   public static final String GALAXY_TRANSITION_BACKOFF_MODE_KEY = "transition.backoff.mode";
   public static final String GALAXY_TRANSITION_BACKOFF_MODE_DEFAULT = "lin";

   public static final String GALAXY_TRANSITION_BACKOFF_MAX_SECS_KEY = "transition.backoff.max.secs";
   public static final String GALAXY_TRANSITION_BACKOFF_MAX_SECS_DEFAULT = "3";

   public static final String GALAXY_TRANSITION_BACKOFF_RETRIES_KEY = "transition.backoff.max.retries";
   public static final String GALAXY_TRANSITION_BACKOFF_RETRIES_DEFAULT = "3";

   /**
    * The transient variant uses milliseconds and allows 100 retries. If every wait reached the
    * 3000 ms maximum, the retries alone would wait 100 × 3000 ms = 300 s.
    */
   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_BASIS_MILLIS_KEY = "transition.transient.backoff.basis.millis";
   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_BASIS_MILLIS_DEFAULT = "1000";

   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_MODE_KEY = "transition.transient.backoff.mode";
   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_MODE_DEFAULT = "lin";

   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_MAX_MILLIS_KEY = "transition.transient.backoff.max.millis";
   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_MAX_MILLIS_DEFAULT = "3000";

   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_RETRIES_KEY = "transition.transient.backoff.max.retries";
   public static final String GALAXY_TRANSITION_TRANSIENT_BACKOFF_RETRIES_DEFAULT = "100";

   /**
    * Heartbeat defaults are ints in seconds. The delay is 60 and the period is 60, and the
    * uptodate value 600 equals ten periods.
    */
   public static final String GALAXY_HEARTBEAT_DELAY_SECS_KEY = "heartbeat.delay.secs";
   public static final int GALAXY_HEARTBEAT_DELAY_SECS_DEFAULT = 60;

   public static final String GALAXY_HEARTBEAT_PERIOD_SECS_KEY = "heartbeat.period.secs";
   public static final int GALAXY_HEARTBEAT_PERIOD_SECS_DEFAULT = 60;

   public static final String GALAXY_HEARTBEAT_UPTODATE_SECS_KEY = "heartbeat.uptodate.secs";
   public static final int GALAXY_HEARTBEAT_UPTODATE_SECS_DEFAULT = 600;

   /**
    * Configuration switch to enable/disable disaster brakes.
    */
   public static final String GALAXY_DISASTER_BRAKES_KEY = "disasterbrakes";
   /**
    * Disaster brakes are enabled unless the disasterbrakes property says otherwise.
    */
   public static final boolean GALAXY_DISASTER_BRAKES_DEFAULT = true;

   /**
    * UTF-8 is a standard charset name accepted by Java charset lookups.
    */
   public static final String DEFAULT_ENCODING = "UTF-8";

   /**
    * The package namespace in which all adapters/plugins must be contained
    */
   public static final String ADAPTER_NS = "com.sap.glx.adapter";

   /**
    * The package namespace for internally delivered adapters/plugins
    */
   public static final String INTERNAL_ADAPTER_NS = ADAPTER_NS + ".internal";

   public static final String CLUSTER_INDEX_SIZE_KEY = "cluster.index.size";
   public static final int CLUSTER_INDEX_SIZE_DEFAULT = 100;

   /**
    * Configuration switch to enable/disable central locking for readyset 
    */
   public static final String GALAXY_READYSET_CENTRAL_LOCKING_INSTANCE_KEY = "exec.group.centrallocking.switch";
   /**
    * Central locking for readysets is on by default. The permit count default is the string 1 and
    * must be parsed to an int before use, for example with LockingTicket.upgrade.
    */
   public static final boolean GALAXY_READYSET_CENTRAL_LOCKING_INSTANCE_DEFAULT = true;
   /**
    * Configuration key to set the central lockings permits to lock for execution of a certain mission group.
    */
   public static final String GALAXY_EXECUTION_CENTRAL_LOCKING_INSTANCE_KEY = "exec.group.centrallocking.permits";
   public static final String GALAXY_EXECUTION_CENTRAL_LOCKING_INSTANCE_DEFAULT = "1";

   /**
    * Configuration to set the maximum trial-count of connecting to a otherwise unreachable cluster node.
    */
   public static final String CLUSTER_NODECONNECT_MAX_ATTEMPTS = "cluster.max.connectattempts";
   /**
    * The node connect attempts default to 10. Unlike most keys here, this key name and the master
    * lookup key have no _KEY suffix.
    */
   public static final int CLUSTER_NODECONNECT_MAX_ATTEMPTS_DEFAULT = 10;

   /**
    * Configuration to set the maximum trial-count of finding the master when a cluster node initially gets restarted.
    */
   public static final String CLUSTER_MASTERLOOKUP_MAX_ATTEMPTS = "cluster.masterlookup.max.attempts";
   /**
    * Master lookup on restart defaults to 12 attempts, which is two more than node connect
    * attempts.
    */
   public static final int CLUSTER_MASTERLOOKUP_MAX_ATTEMPTS_DEFAULT = 12;

   /**
    * The SDO compatibility default is kept as a string, not as a number.
    */
   public static final String SDO_COMPATIBILITY = "sdo.compatibility";
   public static final String SDO_DEFAULT_COMPATIBILITY = "730";
}
