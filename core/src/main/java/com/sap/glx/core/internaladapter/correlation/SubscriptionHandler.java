package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandler;
import com.sap.glx.core.internaladapter.correlation.configuration.DisjunctCorrelationConditions;
import com.sap.glx.core.internaladapter.correlation.configuration.FingerprintAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.SubscriptionConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.dao.FingerprintEntity;
import com.sap.glx.core.internaladapter.correlation.dao.SubscriptionDAO;
import com.sap.glx.core.internaladapter.correlation.dao.SubscriptionEntity;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.api.Pair;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler for subscriptions for correlation
 * 
 */
public class SubscriptionHandler implements InvocationHandler {

	
	/** The configuration handler */
	private final ConfigurationHandler configurationHandler;

	/**
	 * The attribute index of the instance owning the subscription.
	 */
	private static final int ATTRIBUTE_INDEX_OF_SUBSCRIPTION_OWNER = 0;

	/**
	 * Index of the method that updates a modification counter of the subscription for a modified data object.
	 */
	public static final int METHOD_ADD_MODIFIER = 0;

	/**
	 * Transaction-local to keep track of changed subscriptions and persist these changes.
	 */
	private final TransactionLocal<TransitionLocalChangeTracker> changeTracker = new TransactionLocal<TransitionLocalChangeTracker>() {
		@Override
		public TransitionLocalChangeTracker create() {
			return new TransitionLocalChangeTracker();
		}
	};

	
	/**
	 * One updater per transaction. Its recorded data object values start empty in each transaction
	 * and are never shared between them.
	 */
	private final TransactionLocal<ModificationCounterUpdater> transitionModificationCounterUpdater = new TransactionLocal<ModificationCounterUpdater>()
	{
		@Override
		public ModificationCounterUpdater create() {
			return new ModificationCounterUpdater();
		}
	};
		
	/**
	 * Transition local contains a record of all ModificationCounters that have been modified.
	 * This makes sure that if multiple DataObjects are modified that belong to one ModificationCounter, that the new correct value 
	 * of the ModificationCounter can be set.
	 * It basically takes the old value of the ModificationCounter and adds the difference of the current value of the DataObject to the old value.
	 */
	private class ModificationCounterUpdater
	{
		
		/**
		 * One entry per subscription object whose counters were touched in this transaction.
		 */
		private final Map<GalaxyObject, ModificationCounters> modificationCounters = new HashMap<GalaxyObject, ModificationCounters>();
		
		
		/**
		 * Updates the ModificationCounter attribute of the subscription which is found at the index modificationCounterAttributeIndex.
		 * @param subscriptionGO the G2 subscription GalaxyObject
		 * @param modificationCounterAttributeIndex index at which the modification counter is found.
		 * @param dataObjectGO the G2 data object GalaxyObject which was modified
		 * @param ticket the transition ticket
		 */
		private void updateModificationCounter(GalaxyObject subscriptionGO, int modificationCounterAttributeIndex, GalaxyObject dataObjectGO, TransitionTicket ticket)
				throws AdapterException
		{
			try
			{
				ModificationCounters modificationCounter = modificationCounters.get(subscriptionGO);
				if (modificationCounter == null)
				{
					modificationCounter = new ModificationCounters();
					modificationCounters.put(subscriptionGO, modificationCounter);
				} 
				
				// An unset counter is treated as 0.
				Object oldModificationCounterObject = subscriptionGO.getAttributeValue(modificationCounterAttributeIndex, ticket);
				int oldModificationCounterValue = 0;
				if (oldModificationCounterObject != null)
				{
					oldModificationCounterValue = (Integer) oldModificationCounterObject;
				}
				int newModificationCounterValue = modificationCounter.calculateNewModifcationValue(modificationCounterAttributeIndex, dataObjectGO, oldModificationCounterValue, ticket);
				
				subscriptionGO.setAttributeValue(modificationCounterAttributeIndex, newModificationCounterValue, ticket);
			} catch (TransitionException e)
			{
				// Any failure while reading or writing attributes is reported with the counter's
				// attribute index.
				throw new AdapterException(String.format("Cannot update the subscription modification counter %d.", modificationCounterAttributeIndex), e);
			}
		}
		
		/**
		 * Container for all modification counters a subscription has and their values 
		 *
		 */
		private class ModificationCounters 
		{
			/**
			 * Keyed by counter attribute index, because one subscription may carry several
			 * counters and each is tracked separately.
			 */
			private final Map<Integer, ObservedDataObjectModifications> observedDataObjectModifcations = new HashMap<Integer, ObservedDataObjectModifications>();

