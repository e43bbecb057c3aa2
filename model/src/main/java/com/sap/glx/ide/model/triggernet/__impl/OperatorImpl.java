package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Operator;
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

/**
 * Implementation class for Operator.
 */
public final class OperatorImpl extends RefObjectImpl {

	/**
	 * Maps the feature names declared for Operator to their ids.
	 */
	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(
	    7);

	/**
	 * The value of attribute Operator.name or null if it's currently not known
	 * or not resolved (yet).
	 */
	private String __name = null;

	/**
	 * The value of attribute Operator.customConfiguration or null if it's
	 * currently not known or not resolved (yet).
	 */
	private String __customConfiguration = null;

	/**
	 * Links stored on this side of the output-channel composition. This stays null until
	 * set___AssociationLinks assigns it, and clear___AllLinks sets it back to null.
	 */
	private Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;

	/**
	 * Links stored on this side of the input-channel composition, with the same null rules as the
	 * output field above.
	 */
	private Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

	/**
	 * Creates an empty instance.
	 */
	public OperatorImpl() {
		super();
	}

	/**
	 * Creates a new instance of this class for the given MOF id, package,
	 * meta-object and class.
	 * 
	 * @see RefObjectImpl#RefObjectImpl(Object, String, RefPackage, RefObject, RefClass)
	 */
	public OperatorImpl(Object artifact, String key, RefPackage package_,
	    RefObject self, RefClass clazz) {
		super(artifact, key, package_, self, clazz);
	}

	/**
	 * Returns the value of attribute <code>name</code>.
	 * 
	 */
	public String getName() throws JmiException {
		// Returns the stored field without consulting any connection; null means not set or not
		// yet loaded.
		return __name;
	}

