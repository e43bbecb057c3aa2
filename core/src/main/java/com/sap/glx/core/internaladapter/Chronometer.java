/*
 * Implements an internal adapter that turns objects of its configured classes into repeating
 * timers, each with a current tick count, a tick limit, an interval and the timestamp of the last
 * tick. The invocation handler records, per transaction, which of these objects were constructed,
 * destroyed or changed. At persist time the persistence handler starts a scheduled job for each
 * recorded object and stores its job id in the GLX_C_JOBS table under the object id, or deletes
 * that row when no further tick is due. When a job fires, the listener opens its own transaction,
 * checks the job id against the stored row, then raises the tick count, stamps the time and
 * commits. A per-object row lock, held until the transaction completes, keeps persist, eradicate
 * and job firing on one object apart, and init must run before startup, which builds the shared
 * helpers and registers the listener.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.ScheduledJobListener;
import com.sap.glx.core.resource.ScheduledJobListenerException;
import com.sap.guid.IGUID;
import com.sap.sql.DuplicateKeyException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lifecycle: init stores the runtime, startup builds the handlers and listener, configure attaches
 * the handlers to every class in a configuration, and shutdown unregisters the listener and drops
 * them. configure reads the handler fields, so it relies on startup having run first.
 */
public class Chronometer extends AbstractInternalAdapter implements AdapterPlug {
    /**
     * Grants row locks keyed by object reference and ties their release to the end of the
     * transaction that asked for them. Callers pick a strategy: waiting without limit for the job
     * listener, or waiting with a timeout for persistence calls.
     */
    private static final class Blocker {
        /**
         * Per-transaction record of the lock keys already taken, so a second block call in the
         * same transaction does not ask Locking again.
         */
        private static interface State {
            public boolean isBlocked(String idObject);

            public void makeBlocked(String idObject);
        }

        /**
         * Blocker keeps one instance of this factory and uses it as the key into each ticket's
         * local storage, so the recorded keys never leak from one transaction into another.
         */
        private static final class StateTransactionLocal implements TransactionLocal<State> {
            /**
             * Holds prefixed lock keys, not raw references. isBlocked and makeBlocked must both be
             * given the "JOB_" key.
             */
            private static final class ImplementedState implements State {
                private final Set<String>   setBlocked;

                public ImplementedState() {
                    this.setBlocked = new HashSet<String>();
                }

                public boolean isBlocked(String idObject) {
                    return setBlocked.contains(idObject);
                }

                /**
                 * Adding a key that is already present leaves the set unchanged.
                 */
                public void makeBlocked(String idTask) {
                    setBlocked.add(idTask);
                }
            }

            public State create() {
                return new ImplementedState();
            }
        }

        /**
         * A strategy only decides how long to wait for the lock. Returning null means the lock was
         * not obtained, which block reports as false.
         */
        private static interface Strategy {
            public Locking.LockingTicket createLockingTicket(String key);

            /**
             * Reached only through blockInsistent, which onJob calls at the start of its own
             * transaction.
             */
            final class InsistentStrategy implements Strategy {
                private final Locking   locking;

                public InsistentStrategy(Locking locking) {
                    this.locking = locking;
                }

                /**
                 * Passes no timeout, unlike TentativeStrategy. It is used by the job listener,
                 * which has no caller to report contention to.
                 */
                public final Locking.LockingTicket createLockingTicket(String key) {
                    return locking.acquireLock(key, true);
                }
            }

            /**
             * Reached only through blockTentative, which persist and eradicate use inside a
             * caller's transaction, where a missed lock becomes an AdapterException.
             */
            final class TentativeStrategy implements Strategy {
                /* CHECKSTYLE:OFF */
                private static final int TIMEOUT = 1000;
                /* CHECKSTYLE:ON */

                private final Locking   locking;

                public TentativeStrategy(Locking locking) {
                    this.locking = locking;
                }

                /**
                 * Passes TIMEOUT, so the lock may not be obtained. A null ticket makes block
                 * return false, and persist or eradicate then throws.
                 */
                public final Locking.LockingTicket createLockingTicket(String key) {
                    return locking.acquireLock(key, TIMEOUT, true);
                }
            }
        }

        private static final String                  PREFIX_LOCK_KEY = "JOB_";

        private final RuntimeManager                 runtime;
        /**
         * One factory shared by every transaction; the per-transaction sets live in the tickets.
         */
        private final StateTransactionLocal state;

