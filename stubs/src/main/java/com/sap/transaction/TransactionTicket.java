// Stand-in for the application server's transaction library: one transaction level opened by
// TxManager.required/requiresNew, remembering what to undo when the level is left.
package com.sap.transaction;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public final class TransactionTicket {

	final TransactionManager manager;
	/** the transaction this level began, null if it joined a running one */
	final Transaction begun;
	/** the transaction suspended on entry, resumed on leave */
	final Transaction suspended;
	boolean completed;

	TransactionTicket(TransactionManager manager, Transaction begun, Transaction suspended) {
		this.manager = manager;
		this.begun = begun;
		this.suspended = suspended;
	}
}
