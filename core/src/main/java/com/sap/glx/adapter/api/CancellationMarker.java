package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;

/**
 * Marks objects as cancelled and cancels their scopes.
 */
public interface CancellationMarker
extends
    Query
{
    /**
     * Marks the given object as cancelled.
     * @param calculationViewObject The object to mark as cancelled.
     * @param ticket The ticket used to cancel it.
     */
    void markAsCancelled(GalaxyObject calculationViewObject, TransitionTicket ticket)
        throws AdapterException, TransitionException;

    /**
     * Cancels the scope of the given object.
     * @param calculationViewObject The object whose scope is to be cancelled.
     * @param ticket The ticket used for the scope cancellation.
     */
    void cancelScope(GalaxyObject calculationViewObject, TransitionTicket ticket)
        throws AdapterException, TransitionException;
}
