// Stand-in for the application server's transaction library: transaction levels on top of the
// JTA TransactionManager bound in JNDI under "/TransactionManager". requiresNew suspends the
// running transaction and begins a new one; commitLevel commits what the level began; leaveLevel
// rolls back what the level began and did not commit, then resumes the suspended transaction.
package com.sap.transaction;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public final class TxManager {

	public static final String JNDI_NAME = "/TransactionManager";

	/** synchronization names registered per transaction */
	private static final Map<Transaction, Set<String>> OIDS = new WeakHashMap<Transaction, Set<String>>();

	private TxManager() {
	}

	private static TransactionManager manager() throws TxException {
		Object tm;
		try {
			tm = new InitialContext().lookup(JNDI_NAME);
		} catch (NamingException e) {
			throw new TxException("No transaction manager at " + JNDI_NAME, e);
		}
		if (!(tm instanceof TransactionManager)) {
			throw new TxException("No transaction manager at " + JNDI_NAME);
		}
		return (TransactionManager) tm;
	}

	private static boolean running(int status) {
		return status != Status.STATUS_NO_TRANSACTION && status != Status.STATUS_COMMITTED
				&& status != Status.STATUS_ROLLEDBACK && status != Status.STATUS_UNKNOWN;
	}

	/** Opens a level in a new transaction, suspending the running one. */
	public static TransactionTicket requiresNew() throws TxException {
		TransactionManager tm = manager();
		try {
			Transaction suspended = running(tm.getStatus()) ? tm.suspend() : null;
			try {
				tm.begin();
			} catch (Exception e) {
				if (suspended != null) {
					tm.resume(suspended);
				}
				throw e;
			}
			return new TransactionTicket(tm, tm.getTransaction(), suspended);
		} catch (Exception e) {
			throw new TxDemarcationException("Cannot begin a new transaction", e);
		}
	}

	/** Opens a level in the running transaction, or in a new one if none runs. */
	public static TransactionTicket required() throws TxException {
		TransactionManager tm = manager();
		try {
			if (running(tm.getStatus())) {
				return new TransactionTicket(tm, null, null);
			}
			tm.begin();
			return new TransactionTicket(tm, tm.getTransaction(), null);
		} catch (Exception e) {
			throw new TxDemarcationException("Cannot begin a transaction", e);
		}
	}

	/** Commits the transaction the level began; a level that joined a transaction leaves it to its owner. */
	public static void commitLevel(TransactionTicket ticket) throws TxException {
		if (ticket.completed) {
			throw new TxDemarcationException("Transaction level already completed");
		}
		if (ticket.begun == null) {
			return;
		}
		ticket.completed = true;
		try {
			ticket.manager.commit();
		} catch (RollbackException e) {
			throw new TxRollbackException("Transaction rolled back", e);
		} catch (HeuristicMixedException e) {
			throw new TxException("Transaction partly rolled back", e);
		} catch (HeuristicRollbackException e) {
			throw new TxRollbackException("Transaction rolled back", e);
		} catch (IllegalStateException e) {
			throw new TxDemarcationException("No transaction to commit", e);
		} catch (SystemException e) {
			throw new TxException("Commit failed", e);
		}
	}

	/** Rolls back what the level began and did not commit, then resumes the suspended transaction. */
	public static void leaveLevel(TransactionTicket ticket) throws TxException {
		TransactionManager tm = ticket.manager;
		try {
			if (ticket.begun != null && !ticket.completed) {
				ticket.completed = true;
				if (tm.getTransaction() == ticket.begun) {
					tm.rollback();
				}
			}
			if (ticket.suspended != null) {
				tm.resume(ticket.suspended);
			}
		} catch (Exception e) {
			throw new TxDemarcationException("Cannot leave the transaction level", e);
		}
	}

	public static boolean isTxActive() throws TxException {
		try {
			return running(manager().getStatus());
		} catch (SystemException e) {
			throw new TxException("Cannot read the transaction status", e);
		}
	}

	public static boolean isTxMarkedRollback() throws TxException {
		try {
			return manager().getStatus() == Status.STATUS_MARKED_ROLLBACK;
		} catch (SystemException e) {
			throw new TxException("Cannot read the transaction status", e);
		}
	}

	public static void setRollbackOnly() throws TxException {
		try {
			manager().setRollbackOnly();
		} catch (IllegalStateException e) {
			throw new TxDemarcationException("No transaction", e);
		} catch (SystemException e) {
			throw new TxException("Cannot mark the transaction for rollback", e);
		}
	}

	/** Registers a synchronization under a name unique within the running transaction. */
	public static void registerSynchronization(String oid, Synchronization sync) throws TxException {
		Transaction tx;
		try {
			tx = manager().getTransaction();
		} catch (SystemException e) {
			throw new TxException("Cannot read the transaction", e);
		}
		if (tx == null) {
			throw new TxDemarcationException("No transaction");
		}
		synchronized (OIDS) {
			Set<String> oids = OIDS.get(tx);
			if (oids == null) {
				OIDS.put(tx, oids = new HashSet<String>());
			}
			if (!oids.add(oid)) {
				throw new TxDuplicateOIDRegistrationException("Synchronization " + oid + " already registered");
			}
		}
		try {
			tx.registerSynchronization(sync);
		} catch (RollbackException e) {
			throw new TxRollbackException("Transaction marked for rollback", e);
		} catch (IllegalStateException e) {
			throw new TxDemarcationException("Transaction not active", e);
		} catch (SystemException e) {
			throw new TxException("Cannot register synchronization", e);
		}
	}
}
