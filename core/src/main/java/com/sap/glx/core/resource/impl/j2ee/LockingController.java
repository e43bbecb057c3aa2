/*
 * Gives callers named shared or exclusive locks on a server-internal locking service, hands out
 * tickets for them, and lets a shared ticket be upgraded to exclusive. The constructor only reads
 * the namespace and registers a monitor entry; initialize must run before any lock call, or every
 * lock, check, unlock and upgrade call throws IllegalStateException. tryLock and both acquireLock
 * methods lock two keys in one call: the named key in 'X' or 'S' and a companion key with suffix
 * "_U" in mode 'U'. upgrade takes 'X' on that companion key while it swaps the main key from 'S'
 * to 'X'. Issued tickets are kept in a shared sorted set that the monitor entry reports and
 * releaseAllLocks clears.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.core.locking.LockException;
import com.sap.engine.frame.core.locking.LockingContext;
import com.sap.engine.frame.core.locking.ServerInternalLocking;
import com.sap.engine.frame.core.locking.TechnicalLockException;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.ResourceMonitor;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implementation of the Locking interface
 */
public class LockingController implements Locking {
  private static final GenericTrace TRACE = new GenericTrace(LockingController.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/LockingController.java#3 $");

  public static final String LOCKING_DESCRIPTION = "Locking context for galaxy core service";
  
  /**
   * Read once when the class loads, so a later change of trace level does not change which ticket
   * class is created.
   */
  private static final boolean LOG_RELEASE = TRACE.beLogged(Trace.Severity.DEBUG);
  
  /**
   * Default namespace, replaced in the constructor by the "locking.ns" configuration value, which
   * has the same default.
   */
  private String lockingNs = "$galaxy.core";
  
  private LockingContext locking;
  private ServerInternalLocking serverInternalLocking;
  
  /**
   * Tickets compare and are equal by lock name only, so the set holds at most one ticket per name.
   * Adding a second ticket with the same name leaves the set unchanged, and removing any ticket of
   * that name drops the entry.
   */
  private Set<LockingTicket> locks;
  
  protected LockingController(LockingContext lc, J2EEResourceImpl creator) {
    final String SIGNATURE = "LockingController(LockingContext lc)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lc, creator);
    }
    lockingNs = creator.getConfiguration().getPropertyAsString("locking.ns", "$galaxy.core");
    locking = lc;
    // Wrapped so that adds and removes from concurrent lock and unlock calls are serialized.
    locks = Collections.synchronizedSet(new TreeSet<LockingTicket>());
    creator.getMonitor().addEntry(new LockingResourceMonitorEntry());
    
    TRACE.leave(SIGNATURE);
  }
  
  /**
   * Creates the server-internal locking for the configured namespace. A null result or a
   * TechnicalLockException becomes a ResourceException, and the field stays null, so later lock
   * calls throw IllegalStateException.
   */
  protected void initialize() throws ResourceException {
    final String SIGNATURE = "initialize()";
    TRACE.enter(SIGNATURE);
    TRACE.debugT(SIGNATURE, "setting locking ns to {0}", new Object[] {lockingNs});
    try {
      serverInternalLocking = locking.createServerInternalLocking(lockingNs, LOCKING_DESCRIPTION);
      if (serverInternalLocking == null) {
        ResourceException re = new ResourceException("Failed to create ServerInternalLocking (null).");
        TRACE.throwing(SIGNATURE, re);
        throw re;
      }
    } catch (TechnicalLockException e) {
      TRACE.catching(SIGNATURE, e);
      ResourceException re = new ResourceException(e); 
      TRACE.throwing(SIGNATURE, re);
      throw re;
    }
    TRACE.leave(SIGNATURE);
  }

