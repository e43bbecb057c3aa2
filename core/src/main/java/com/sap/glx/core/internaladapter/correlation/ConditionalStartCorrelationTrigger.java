/*
 * Holds the data of a conditional start trigger, copied once in the constructor from the
 * attributes of its GalaxyObject. The superclass reads attribute 0 as the subscription, and this
 * class reads attributes 1 to 12. Three of them hold hexadecimal GUID strings that
 * GUID.parseHexGUID turns into IGUID values; a bad format aborts construction with
 * TransitionException. AbstractCorrelationTrigger.getCorrelationTrigger creates this class for
 * class names starting with "ConditionalStartCorrelationTrigger_".
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

/**
 * Conditional start correlation trigger.
 * A conditional start instance contains special trigger information.
 */
public class ConditionalStartCorrelationTrigger extends AbstractCorrelationTrigger {

	/**
	 * Attribute indexes start at 1 because index 0 is the parent subscription read by the
	 * superclass; indexes 3, 11 and 12 are GUID strings.
	 */
	private static final int ATTRIBUTE_IDX_SERVICE = 1;
	
	private static final int ATTRIBUTE_IDX_OPERATION = 2;
	
	private static final int ATTRIBUTE_IDX_SDO_REF = 3;
	
	private static final int ATTRIBUTE_IDX_SDO_ROOT_ELEMENT_NAMESPACE = 4;
	
	private static final int ATTRIBUTE_IDX_SDO_ROOT_ELEMENT_NAME = 5;
	
	private static final int ATTRIBUTE_IDX_SDO_SCOPE_ID = 6;

    private static final int ATTRIBUTE_IDX_MESSAGE_ID = 7;
    
    private static final int ATTRIBUTE_IDX_PP_USER = 8;
    
    private static final int ATTRIBUTE_IDX_PP_HASH = 9;
    
    private static final int ATTRIBUTE_IDX_CONSUMED = 10;
    
    private static final int ATTRIBUTE_IDX_INSTANCE_ID = 11;

    private static final int ATTRIBUTE_IDX_SUBSCRIPTION_ID = 12;

    private final String service;
	
	private final String operation;
	
	/**
	 * Not final because it is assigned inside the try block, though only the constructor sets it.
	 */
	private IGUID sdoReference;
	
	private final String sdoRootElementNamespace;
	
	private final String sdoRootElementName;
	
	private final String sdoScopeId;

    private final String messageId;

    private final String ppUser;

    private final String ppHash;

    private final boolean hasConsumed;
    
    private IGUID instanceId;
    
    private IGUID subscriptionId;
    
    public ConditionalStartCorrelationTrigger(GalaxyObject galaxyObject, TransitionTicket ticket) throws TransitionException {
    	// The superclass reads the class name and attribute 0 before the fields below are filled.
    	super(galaxyObject, ticket);
    	
    	service = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SERVICE, ticket);
    	operation = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_OPERATION, ticket);
    	sdoRootElementNamespace = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SDO_ROOT_ELEMENT_NAMESPACE, ticket);
    	sdoRootElementName = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SDO_ROOT_ELEMENT_NAME, ticket);
    	sdoScopeId = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SDO_SCOPE_ID, ticket);
        messageId = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_MESSAGE_ID, ticket);
        ppUser = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_PP_USER, ticket);
        ppHash = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_PP_HASH, ticket);
        // Attribute 10 must hold a non-null Boolean, because the value is unboxed into a primitive
        // field.
        hasConsumed = (Boolean) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_CONSUMED, ticket);
        try {
            // Parsed in this order; the first GUIDFormatException is wrapped in
            // TransitionException, so no trigger is returned.
            sdoReference = GUID.parseHexGUID((String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SDO_REF, ticket));
            instanceId = GUID.parseHexGUID((String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_INSTANCE_ID, ticket));
            subscriptionId = GUID.parseHexGUID((String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SUBSCRIPTION_ID, ticket));
        } catch (GUIDFormatException e) {
            throw new TransitionException("Could not parse GUID.", e);
        }
    }

	@Override
	public String getPPUser() {
		return ppUser;
	}

	@Override
	public String getPPHash() {
		return ppHash;
	}

	@Override
	public IGUID getSDOReference() {
		return sdoReference;
	}

	@Override
	public String getMessageId() {
		return messageId;
	}
	
	@Override
	public boolean isConditionalStart() {
	    // Always true for this class, which is how callers tell it apart from the trigger that
	    // getCorrelationTrigger builds for other class names.
	    return true;
	}

	public String getService() {
		return service;
	}

	public String getOperation() {
		return operation;
	}

	public String getSDORootElementNamespace() {
		return sdoRootElementNamespace;
	}

	public String getSDORootElementName() {
		return sdoRootElementName;
	}

	public String getSDOScopeId() {
		return sdoScopeId;
	}

	public IGUID getInstanceId() {
		return instanceId;
	}
	
	/** 
	 * Return the subscription guid of the conditional start correlation trigger.
	 */
	public IGUID getSubscriptionId() {
		return subscriptionId;
	}

	public boolean hasConsumed() {
		// Returns the consumed flag as read at construction; later changes to the GalaxyObject are
		// not seen.
		return hasConsumed;
	}

}
