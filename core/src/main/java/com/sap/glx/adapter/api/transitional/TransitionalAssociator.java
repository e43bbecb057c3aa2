package com.sap.glx.adapter.api.transitional;

import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.HashMap;
import java.util.Map;

/**
 * Transactional structure used for keeping internal keys and values.
 * 
 * @param <K>
 *            Key type.
 * @param <V>
 *            Value type.
 */
public final class TransitionalAssociator<K, V> {

	/**
	 * Traverser.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 */
	public interface Traverser<K, V> {

		/**
		 * Traversal callback.
		 * 
		 * @param key
		 *            Key.
		 * @param value
		 *            Value.
		 */
		public void traverse(K key, V value);

	}

	/** Structure corrupted. */
	private static final String MESSAGE_STRUCTURE_CORRUPTED = "Structure corrupted";

	/** Structure entry corrupted. */
	private static final String MESSAGE_STRUCTURE_ENTRY_CORRUPTED = "Structure entry '%1$s' corrupted, excepted value '%2$s' but found value '%3$s' instead";

	/** Key null. */
	private static final String MESSAGE_KEY_NULL = "Key null";

	/** Ticket null. */
	private static final String MESSAGE_TICKET_NULL = "Ticket null";

	/** Traverser null. */
	private static final String MESSAGE_TRAVERSER_NULL = "Traverser null";

	/** Value null. */
	private static final String MESSAGE_VALUE_NULL = "Value null";

	/**
	 * Localizer.
	 * 
	 * @param <T>
	 *            Local type.
	 */
	private static final class Localizer<T> {

		/**
		 * Registrator.
		 */
		public static final class Registrator {

			/** Transition ticket. */
			private final TransitionTicket m_ticket;

			/**
			 * Constructor.
			 * 
			 * @param ticket
			 *            Transition ticket.
			 */
			public Registrator(final TransitionTicket ticket) {
				m_ticket = ticket;
			}

			/**
			 * Register a commit callback.
			 * 
			 * @param callback
			 *            Commit callback.
			 */
			public void registerCommitCallback(final TransitionCommitCallback callback) {
				m_ticket.onCommit(callback);
			}

			/**
			 * Register a completion callback.
			 * 
			 * @param callback
			 *            Completion callback.
			 */
			public void registerCompletionCallback(final TransitionCompletionCallback callback) {
				m_ticket.afterCompletion(callback);
			}

			/**
			 * Register a precommit callback.
			 * 
			 * @param callback
			 *            Precommit callback.
			 */
			public void registerPrecommitCallback(final TransitionPrecommitCallback callback) {
				m_ticket.preCommit(callback);
			}

			/**
			 * Register a rollback callback.
			 * 
			 * @param callback
			 *            Rollback callback.
			 */
			public void registerRollbackCallback(final TransitionRollbackCallback callback) {
				m_ticket.onRollback(callback);
			}

		}

		/**
		 * Local provider.
		 * 
		 * @param <T>
		 *            Local type.
		 */
		public interface LocalProvider<T> {

			/**
			 * Create a local.
			 * 
			 * @param registrator
			 *            Registrator.
			 * @return Local.
			 */
			public T create(Registrator registrator);

		}

		/**
		 * Local holder factory.
		 * 
		 * @param <T>
		 *            Local content type.
		 */
		private static final class LocalHolderFactory<T> implements TransactionLocal<LocalHolder<T>> {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public final LocalHolder<T> create() {
				return new LocalHolder<T>();
			}

		}

		/**
		 * Local holder.
		 * 
		 * @param <T>
		 *            Local content type.
		 */
		private static final class LocalHolder<T> {

			/** Local. */
			private T local;

			/**
			 * Constructor.
			 */
			public LocalHolder() {
				local = null;
			}

			/**
			 * Get the local.
			 * 
			 * @return Local.
			 */
			public final T getLocal() {
				return local;
			}

			/**
			 * Set the local.
			 * 
			 * @param local
			 *            Local.
			 */
			public final void setLocal(final T local) {
				this.local = local;
			}

		}

		/** Transaction local factory template. */
		private final TransactionLocal<LocalHolder<T>> m_template;

		/** Local provider. */
		private final LocalProvider<T> m_provider;

