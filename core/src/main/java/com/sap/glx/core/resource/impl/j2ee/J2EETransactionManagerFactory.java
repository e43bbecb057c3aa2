/*
 * Picks a transaction implementation once per factory and hands out per-thread transaction objects
 * for it. The constructor looks up the JTA TransactionManager, UserTransaction and
 * TransactionSynchronizationRegistry through JNDI. If any lookup fails or yields null, fallback
 * clears all three and records an error on the creator's monitor. The getters then serve either a
 * per-thread JTA wrapper that stacks suspended transactions, or a per-thread adapter that drives
 * the SAP TxManager through a stack of tickets. Which branch a caller gets depends only on whether
 * the JTA fields are still set after construction.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.glx.core.resource.ResourceMonitor;
import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;
import com.sap.glx.core.resource.impl.ResourceMonitorEntryImpl;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.transaction.TransactionTicket;
import com.sap.transaction.TxDemarcationException;
import com.sap.transaction.TxDuplicateOIDRegistrationException;
import com.sap.transaction.TxException;
import com.sap.transaction.TxManager;
import com.sap.transaction.TxRollbackException;

import java.text.NumberFormat;
import java.util.LinkedList;

import javax.naming.InitialContext;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.UserTransaction;
import javax.transaction.xa.XAResource;

/**
 * A class that adapts the JTA TransactionManager classes and interface to SAP's
 * transaction API.
 */
public class J2EETransactionManagerFactory {

