package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Filter;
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
 * Generated implementation of the Filter model element. It holds the two attribute values and the
 * stored link collections for the input and output channel ends. Callers normally reach it through
 * FilterWrapper.
 */
public final class FilterImpl extends RefObjectImpl {

	// --------------------------------------------------- 
	// Mapping between feature name and feature index 
	// --------------------------------------------------- 

	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String,Integer>(7);
	static {
		FEATURE_IDS.put("subnet", new Integer(0));
		FEATURE_IDS.put("inputChannels", new Integer(1));
		FEATURE_IDS.put("outputChannels", new Integer(2));
		FEATURE_IDS.put("name", new Integer(3));
		FEATURE_IDS.put("customConfiguration", new Integer(4));
	}

	// --------------------------------------------------- 
	// Attributes 
	// --------------------------------------------------- 
	private String __name = null;
	private String __customConfiguration = null;

	// --------------------------------------------------- 
	// Container for implementation / non-derived links   
	// --------------------------------------------------- 
	private java.util.Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
	private java.util.Collection<EndStorageLink>  __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

	// --------------------------------------------------- 
	// Constructors
	// --------------------------------------------------- 

	/**
	 * Default constructor
	 */
	public FilterImpl () {
		super ();
	}

	/**
	 * Constructor with arguments
	 * 
	 * @param refImpl Workspace
	 * @param mofId The MofId of the newly created instance
	 * @param immediatePackage The package of the newly created instance
	 * @param metaObject The RefObject representing the metaobject of the newly created instance
	 */
	public FilterImpl (Object refImpl, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass classProxy) {
		super (refImpl, mofId, immediatePackage, metaObject, classProxy);
	}
	// --------------------------------------------------- 
	// Attribute methods 
	// --------------------------------------------------- 


	public String getName()
		throws JmiException {

		return __name;
	}

