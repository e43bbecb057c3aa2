package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.kernel.api.LockingException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUIDGeneratorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides logging and rendering of updates being triggered within one transaction
 * 
 *
 */
public class TransactionUpdateLogger {
    /**
     * Entries are collected and dumped only while this trace is enabled at SEVERITY_LEVEL; both
     * are checked through beLogged().
     */
    protected static final GenericTrace TRACE = new GenericTrace(TransactionUpdateLogger.class);
    protected static final Trace.Severity SEVERITY_LEVEL = Trace.Severity.DEBUG;
    
    // the transactional object logging updates in one TransitionTicket
    public final static TransactionLocal<TransactionUpdateLogger> TRANSACTIONLOCAL = new TransactionLocal<TransactionUpdateLogger>(){
    	// Each call returns a logger with an empty updateLog and fresh redundancy counters.
    	public TransactionUpdateLogger create() {
    		return new TransactionUpdateLogger();
    	}
    };
    
    /**
     * Add the given updates to the overall update log.
     * @param ticket the transactional context
     * @param triggerNode node (target of updates may be deducted out of it)
     * @param inputUpdates the list of updates received by the node
     * @param outputUpdates (optional) the list of updates the node outputs on its output channels
     */
    public static void logUpdates(TransitionTicket ticket, TriggerMode triggerMode, TriggerNode triggerNode, List<Update>[] inputUpdates, List<Update> outputUpdates){
    	// With DEBUG tracing off nothing is recorded, so a later renderUpdateLog shows only its
    	// header line.
    	if(!beLogged()) return;  // guard
    	
    	TransactionUpdateLogger updateLogger = getTransactionalInstance(ticket);
    	// The holder keeps the passed array and list objects as they are, so changes made to them
    	// before rendering appear in the output.
    	updateLogger.updateLog.add(new UpdateHolder(triggerNode, triggerMode, inputUpdates, outputUpdates));
    }

	public static boolean beLogged() {
		return TRACE.beLogged(SEVERITY_LEVEL);
	}

    /**
     * Add the given updates to the overall update log, and note that an exeption was thrown.
     * @param ticket the transactional context
     * @param triggerNode node (target of updates may be deducted out of it)
     * @param inputUpdates the list of updates received by the node
     * @param e the Exception thrown
     */
    public static void logUpdateException(TransitionTicketInternal ticket, TriggerMode triggerMode, TriggerNode triggerNode, List<Update>[] inputUpdates, Exception e){
    	if(!beLogged()) return;  // guard
    	
    	TransactionUpdateLogger updateLogger = getTransactionalInstance(ticket);
    	// This entry has no output list, so the render prints the exception line instead of "Out:
    	// null".
    	updateLogger.updateLog.add(new UpdateHolder(triggerNode, triggerMode, inputUpdates, e));
    }
    
    /**
     * Return a string representation of the given update log
     * @param ticket the transactional context for which we want to render the updates
     * @return the rendered update log
     */
    public static String renderUpdateLog(TransitionTicket ticket){
    	// There is no beLogged() guard here; when logging was off, the update log is empty and
    	// only the header is returned.
    	TransactionUpdateLogger updateLogger = getTransactionalInstance(ticket);
    	return updateLogger.renderString(ticket);
    }

	public static TransactionUpdateLogger getTransactionalInstance(TransitionTicket ticket) {
		TransactionUpdateLogger updateLogger = ticket.getLocal(TRANSACTIONLOCAL);
		return updateLogger;
	}
	
	/**
	 * Holds ONE node triggering
	 *
	 */
	public static class UpdateHolder {
		public final List<Update>[] inputUpdates;
		public final List<Update> outputUpdates;
		public final TriggerNode triggerNode;
		public final Exception e;
		public TriggerMode triggerMode;
		
		/**
		 * Leaves e null; outputUpdates may also be null, and then the render prints "Out: null".
		 */
		public UpdateHolder(TriggerNode triggerNode, TriggerMode triggerMode, List<Update>[] inputUpdates, List<Update> outputUpdates){
			this.inputUpdates = inputUpdates;
			this.outputUpdates = outputUpdates;
			this.triggerNode = triggerNode;
			this.triggerMode = triggerMode;
			this.e = null;
		}
		
