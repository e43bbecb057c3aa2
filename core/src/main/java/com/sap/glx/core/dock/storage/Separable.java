package com.sap.glx.core.dock.storage;

import com.sap.guid.IGUID;

/**
 * Separable object is to be separable, thus it can be sorted by a particular
 * separation. This supposes the object can be categorized into distinct 
 * groups throughout its life cycle.
 * 
 * @see Separations
 */
public interface Separable {

	/**
	 * Assign an arbitrary value to this transient object. 
	 * 
	 * @param rootGuid guid of the root of connected object graph
	 */
	void setSeparation(IGUID rootGuid);
	
	/**
	 * Get value assigned in the transient.
	 * 
	 * @return root GUID of this object being graded by assigned separation.
	 */
	IGUID getSeparation();
	/**
	 * Kept apart from the separation root, since setSeparation does not set it.
	 */
	String getAssociatedNetwork();
}
