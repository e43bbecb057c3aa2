/*
 * Persists which process versions are active and, when a process activator can be found in JNDI,
 * queues activation and deactivation work for it that runs only when the deploy callback runs its
 * completion works. changeActiveVersion sorts the incoming changes, registers deploy infos for the
 * versions being activated, writes each version's active flag (1 or 0) through the inherited
 * updateActiveFlag, and registers ActivateProcessWork or DeactivateProcessWork objects with the
 * callback. receiveClusterNotification handles changes already persisted elsewhere in the cluster
 * and only registers with the callback, without writing flags. startup binds this object under
 * GLXBPMN/ProcessActivationQuery, creating the GLXBPMN subcontext when it is missing, and shutdown
 * removes both.
 */
package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.ProcessActivationQuery;
import com.sap.glx.adapter.api.ProcessActivator;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.handler.api.IActivationChange;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.cluster.api.ClusterNotificationType;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The Class FlowHandlerImpl.
 */
public class FlowHandlerImpl extends KernelHandlerImpl implements
        ProcessActivationQuery {

    /** The Constant HANDLER_NAME. */
    private static final String HANDLER_NAME = "Flow Handler";

    /** The Constant LOCATION. */
    private static final Location LOCATION = Location
            .getLocation(FlowHandlerImpl.class);

    /** The Constant FLOWHANDLER_PATTERN_CONFIG. */
    private static final String FLOWHANDLER_PATTERN_CONFIG = "rrHandler.flowhandler.pattern";

    /** The Constant FILE_EXTENSION_PATTERN. */
    private static final String FILE_EXTENSION_PATTERN = "^gen_bpm/.*?\\.csv$";

    /** The Constant ARTIFACT_TYPE. */
    private static final String ARTIFACT_TYPE = "csv";

    /** The Constant BPMN_JNDI_KEY. */
    private static final String BPMN_JNDI_KEY = "com.sap.glx.process.adapter.BPMNAdapter";

    /** The pattern as string. */
    private final String patternAsString;

    /**
     * Work to activate a Process.
     */
    private static class ActivateProcessWork implements
            DeployActuatorCallback.RRHandlerWork {

        /** The process activator. */
        private final ProcessActivator processActivator;

        /** The version id. */
        private final UID<VersionId> versionId;

        /**
         * Instantiates a new activates the process work.
         * 
         * @param processActivator the process activator
         * @param versionId the version id
         */
        private ActivateProcessWork(final ProcessActivator processActivator,
                final UID<VersionId> versionId) {
            // Adapter and version are captured at construction, so the adapter call happens only
            // when the callback invokes run(), not when the work is registered.
            this.processActivator = processActivator;
            this.versionId = versionId;
        }

        /**
         * @throws HandlerException
         * @see com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback.RRHandlerWork#run()
         */
        public void run() throws DeployException, HandlerException {
            try {
                // AdapterException is wrapped in a HandlerException because run() may only throw
                // DeployException or HandlerException; both the caught and the thrown exception
                // are logged.
                this.processActivator.activateProcess(this.versionId);
            } catch (AdapterException e) {
                LOCATION.catching(e);
                HandlerException he = new HandlerException(e);
                LOCATION.throwing(he);
                throw he;
            }
        }

    }

    /**
     * Work to deactivate a Process.
     */
    private static class DeactivateProcessWork implements
            DeployActuatorCallback.RRHandlerWork {

        /** The process activator. */
        private final ProcessActivator processActivator;

        /** The version id. */
        private final UID<VersionId> versionId;

        /**
         * Instantiates a new deactivate process work.
         * 
         * @param processActivator the process activator
         * @param versionId the version id
         */
        private DeactivateProcessWork(final ProcessActivator processActivator,
                final UID<VersionId> versionId) {
            // Mirrors ActivateProcessWork; the same adapter instance can back both kinds of work
            // for one activation change.
            this.processActivator = processActivator;
            this.versionId = versionId;
        }

        /**
         * @throws HandlerException
         * @see com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback.RRHandlerWork#run()
         */
        public void run() throws DeployException, HandlerException {
            try {
                // Failure handling is the same as for activation: AdapterException becomes a
                // logged HandlerException.
                this.processActivator.deactivateProcess(this.versionId);
            } catch (AdapterException e) {
                LOCATION.catching(e);
                HandlerException he = new HandlerException(e);
                LOCATION.throwing(he);
                throw he;
            }
        }

    }

    /**
     * Instantiates a new flow handler impl.
     * 
     * @param configuration the configuration
     * @param dbConnectionManager the db connection manager
     */
    public FlowHandlerImpl(final Configuration configuration,
            final DBConnectionManager dbConnectionManager) {
        // The connection manager goes to the superclass, which supplies the updateActiveFlag and
        // resolveDeplInfos helpers that this class calls.
        super(dbConnectionManager);
        // Read once per instance; the default regex matches paths that start with gen_bpm/ and end
        // in .csv, so "gen_bpm/a/b.csv" matches while "x/gen_bpm/a.csv" and "gen_bpm/a.csvx" do
        // not.
        this.patternAsString = configuration.getProperty(
                FLOWHANDLER_PATTERN_CONFIG, FILE_EXTENSION_PATTERN);
    }

    @Override
    public String getName() {
        return HANDLER_NAME;
    }

    /**
     * @throws HandlerException
     * @see com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler#changeActiveVersion(com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback,
     *      java.util.List)
     */
    public void changeActiveVersion(
            DeployActuatorCallback deployActuatorCallback,
            List<IActivationChange> activationChanges) throws HandlerException {
        // The SIGNATURE string tags every log entry of this call, so entering, catching, throwing
        // and exiting entries can be matched up.
        final String SIGNATURE = "changeActiveVersion(DeployActuatorCallback,List)";
        LOCATION.entering(SIGNATURE,
                new Object[] { deployActuatorCallback, activationChanges });
        try {
            // 0. JNDI lookup of the BPMN adapter (optional)
            ProcessActivator processActivator = null;
            // A failed lookup is not fatal: processActivator stays null, the active flags below
            // are still written, and no adapter work is registered, so the adapter has to pick up
            // the persisted state later.
            try {
                processActivator = lazyLookupBPMNAdapter();
            } catch (NamingException e) {

                LOCATION.catching(SIGNATURE, e);
                LOCATION
                        .warningT(
                                SIGNATURE,
                                "Could not retrieve BPMN Adapter from JNDI -> just persisting the activation status for later retrieval");
            }

            // 1. persist the activation change of the resource
            // (1.1) resolve activations and deactivations
            List<IVersionMeta> deactivationsOnly = new ArrayList<IVersionMeta>();
            List<IVersionMeta> activations = new ArrayList<IVersionMeta>();

            // First pass: DEACTIVATE records the outgoing version, while ACTIVATE and
            // CHANGE_ACTIVE record the incoming one; the outgoing side of CHANGE_ACTIVE is handled
            // in the second pass, and any other mode is ignored because the switch has no default.
            for (IActivationChange curActivationChange : activationChanges) {
                switch (curActivationChange.getActivationMode()) {
                case DEACTIVATE:
                    deactivationsOnly.add(curActivationChange
                            .getCurrentActiveVersionInfo());
                    break;
                case ACTIVATE:
                    activations.add(curActivationChange.getNewActiveVersionInfo());
                    break;
                case CHANGE_ACTIVE:
                    activations.add(curActivationChange.getNewActiveVersionInfo());
                    break;
                }
            }

            // (1.2) register the new deployments
            deployActuatorCallback.registerActivation(resolveDeplInfos(activations));

            // (1.3) persist the deactivations and register a completion callback
            // for
            // deactivation
            for (IVersionMeta deactivatedVersion : deactivationsOnly) {
                // A flag of 0 marks the version inactive; the deactivation work is registered only
                // if the adapter was found.
                updateActiveFlag(deactivatedVersion.getVersionHash(), 0);
                if (processActivator != null) {
                    deployActuatorCallback
                            .registerCompletionCallback(new DeactivateProcessWork(
                                    processActivator, deactivatedVersion
                                            .getVersionHash()));
                }
            }

            // (1.4) persist the activations and changes of the active version
            // and register completion callbacks for them
            UID<VersionId> newVersionId;
            // Second pass over the original list, because CHANGE_ACTIVE needs both the current and
            // the new version. For example, [DEACTIVATE v1, CHANGE_ACTIVE v2→v3, ACTIVATE v4] with
            // an adapter yields flags v1=0, v2=0, v3=1, v4=1 and the work order Deactivate v1,
            // Deactivate v2, Activate v3, Activate v4.
            for (IActivationChange curActivationChange : activationChanges) {
                switch (curActivationChange.getActivationMode()) {
                case ACTIVATE:
                    newVersionId = curActivationChange
                            .getNewActiveVersionInfo().getVersionHash();
                    updateActiveFlag(newVersionId, 1);
                    if (processActivator != null) {
                        deployActuatorCallback
                                .registerCompletionCallback(new ActivateProcessWork(
                                        processActivator, newVersionId));
                    }
                    break;
                case CHANGE_ACTIVE:
                    newVersionId = curActivationChange
                            .getNewActiveVersionInfo().getVersionHash();
                    UID<VersionId> currentVersionId = curActivationChange
                            .getCurrentActiveVersionInfo().getVersionHash();

                    // The old version is cleared before the new one is set, and its deactivation
                    // work is registered ahead of the activation work, so if the callback runs its
                    // works in order, the outgoing version stops first.
                    updateActiveFlag(currentVersionId, 0);
                    updateActiveFlag(newVersionId, 1);
                    if (processActivator != null) {
                        deployActuatorCallback
                                .registerCompletionCallback(new DeactivateProcessWork(
                                        processActivator, currentVersionId));
                        deployActuatorCallback
                                .registerCompletionCallback(new ActivateProcessWork(
                                        processActivator, newVersionId));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure, including one from updateActiveFlag, the callback, or a
            // HandlerException raised inside, is wrapped in a new HandlerException, so callers see
            // a single exception type.
            LOCATION.catching(SIGNATURE, e);
            HandlerException he = new HandlerException(e);
            LOCATION.throwing(SIGNATURE, he);
            throw he;
        }
        // Exit is logged only on a normal return; the throwing path logs through LOCATION.throwing
        // instead.
        LOCATION.exiting(SIGNATURE);
    }

    /**
     * @throws HandlerException
     */
    @Override
    public void startup(IAdministrationManager administrationManager)
            throws HandlerException {
        final String SIGNATURE = "startup(IAdministrationManager)";
        LOCATION.entering(SIGNATURE, new Object[] { administrationManager });
        try {
            // Bind this handler as ProcessActivationQuery in JNDI
            Properties props = new Properties();
            // startup and shutdown build the same environment, so the bind and the unbind go to
            // the same naming context.
            props.setProperty("domain", "true");
            Context ctx = new InitialContext(props);
            try {
                // The substring up to the first '/' is "GLXBPMN"; the lookup only checks whether
                // that subcontext exists, and its NamingException is the signal to create it.
                ctx.lookup("GLXBPMN/ProcessActivationQuery".substring(0,
                        "GLXBPMN/ProcessActivationQuery".indexOf('/')));
            } catch (NamingException e) {
                LOCATION.catching(SIGNATURE, e);
                ctx.createSubcontext("GLXBPMN/ProcessActivationQuery"
                        .substring(0, "GLXBPMN/ProcessActivationQuery"
                                .indexOf('/')));
            }
            // rebind replaces any existing binding, so calling startup again does not fail on a
            // name that is already bound.
            ctx.rebind("GLXBPMN/ProcessActivationQuery", this);
        } catch (NamingException e) {
            LOCATION.catching(SIGNATURE, e);
            HandlerException he = new HandlerException(e);
            LOCATION.throwing(SIGNATURE, he);
            throw he;
        }
        LOCATION.exiting(SIGNATURE);
    }

    /**
     * @throws HandlerException
     */
    @Override
    public void shutdown() throws HandlerException {
        final String SIGNATURE = "shutdown()";
        LOCATION.entering(SIGNATURE);
        try {
            // Unbind the ProcessActivationQuery from JNDI
            Properties props = new Properties();
            props.setProperty("domain", "true");
            Context ctx = new InitialContext(props);
            // The name is unbound before its parent subcontext is destroyed; a failure to destroy
            // is logged and ignored, so the binding removal still stands.
            ctx.unbind("GLXBPMN/ProcessActivationQuery");
            try {
                ctx.destroySubcontext("GLXBPMN/ProcessActivationQuery"
                        .substring(0, "GLXBPMN/ProcessActivationQuery"
                                .indexOf('/')));
            } catch (NamingException e) {
                LOCATION.catching(SIGNATURE, e);
                // ignore
            }
        } catch (NamingException e) {
            // Naming errors are logged but never rethrown, so shutdown does not fail because of
            // JNDI.
            LOCATION.catching(SIGNATURE, e);
            // ignore
        }
        LOCATION.exiting(SIGNATURE);
    }

    /**
     * Lazy lookup BPMN adapter.
     * 
     * @return The ProcessActivator of the BPMN adapter
     * @throws NamingException the naming exception
     */
    private ProcessActivator lazyLookupBPMNAdapter() throws NamingException {
        final String SIGNATURE = "lazyLookupBPMNAdapter()";
        LOCATION.entering(SIGNATURE);
        // return the BPMN Adapter
        Context ctx = new InitialContext();
        try {
            // The lookup name is "GLXAPP/" plus BPMN_JNDI_KEY. A NamingException goes to the
            // caller, and each caller treats it as "adapter unavailable" rather than as an error.
            ProcessActivator processActivator = (ProcessActivator) ctx
                    .lookup("GLXAPP/" + BPMN_JNDI_KEY);
            LOCATION.exiting(SIGNATURE, processActivator);
            return processActivator;
        } finally {
            ctx.close();
        }
    }

    /**
     * @throws HandlerException
     * @see com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler#receiveClusterNotification(com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler.DeployActuatorCallback,
     *      com.sap.glx.repository.service.cluster.api.ClusterNotificationType,
     *      java.util.List)
     */
    public void receiveClusterNotification(
            DeployActuatorCallback deployActuatorCallback,
            ClusterNotificationType notificationType,
            List<IVersionMeta> versions) throws HandlerException {
        final String SIGNATURE = "receiveClusterNotification(ClusterNotificationType,List)";
        LOCATION.entering(SIGNATURE, new Object[] { notificationType, versions });
        try {
            // No branch writes active flags; this method only passes already-persisted state to
            // the callback and, where possible, to the adapter.
            switch (notificationType) {
            case DEPLOYMENT:
                // a new deployment info got persisted
                deployActuatorCallback.registerDeploymentNotification(resolveDeplInfos(versions));
                break;
            case ACTIVATION:
                // an activation was persisted
                try {
                    // The activation is registered before the adapter lookup, so it is recorded
                    // even when the lookup fails; only the ActivateProcessWork entries are skipped
                    // in that case.
                    deployActuatorCallback.registerActivation(resolveDeplInfos(versions));

                    // The adapter is looked up on each notification instead of being cached, so an
                    // adapter bound after startup is still found.
                    ProcessActivator processActivator = lazyLookupBPMNAdapter();
                    if (processActivator != null) {
                        for (IVersionMeta version : versions) {
                            deployActuatorCallback
                                    .registerCompletionCallback(new ActivateProcessWork(
                                            processActivator, version
                                                    .getVersionHash()));
                        }
                    }
                } catch (NamingException e) {

                    LOCATION.catching(SIGNATURE, e);
                    LOCATION
                            .warningT(
                                    SIGNATURE,
                                    "Could not retrieve BPMN Adapter from JNDI, assuming the adapter will update from DB when available");
                }
                break;
            case DEACTIVATION:
                // a deactivation was persisted
                try {
                    // A deactivation registers no deploy infos, only DeactivateProcessWork for
                    // each listed version, and none at all if the adapter is missing.
                    ProcessActivator processActivator = lazyLookupBPMNAdapter();
                    if (processActivator != null) {
                        for (IVersionMeta version : versions) {
                            deployActuatorCallback
                                    .registerCompletionCallback(new DeactivateProcessWork(
                                            processActivator, version
                                                    .getVersionHash()));
                        }
                    }
                } catch (NamingException e) {

                    LOCATION.catching(SIGNATURE, e);
                    LOCATION
                            .warningT(
                                    SIGNATURE,
                                    "Could not retrieve BPMN Adapter from JNDI, assuming the adapter will update from DB when available");
                }
                break;
            default:
                // Any notification type other than the three handled above is rejected with a
                // HandlerException naming the type.
                HandlerException he = new HandlerException(
                        "unknown ClusterNotificationType: " + notificationType);
                LOCATION.throwing(SIGNATURE, he);
                throw he;
            }
        } catch (HandlerException e) {

            // This catch must come before the generic one, so that a HandlerException, such as the
            // one from the default branch, is rethrown unchanged instead of being wrapped again.
            LOCATION.catching(SIGNATURE, e);
            LOCATION.throwing(SIGNATURE, e);
            throw e;
        } catch (Exception e) {
            // Any other exception, for example from resolveDeplInfos or the callback, is wrapped
            // in a HandlerException.
            LOCATION.catching(SIGNATURE, e);
            HandlerException he = new HandlerException(e);
            LOCATION.throwing(SIGNATURE, he);
            throw he;
        }
        LOCATION.exiting(SIGNATURE);
    }

    /**
     * @return ARTIFACT_TYPE
     * @see com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler#getArtifactType()
     */
    @Override
    public String getArtifactType() {
        // This type is reported alongside getFileExtensionPattern, which selects the files by
        // path.
        return ARTIFACT_TYPE;
    }

    /**
     * @return the configured file pattern, compiled
     * @see com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler#getFileExtensionPattern()
     */
    public Pattern getFileExtensionPattern() {
        // The regex is compiled again on each call from the string fixed at construction; an
        // invalid configured pattern therefore fails here, not in the constructor.
        return Pattern.compile(patternAsString);
    }
}
