/*
 * Holds one value of the ModelElementNameText structure, with five fields reached by name through
 * refGetValue and set___Value. Each of those methods maps the name to an index through the shared
 * FEATURE_IDS map and switches on it, so the map, STRUCTURE_FIELD_NAMES and the cases must stay in
 * step. The base class reads the type path and field order from ___getTypeName and
 * ___getFieldNames. initialize___Values supplies defaults, and the caller sets originalText and
 * transUnitId.
 */
package com.sap.glx.ide.model.galaxy.text.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefStructImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Value of the ModelElementNameText structure type: the five versioned text fields, in the order of
 * STRUCTURE_FIELD_NAMES.
 */
public final class ModelElementNameTextImpl extends RefStructImpl implements ModelElementNameText {

    private static final long serialVersionUID = 1L;

    /**
     * Path Galaxy, Text, ModelElementNameText in three segments, handed out by ___getTypeName.
     */
    private static final List<String> QUALIFIED_NAME = Collections.unmodifiableList(Arrays.asList("Galaxy", "Text", "ModelElementNameText"));

    private static final List<String> STRUCTURE_FIELD_NAMES = Collections
            .unmodifiableList(Arrays.asList("maxWidth", "originalText", "resType", "translate", "transUnitId"));

    /**
     * One static map shared by all instances, and public; each id equals the name's index in
     * STRUCTURE_FIELD_NAMES, so "resType" is 2 in both.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>();

    static {
        FEATURE_IDS.put("maxWidth", Integer.valueOf(0));
        FEATURE_IDS.put("originalText", Integer.valueOf(1));
        FEATURE_IDS.put("resType", Integer.valueOf(2));
        FEATURE_IDS.put("translate", Integer.valueOf(3));
        FEATURE_IDS.put("transUnitId", Integer.valueOf(4));
    }

    /**
     * A fresh instance starts with Java defaults: maxWidth 0, translate false and null strings,
     * until initialize___Values runs.
     */
    private int __maxWidth;
    private String __originalText;
    private String __resType;
    private boolean __translate;
    private String __transUnitId;

    public ModelElementNameTextImpl() {
    }

    public ModelElementNameTextImpl(Object workspace, RefObject metaObject) {
        super(workspace, metaObject);
    }

    protected List<String> ___getTypeName() {
        return QUALIFIED_NAME;
    }

    protected List<String> ___getFieldNames() {
        return STRUCTURE_FIELD_NAMES;
    }

    public int getMaxWidth() throws JmiException {
        return __maxWidth;
    }

    public String getOriginalText() throws JmiException {
        return __originalText;
    }

    public String getResType() throws JmiException {
        return __resType;
    }

    public boolean isTranslate() throws JmiException {
        return __translate;
    }

    public String getTransUnitId() throws JmiException {
        return __transUnitId;
    }

    public Object refGetValue(String featureName) {
        Integer featureId = FEATURE_IDS.get(featureName);
        // Names not in FEATURE_IDS raise InvalidCallException with this structure's meta object
        // attached.
        if (featureId == null) {
            throw new InvalidCallException(featureName, get___MetaObject(), "refGetValue(String)");
        }
        // Only ids 0 to 4 exist in the map, so the default case needs a new id without a case to
        // be reached; the primitive results are boxed on return.
        switch (featureId.intValue()) {
            case 0:
                return getMaxWidth();
            case 1:
                return getOriginalText();
            case 2:
                return getResType();
            case 3:
                return isTranslate();
            case 4:
                return getTransUnitId();
            default:
                throw new InvalidCallException(featureName, null, "refGetValue(String)");
        }
    }

    /**
     * Sets maxWidth 255, resType "generaltext" and translate true, as for every versioned text.
     */
    public void initialize___Values(CoreConnection connection) {
        // originalText and transUnitId keep their current values because this method does not
        // assign them.
        __maxWidth = 255;
        __resType = "generaltext";
        __translate = true;
    }

    public void set___Value(String featureName, Object value) {
        // For a name the map lacks, get returns null and the switch's unboxing throws
        // NullPointerException, not InvalidCallException.
        switch (FEATURE_IDS.get(featureName)) {
            case 0:
                // Case 0 needs an Integer and case 3 a Boolean, and null fails on unboxing in
                // both; the String cases take null as it is.
                __maxWidth = (Integer) value;
                break;
            case 1:
                __originalText = (String) value;
                break;
            case 2:
                __resType = (String) value;
                break;
            case 3:
                __translate = (Boolean) value;
                break;
            case 4:
                __transUnitId = (String) value;
                break;
            default:
                throw new InvalidCallException(featureName, null, "set___Value(String)");
        }
    }
}
