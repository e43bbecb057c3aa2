/*
 * Registers a callback for the "interface_versioning" migration step that rewrites deployed
 * networks and their adapter configurations. When the callback runs, it reads every deploy unit id
 * and loads the three stdlibs once into a LocalClassRegistryImpl. Each remaining unit then gets
 * its own user transaction: its classes are loaded, its stored network text is merged with its
 * unzipped configs, and, if VersioningFixFilter reports a fix is needed, CSVNetBuilder rebuilds
 * the network and configs and writes them back. The unit is unloaded afterwards. If some stdlibs
 * are missing while other units exist, the migration fails, and with no other units it does
 * nothing. init must come before startup, because startup reads runtime.
 */
package com.sap.glx.core.kernel.trigger.config.migration;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.impl.ConfigurationPersistencyHandler;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.dock.impl.StructuredConfigImpl;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.resource.MigrationController;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.deploy.api.DeployException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.transaction.UserTransaction;

/**
 * Migrates the deployed networks and their configurations for
 * the "interface_versioning" migration step.
 */
public class VersioningMigration
        implements GlxSubsystem<RuntimeManager>
{
    private static final GenericTrace TRACE =
        new GenericTrace (VersioningMigration.class, "$Id$");

    private static final String SUBSYSTEM_NAME = "Versioning Migration";

    /**
     * Supplies the set of unit ids to migrate, stdlibs included.
     */
    private static final String SQL_SELECT_ALL_DEPLOYMENTS =
        "SELECT NET_ID FROM GLX_C_DEPLOYUNIT";

    private static final String SQL_SELECT_NETWORK =
        "SELECT CONTENT FROM GLX_C_NETWORKS WHERE NET_ID = ?";

    /**
     * Returns zero or more zipped config rows for one network; ConfigurationIterator unzips each
     * one.
     */
    private static final String SQL_SELECT_CONFIGS =
        "SELECT CONTENT FROM GLX_C_CONFIG WHERE NETWORK_ID = ?";

    private static final String SQL_UPDATE_NETWORK =
        "UPDATE GLX_C_NETWORKS " +
        "SET CONTENT = ? " +
        "WHERE NET_ID = ?";

    /**
     * Matches one row per network and adapter name, which is how builder.getConfig keys its
     * result. Besides writing the new content, it clears the previous-content column.
     */
    private static final String SQL_UPDATE_CONFIGS =
        "UPDATE GLX_C_CONFIG " +
        "SET CONTENT = ?, CONTENT_PREV = NULL " +
        "WHERE NETWORK_ID = ? AND ADAPTER_NAME = ?";

    /**
     * Insertion order is kept, so the stdlibs load as internal, bpmn, connectivity. load resolves
     * references right away, so a stdlib can only refer to classes from itself or from one loaded
     * before it.
     */
    private static final Set<String> STD_LIBS = new LinkedHashSet<String> ();

    static {
        STD_LIBS.add ("stdlib_internal");
        STD_LIBS.add ("stdlib_bpmn");
        STD_LIBS.add ("stdlib_connectivity");
    }

    /**
     * Set by init and cleared by shutdown; startup and the callback dereference it without a null
     * check.
     */
    private RuntimeManager runtime;


    //
    // Callbacks required by GlxSubsystem:
    //

    public String getSubsystemName ()
    {
        return SUBSYSTEM_NAME;
    }

    public void enterRuntimeMode (final RuntimeMode mode)
    {
    }

    public void init (final RuntimeManager runtime)
    {
        final String SIGNATURE = "init(runtime)";

        TRACE.entering (SIGNATURE);
        this.runtime = runtime;
        TRACE.exiting (SIGNATURE);
    }

    public void shutdown ()
    {
        final String SIGNATURE = "shutdown()";

        TRACE.entering (SIGNATURE);
        runtime = null;
        TRACE.exiting (SIGNATURE);
    }


    //
    // Actual working methods:
    //

    public void startup ()
        throws GlxException
    {
        final String SIGNATURE = "startup()";

        TRACE.entering (SIGNATURE);
        // startup only registers the callback. The migration work runs only when migrate() is
        // called on it.
        runtime.getResource ().getMigrationController ().requestMigration
        ("Runtime_DB",
         "interface_versioning",
         "version",
         new MigrationController.MigrationCallback ()
         {
             public void migrate ()
                 throws ResourceException
             {
                 final String SIGNATURE = "MigrationCallback.migrate()";

                 TRACE.enter (SIGNATURE);

                 try {
                     // A mutable HashSet, so the stdlib ids can be removed from it below.
                     Set<String> deployUnits = getAllDeployUnits ();
                     // Migrates only when all stdlibs are deployed plus at least one other unit.
                     // Example: {stdlib_internal, stdlib_bpmn, stdlib_connectivity, netA} has size
                     // 4 > 3, so netA is migrated, while the three stdlibs alone fall to the else
                     // branch and nothing happens.
                     if (deployUnits.containsAll (STD_LIBS) &&
                         deployUnits.size () > STD_LIBS.size ()) {
                         LocalClassRegistryImpl cr =
                             new LocalClassRegistryImpl (runtime.getResource ());
                         
                         // Load the stdlibs into the registry and remove them from the units to migrate:
                         for (String std : STD_LIBS) {
                             // The loop iterates STD_LIBS, not deployUnits, so removing from
                             // deployUnits here is allowed.
                             deployUnits.remove (std);
                             cr.load (std);
                         }

                         UserTransaction txMgr =
                             runtime.getResource ().getUserTransaction ();
                         // Each unit commits separately. A failure stops the remaining units, and
                         // units committed before it stay migrated.
                         for (String deployUnit : deployUnits) {
                             boolean success = false;
                             txMgr.begin ();
                             try {
                                 // The unit's classes must be in the registry before migrate,
                                 // because builder.build resolves classes through cr.
                                 cr.load (deployUnit);
                                 migrate (cr, deployUnit);
                                 // Unloading keeps the registry at the stdlibs alone between
                                 // units.
                                 cr.unload (deployUnit);
                                 
                                 txMgr.commit ();
                                 success = true;
                             } catch (Exception e) {
                                 throw new ResourceException (String.format ("Failed to migrate network %s",
                                                                             deployUnit),
                                                              e);
                             } finally {
                                 // The success flag also covers a failed commit. A rollback error
                                 // is only traced, so the ResourceException naming the unit is the
                                 // one that propagates.
                                 if (!success) {
                                     try {
                                         txMgr.rollback ();
                                     } catch (Exception e) {
                                         TRACE.catchit (SIGNATURE, e);
                                     }
                                 }
                             }
                         }
                     } else {
                         // Builds the error details. Example: with units {stdlib_internal, netA},
                         // the present stdlib is [stdlib_internal], the missing ones are
                         // [stdlib_bpmn, stdlib_connectivity] and the regular network is [netA].
                         // These are HashSets, so their printed order may vary.
                         Set<String> regularNetworks =
                             new HashSet<String> (deployUnits);
                         regularNetworks.removeAll (STD_LIBS);
                         if (regularNetworks.size () > 0) {
                             Set<String> deployedStdLibs =
                                 new HashSet<String> (deployUnits);
                             deployedStdLibs.retainAll (STD_LIBS);
                             Set<String> missingStdLibs =
                                 new HashSet<String> (STD_LIBS);
                             missingStdLibs.removeAll (deployedStdLibs);
                             throw new IllegalStateException
                             (String.format ("Not all stdlibs are deployed, but extra networks are present. Present stdlibs: %s. Missing stdlibs: %s. Regular networks: %s",
                                             deployedStdLibs,
                                             missingStdLibs,
                                             regularNetworks));
                         }
                     }
                 } catch (ResourceException re) {
                     // Rethrown unchanged, so per-unit failures are not wrapped a second time.
                     throw re;
                 } catch (Exception e) {
                     // Everything else, including the IllegalStateException above and SQL errors
                     // from reading units, is wrapped once and traced.
                     throw TRACE.throwit (SIGNATURE, new ResourceException ("Failed to migrate networks", e));
                 }

                 // Reached only when no exception was thrown.
                 TRACE.leave (SIGNATURE);
             }

             // Rewrites one unit's network and configs inside the caller's transaction, but only
             // when the filter reports the unit needs a fix.
             private void migrate (final GalaxyClassRegistry cr, final String deployUnit)
                 throws SQLException, IOException, DeployException, ResourceException
             {
                 final String SIGNATURE = "MigrationCallback.migrate(GalaxyClassRegistry, String)";

                 TRACE.enter (SIGNATURE);

                 PreparedStatement stmtSelectNetwork = null;
                 PreparedStatement stmtSelectConfigs = null;
                 ResultSet rsNetwork = null;
                 ResultSet rsConfig = null;

                 // Closed by the second finalizeDB call in the finally block, after the network
                 // query's statement and result set are released.
                 Connection conn = runtime.getResource ().getDBConnection (false);

                 try {
                     stmtSelectNetwork = conn.prepareStatement (SQL_SELECT_NETWORK);
                     stmtSelectNetwork.setString (1, deployUnit);
                     rsNetwork = stmtSelectNetwork.executeQuery ();
                     // A unit with no network row is skipped without error.
                     if (rsNetwork.next ()) {
                         Reader networkReader = rsNetwork.getCharacterStream (1);

                         stmtSelectConfigs = conn.prepareStatement (SQL_SELECT_CONFIGS);
                         stmtSelectConfigs.setString (1, deployUnit);
                         rsConfig = stmtSelectConfigs.executeQuery ();
                         // Config rows are read lazily, one per call to next, while the merged
                         // reader is consumed.
                         Iterator<Reader> configReaders = new ConfigurationIterator (rsConfig);

                         // The network text comes first and the config readers after it. The
                         // iterator's first reader is the config marker, which separates the two
                         // parts.
                         Reader reader = new MergingReader (networkReader, configReaders);

                         VersioningFixFilter filter =
                             new VersioningFixFilter (reader);
                         // Units the filter does not flag are left untouched in both tables.
                         if (filter.needsFix ()) {
                             // Only rewrite the units that actually need a fix.
                             CSVNetBuilder builder =
                                 new CSVNetBuilder (runtime.getResource ());

                             // The builder reads the content through the filter rather than from
                             // the raw merged reader.
                             builder.parse (filter, 0);
                             PreparedStatement stmtUpdateNetwork =
                                 conn.prepareStatement (SQL_UPDATE_NETWORK);
                             try {
                                 // Classes are resolved against the registry, which at this point
                                 // holds the stdlibs and this unit.
                                 TriggerNetwork network =
                                     builder.build (cr, null, true);
                                 // The rebuilt network's string form becomes the stored network
                                 // content.
                                 stmtUpdateNetwork.setString (1, network.toString ());
                                 stmtUpdateNetwork.setString (2, deployUnit);

                                 stmtUpdateNetwork.executeUpdate ();
                             } finally {
                                 DBUtil.finalizeDB (null,
                                                    stmtUpdateNetwork,
                                                    null);
                             }

                             PreparedStatement stmtUpdateConfig =
                                 conn.prepareStatement (SQL_UPDATE_CONFIGS);
                             try {
                                 Map<String, StructuredConfigImpl> configs = builder.getConfig ();
                                 // One update per adapter config the builder produced. Config rows
                                 // for adapters the builder did not return keep their old content.
                                 for (String adapter : configs.keySet ()) {
                                     // Each adapter's config is stored zipped, the same form
                                     // ConfigurationIterator unzips when reading.
                                     stmtUpdateConfig.setBytes
                                         (1,
                                          ConfigurationPersistencyHandler.toZippedCSV
                                          (adapter,
                                           configs.get (adapter)));
                                     stmtUpdateConfig.setString (2, deployUnit);
                                     stmtUpdateConfig.setString (3, adapter);

                                     stmtUpdateConfig.executeUpdate ();
                                 }
                             } finally {
                                 DBUtil.finalizeDB (null,
                                                    stmtUpdateConfig,
                                                    null);
                             }
                         }
                     }
                 } finally {
                     DBUtil.finalizeDB (null, stmtSelectNetwork, rsNetwork);
                     DBUtil.finalizeDB (conn, stmtSelectConfigs, rsConfig);
                 }

                 TRACE.leave (SIGNATURE);
             }

             private Set<String> getAllDeployUnits ()
                 throws ResourceException,
                        SQLException
             {
                 final String SIGNATURE = "MigrationCallback.getAllDeployUnits()";

                 TRACE.enter (SIGNATURE);

                 Connection conn = null;
                 PreparedStatement stmt = null;
                 ResultSet rs = null;
                 try {
                     // Deploy units are read on a separate connection obtained through
                     // getNoTXDBConnection, not the connection used for each unit's migration.
                     conn = runtime.getResource ().getNoTXDBConnection ();
                     stmt = conn.prepareStatement (SQL_SELECT_ALL_DEPLOYMENTS);
                     rs = stmt.executeQuery ();

                     // Duplicate ids collapse, so each unit is migrated at most once.
                     Set<String> deployUnits = new HashSet<String> ();
                     while (rs.next ()) {
                         deployUnits.add (rs.getString (1));
                     }

                     // Traces the exit and returns the set.
                     return TRACE.leave (SIGNATURE, deployUnits);
                 } finally {
                     DBUtil.finalizeDB (conn, stmt, rs);
                 }
             }

             /**
              * Simple lazy iterator over readers for the zipped configs in
              * the table GLX_C_CONFIG, preceded by a config marker reader.
              */
             class ConfigurationIterator
                     implements Iterator<Reader>
             {
                 /**
                  * Consumed row by row, and only while the merged reader pulls further configs.
                  */
                 private ResultSet rsConfigs;
                 /**
                  * Holds the reader to hand out on the next call. It starts as the marker reader,
                  * and null means the iterator is exhausted.
                  */
                 private Reader next;

                 private ConfigurationIterator (final ResultSet rsConfigs)
                 {
                     this.rsConfigs = rsConfigs;
                     this.next = new StringReader ("-- CONFIG --");
                 }

                 /**
                  * Returns the current reader and reads ahead one row. The Iterator methods cannot
                  * throw checked exceptions, so database and I/O errors are wrapped in
                  * RuntimeException.
                  */
                 private Reader setNext ()
                 {
                     Reader old = next;
                     try {
                         if (rsConfigs.next ()) {
                             // Each row's binary content is unzipped and decoded as UTF-8.
                             next = new InputStreamReader (DBUtil.getFromZip (rsConfigs.getBinaryStream (1)),
                                                           "UTF-8");
                         } else {
                             next = null;
                         }
                         return old;
                     } catch (SQLException e) {
                         throw new RuntimeException (e);
                     } catch (IOException e) {
                         throw new RuntimeException (e);
                     }
                 }

                 /**
                  * With zero config rows, only the marker reader is returned before this turns
                  * false.
                  */
                 public boolean hasNext ()
                 {
                     return next != null;
                 }

                 /**
                  * Example: with two config rows, calls return the marker, then config 1, then
                  * config 2, after which hasNext is false and a further call throws
                  * NoSuchElementException.
                  */
                 public Reader next ()
                 {
                     if (next != null) {
                         return setNext ();
                     } else {
                         throw new NoSuchElementException ();
                     }
                 }

                 public void remove ()
                 {
                     throw new UnsupportedOperationException ();
                 }
             }
         });
        TRACE.exiting (SIGNATURE);
    }
}
/**
 * end of VersioningMigration.java
 */
