/*
 * Buffers business log entries for one transition ticket and decides when and where they are
 * persisted. init registers callbacks on the ticket once. Without a process-level recorder, this
 * instance becomes a persistency callback and writes the buffer itself. With one, the buffer is
 * handed to that recorder on commit. record keeps small entries in memory but logs oversized ones
 * at once under a lazily generated transaction ID, which persist later commits and inRollback
 * rolls back.
 */
package com.sap.glx.core.internaladapter.logging;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.BLTransactionId;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ticket-dependent flight recorder which is ideally used during a process or service to provide informative logging entries to the Adapter Log
 */
public class TicketLocalLogStorage  implements PersistencyCallback, TransitionCommitCallback, TransitionRollbackCallback {

    private static final GenericTrace TRACE = new GenericTrace(TicketLocalLogStorage.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/internaladapter/logging/FlightRecorder.java#2 $");

    /**
     * Entries held in memory until persist writes them or inCommit transfers them to the process
     * recorder; both clear the list afterwards.
     */
    private List<ILogEntry<? extends Flavor>> blackBox;
    /**
     * Stays null until the first oversized entry arrives; from then on record, persist and
     * inRollback all use this ID.
     */
    private UID<BLTransactionId> transactionId;
    private boolean initialized;
    /**
     * Set when this instance is registered as persistency callback, so that record does not
     * register it a second time.
     */
    private boolean persistent;
    private FlightRecorderForProcess processFlightRecorder = null;
    private IBusinessLogger businessLogger;
    
    /**
     * Compared with the size the callback proxy reports for a new entry; entries above it bypass
     * the in-memory buffer.
     */
    private static final int MAX_MEMORY_SIZE = 65535;

    /**
     * Constructor, takes the business logger used to persist the black box.
     *
     * @param businessLogger business logger
     */
    protected TicketLocalLogStorage(IBusinessLogger businessLogger) {
        this.blackBox = new ArrayList<ILogEntry<? extends Flavor>>();
        this.businessLogger = businessLogger;
    }

    /**
     * Initialize a transaction-level flight recorder to be persisted either in local logging storage or (if available) in process-level logging storage on commit
     *
     * @param ticket transition ticket
     *
     * @exception InvalidTransitionException thrown if invalid ticket is given
     */
    public TicketLocalLogStorage init(TransitionTicket ticket, FlightRecorderForProcess processFlightRecorder) throws InvalidTransitionException {
        final String SIGNATURE = "init(TransitionTicket, FlightRecorderForProcess)";
        TRACE.enter( SIGNATURE, ticket, processFlightRecorder );
        // Repeated init calls do nothing, so callbacks are registered only once per instance; a
        // later call with a different recorder is ignored.
        if (!initialized){
            if ( processFlightRecorder == null ) {
                TRACE.info( SIGNATURE, "No FlightRecorder GO detected. Falling back to Tx-level logging persistence" );
                // With no process recorder, persist writes the buffer directly when the ticket
                // persists.
                ticket.registerPersistencyCallback(this);
                persistent = true;
            } else {
                TRACE.info( SIGNATURE, "FlightRecorder GO detected. Configuring cross-Tx logging persistence" );
                // The process recorder branch relies on inCommit to hand over the buffer instead
                // of persisting it here.
                ticket.onCommit(this);
                this.processFlightRecorder = processFlightRecorder;
            }
            // Registered in both branches, so oversized entries written directly under
            // transactionId can still be rolled back.
            ticket.onRollback(this);
            initialized = true;
        }
        return TRACE.leave( SIGNATURE, this );
    }

    /**
     * Record log entry in local logging storage, persisted immediately only if too large to be stored in memory
     *
     * @param eventType event type
     * @param containerID Container ID
     * @param loggingCallback Logging callback for persisting the log message in Log Store
     * @param ticket transition ticket
     */
    public <ContainerFlavor extends Flavor> TicketLocalLogStorage record(
            EventType eventType, IGUID containerID,
            LoggingCallback<ContainerFlavor> loggingCallback, TransitionTicket ticket)
    throws TransitionException {

        final String SIGNATURE = "record(EventType, IGUID, LoggingCallback<ContainerFlavor>,TransitionTicket,ticket)";
        TRACE.enter( SIGNATURE, eventType, containerID, loggingCallback );
        TRACE.debugT( SIGNATURE, "Store " + eventType + " in TicketLocalLogStorage:" + this );
        
        // Builds the container UID from the raw bytes of the GUID.
        UID<ContainerFlavor> containerUID = UIDGenerator.getInstance().createUID(containerID.toBytes(), null);
        LogEntryCallbackProxy<ContainerFlavor> proxy;
        // The proxy is kept in a variable because its entry size decides the branch below.
        ILogEntry<ContainerFlavor> logEntry = businessLogger.createLogEntry(containerUID, LogEvent.getlogEvent(eventType.getType()), UIDGenerator.getInstance().getNilUID(IPrincipalId.class), proxy = new LogEntryCallbackProxy<ContainerFlavor>(loggingCallback));

		if (proxy.getLogEntrySize() > MAX_MEMORY_SIZE) {
			// On the first oversized entry, the transaction ID is created. If init took the
			// process recorder branch, this instance is not yet a persistency callback, so it
			// registers now to make persist commit the transaction.
			if (transactionId == null) {
				transactionId = UIDGenerator.getInstance().generateUID(
						BLTransactionId.class);
				if (!persistent) {
					ticket.registerPersistencyCallback(this);
				}
			}
			try {
				// The entry is written but not committed here; the commit happens in persist and
				// the rollback in inRollback.
				businessLogger.log(transactionId, Arrays.asList(logEntry));
			} catch (BLException e) {
				// A logger failure surfaces as a TransitionException, so the entry is neither
				// buffered nor retried.
				throw TRACE.throwit(SIGNATURE, new TransitionException(String
						.format("Failed to persist business logging entry %s for transaction ID %s",
								logEntry, transactionId), TRACE.catchit(
								SIGNATURE, e)));
			}
		} else {
			this.blackBox.add(logEntry);
			// The ticket is bound to the process recorder on every in-memory record, not only on
			// the first.
			if ( this.processFlightRecorder != null ) {
			    this.processFlightRecorder.bind(ticket);
			}
		}
        return TRACE.leave( SIGNATURE, this );
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.PersistencyCallback#persist()
     */
    public void persist()
    throws PersistencyException {
        final String SIGNATURE = "persist()";
        TRACE.enter( SIGNATURE );

        // An empty buffer skips the logger call entirely.
        if ( this.blackBox.size() > 0 ) {
            TRACE.info( SIGNATURE, "Persisting flight recorder black box ({0} entries)", this.blackBox.size() );
            try {
                this.businessLogger.log( this.blackBox );
            } catch ( BLException e ) {
                throw TRACE.throwit( SIGNATURE, new PersistencyException( "Unable to recover flight recorder black box", TRACE.catchit(SIGNATURE, e) ) );
            }
            // The buffer is cleared only after a successful log; if logging throws, the entries
            // stay in the list.
            this.blackBox.clear();
        }
        // Commits the entries written directly by record; this runs even when the buffer was
        // empty.
        if ( this.transactionId != null ) {
            try {
                this.businessLogger.commit(this.transactionId);
            } catch ( BLException e ) {
                throw TRACE.throwit( SIGNATURE, new PersistencyException( String.format("Failed to commit business logging entries for transaction ID %s", this.transactionId), TRACE.catchit(SIGNATURE, e) ) );
            }
        }
        TRACE.leave( SIGNATURE );
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.TransitionCommitCallback#inCommit(com.sap.glx.core.kernel.api.TransitionTicket)
     */
    public void inCommit(TransitionTicket ticket) {
        final String SIGNATURE = "inCommit(TransitionTicket)";
        TRACE.enter( SIGNATURE );
        // Without a process recorder this callback does nothing, and persist handles the buffer
        // instead.
        if ( this.processFlightRecorder != null ) {
            TRACE.info( SIGNATURE, "Transfering Tx-local log storage ({0} entries) to global one (ID {1})", this.blackBox.size(), this.processFlightRecorder );
            if ( this.blackBox.size() > 0 ) {
                this.processFlightRecorder.transfer( this.blackBox );
                this.blackBox.clear();
            }
        }
        TRACE.leave( SIGNATURE );
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.TransitionRollbackCallback#inRollback(com.sap.glx.core.kernel.api.TransitionTicket)
     */
    public void inRollback(TransitionTicket ticket) {
        final String SIGNATURE = "inRollback(TransitionTicket)";
        TRACE.enter( SIGNATURE );
        // Rollback failures are only traced as errors and are not rethrown to the ticket.
        if ( this.transactionId != null ) {
            try {
                this.businessLogger.rollback( this.transactionId );
            } catch (BLException e) {
                TRACE.catchit(SIGNATURE, e);
                TRACE.error( SIGNATURE, "BPM.core_svc.000118", "Failed to roll back business logging entries for transaction ID {0}", this.transactionId );
            }
        }
        TRACE.leave( SIGNATURE );
    }
}