		/**
		 * Constructor.
		 * 
		 * @param provider
		 *            Local provider.
		 */
		public Localizer(final LocalProvider<T> provider) {
			m_template = new LocalHolderFactory<T>();
			m_provider = provider;
		}

		/**
		 * Get the local.
		 * 
		 * @param ticket
		 *            Transition ticket.
		 * @return Local.
		 */
		public final T getLocal(final TransitionTicket ticket) {
			// Created on first access for the ticket and kept in its holder, so later calls with
			// that ticket reuse the same deltas and commit callback. Not locked here; every caller
			// holds the lock on the localizer.
			final LocalHolder<T> l_holder = ticket.getLocal(m_template);
			T l_local = l_holder.getLocal();
			if (l_local == null) {
				l_local = m_provider.create(new Registrator(ticket));
				l_holder.setLocal(l_local);
			}
			return l_local;
		}

	}

	/**
	 * Delta.
	 * 
	 * @param <V>
	 *            Value type.
	 */
	private static final class Delta<V> {

		/** Initial value. */
		private final V valueInitial;

		/** Current value. */
		private V valueCurrent;

		/**
		 * Constructor.
		 * 
		 * @param valueInitial
		 *            Initial value.
		 * @param valueCurrent
		 *            Current value.
		 */
		public Delta(final V valueInitial, final V valueCurrent) {
			this.valueInitial = valueInitial;
			this.valueCurrent = valueCurrent;
		}

		/**
		 * Get the current value.
		 * 
		 * @return Current value.
		 */
		public final V getCurrentValue() {
			return valueCurrent;
		}

		/**
		 * Get the initial value.
		 * 
		 * @return Initial value.
		 */
		public final V getInitialValue() {
			return valueInitial;
		}

		/**
		 * Set the current value.
		 * 
		 * @param valueCurrent
		 *            Current value.
		 */
		public final void setCurrentValue(final V valueCurrent) {
			this.valueCurrent = valueCurrent;
		}

	}

