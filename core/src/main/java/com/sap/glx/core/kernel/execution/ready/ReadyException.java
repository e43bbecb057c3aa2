package com.sap.glx.core.kernel.execution.ready;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.execution.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
  * Exception thrown by {@link ReadySet#prepare}.
  * <p>
  * The ReadySet can recover from this exception. 
  */
public class ReadyException extends KernelException
{
    /**
     * Both values are stored as strings at construction, so getMessage never reads the transition
     * again.
     */
    private final String transitionName;
    private final List<String> affectedGalaxyObjects;

    /**
      * Creates a ReadyException for the given {@link Transition}.
      * <p>
      * It attaches additional information to the KernelException.
      * @param reason the technical reason for this exception
      * @param associatedTransition related Transition. Can be null if no specific Transition can be associated with this ReadyException. 
      */
    public ReadyException(String reason, Transition associatedTransition)
    {
        super(reason);
        // A null transition gives "<unknown>" and an empty object list, so the message then ends
        // after "are affected: ".
        if (associatedTransition != null)
        {
            transitionName = associatedTransition.getTransitionMetadata().getName();
            affectedGalaxyObjects = new ArrayList<>(associatedTransition.getArguments().length());
            for (GalaxyObject affectedGalaxyObject : associatedTransition.getArguments())
            {
                affectedGalaxyObjects.add(affectedGalaxyObject.toString());
            }
        }
        else
        {
            transitionName = "<unknown>";
            affectedGalaxyObjects = new ArrayList<>(0);
        }
    }

    @Override
    public String getMessage()
    {
        // Example: reason "Match lost", transition "approve", objects a and b give "Match lost.
        // The following transition is affected: approve. The following GalaxyObjects are affected:
        // a; b".
        StringBuilder message = new StringBuilder(String.format(
                "%s. The following transition is affected: %s. The following GalaxyObjects are affected: ",
                super.getMessage(),
                transitionName));
        // The flag puts "; " only between entries, never before the first or after the last.
        boolean first = true;
        for (String affectedGalaxyObject : affectedGalaxyObjects)
        {
            if (!first)
            {
                message.append("; ");
            }
            else
            {
                first = false;
            }
            message.append(affectedGalaxyObject);
        }
        return message.toString();
    }

    @Override
    public boolean canBeRecovered()
    {
        // Always recoverable, which is what lets the ReadySet continue after prepare throws.
        return true;
    }
}
