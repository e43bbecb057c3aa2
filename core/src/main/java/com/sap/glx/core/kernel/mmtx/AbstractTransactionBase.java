/*
 * Holds the per-transaction state that concrete transaction tickets share: a map of object images
 * keyed by OID, transaction-local values, pre-commit callbacks, storage separations and a lazily
 * created trigger controller. getReadableImage, getWritableImage and the getLocalImage overloads
 * all lead into getLocalImage0. That method reuses a cached image or asks the subclass's
 * acquireImage for a new one, and rolls the ticket back when a lock cannot be had. create, delete,
 * update, reference, match and unmatch then set flags on those cached images. clean releases every
 * lock held through the image map and drops the map, separations and controller, while done
 * separately clears the transaction locals.
 */
package com.sap.glx.core.kernel.mmtx;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.dock.impl.GalaxyLock;
import com.sap.glx.core.dock.storage.Separations;
import com.sap.glx.core.dock.storage.StorageGroup;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCallback;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionLockingException;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerController;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply acquireImage and getBaseLocalImage, the two hooks getLocalImage0 and unmatch
 * rely on.
 */
public abstract class AbstractTransactionBase
implements TransitionTicketInternal {
   /**
    * Wraps the ticket's OID-to-image map in a sync map whose read/write locks also guard the
    * locked flag; once lock() sets that flag, getLocalImage0 refuses every exclusive request.
    */
   protected static class ActiveImageAccessor {
      private SynchronizedObjectUtil.ModifiableSyncMap<IGUID, GalaxyLocalImage> syncMap = new SynchronizedObjectUtil.ModifiableSyncMap<>();
      /**
       * Set by lock() and never cleared in this class; isLocked reads it under the map's read
       * lock.
       */
      private boolean locked;

      /**
       * Private, so only the enclosing class creates accessors, as the activeImageAccessor
       * initializer does.
       */
      private ActiveImageAccessor() {
      }

      /**
       * Folds a child accessor's images into this one: for every OID present here, the child's
       * entry is removed and, if there was one, overlaid onto this accessor's image through
       * override. Child entries for OIDs not present here stay in the child. Passing the same
       * accessor is rejected because the loop would then remove entries from the very map it is
       * iterating.
       */
      protected void syncWithChild(ActiveImageAccessor child) throws TransitionException {
         if (this == child) {
            throw new TransitionException("This method can not be called on an accessor by passing the same one.");
         }
         // Only this map's read lock is held for the loop; each remove on the child goes through
         // the child's own sync map.
         this.syncMap.requestReadLock();

         try {
            Iterator<Map.Entry<IGUID, GalaxyLocalImage>> it = this.syncMap.getObject().entrySet().iterator();

            while(it.hasNext()) {
               Map.Entry<IGUID, GalaxyLocalImage> me = it.next();
               GalaxyLocalImage overlay = child.syncMap.remove(me.getKey());
               if (overlay != null) {
                  me.getValue().override(overlay);
               }
            }
         } finally {
            this.syncMap.releaseReadLock();
         }
      }

      protected GalaxyLocalImage get(IGUID guid) {
         return this.syncMap.get(guid);
      }

      private void put(IGUID guid, GalaxyLocalImage galaxyLocalImage) throws TransitionException {
         this.syncMap.put(guid, galaxyLocalImage);
      }

      protected Collection<GalaxyLocalImage> values() {
         return this.syncMap.values();
      }

      protected void putAll(ActiveImageAccessor activeImageAccessor) throws TransitionException {
         this.syncMap.putAll(activeImageAccessor.syncMap);
      }

      /**
       * Taking the write lock makes the flag change wait for readers in syncWithChild or isLocked.
       */
      protected void lock() throws TransitionException {
         this.syncMap.requestWriteLock();

         try {
            this.locked = true;
         } finally {
            this.syncMap.releaseWriteLock();
         }

      }

      /**
       * Reads under the read lock so the check pairs with the write-locked update in lock().
       */
      private boolean isLocked() {
         this.syncMap.requestReadLock();

         boolean result;
         try {
            result = this.locked;
         } finally {
            this.syncMap.releaseReadLock();
         }

         return result;
      }
   }

   private static final GenericTrace TRACE = new GenericTrace(AbstractTransactionBase.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/mmtx/AbstractTransactionBase.java#7 $");
   protected final RuntimeManager runtime;
   /**
    * Same 1000 ms default that initializes timeout and that getTimeout substitutes when timeout is
    * 0.
    */
   protected static final long INTERACTIVE_TIMEOUT = 1000L;
   /**
    * completed and closed together decide isValid; no method in this class assigns them, it only
    * reads them.
    */
   protected boolean completed = false;
   protected boolean commited = false;
   protected boolean closed = false;
   /**
    * Volatile so checkEnded sees the change from any thread; once true, getLocal throws
    * IllegalStateException.
    */
   protected volatile boolean ended = false;
   protected volatile long endtime = 0L;
   /**
    * Id of the thread that ran the constructor; getLocal and mergeDistributedLocalMap compare the
    * current thread with it and, on a mismatch, only log a fatal trace and carry on.
    */
   private final long creatorThreadId;
   /**
    * Captured at construction only when DEBUG tracing is on; getOrigin returns it, and other
    * tickets that fail to lock an object owned by this one attach it as the nested cause.
    */
   protected Exception creator;
   /**
    * Captured by clean() under DEBUG tracing; checkValid attaches it as the cause, so a
    * use-after-close error shows where the ticket was closed.
    */
   protected Exception committer;
   boolean persistent = false;
   /**
    * Set by forceInteractive; it switches upgradeTimeout and getTimeout from zero waits to a
    * deadline measured from startTime.
    */
   protected boolean interactive;
   /**
    * Total budget in ms for an interactive ticket, counted from startTime rather than per lock
    * request; 0 means the 1000 ms fallback in getTimeout.
    */
   protected long timeout = 1000L;
   protected final long startTime;
   /**
    * The first cause wins: rollback(String, Throwable) fills it only while it is null, and
    * setRollbackOnly(Throwable) sets it only on the first successful mark.
    */
   protected Throwable rollbackCause;
   boolean rollbackOnly = false;
   /**
    * One-shot gate for setRollbackOnly: the first compareAndSet from false wins, and if the flag
    * is already true while rollbackOnly is still false, marking fails.
    */
   AtomicBoolean blocker = new AtomicBoolean(false);
   /**
    * A non-null value marks maintenance and is passed as the maint flag to acquireImage; evict and
    * reenter assign it directly, while setMaintenance refuses to change one non-null mode into
    * another.
    */
   TransitionTicketInternal.MaintenanceMode maintenance;
   boolean recovery = false;
   private boolean internal;
   /**
    * Concurrent map of transaction-local values; getLocal creates entries lazily and done() clears
    * them.
    */
   private final ConcurrentMap<TransactionLocal<?>, Object> localMap = new ConcurrentHashMap<>();
   /**
    * Set to null by localImageRelease during clean(), after all image locks have been released.
    */
   protected ActiveImageAccessor activeImageAccessor = new ActiveImageAccessor();
   /**
    * Tracks the storage group of each created or referenced object; built in the constructor and
    * set to null by clean().
    */
   protected Separations<DockObject> separations = null;
   /**
    * Created on the first preCommit call and set to null by clean; callbacks are appended in the
    * order they are registered.
    */
   LinkedList<TransitionPrecommitCallback> preCommitBacklog;
   /**
    * Created lazily by getTriggerController, replaceable through override and set to null by
    * clean.
    */
   TriggerController tc = null;

   /**
    * Captures the creating thread, the start time and, under DEBUG tracing, an exception whose
    * stack trace records where the ticket was created.
    */
   AbstractTransactionBase(RuntimeManager rm) {
      this.runtime = rm;
      this.creatorThreadId = Thread.currentThread().getId();
      this.separations = new Separations<>(this.runtime.getStorageManager().getStorageFactory());
      this.startTime = System.currentTimeMillis();
      if (TRACE.beLogged(Trace.Severity.DEBUG)) {
         try {
            // The exception is kept only for its stack trace; it never leaves the constructor.
            throw new Exception();
         } catch (Exception e) {
            this.creator = e;
         }
      }

   }

   /**
    * Tears down the working state: drops the backlog, trigger controller and separations, then
    * releases every lock held through the image map and sets the map to null. Under DEBUG it
    * records where the close happened, chaining the rollback cause when there is one, so later
    * checkValid failures can report it.
    */
   protected void clean() {
      this.preCommitBacklog = null;
      if (this.tc != null) {
         TRACE.debugT("clean()", this.tc.toString());
      }

      this.tc = null;
      this.separations = null;
      this.localImageRelease();
      if (TRACE.beLogged(Trace.Severity.DEBUG)) {
         try {
            if (this.rollbackCause != null) {
               throw new Exception("Transaction closed at (rollback cause provided in nested exception):", this.rollbackCause);
            }

            throw new Exception("Transaction closed at:");
         } catch (Exception e) {
            this.committer = e;
         }
      }

   }

   /**
    * Clears only the transaction locals; clean leaves them in place.
    */
   protected void done() {
      this.localMap.clear();
   }

   /**
    * Marks the ticket rollback-only and records t as the cause. A second call on a ticket already
    * marked does nothing and keeps the first cause. If the blocker was already set before
    * rollbackOnly became true, the ticket can no longer be marked, and an
    * InvalidTransitionException with t as its cause is thrown.
    */
   public void setRollbackOnly(Throwable t) throws InvalidTransitionException {
      String SIGNATURE = "setRollbackOnly(Throwable)";
      if (TRACE.beLogged(Trace.Severity.PATH)) {
         TRACE.enter("setRollbackOnly(Throwable)", new Object[]{t});
      }

      // Throws when the ticket is already completed or closed.
      this.checkValid();
      if (!this.rollbackOnly) {
         if (this.blocker.compareAndSet(false, true)) {
            this.rollbackOnly = true;
            this.rollbackCause = t;
         } else {
            throw TRACE.throwit("setRollbackOnly(Throwable)", new InvalidTransitionException(String.format("Transaction can no longer be marked for rollback. Current rollback cause: %s", t), t));
         }
      }

      TRACE.leave("setRollbackOnly(Throwable)");
   }

   /**
    * Same flow as the variant above, but rollbackCause is left unchanged.
    */
   public void setRollbackOnly() throws InvalidTransitionException {
      String SIGNATURE = "setRollbackOnly()";
      TRACE.enter("setRollbackOnly()");
      this.checkValid();
      if (!this.rollbackOnly) {
         if (this.blocker.compareAndSet(false, true)) {
            this.rollbackOnly = true;
         } else {
            throw TRACE.throwit("setRollbackOnly()", new InvalidTransitionException("Transaction can no longer be marked for rollback"));
         }
      }

      TRACE.leave("setRollbackOnly()");
   }

   public boolean isValid() {
      return !this.completed && !this.closed;
   }

   /**
    * Rolls back a ticket that is neither completed nor closed, and leaves any other ticket alone;
    * a failed rollback is only traced as fatal and is not rethrown.
    */
   public void close() {
      String SIGNATURE = "close()";
      if (!this.completed && !this.closed) {
         try {
            this.rollback();
         } catch (InvalidTransitionException e) {
            TRACE.catching("close()", e);
            TRACE.fatalT("close()", "BPM.core_svc.000057", "Rollback Failed!");
         }
      }

   }

   public boolean isRecovery() {
      return this.recovery;
   }

   public boolean isMaintenance() {
      // Recovery counts as maintenance even when no mode is set, and in that case
      // getMaintenanceMode still throws.
      return this.maintenance != null || this.recovery;
   }

   public boolean isInternal() {
      return this.internal;
   }

   /**
    * Guards the mutating entry points; when clean has captured the committer exception, it becomes
    * the cause and shows where the ticket ended.
    */
   final void checkValid() throws InvalidTransitionException {
      String SIGNATURE = "checkValid()";
      if (!this.isValid()) {
         if (this.committer != null) {
            throw TRACE.throwit("checkValid()", new InvalidTransitionException("Transition already completed", this.committer));
         } else {
            throw TRACE.throwit("checkValid()", new InvalidTransitionException("Transition already completed"));
         }
      }
   }

   /**
    * Returns this ticket's value for local and creates it on first use. The owner-thread check
    * runs only on a miss and, on a mismatch, only logs. putIfAbsent settles races: if two threads
    * miss together and both call create, the first putIfAbsent returns null and keeps its value,
    * and the second gets that stored value back and drops its own.
    */
   public <T> T getLocal(TransactionLocal<T> local) {
      String SIGNATURE = "getLocal(TransactionLocal<T>)";
      // Throws IllegalStateException once ended is set, even for locals that already exist.
      this.checkEnded();
      T value = (T) this.localMap.get(local);
      if (value == null) {
         try {
            this.isThreadTransactionOwner();
         } catch (ConcurrentModificationException e) {
            TRACE.fatal("getLocal(TransactionLocal<T>)", "BPM.core_svc.000132", "Invalid access to the TransitionTicket {0} local was detected: {1}", new Object[]{this, e});
         }

         T newLocalValue = local.create();
         value = (T) this.localMap.putIfAbsent(local, newLocalValue);
         if (value == null) {
            value = newLocalValue;
         }
      }

      return value;
   }

   private final void checkEnded() {
      if (this.ended) {
         throw new IllegalStateException(String.format("Ticket %s is ended, no further actions allowed anymore.", this.toString()));
      }
   }

   /**
    * Throws ConcurrentModificationException when the calling thread is not the one that built the
    * ticket; both callers catch it and only trace it.
    */
   private final void isThreadTransactionOwner() {
      long currentThreadId = Thread.currentThread().getId();
      if (currentThreadId != this.creatorThreadId) {
         throw new ConcurrentModificationException(String.format("The acting Thread with ID %d is not the owner of this TransitionTicket %s; owner Thread ID is: %d", currentThreadId, this.toString(), this.creatorThreadId));
      }
   }

   /**
    * Collects only entries whose key is a DistributedTransactionLocal and casts each value to
    * Serializable, so a value that is not Serializable fails with ClassCastException. Returns
    * null, not an empty map, when there are no such entries.
    */
   public Map<DistributedTransactionLocal<?>, Serializable> getDistributedLocalMap() {
      Map<DistributedTransactionLocal, Serializable> result = null;
      if (this.localMap != null) {
         Iterator<Map.Entry<TransactionLocal<?>, Object>> it = this.localMap.entrySet().iterator();

         while(it.hasNext()) {
            Map.Entry<TransactionLocal<?>, Object> me = it.next();
            if (me.getKey() instanceof DistributedTransactionLocal) {
               if (result == null) {
                  result = new HashMap<>();
               }

               result.put((DistributedTransactionLocal)me.getKey(), (Serializable)me.getValue());
            }
         }
      }

      // The raw cast bridges the raw-keyed map built above to the declared wildcard type.
      return (Map<DistributedTransactionLocal<?>, Serializable>)(Map)result;
   }

   /**
    * Copies the incoming distributed locals into the local map, overwriting values already held
    * under the same keys; null input is ignored. ConcurrentHashMap rejects null values, so a null
    * value in the input makes putAll throw NullPointerException.
    */
   public void mergeDistributedLocalMap(Map<DistributedTransactionLocal<?>, ? extends Serializable> distributedLocal) {
      String SIGNATURE = "mergeDistributedLocalMap(Map<DistributedTransactionLocal<?>, ? extends Serializable>)";

      try {
         this.isThreadTransactionOwner();
      } catch (ConcurrentModificationException e) {
         TRACE.fatal("mergeDistributedLocalMap(Map<DistributedTransactionLocal<?>, ? extends Serializable>)", "BPM.core_svc.000132", "Invalid access to the TransitionTicket {0} local was detected: {1}", new Object[]{this, e});
      }

      if (distributedLocal != null) {
         this.localMap.putAll(distributedLocal);
      }

   }

   /**
    * Adapts an old-style TransitionCallback; the wrapper runs the same callback() whichever phase
    * invokes it.
    */
   @Deprecated
   public void preCommit(TransitionCallback cb) {
      this.preCommit(new CompatibilityCallback(cb));
   }

   /**
    * Queues a pre-commit callback; on an invalid ticket the checked exception is wrapped in
    * IllegalStateException because this method declares none.
    */
   public void preCommit(TransitionPrecommitCallback cb) {
      try {
         this.checkValid();
      } catch (Exception e) {
         throw new IllegalStateException(e);
      }

      if (this.preCommitBacklog == null) {
         this.preCommitBacklog = new LinkedList<>();
      }

      this.preCommitBacklog.add(cb);
   }

   /**
    * Flags the ticket as persistent; match and unmatch call it before they record changes.
    */
   public void setPersistent() throws InvalidTransitionException {
      this.checkValid();
      this.persistent = true;
   }

   /**
    * Subclass hook that fetches and locks a fresh image for an object not yet in the image map.
    * getLocalImage0 treats a null result as a lock failure and rolls the ticket back. millis
    * arrives already adjusted by upgradeTimeout.
    */
   protected abstract GalaxyLocalImage acquireImage(DockObject object, boolean exclusive, boolean stain, boolean maint, boolean create, long millis) throws TransitionException, InterruptedException;

   /**
    * stain follows exclusive, so a write request also stains the image.
    */
   public GalaxyLocalImage getLocalImage(DockObject go, boolean exclusive) throws TransitionException {
      return this.getLocalImage(go, exclusive, exclusive);
   }

   /**
    * Passes a zero timeout, which upgradeTimeout raises for interactive tickets; an interrupt
    * rolls the ticket back and throws the rollback exception.
    */
   public GalaxyLocalImage getLocalImage(DockObject go, boolean exclusive, boolean stain) throws TransitionException {
      try {
         return this.getLocalImage0(go, exclusive, stain, this.maintenance != null, false, false, 0L);
      } catch (InterruptedException e) {
         throw this.rollback(String.format("Interrupted a zero timeout (OID = %s, separation = %s, class = %s)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()), e);
      }
   }

   /**
    * Unlike the other overloads, this one lets InterruptedException reach the caller without
    * rolling back.
    */
   public GalaxyLocalImage getLocalImage(DockObject go, boolean exclusive, long millis) throws TransitionException, InterruptedException {
      return this.getLocalImage0(go, exclusive, exclusive, this.maintenance != null, false, false, millis);
   }

   /**
    * The overload create uses to pass create=true; an interrupt rolls the ticket back.
    */
   protected GalaxyLocalImage getLocalImage(DockObject go, boolean exclusive, boolean stain, boolean create, boolean nested, long millis) throws TransitionException {
      try {
         return this.getLocalImage0(go, exclusive, stain, this.maintenance != null, create, nested, millis);
      } catch (InterruptedException e) {
         throw this.rollback(String.format("Interrupted a timeout of %d ms (OID = %s, separation = %s, class = %s)", millis, go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()), e);
      }
   }

   /**
    * Central lookup for all image access. Exclusive requests fail once the accessor is locked. An
    * OID not yet cached is acquired from the subclass and cached. A cached image is upgraded to a
    * write lock when the request is exclusive and the lock is not already held, and its stain flag
    * only accumulates. Finally the object must be committed, unless the request, the base image or
    * the cached image is a create, or nested is set.
    */
   protected GalaxyLocalImage getLocalImage0(DockObject go, boolean exclusive, boolean stain, boolean maint, boolean create, boolean nested, long millis) throws TransitionException, InterruptedException {
      String SIGNATURE = "getLocalImage0(DockObject, boolean, boolean, boolean, boolean, boolean, long)";
      // Changes millis only for interactive tickets asking for 0 ms; every other value passes
      // through unchanged.
      millis = this.upgradeTimeout(millis);
      // Checked before any lookup, so not even a cached image can be reopened for writing after
      // lock().
      if (exclusive && this.activeImageAccessor.isLocked()) {
         throw new TransitionException(String.format("Attempted to modify an object (OID = %s, separation = %s, class = %s) in a transaction in which changes are no longer permitted (because it has already been committed)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()));
      } else {
         GalaxyLocalImage i;
         if ((i = this.activeImageAccessor.get(go.getOID())) == null) {
            if ((i = this.acquireImage(go, exclusive, stain, maint, create, millis)) == null) {
               // The origin stack of the current lock owner, when known, becomes the nested cause
               // and shows who holds the object.
               TransitionTicketInternal originator = (TransitionTicketInternal)go.getLockOwner();
               throw this.rollback(new TransitionLockingException(String.format("%s object image unavailable (OID = %s, separation = %s, class = %s%s). Lock owner is %s", exclusive ? "Writable" : "Consistent", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName(), this.timeout > 0L ? String.format(", timeout = %d", millis) : "", originator == null ? "unknown" : String.format("%s, for origin, refer to nested root cause", originator)), originator == null ? null : originator.getOrigin()));
            }

            // Once cached, later calls for the same OID skip acquireImage and at most upgrade the
            // lock.
            this.activeImageAccessor.put(go.getOID(), i);
         } else {
            // Short-circuit order: tryUpgrade runs only when the write lock is not already held,
            // and a failed upgrade rolls the ticket back.
            if (exclusive && !i.getLock(this).holdsWriteLock() && !i.getLock(this).tryUpgrade(millis, TimeUnit.MILLISECONDS)) {
               TransitionTicketInternal originator = (TransitionTicketInternal)go.getLockOwner();
               throw this.rollback(new TransitionLockingException(String.format("Unable to upgrade lock (OID = %s, separation = %s, class = %s%s). Lock owner is %s", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName(), this.timeout > 0L ? String.format(", timeout = %d", millis) : "", originator == null ? "unknown" : String.format("%s, for origin, refer to nested root cause", originator)), originator == null ? null : originator.getOrigin()));
            }

            // OR-assignment, so a later non-staining read never clears a stain set earlier.
            i.stain |= stain;
         }

         GalaxyLocalImage bli = this.getBaseLocalImage(go);
         // Uncommitted objects are reachable only by a creating access: this call's create flag,
         // the create flag of the base or cached image, or a nested access; otherwise it throws
         // without rolling back.
         if (!create && !bli.create && !i.create && !go.isCommitted() && !nested) {
            throw new TransitionException(String.format("Attempted to access an object (OID = %s, separation = %s, class = %s), which has not been committed yet by its creator", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()));
         } else {
            // Staining a terminated or deleted object only logs a warning; at ALL severity the
            // NullPointerException is also thrown, so the caller's stack shows it.
            if (TRACE.beLogged(Trace.Severity.WARNING) && (go.isTerminated() || i.delete) && stain) {
               NullPointerException e = new NullPointerException(String.format("Object has been terminated (OID = %s, separation = %s, class = %s)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()));
               TRACE.warning("getLocalImage0(DockObject, boolean, boolean, boolean, boolean, boolean, long)", "Someone attempted to stain an object, which has already been deleted (OID = {0}, separation = {1}, class = {2}): {3}", new Object[]{go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName(), e});
               if (TRACE.beLogged(Trace.Severity.ALL)) {
                  throw e;
               }
            }

            return i;
         }
      }
   }

   /**
    * Subclass hook; getLocalImage0 reads the create flag of its result, and unmatch reads its
    * delete flag and treats null as not deleted.
    */
   protected abstract GalaxyLocalImage getBaseLocalImage(DockObject object);

   /**
    * Example: an interactive ticket with timeout 5000 that started 1200 ms ago turns a 0 ms
    * request into 3800 ms; a non-interactive ticket or a nonzero request gets millis back
    * unchanged.
    */
   protected long upgradeTimeout(long millis) {
      String SIGNATURE = "upgradeTimeout(long)";
      long customTimeout = millis;
      if (this.interactive && millis == 0L) {
         customTimeout = this.getTimeout();
         if (TRACE.beLogged(Trace.Severity.DEBUG)) {
            TRACE.debugT("upgradeTimeout(long)", "Interactive transition detected. Altering lock acquisition strategy. New timeout: {0} ms", new Object[]{customTimeout});
         }
      }

      return customTimeout;
   }

   /**
    * Waits 0 ms, which upgradeTimeout may raise for interactive tickets.
    */
   public Image getReadableImage(DockObject go) throws TransitionException {
      return this.getReadableImage(go, 0L);
   }

   public Image getWritableImage(DockObject go) throws TransitionException {
      return this.getWritableImage(go, 0L);
   }

   /**
    * For classes marked immutable it takes a shared but stained image instead of a write lock;
    * otherwise it takes the exclusive, staining path. An interrupt rolls the ticket back.
    */
   public Image getWritableImage(DockObject go, long millis) throws TransitionException {
      this.checkValid();

      try {
         return (go.getAssociatedClass().isImmutable()) ? this.getLocalImage0(go, false, true, this.maintenance != null, false, false, millis).image : this.getLocalImage(go, true, millis).image;
      } catch (InterruptedException e) {
         throw this.rollback(String.format("Interrupted while attempting to fetch writable object image (OID = %s, separation = %s, class = %s)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()), e);
      }
   }

   /**
    * Shared, unstained access that waits up to millis; an interrupt rolls the ticket back.
    */
   public Image getReadableImage(DockObject go, long millis) throws TransitionException {
      this.checkValid();

      try {
         return this.getLocalImage(go, false, millis).image;
      } catch (InterruptedException e) {
         throw this.rollback(String.format("Interrupted while attempting to fetch consistent object image (OID = %s, separation = %s, class = %s)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()), e);
      }
   }

   /**
    * Creates the controller from the runtime's trigger network on the first call and reuses it
    * until clean or override replaces it.
    */
   public TriggerController getTriggerController() {
      TriggerController result;
      if (this.tc == null) {
         result = this.tc = this.runtime.getTriggerNetwork().createController(this);
      } else {
         result = this.tc;
      }

      return result;
   }

   /**
    * Replaces the cached controller; passing null makes the next getTriggerController create a
    * fresh one.
    */
   public void override(TriggerController tc) {
      this.tc = tc;
   }

   public void addUpdate(Update u) throws TransitionException {
      this.getTriggerController().addUpdate(u);
   }

   /**
    * Switches the ticket to EVICTION mode without setMaintenance's conflict check. Setting the
    * mode first makes each getLocalImage call pass maint=true to acquireImage. Each object then
    * gets an exclusive, unstained image, the trigger controller receives an update from that image
    * to null, and triggered is cleared.
    */
   public void evict(Collection<DockObject> objects) throws TransitionException {
      String SIGNATURE = "evict(objects)";
      TRACE.entering("evict(objects)");
      this.maintenance = TransitionTicketInternal.MaintenanceMode.EVICTION;
      TriggerController tc = this.getTriggerController();
      Iterator<DockObject> it = objects.iterator();

      while(it.hasNext()) {
         DockObject object = it.next();
         GalaxyLocalImage gli;
         tc.addUpdate(new Update((gli = this.getLocalImage(object, true, false)).image, null, object));
         gli.triggered = null;
      }

      TRACE.exiting("evict(objects)");
   }

   /**
    * Mirror of evict in REENTRY mode: each update goes from null to the current image, and
    * triggered is set to that image.
    */
   public void reenter(Collection<DockObject> objects) throws TransitionException {
      String SIGNATURE = "reenter(objects)";
      TRACE.entering("reenter(objects)");
      this.maintenance = TransitionTicketInternal.MaintenanceMode.REENTRY;
      TriggerController tc = this.getTriggerController();
      Iterator<DockObject> it = objects.iterator();

      while(it.hasNext()) {
         DockObject object = it.next();
         GalaxyLocalImage gli;
         tc.addUpdate(new Update(null, (gli = this.getLocalImage(object, true, false)).image, object));
         gli.triggered = gli.image;
      }

      TRACE.exiting("reenter(objects)");
   }

   /**
    * Registers a new object. It takes an exclusive, staining image with create=true so the
    * uncommitted check passes, marks the image created with the given content, and inserts the
    * object into its separation group. Evictable root classes enter with status ACT and all others
    * with WEA; the image then takes whatever status the returned group reports.
    */
   public void create(DockObject go, Image createImage) throws TransitionException {
      go.setStorageManager(this.runtime.getStorageManager());
      GalaxyLocalImage gli = this.getLocalImage(go, true, true, true, false, 0L);
      gli.create = true;
      gli.group = go.getSeparation();
      gli.image = createImage;
      StorageGroup<?> sg = this.separations.insert(gli.group, go.getOID(), go, go.getAssociatedClass().isEvictableRoot() ? StorageStatus.ACT : StorageStatus.WEA);
      gli.setStatus(sg.getStatus());
   }

   /**
    * Marks the write-locked image deleted and drops its content; a later update rolls the ticket
    * back, and a later staining access only warns.
    */
   public void delete(DockObject go) throws TransitionException {
      GalaxyLocalImage img = this.getLocalImage(go, true);
      img.delete = true;
      img.image = null;
   }

   /**
    * Acquires nothing: the object must already be in the image map with a held write lock, as
    * getWritableImage leaves it, or the ticket rolls back. An image already marked deleted also
    * rolls the ticket back.
    */
   public void update(DockObject go, Image afterImage) throws TransitionException {
      GalaxyLocalImage pib = this.activeImageAccessor.get(go.getOID());
      if (pib != null && pib.delete) {
         throw this.rollback(String.format("Update of deleted object (OID = %s, separation = %s, class = %s)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()));
      } else if (pib != null && pib.getLock(this).holdsWriteLock()) {
         pib.image = afterImage;
         pib.update = true;
      } else {
         throw this.rollback(String.format("Lacking write lock (OID = %s, separation = %s, class = %s)", go.getOID(), go.getSeparation(), go.getAssociatedClass() == null ? "<null>" : go.getAssociatedClass().getFullName()));
      }
   }

   /**
    * When go and to lie in different separations, both images are fetched shared. If go already
    * has a separation, the two groups are merged and go's image takes the merged group's status.
    * In either case go's image is then moved to to's group. A null to does nothing.
    */
   public void reference(DockObject go, DockObject to, DockObject from) throws TransitionException {
      String SIGNATURE = "reference(DockObject, DockObject, DockObject)";
      if (to != null) {
         GalaxyLocalImage gliFrom = this.getLocalImage(go, false);
         GalaxyLocalImage gliTo = this.getLocalImage(to, false);
         IGUID sgFrom = gliFrom.getSeparation();
         IGUID sgTo = gliTo.getSeparation();
         if (!sgTo.equals(sgFrom)) {
            if (sgFrom != null) {
               GalaxyLocalImage gli = this.getLocalImage(go, false);

               StorageGroup<DockObject> group;
               try {
                  // A storage failure during the merge becomes a TransitionException without a
                  // rollback.
                  group = this.separations.merge(sgFrom, sgTo);
               } catch (StorageException e) {
                  throw TRACE.throwit("reference(DockObject, DockObject, DockObject)", TRACE.catchit("reference(DockObject, DockObject, DockObject)", new TransitionException(e)));
               }

               gli.setStatus(group.getStatus());
            }

            gliFrom.group = sgTo;
         }
      }
   }

   /**
    * Wraps msg and the cause in a TransitionRollbackException, keeps it as rollbackCause only if
    * none is set yet, rolls back, and returns the exception so callers can write throw
    * rollback(...). If rollback() itself fails with InvalidTransitionException, that exception
    * propagates instead.
    */
   public TransitionRollbackException rollback(String msg, Throwable e) throws InvalidTransitionException {
      String SIGNATURE = "rollback(String, Throwable)";
      TransitionRollbackException tre = new TransitionRollbackException(msg, e);
      if (this.rollbackCause == null) {
         this.rollbackCause = tre;
      }

      this.rollback();
      return TRACE.throwit("rollback(String, Throwable)", tre);
   }

   public TransitionRollbackException rollback(Throwable e) throws InvalidTransitionException {
      return this.rollback(null, e);
   }

   public TransitionRollbackException rollback(String msg) throws InvalidTransitionException {
      return this.rollback(msg, null);
   }

   /**
    * Unlocks this ticket's lock on each cached image. A held write lock is released, and any read
    * holds left with it are drained one by one with an info trace. Otherwise one read lock is
    * released, but only when the image content is non-null. The accessor is then set to null. A
    * runtime failure is traced as fatal and rethrown, which leaves the accessor in place.
    */
   private void localImageRelease() {
      String SIGNATURE = "localImageRelease()";

      try {
         if (this.activeImageAccessor != null) {
            Iterator<GalaxyLocalImage> it = this.activeImageAccessor.values().iterator();

            while(it.hasNext()) {
               GalaxyLocalImage gli = it.next();
               GalaxyLock lock = gli.getLock(this);
               if (lock.holdsWriteLock()) {
                  lock.writeLock().unlock();

                  // Loops because more than one read hold may remain on the same lock.
                  while(lock.holdsReadLock()) {
                     TRACE.info("localImageRelease()", "Unexpected readLock of GalaxyLocalImage {0} found during unlocking of writeLock, has been unlocked.", new Object[]{gli.toString()});
                     lock.readLock().unlock();
                  }
               } else if (gli.image != null) {
                  lock.readLock().unlock();
               }
            }
         }

         this.activeImageAccessor = null;
      } catch (RuntimeException e) {
         TRACE.fatal("localImageRelease()", "BPM.core_svc.000141", "Error while releasing locks: {0}", new Object[]{e});
         throw e;
      }
   }

   /**
    * Setting a mode from null, or setting the same mode again, succeeds; switching to a different
    * mode throws, and so does passing null while a mode is active, since null differs from it.
    */
   public void setMaintenance(TransitionTicketInternal.MaintenanceMode mode) {
      if (this.maintenance != null && mode != this.maintenance) {
         throw new IllegalStateException(String.format("Attempted to overwrite maintenance mode of transaction. Existing mode: %s. New mode: %s.", this.maintenance, mode));
      } else {
         this.maintenance = mode;
      }
   }

   /**
    * Throws rather than returning null; isMaintenance alone is not enough as a guard, because
    * recovery makes it true without a mode.
    */
   public TransitionTicketInternal.MaintenanceMode getMaintenanceMode() {
      if (this.maintenance == null) {
         throw new IllegalStateException("This ticket is currently not in maintenance mode.");
      } else {
         return this.maintenance;
      }
   }

   public void setRecovery(boolean recovery) {
      this.recovery = recovery;
   }

   public void setInternal(boolean internal) {
      this.internal = internal;
   }

   /**
    * Returns false and changes nothing when the object's match lock reports isLocked(owner, this).
    * Otherwise it marks the ticket persistent, write-locks both images and records the pair on
    * both sides: owner in the object's matchlist, object in the owner's addOwnedMatchList. The
    * sets are created lazily, and duplicates collapse.
    */
   public boolean match(DockObject object, DockObject owner) throws TransitionException {
      String SIGNATURE = "match(object, owner)";
      if (TRACE.beLogged(Trace.Severity.PATH)) {
         TRACE.enter("match(object, owner)", new Object[]{object, owner});
      }

      if (object.getMatchLock(this).isLocked(owner, this)) {
         return TRACE.leave("match(object, owner)", Boolean.valueOf(false)).booleanValue();
      } else {
         this.setPersistent();
         GalaxyLocalImage img = this.getLocalImage(object, true);
         if (img.matchlist == null) {
            img.matchlist = new HashSet<>();
         }

         img.matchlist.add(owner);
         GalaxyLocalImage pwner = this.getLocalImage(owner, true);
         if (pwner.addOwnedMatchList == null) {
            pwner.addOwnedMatchList = new HashSet<>();
         }

         pwner.addOwnedMatchList.add(object);
         return TRACE.leave("match(object, owner)", Boolean.valueOf(true)).booleanValue();
      }
   }

   /**
    * Inverse of match: does nothing unless the match lock reports the pair as locked. The owner
    * side is recorded only when the owner's base image is absent or not deleted, so unmatching
    * against a deleted owner does not write-lock the owner.
    */
   public boolean unmatch(DockObject object, DockObject owner) throws TransitionException {
      String SIGNATURE = "unmatch(object, owner)";
      if (TRACE.beLogged(Trace.Severity.PATH)) {
         TRACE.enter("unmatch(object, owner)", new Object[]{object, owner});
      }

      if (!object.getMatchLock(this).isLocked(owner, this)) {
         return TRACE.leave("unmatch(object, owner)", Boolean.valueOf(false)).booleanValue();
      } else {
         this.setPersistent();
         GalaxyLocalImage imgObject = this.getLocalImage(object, true);
         if (imgObject.unmatchlist == null) {
            imgObject.unmatchlist = new HashSet<>();
         }

         imgObject.unmatchlist.add(owner);
         GalaxyLocalImage imgOwner = this.getBaseLocalImage(owner);
         if (imgOwner == null || !imgOwner.delete) {
            imgOwner = this.getLocalImage(owner, true);
            if (imgOwner.removeOwnedMatchList == null) {
               imgOwner.removeOwnedMatchList = new HashSet<>();
            }

            imgOwner.removeOwnedMatchList.add(object);
         }

         return TRACE.leave("unmatch(object, owner)", Boolean.valueOf(true)).booleanValue();
      }
   }

   public boolean isInteractive() {
      return this.interactive;
   }

   /**
    * Remaining interactive budget, never negative. Example: timeout 0 falls back to 1000, so a
    * ticket started 400 ms ago gets 600 and one started 1500 ms ago gets 0. Non-interactive
    * tickets always get 0.
    */
   public long getTimeout() {
      if (this.interactive) {
         long now = System.currentTimeMillis();
         long realTimeout = this.timeout == 0L ? 1000L : this.timeout;
         long remainingTime = realTimeout - now + this.startTime;
         return remainingTime > 0L ? remainingTime : 0L;
      } else {
         return 0L;
      }
   }

   /**
    * Groups by class the images that were created in this ticket, are not deleted, are bound to an
    * object and have a triggered image. Returns null when there are none, or once clean has set
    * the image map to null.
    */
   public Map<GalaxyClass, Set<GalaxyLocalImage>> getPendingObjects() {
      Map<GalaxyClass, Set<GalaxyLocalImage>> result = null;
      if (this.activeImageAccessor != null) {
         Iterator<GalaxyLocalImage> it = this.activeImageAccessor.values().iterator();

         while(it.hasNext()) {
            GalaxyLocalImage image = it.next();
            if (image.create && !image.delete && image.object != null && image.triggered != null) {
               GalaxyClass clazz = image.object.getAssociatedClass();
               if (result == null) {
                  result = new HashMap<>();
               }

               Set<GalaxyLocalImage> dos = result.get(clazz);
               if (dos == null) {
                  dos = new HashSet<>();
                  result.put(clazz, dos);
               }

               dos.add(image);
            }
         }
      }

      return result;
   }

   /**
    * Can be applied only once per ticket; the timeout counts from the start of the ticket, not
    * from this call, and 0 later means 1000 ms.
    */
   public void forceInteractive(long timeout) throws IllegalStateException, InvalidTransitionException {
      this.checkValid();
      if (this.interactive) {
         throw new IllegalStateException("Transaction is already interactive");
      } else {
         this.interactive = true;
         this.timeout = timeout;
      }
   }

   /**
    * Unions the separation group keys, copied inside separations.perform, with the group of every
    * cached image; a cached image with no group adds null to the set.
    */
   public Collection<IGUID> getSeparations() {
      Set<IGUID> result = this.separations.perform(new Separations.PerformanceTarget<Set<IGUID>>() {
         public Set<IGUID> perform() {
            Set<IGUID> result = new HashSet<>();
            result.addAll(AbstractTransactionBase.this.separations.getGroupKeys());
            return result;
         }
      });
      Iterator<GalaxyLocalImage> it = this.activeImageAccessor.values().iterator();

      while(it.hasNext()) {
         GalaxyLocalImage gli = it.next();
         result.add(gli.group);
      }

      return result;
   }

   /**
    * Adapts one TransitionCallback to all four phase interfaces; every phase runs the same
    * callback() and ignores the ticket or the commit flag.
    */
   protected static class CompatibilityCallback implements TransitionCommitCallback, TransitionRollbackCallback, TransitionPrecommitCallback, TransitionCompletionCallback {
      private final TransitionCallback cb;

      public CompatibilityCallback(TransitionCallback cb) {
         this.cb = cb;
      }

      public void inCommit(TransitionTicket ticket) {
         this.cb.callback();
      }

      public void inRollback(TransitionTicket ticket) {
         this.cb.callback();
      }

      public void inPrecommit(TransitionTicket ticket) {
         this.cb.callback();
      }

      public void inCompletion(boolean commited) {
         this.cb.callback();
      }
   }

   /**
    * Orders completion callbacks by the enum order of their priority, then by ascending seq.
    * Example: two callbacks of equal priority with seq 3 and 7 compare as -4, so seq 3 sorts
    * first.
    */
   protected static class PrioritizedTransitionCompletionCallback implements TransitionCompletionCallback, Comparable<PrioritizedTransitionCompletionCallback> {
      private TransitionCompletionCallback callback;
      private TransitionTicketInternal.CallbackPriority prio;
      private int seq;

      public PrioritizedTransitionCompletionCallback(TransitionCompletionCallback callback, TransitionTicketInternal.CallbackPriority prio, int seq) {
         this.callback = callback;
         this.prio = prio;
         this.seq = seq;
      }

      public TransitionTicketInternal.CallbackPriority getPriority() {
         return this.prio;
      }

      public int getSequenceId() {
         return this.seq;
      }

      public void inCompletion(boolean committed) {
         this.callback.inCompletion(committed);
      }

      public int compareTo(PrioritizedTransitionCompletionCallback other) {
         int result = this.prio.compareTo(other.prio);
         if (result == 0) {
            result = this.seq - other.seq;
         }

         return result;
      }
   }

   /**
    * Null unless DEBUG tracing was on when the ticket was built.
    */
   public Exception getOrigin() {
      return this.creator;
   }

   public long getAge() {
      return System.currentTimeMillis() - this.startTime;
   }

   /**
    * Lists identity and lifecycle flags; the thread-owner and ended error messages embed it.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(super.toString());
      builder.append("[startTime=");
      builder.append(this.startTime);
      builder.append(", persistent=");
      builder.append(this.persistent);
      builder.append(", internal=");
      builder.append(this.internal);
      builder.append(", interactive=");
      builder.append(this.interactive);
      builder.append(", commited=");
      builder.append(this.commited);
      builder.append(", completed=");
      builder.append(this.completed);
      builder.append(", closed=");
      builder.append(this.closed);
      builder.append(", ended=");
      builder.append(this.ended);
      builder.append(", endtime=");
      builder.append(this.endtime);
      builder.append("]");
      return builder.toString();
   }
}