	/**
	 * Sets the value of attribute <code>name</code>.
	 * 
	 * @param newValue
	 *          new value to be set
	 */
	public void setName(java.lang.String newValue) throws JmiException {
		// Feature id 3 must equal the "name" entry in FEATURE_IDS. The current field value is
		// passed as the old value of the change.
		___changeDataTypeAttribute(get___CurrentConnection(), 3,
		    "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	/**
	 * Sets the value of attribute <code>name</code>.
	 * 
	 * @param conn
	 *          the session-specific overlay
	 * @param newValue
	 *          new value to be set
	 */
	public void setName(CoreConnection conn, java.lang.String newValue)
	    throws JmiException {
		___changeDataTypeAttribute(conn, 3,
		    "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	/**
	 * Returns the value of attribute <code>customConfiguration</code>.
	 * 
	 */
	public String getCustomConfiguration() throws JmiException {
		return __customConfiguration;
	}

	/**
	 * Sets the value of attribute <code>customConfiguration</code>.
	 * 
	 * @param newValue
	 *          new value to be set
	 */
	public void setCustomConfiguration(String newValue) throws JmiException {
		// Feature id 4 must equal the "customConfiguration" entry in FEATURE_IDS.
		___changeDataTypeAttribute(get___CurrentConnection(), 4,
		    "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration,
		    newValue);
	}

	/**
	 * Sets the value of attribute <code>customConfiguration</code>.
	 * 
	 * @param conn
	 *          the session-specific overlay
	 * @param newValue
	 *          new value to be set
	 */
	public void setCustomConfiguration(CoreConnection conn, String newValue)
	    throws JmiException {
		___changeDataTypeAttribute(conn, 4,
		    "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration,
		    newValue);
	}

	/**
	 * Returns the value of reference <code>subnet</code>.
	 * 
	 */
	public RefBaseObject getSubnet() throws JmiException {
		// The subnet is the composite parent of this operator. It is found from the association
		// end at index 1, not from a stored field.
		EndAndMetaObject temp = get___EndAndMetaObject(
		    "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(
		    get___CurrentConnection(), temp);
	}

	/**
	 * Returns the value of reference <code>subnet</code>.
	 * 
	 * @param conn
	 *          the session-specific overlay
	 */
	public RefBaseObject getSubnet(CoreConnection conn) throws JmiException {
		EndAndMetaObject temp = get___EndAndMetaObject(
		    "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(conn, temp);
	}

	/**
	 * Sets the value of reference <code>subnet</code>.
	 * 
	 * @param newValue
	 *          new value to be set
	 */
	public void setSubnet(RefBaseObject newValue) throws JmiException {
		___changeReference(get___CurrentConnection(),
		    "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
		    "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	/**
	 * Sets the value of reference <code>subnet</code>.
	 * 
	 * @param conn
	 *          the session-specific overlay
	 * @param newValue
	 *          new value to be set
	 */
	public void setSubnet(CoreConnection conn, RefBaseObject newValue)
	    throws JmiException {
		___changeReference(conn, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
		    "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	/**
	 * Returns the value of reference <code>inputChannels</code>.
	 * 
	 */
	public List getInputChannels() throws JmiException {
		// The channel list is resolved through the connection on every call; this object keeps no
		// copy.
		return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this,
		    get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
	}

	/**
	 * Returns the value of reference <code>inputChannels</code>.
	 * 
	 * 
	 */
	public List getInputChannels(CoreConnection conn) throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(conn, this,
		    get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
	}

	/**
	 * Returns the value of reference <code>outputChannels</code>.
	 * 
	 */
	public List getOutputChannels() throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this,
		    get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
	}

	/**
	 * Returns the value of reference <code>outputChannels</code>.
	 * 
	 * 
	 */
	public List getOutputChannels(CoreConnection conn) throws JmiException {
		return (List) ___getElementsAtOtherLinkEnd(conn, this,
		    get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
	}

	/**
	 * Sets the name field directly, without change tracking.
	 */
	private void set__Name(String value) {
		__name = value;
	}

	/**
	 * Sets the customConfiguration field directly, without change tracking.
	 */
	private void set__CustomConfiguration(String value) {
		__customConfiguration = value;
	}

	/**
	 * Returns the value for the feature with the given <code>featureName</code>.
	 * 
	 */
	public Object refGetValue(CoreConnection conn, java.lang.String featureName) {
		// A null name is rejected before the map lookup. An unknown name throws
		// InvalidCallException instead of returning null.
		if (featureName == null)
			throw new InvalidNameException(featureName);
		Object result = null;
		Integer featureId = FEATURE_IDS.get(featureName);
		if (featureId == null)
			throw new InvalidCallException(featureName, refMetaObject(),
			    "refGetValue(String)");
		// Reference features 0 to 2 are read through the given connection, while attributes 3 and
		// 4 come straight from the stored fields.
		switch (featureId.intValue()) {
			case 0:
				result = getSubnet(conn);
				break;
			case 1:
				result = getInputChannels(conn);
				break;
			case 2:
				result = getOutputChannels(conn);
				break;
			case 3:
				result = getName();
				break;
			case 4:
				result = getCustomConfiguration();
				break;
			default:
				throw new InvalidCallException(featureName, refMetaObject(),
				    "refGetValue(String)");
		}
		return result;
	}

	/**
	 * Sets the value for the feature with the given <code>featureName</code>.
	 * 
	 */
	public void refSetValue(CoreConnection conn, java.lang.String featureName,
	    java.lang.Object value) {
		if (featureName == null)
			throw new InvalidNameException(featureName);
		Integer featureId = FEATURE_IDS.get(featureName);
		if (featureId == null)
			throw new InvalidCallException(featureName, refMetaObject(),
			    "refSetValue(String)");
		// Reference features use the same end ids and end index as their getters: 1 for subnet, 0
		// for the channel lists. Attributes pass the current field value as the old value.
		switch (featureId.intValue()) {
			case 0:
				___changeReference(conn, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
				    "463665607B3D57814CEB0DE2F44D0006D1912878", value, 1);
				break;
			case 1:
				___changeReference(conn, "45EEA3DB31AF864D863842560BD3D987AFFB9825",
				    "45EB031A74A947CC49DD56F6B08358CE18F3DA10", value, 0);
				break;
			case 2:
				___changeReference(conn, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7",
				    "4526B73ADFAB71255AEF46F0C7A34102489402AE", value, 0);
				break;
			case 3:
				___changeDataTypeAttribute(conn, 3,
				    "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, value);
				break;
			case 4:
				___changeDataTypeAttribute(conn, 4,
				    "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
				    this.__customConfiguration, value);
				break;
			default:
				throw new InvalidCallException(featureName, null, "refSetValue(String)");
		}
	}

	/**
	 * Writes attribute fields directly, without change tracking. Only name (3) and
	 * customConfiguration (4) are accepted; reference features reach the default branch and throw.
	 */
	public void set___Value(CoreSession resource, java.lang.String featureName,
	    java.lang.Object value) {
		int featureId = ((Integer) FEATURE_IDS.get(featureName)).intValue();
		switch (featureId) {
			case 3:
				this.set__Name((java.lang.String) value);
				break;

			case 4:
				this.set__CustomConfiguration((java.lang.String) value);
				break;

			default:
				throw new InvalidCallException(featureName, this.refMetaObject(),
				    "set___Value(String)");
		}
	}

	/**
	 * Same as the name-keyed variant, but keyed by numeric id, so no map lookup happens.
	 */
	public void set___Value(CoreSession resource, int featureId,
	    java.lang.Object value) {
		switch (featureId) {
			case 3:
				this.set__Name((java.lang.String) value);
				break;

			case 4:
				this.set__CustomConfiguration((java.lang.String) value);
				break;

			default:
				throw new InvalidCallException(featureId, this.refMetaObject(),
				    "set___Value(int)");
		}
	}

	/**
	 * For these single-valued String attributes, add and set are the same plain assignment.
	 */
	public void addOrSet___Value(CoreSession resource,
	    java.lang.String featureName, java.lang.Object value) {
		int featureId = ((Integer) FEATURE_IDS.get(featureName)).intValue();
		switch (featureId) {

			case 3:
				this.set__Name((java.lang.String) value);
				break;

			case 4:
				this.set__CustomConfiguration((java.lang.String) value);
				break;

			default:
				throw new InvalidCallException(featureName, this.refMetaObject(),
				    "addOrSet___Value(String)");
		}
	}

	/**
	 * Returns a new list holding the output links first, then the input links. When neither
	 * collection has been set the result is null, not an empty list. Changing the returned list
	 * does not change the stored fields.
	 */
	public List<EndStorageLink> get___AllStoredLinks() {

		List<EndStorageLink> resultToCollect = null;

		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (resultToCollect == null)
				resultToCollect = new ArrayList<EndStorageLink>();
			resultToCollect
			    .addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}

		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (resultToCollect == null)
				resultToCollect = new ArrayList<EndStorageLink>();
			resultToCollect
			    .addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}

		return resultToCollect;
	}

	/**
	 * Same contents, order and null result as get___AllStoredLinks.
	 */
	public List<EndStorageLink> get___AllStoredAssociationLinks() {
		List<EndStorageLink> result = null;
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
			    .addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
			    .addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}
		return result;
	}

	public Collection<EndStorageLink> get___AssociationLinks(
	    String associationEndMofId) {
		// Any id other than these two association ends yields null, so a null result means either
		// "not an end of this class" or "no links stored yet".
		if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4")
			return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;

		if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574")
			return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

		return null;
	}

	public void set___AssociationLinks(
	    Collection<EndStorageLink> associationLinks, String associationEndMofId) {
		// An id other than these two ends leaves both fields unchanged and raises no error.
		if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = associationLinks;
			return;
		}

		if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = associationLinks;
			return;
		}

	}

	/**
	 * The composite parent link is reset before the association links are detached. Returns the
	 * removed links, output first, or null if none were stored. Afterwards both collections are
	 * null.
	 */
	public List<EndStorageLink> clear___AllLinks() {
		this.reset___CompositeParentLink();

		List<EndStorageLink> result = null;
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
			    .addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result
			    .addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
		}
		return result;
	}

	static {
		// These ids must match the case labels in refGetValue, refSetValue and the set___Value
		// methods. They must also match the ids passed to ___changeDataTypeAttribute: 3 for name
		// and 4 for customConfiguration. Static initializers run in textual order, so the map
		// already exists when this block fills it.
		FEATURE_IDS.put("subnet", Integer.valueOf(0));
		FEATURE_IDS.put("inputChannels", Integer.valueOf(1));
		FEATURE_IDS.put("outputChannels", Integer.valueOf(2));
		FEATURE_IDS.put("name", Integer.valueOf(3));
		FEATURE_IDS.put("customConfiguration", Integer.valueOf(4));
	}

	/**
	 * Returns the class registered for the JAVA mapping and not the proxy
	 * class
	 * @return class instance of the static type
	 */
	public Class<Operator> get___JmiInterface() {
		return Operator.class;
	}

	/**
	 * Each call creates a new wrapper for the given connection around this same object.
	 */
	public Wrapper<OperatorImpl> createWrapper(
	    CoreConnection connection, boolean activateSynchronization) {
		return new OperatorWrapper(connection, this, activateSynchronization);
	}

}
