/*
 * Provides in-process locking where each lock key maps to a fair ReentrantReadWriteLock kept in a
 * JNDI subcontext and created on first request. The constructor finds or creates that subcontext.
 * Every acquire, try and check method runs under the class monitor, builds a ticket that holds the
 * read lock for shared access or the write lock for exclusive access, and calls notifyAll on the
 * way out. Blocking acquires use non-blocking tryLock and wait on the class monitor between
 * attempts, and a ticket's unlock notifies the same monitor so waiters retry.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.Locking;

import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class LocalLockingController implements Locking {

    private static final String LOCKING_JNDI_ROOT = "ENQUEUE";

    private Context rootContext;

    public LocalLockingController() {
        initializeLockingController();
    }

    /**
     * A null lookup result is treated like a missing name, so either way the subcontext is
     * created; a NamingException from lookup or creation becomes a RuntimeException that aborts
     * construction.
     */
    private synchronized void initializeLockingController() {
        synchronized (getClass()) {
            Properties p = new Properties();
            p.setProperty("domain", "true");
            Context initialContext = null;
            try {
                initialContext = new InitialContext(p);
                try {
                    rootContext = (Context) initialContext.lookup(LOCKING_JNDI_ROOT);
                    if (rootContext == null) {
                        throw new NameNotFoundException();
                    }
                } catch (NameNotFoundException e) {
                    rootContext = initialContext.createSubcontext(LOCKING_JNDI_ROOT);
                }
            } catch (NamingException e) {
                throw new RuntimeException("JNDI exception while creating subcontext " + LOCKING_JNDI_ROOT + ".", e);
            }
        }
    }

    /**
     * Ticket for one hold of one key's lock; unlock sets lock to null, after which any further use
     * throws.
     */
    private static class LockingTicketImpl implements LockingTicket {
        private ReentrantReadWriteLock readWriteLock;
        private boolean exclusive;
        private Lock lock;
        /**
         * Set when upgrade could not get the write lock, meaning this ticket holds nothing and
         * unlock must not release anything.
         */
        private boolean upgradeFailed;

        private LockingTicketImpl(ReentrantReadWriteLock readWriteLock, boolean exclusive) {
            this.readWriteLock = readWriteLock;
            this.exclusive = exclusive;
            if (exclusive) {
                lock = readWriteLock.writeLock();
            } else {
                lock = readWriteLock.readLock();
            }
        }

        private void checkLockNull() {
            if (lock == null) {
                throw new RuntimeException("Lock is already unlocked.");
            }
        }

        private LockingTicketImpl lock() {
            checkLockNull();
            lock.lock();
            return this;
        }

        private LockingTicketImpl lock(int timeout) {
            checkLockNull();
            try {
                if (lock.tryLock(timeout, TimeUnit.MILLISECONDS)) {
                    return this;
                }
                return null;
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        private LockingTicketImpl tryLock() {
            checkLockNull();
            if (!lock.tryLock()) {
                return null;
            }
            return this;
        }

        /**
         * Reports whether the lock could be granted now: exclusive needs no writer and no readers,
         * shared needs only no writer; holds of the calling thread count too.
         */
        private boolean checkLock() {
            checkLockNull();
            if (exclusive) {
                return !readWriteLock.isWriteLocked() && readWriteLock.getReadLockCount() == 0;
            } else {
                return !readWriteLock.isWriteLocked();
            }
        }

        /**
         * Must run on the thread that acquired the lock, since ReentrantReadWriteLock rejects
         * unlocks from other threads; a second unlock throws through checkLockNull.
         */
        public synchronized void unlock() {
            synchronized (LocalLockingController.class) {
                checkLockNull();
                if (!upgradeFailed) {
                    lock.unlock();
                }
                lock = null;
                // Wakes threads waiting in acquireLock so they retry tryLock.
                LocalLockingController.class.notifyAll();
            }
        }

        public synchronized boolean upgrade(int timeout) {
            checkLockNull();
            if (!exclusive) {
                // The read hold is released before the write lock is requested, so another writer
                // can take the lock in between, and the ticket holds neither lock if the timed
                // attempt fails.
                lock.unlock();
                lock = readWriteLock.writeLock();
                upgradeFailed = lock(timeout) == null;
                return !upgradeFailed;
            }
            return true;
        }

    }

    private ReentrantReadWriteLock getReentrantReadWriteLock(String lockKey) {
        ReentrantReadWriteLock readWriteLock = null;
        try {
            try {
                readWriteLock = (ReentrantReadWriteLock)ReentrantReadWriteLock.class.cast(rootContext.lookup(lockKey));
                if (readWriteLock == null) {
                    throw new NameNotFoundException();
                }
            } catch (NameNotFoundException e) {
                // Created fair; the callers in this class hold the class monitor here, so two of
                // them cannot both bind a new lock for the same key.
                readWriteLock = new ReentrantReadWriteLock(true);
                rootContext.bind(lockKey, readWriteLock);
            }
        } catch (NamingException e) {
            throw new RuntimeException("Error while getting lock " + lockKey + ".", e);
        }
        if (readWriteLock == null) {
            throw new IllegalStateException("lockObject == null");
        }
        return readWriteLock;
    }

    public LockingTicket acquireLock(String lockKey, boolean exclusive) {
        synchronized (getClass()) {
            try {
                ReentrantReadWriteLock reentrantReadWriteLock = getReentrantReadWriteLock(lockKey);
                LockingTicketImpl lockingTicket;
                // tryLock ignores fairness, so a free lock is taken even while others queue. On
                // failure the thread waits on the class monitor, which releases it, until an
                // unlock or another method's notifyAll wakes it; there is no time limit.
                while ((lockingTicket = new LockingTicketImpl(reentrantReadWriteLock, exclusive).tryLock()) == null) {
                    try {
                        getClass().wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                return lockingTicket;
            } finally {
                getClass().notifyAll();
            }
        }
    }

    public LockingTicket acquireLock(String lockKey, int timeout, boolean exclusive) {
        synchronized (getClass()) {
            try {
                ReentrantReadWriteLock reentrantReadWriteLock = getReentrantReadWriteLock(lockKey);
                LockingTicketImpl lockingTicket;
                int counter = 1;
                // Splits the timeout into ten slices of at least 1 ms: 500 gives 50, and 5 gives
                // 0, which is raised to 1. Up to ten attempts are made with up to nine waits
                // between them; a notifyAll can end a wait early, so the total may be shorter.
                // Returns null if every attempt fails.
                int splittedTimeout = timeout / 10;
                splittedTimeout = splittedTimeout < 1 ? 1 : splittedTimeout;
                while ((lockingTicket = new LockingTicketImpl(reentrantReadWriteLock, exclusive).tryLock()) == null && counter < 10) {
                    try {
                        getClass().wait(splittedTimeout);
                        counter++;
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                return lockingTicket;
            } finally {
                getClass().notifyAll();
            }
        }
    }

    public boolean checkLock(String lockKey, boolean exclusive) {
        synchronized (getClass()) {
            try {
                return new LockingTicketImpl(getReentrantReadWriteLock(lockKey), exclusive).checkLock();
            } finally {
                getClass().notifyAll();
            }
        }
    }

    public LockingTicket tryLock(String lockKey, boolean exclusive) {
        synchronized (getClass()) {
            try {
                return new LockingTicketImpl(getReentrantReadWriteLock(lockKey), exclusive).tryLock();
            } finally {
                getClass().notifyAll();
            }
        }
    }
}
