package com.sap.glx.core.internaladapter.correlation.monitor;

import com.sap.glx.adapter.api.GeneratorQuery;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.messaging.Request;
import com.sap.glx.core.util.concurrent.ConcurrentHashSet;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A correlation key monitor consists of all correlation keys that have been
 * created in a specific TX, together with their matching subscriptions.
 */
public class CorrelationKeyMonitor {

    /**
     * The matching subscriptions of each created correlation key, keyed by the
     * CorrelationKey GalaxyObject.
     */
    private final Map<GalaxyObject, List<MatchingSubscriptionInfo>> createdCorrelationKeys;

    /**
     * All MatchingSubscriptionInfo instances that were created using
     * conditional start.
     */
    private final Set<MatchingSubscriptionInfo> conditionalStartMatchingSubscriptions;

    /**
     * Number of correlation keys that are expected as defined in the service
     * model. The number is determined once and then cached. Default value =
     * -1 (not yet determined).
     */
    private int numberOfExpectedCorrelationKeys = -1;

    /**
     * The number of all matching subscriptions. This value is increased with
     * each added correlation key by the number of its matching subscriptions.
     */
    private int numberOfAllMatchingSubscriptions = 0;

    /**
     * The number of all matching subscriptions that were created using
     * conditional start.
     */
    private int numberOfConditionalStartMatchingSubscriptions = 0;

    /**
     * The last received conditional start correlation key.
     */
    private GalaxyObject lastConditionalStartCorrelationKey = null;

    private final RuntimeManager runtimeManager;

    public CorrelationKeyMonitor(RuntimeManager runtimeManager) {
        this.runtimeManager = runtimeManager;
        // The collections are concurrent, but the counters and the last conditional start key are
        // plain fields that are updated outside any lock.
        createdCorrelationKeys = new ConcurrentHashMap<GalaxyObject, List<MatchingSubscriptionInfo>>();
        conditionalStartMatchingSubscriptions = new ConcurrentHashSet<MatchingSubscriptionInfo>();
    }

    public Map<GalaxyObject, List<MatchingSubscriptionInfo>> getCreatedCorrelationKeys() {
        // This is a read-only view, not a copy, so keys added later show up in it.
        return Collections.unmodifiableMap(createdCorrelationKeys);
    }

    /**
     * Add a correlation key to the TX monitor.
     *
     * @param correlationKey The GalaxyObject representing the new created
     * correlation key.
     * @param matchingSubscriptions The list of matching subscriptions matching
     * this correlation key.
     */
    public void addCorrelationKey(GalaxyObject correlationKey, List<MatchingSubscriptionInfo> matchingSubscriptions) {

        if (correlationKey == null) {
            throw new IllegalArgumentException("The correlation key GalaxyObject must not be null.");
        }
        if (matchingSubscriptions == null) {
            throw new IllegalArgumentException("The list of matching subscriptions must not be null.");
        }

        // Adding a key that is already present replaces its list, but the counter below still
        // grows by the new list's size. The counter is therefore a running total of all adds, not
        // of the map's current contents.
        this.createdCorrelationKeys.put(correlationKey, matchingSubscriptions);

        this.numberOfAllMatchingSubscriptions += matchingSubscriptions.size();
    }

    /**
     * Add a conditional start correlation key to the TX monitor.
     *
     * @param correlationKey The GalaxyObject representing the new created
     * correlation key.
     * @param matchingSubscriptions The list of matching subscriptions matching
     * this correlation key.
     */
    public void addConditionalStartCorrelationKey(GalaxyObject correlationKey,
            List<MatchingSubscriptionInfo> matchingSubscriptions) {
        // The shared add runs first, so its null checks throw before any conditional start state
        // is touched.
        this.addCorrelationKey(correlationKey, matchingSubscriptions);

        this.lastConditionalStartCorrelationKey = correlationKey;
        // The set drops duplicate infos but the counter below does not, so the counter can exceed
        // the set size.
        this.conditionalStartMatchingSubscriptions.addAll(matchingSubscriptions);
        this.numberOfConditionalStartMatchingSubscriptions += matchingSubscriptions.size();
    }

    /**
     * Calculate if all needed correlation keys were created for the service
     * operation of the given request.
     *
     * @param request The request providing service and operation.
     * @param ticket The transition ticket.
     * @return True if the number of created correlation keys equals the
     * expected number.
     * @throws TransitionException
     */
    public boolean isNumberOfExpectedCorrelationKeysReached(Request request, TransitionTicket ticket)
            throws TransitionException {
        // This compares distinct keys against the expected count by equality. With 2 expected, 2
        // keys give true, but 3 keys give false.
        return this.createdCorrelationKeys.size() == this.getNumberOfExpectedCorrelationKeys(request, ticket);
    }

    /**
     * @return True if there are matching subscriptions in the TX.
     */
    public boolean matchingSubscriptionsExist() {
        return this.numberOfAllMatchingSubscriptions > 0;
    }

    /**
     * @return The number of all matching subscriptions.
     */
    public int getNumberOfAllMatchingSubscriptions() {
        return this.numberOfAllMatchingSubscriptions;
    }
    
    public Set<MatchingSubscriptionInfo> getAllConditionalStartMatchingSubscriptions() {
        return Collections.unmodifiableSet(this.conditionalStartMatchingSubscriptions);
    }

    /**
     * Determines (once) the number of correlation keys expected for the
     * service operation of the given request.
     * 
     * @return The number of generation steps that have been configured.
     */
    private int getNumberOfExpectedCorrelationKeys(Request request, TransitionTicket ticket) throws TransitionException {

        // The query is issued at most once per monitor as long as it returns a value other than
        // -1. The first caller's service and operation fix the cached result, and later requests
        // reuse it unchanged.
        synchronized (this) {

            if (this.numberOfExpectedCorrelationKeys == -1) {
                this.numberOfExpectedCorrelationKeys = this.runtimeManager.getQueryPort().getQuery(GeneratorQuery.class).getNumberOfGalaxyClassesForGeneration(ticket,
						request.getService(), request.getOperation(),
						CorrelationAdapter.ADAPTER_NAME);
            }

            return this.numberOfExpectedCorrelationKeys;
        }
    }

    /**
     * @return The number of matching subscriptions that were created using
     * conditional start.
     */
    public int getNumberOfConditionalStartMatchingSubscriptions() {
        return this.numberOfConditionalStartMatchingSubscriptions;
    }

    /**
     * @return True if a conditional start correlation key was added.
     */
    public boolean isConditionalStartCorrelationKeyReceived() {
        // Only addConditionalStartCorrelationKey sets this field, and nothing resets it, so once
        // true it stays true for this monitor.
        return this.lastConditionalStartCorrelationKey != null;
    }

    /**
     * @return The last received conditional start correlation key or null.
     */
    public GalaxyObject getLastConditionalStartCorrelationKey() {
        return this.lastConditionalStartCorrelationKey;
    }
}
