package com.sap.glx.core.kernel.trigger.core;

/**
 * Trigger mode determines how a trigger operation is performed.
 * 
 */
public enum TriggerMode {
	/**
	 * Normal use case.
	 * Current state has to be consistent and matching static deployment is managed actively.
	 */
	NORMAL,
	/**
	 * State has been paged back in from backup. Static deployment is already in place (but may not yet be fully active). 
	 */
	RECOVERY,
	/**
	 * State has not(!) been paged back in from backup. Static deployment can only be partially assumed to exist:
	 * Classes are available, but creation of new objects (with transitive creation of children) is not yet allowed.
	 */
	REENTRY,
	/**
	 * Determine whether an object potentially has ready transitions.
	 * This mode ensures that all classes and necessary bindings referenced by the object from its "home" are deployed.
	 */
	EVICTION
}
