/*
 * Wraps a non-conditional-start correlation trigger object by reading its attributes once, at
 * construction, from fixed attribute positions. It caches the user, the hash, an optional message
 * id and the SDO reference parsed from hex, and each getter simply returns its cached value.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

public class CorrelationTrigger extends AbstractCorrelationTrigger {

    private static final int ATTRIBUTE_IDX_SDO_REF = 1;
    private static final int ATTRIBUTE_IDX_PP_USER = 2;
    private static final int ATTRIBUTE_IDX_PP_HASH = 3;
    private static final int ATTRIBUTE_IDX_MESSAGE_ID = 4;
    private static final String ATTRIBUTE_NAME_MESSAGE_ID = "messageId";

    private final String ppUser;
    private final String ppHash;
    private IGUID sdoReference;
    private String messageId;

    public CorrelationTrigger(GalaxyObject galaxyObject, TransitionTicket ticket) throws TransitionException {
        super(galaxyObject, ticket);

        this.ppUser = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_PP_USER, ticket);
        this.ppHash = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_PP_HASH, ticket);

        // Presence is checked by attribute name, but the value is then read from the fixed
        // position 4. If the class lacks the attribute, messageId stays null. An index of 0 is
        // also treated as absent.
        if (galaxyObject.getAssociatedClass().getAttributeIndex(ATTRIBUTE_NAME_MESSAGE_ID) > 0) {
            // the attribute is not present in every class, so check for it before reading its value
            this.messageId = (String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_MESSAGE_ID, ticket);
        }

        try {
            // The SDO reference is stored as a hex string. A malformed value is rethrown as
            // TransitionException, so construction fails as a whole.
            this.sdoReference =
                    GUID.parseHexGUID((String) galaxyObject.getAttributeValue(ATTRIBUTE_IDX_SDO_REF, ticket));
        } catch (GUIDFormatException e) {
            throw new TransitionException("Could not parse GUID.", e);
        }
    }

    @Override
    public String getPPUser() {
        return this.ppUser;
    }

    @Override
    public String getPPHash() {
        return this.ppHash;
    }

    @Override
    public IGUID getSDOReference() {
        return this.sdoReference;
    }

    @Override
    public String getMessageId() {
        return this.messageId;
    }

    @Override
    public boolean isConditionalStart() {
        // Always false for this trigger type, regardless of the object's attributes.
        return false;
    }
}