        /**
         * Ties one acquired lock to one transaction, so each lock taken in block gets its own
         * callback.
         */
        private static final class ImplementedTransitionCompletionCallback implements TransitionCompletionCallback {
            private final Locking.LockingTicket   lock;

            public ImplementedTransitionCompletionCallback(Locking.LockingTicket lock) {
                this.lock = lock;
            }

            /**
             * The commit flag is ignored, so the lock is released after a rollback just as after a
             * commit.
             */
            public final void inCompletion(boolean commit) {
                lock.unlock();
            }
        }

        /**
         * Only the runtime is stored. The Locking service is fetched from its resource on each
         * block call.
         */
        public Blocker(RuntimeManager runtime) {
            this.runtime = runtime;
            this.state = new StateTransactionLocal();
        }

        /**
         * Takes the row lock "JOB_" + idReference at most once per transaction. For idReference
         * "ab12", the key is "JOB_ab12". persist, eradicate and onJob all build the key from the
         * same reference hex string, so they exclude each other on one pulsar. Returns false only
         * when the strategy gives no ticket.
         */
        private boolean block(TransitionTicket ticket, Strategy strategy, String idReference) {
            String l_key = PREFIX_LOCK_KEY + idReference;
            State l_state = ticket.getLocal(state);
            // The transaction already holds this lock, so acquiring it again is skipped. This is
            // why persist can be called several times within one ticket.
            if (l_state.isBlocked(l_key)) {
                return true;
            }
            // The strategy decides whether this waits without limit or gives up after its timeout.
            Locking.LockingTicket l_lock = strategy.createLockingTicket(l_key);
            if (l_lock == null) {
                return false;
            }
            // The lock is released when the transaction completes, whether it commits or rolls
            // back. It is not released when this method returns.
            ticket.afterCompletion(new ImplementedTransitionCompletionCallback(l_lock));
            // Recorded only after the release callback is registered, so every key in the set
            // belongs to a lock that will be released at completion.
            l_state.makeBlocked(l_key);
            return true;
        }

        /**
         * The result is ignored. With the insistent strategy, the caller proceeds after
         * acquireLock returns.
         */
        public void blockInsistent(TransitionTicket ticket, String idReference) {
            // A new strategy object is built per call; it only wraps the Locking service and holds
            // no other state.
            block(ticket, new Strategy.InsistentStrategy(runtime.getResource().getLocking()), idReference);
        }

        public boolean blockTentative(TransitionTicket ticket, String idReference) {
            return block(ticket, new Strategy.TentativeStrategy(runtime.getResource().getLocking()), idReference);
        }
    }

    /**
     * Stores at most one job id per object id. Each public method opens a connection from the
     * runtime resource and closes it in finally, while the private overloads take that connection
     * and close only their statement and result set.
     */
    private static final class Persistency {
        private static final String NAME_FIELD_JOBS_JOB_ID        = "JOB_ID";
        private static final String NAME_FIELD_JOBS_OBJECT_ID     = "OBJECT_ID";
        private static final String NAME_TABLE_JOBS               = "GLX_C_JOBS";
        private static final String SQL_DELETE_JOBS_1             = "DELETE FROM " + NAME_TABLE_JOBS + " WHERE " + NAME_FIELD_JOBS_OBJECT_ID + "=?";
        /**
         * Parameter order is object id first, then job id, matching insertJob.
         */
        private static final String SQL_INSERT_JOBS_12            = "INSERT INTO " + NAME_TABLE_JOBS + "(" + NAME_FIELD_JOBS_OBJECT_ID + "," + NAME_FIELD_JOBS_JOB_ID + ") VALUES (?,?)";
        private static final String SQL_SELECT_JOBS_2_1           = "SELECT " + NAME_FIELD_JOBS_JOB_ID + " FROM " + NAME_TABLE_JOBS + " WHERE " + NAME_FIELD_JOBS_OBJECT_ID + "=?";
        /**
         * Parameter order is job id first, then object id, matching updateJob.
         */
        private static final String SQL_UPDATE_JOBS_2_1           = "UPDATE " + NAME_TABLE_JOBS + " SET " + NAME_FIELD_JOBS_JOB_ID + "=? WHERE " + NAME_FIELD_JOBS_OBJECT_ID + "=?";

        private final RuntimeManager runtime;

        public Persistency(RuntimeManager runtime) {
            this.runtime = runtime;
        }

