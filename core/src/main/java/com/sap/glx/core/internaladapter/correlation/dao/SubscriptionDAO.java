package com.sap.glx.core.internaladapter.correlation.dao;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.guid.IGUID;

import java.util.List;

/**
 * This DAO manages the 'SUBSCRIPTION' table.
 */
public interface SubscriptionDAO {
	
	/**
	 * Insert or reactivate a Subscription.
	 * @param subscription entity to insert / update
	 * @return number of updated rows, 1 on success.
	 * @throws PersistencyException on error
	 */
	public int[] insertSubscription(final SubscriptionEntity subscription) throws PersistencyException;
	
	/**
	 * Get the enclosed information and fingerprint information for the given subscription
	 * identified by Subscription GUID.
	 * @param subscriptionId Subscription GUID 
	 * @return mapping information on success
	 * @throws PersistencyException on error
	 */
	public SubscriptionEntity getSubscription(final IGUID subscriptionId) throws PersistencyException;

	/**
	 * Update the given subscription by adding or removing fingerprints.
	 * In case of invalidation, the valid flag in the subscription record
	 * will be unset and associated entries in LOCK will be deleted.
	 * Updating fingerprints on an invalid subscription has no effect.
	 * @param fingerprints which should be added or removed
	 * @return number of inserted / deleted rows on success 
	 * @throws PersistencyException on error
	 */
	public int updateSubscription(final IGUID subscriptionId, final FingerprintEntity[] fingerprints) throws PersistencyException;
	
	/**
	 * Invalidate (logically delete) the given subscription.
	 * In any case, the associated entries in LOCK will be deleted.
	 * @param subscriptionId id of subscription to delete
	 * @return number of modified rows: 0 in case of error, or 1 in case of
	 * 		    successful invalidation or VALID means invalidation of the valid Subscription,
	 * 			INVALID means no modification was necessary
	 * @throws PersistencyException on error
	 */
	public int[] deleteSubscription(final IGUID subscriptionId) throws PersistencyException;
	
	/**
	 * Select all subscriptions waiting for the given SDO, fingerprint and networkId 
	 */
	public List<MatchingSubscriptionInfo> getMatchingSubscriptions(final IGUID activityId, final IGUID sdoRef, final IGUID[] fingerprints, final IGUID networkId) throws PersistencyException;

	/**
	 * Works like getMatchingSubscriptions but takes no SDO reference, so subscriptions are
	 * selected by activity, fingerprints and network alone. Each result holds a non-null
	 * subscription reference, instance ID and network ID.
	 */
	public List<MatchingSubscriptionInfo> getMatchingSubscriptionsOfAnyVersion(final IGUID activityId, final IGUID[] fingerprints, final IGUID networkId) throws PersistencyException;
	
	/**
	 * Replaces the single SDO reference with an array of versionedIds, while activity,
	 * fingerprints and network filter as in the other lookups. Like them, it reports database
	 * errors as PersistencyException.
	 */
	public List<MatchingSubscriptionInfo> getMatchingSubscriptionsOfSpecificVersions(final IGUID activityId, final IGUID[] versionedIds, final IGUID[] fingerprints, final IGUID networkId) throws PersistencyException;
}
