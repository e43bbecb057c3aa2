package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;

/**
 * Trigger that contains information about the correlation of a message.
 */
public abstract class AbstractCorrelationTrigger {

    /**
     * Attribute 0 of every trigger object holds the subscription it belongs to, and subclasses
     * number their own attributes from 1.
     */
    private static final int ATTRIBUTE_IDX_PARENT = 0;

    /**
     * Public method indices on the trigger's galaxy object.
     */
    public static final int METHOD_GET_DATA = 0;

    public static final int METHOD_LOG_CONSUMPTION = 1;

    private static final String CONDITIONAL_START_TRIGGER_PREFIX = "ConditionalStartCorrelationTrigger_";

    private final String galaxyClassName;

    private final GalaxyObject subscription;

    /**
     * Construct a new correlation trigger
     * 
     * @param galaxyObject
     *                      GalaxyObject representing the correlation trigger
     *                      
     * @throws TransitionException
     */
    public AbstractCorrelationTrigger(final GalaxyObject galaxyObject, TransitionTicket ticket) throws TransitionException {
        this.galaxyClassName = galaxyObject.getAssociatedClass().getName();
        // The parent attribute must hold a GalaxyObject or null; anything else fails the cast.
        this.subscription = (GalaxyObject) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_PARENT, ticket);
    }

    /** Creates the trigger matching the class of the given object */
    public static AbstractCorrelationTrigger getCorrelationTrigger(final GalaxyObject galaxyObject, TransitionTicket ticket) throws TransitionException {
        if (galaxyObject.getAssociatedClass().getName().startsWith(CONDITIONAL_START_TRIGGER_PREFIX)) {
            return new ConditionalStartCorrelationTrigger(galaxyObject, ticket);
        } else {
            return new CorrelationTrigger(galaxyObject, ticket);
        }
    }

    /**
     * Get name of underlying GalaxyClass of the trigger.
     * 
     * @return  Name of GalaxyClass
     */
    public String getGalaxyClassName(){
        return galaxyClassName;
    }

    /**
     * Get underlying subscription the trigger belongs to.
     * 
     * @return GalaxyObject of the subscription
     */
    public GalaxyObject getSubscription(){
        return subscription;
    }

    public abstract String getPPUser();

    public abstract String getPPHash();

    public abstract IGUID getSDOReference();

    public abstract String getMessageId();

    public abstract boolean isConditionalStart();
}