  /**
   * The ticket set is emptied only after unlockAll succeeds. On TechnicalLockException the set is
   * kept and the error is logged, not thrown.
   */
  protected void releaseAllLocks() {
    final String SIGNATURE = "releaseAllLocks()";
    TRACE.enter(SIGNATURE);
    try {
      serverInternalLocking.unlockAll(false);
      locks.clear();
    } catch (TechnicalLockException e) {
      TRACE.catching(SIGNATURE, e);
      TRACE.errorT(SIGNATURE, "BPM.core_svc.000106", "Failed to release all locks due to: " + e.toString());
    } 
    TRACE.leave(SIGNATURE);
  }
  
  /**
   * Makes one attempt with no timeout. It returns null when the service throws LockException,
   * rethrows IllegalStateException unchanged, and wraps any other exception in
   * IllegalStateException.
   */
  public LockingTicket tryLock(String lock, boolean exclusive) {
    final String SIGNATURE = "tryLock(String, boolean)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lock, exclusive);
    }
    LockingTicket result = null; 
    if (serverInternalLocking == null) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException("LockingController not initialized"));
    }
    try {
      // The companion "_U" key is the same key that upgrade later locks with 'X'.
      serverInternalLocking.lock(new String[]{lockingNs, lockingNs}, new String[]{getLockKey(lock), getLockKey(lock + "_U")}, new char[]{exclusive ? 'X' : 'S', 'U'});
      result = LOG_RELEASE ? new DebugJ2EELockingTicket(lock, exclusive) : new J2EELockingTicket(lock, exclusive);
      locks.add(result);
    } catch (LockException e) {
      if (TRACE.beLogged(Trace.Severity.DEBUG)) {
        TRACE.catchit(SIGNATURE, e);
      }
    } catch (IllegalStateException e) {
      throw e;
    } catch (Exception e) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, e)));
    }
    return TRACE.leave(SIGNATURE, result);
  }

  /**
   * Never returns null. It returns only after a successful lock, or ends with an exception other
   * than LockException.
   */
  public LockingTicket acquireLock(String lock, boolean exclusive) {
    final String SIGNATURE = "acquireLock(String, boolean)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lock, exclusive);
    }
    LockingTicket result = null; 
    if (serverInternalLocking == null) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException("LockingController not initialized"));
    }
    try {
      // retry in one-second steps until the lock is obtained
      do {
        try {
          serverInternalLocking.lock(new String[]{lockingNs, lockingNs}, 
                                     new String[]{getLockKey(lock), getLockKey(lock + "_U")}, 
                                     new char[]{exclusive ? 'X' : 'S', 'U'}, 1000);
          // Reached only on success; a LockException is swallowed and the loop starts another wait
          // of up to 1000.
          break;
        } catch (LockException e) {
          if (TRACE.beLogged(Trace.Severity.DEBUG)) {
            TRACE.catchit(SIGNATURE, e);
          }
        }
      } while (true);
      result = LOG_RELEASE ? new DebugJ2EELockingTicket(lock, exclusive) : new J2EELockingTicket(lock, exclusive);
      locks.add(result);
    } catch (IllegalStateException e) {
      throw e;
    } catch (Exception e) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, e)));
    }
    return TRACE.leave(SIGNATURE, result);
  }

  /**
   * A single timed attempt; it returns null when the lock is not granted within the timeout.
   */
  public LockingTicket acquireLock(String lock, int timeout, boolean exclusive) {
    final String SIGNATURE = "acquireLock(String, int, boolean)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lock, timeout, exclusive);
    }
    LockingTicket result = null; 
    if (serverInternalLocking == null) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException("LockingController not initialized"));
    }
    try {
      serverInternalLocking.lock(new String[]{lockingNs, lockingNs}, 
                            new String[]{getLockKey(lock), getLockKey(lock + "_U")}, 
                            new char[]{exclusive ? 'X' : 'S', 'U'}, timeout); 
      result = LOG_RELEASE ? new DebugJ2EELockingTicket(lock, exclusive) : new J2EELockingTicket(lock, exclusive);
      locks.add(result);
    } catch (LockException e) {
      if (TRACE.beLogged(Trace.Severity.DEBUG)) {
        TRACE.catchit(SIGNATURE, e);
      }
    } catch (IllegalStateException e) {
      throw e;
    } catch (Exception e) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, e)));
    }
    return TRACE.leave(SIGNATURE, result);
  }
  
  /**
   * Probes with modes 'U' or 'W' on the main key plus 'U' on the companion, and returns true if
   * that lock call succeeds. No ticket is made or stored, and this method releases nothing. Unlike
   * the lock methods, an IllegalStateException from the service is wrapped again.
   */
  public boolean checkLock(String lock, boolean exclusive) {
    final String SIGNATURE = "checkLock(String, boolean)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lock, exclusive);
    }
    boolean result = false; 
    if (serverInternalLocking == null) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException("LockingController not initialized"));
    }
    try {
      serverInternalLocking.lock(new String[]{lockingNs, lockingNs}, 
                                 new String[]{getLockKey(lock), getLockKey(lock + "_U")},
                                 new char[]{exclusive ? 'U' : 'W', 'U'});
      result = true;
    } catch (LockException e) {
      if (TRACE.beLogged(Trace.Severity.DEBUG)) {
        TRACE.catchit(SIGNATURE, e);
      }
    } catch (Exception e) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, e)));
    }
    return TRACE.leave(SIGNATURE, result);
  }
  
  /**
   * Releases only the main key, in the mode given, and wraps any failure in IllegalStateException.
   */
  private void unlock(String lock, boolean exclusive) {
    final String SIGNATURE = "unlock(lock, boolean)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lock, exclusive);
    }
    if (serverInternalLocking == null) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException("LockingController not initialized"));
    }
    try {
      serverInternalLocking.unlock(lockingNs, getLockKey(lock), exclusive ? 'X' : 'S', false);
    } catch (Exception e) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException(TRACE.catchit(SIGNATURE, e)));
    }
    TRACE.leave(SIGNATURE);
  }

  /**
   * Takes 'X' on the companion key within the timeout, releases the shared main key, and then
   * requests 'X' on the main key with the time that is left. If that fails, the finally block puts
   * the shared lock back, and it always releases the companion lock once it was obtained. The
   * result is false on LockException or when no time is left.
   */
  private boolean upgrade(String lock, int timeout) {
    final String SIGNATURE = "upgrade(lock, long)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, lock, timeout);
    }
    if (serverInternalLocking == null) {
      throw TRACE.throwit(SIGNATURE, new IllegalStateException("LockingController not initialized"));
    }
    long start = System.currentTimeMillis();
    boolean result = false;
    boolean upgradeLock = false;
    boolean released = false;
    try {
      serverInternalLocking.lock(lockingNs,  getLockKey(lock + "_U"), 'X', timeout);
      upgradeLock = true;
      unlock(lock, false);
      released = true;
      
      // Remaining time from the original budget, for example timeout 500 with 200 ms spent on the
      // companion leaves 300.
      int newTimeout = (int)(start + timeout - System.currentTimeMillis());
      // A negative remainder skips the exclusive request, so result stays false and the finally
      // block restores 'S'. A remainder of exactly 0 falls to the untimed lock call.
      if (newTimeout >= 0) {
        if (newTimeout > 0) {
          serverInternalLocking.lock(lockingNs, getLockKey(lock), 'X', newTimeout);
        } else {
          serverInternalLocking.lock(lockingNs, getLockKey(lock), 'X');
        }
        result = true;
      }
    } catch (LockException e) {
      if (TRACE.beLogged(Trace.Severity.DEBUG)) {
        TRACE.catchit(SIGNATURE, e);
      }
    } catch (Exception e) {
      // Non-lock failures are wrapped in IllegalStateException; the companion cleanup in finally
      // still runs.
      throw new IllegalStateException(TRACE.catchit(SIGNATURE, e));
    } finally {
      // Set only after the companion 'X' lock was granted, so cleanup never unlocks a companion
      // this call does not hold.
      if (upgradeLock) {
        try {
          // At this point the main key is held in no mode, so the shared lock is taken again to
          // match the ticket's still-shared state. If that fails, UpgradeFailureException is
          // thrown.
          if (released && !result) {
            try {
              if (timeout > 0) {
                serverInternalLocking.lock(lockingNs,  getLockKey(lock), 'S', timeout);
              } else {
                serverInternalLocking.lock(lockingNs,  getLockKey(lock), 'S');
              }
            } catch (Exception e) {
              // TECHNICAL ERROR
              throw new UpgradeFailureException(String.format("Fatal error during lock upgrade for lock \"%s\"", lock), e);
            }
          }
        } finally {
          // The inner finally releases the companion key even when restoring the shared lock
          // throws.
          unlock(lock + "_U", true);
        }
      }
    }
    return TRACE.leave(SIGNATURE, result);
  }
  
  /**
   * Null passes through, and keys of up to 150 characters are returned unchanged. Longer keys keep
   * a prefix plus "$" plus the Base64 MD5 of the whole key, so the result is exactly 150
   * characters; with a 24-character hash the prefix is 125 characters. Encoding or digest failures
   * return null.
   */
  private static String getLockKey(String key) {
    final String SIGNATURE = "getLockKey(String)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[] {key});
    }
    if (key == null) {
      TRACE.exiting(SIGNATURE, null);
      return null;
    }
    if (key.length() <= 150) {
      TRACE.exiting(SIGNATURE, key);
      return key;
    } else {
      // shorten long keys to 150 characters, keeping an MD5 hash of the full key
      try {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(key.getBytes("UTF-8"));
        String base64MD5 = StringUtil.toBase64String(md5.digest());
        String newKey = key.substring(0, 150 - base64MD5.length() - 1) + "$" + base64MD5;
        return TRACE.leave(SIGNATURE, newKey);
      } catch (UnsupportedEncodingException e) {
        TRACE.catchit(SIGNATURE, e);
        return TRACE.leave(SIGNATURE, null);
      } catch (NoSuchAlgorithmException e) {
        TRACE.catchit(SIGNATURE, e);
        return TRACE.leave(SIGNATURE, null);
      }
    }
  }
  
  /**
   * Records the lock name, its current mode, whether it was released, and whether a failed upgrade
   * left it damaged.
   */
  private class J2EELockingTicket implements LockingTicket, Comparable<J2EELockingTicket> {
    
    private String lock;
    private boolean exclusive;
    private boolean unlocked;
    private boolean damaged;
    
    public J2EELockingTicket(String lock, boolean exclusive) {
      this.lock = lock;
      this.exclusive = exclusive;
    }
    
    /**
     * An exclusive ticket returns true at once. On success the ticket becomes exclusive, so unlock
     * later releases 'X'. UpgradeFailureException marks the ticket damaged before it is rethrown.
     */
    public final boolean upgrade(int timeout) {
      final String SIGNATURE = "LockingController$J2EELockingTicket.upgrade(long)";
      if (TRACE.beLogged(Trace.Severity.PATH)) {
        TRACE.enter(SIGNATURE, this, timeout);
      }
      // if already exclusive, just return true
      if (exclusive) {
        return TRACE.leave(SIGNATURE, true);
      }
      boolean result;
      try {
        result = LockingController.this.upgrade(lock, timeout);
      } catch (UpgradeFailureException e) {
        damaged = true;
        throw e;
      }
      if (result) {
        exclusive = true;
      }
      return TRACE.leave(SIGNATURE, result);
    }
    
    /**
     * A damaged ticket is never released and stays in the set. The synchronized check-and-set
     * makes a second unlock throw IllegalMonitorStateException; the service unlock and the set
     * removal run outside that block.
     */
    public final void unlock() {
      final String SIGNATURE = "LockingController$J2EELockingTicket.unlock()";
      if (TRACE.beLogged(Trace.Severity.PATH)) {
        TRACE.enter(SIGNATURE, this);
      }
      if (!damaged) {
        synchronized (this) {
          if (unlocked) {
            throwLockAlreadyReleased();
          }
          unlocked = true;
          recordUnlock();
        }
        LockingController.this.unlock(lock, exclusive);
        LockingController.this.locks.remove(this);
      } else {
        TRACE.warning(SIGNATURE, "Lock {0} was damaged during upgrade, not releasing", lock);
      }
      TRACE.leave(SIGNATURE);
    }
    
    /**
     * Records the unlock; does nothing here, the debug variant
     * remembers the releasing thread and stack.
     */
    protected void recordUnlock() {
    }
    
    /**
     * The base variant reports no holder details; the debug subclass overrides it to name the
     * releasing thread.
     */
    protected void throwLockAlreadyReleased() throws IllegalMonitorStateException {
      String SIGNATURE = "LockingController$J2EELockingTicket.throwLockAlreadyReleased()";
      throw TRACE.throwit(SIGNATURE, new IllegalMonitorStateException("Lock has already been released"));
      
    }

    @Override
    public String toString() {
      // Renders, for example, "order42[S, D]" for a damaged shared ticket, or "order42[X]" for a
      // sound exclusive one.
      return String.format("%s[%s%s]", lock, exclusive ? "X" : "S", damaged ? ", D" : "");
    }

    /**
     * Orders by lock name for the sorted set, which is consistent with equals and hashCode.
     */
    public int compareTo(J2EELockingTicket other) {
      return lock.compareTo(other.lock);
    }
    
    @Override
    public boolean equals(Object obj) {
      if (obj instanceof J2EELockingTicket) {
        J2EELockingTicket other = (J2EELockingTicket) obj;
        return lock.equals(other.lock);
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      return lock.hashCode();
    }
  }
  
  /**
   * Used when debug logging was on at class load. It stores the thread name and stack of the first
   * unlock, so a repeated unlock reports who released the lock.
   */
  private class DebugJ2EELockingTicket extends J2EELockingTicket {
    
    private String releasedByThread;
    private StackTraceElement[] releasedByStack;
    
    public DebugJ2EELockingTicket(String lock, boolean exclusive) {
      super(lock, exclusive);
    }

    @Override
    protected void recordUnlock() {
      super.recordUnlock();
      Thread current = Thread.currentThread(); 
      this.releasedByThread = current.getName();
      this.releasedByStack = current.getStackTrace(); 
    }
    
    @Override
    protected void throwLockAlreadyReleased() throws IllegalMonitorStateException {
      throw new IllegalMonitorStateException(String.format("Lock has already been released by %s", StringUtil.renderStacktrace(releasedByThread, releasedByStack)));
    }
  }
  
  /**
   * A read-only view of the live set, so it reflects tickets added or removed later.
   */
  public Set<LockingTicket> getLocks() {
    return Collections.unmodifiableSet(locks);
  }
  
  /**
   * Reports the current tickets through the set's toString, always with state INFO, no exception,
   * and the time of the query as timestamp.
   */
  private class LockingResourceMonitorEntry implements ResourceMonitor.Entry {

    public Exception getException() {
      return null;
    }

    public String getMessage() {
      return ("Locking controller active locks: " + locks);
    }

    public STATE getState() {
      return STATE.INFO;
    }

    public long getTimestamp() {
      return System.currentTimeMillis();
    }
  }
  
  /**
   * Unchecked, so it passes out of upgrade's finally block to the ticket, which marks itself
   * damaged and rethrows it.
   */
  private static class UpgradeFailureException extends RuntimeException {
    public UpgradeFailureException(String message, Throwable cause) {
      super(message, cause);
    }
  }
}
