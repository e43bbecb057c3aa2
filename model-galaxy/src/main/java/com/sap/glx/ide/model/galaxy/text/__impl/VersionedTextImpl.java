/*
 * Holds the five values of a Galaxy.Text.VersionedText structure (maximum width, original text,
 * resource type, translate flag, translation unit id) and gives access to them both through typed
 * getters and by feature name. FEATURE_IDS turns a field name into the number that the switches in
 * refGetValue and set___Value use to choose a field. ___getTypeName and ___getFieldNames give the
 * base class the structure's qualified name and field list. A new instance holds Java defaults
 * until initialize___Values or the set__ methods fill it.
 */
package com.sap.glx.ide.model.galaxy.text.__impl;

import com.sap.glx.ide.model.galaxy.text.VersionedText;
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

public final class VersionedTextImpl extends RefStructImpl implements
		VersionedText {

	private static final long serialVersionUID = 1L;

	private static final List<String> QUALIFIED_NAME = Collections
			.unmodifiableList(
					Arrays.asList("Galaxy", "Text", "VersionedText"));

	private static final List<String> STRUCTURE_FIELD_NAMES = Collections
			.unmodifiableList(Arrays.asList("maxWidth", "originalText", "resType", "translate", "transUnitId"));

	/**
	 * Ids 0 to 4 follow the order of STRUCTURE_FIELD_NAMES and must match the case labels in
	 * refGetValue and set___Value, so renaming or adding a field means changing all three places
	 * together.
	 */
	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>();

	static {
		FEATURE_IDS.put("maxWidth", Integer.valueOf(0));
		FEATURE_IDS.put("originalText", Integer.valueOf(1));
		FEATURE_IDS.put("resType", Integer.valueOf(2));
		FEATURE_IDS.put("translate", Integer.valueOf(3));
		FEATURE_IDS.put("transUnitId", Integer.valueOf(4));
	}

	private int __maxWidth;
	private String __originalText;
	private String __resType;
	private boolean __translate;
	private String __transUnitId;

	/**
	 * Leaves every field at its Java default (0, null, false); initialize___Values supplies the
	 * structure's own defaults for three of them.
	 */
	public VersionedTextImpl() {
	}

	public VersionedTextImpl(Object workspace, RefObject metaObject) {
		super(workspace, metaObject);
	}

	protected List<String> ___getTypeName() {
		return QUALIFIED_NAME;
	}

	protected List<String> ___getFieldNames() {
		return STRUCTURE_FIELD_NAMES;
	}

	@Override
	public int getMaxWidth() throws JmiException {
		return __maxWidth;
	}

	@Override
	public String getOriginalText() throws JmiException {
		return __originalText;
	}

	@Override
	public String getResType() throws JmiException {
		return __resType;
	}

	@Override
	public boolean isTranslate() throws JmiException {
		return __translate;
	}

	@Override
	public String getTransUnitId() throws JmiException {
		return __transUnitId;
	}

	// RefStruct impl
	
	public java.lang.Object refGetValue(String featureName) {
		Object result = null;

		// An unknown name is rejected here, before the switch; the int and boolean fields come
		// back boxed, so refGetValue("maxWidth") after initialize___Values yields Integer 255 and
		// refGetValue("translate") yields Boolean.TRUE.
		Integer featureId = FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, get___MetaObject(), "refGetValue(String)");
		}

		switch (featureId.intValue()) {
			case 0: 
				result = getMaxWidth();
				break;
			case 1: 
				result = getOriginalText();
				break;
			case 2: 
				result = getResType();
				break;
			case 3: 
				result = isTranslate();
				break;
			case 4: 
				result = getTransUnitId();
				break;
			default:
				throw new InvalidCallException(featureName, null, "refGetValue(String)");
		}
		return result;
	}

	/**
	 * Sets width 255, resource type "generaltext" and translate true; originalText and transUnitId
	 * keep what they held, which is null on a fresh instance.
	 */
	public void initialize___Values(CoreConnection connection) {
		set__MaxWidth(255);
		set__ResType("generaltext");
		set__Translate(true);
	}
	
	// struct modify attributes

	public void set__MaxWidth(int newValue) {
		this.__maxWidth = newValue;
	}

	public void set__OriginalText(String newValue) {
		this.__originalText = newValue;
	}

	public void set__ResType(String newValue) {
		this.__resType = newValue;
	}

	public void set__Translate(boolean newValue) {
		this.__translate = newValue;
	}

	public void set__TransUnitId(String newValue) {
		this.__transUnitId = newValue;
	}

	/**
	 * featureName must be a key of FEATURE_IDS and value must have the boxed type of that field
	 * (Integer, String or Boolean). A value of another type fails with ClassCastException at the
	 * cast, and a null for maxWidth or translate fails when it is unboxed.
	 */
	public void set___Value(String featureName, Object value) {
		switch (FEATURE_IDS.get(featureName)) {
			case 0: {
				set__MaxWidth((Integer) value);
			} break;
			case 1: {
				set__OriginalText((String) value);
			} break;
			case 2: {
				set__ResType((String) value);
			} break;
			case 3: {
				set__Translate((Boolean) value);
			} break;
			case 4: {
				set__TransUnitId((String) value);
			} break;
			default: throw new InvalidCallException(featureName, null, "set___Value(String)");
		}
	}
}