	private static final GenericTrace TRACE = new GenericTrace(
			J2EETransactionManagerFactory.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/J2EETransactionManagerFactory.java#2 $");

	/**
	 * Inner class because it reads the enclosing factory's jtaManager and jtaUserTransaction. One
	 * instance lives per thread through jtaThreadManager, so its suspended stack needs no locking.
	 */
	private class JTATransactionManagerImpl implements ExtendedUserTransaction {
		/**
		 * Newest suspended transaction first: beginNew pushes with addFirst and resume pops with
		 * removeFirst.
		 */
		private LinkedList<Transaction> suspendedTx = new LinkedList<Transaction>();

		public void beginNew() throws SystemException, NotSupportedException {
			String SIGNATURE = "beginNew()";
			boolean success = false;
			boolean suspended = false;
			// Suspends only when the thread already has a transaction. For example, with T1 active
			// the stack becomes [T1] and T2 is begun; committing T2 then pops and resumes T1.
			if (getStatus() != Status.STATUS_NO_TRANSACTION) {
				suspendedTx.addFirst(jtaManager.suspend());
				suspended = true;
			}
			try {
				jtaUserTransaction.begin();
				success = true;
			} finally {
				// If begin fails after a suspend, the outer transaction is put back so the thread
				// is not left without it. A failing resume is only traced, so the original begin
				// exception still propagates.
				if (!success && suspended) {
					try {
						resume();
					} catch (Exception e) {
						TRACE.warning(SIGNATURE,
								"begin() failed as did the compensation resume(): {0}", e);
					}
				}
			}
		}

		/**
		 * Pushes nothing onto the suspended stack, unlike beginNew.
		 */
		public void begin() throws NotSupportedException, SystemException {
			jtaUserTransaction.begin();
		}

		public void commit() throws RollbackException,
				HeuristicMixedException, HeuristicRollbackException,
				SecurityException, IllegalStateException, SystemException {
			try {
				jtaUserTransaction.commit();
			} finally {
				// Runs in finally so the surrounding transaction is restored even when commit
				// throws, such as a RollbackException.
				resume();
			}
		}

		public int getStatus() throws SystemException {
			return jtaUserTransaction.getStatus();
		}

		public void rollback() throws IllegalStateException,
				SecurityException, SystemException {
			try {
				jtaUserTransaction.rollback();
			} finally {
				// Restores the surrounding transaction whether or not the rollback succeeds.
				resume();
			}
		}

		public void setRollbackOnly() throws IllegalStateException,
				SystemException {
			jtaUserTransaction.setRollbackOnly();
		}

		public void setTransactionTimeout(int timeout) throws SystemException {
			jtaUserTransaction.setTransactionTimeout(timeout);
		}
		
		/**
		 * Does nothing on an empty stack. The checked JTA exceptions are rethrown unchecked, so
		 * commit and rollback keep their declared exception lists.
		 */
		private void resume() {
			if (suspendedTx.size() > 0) {
				try {
					jtaManager.resume(suspendedTx.removeFirst());
				} catch (InvalidTransactionException e) {
					throw new IllegalStateException(
							"Could not resume surrounding transaction",
							e);
				} catch (SystemException e) {
					throw new IllegalStateException(
							"Could not resume surrounding transaction",
							e);
				}
			}
		}
	}

	/**
	 * Implements both the transaction and the synchronization-registry contracts on top of the SAP
	 * TxManager. Each begin opens a new level and keeps its ticket, and commit or rollback closes
	 * the innermost one. Instances are per thread through sapThreadManager.
	 */
	protected static class SAPTransactionManagerImpl implements
			ExtendedUserTransaction, TransactionSynchronizationRegistry {
		/**
		 * Stack of open levels, with the innermost at the end. Its size is the nesting depth
		 * opened through this object.
		 */
		private LinkedList<TransactionTicket> tickets;

		/**
		 * Counter used to give each registered synchronization a distinct name within a
		 * transaction tree.
		 */
		private int synchno = 0;

		public SAPTransactionManagerImpl() {
			String SIGNATURE = "TransactionManagerImpl.TransactionManagerImpl()";
			TRACE.enter(SIGNATURE);
			tickets = new LinkedList<TransactionTicket>();
			TRACE.exiting(SIGNATURE);
		}

		public void begin() throws NotSupportedException, SystemException {
			String SIGNATURE = "TransactionManagerImpl.begin()";
			TRACE.enter(SIGNATURE);
			try {
				// Naming restarts only when no level from this object is open, so nested begins
				// keep counting upward.
				if (tickets.isEmpty()) {
					synchno = 0;
				}
				// requiresNew opens a fresh transaction level even when one is already active.
				tickets.add(TxManager.requiresNew());
			} catch (TxException e) {
				SystemException se = new SystemException(e.getMessage());
				se.initCause(e);
				throw TRACE.throwit(SIGNATURE, se);
			}
			TRACE.exiting(SIGNATURE);
		}

		public void beginNew() throws NotSupportedException, SystemException {
			begin();
		}

		public void commit() throws RollbackException,
				HeuristicMixedException, HeuristicRollbackException,
				SecurityException, IllegalStateException, SystemException {
			String SIGNATURE = "TransactionManagerImpl.commit()";
			TRACE.enter(SIGNATURE);
			if (tickets.isEmpty()) {
				throw TRACE.throwit(SIGNATURE, new IllegalStateException(
						"No transaction"));
			} else {
				try {
					TransactionTicket tx;
					// The ticket is removed before committing, so a failed commit still drops it
					// from the stack.
					tx = tickets.removeLast();
					try {
						TxManager.commitLevel(tx);
					} finally {
						// The level is left even when commitLevel throws.
						TxManager.leaveLevel(tx);
					}
				} catch (TxDemarcationException e) {
					// Demarcation errors surface as SecurityException, SAP rollbacks as
					// RollbackException, and any other TxException as SystemException with the
					// original cause attached.
					throw TRACE.throwit(SIGNATURE, new SecurityException(e));
				} catch (TxRollbackException e) {
					RollbackException re = new RollbackException(e.getMessage());
					re.initCause(e);
					throw TRACE.throwit(SIGNATURE, re);
				} catch (TxException e) {
					SystemException se = new SystemException(e.getMessage());
					se.initCause(e);
					throw TRACE.throwit(SIGNATURE, se);
				}
			}
			TRACE.exiting(SIGNATURE);
		}

		public int getStatus() throws SystemException {
			String SIGNATURE = "TransactionManagerImpl.getStatus()";
			TRACE.entering(SIGNATURE);
			try {
				// Only three outcomes are possible: active, marked for rollback, or no
				// transaction.
				if (TxManager.isTxActive()) {
					if (TxManager.isTxMarkedRollback()) {
						return TRACE.leave(SIGNATURE, Status.STATUS_MARKED_ROLLBACK);
					} else {
						return TRACE.leave(SIGNATURE, Status.STATUS_ACTIVE);
					}
				}
			} catch (TxException e) {
				SystemException se = new SystemException(e.getMessage());
				se.initCause(e);
				throw TRACE.throwit(SIGNATURE, se);
			}
			return TRACE.leave(SIGNATURE, Status.STATUS_NO_TRANSACTION);
		}

		public void setRollbackOnly() throws IllegalStateException {
			String SIGNATURE = "TransactionManagerImpl.setRollbackOnly()";
			TRACE.entering(SIGNATURE);
			try {
				TxManager.setRollbackOnly();
			} catch (TxException e) {
				IllegalStateException se = new IllegalStateException(
						e.getMessage());
				se.initCause(e);
				throw TRACE.throwit(SIGNATURE, se);
			}
			TRACE.exiting(SIGNATURE);
		}

		public void setTransactionTimeout(int seconds) throws SystemException {
			String SIGNATURE = "TransactionManagerImpl.setTransactionTimeout(int)";
			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE, Integer.valueOf(seconds));
			}
			// Always fails after logging, because timeouts cannot be set through the SAP
			// TxManager.
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000105" , "TransactionManagerImpl.setTransactionTimeout(int) not supported by SAP TxManager.");
			throw new SystemException("Not supported by SAP TxManager");
		}

