/*
 * Builds CorrelationKeyMock instances for tests that have already been replayed. Each public
 * factory uses the version id's hex string as the network id and starts from the three fixed
 * attributes of createFixedAttributes at indices 0 to 2. It then appends correlation attribute
 * values at indices 3 to 5 and sets a condition string that names those indices. The condition has
 * to be set before replay, because replay parses it against the mocked class.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionAttribute;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.test.glx.core.util.GalaxyAttributeValue;

import java.util.Arrays;
import java.util.List;

public class CorrelationKeyDefaults {

    /**
     * Starts at 3 because indices 0 to 2 are taken by the fixed origin, ppUserName and ppUserHash
     * attributes of CorrelationKeyMock, which gives the indices 3, 4 and 5.
     */
    public static final int IDX_COR0 = 3;
    public static final int IDX_COR1 = IDX_COR0 + 1;
    public static final int IDX_COR2 = IDX_COR0 + 2;

    // correlation attributes
    public static final CorrelationConditionAttribute CORRELATION_ATTRIBUTE0 = new CorrelationConditionAttribute(IDX_COR0, "cor0", GalaxyType.STRING);
    public static final GalaxyAttributeValue CORRELATION_ATTRIBUTE0_VALUE = new GalaxyAttributeValue(CORRELATION_ATTRIBUTE0, "1234");
    /**
     * The cast picks the String overload of the GalaxyAttributeValue constructor for a null value.
     */
    public static final GalaxyAttributeValue CORRELATION_ATTRIBUTE0_VALUE_NULL = new GalaxyAttributeValue(CORRELATION_ATTRIBUTE0, (String ) null);
    public static final CorrelationConditionAttribute CORRELATION_ATTRIBUTE1 = new CorrelationConditionAttribute(IDX_COR1, "cor1", GalaxyType.BOOLEAN);
    public static final GalaxyAttributeValue CORRELATION_ATTRIBUTE1_VALUE = new GalaxyAttributeValue(CORRELATION_ATTRIBUTE1, true);
    public static final CorrelationConditionAttribute CORRELATION_ATTRIBUTE2 = new CorrelationConditionAttribute(IDX_COR2, "cor2", GalaxyType.LONG);
    public static final GalaxyAttributeValue CORRELATION_ATTRIBUTE2_VALUE = new GalaxyAttributeValue(CORRELATION_ATTRIBUTE2, 1234L);

    // correlation conditions
    public static final String CORRELATION_CONDITION_OR= IDX_COR0 + "|" + IDX_COR1 + "|" + IDX_COR2;

    /**
     * With the indices above, this evaluates to "3&4&5".
     */
    public static final String CORRELATION_CONDITION_AND = IDX_COR0 + "&"
            + IDX_COR1 + "&" + IDX_COR2;

    /**
     * The leading empty string turns the int into a String, which gives "3".
     */
    public static final String CORRELATION_CONDITION_OR_ONE_ATTRIBUTE = "" + IDX_COR0;



    public static CorrelationKeyMock createDefaultCorrelationKeyWithOrCondition(UID<VersionId> versionId) {
        return createDefaultCorrelationKeyWithCondition(versionId.toHexString(),
                CORRELATION_CONDITION_OR,
                Arrays.asList(CORRELATION_ATTRIBUTE0_VALUE, CORRELATION_ATTRIBUTE1_VALUE, CORRELATION_ATTRIBUTE2_VALUE));
    }

    public static CorrelationKeyMock createDefaultCorrelationKeyWithAndCondition(UID<VersionId> versionId) {
        return createDefaultCorrelationKeyWithCondition(versionId.toHexString(),
                CORRELATION_CONDITION_AND,
                Arrays.asList(CORRELATION_ATTRIBUTE0_VALUE, CORRELATION_ATTRIBUTE1_VALUE, CORRELATION_ATTRIBUTE2_VALUE));
    }

    public static CorrelationKeyMock createDefaultCorrelationKeyWithOrConditionOneAttribute(UID<VersionId> versionId) {
        // Only the index 3 value is appended, to match the single-index condition "3".
        CorrelationKeyMock createDefaultCorrelationKeyWithCondition = createDefaultCorrelationKeyWithCondition(versionId.toHexString(),
                CORRELATION_CONDITION_OR_ONE_ATTRIBUTE,
                Arrays.asList(CORRELATION_ATTRIBUTE0_VALUE));
        return createDefaultCorrelationKeyWithCondition;
    }

    /**
     * Setting the condition before replay() is required: CorrelationKeyMock.replay throws
     * IllegalStateException when the condition is still null.
     */
    private static CorrelationKeyMock createDefaultCorrelationKeyWithCondition(String versionId, String correlationCondition, List<GalaxyAttributeValue> galaxyAttributeValues) {
        CorrelationKeyMock correlationKey = createDefaultCorrelationKey(versionId, galaxyAttributeValues);
        correlationKey.setCorrelationConditionConfiguration(correlationCondition);
        correlationKey.replay();
        return correlationKey;
    }

    private static CorrelationKeyMock createDefaultCorrelationKey(String versionId, List<GalaxyAttributeValue> galaxyAttributeValues) {
        CorrelationKeyMock correlationKey = new CorrelationKeyMock();
        correlationKey.setNetworkId(versionId);

        // createFixedAttributes returns a new mutable list, so the given values can be appended to
        // it. The fixed attributes come first and the given values follow.
        List<GalaxyAttributeValue> attributes = correlationKey.createFixedAttributes();
        attributes.addAll(galaxyAttributeValues);
        correlationKey.setGalaxyAttributes(attributes);
        return correlationKey;
    }

}
