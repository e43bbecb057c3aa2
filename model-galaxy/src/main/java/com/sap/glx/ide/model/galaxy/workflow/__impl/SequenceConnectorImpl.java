/*
 * Backs one sequence connector that has two single-valued references, source and target, and no
 * attributes. Reads follow the EndStorageLink fields that the repository installs through
 * set___AssociationLink, while writes go through ___changeReference with an association MOF id, an
 * end MOF id and a trailing number. refGetValue and refSetValue map a feature name through
 * FEATURE_IDS onto the same per-reference code as the typed accessors, so the two paths stay in
 * step. Both set___Value overloads throw on all input, because no feature in FEATURE_IDS is an
 * attribute.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one SequenceConnector element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class SequenceConnectorImpl extends RefObjectImpl {
    public SequenceConnectorImpl() {
    }

    public SequenceConnectorImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __SourceOfIncomingConnectors_source_69C596B2F7D6F407208B69E7FD2997B3BC3A0722;
    /**
     * Holds the target link; it is filled and read the same way as the source link, but through
     * getTarget.
     */
    private EndStorageLink __TargetOfOutgoingConnectors_target_DC7219220C944A394807BEB444264E2DB52485F1;

    //------------------------------------
    //	Reference End 'source' Accessors
    //------------------------------------
    public RefBaseObject getSource(CoreConnection connection) throws JmiException {
        // The source is the element at the other end of the stored link, so the result follows
        // whatever link set___AssociationLink last installed.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __SourceOfIncomingConnectors_source_69C596B2F7D6F407208B69E7FD2997B3BC3A0722);
    }

    public void setSource(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // The same two MOF ids and trailing 0 appear in refSetValue case 0; change them together
        // so that both write paths reach the same association end.
        ___changeReference(connection, "07D3F3508AF43BDEF8B5F0C002ACCF666ACBFF08", "75C60377C3738637F543C0383535D085672C48B3", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'target' Accessors
    //------------------------------------
    public RefBaseObject getTarget(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __TargetOfOutgoingConnectors_target_DC7219220C944A394807BEB444264E2DB52485F1);
    }

    public void setTarget(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // These ids and the trailing 0 must match refSetValue case 1.
        ___changeReference(connection, "FA3F7D3698AA24A3932E09C2B2C47EEA2F3B3F98", "B479450B5535C5A958589523D092139C654D7C7A", newValue, 0);
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        if (featureName == null) {
            // A null name is rejected here with InvalidNameException, before the map lookup would
            // turn it into the InvalidCallException used for unknown names.
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Worked case: "target" maps to 1 and returns getTarget(connection); a name such as "name"
        // is absent from FEATURE_IDS and fails before the switch.
        switch (nID) {
            case 0: //source
                result = getSource(connection);
                break;
            case 1: //target
                result = getTarget(connection);
                break;
            // This branch is reached only if FEATURE_IDS gains an id that has no matching case
            // here.
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    //------------------------------------
    //	JMI 'set' method
    //------------------------------------
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // value is passed to ___changeReference without a cast, whereas setSource accepts only a
        // RefBaseObject.
        switch (nID) {
            case 0: //source
                ___changeReference(connection, "07D3F3508AF43BDEF8B5F0C002ACCF666ACBFF08", "75C60377C3738637F543C0383535D085672C48B3", value, 0);
                break;
            case 1: //target
                ___changeReference(connection, "FA3F7D3698AA24A3932E09C2B2C47EEA2F3B3F98", "B479450B5535C5A958589523D092139C654D7C7A", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // A name absent from FEATURE_IDS unboxes null in the switch and throws
        // NullPointerException; a known name reaches the default and throws InvalidCallException.
        switch (FEATURE_IDS.get(attrName)) {
            default: {
                throw new InvalidCallException(attrName, this.refMetaObject(), "set___Value(String)");
            }
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, int nAttr, Object newValue) {
        // Every index throws, including 0 and 1, because the ids in FEATURE_IDS belong to
        // references and not to attributes.
        switch (nAttr) {
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        // Matching uses ==, so only a String instance identical to one of these literals selects a
        // field; any other id leaves both fields unchanged without error.
        if (attrMofId == "69C596B2F7D6F407208B69E7FD2997B3BC3A0722") {
            __SourceOfIncomingConnectors_source_69C596B2F7D6F407208B69E7FD2997B3BC3A0722 = link;
            return;
        }
        if (attrMofId == "DC7219220C944A394807BEB444264E2DB52485F1") {
            __TargetOfOutgoingConnectors_target_DC7219220C944A394807BEB444264E2DB52485F1 = link;
            return;
        }
    }

    /**
     * Uses the same identity matching as set___AssociationLink, and an unmatched id returns null.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "69C596B2F7D6F407208B69E7FD2997B3BC3A0722") {
            return __SourceOfIncomingConnectors_source_69C596B2F7D6F407208B69E7FD2997B3BC3A0722;
        }
        if (_attrMofId == "DC7219220C944A394807BEB444264E2DB52485F1") {
            return __TargetOfOutgoingConnectors_target_DC7219220C944A394807BEB444264E2DB52485F1;
        }
        return null;
    }

    public Class<SequenceConnector> get___JmiInterface() {
        return SequenceConnector.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<SequenceConnectorImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new SequenceConnectorWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

    static {
        // The map is shared by all instances and filled once at class load. An initial capacity of
        // 3 gives HashMap a 4-slot table with a resize threshold of 3, so these two entries fit
        // without rehashing.
        FEATURE_IDS.put("source", 0);
        FEATURE_IDS.put("target", 1);
    }
}