		public void rollback() throws IllegalStateException, SystemException {
			String SIGNATURE = "TransitionManagerImpl.rollback()";
			TRACE.enter(SIGNATURE);
			if (tickets.isEmpty()) {
				throw TRACE.throwit(SIGNATURE, new IllegalStateException(
						"No transaction"));
			} else {
				try {
					// Rolls back by marking the current transaction and then leaving its level;
					// the ticket is popped in the same step.
					TxManager.setRollbackOnly();
					TxManager.leaveLevel(tickets.removeLast());
				} catch (TxDemarcationException e) {
					throw TRACE.throwit(SIGNATURE, new SecurityException(e));
				} catch (TxException e) {
					SystemException se = new SystemException(e.getMessage());
					se.initCause(e);
					throw TRACE.throwit(SIGNATURE, se);
				}
			}
			TRACE.exiting(SIGNATURE);
		}

		/**
		 * Returns false without contacting the TxManager; enlistResource below behaves the same
		 * way.
		 */
		public boolean delistResource(XAResource xaResource, int flags)
				throws IllegalStateException, SystemException {
			return false;
		}

		public boolean enlistResource(XAResource xaResource)
				throws RollbackException, IllegalStateException,
				SystemException {
			return false;
		}

		public void registerSynchronization(Synchronization sync)
				throws RollbackException, IllegalStateException,
				SystemException {
			String SIGNATURE = "TransactionManagerImpl.registerSynchronization(Synchronization)";
			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE, sync);
			}

			// At least four integer digits, so counter 7 becomes "0007" as the synchronization
			// name.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumIntegerDigits(4);

			try {
				TransactionTicket ticktack = null;
				try {
					// required joins the active transaction, or opens one if none exists.
					// Committing and leaving that level registers the synchronization without
					// ending an outer transaction.
					ticktack = TxManager.required();
					TxManager.registerSynchronization(nf.format(synchno++),
							sync);
					TxManager.commitLevel(ticktack);
				} finally {
					if (ticktack != null) {
						TxManager.leaveLevel(ticktack);
					}
				}
			} catch (TxDemarcationException e) {
				throw TRACE.throwit(SIGNATURE, new IllegalStateException(e));
			} catch (TxRollbackException e) {
				RollbackException re = new RollbackException(e.getMessage());
				re.initCause(e);
				throw TRACE.throwit(SIGNATURE, re);
			} catch (TxDuplicateOIDRegistrationException e) {
				throw TRACE.throwit(SIGNATURE, new IllegalStateException(e));
			} catch (TxException e) {
				SystemException se = new SystemException(e.getMessage());
				se.initCause(e);
				throw TRACE.throwit(SIGNATURE, se);
			}
			TRACE.exiting(SIGNATURE);
		}

		public Object getResource(Object key) {
			return null;
		}

		public boolean getRollbackOnly() {
			return false;
		}

		public Object getTransactionKey() {
			return null;
		}

		public int getTransactionStatus() {
			String SIGNATURE = "TransactionManagerImpl.getTransactionStatus()";
			TRACE.enter(SIGNATURE);
			try {
				// Reuses getStatus, but reports STATUS_UNKNOWN instead of throwing, because this
				// registry method declares no checked exception.
				return TRACE.leave(SIGNATURE, getStatus());
			} catch (SystemException e) {
				TRACE.catching(SIGNATURE, e);
				return TRACE.leave(SIGNATURE, Status.STATUS_UNKNOWN);
			}
		}

		public void putResource(Object key, Object value) {
		}

		/**
		 * Treated exactly like a regular registration. Any non-IllegalStateException failure is
		 * wrapped, since this method declares no checked exceptions.
		 */
		public void registerInterposedSynchronization(Synchronization sync) {
			String SIGNATURE = "TransactionManagerImpl.registerInterposedSynchronization(Synchronization)";
			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE, sync);
			}
			try {
				registerSynchronization(sync);
			} catch (IllegalStateException e) {
				throw TRACE.throwit(SIGNATURE, e);
			} catch (Exception e) {
				throw TRACE.throwit(SIGNATURE, new IllegalStateException(e));
			}
			TRACE.exiting(SIGNATURE);
		}
	}

	/**
	 * Clears all three JTA references so both getters consistently choose the SAP path. cause is
	 * null when the lookups returned null instead of throwing.
	 */
	private void fallback(J2EEResourceImpl creator, Exception cause) {
		String SIGNATURE = "fallback(J2EEResourceImpl creator, Exception cause)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, creator, cause);
		}

		// Revert to default null values
		jtaManager = null;
		jtaUserTransaction = null;
		jtaTransSynchReg = null;

		String msg = "Unable to locate JTA interfaces, attempting fallback to SAP TxManager.";
		TRACE.errorT("fallback()", "BPM.core_svc.000104" , msg);
		// Makes the downgrade visible to resource monitoring as an ERROR entry with the current
		// time.
		creator.getMonitor().addEntry(
				new ResourceMonitorEntryImpl(ResourceMonitor.Entry.STATE.ERROR, System
						.currentTimeMillis(),
						msg, this, cause));
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Set once in the constructor; non-null here means the JTA path is in use.
	 */
	private TransactionManager jtaManager;
	private UserTransaction jtaUserTransaction;
	private TransactionSynchronizationRegistry jtaTransSynchReg;

	/**
	 * Never fails on lookup problems: every exception is caught and turned into the SAP fallback.
	 */
	public J2EETransactionManagerFactory(ApplicationServiceContext serviceContext, J2EEResourceImpl creator) {
		String SIGNATURE = "J2EETransactionManagerFactory(ApplicationServiceContext serviceContext, J2EEResourceImpl creator)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, serviceContext, creator);
		}
		try {
			// Try to initialize the JTA classes
			InitialContext ctx = new InitialContext();

			// JNDI lookups by name; a ClassCastException or NamingException here also leads to
			// fallback.
			jtaManager = (TransactionManager) ctx
					.lookup("/TransactionManager");

			// Lookup the UserTransaction as well 
			jtaUserTransaction = (javax.transaction.UserTransaction) ctx.lookup("/UserTransaction");

			// IMPORTANT NOTE:
			// Lookup java:comp/TransactionSynchronizationRegistry, 
			// NOT java:comp/env/TransactionSynchronizationRegistry
            jtaTransSynchReg = (javax.transaction.TransactionSynchronizationRegistry) 
                       			ctx.lookup("java:comp/TransactionSynchronizationRegistry");
            
            // Check if any of the elements are null, and fall back to SAP TxManager
            // if that is the case.
            if (jtaManager == null || jtaUserTransaction == null || jtaTransSynchReg == null) {
            	// A lookup that returns null counts as failure, even when the other two succeeded.
            	fallback(creator, null);
            }

		} catch (Exception e) {
			// Something happened, this is recoverable
			// we fall back to using the sap TransactionManager
			TRACE.catching("J2EETransactionManagerFactory", e);
			fallback(creator, e);
		}

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Returns the calling thread's own wrapper, created on first use. The choice depends only on
	 * jtaUserTransaction.
	 */
	public ExtendedUserTransaction getUserTransaction() {
		if (this.jtaUserTransaction != null) {
			return this.jtaThreadManager.get();
		} else {
			return sapThreadManager.get();
		}
	}

	/**
	 * The JTA registry is one shared object. The SAP replacement is the thread's adapter, the same
	 * instance getUserTransaction returns on the SAP path, so it shares that instance's tickets
	 * and counter.
	 */
	public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry() {
		if (this.jtaTransSynchReg != null) {
			return this.jtaTransSynchReg;
		} else {
			return sapThreadManager.get();
		}
	}

	/**
	 * Static, so all factories in the JVM share one SAP adapter per thread.
	 */
	public static ThreadLocal<SAPTransactionManagerImpl> sapThreadManager = new ThreadLocal<SAPTransactionManagerImpl>() {

		@Override
		protected SAPTransactionManagerImpl initialValue() {
			return new SAPTransactionManagerImpl();
		}
	};

	/**
	 * Per factory instance, because each JTA wrapper is bound to its enclosing factory's JTA
	 * references.
	 */
	public ThreadLocal<JTATransactionManagerImpl> jtaThreadManager = new ThreadLocal<JTATransactionManagerImpl>() {

		@Override
		protected JTATransactionManagerImpl initialValue() {
			return new JTATransactionManagerImpl();
		}
	};

}
