/*
 * Represents one Mapping model element whose only feature is the mappingParts reference. Reads of
 * that reference go through the framework's link lookup, and writes go through ___changeReference.
 * The element's stored links for that end sit in one field, which the framework reads and replaces
 * by id through get___AssociationLinks and set___AssociationLinks. Access by feature name goes
 * through FEATURE_IDS, which maps mappingParts to 0, and every other name ends in an exception.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one Mapping element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class MappingImpl extends RefObjectImpl {
    public MappingImpl() {
    }

    public MappingImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private Collection<EndStorageLink> __MappingContainsMappingParts_mappingParts_A113CD099F342A9D52717619ECD80E350C1C5F64;

    //------------------------------------
    //	Reference End 'mappingParts' Accessors
    //------------------------------------
    public List getMappingParts(CoreConnection connection) throws JmiException {
        // Asks the framework for the elements at the other ends of this element's links, for the
        // association end given by the fixed id string and index 0. The result is cast to List, so
        // the caller gets the linked elements in the order the framework returns them.
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("10EB45E2CA16B40292FB64988D94A0FC4681A80F", 0));
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the map lookup, and with InvalidNameException rather than
        // the InvalidCallException used for unknown names.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        // Any name absent from FEATURE_IDS ends here, for example an attribute name that belongs
        // to another class.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Id 0 is the only case, so any other id placed in FEATURE_IDS would reach the default
        // branch and throw.
        switch (nID) {
            case 0: //mappingParts
                result = getMappingParts(connection);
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
            case 0: //mappingParts
                // The reference is changed through ___changeReference rather than through a field.
                // It gets the same end id string that getMappingParts uses, a second fixed id, the
                // new value and end index 0.
                ___changeReference(connection, "10EB45E2CA16B40292FB64988D94A0FC4681A80F", "4C61A520C10422F010F6727D9540C22F5AB9A402", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Every call throws. Even mappingParts, which maps to 0, falls to the default branch,
        // because this class has no attributes to set here and its reference is changed through
        // refSetValue.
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
        // Every index throws, for the same reason as the name version above.
        switch (nAttr) {
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    /**
     * Hands the framework the stored links of the mappingParts end when the id matches the field's
     * suffix, and null for any other id.
     */
    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        if (_attrMofId == "A113CD099F342A9D52717619ECD80E350C1C5F64") {
            return __MappingContainsMappingParts_mappingParts_A113CD099F342A9D52717619ECD80E350C1C5F64;
        }
        return null;
    }

    /**
     * Replaces the stored link collection when the id matches; any other id is ignored without
     * error.
     */
    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        if (attrMofId == "A113CD099F342A9D52717619ECD80E350C1C5F64") {
            __MappingContainsMappingParts_mappingParts_A113CD099F342A9D52717619ECD80E350C1C5F64 = links;
            return;
        }
    }

    public Class<Mapping> get___JmiInterface() {
        return Mapping.class;
    }

    /**
     * Each call builds a new MappingWrapper around this element with the given connection and
     * synchronize flag.
     */
    public com.sap.tc.moin.repository.spi.core.Wrapper<MappingImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(2);

    static {
        // The value 0 must match case 0 in refGetValue and refSetValue; the initial capacity of 2
        // holds this one entry.
        FEATURE_IDS.put("mappingParts", 0);
    }
}
