/*
 * Callback that moderates activity, given the counter of a unit and the ticket of the current
 * transition.
 */
package com.sap.glx.core.kernel.control;

import com.sap.glx.core.kernel.api.TransitionTicket;

public interface Moderator {

	void moderate(ActivityCounter contentCounter, TransitionTicket txTicket);

}
