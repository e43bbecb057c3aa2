/*
 * Holds a StaticList element, which has no plain attributes and two references. xsdFeature is a
 * single link whose storage end sits in a field. elements is a many-valued end resolved through
 * association metadata. refGetValue and refSetValue look up feature names in FEATURE_IDS and
 * switch on the resulting number. The repository pushes link storage in through
 * set___AssociationLink(s) and reads it back through the matching getters, keyed by link id.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.StaticList;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one StaticList element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class StaticListImpl extends RefObjectImpl {
    public StaticListImpl() {
    }

    public StaticListImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25;
    /**
     * Link collection for the StaticListElements association, keyed by the same id that
     * StaticListElementsImpl.exists passes. In this class it is read and written only through
     * get___AssociationLinks and set___AssociationLinks.
     */
    private Collection<EndStorageLink> __StaticListElements_elements_078CDBFD3508DCB81223D54789C9BE728E2E2871;

    //------------------------------------
    //	Reference End 'xsdFeature' Accessors
    //------------------------------------
    public RefBaseObject getXsdFeature(CoreConnection connection) throws JmiException {
        // Reads the stored link end directly from the field. If the repository has never set that
        // field, the helper is handed null.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25);
    }

    public void setXsdFeature(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Does not write the link field. The change goes through the inherited ___changeReference
        // with this reference's two ids and end number 0.
        ___changeReference(connection, "95BC88C710641DB00F871D746E64B3C33D3CC83D", "697A3F4D899BBC87465A1ED6D0D56BD61A9CE079", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'elements' Accessors
    //------------------------------------
    public Collection getElements(CoreConnection connection) throws JmiException {
        // Unlike xsdFeature, elements has no single cached link. The other end is found from
        // association metadata, starting from this object.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("2F95C635F9D282A6767C97EF6FE145F640983987", 0));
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

        // Names missing from FEATURE_IDS fail here. The default branch below is reached only if
        // the map holds a number that has no matching case.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        switch (nID) {
            case 0: //xsdFeature
                result = getXsdFeature(connection);
                break;
            case 1: //elements
                result = getElements(connection);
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
                // Same call and arguments as setXsdFeature, so setting by name and typed setting
                // take one path.
                ___changeReference(connection, "95BC88C710641DB00F871D746E64B3C33D3CC83D", "697A3F4D899BBC87465A1ED6D0D56BD61A9CE079", value, 0);
                break;
            case 1: //elements
                // elements has no typed setter, but it can be set by name. The value is passed on
                // as given, with end number 0.
                ___changeReference(connection, "2F95C635F9D282A6767C97EF6FE145F640983987", "FF6E2DDAE02939608E15E0591C17BA34B42BC2E3", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // The switch has only a default branch, because StaticList has no attributes to store, so
        // no name leads to a field write.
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
        // Likewise, every index ends in InvalidCallException.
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
        // Only the xsdFeature link id is recognized. Any other id returns without changing
        // anything.
        if (attrMofId == "D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25") {
            __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25 = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Returns null for any other id, including the elements id, whose storage is a collection
        // read through get___AssociationLinks.
        if (_attrMofId == "D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25") {
            return __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25;
        }
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        // Only the elements link id maps to a collection. Every other id yields null.
        if (_attrMofId == "078CDBFD3508DCB81223D54789C9BE728E2E2871") {
            return __StaticListElements_elements_078CDBFD3508DCB81223D54789C9BE728E2E2871;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        // Keeps the caller's collection object itself. Other ids are ignored.
        if (attrMofId == "078CDBFD3508DCB81223D54789C9BE728E2E2871") {
            __StaticListElements_elements_078CDBFD3508DCB81223D54789C9BE728E2E2871 = links;
            return;
        }
    }

    public Class<StaticList> get___JmiInterface() {
        return StaticList.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<StaticListImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new StaticListWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

    static {
        // These numbers must match the case labels in refGetValue and refSetValue. For example,
        // "elements" maps to 1, so refGetValue calls getElements.
        FEATURE_IDS.put("xsdFeature", 0);
        FEATURE_IDS.put("elements", 1);
    }
}
