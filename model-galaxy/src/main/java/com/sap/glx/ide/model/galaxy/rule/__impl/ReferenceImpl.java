/*
 * Stores one Reference model element. Its only feature, the xsdFeature reference, is kept as an
 * EndStorageLink field and resolved through the inherited link helpers. set___AssociationLink
 * fills the link field and getXsdFeature reads it, while setXsdFeature and refSetValue change the
 * reference through ___changeReference. Reflective access by name goes through FEATURE_IDS, which
 * maps "xsdFeature" to 0; refGetValue and refSetValue switch on that number and reject anything
 * else. The cross-tier set___Value methods accept no attribute, and createWrapper builds the
 * per-connection ReferenceWrapper.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Reference;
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
 * Holds one Reference element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class ReferenceImpl extends RefObjectImpl {
    public ReferenceImpl() {
    }

    public ReferenceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __ReferencePointToXsdFeature_xsdFeature_8206A1B699CB479886767858FDBDBFE5DD5C5D9E;

    //------------------------------------
    //	Reference End 'xsdFeature' Accessors
    //------------------------------------
    public RefBaseObject getXsdFeature(CoreConnection connection) throws JmiException {
        // Reads the opposite end through the link field, which only set___AssociationLink assigns.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ReferencePointToXsdFeature_xsdFeature_8206A1B699CB479886767858FDBDBFE5DD5C5D9E);
    }

    public void setXsdFeature(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Changes the reference by association and end ids rather than through the link field.
        // refSetValue makes the identical call for feature 0.
        ___changeReference(connection, "B90993B7EE3809BBB42F9DC2895DF05B3D34A5C8", "3E386E948FEDCBF04E3F988681E0A8D8DC6A6C19", newValue, 0);
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected with InvalidNameException before the map lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        // Names absent from FEATURE_IDS end here with InvalidCallException, including any that
        // differ only in case, such as "XsdFeature", because HashMap keys are case-sensitive.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        switch (nID) {
            // Example: refGetValue(connection, "xsdFeature") looks up 0 here and returns
            // getXsdFeature(connection).
            case 0: //xsdFeature
                result = getXsdFeature(connection);
                break;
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

        switch (nID) {
            case 0: //xsdFeature
                // The value is passed on as an Object with no type check here; this is the same
                // call that setXsdFeature makes.
                ___changeReference(connection, "B90993B7EE3809BBB42F9DC2895DF05B3D34A5C8", "3E386E948FEDCBF04E3F988681E0A8D8DC6A6C19", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Every name found in FEATURE_IDS, "xsdFeature" included, reaches the sole default branch
        // and throws InvalidCallException.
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
        // No attribute index is handled, so every nAttr throws InvalidCallException.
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
        // The id is compared with ==, so only the very same String instance, such as this interned
        // literal, matches. An equal but distinct string leaves the field unchanged and raises no
        // error.
        if (attrMofId == "8206A1B699CB479886767858FDBDBFE5DD5C5D9E") {
            __ReferencePointToXsdFeature_xsdFeature_8206A1B699CB479886767858FDBDBFE5DD5C5D9E = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Uses the same identity comparison as the setter. Any other id, or an equal string that
        // is a different instance, yields null.
        if (_attrMofId == "8206A1B699CB479886767858FDBDBFE5DD5C5D9E") {
            return __ReferencePointToXsdFeature_xsdFeature_8206A1B699CB479886767858FDBDBFE5DD5C5D9E;
        }
        return null;
    }

    public Class<Reference> get___JmiInterface() {
        return Reference.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<ReferenceImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ReferenceWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(2);

    static {
        // The number stored here is the case label used in refGetValue and refSetValue, so this
        // entry and both switches must change together.
        FEATURE_IDS.put("xsdFeature", 0);
    }
}
