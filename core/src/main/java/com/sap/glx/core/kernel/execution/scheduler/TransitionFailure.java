package com.sap.glx.core.kernel.execution.scheduler;

import com.sap.glx.core.kernel.api.monitor.TransitionMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic message holder. Subclasses add sub-messages and a detail text.
 */
public class TransitionFailure<E> implements TransitionMessage
{
    protected final E message;

    /**
     * Empty unless a subclass fills it. messages() returns this list itself.
     */
    protected final List<TransitionMessage> subMessages = new ArrayList<TransitionMessage>();

    public TransitionFailure(E message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // String.valueOf means a null message prints as "null".
        return String.valueOf(message);
    }

    /**
     * Access messages of this Message (i.e. for Throwable). Default Implementation returns an
     * empty list.
     */
    public Iterable<TransitionMessage> messages()
    {
        return subMessages;
    }

    /**
     * Get the advanced description of this message (i.e. Stack Frames for a Throwable).
     */
    public String detail()
    {
        // Null means there is no detail.
        return null;
    }

}
