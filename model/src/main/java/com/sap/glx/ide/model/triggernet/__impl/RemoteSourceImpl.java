package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.RemoteSource;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RemoteSourceImpl extends RefObjectImpl {
	/**
	 * Each id here must match the switch cases below and the numeric id passed to
	 * ___changeDataTypeAttribute. For example, "name" maps to 3, and setName passes 3.
	 */
	public static final Map<String,Integer> FEATURE_IDS = new HashMap<String,Integer>(10);

	static {
		FEATURE_IDS.put("subnet", Integer.valueOf(0));
		FEATURE_IDS.put("inputChannels", Integer.valueOf(1));
		FEATURE_IDS.put("outputChannels", Integer.valueOf(2));
		FEATURE_IDS.put("name", Integer.valueOf(3));
		FEATURE_IDS.put("customConfiguration", Integer.valueOf(4));
		FEATURE_IDS.put("adapterName", Integer.valueOf(5));
		FEATURE_IDS.put("className", Integer.valueOf(6));
	}

	/**
	 * AttributeValue.
	 */
	private String __name = null; /* __name AttributeValue */

	/**
	 * AttributeValue.
	 */
	private String __customConfiguration = null; /* __customConfiguration AttributeValue */

	/**
	 * AttributeValue.
	 */
	private String __adapterName = null; /* __adapterName AttributeValue */

	/**
	 * AttributeValue.
	 */
	private String __className = null; /* __className AttributeValue */

	private Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4; /* outputChannels Link */

	private Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574; /* inputChannels Link */

	/**
	 * The no-argument constructor leaves all attribute and link fields null.
	 */
	public RemoteSourceImpl() {
	}

	public RemoteSourceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject,
			RefClass refClass) {
		super(workspace, mofId, immediatePackage, metaObject, refClass);
	}

	public String getName() throws JmiException {
		return __name;
	}

	/**
	 * Uses the current connection; the overload below takes an explicit connection and is
	 * otherwise identical.
	 */
	public void setName(String newValue) throws JmiException {
		// Numeric id 3 must equal FEATURE_IDS "name". The current field value is passed as the old
		// value.
		___changeDataTypeAttribute(get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name,
				newValue);
	}

	public void setName(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	public String getCustomConfiguration() throws JmiException {
		return __customConfiguration;
	}

	public void setCustomConfiguration(String newValue) throws JmiException {
		___changeDataTypeAttribute(get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
				__customConfiguration, newValue);
	}

	public void setCustomConfiguration(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration,
				newValue);
	}

	public String getAdapterName() throws JmiException {
		return __adapterName;
	}

	public void setAdapterName(String newValue) throws JmiException {
		___changeDataTypeAttribute(get___CurrentConnection(), 5, "46A486055FC50AB0390911DC9D8E001321CBD1B1",
				__adapterName, newValue);
	}

	public void setAdapterName(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 5, "46A486055FC50AB0390911DC9D8E001321CBD1B1", __adapterName, newValue);
	}

	public String getClassName() throws JmiException {
		return __className;
	}

	public void setClassName(String newValue) throws JmiException {
		___changeDataTypeAttribute(get___CurrentConnection(), 6, "46A486055FC50AB1390911DC8D06001321CBD1B1",
				__className, newValue);
	}

	public void setClassName(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 6, "46A486055FC50AB1390911DC8D06001321CBD1B1", __className, newValue);
	}

	public RefBaseObject getSubnet() throws JmiException {
		// End index 1 selects the end holding the composite parent, so this returns the owning
		// subnet object.
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
	}

	public RefBaseObject getSubnet(CoreConnection connection) throws JmiException {
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, endAndMetaObject);
	}

	public void setSubnet(RefBaseObject newValue) throws JmiException {
		// Same end id and index as refSetValue case 0.
		___changeReference(get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
				"463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	public void setSubnet(CoreConnection connection, RefBaseObject newValue) throws JmiException {
		___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
				"463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	/**
	 * The cast relies on ___getElementsAtOtherLinkEnd returning a List for this end.
	 */
	public List getInputChannels() throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this,
				get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
	}

	public List getInputChannels(CoreConnection connection) throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(connection, this,
				get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
	}

	public List getOutputChannels() throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this,
				get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
	}

	public List getOutputChannels(CoreConnection connection) throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(connection, this,
				get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
	}

	/* inner __setter for __name */
	private /* __inner */void set__Name(String newValue) {
		// Inner setters change only the field, with no change tracking; the public setters go
		// through ___changeDataTypeAttribute instead.
		__name = newValue;
	}

	/* inner __setter for __customConfiguration */
	private /* __inner */void set__CustomConfiguration(String newValue) {
		__customConfiguration = newValue;
	}

	/* inner __setter for __adapterName */
	private /* __inner */void set__AdapterName(String newValue) {
		__adapterName = newValue;
	}

	/* inner __setter for __className */
	private /* __inner */void set__ClassName(String newValue) {
		__className = newValue;
	}

	/**
	 * Returns the value of the feature with the specified name.
	 * @param connection  the connection used to resolve references
	 * @param featureName the name of the feature
	 * @return the feature value
	 * @throws InvalidNameException if <tt>featureName</tt> is <tt>null</tt>.
	 * @throws InvalidCallException if <tt>featureName</tt> is not a known feature of this object.
	 */
	public Object refGetValue(CoreConnection connection, String featureName) {
		// Checked before the lookup so that a null name raises InvalidNameException rather than
		// falling through to InvalidCallException.
		if (featureName == null) {
			throw new InvalidNameException(featureName);
		}
		Object result = null;
		Integer featureId = (Integer) FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
		}
		// The default branch is reached only if FEATURE_IDS gains an id with no case here.
		switch (featureId.intValue()) {
		case 0:
			// Reference features resolve through the given connection. Attributes are read from
			// the fields and ignore it.
			result = this.getSubnet(connection);
			break;
		case 1:
			result = this.getInputChannels(connection);
			break;
		case 2:
			result = this.getOutputChannels(connection);
			break;
		case 3:
			result = this.getName();
			break;
		case 4:
			result = this.getCustomConfiguration();
			break;
		case 5:
			result = this.getAdapterName();
			break;
		case 6:
			result = this.getClassName();
			break;
		default:
			throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
		}
		return result;
	}

	/**
	 * Sets the value of the feature with the specified name.
	 * @param connection  the connection in which the change is made
	 * @param featureName the name of the feature
	 * @param value       the value to set
	 * @throws InvalidNameException if <tt>featureName</tt> is <tt>null</tt>.
	 * @throws InvalidCallException if <tt>featureName</tt> is not a known feature of this object.
	 */
	public void refSetValue(CoreConnection connection, String featureName, Object value) {
		if (featureName == null) {
			throw new InvalidNameException(featureName);
		}
		Integer featureId = (Integer) FEATURE_IDS.get(featureName);
		if (featureId == null) {
			throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");
		}
		switch (featureId.intValue()) {
		// The subnet uses link end index 1, while the channel compositions use index 0, matching
		// the getters.
		case 0:
			___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
					"463665607B3D57814CEB0DE2F44D0006D1912878", value, 1);
			break;
		case 1:
			___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825",
					"45EB031A74A947CC49DD56F6B08358CE18F3DA10", value, 0);
			break;
		case 2:
			___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7",
					"4526B73ADFAB71255AEF46F0C7A34102489402AE", value, 0);
			break;
		case 3:
			// The current field value is passed as the old value together with the new one; value
			// is passed uncast.
			___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
			break;
		case 4:
			___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration,
					value);
			break;
		case 5:
			___changeDataTypeAttribute(connection, 5, "46A486055FC50AB0390911DC9D8E001321CBD1B1", __adapterName, value);
			break;
		case 6:
			___changeDataTypeAttribute(connection, 6, "46A486055FC50AB1390911DC8D06001321CBD1B1", __className, value);
			break;
		default:
			throw new InvalidCallException(featureName, null, "refSetValue(String)");
		}
	}

	/**
	 * Changes the stored value of the attribute denoted by <tt>featureName</tt> to <tt>value</tt>.
	 * The method changes the state of this object and does not take any actions to maintain
	 * any constraints.
	 * @param session     a <tt>CoreSession</tt> in context of which the value shall be set.
	 * @param featureName the name of the attribute
	 * @param value       the value to set
	 */
	public void set___Value(CoreSession session, String featureName, Object value) {
		// Unboxing the map result throws NullPointerException, not InvalidCallException, for a
		// null or unknown name. Known reference names (ids 0 to 2) reach the default branch and
		// throw InvalidCallException.
		switch (((Integer) FEATURE_IDS.get(featureName)).intValue()) {
		case 3:
			// Writes the field directly, bypassing ___changeDataTypeAttribute. A value that is not
			// a String fails with ClassCastException.
			this.set__Name((String) value);
			break;
		case 4:
			this.set__CustomConfiguration((String) value);
			break;
		case 5:
			this.set__AdapterName((String) value);
			break;
		case 6:
			this.set__ClassName((String) value);
			break;
		default:
			throw new InvalidCallException(featureName, this.refMetaObject(), "set___Value(String)");
		}
	}

	/**
	 * Changes the stored value of the attribute denoted by <tt>featureId</tt> to <tt>value</tt>.
	 * The method changes the state of this object and does not take any actions to maintain
	 * any constraints.
	 * @param session   a <tt>CoreSession</tt> in context of which the value shall be set
	 * @param featureId the numeric id of the corresponding feature
	 * @param value     the value to set
	 */
	public void set___Value(CoreSession session, int featureId, Object value) {
		// Only attribute ids 3 to 6 are accepted; reference ids 0 to 2 throw InvalidCallException.
		switch (featureId) {
		case 3:
			this.set__Name((String) value);
			break;
		case 4:
			this.set__CustomConfiguration((String) value);
			break;
		case 5:
			this.set__AdapterName((String) value);
			break;
		case 6:
			this.set__ClassName((String) value);
			break;
		default:
			throw new InvalidCallException(featureId, this.refMetaObject(), "set___Value(int)");
		}
	}

	/**
	 * Changes the stored value of the attribute denoted by <tt>featureName</tt> to <tt>value</tt>.
	 * @param session     a <tt>CoreSession</tt> in context of which the value shall be set
	 * @param featureName the name of the attribute
	 * @param value       the value to set
	 */
	public void addOrSet___Value(CoreSession session, String featureName, Object value) {
		// Same lookup and cases as set___Value(String), so an unknown name also fails here with
		// NullPointerException during unboxing.
		switch (((Integer) FEATURE_IDS.get(featureName)).intValue()) {
		case 3:
			this.set__Name((String) value);
			break;
		case 4:
			this.set__CustomConfiguration((String) value);
			break;
		case 5:
			this.set__AdapterName((String) value);
			break;
		case 6:
			this.set__ClassName((String) value);
			break;
		default:
			throw new InvalidCallException(featureName, this.refMetaObject(), "addOrSet___Value(String)");
		}
	}

	/**
	 * Returns a <tt>List</tt> containing all stored <tt>EndStorageLinks</tt> of this object.
	 * @return a <tt>List</tt> containing the <tt>EndStorageLinks</tt> of this object
	 *         or <tt>null</tt>, if no <tt>EndStorageLinks</tt> are stored
	 */
	public List<EndStorageLink> get___AllStoredLinks() {
		// Builds a new list on each call, so adding to or removing from the result leaves the
		// stored fields unchanged.
		List<EndStorageLink> result = null;
		// Output links always come before input links in the result. Returns null only when both
		// link fields are null; non-null but empty fields give an empty list.
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}
		return result;
	}

	/**
	 * Returns a <tt>List</tt> containing all stored association <tt>EndStorageLinks</tt> of this object.
	 * @return a <tt>List</tt> containing the <tt>EndStorageLinks</tt> of this object
	 *         or <tt>null</tt>, if no <tt>EndStorageLinks</tt> are stored
	 */
	public List<EndStorageLink> get___AllStoredAssociationLinks() {
		// Collects the same two fields in the same order as get___AllStoredLinks.
		List<EndStorageLink> result = null;
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}
		return result;
	}

	/**
	 * Returns the stored Links of the association end with the given MofId.
	 * @param associationEndMofId identifies the association end to which the links are requested
	 * @return the links stored in the association end, or <tt>null</tt> for an unknown end
	 */
	public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
		// Matches by String identity, not equals(), so only the same String instance as this
		// literal selects the output links. Literals with equal text are interned and so qualify,
		// but a string built at runtime does not.
		if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
		}
		if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
		}
		return null;
	}

	/**
	 * Sets the stored Links of the association end with the given MofId.
	 * @param links               the links to store
	 * @param associationEndMofId identifies the association end whose links are replaced
	 */
	public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
		// Same identity comparison as the getter. An id that matches neither end is ignored
		// without error, and the collection is stored as given, not copied.
		if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links;
			return;
		}
		if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links;
			return;
		}
	}

	/**
	 * This method removes all <tt>EndStorageLinks</tt> of this object,
	 * including the <tt>CompositeParentLink</tt>.
	 * @return the removed association links, or <tt>null</tt> if none were stored
	 */
	public List<EndStorageLink> clear___AllLinks() {
		// The composite parent link is reset here but is not part of the returned list. Only the
		// two association link fields are collected and then nulled.
		this.reset___CompositeParentLink();
		List<EndStorageLink> result = null;
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
			// After nulling, get___AllStoredLinks returns null until links are set again.
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
		}
		return result;
	}

	/**
	 * Returns the <tt>JmiInterface</tt> of this <tt>RefObjectImpl</tt>.
	 * @return JmiInterface
	 */
	public Class<RemoteSource> get___JmiInterface() {
		return RemoteSource.class;
	}

	/**
	 * @param conn CoreConnection
	 * @param synchronize boolean
	 */
	public Wrapper<RemoteSourceImpl> createWrapper(CoreConnection conn, boolean synchronize) {
		// The synchronize flag is passed unchanged to the wrapper.
		return new RemoteSourceWrapper(conn, this, synchronize);
	}
}
