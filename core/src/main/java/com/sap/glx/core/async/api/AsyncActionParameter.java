package com.sap.glx.core.async.api;

/**
 * A parameter to be passed together with an asynchronous action.
 * 
 */
public interface AsyncActionParameter {

	/**
	 * Returns the parameter value.
	 * 
	 * @return the parameter value.
	 */
	Object getValue();

	/**
	 * Returns the name of the parameter.
	 * 
	 * @return the name.
	 */
	String getName();

	/**
	 * Returns a string representation of the parameter value.
	 * 
	 * @return a string value.
	 */
	String getValueAsString();

	/**
	 * Returns the parameter type identifier in Glx representation.
	 * 
	 * @return the actual type.
	 */
	int getTypeId();

}
