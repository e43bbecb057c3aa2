package com.sap.glx.core.kernel.trigger.impl;

import com.sap.guid.IGUID;

import java.util.List;
import java.util.Map;

/**
 * 
 * A ready-set transition data holder.
 * The ready-set interface transports information across the
 * input sets and output set of the pools. This transport is not
 * strict, the input set transports only the necessary information to regard its content
 * as a ready set. The output set receives an update, the priority, the destination
 * pool root object and potentially the action value (retrieved from the call to OUT 
 * for designated trigger guards.
 * 
 *
 */
public class ReadySetTransition {

	/**
	 * Indicates the transition priority.
	 */
	private int priority;
	
	/**
	 * The action is the trigger action defined in the pool 
	 * hierarchy. It is the object passed as argument to
	 * the "OUT" primitive operation of a transition. This
	 * primitive operation "OUT" puts the updates on the output 
	 * channel of the destination pool root object.
	 */
	private String trScript;

	/**
	 * The id of the destination node namely the destination
	 * root object of the transition destination pool node.
	 */
	private String destNodeName;
	
	/**
	 * The failer counter value of the transition.
	 */
	private int failerCounter;
	
	/**
	 * Update log messages.
	 */
	private List<String> logMessages;
	
	/**
	 * The object ids representing the variable bindings.
	 */
	private List<IGUID> objIds;
	
	/**
	 * The name of the network to which the activated transition belongs.
	 */
	private String triggerNetName;
	
	/**
	 * The id of the network to which the activated transition belongs.
	 */
	private String triggerNetId;
	
	/**
	 * The processing instanc id of the network to which the activated transition belongs.
	 */
	private List<String> procInstanceId;
	
	/** 
	 * The creation time of the ready set. 
	 */
	private long creationTime;
	
	/**
	 * The time at which ready set execution starts. 
	 */
	private long execStart;
	
	/**
	 * The time at which ready set execution ends.
	 */
	private long execEnd;
	
	/**
	 * The objects for which the execution locks on.
	 */
	private List<String> locksOn;

	/**
	 * Map containing object-metadata info:
	 * id => nets => names.
	 */
	private Map<String, Map<String, String>> rootObjData;
	
	
	/**
	 * Utility empty constructor.
	 */
	public ReadySetTransition() {
	}

	/**
     * Returns the priority of this transition.
     * 
     * @return the priority of this transition.
     */
    public int getPriority() {
        // The no-arg constructor sets nothing. Numbers start at 0 and object fields at null until
        // their setters run.
        return priority;
    }
    
    /**
     * Sets the priority of this transition.
     * 
     * @param priority the transition priority.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    /**
     * Returns the destination root object ID.
     * 
     * @return the destination root object ID.
     */
    public String getDestNodeName() {
        return destNodeName;
    }
    
    /**
     * Sets this transition destination root object ID.
     * 
     * @param destNodeName the destination node name.
     */
    public void setDestNodeName(String destNodeName) {
        this.destNodeName = destNodeName;
    }
    
    /**
     * Returns the transition script.
     * 
     * @return the transition script.
     */
    public String getTrScript() {
		return trScript;
	}

	/**
	 * Sets the transition script.
	 * 
	 * @param trScript (String) the trScript to set
	 */
	public void setTrScript(String trScript) {
		this.trScript = trScript;
	}

	/**
	 * Returns the value contained in the failer counter atribute of this transition.
	 * 
	 * @return the value contained in the failer counter atribute of this transition.
	 */
	public int getFailerCounter() {
		return failerCounter;
	}

	/**
	 * Sets the failer counter of this transition.
	 * 
	 * @param failerCounter the failer counter value.
	 */
	public void setFailerCounter(int failerCounter) {
		// Any int is accepted; no range is checked here.
		this.failerCounter = failerCounter;
	}

	/**
	 * Returns logMessages.
	 * 
	 * @return the logMessages.
	 */
	public List<String> getLogMessages() {
		// The list is stored and returned by reference, not copied, so callers share it.
		return logMessages;
	}

	/**
	 * Sets logMessages.
	 * 
	 * @param logMessages the logMessages to set.
	 */
	public void setLogMessages(List<String> logMessages) {
		this.logMessages = logMessages;
	}
	
	/**
	 * Returns transition trigger net name.
	 * 
	 * @return the trigger net name (String).
	 */
	public String getTriggerNetName() {
		return triggerNetName;
	}

	/**
	 * Sets transition trigger net name.
	 * 
	 * @param triggerNet the trigger net name.
	 */
	public void setTriggerNetName(String triggerNet) {
		this.triggerNetName = triggerNet;
	}

	/**
	 * Plain values set by callers. No order among creation, start and end times is enforced, and 0
	 * means not set.
	 */
	public long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public long getExecStart() {
		return execStart;
	}

	public void setExecStart(long execStart) {
		this.execStart = execStart;
	}

	public long getExecEnd() {
		return execEnd;
	}

	public void setExecEnd(long execEnd) {
		this.execEnd = execEnd;
	}

    /**
     * Stored and returned by reference, so changes made by a caller show here.
     */
    public List<String> getLocksOn() {
        return locksOn;
    }

    public void setLocksOn(List<String> locksOn) {
        this.locksOn = locksOn;
    }

	public String getTriggerNetId() {
		return triggerNetId;
	}

	public void setTriggerNetId(String triggerNetId) {
		this.triggerNetId = triggerNetId;
	}

	/**
	 * Holds a list. Like the other lists, it is shared, not copied.
	 */
	public List<String> getProcInstanceId() {
		return procInstanceId;
	}

	public void setProcInstanceId(List<String> procInstanceId) {
		this.procInstanceId = procInstanceId;
	}

	/**
	 * The list is shared with the caller that set it.
	 */
	public List<IGUID> getObjIds() {
		return objIds;
	}

	public void setObjIds(List<IGUID> objIds) {
		this.objIds = objIds;
	}

	/**
	 * Outer map keyed by id, inner maps as given by the caller. Both levels are shared by
	 * reference.
	 */
	public Map<String, Map<String, String>> getRootObjData() {
		return rootObjData;
	}

	public void setRootObjData(Map<String, Map<String, String>> rootObjData) {
		this.rootObjData = rootObjData;
	}
	
}
