package com.sap.glx.adapter.api.transitional;

import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * Transactional structure used for assigning internal value.
 * 
 * @param <V>
 *            Value type.
 */
public final class TransitionalAssigner<V> {

	/** Structure corrupted. */
	private static final String MESSAGE_STRUCTURE_CORRUPTED = "Structure corrupted";

	/** Structure entry corrupted. */
	private static final String MESSAGE_STRUCTURE_ENTRY_CORRUPTED = "Structure entry corrupted, excepted value '%1$s' but found value '%2$s' instead";

	/** Ticket null. */
	private static final String MESSAGE_TICKET_NULL = "Ticket null";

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
			// that ticket reuse it and its commit callback. Not locked here; every caller holds
			// the lock on the localizer.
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
	 * Assigner local provider.
	 */
	private final class AssignerLocalProvider implements Localizer.LocalProvider<AssignerLocal> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final AssignerLocal create(final Localizer.Registrator registrator) {
			return new AssignerLocal(registrator);
		}

	}

	/**
	 * Assigner local.
	 */
	private final class AssignerLocal {

		/**
		 * Implemented commit callback.
		 */
		private final class ImplementedTransitionCommitCallback implements TransitionCommitCallback {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public final void inCommit(final TransitionTicket ticket) {

				// Same lock as the public methods, so no global set can run while the value is
				// written back.
				synchronized (localizer) {
					// No set through this ticket means the commit leaves the global value
					// untouched.
					if (delta != null) {
						// The global value must still be the one captured at the first set; if it
						// changed, the structure is marked corrupted and the new value is not
						// written.
						validate(TransitionalAssigner.this.value, delta.getInitialValue());
						TransitionalAssigner.this.value = delta.getCurrentValue();
					}
				}
			}

		}

		/** Delta. */
		private Delta<V> delta;

		/**
		 * Constructor.
		 * 
		 * @param registrator
		 *            Registrator.
		 */
		public AssignerLocal(final Localizer.Registrator registrator) {
			delta = null;
			// Only a commit callback is hooked, so the value set by a transition reaches the
			// global value only when it commits.
			registrator.registerCommitCallback(new ImplementedTransitionCommitCallback());
		}

		/**
		 * Get a value.
		 * 
		 * @return Value.
		 */
		public final V get() {
			// Before any set, the transition sees the live global value, including changes made
			// outside it.
			if (delta == null) {
				return TransitionalAssigner.this.value;
			} else {
				validate(TransitionalAssigner.this.value, delta.getInitialValue());
				return delta.getCurrentValue();
			}
		}

		/**
		 * Set a value.
		 * 
		 * @param value
		 *            Value.
		 */
		public final void set(final V value) {
			if (delta == null) {
				// Captures the current global value as the baseline that commit and later calls
				// check against.
				delta = new Delta<V>(TransitionalAssigner.this.value, value);
			} else {
				// Fails if the global value changed since the first set in this transition.
				validate(TransitionalAssigner.this.value, delta.getInitialValue());
				delta.setCurrentValue(value);
			}
		}

		/**
		 * Validate global structure entry.
		 * 
		 * @param valueFound
		 *            Found value.
		 * @param valueExpected
		 *            Expected value.
		 */
		private final void validate(final V valueFound, final V valueExpected) {
			// Reference comparison, not equals: an equal but distinct object also counts as a
			// conflict. The flag is set before throwing, so every later call on the assigner
			// fails.
			if (valueFound != valueExpected) {
				TransitionalAssigner.this.corrupted = true;
				throw new IllegalStateException(String.format(TransitionalAssigner.MESSAGE_STRUCTURE_ENTRY_CORRUPTED,
						valueExpected, valueFound));
			}
		}

	}

	/** Value. */
	private V value;

	/** Structure corrupted. */
	private boolean corrupted;

	/** The localizer */
	private final Localizer<AssignerLocal> localizer;

	/**
	 * Constructor.
	 */
	public TransitionalAssigner() {
		value = null;
		corrupted = false;

		// The localizer also serves as the single lock for value, corrupted and every per-ticket
		// local.
		localizer = new Localizer<AssignerLocal>(new AssignerLocalProvider());
	}

	/**
	 * Get a global value.
	 * 
	 * @return Global value.
	 */
	public final V get() {
		synchronized (localizer) {
			validate();
			return value;
		}
	}

	/**
	 * Get a value.
	 * 
	 * @param ticket
	 *            Transition ticket.
	 * 
	 * @return Value seen by the transition.
	 */
	public final V get(final TransitionTicket ticket) {
		if (ticket == null) {
			throw new IllegalArgumentException(TransitionalAssigner.MESSAGE_TICKET_NULL);
		}
		synchronized (localizer) {
			validate();
			return localizer.getLocal(ticket).get();
		}
	}

	/**
	 * Set a global value.
	 * 
	 * @param value
	 *            Value.
	 */
	public final void set(final V value) {
		synchronized (localizer) {
			validate();
			// Writes directly, bypassing transitions; a transition that already set a value will
			// then fail on its next access or at commit, corrupting the structure.
			this.value = value;
		}
	}

	/**
	 * Set a value.
	 * 
	 * @param ticket
	 *            Transition ticket.
	 * @param value
	 *            Value.
	 */
	public final void set(final TransitionTicket ticket, final V value) {
		if (ticket == null) {
			throw new IllegalArgumentException(TransitionalAssigner.MESSAGE_TICKET_NULL);
		}
		synchronized (localizer) {
			validate();
			localizer.getLocal(ticket).set(value);
		}
	}

	/**
	 * Validate structure coherency.
	 */
	private final void validate() {
		// The flag is never cleared, so after one detected conflict every public method throws.
		if (corrupted) {
			throw new IllegalStateException(TransitionalAssigner.MESSAGE_STRUCTURE_CORRUPTED);
		}
	}

}