	public void setName(String newValue)
		throws JmiException {

		// The field is not assigned here. The new value goes to the base class with the current
		// value and feature index 3, which must stay equal to the "name" entry in FEATURE_IDS.
		___changeDataTypeAttribute(get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	/**
	 * Sets the value for the attribute
	 * 
	 * @param newValue The new value of the attribute
	 * @param connection The connection used in the context of the call
	 */
	public void setName(CoreConnection connection, String newValue)
		throws JmiException {

		___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	public String getCustomConfiguration()
		throws JmiException {

		return __customConfiguration;
	}

	public void setCustomConfiguration(String newValue)
		throws JmiException {

		// Index 4 must stay equal to the "customConfiguration" entry in FEATURE_IDS. As with
		// setName, the field itself is not written here.
		___changeDataTypeAttribute(get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
	}

	/**
	 * Sets the value for the attribute
	 * 
	 * @param newValue The new value of the attribute
	 * @param connection The connection used in the context of the call
	 */
	public void setCustomConfiguration(CoreConnection connection, String newValue)
		throws JmiException {

		___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
	}


	// --------------------------------------------------- 
	// Link / Reference methods 
	// --------------------------------------------------- 


	public RefBaseObject getSubnet()
		throws JmiException { 

		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject( get___CurrentConnection(), endAndMetaObject);
	}

	/**
	 * Reference for the instance returned
	 * 
	 * @param connection The connection used in the context of the call
	 * @return Reference for the instance returned
	 */
	public RefBaseObject getSubnet(CoreConnection connection) 
		throws JmiException {

		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, endAndMetaObject);
	}
	public void setSubnet(RefBaseObject newValue)
		throws JmiException {

		___changeReference(get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	/**
	 * Sets the value for the link
	 * 
	 * @param newValue The new value of the link
	 * @param connection The connection used in the context of the call
	 */
	public void setSubnet(CoreConnection connection, RefBaseObject newValue) 
		throws JmiException {

		___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	public java.util.List getInputChannels()
		throws JmiException { 

		return (List) ___getElementsAtOtherLinkEnd( get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
	}

	/**
	 * Reference for the collection returned
	 * 
	 * @param connection The connection used in the context of the call
	 * @return Reference for the collection returned
	 */
	public java.util.List getInputChannels(CoreConnection connection) 
		throws JmiException {

		return (List) ___getElementsAtOtherLinkEnd( connection, this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
	}

	public java.util.List getOutputChannels()
		throws JmiException { 

		return (List) ___getElementsAtOtherLinkEnd( get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
	}

	/**
	 * Reference for the collection returned
	 * 
	 * @param connection The connection used in the context of the call
	 * @return Reference for the collection returned
	 */
	public java.util.List getOutputChannels(CoreConnection connection) 
		throws JmiException {

		return (List) ___getElementsAtOtherLinkEnd( connection, this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
	}

	// --------------------------------------------------- 
	// Internal setter for attributes
	// --------------------------------------------------- 

	private void set__Name (String newValue) {
		__name = newValue;
	}

	private void set__CustomConfiguration (String newValue) {
		__customConfiguration = newValue;
	}

	/**
	 * Dynamic call of the refGet method, calls getter with given connection
	 * 
	 * @param connection The connection used in the context of the call
	 * @param name Name of the attribute/reference to get
	 * @return The requested value, for a reference returning a collection the return
	 *         type is java.util.List
	 */
	public Object refGetValue (CoreConnection connection, String name)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException {

		// --- parameter check 

		if (name == null) {
			throw new InvalidNameException (name);
		}

		// --- Variable declarations 
		Object result = null;
		// A null name is rejected before the lookup. Any name that is not a key of FEATURE_IDS
		// gets InvalidCallException instead.
		Integer featureId = FEATURE_IDS.get(name);
		if (featureId == null) {
			throw new InvalidCallException (name, refMetaObject(), "refGetValue(String)");
		}

		// --- Switch for attributes, composite references and compositions 
		switch (featureId) {
			// The default case is reached only if FEATURE_IDS holds an index that has no case
			// here.
			case 0:
				result = this.getSubnet(connection);		break;
			case 1:
				result = this.getInputChannels(connection);		break;
			case 2:
				result = this.getOutputChannels(connection);		break;
			// Attribute getters read the field directly, so the connection argument only matters
			// for the reference features 0 to 2.
			case 3:
				result = this.getName();		break;
			case 4:
				result = this.getCustomConfiguration();		break;
			default:
				throw new InvalidCallException (name, refMetaObject(), "refGetValue(String)");
		}

		return result;
	}

	/**
	 * Dynamic call of the refSet method, calls setter with given connection
	 * 
	 * @param connection The connection used in the context of the call
	 * @param name Name of the feature to set
	 * @param value The new value, for a reference the new value is RefObject
	 */
	public void refSetValue (CoreConnection connection, String name, Object value)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException {

		// --- parameter check 
		if (name == null) {
			throw new InvalidNameException (name);
		}

		// --- Variable declarations 
		Integer featureId = FEATURE_IDS.get(name);
		if (featureId == null) {
			throw new InvalidCallException (name, refMetaObject(), "refSetValue(String)");
		}

		// --- Switch for attributes, composite references and compositions 
		switch (featureId) {
			// Subnet uses end index 1, the same as setSubnet. The channel collections below use
			// end index 0, the same as their getters.
			case 0:	
				___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", value, 1);
				break;
			case 1:	
				___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45EB031A74A947CC49DD56F6B08358CE18F3DA10", value, 0);
				break;
			case 2:	
				___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "4526B73ADFAB71255AEF46F0C7A34102489402AE", value, 0);
				break;
			case 3:
				___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
				break;
			case 4:
				___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
				break;
			default:
				throw new InvalidCallException (name, (RefObject)null, "refSetValue(String)");
		}    
	}

	public void set___Value (CoreSession session, String name, Object value)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException {

		// The name must be a key of FEATURE_IDS. A null or unknown name throws
		// NullPointerException from intValue() rather than InvalidCallException. Only the
		// attributes 3 and 4 are accepted, and a value that is not a String throws
		// ClassCastException.
		switch (FEATURE_IDS.get(name).intValue())
		{
			case 3:
				set__Name((String) value); 
				break;
			case 4:
				set__CustomConfiguration((String) value); 
				break;
			default:
				throw new InvalidCallException (name, refMetaObject(), "set___Value(String)");
		}
	}
	public void set___Value (CoreSession session, int index, Object value)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException {

		// The index follows the numbering in FEATURE_IDS. Reference indices 0 to 2 are rejected
		// because they are not stored as plain fields.
		switch (index)
		{
			case 3:
				set__Name((String) value); 
				break;
			case 4:
				set__CustomConfiguration((String) value); 
				break;
			default:
				throw new InvalidCallException (index, refMetaObject(), "set___Value(int)");
		}
	}
	public void addOrSet___Value (CoreSession session, String name, Object value)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException {

		// Behaves the same as set___Value(String): both attributes are single-valued, so adding
		// and setting are the same operation.
		switch (FEATURE_IDS.get(name).intValue())
		{
			case 3:
				set__Name((String) value); 
				break;
			case 4:
				set__CustomConfiguration((String) value); 
				break;
			default:
				throw new InvalidCallException (name, refMetaObject(), "addOrSet___Value(String)");
		}
	}

	/**
	 * Returns null rather than an empty list when neither end has stored links. Output links come
	 * before input links. The result is a new list, so changing it does not affect the stored
	 * collections.
	 */
	public List<EndStorageLink> get___AllStoredLinks() {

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
	 * Same content and order as get___AllStoredLinks.
	 */
	public java.util.List<EndStorageLink> get___AllStoredAssociationLinks() {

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
	 * Returns the stored collection itself, not a copy. Any id other than the two ends returns
	 * null.
	 */
	public Collection<EndStorageLink>  get___AssociationLinks(String associationEndMofId) {

		if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
		}
		else if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
		}
		return null;
	}

	/**
	 * An id that matches neither end is ignored. Passing null makes the link getters above skip
	 * that end.
	 */
	public void set___AssociationLinks (Collection<EndStorageLink>  links, String associationEndMofId) {
		if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links;
		}
		else if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links;
		}
	}

	/**
	 * Resets the composite parent link first, then detaches both link collections. Returns the
	 * detached links, or null if none were stored. After the call, get___AllStoredLinks returns
	 * null.
	 */
	public List<EndStorageLink> clear___AllLinks () {
		this.reset___CompositeParentLink ();
		List<EndStorageLink> result = null;
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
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

	public Class<Filter> get___JmiInterface() { 
		return Filter.class; 
	}

	public Wrapper<FilterImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		// Each call creates a new wrapper around this same instance.
		return new FilterWrapper(conn, this, synchronize);
	}
}
