/*
 * Immutable, serializable carrier of one node's worker counts, transition counts and transaction
 * counters. The constructor stores each argument unchanged and the getters return them; nothing is
 * computed here.
 */
package com.sap.glx.core.status.api;

import java.io.Serializable;

public class HpmData implements Serializable{
	
	private final int workerCountMax;
	private final int workerCountPeak;
	private final int workerCount;
	private final int transitionCount;
	private final int failedTransitions;
	/**
	 * Stored exactly as passed; this class sets no unit or origin for the value.
	 */
	private final long measurementStart;
    
    /**
     * All arguments are positional and most are int, so swapping two counters still compiles and
     * silently swaps their getters' results.
     */
    public HpmData(int workerCountMax, int workerCountPeak, int workerCount, int transitionCount,
    		int failedTransitions, long measurementStart, int countCommits, int countRollbacks,
    		int countOpen, int countSavePoints, double commitRate){
    	
    	this.workerCountMax = workerCountMax;
    	this.workerCountPeak = workerCountPeak;
    	this.workerCount = workerCount;
    	this.transitionCount = transitionCount;
    	this.failedTransitions = failedTransitions;
    	this.measurementStart = measurementStart;
    	this.countCommits = countCommits;
    	this.countRollbacks = countRollbacks;
    	this.countOpen = countOpen;
    	this.countSavePoints = countSavePoints;
    	this.commitRate = commitRate;
    	
    }
    
    public int getWorkerCountMax(){
    	return workerCountMax;
    }
    
    public int getWorkerCountPeak(){
    	return workerCountPeak;
    }
    
    public int getWorkerCount(){
    	return workerCount;
    }
    
    public int getTransitionCount(){
    	return transitionCount;
    }
    
    public int getFailedTransitions(){
    	return failedTransitions;
    }
    
    public long getMeasurementStart(){
    	return measurementStart;
    }
    
    public int getCountCommits() {
		return countCommits;
	}

	public int getCountRollbacks() {
		return countRollbacks;
	}

	public int getCountOpen() {
		return countOpen;
	}

	public int getCountSavePoints() {
		return countSavePoints;
	}

	public double getCommitRate() {
		return commitRate;
	}

	/**
	 * Declared after the getters but still final, so the constructor must assign each of them.
	 */
	private final int countCommits;
    private final int countRollbacks;
    private final int countOpen;
    private final int countSavePoints;
    /**
     * Taken as given; it is not derived from countCommits and countRollbacks here.
     */
    private final double commitRate;
}
