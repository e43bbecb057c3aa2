package com.sap.glx.repository.handler.api;

import com.sap.glx.repository.exceptions.InvocationException;

/**
 * A requested change of the active version of one file.
 */
public interface IActivationChange {

	enum ActivationMode {
		/** A version becomes active; there is no current one. */
		ACTIVATE,
		/** The current version stops being active. */
		DEACTIVATE,
		/** The active version changes from the current to the new one. */
		CHANGE_ACTIVE
	}

	ActivationMode getActivationMode();

	/**
	 * @return the version that becomes active (ACTIVATE, CHANGE_ACTIVE)
	 */
	IVersionMeta getNewActiveVersionInfo() throws InvocationException;

	/**
	 * @return the version that is active now (DEACTIVATE, CHANGE_ACTIVE)
	 */
	IVersionMeta getCurrentActiveVersionInfo() throws InvocationException;
}