        /**
         * Returns the number of rows removed, which is 0 when no job row exists. Callers do not
         * check it.
         */
        private final int deleteJob(Connection connection, String idObject) throws SQLException {
            // The statement is closed in finally, also when executeUpdate throws.
            PreparedStatement l_statement = connection.prepareStatement(SQL_DELETE_JOBS_1);
            try {
                l_statement.setString(1, idObject);
                return l_statement.executeUpdate();
            } finally {
                l_statement.close();
            }
        }

        /**
         * The object's GUID hex string is the row key in every statement.
         */
        public final int deleteJob(IGUID guidObject) throws ResourceException, SQLException {
            // The connection is closed even if the delete fails, and the SQLException still
            // reaches the caller.
            Connection l_connection = runtime.getResource().getDBConnection();
            try {
                return deleteJob(l_connection, guidObject.toHexString());
            } finally {
                l_connection.close();
            }
        }

        /**
         * A duplicate-key or integrity-constraint violation is turned into 0 so modifyJob can fall
         * back to an update; every other SQLException propagates.
         */
        private final int insertJob(Connection connection, String idObject, String idTask) throws SQLException {
            PreparedStatement l_statement = connection.prepareStatement(SQL_INSERT_JOBS_12);
            try {
                l_statement.setString(1, idObject);
                l_statement.setString(2, idTask);
                return l_statement.executeUpdate();
            } catch (DuplicateKeyException | SQLIntegrityConstraintViolationException l_exception) {
                return 0;
            } finally {
                l_statement.close();
            }
        }

        /**
         * Upsert: insert first. On a duplicate key insertJob returns 0 and the existing row is
         * updated. The first persist of an object returns 1 from the insert, and later ones return
         * 1 from the update. Each call opens and closes its own connection.
         */
        public final int modifyJob(IGUID guidObject, String idTask) throws ResourceException, SQLException {
            Connection l_connection = runtime.getResource().getDBConnection();
            try {
                String l_idObject = guidObject.toHexString();
                // A count of 0 here means the row already exists, so the same connection is reused
                // for the update.
                int l_countInsert = insertJob(l_connection, l_idObject, idTask);
                if (l_countInsert != 0) {
                    return l_countInsert;
                }
                return updateJob(l_connection, l_idObject, idTask);
            } finally {
                l_connection.close();
            }
        }

        /**
         * Returns the stored job id, or null when the object has no row.
         */
        private final String selectJob(Connection connection, String idObject) throws ResourceException, SQLException {
            PreparedStatement l_statement = connection.prepareStatement(SQL_SELECT_JOBS_2_1);
            try {
                l_statement.setString(1, idObject);
                ResultSet l_result = l_statement.executeQuery();
                try {
                    // No row means no job is scheduled, so null is returned. Only the first row is
                    // read.
                    if (!l_result.next()) {
                        return null;
                    }
                    // Read by column name, so it depends on JOB_ID being in the select list.
                    return l_result.getString(NAME_FIELD_JOBS_JOB_ID);
                } finally {
                    l_result.close();
                }
            } finally {
                l_statement.close();
            }
        }

        public final String selectJob(IGUID guidObject) throws ResourceException, SQLException {
            Connection l_connection = runtime.getResource().getDBConnection();
            try {
                return selectJob(l_connection, guidObject.toHexString());
            } finally {
                l_connection.close();
            }
        }

        /**
         * Returns the number of rows changed. If the row vanished between the failed insert and
         * this update, the result is 0, and persist then throws its missed-modify exception.
         */
        private final int updateJob(Connection connection, String idObject, String idTask) throws SQLException {
            PreparedStatement l_statement = connection.prepareStatement(SQL_UPDATE_JOBS_2_1);
            try {
                l_statement.setString(1, idTask);
                l_statement.setString(2, idObject);
                return l_statement.executeUpdate();
            } finally {
                l_statement.close();
            }
        }
    }

    /**
     * Remembers which objects were constructed, destroyed or changed in a transaction, so persist
     * only reschedules those and skips all others.
     */
    private static final class Tracker {
        private static interface State {
            public boolean isDirty(GalaxyObject target);

            public void makeDirty(GalaxyObject target);
        }

        private static final class StateTransactionLocal implements TransactionLocal<State> {
            private static final class ImplementedState implements State {
                /**
                 * Membership depends on equals and hashCode of GalaxyObject.
                 */
                private final HashSet<GalaxyObject> setTarget;

                public ImplementedState() {
                    this.setTarget = new HashSet<GalaxyObject>();
                }

                @Override
                public final boolean isDirty(GalaxyObject target) {
                    return setTarget.contains(target);
                }