			private int calculateNewModifcationValue(int modificationCounterAttributeIndex, GalaxyObject dataObjectGO, int oldModificationCounterValue, TransitionTicket ticket) throws TransitionException
			{
				ObservedDataObjectModifications observedDataObjectModificationsForCounter = observedDataObjectModifcations.get(modificationCounterAttributeIndex);
				if (observedDataObjectModificationsForCounter == null)
				{
					observedDataObjectModificationsForCounter = new ObservedDataObjectModifications();
					observedDataObjectModifcations.put(modificationCounterAttributeIndex, observedDataObjectModificationsForCounter);
				}
				
				return observedDataObjectModificationsForCounter.calculateNewModificationCounterValue(dataObjectGO, oldModificationCounterValue, ticket);
			}
			
			/**
			 * Container for a specific modification counter's value, and in relation to which data objects this value is set.
			 *
			 */
			private class ObservedDataObjectModifications 
			{
				private final Map<GalaxyObject, Integer> observedModificationCounterValue = new HashMap<GalaxyObject, Integer>();
				
				
				/**
				 * Calculates the new value for a modification counter, based off the value it had before and the change of value in a given data object associated with it.
				 * 
				 * @param dataObjectGO the G2 data object GalaxyObject which was modified
				 * @param oldModificationCounterValue the old modification counter value of the subscription, before this transition
				 * @param ticket the transition ticket
				 * @throws TransitionException could be thrown according to the G2 API.
				 */
				private int calculateNewModificationCounterValue(GalaxyObject dataObjectGO, int oldModificationCounterValue, TransitionTicket ticket) throws TransitionException
				{
					// attribute 2 holds the modification counter of the data object
					int newDataObjectModCounterValue = (Integer) dataObjectGO.getAttributeValue(2, ticket);
					// The first data object seen for this counter in the transaction adds
					// that object's own value to the old counter value.
					if (observedModificationCounterValue.isEmpty())
					{
						//its the first detected change
						observedModificationCounterValue.put(dataObjectGO, newDataObjectModCounterValue);
						return oldModificationCounterValue + newDataObjectModCounterValue;
					}
					// put returns this object's previously recorded value, or null if it is seen
					// for the first time now.
					Integer oldDataObjectModCounterValue = observedModificationCounterValue.put(dataObjectGO, newDataObjectModCounterValue);
					if (oldDataObjectModCounterValue == null)
					{
						//the data object is new
						return oldModificationCounterValue + newDataObjectModCounterValue;
					} 
					
					//data object has changed before and the new value is used
					return oldModificationCounterValue + newDataObjectModCounterValue - oldDataObjectModCounterValue;
				}
				
			}
			
		}
		
	}
	
	
	
	/**
	 * The subscription DAO.
	 */
	private final SubscriptionDAO subscriptionDAO;