	/**
	 * Associator local provider.
	 */
	private final class AssociatorLocalProvider implements Localizer.LocalProvider<AssociatorLocal> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final AssociatorLocal create(final Localizer.Registrator registrator) {
			return new AssociatorLocal(registrator);
		}

	}

	/**
	 * Associator local.
	 */
	private final class AssociatorLocal {

		/**
		 * Implemented commit callback.
		 */
		private final class ImplementedTransitionCommitCallback implements TransitionCommitCallback {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public final void inCommit(final TransitionTicket ticket) {

				// Same lock as the public methods, so no global put or remove can run while the
				// deltas are applied.
				synchronized (localizer) {
					for (final Map.Entry<K, Delta<V>> l_entryDelta : mapDelta.entrySet()) {
						final K l_key = l_entryDelta.getKey();
						final Delta<V> l_delta = l_entryDelta.getValue();
						final V l_valueCurrent = l_delta.getCurrentValue();
						// A null current value means the transition removed the key; put and
						// remove hand back the previous global value for the check below.
						final V l_valueReplaced = (l_valueCurrent != null)
								? mapValue.put(l_key, l_valueCurrent)
								: mapValue.remove(l_key);
						// The entry is written before it is checked, so on a conflict this entry
						// and those handled before it are already in mapValue. Example: delta with
						// initial A and current B while the global entry is C: B is stored, C
						// comes back, validation throws.
						validate(l_key, l_valueReplaced, l_delta.getInitialValue());
					}
				}
			}

		}

		/** Map (key, delta). */
		private final Map<K, Delta<V>> mapDelta;

		/**
		 * Constructor.
		 * 
		 * @param registrator
		 *            Registrator.
		 */
		public AssociatorLocal(final Localizer.Registrator registrator) {
			mapDelta = new HashMap<K, Delta<V>>();
			// Only a commit callback is hooked; the deltas reach mapValue only when the transition
			// commits.
			registrator.registerCommitCallback(new ImplementedTransitionCommitCallback());
		}

		/**
		 * Get a value.
		 * 
		 * @param key
		 *            Key.
		 * @return Value associated with the key.
		 */
		public final V get(final K key) {
			// Keys untouched by this transition show the live global value; touched keys show the
			// transition's own value, or null if it removed the key.
			final V l_valueGlobal = mapValue.get(key);
			final Delta<V> l_delta = mapDelta.get(key);
			if (l_delta == null) {
				return l_valueGlobal;
			} else {
				// Fails if the global entry changed since this transition first touched the key.
				validate(key, l_valueGlobal, l_delta.getInitialValue());
				return l_delta.getCurrentValue();
			}
		}

		/**
		 * Put a key-value.
		 * 
		 * @param key
		 *            Key.
		 * @param value
		 *            Value.
		 * @return Old value associated with the key.
		 */
		public final V put(final K key, final V value) {
			final V l_valueGlobal = mapValue.get(key);
			final Delta<V> l_delta = mapDelta.get(key);
			if (l_delta == null) {
				// Captures the global value as the baseline; the first put returns it as the old
				// value.
				mapDelta.put(key, new Delta<V>(l_valueGlobal, value));
				return l_valueGlobal;
			} else {
				validate(key, l_valueGlobal, l_delta.getInitialValue());
				// Returns the transition's own previous value, not the global one.
				final V l_valueReplaced = l_delta.getCurrentValue();
				l_delta.setCurrentValue(value);
				return l_valueReplaced;
			}
		}

		/**
		 * Remove a key.
		 * 
		 * @param key
		 *            Key.
		 * @return Old value associated with the key.
		 */
		public final V remove(final K key) {
			final V l_valueGlobal = mapValue.get(key);
			final Delta<V> l_delta = mapDelta.get(key);
			if (l_delta == null) {
				// Removing an absent key still records a delta with initial and current null; its
				// commit removes nothing and passes the check.
				mapDelta.put(key, new Delta<V>(l_valueGlobal, null));
				return l_valueGlobal;
			} else {
				validate(key, l_valueGlobal, l_delta.getInitialValue());
				final V l_valueReplaced = l_delta.getCurrentValue();
				// Null marks removal, which is why the public put rejects null values.
				l_delta.setCurrentValue(null);
				return l_valueReplaced;
			}
		}

		/**
		 * Traverse the structure.
		 * 
		 * @param traverser
		 *            Traverser.
		 */
		public final void traverse(final Traverser<K, V> traverser) {
			// Global entries first, skipping keys this transition has touched, then the
			// transition's own entries. Order within each part follows HashMap and is not defined.
			for (final Map.Entry<K, V> l_entry : mapValue.entrySet()) {
				final K l_key = l_entry.getKey();
				if (!mapDelta.containsKey(l_key)) {
					traverser.traverse(l_key, l_entry.getValue());
				}
			}
			for (final Map.Entry<K, Delta<V>> l_entry : mapDelta.entrySet()) {
				final K l_key = l_entry.getKey();
				final Delta<V> l_delta = l_entry.getValue();
				// A touched key whose global entry changed aborts the traversal midway, after some
				// callbacks have already run.
				validate(l_key, mapValue.get(l_key), l_delta.getInitialValue());
				final V l_valueCurrent = l_delta.getCurrentValue();
				// Keys removed by this transition are left out.
				if (l_valueCurrent != null) {
					traverser.traverse(l_key, l_valueCurrent);
				}
			}
		}

		/**
		 * Validate global structure entry.
		 * 
		 * @param key
		 *            Key.
		 * @param valueFound
		 *            Found value.
		 * @param valueExpected
		 *            Expected value.
		 */
		private final void validate(final K key, final V valueFound, final V valueExpected) {
			// Reference comparison, not equals: a distinct but equal value put globally still
			// counts as a conflict. The flag is set before throwing, so the whole associator fails
			// from then on.
			if (valueFound != valueExpected) {
				TransitionalAssociator.this.corrupted = true;
				throw new IllegalStateException(String.format(TransitionalAssociator.MESSAGE_STRUCTURE_ENTRY_CORRUPTED,
						key, valueExpected, valueFound));
			}
		}

	}

	/** Map (key, value). */
	private final Map<K, V> mapValue;

	/** Structure corrupted. */
	private boolean corrupted;

	/** The localizer */
	private final Localizer<AssociatorLocal> localizer;

	/**
	 * Constructor.
	 */
	public TransitionalAssociator() {
		mapValue = new HashMap<K, V>();
		corrupted = false;

		// The localizer also serves as the single lock for mapValue, corrupted and all per-ticket
		// deltas.
		localizer = new Localizer<AssociatorLocal>(new AssociatorLocalProvider());
	}

	/**
	 * Get a global value.
	 * 
	 * @param key
	 *            Key.
	 * @return Global value associated with the key.
	 */
	public final V get(final K key) {
		if (key == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_KEY_NULL);
		}
		synchronized (localizer) {
			validate();
			// Committed value only; pending changes of transitions are not visible here.
			return mapValue.get(key);
		}
	}

	/**
	 * Get a value.
	 * 
	 * @param ticket
	 *            Transition ticket.
	 * @param key
	 *            Key.
	 * @return Value associated with the key.
	 */
	public final V get(final TransitionTicket ticket, final K key) {
		if (ticket == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_TICKET_NULL);
		}
		if (key == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_KEY_NULL);
		}
		synchronized (localizer) {
			validate();
			return localizer.getLocal(ticket).get(key);
		}
	}

	/**
	 * Put a global key-value.
	 * 
	 * @param key
	 *            Key.
	 * @param value
	 *            Value.
	 * @return Old global value associated with the key.
	 */
	public final V put(final K key, final V value) {
		if (key == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_KEY_NULL);
		}
		// Kept non-null so that a null from mapValue.get always means the key is absent, which the
		// delta baselines rely on.
		if (value == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_VALUE_NULL);
		}
		synchronized (localizer) {
			validate();
			// Writes directly, bypassing transitions; a transition that already touched this key
			// will then fail on its next access or at commit.
			return mapValue.put(key, value);
		}
	}

	/**
	 * Put a key-value.
	 * 
	 * @param ticket
	 *            Transition ticket.
	 * @param key
	 *            Key.
	 * @param value
	 *            Value.
	 * @return Old value associated with the key.
	 */
	public final V put(final TransitionTicket ticket, final K key, final V value) {
		if (ticket == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_TICKET_NULL);
		}
		if (key == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_KEY_NULL);
		}
		// Null is rejected because a null current value in a delta marks a removal.
		if (value == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_VALUE_NULL);
		}
		synchronized (localizer) {
			validate();
			return localizer.getLocal(ticket).put(key, value);
		}
	}

	/**
	 * Remove a global key.
	 * 
	 * @param key
	 *            Key.
	 * @return Old global value associated with the key.
	 */
	public final V remove(final K key) {
		if (key == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_KEY_NULL);
		}
		synchronized (localizer) {
			validate();
			return mapValue.remove(key);
		}
	}

	/**
	 * Remove a key.
	 * 
	 * @param ticket
	 *            Transition ticket.
	 * @param key
	 *            Key.
	 * @return Old value associated with the key.
	 */
	public final V remove(final TransitionTicket ticket, final K key) {
		if (ticket == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_TICKET_NULL);
		}
		if (key == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_KEY_NULL);
		}
		synchronized (localizer) {
			validate();
			return localizer.getLocal(ticket).remove(key);
		}
	}

	/**
	 * Traverse the global structure.
	 * 
	 * @param traverser
	 *            Traverser.
	 */
	public final void traverse(final Traverser<K, V> traverser) {
		if (traverser == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_TRAVERSER_NULL);
		}
		synchronized (localizer) {
			validate();
			// The callback runs while the lock is held. The lock is reentrant, so a put or remove
			// on this associator from inside the callback would change mapValue during the
			// iteration.
			for (final Map.Entry<K, V> l_entry : mapValue.entrySet()) {
				traverser.traverse(l_entry.getKey(), l_entry.getValue());
			}
		}
	}

	/**
	 * Traverse the structure.
	 * 
	 * @param ticket
	 *            Transition ticket.
	 * @param traverser
	 *            Traverser.
	 */
	public final void traverse(final TransitionTicket ticket, final Traverser<K, V> traverser) {
		if (ticket == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_TICKET_NULL);
		}
		if (traverser == null) {
			throw new IllegalArgumentException(TransitionalAssociator.MESSAGE_TRAVERSER_NULL);
		}
		synchronized (localizer) {
			validate();
			// Shows the committed entries overlaid with this transition's pending changes.
			localizer.getLocal(ticket).traverse(traverser);
		}
	}

	/**
	 * Validate global structure coherency.
	 */
	private final void validate() {
		// The flag is never cleared, so after one detected conflict every public method throws.
		if (corrupted) {
			throw new IllegalStateException(TransitionalAssociator.MESSAGE_STRUCTURE_CORRUPTED);
		}
	}

}