                @Override
                public final void makeDirty(GalaxyObject target) {
                    setTarget.add(target);
                }
            }

            @Override
            public final State create() {
                return new ImplementedState();
            }
        }

        /**
         * One factory key for all tickets; the sets themselves are held per ticket.
         */
        private final StateTransactionLocal local;

        public Tracker() {
            this.local = new StateTransactionLocal();
        }

        /**
         * Answers only for the given transaction. Each ticket gets its own empty set from create.
         */
        public final boolean isDirty(TransitionTicket ticket, GalaxyObject target) {
            return ticket.getLocal(local).isDirty(target);
        }

        /**
         * Only the first change per object and transaction marks the ticket persistent. Later
         * changes in the same transaction return early. Membership relies on GalaxyObject
         * equality.
         */
        public final void makeDirty(TransitionTicket ticket, GalaxyObject target) throws InvalidTransitionException {
            State l_state = ticket.getLocal(local);
            if (l_state.isDirty(target)) {
                return;
            }
            // Called before the object is recorded. If setPersistent throws
            // InvalidTransitionException, the object stays unmarked and the next change tries
            // again.
            ticket.setPersistent();
            l_state.makeDirty(target);
        }
    }

    /**
     * Not static so it can reach dockingPortAccess of the enclosing adapter.
     */
    private final class ReferenceResolver {
        /**
         * Delegates to the enclosing adapter's docking port access at call time, passing the
         * listener's ticket through.
         */
        public final GalaxyObject resolveReference(GalaxyObjectReference reference, TransitionTicket ticket) throws DockingPortException {
            return Chronometer.this.dockingPortAccess.resolve(reference, ticket);
        }
    }

    /**
     * Observes object lifecycle and attribute changes only to feed the Tracker; it offers no
     * callable methods.
     */
    private static final class PulsarInvocationHandler implements InvocationHandler {
        private static final String MESSAGE_ATTRIBUTE_UNKNOWN = "Attribute %1$d unknown";
        private static final String MESSAGE_METHOD_UNKNOWN    = "Method %1$d unknown";

        private final Tracker       tracker;

        public PulsarInvocationHandler(Tracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public final Object invoke(GalaxyObject subject, final int method, List<Object> params, TransitionTicket ticket) throws TransitionException, AdapterException {
            // Every method id reaches the default branch, so any invocation throws; for id 7 the
            // message reads "Method 7 unknown".
            switch (method) {
                default: {
                    throw new AdapterException(String.format(MESSAGE_METHOD_UNKNOWN, method));
                }
            }
        }

        @Override
        public final void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            // Construction marks the object, so the first persist in this transaction can start
            // its first job.
            tracker.makeDirty(ticket, subject);
        }

        @Override
        public final void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            // Destruction also marks the object in this ticket's set.
            tracker.makeDirty(ticket, subject);
        }