	/**
	 * Constructor, called by the factory.
	 * 
	 * @param configurationHandler
	 *            the handler to use for the retrieval of configuration values
	 * @param subscriptionDAO
	 *            the DAO to use for persistence
	 */
	public SubscriptionHandler(ConfigurationHandler configurationHandler, SubscriptionDAO subscriptionDAO) {
		this.subscriptionDAO = subscriptionDAO;
		this.configurationHandler = configurationHandler;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Registers a transition-local callback handler to trigger the create of a new persisted
	 * subscription for this transition, if any.
	 */
	@Override
	public final void onConstruction(GalaxyObject subscriptionGalaxyObject, TransitionTicket ticket)
			throws TransitionException, AdapterException {

		// The entity and the attributes both receive the same fingerprints computed here.
		Subscription subscription = extractSubscription(subscriptionGalaxyObject, ticket);
		SubscriptionEntity subscriptionEntity = new SubscriptionEntity(subscription);

		// Assign the calculated fingerprints to the associated attributes of the
		// subscription
		assignNewFingerprintValues(subscriptionGalaxyObject, subscription.getFingerprints(), ticket);

		// enlist in change tracker
		((TransitionLocalChangeTracker) ticket.getLocal(changeTracker))
				.init(subscriptionDAO, ticket)
				.createSubscription(
						subscriptionGalaxyObject.getAssociatedClass(), subscriptionEntity);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Triggers recalculation and a persisted update of fingerprints and their attribute values, if
	 * the value of any attribute whose name starts with <tt>cor</tt> changes.
	 */
	@Override
	public final void valueChanged(GalaxyObject subscriptionGalaxyObject, int attributeId, Object oldValue,
			Object newValue, TransitionTicket ticket) throws TransitionException, AdapterException {
		
		GalaxyClass subscriptionClass = subscriptionGalaxyObject.getAssociatedClass();
		
		// React only on changes of configuration attributes cor<Name>
		String attributeName = subscriptionClass.getAttributeName(attributeId);
		// Only attributes whose name starts with cor trigger recalculation. All other changes
		// return without touching fingerprints or the tracker.
		if (!attributeName.startsWith("cor")) {
			return;
		}

		// The fingerprints are recomputed from the object's current attribute values on each such
		// change.
		Subscription subscription = extractSubscription(subscriptionGalaxyObject, ticket);
		
		FingerprintEntity[] fingerprints = subscription.getFingerprints();
		// Assign the calculated fingerprints to the associated attributes of the subscription
		assignNewFingerprintValues(subscriptionGalaxyObject, fingerprints, ticket);

		// enlist the subscription in the change tracker
		((TransitionLocalChangeTracker) ticket.getLocal(changeTracker)).init(subscriptionDAO, ticket).updateSubscription(
				subscriptionGalaxyObject.getAssociatedClass(), subscription.getId(), fingerprints);
	}
	
	/**
	 * Assigns the fingerprints to the related attributes of the subscription, if these are present
	 * @param subscriptionGalaxyObject the subscription
	 * @param fingerprints the calculated fingerprints
	 * @param ticket the current transition ticket
	 */
	private void assignNewFingerprintValues(GalaxyObject subscriptionGalaxyObject, FingerprintEntity[] fingerprints, TransitionTicket ticket)
	throws AdapterException, TransitionException {
		
		// get the fingerprint attribute indices for the associated endpoint
		SubscriptionConfigurationValue configurationValue = (SubscriptionConfigurationValue) configurationHandler
				.getConfiguration(subscriptionGalaxyObject.getAssociatedClass(), ticket);
		List<FingerprintAttribute> fingerprintAttributes = configurationValue.getFingerprints();
		
		// Fingerprints are matched to the configured attributes by position. On a count mismatch,
		// nothing is written.
		if (fingerprints.length != fingerprintAttributes.size()) {
			throw new AdapterException(
					String.format(
							"Mismatch between number of calculated fingerprints '%d' and configured fingerprints '%d'",
							fingerprints.length, fingerprintAttributes.size()));
		}
		
		for (int i = 0; i < fingerprints.length; i++) {
			IGUID fingerprint = fingerprints[i].getFingerprint();
			FingerprintAttribute attribute = fingerprintAttributes.get(i);
			// A null fingerprint clears its attribute. All others are stored as hex text.
			if (fingerprint == null) {
				subscriptionGalaxyObject.setAttributeValue(attribute.getIndex(), null, ticket);
			} else {
				subscriptionGalaxyObject.setAttributeValue(attribute.getIndex(), fingerprint.toHexString(), ticket);
			}
		}

	}

	public final Object invoke(GalaxyObject subscriptionGalaxyObject, int methodIndex,
			List<Object> parameters, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		
		switch (methodIndex) {
		case METHOD_ADD_MODIFIER:
			// parameters must hold the counter's attribute index as an Integer, followed by the
			// modified data object.
			Integer modCountAttributeIndex = (Integer) parameters.get(0);
			GalaxyObject dataObject = (GalaxyObject) parameters.get(1);
			
			subscriptionGalaxyObject.bind(true, 0, ticket);
			((ModificationCounterUpdater) ticket.getLocal(transitionModificationCounterUpdater)).updateModificationCounter(subscriptionGalaxyObject, modCountAttributeIndex, dataObject, ticket);
			
			return null;
		default:
			// Only METHOD_ADD_MODIFIER is supported, and any other index fails.
			throw new IndexOutOfBoundsException(String.format(
					"Method index %d is out of bounds for Subscription handler", methodIndex));
		}

	}

	@Override
	public final void onDestruction(GalaxyObject subscriptionGalaxyObject, TransitionTicket ticket)
			throws TransitionException, AdapterException {

		// The whole subscription is extracted, fingerprints included, although only its id is used
		// when the delete is persisted.
		Subscription subscription = extractSubscription(subscriptionGalaxyObject, ticket);

		// enlist in change tracker
		((TransitionLocalChangeTracker) ticket.getLocal(changeTracker))
				.init(subscriptionDAO, ticket)
				.deleteSubscription(
						subscriptionGalaxyObject.getAssociatedClass(), subscription);
	}

	/**
	 * Transaction-local helper class keeps track of any inserts, updates or deletes of a subscription.
	 * Allows to persist all changes via the registered callback.
	 */
	private static class TransitionLocalChangeTracker implements PersistencyCallback {
		
		private SubscriptionDAO subscriptionDAO;
		private boolean persistencyRegistered = false;
		private final Map<IGUID, Pair<GalaxyClass, Subscription>> deleteSubscriptions = new HashMap<IGUID, Pair<GalaxyClass, Subscription>>();
		private final Map<IGUID, Pair<GalaxyClass, SubscriptionEntity>> createSubscriptions = new HashMap<IGUID, Pair<GalaxyClass, SubscriptionEntity>>();
		private final Map<IGUID, Pair<GalaxyClass, FingerprintEntity[]>> updateSubscriptions = new HashMap<IGUID, Pair<GalaxyClass, FingerprintEntity[]>>();

		/**
		 * Initialize the tracker. Called before any other method is invoked.
		 * @param subscriptionDAO the DAO to use
		 * @param ticket the transition ticket
		 * @return the tracker itself.
		 * @throws InvalidTransitionException
		 */
		private TransitionLocalChangeTracker init(SubscriptionDAO subscriptionDAO,
				TransitionTicket ticket) throws InvalidTransitionException {
			// The tracker registers itself as a callback only on first use in a transaction, so
			// persist() runs once. The DAO passed in that first call is the one kept.
			if (!persistencyRegistered) {
				this.subscriptionDAO = subscriptionDAO;
				ticket.registerPersistencyCallback(this);
				persistencyRegistered = true;
			}
			return this;
		}

		/**
		 * Enlist subscription for persisting with the same transition.
		 * @param galaxyClass the G2 subscription class
		 * @param subscriptionEntity the subscription
		 * @throws InvalidTransitionException
		 */
		public void createSubscription(GalaxyClass galaxyClass,
				SubscriptionEntity subscriptionEntity) throws InvalidTransitionException {
			// Entries are keyed by subscription id, so a second create for the same id replaces
			// the first.
			createSubscriptions.put(subscriptionEntity.getId(),
					new Pair<GalaxyClass, SubscriptionEntity>(galaxyClass, subscriptionEntity));
		}

		/**
		 * Enlist subscription for updating with the same transition.
		 * @param galaxyClass the G2 subscription class
		 * @param subscriptionId the subscription id
		 * @param fingerprintEntities the subscription fingerprints
		 * @throws InvalidTransitionException
		 */
		public void updateSubscription(GalaxyClass galaxyClass, IGUID subscriptionId,
				FingerprintEntity[] fingerprintEntities) throws InvalidTransitionException {
			// Only the latest fingerprints per subscription are kept. Earlier updates in the same
			// transaction are overwritten.
			updateSubscriptions.put(subscriptionId,
					new Pair<GalaxyClass, FingerprintEntity[]>(galaxyClass, fingerprintEntities));

		}

		/**
		 * Enlist subscription for deletion with the same transition.
		 * @param galaxyClass the G2 subscription class
		 * @param subscription the subscription 
		 * @throws InvalidTransitionException
		 */
		public void deleteSubscription(GalaxyClass galaxyClass, Subscription subscription)
				throws InvalidTransitionException {
			IGUID subscriptionId = subscription.getId();
			// A delete drops any pending create or update for the same id. A subscription created
			// and destroyed in one transaction is never inserted, and only the delete is issued.
			createSubscriptions.remove(subscriptionId);
			updateSubscriptions.remove(subscriptionId);
			deleteSubscriptions.put(subscription.getId(),
					new Pair<GalaxyClass, Subscription>(galaxyClass, subscription));
		}

		@Override
		public void persist() throws PersistencyException {
			// Order matters here. Inserts run before updates, so a subscription created and then
			// changed in the same transaction exists before its fingerprints are updated. Deletes
			// run last.
			insertSubscriptions();
			updateSubscriptions();
			deleteSubscriptions();
		}

		/**
		 * Persist the deletion of subscriptions within the transition.
		 * @throws PersistencyException
		 */
		private void deleteSubscriptions() throws PersistencyException {
			for (Pair<GalaxyClass, Subscription> classSubscriptionPair : deleteSubscriptions.values()) {
				Subscription subscription = classSubscriptionPair.second;
				subscriptionDAO.deleteSubscription(subscription.getId());
			}
		}

		/**
		 * Persist updating of subscriptions within the transition.
		 * @throws PersistencyException
		 */
		private void updateSubscriptions() throws PersistencyException {
			for (Map.Entry<IGUID, Pair<GalaxyClass, FingerprintEntity[]>> entry : 
					updateSubscriptions.entrySet()) {
				IGUID subscriptionId = entry.getKey();
				FingerprintEntity[] fingerprintEntities = entry.getValue().second;
				subscriptionDAO.updateSubscription(subscriptionId, fingerprintEntities );
			}
		}

		/**
		 * Persist creation of subscriptions within the transition.
		 * @throws PersistencyException
		 */
		private void insertSubscriptions() throws PersistencyException {
			for (Pair<GalaxyClass, SubscriptionEntity> classSubscriptionPair : createSubscriptions
					.values()) {
				SubscriptionEntity subscriptionEntity = classSubscriptionPair.second;
				subscriptionDAO.insertSubscription(subscriptionEntity);
			}
		}
	}

	/**
	 * Extracts a subscription from the subscription G2 graph object.
	 * @param subscriptionGalaxyObject the subscription
	 * @param ticket the transition ticket
	 * @return the internal representation of the G2 subscription
	 * @throws TransitionException
	 * @throws AdapterException
	 */
	Subscription extractSubscription(GalaxyObject subscriptionGalaxyObject,
			TransitionTicket ticket) throws TransitionException, AdapterException {

		try {
			IGUID subscriptionId = subscriptionGalaxyObject.getOID();
			GalaxyClass subscriptionClass = subscriptionGalaxyObject.getAssociatedClass();
			
			// get the configuration of the subscription class
			SubscriptionConfigurationValue configurationValue = (SubscriptionConfigurationValue) configurationHandler
					.getConfiguration(subscriptionClass, ticket);
			IGUID endpointId = configurationValue.getEndpointId();

			// get the instance associated with the subscription
			GalaxyObject instanceGalaxyObject = (GalaxyObject) subscriptionGalaxyObject.getAttributeValue(
							ATTRIBUTE_INDEX_OF_SUBSCRIPTION_OWNER, ticket);
			// The owner attribute may be empty. In that case the instance id stays null.
			IGUID ownerId = null;
			if (instanceGalaxyObject != null) {
				ownerId = instanceGalaxyObject.getOID();
			}

			// get the storage group of the subscription
			IGUID storageGroupId = subscriptionGalaxyObject.reference(ticket).getGroupID();

			// parse the network id of the subscription class
			IGUID networkId = GUID.parseHexGUID(subscriptionClass.getAssociatedNetworkId());

			// eager calculate fingerprints
			FingerprintEntity[] fingerprintEntities = extractFingerprints(configurationValue,
					subscriptionGalaxyObject, ticket);

			return new Subscription(subscriptionId, endpointId, ownerId, storageGroupId, networkId,
					fingerprintEntities);

		} catch (GUIDFormatException e) {
			throw new AdapterException(e);
		}
	}

	FingerprintEntity[] extractFingerprints(SubscriptionConfigurationValue configurationValue,
			GalaxyObject subscriptionGalaxyObject, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		DisjunctCorrelationConditions correlationConditions = configurationValue.getCorrelationConditions();
		List<FingerprintAttribute> fingerprintAttributes = configurationValue.getFingerprints();
		IGUID[] fingerprints = CorrelationUtil.calculateFingerprints(correlationConditions,
				subscriptionGalaxyObject, ticket);

		// The condition set must yield exactly one fingerprint per configured fingerprint
		// attribute. Otherwise no entities are built.
		if (fingerprints.length != fingerprintAttributes.size()) {
			throw new AdapterException(String.format(
					"Calculated fingerprints '%d' do not match attribute number '%d'",
					fingerprints.length, fingerprintAttributes.size()));
		}

		FingerprintEntity[] fingerprintEntities = new FingerprintEntity[fingerprints.length];
		for (int i = 0; i < fingerprints.length; i++) {
			IGUID fingerprint = fingerprints[i];

			// The position is narrowed to short. It equals the index of the configured fingerprint
			// attribute the value belongs to.
			fingerprintEntities[i] = new FingerprintEntity((short) i, fingerprint);
		}

		return fingerprintEntities;
	}

}