		/**
		 * Leaves outputUpdates null; the render then prints no output lines, only the exception.
		 */
		public UpdateHolder(TriggerNode triggerNode, TriggerMode triggerMode, List<Update>[] inputUpdates, Exception e){
			this.inputUpdates = inputUpdates;
			this.outputUpdates = null;
			this.triggerNode = triggerNode;
			this.triggerMode = triggerMode;
			this.e = e;
		}
	}
	
    // the overall list of all updates triggered by TriggerNodes
	private final List<UpdateHolder> updateLog = new ArrayList<UpdateHolder>();
    
    /**
     * Return a string representation of the logged list of updates
     * @param ticket the transactional context
     * @return the rendered update log
     */
    protected String renderString(TransitionTicket ticket){
        // The counting pass must finish before any text is printed, so that the first printed
        // occurrence already carries the final "used n times" count. The map and counters are
        // instance fields and are cleared here, so each render starts from fresh counts.
        StringBuilder result = new StringBuilder();
        redundantUpdateStrings.clear();
        referenceIDCount = 0;
        // first phase: iterate through update log to find out which Updates occur more than once --> must be collected and can be replaced by a reference to the first 
        for(UpdateHolder updateHolder : updateLog){
            // iterate through the node's input channels and analyze their input updates
            for(int i = 0; i < updateHolder.inputUpdates.length; i++){
                // Null channel lists are skipped while counting; the printing pass reports them as
                // "In[i]: null".
                if(updateHolder.inputUpdates[i] != null){
                    Iterator<Update> it = updateHolder.inputUpdates[i].iterator();
                    while(it.hasNext()){
                        Update update = it.next();
                        prepareRedundancyRemovedUpdateString(update);
                    }
                }
            }
            // iterate through the node's output channel and analyze their output updates
            if(updateHolder.outputUpdates != null){
                Iterator<Update> it2 = updateHolder.outputUpdates.iterator();
                while(it2.hasNext()){
                    Update update = it2.next();
                    prepareRedundancyRemovedUpdateString(update);
                }
            }
        }
        
        // second phase: print all updates with redundancy checking
        result.append(String.format("Complete triggernet flooding list for ticket %s\n\n", ticket.toString()));
        for(UpdateHolder updateHolder : updateLog){
        	// The node is required to be non-null.
        	String nodeTypeString = updateHolder.triggerNode.getClass().getSimpleName();
        	// NORMAL adds no suffix; RECOVERY gives ", Mode: RECOVERY", and a null mode gives ",
        	// Mode: null".
        	String triggerModeString = (TriggerMode.NORMAL.equals(updateHolder.triggerMode) ? "" : ", Mode: " + updateHolder.triggerMode);
        	
            result.append(String.format("Node '%s' (%s)%s\n", updateHolder.triggerNode.getNodeName(), nodeTypeString, triggerModeString));
            // iterate through the node's input channels and print their input updates
            for(int i = 0; i < updateHolder.inputUpdates.length; i++){
            	if(updateHolder.inputUpdates[i] == null){
            		result.append(String.format("In[%d]: null\n", i));
            	}
            	else {
            		Iterator<Update> it = updateHolder.inputUpdates[i].iterator();
                    while(it.hasNext()){
                        Update update = it.next();
                        String text = getRedundancyRemovedUpdateString(update);
                        result.append(String.format("In[%d]: %s\n", i, text));
                    }
                }
            }
            // Only a zero-length array prints this line; a non-null but empty list for a channel
            // prints nothing for that channel.
            if(updateHolder.inputUpdates.length == 0){
                result.append("In[]: empty\n");
            }
            // iterate through the node's output channel and print their output updates
            if(updateHolder.outputUpdates != null){
                Iterator<Update> it2 = updateHolder.outputUpdates.iterator();
                while(it2.hasNext()){
                    Update update = it2.next();
                    // The channel number comes from the update's route, not from its position in
                    // the list.
                    result.append(String.format("Out[%d]: %s\n", update.getRoute().channel,  getRedundancyRemovedUpdateString(update)));
                }
            }
            else if (null == updateHolder.e) {
            	result.append("Out: null\n");
            }
            // note if there has been an error
            if(updateHolder.e != null){
            	result.append(String.format("Exception was thrown: %s\n", updateHolder.e.toString()));
            }
            result.append("\n\n");
        }
        
        return result.toString();
    }
    
    // REDUNDANCY HOLDING FACILITIES (TO OPTIONALLY PRINT A REFERENCE TO RECURRENT ENTRIES INSTEAD OF FULL STRING)
    protected int referenceIDCount = 0;
    /**
     * Keyed by the update's toString(), so distinct Update objects with equal text share one
     * entry.
     */
    protected Map<String, RedundancyHolder> redundantUpdateStrings = new HashMap<String, RedundancyHolder>();
    
