/*
 * Checks that the J2EE transaction manager keeps nested transactions as levels over the local
 * thread's manager, which it finds bound in the local JNDI table under /TransactionManager. Two
 * levels are begun and the inner one is marked rollback-only. Its commit must throw, the outer
 * level must be active again, and committing that leaves no transaction.
 */
package com.sap.glx.core.resource.impl.j2ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.glx.core.resource.impl.local.LocalJNDIInitialContextFactory;
import com.sap.glx.core.resource.impl.local.LocalTransactionManagerFactory;

import javax.naming.InitialContext;
import javax.transaction.RollbackException;
import javax.transaction.Status;

import org.junit.Test;

public class J2EETransactionManagerFactoryTest {

	/** A nested transaction whose commit fails leaves its level, so the surrounding one is current again. */
	@Test
	public void failedCommitGivesBackTheSurroundingTransaction() throws Exception {
		LocalJNDIInitialContextFactory.setup();
		try {
			new InitialContext().bind("/TransactionManager", LocalTransactionManagerFactory.threadManager.get());
			J2EETransactionManagerFactory.SAPTransactionManagerImpl tx = new J2EETransactionManagerFactory.SAPTransactionManagerImpl();
			tx.begin();
			tx.begin();
			tx.setRollbackOnly();
			try {
				tx.commit();
				fail("commit of a rollback-only transaction");
			} catch (RollbackException expected) {
			}
			assertEquals(Status.STATUS_ACTIVE, tx.getStatus());
			tx.commit();
			assertEquals(Status.STATUS_NO_TRANSACTION, tx.getStatus());
		} finally {
			// Runs even when an assertion fails, so later tests do not find this binding.
			LocalJNDIInitialContextFactory.clear();
			LocalJNDIInitialContextFactory.restore();
		}
	}
}