        /**
         * Every known attribute change marks the pulsar for rescheduling. Unknown attribute ids
         * throw.
         */
        @Override
        public final void valueChanged(GalaxyObject subject, int attributeId, Object oldValue, Object newValue, TransitionTicket ticket) throws TransitionException, AdapterException {
            // The four known cases all do the same thing; listing them keeps unknown attribute ids
            // on the throwing default branch.
            switch (attributeId) {
                case Pulsar.ID_ATTRIBUTE_TICK_COUNT_CURRENT: {
                    tracker.makeDirty(ticket, subject);
                    break;
                }
                case Pulsar.ID_ATTRIBUTE_TICK_COUNT_LIMIT: {
                    tracker.makeDirty(ticket, subject);
                    break;
                }
                case Pulsar.ID_ATTRIBUTE_TICK_INTERVAL: {
                    tracker.makeDirty(ticket, subject);
                    break;
                }
                case Pulsar.ID_ATTRIBUTE_TICK_TIMESTAMP: {
                    tracker.makeDirty(ticket, subject);
                    break;
                }
                default: {
                    throw new AdapterException(String.format(MESSAGE_ATTRIBUTE_UNKNOWN, attributeId));
                }
            }
        }
    }

    /**
     * Runs inside the caller's transaction. persist takes the object's row lock, then starts a new
     * job or removes the stored one; eradicate takes the same lock and removes the row.
     */
    private static final class PulsarPersistenceHandler implements PersistenceHandler {
        private static final String MESSAGE_ATTRIBUTE_GET_FAILED    = "Read access to galaxy object '%1$s' attribute %2$d failed";
        private static final String MESSAGE_ATTRIBUTE_GET_NULL      = "Read access to galaxy object '%1$s' attribute %2$d returned illegal null value";
        private static final String MESSAGE_BLOCKER_BLOCK_FAILED    = "Failed to block access to job '%1$s'";
        private static final String MESSAGE_JOB_DELETE_FAILED       = "Failed to delete job '%1$s'";
        private static final String MESSAGE_JOB_MODIFY_FAILED       = "Failed to modify job '%1$s' to reference task '%2$s'";
        private static final String MESSAGE_JOB_MODIFY_MISSED       = "Missed to modify job '%1$s' to reference task '%2$s'";
        private static final String MESSAGE_JOB_START_FAILED        = "Failed to start job '%1$s'";
        private static final String MESSAGE_REFERENCE_GET_FAILED    = "Failed to get reference for galaxy object '%1$s'";

        /**
         * Blocker, Persistency and Tracker are the instances built in startup; Blocker and
         * Persistency are shared with the job listener, and the Tracker with the invocation
         * handler.
         */
        private final RuntimeManager    runtime;
        private final Blocker           blocker;
        private final Persistency       persistency;
        private final Tracker           tracker;

        public PulsarPersistenceHandler(RuntimeManager runtime, Blocker blocker, Persistency persistency, Tracker tracker) {
            this.runtime = runtime;
            this.tracker = tracker;
            this.blocker = blocker;
            this.persistency = persistency;
        }

        // --- blocking ---------------------------------------------------------------------------

        private final void blockTentative(TransitionTicket ticket, String key) throws AdapterException {
            // False comes only from the tentative strategy missing the lock within its timeout.
            if (!blocker.blockTentative(ticket, key)) {
                throw new AdapterException(String.format(MESSAGE_BLOCKER_BLOCK_FAILED, key));
            }
        }

        // --- deletion ---------------------------------------------------------------------------

        private final int deleteJob(IGUID guidObject) throws AdapterException {
            // Both failure types are wrapped with the same message and keep their cause.
            try {
                return persistency.deleteJob(guidObject);
            } catch (ResourceException l_exception) {
                throw new AdapterException(String.format(MESSAGE_JOB_DELETE_FAILED, guidObject.toHexString()), l_exception);
            } catch (SQLException l_exception) {
                throw new AdapterException(String.format(MESSAGE_JOB_DELETE_FAILED, guidObject.toHexString()), l_exception);
            }
        }

        @Override
        public final void eradicate(GalaxyObject go, TransitionTicket ticket) throws AdapterException {
            // The lock key comes from the reference hex string, while the row is deleted by OID;
            // these are the two keys persist also uses.
            String l_idReference = getReference(go, ticket).toHexString();
            // Locked before deleting, so a job firing for this object cannot read the row halfway
            // through.
            blockTentative(ticket, l_idReference);
            // The deleted count is ignored, so eradicating an object that has no job row is not an
            // error.
            deleteJob(go.getOID());
        }

        // --- persistence ------------------------------------------------------------------------

        private final Object getAttributeValue(TransitionTicket ticket, GalaxyObject target, int index) throws AdapterException {
            try {
                Object l_value = target.getAttributeValue(index, ticket);
                if (l_value == null) {
                    throw new AdapterException(String.format(MESSAGE_ATTRIBUTE_GET_NULL, target.getOID().toHexString(), index));
                }
                return l_value;
            } catch (TransitionException l_exception) {
                throw new AdapterException(String.format(MESSAGE_ATTRIBUTE_GET_FAILED, target.getOID().toHexString(), index), l_exception);
            }
        }

        private final GalaxyObjectReference getReference(GalaxyObject target, TransitionTicket ticket) throws AdapterException {
            try {
                return target.reference(ticket);
            } catch (TransitionException l_exception) {
                throw new AdapterException(String.format(MESSAGE_REFERENCE_GET_FAILED, target.getOID().toHexString()), l_exception);
            }
        }

        private final int modifyJob(IGUID guidObject, String idTask) throws AdapterException {
            try {
                return persistency.modifyJob(guidObject, idTask);
            } catch (ResourceException l_exception) {
                throw new AdapterException(String.format(MESSAGE_JOB_MODIFY_FAILED, guidObject.toHexString(), idTask), l_exception);
            } catch (SQLException l_exception) {
                throw new AdapterException(String.format(MESSAGE_JOB_MODIFY_FAILED, guidObject.toHexString(), idTask), l_exception);
            }
        }

        @Override
        public final void persist(GalaxyObject go, TransitionTicket ticket) throws AdapterException {
            // Objects untouched in this transaction cost no lock, no job and no database access.
            if (!tracker.isDirty(ticket, go)) {
                return;
            }
            // The reference is needed before locking, since its hex string is both the lock key
            // and the job payload.
            String l_idReference = getReference(go, ticket).toHexString();
            blockTentative(ticket, l_idReference);
            IGUID l_guidObject = go.getOID();
            String l_idTask = scheduleJob(ticket, go, l_idReference);
            // A new job id replaces the stored one, which turns any older pending job into a no-op
            // in onJob. Exactly one row must change; any other count throws.
            if (l_idTask != null) {
                if (modifyJob(l_guidObject, l_idTask) != 1) {
                    throw new AdapterException(String.format(MESSAGE_JOB_MODIFY_MISSED, l_guidObject.toHexString(), l_idTask));
                }
            } else {
                // With no further ticks, the row is removed. onJob then ignores any job still
                // pending for this object.
                deleteJob(l_guidObject);
            }
        }

        // --- job management ---------------------------------------------------------------------

        private final String scheduleJob(TransitionTicket ticket, GalaxyObject target, String idReference) throws AdapterException {
            Object l_valueCountCurrent = getAttributeValue(ticket, target, Pulsar.ID_ATTRIBUTE_TICK_COUNT_CURRENT);
            // Any Number type is accepted; a value of another type makes the cast throw
            // ClassCastException.
            long l_countCurrent = ((Number) l_valueCountCurrent).longValue();
            Object l_valueCountLimit = getAttributeValue(ticket, target, Pulsar.ID_ATTRIBUTE_TICK_COUNT_LIMIT);
            long l_countLimit = ((Number) l_valueCountLimit).longValue();
            // Reaching the limit exactly counts as finished, so a limit of 0 never schedules a
            // tick.
            if (l_countCurrent >= l_countLimit) {
                return null;
            }
            Object l_valueInterval = getAttributeValue(ticket, target, Pulsar.ID_ATTRIBUTE_TICK_INTERVAL);
            long l_interval = ((Number) l_valueInterval).longValue();
            // Only negative intervals stop scheduling; 0 passes this check.
            if (l_interval < 0) {
                return null;
            }
            return startJob(idReference, l_interval);
        }

        private final String startJob(String idReference, long interval) throws AdapterException {
            try {
                // The returned string is the task id that persist stores and that onJob later
                // compares with the stored row.
                return runtime.getResource().startScheduledJob(interval, idReference);
            } catch (ResourceException l_exception) {
                throw new AdapterException(String.format(MESSAGE_JOB_START_FAILED, idReference), l_exception);
            }
        }
    }

    /**
     * Runs when a scheduled job fires, outside any caller transaction, so it opens, commits and
     * closes its own ticket for each firing.
     */
    private static final class PulsarScheduledJobListener implements ScheduledJobListener {
        private static final String MESSAGE_ATTRIBUTE_GET_FAILED    = "Read access to object '%1$s' attribute %2$d failed";
        private static final String MESSAGE_ATTRIBUTE_GET_NULL      = "Read access to object '%1$s' attribute %2$d returned illegal null value";
        private static final String MESSAGE_ATTRIBUTE_SET_FAILED    = "Write access to object '%1$s' attribute %2$d value '%3$s' failed";
        private static final String MESSAGE_TICKET_COMMIT_FAILED    = "Ticket commit for '%1$s' failed";
        private static final String MESSAGE_JOB_SELECT_FAILED       = "Job selection for '%1$s' failed";
        private static final String MESSAGE_REFERENCE_RESOLVE_FAILED = "Reference resolution for '%1$s' failed";

        private final RuntimeManager    runtime;
        private final Blocker           blocker;
        private final Persistency       persistency;
        private final ReferenceResolver resolver;

        public PulsarScheduledJobListener(RuntimeManager runtime, Blocker blocker, Persistency persistency, ReferenceResolver resolver) {
            this.runtime = runtime;
            this.blocker = blocker;
            this.persistency = persistency;
            this.resolver = resolver;
        }

        /**
         * Wraps the commit failure in the listener's exception type. The message formats the
         * ticket with its toString.
         */
        private final void commit(TransitionTicket ticket) throws ScheduledJobListenerException {
            try {
                ticket.commit();
            } catch (TransitionException l_exception) {
                throw new ScheduledJobListenerException(String.format(MESSAGE_TICKET_COMMIT_FAILED, ticket), l_exception);
            }
        }

        /**
         * Same null rule as in the persistence handler, but it throws the listener's exception
         * type.
         */
        private final Object getAttributeValue(TransitionTicket ticket, GalaxyObject target, int index) throws ScheduledJobListenerException {
            try {
                Object l_value = target.getAttributeValue(index, ticket);
                if (l_value == null) {
                    throw new ScheduledJobListenerException(String.format(MESSAGE_ATTRIBUTE_GET_NULL, target.getOID().toHexString(), index));
                }
                return l_value;
            } catch (TransitionException l_exception) {
                throw new ScheduledJobListenerException(String.format(MESSAGE_ATTRIBUTE_GET_FAILED, target.getOID().toHexString(), index), l_exception);
            }
        }

        @Override
        public final void onJob(String idTask, String idReference) throws ScheduledJobListenerException {
            // A fresh ticket per firing, so its lock and its attribute writes belong only to this
            // tick.
            TransitionTicket l_ticket = runtime.getTransitionManager().begin();
            try {
                // Waits without limit, so this firing does not read the job row while persist or
                // eradicate holds this object's lock.
                blocker.blockInsistent(l_ticket, idReference);
                // The job was started with the reference hex string, so it is parsed back here.
                // The row is looked up by the object id it carries, which must match the OID that
                // persist stored it under.
                GalaxyObjectReference l_reference = GalaxyObjectReference.parse(idReference);
                String l_idTask = selectJob(l_reference.getObjectID());
                // The row is missing because eradicate deleted it or the limit was reached. A
                // different id means persist has since started a newer job. Either way this firing
                // is stale and is dropped without committing.
                if (l_idTask == null || !l_idTask.equals(idTask)) {
                    return;
                }
                GalaxyObject l_target = resolveReference(l_ticket, l_reference);
                // No attribute is written and nothing is committed; the finally block closes the
                // ticket.
                if (l_target == null) {
                    return;
                }
                Object l_valueCountCurrent = getAttributeValue(l_ticket, l_target, Pulsar.ID_ATTRIBUTE_TICK_COUNT_CURRENT);
                // Example: a current count of 4 becomes 5 and the timestamp becomes the wall-clock
                // milliseconds of this firing. Both writes go into the same transaction and become
                // visible together on commit.
                long l_countNew = ((Number) l_valueCountCurrent).longValue() + 1;
                long l_timestampNew = System.currentTimeMillis();
                // Written as a boxed Long whatever Number type was read, and the count and
                // timestamp attributes written here are among those valueChanged tracks.
                setAttributeValue(l_ticket, l_target, Pulsar.ID_ATTRIBUTE_TICK_COUNT_CURRENT, Long.valueOf(l_countNew));
                setAttributeValue(l_ticket, l_target, Pulsar.ID_ATTRIBUTE_TICK_TIMESTAMP, Long.valueOf(l_timestampNew));
                // Completing the ticket fires the callback registered in block, which releases the
                // lock taken at the start of onJob.
                commit(l_ticket);
            } finally {
                // Also reached on the early returns, so an uncommitted ticket is always closed.
                l_ticket.close();
            }
        }

        /**
         * A null result means the object no longer resolves, and onJob then skips the tick.
         */
        private final GalaxyObject resolveReference(TransitionTicket ticket, GalaxyObjectReference reference) throws ScheduledJobListenerException {
            try {
                return resolver.resolveReference(reference, ticket);
            } catch (DockingPortException l_exception) {
                // The message uses the reference hex string, the same form the job was started
                // with.
                throw new ScheduledJobListenerException(String.format(MESSAGE_REFERENCE_RESOLVE_FAILED, reference.toHexString()), l_exception);
            }
        }

        private final String selectJob(IGUID guidObject) throws ScheduledJobListenerException {
            try {
                return persistency.selectJob(guidObject);
            } catch (ResourceException l_exception) {
                throw new ScheduledJobListenerException(String.format(MESSAGE_JOB_SELECT_FAILED, guidObject.toHexString()), l_exception);
            } catch (SQLException l_exception) {
                throw new ScheduledJobListenerException(String.format(MESSAGE_JOB_SELECT_FAILED, guidObject.toHexString()), l_exception);
            }
        }

        private final void setAttributeValue(TransitionTicket ticket, GalaxyObject target, int index, Object value) throws ScheduledJobListenerException {
            try {
                target.setAttributeValue(index, value, ticket);
            } catch (TransitionException l_exception) {
                // The written value is formatted into the message with its toString.
                throw new ScheduledJobListenerException(String.format(MESSAGE_ATTRIBUTE_SET_FAILED, target.getOID().toHexString(), index, value), l_exception);
            }
        }
    }

    /**
     * Both names are computed once when the class loads and never change.
     */
    private static final String NAME_ADAPTER            = createAdapterName();
    private static final String NAME_ADAPTER_SUBSYSTEM  = createSubsystemName();

    /**
     * For example, this yields "com.sap.glx.adapter.internal.Chronometer", derived from the class
     * name.
     */
    private static final String createAdapterName() {
        return "com.sap.glx.adapter.internal." + createSubsystemName();
    }

    /**
     * The simple class name, "Chronometer", serves as the subsystem name and as the suffix of the
     * adapter name.
     */
    private static final String createSubsystemName() {
        /*@ CHECKSTYLE:OFF @*/
        return Chronometer.class.getSimpleName();
        /*@ CHECKSTYLE:ON @*/
    }

    /**
     * runtime is set by init; the three handler fields are null before startup and again after
     * shutdown.
     */
    private RuntimeManager      runtime;
    private InvocationHandler   invoker;
    private PersistenceHandler  persister;
    private ScheduledJobListener    listener;

    @Override
    public final void configure(AdapterConfiguration config, TransitionTicket ticket, ConfigurationMode mode) throws AdapterException {
        // Every class gets the same two handler instances, so all of them share one Tracker and
        // one Blocker.
        for (GalaxyClass l_galaxyclass : config.getGalaxyClasses()) {
            l_galaxyclass.setInvocationHandler(invoker);
            l_galaxyclass.setPersistencyHandler(persister);
        }
    }
    /**
     * Mode changes need no action here.
     */
    public final void enterMode(RuntimeMode mode) {
    }

    /**
     * Mode changes need no action here either.
     */
    public final void enterRuntimeMode(RuntimeMode mode) {
    }

    @Override
    public final String getAdapterName() {
        return NAME_ADAPTER;
    }

    @Override
    public final ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
        // No pinning filters are supplied.
        return null;
    }

    @Override
    public final String getSubsystemName() {
        return NAME_ADAPTER_SUBSYSTEM;
    }

    /**
     * Must run before startup, which passes this runtime into every helper.
     */
    public final void init(RuntimeManager runtime) {
        this.runtime = runtime;
    }

    @Override
    public final void startup() throws GlxException {
        // A single Blocker and Persistency are shared by the persistence handler and the listener,
        // so both use the same "JOB_" lock keys and the same job table.
        Blocker l_blocker = new Blocker(runtime);
        Persistency l_persistency = new Persistency(runtime);
        Tracker l_tracker = new Tracker();
        // Inner-class instance, bound to this adapter so it can reach its docking port access.
        ReferenceResolver l_resolver = new ReferenceResolver();
        invoker = new PulsarInvocationHandler(l_tracker);
        persister = new PulsarPersistenceHandler(runtime, l_blocker, l_persistency, l_tracker);
        listener = new PulsarScheduledJobListener(runtime, l_blocker, l_persistency, l_resolver);
        // The listener must be registered for scheduled jobs to reach onJob.
        runtime.getResource().registerScheduledJobListener(listener);
    }

    @Override
    public final void shutdown() {
        // The listener is unregistered with the same instance that startup registered, before the
        // references are dropped.
        runtime.getResource().unRegisterScheduledJobListener(listener);
        // After these are cleared, startup has to run again before configure can attach working
        // handlers.
        listener = null;
        persister = null;
        invoker = null;
    }

    @Override
    public final void unconfigure(AdapterConfiguration config, TransitionTicket ticket, ConfigurationMode mode) throws AdapterException {
    }

    /**
     * These attribute indices are used both as switch labels in valueChanged and as indices for
     * reading and writing attribute values. They must stay distinct.
     */
    public interface Pulsar {
        /** The tick count. */
        static int ID_ATTRIBUTE_TICK_COUNT_CURRENT = 0;
        /** The tick count limit. */
        static int ID_ATTRIBUTE_TICK_COUNT_LIMIT = 1;
        /** The tick interval. */
        static int ID_ATTRIBUTE_TICK_INTERVAL = 2;
        /** The last tick timestamp. */
        static int ID_ATTRIBUTE_TICK_TIMESTAMP = 3;
    }
}