    /**
     * Creates a new RedundancyHolder or increases the "seen" counter for an already existing entry
     * @param update
     */
    private void prepareRedundancyRemovedUpdateString(Update update){
        
        String text = update.toString();
        
        if(! redundantUpdateStrings.containsKey(text)){
            RedundancyHolder redundancyHolder = new RedundancyHolder(text);
            redundantUpdateStrings.put(text, redundancyHolder);
        }
        else {
            RedundancyHolder redundancyHolder = redundantUpdateStrings.get(text);
            // The count starts at 1 when the holder is created, so after n occurrences it equals
            // n.
            redundancyHolder.count++;
        }
        
    }
    
    /**
     * Holds redundancy information of one specific String.
     *
     */
    protected class RedundancyHolder{
        /**
         * For a text counted 3 times, the first getText() returns "[#k, used 3 times] text" and
         * the next two return "[#k]". A text counted once is always returned in full.
         */
        protected final String text;
        protected int count = 1;
        protected boolean firstRetrieved = true;
        protected int referenceID;
        
        public RedundancyHolder(String initalText){
            text = initalText;
        }
        
        /**
         * Returns either the full-text (when the String was never seen)
         * or the full text with a reference ID (when it was seen more than once and is accessed for the first time, see usage counter)
         * or a reference-Only String (all subsequent calls)
         * @return the text to print
         */
        public String getText(){
            if(count == 1){
                return text;
            }
            else if(firstRetrieved) {
                firstRetrieved = false;
                // The counter belongs to the enclosing logger, so IDs run 1, 2, 3 in the order
                // repeated texts are first printed.
                referenceID = ++referenceIDCount;
                return String.format("[#%d, used %d times] %s", referenceID, count, text);
            }
            else {
                return String.format("[#%d]", referenceID);
            }
        }
        
    }
    
    /**
     * Return either the full text or a reference, according the redundancy structures above
     * @param update
     * @return the full text or a reference
     */
    private String getRedundancyRemovedUpdateString(Update update){
        
        String text = update.toString();
        
        if(! redundantUpdateStrings.containsKey(text)){
            // A text not counted in the first pass, for example one whose toString() changed
            // between the passes, is reported inline instead of throwing.
            return "INTERNAL ERROR: redundancy elimination has not been called for String: " + text;
        }
        
        RedundancyHolder redundancyHolder = redundantUpdateStrings.get(text);
        return redundancyHolder.getText();
    }

    /**
     * Dump a Render of the current "update log" to the default trace using the specified severity level.
     * @param ticket the transactional context
     * @return a reference-ID giving information where to find the update log trace
     */
    public static String writeLoggedUpdatesToDefaultTrace(TransitionTicket ticket) {
        final String SIGNATURE = TransitionTicket.class.getSimpleName(); 
        
    	// When logging is off, callers receive this fixed text instead of a GUID.
    	if(!beLogged()) return "[Transaction Update Logging not active]";  // guard
        
    	TransactionUpdateLogger updateLogger = getTransactionalInstance(ticket);
        String msg = updateLogger.renderString(ticket);
        
        // create reference ID as a new GUID
        String referenceId = GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID().toHexString();
        
        // The end marker shows whether the trace entry was cut off.
        msg = "Note: this message might be very long. "
        	+ "If you don't see [END OF TRANSACTIONUPDATELOGGER TRACE] as the last line, please retrieve the full trace from the file system.\n"
        	+ msg + "[END OF TRANSACTIONUPDATELOGGER TRACE]\n";
        msg = String.format("Transaction Update Log ID #%s:\n%s", referenceId, msg);
        // Written at debug level, matching the DEBUG severity checked by beLogged().
        TRACE.debugT(SIGNATURE, msg);

        return referenceId;
    }

	/**
	 * Every exception counts as relevant unless a LockingException appears somewhere in its cause
	 * chain.
	 */
	public static boolean isExceptionRelevant(Exception e) {
		return !isTransientProblem(e);
	}

	private static boolean isTransientProblem(Exception e) {
		Throwable t = e;
		// Walks e, then each cause, until getCause() returns null.
		while (null != t) {
			if(t instanceof LockingException) return true;
			t = t.getCause();
		}
		return false;
	}
}
