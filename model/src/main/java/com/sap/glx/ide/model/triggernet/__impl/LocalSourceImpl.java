/*
 * Holds one local-source model element for the repository core: two string attributes kept in
 * fields, one stored link to a galaxy class, and two stored collections of channel links, with the
 * subnet reached through the composite parent. The typed getters read the attribute fields, the
 * galaxy-class link field, or link ends the base class resolves. The typed setters hand every
 * change to the base class's change methods with a feature number and descriptor id instead of
 * writing fields. FEATURE_IDS ties feature names to those numbers, so the reflective refGetValue
 * and refSetValue and the direct set___Value methods share one numbering. The link accessors let
 * the base class install, list and clear stored link ends by descriptor id.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.LocalSource;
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

public final class LocalSourceImpl extends RefObjectImpl {

	/**
	 * Maps each feature name to the number that refGetValue, refSetValue and the set___Value
	 * methods switch on; 3 and 4 are also the numbers passed to ___changeDataTypeAttribute for
	 * name and custom configuration, so the table and those calls must be changed together.
	 */
	public static final Map<String, Integer> FEATURE_IDS;

	static {
		// Capacity 8 with the default load factor of 0.75 gives a resize threshold of 6, so the
		// six entries fit without the map growing.
		FEATURE_IDS = new HashMap<String, Integer>(8);
		FEATURE_IDS.put("subnet", 0);
		FEATURE_IDS.put("inputChannels", 1);
		FEATURE_IDS.put("outputChannels", 2);
		FEATURE_IDS.put("name", 3);
		FEATURE_IDS.put("customConfiguration", 4);
		FEATURE_IDS.put("galaxyClass", 5);
	}

	/**
	 * Private, so only set__Name writes it; the setters pass its current value to the base class
	 * as the old value.
	 */
	private String __name = null;
	private String __customConfiguration = null;
	/**
	 * Single stored end of the galaxy-class association, installed and read by descriptor id
	 * through set___AssociationLink and get___AssociationLink, and null while no link is held.
	 */
	private EndStorageLink __LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1;
	/**
	 * Output-channel link ends, replaced as a whole by set___AssociationLinks and null until a
	 * collection is installed.
	 */
	private Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
	/**
	 * Input-channel link ends, handled the same way as the output-channel field.
	 */
	private Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

	/**
	 * Leaves every attribute and link field null.
	 */
	public LocalSourceImpl() {
	}

	/**
	 * Passes identity, owning package, meta object and class to the base class; the attribute and
	 * link fields still start null.
	 */
	public LocalSourceImpl(Object cre, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
		super(cre, mofId, immediatePackage, metaObject, refClass);
	}

	/**
	 * Reads the field directly, so unlike the reference getters it needs no connection;
	 * refGetValue relies on this for cases 3 and 4.
	 */
	public String getName() throws JmiException {
		return __name;
	}

	/**
	 * Does not assign __name here: feature number 3, the attribute's descriptor id, the current
	 * value as old value and the new value go to the base class on the current connection.
	 */
	public void setName(String newValue) throws JmiException {
		___changeDataTypeAttribute(get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	/**
	 * Same change as the one-argument form but on the given connection, which refSetValue case 3
	 * repeats.
	 */
	public void setName(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
	}

	public String getCustomConfiguration() throws JmiException {
		return __customConfiguration;
	}

	public void setCustomConfiguration(String newValue) throws JmiException {
		// Same pattern as setName with feature number 4 and the custom-configuration descriptor
		// id.
		___changeDataTypeAttribute(get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
	}

	public void setCustomConfiguration(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
	}

	/**
	 * The subnet is not kept in a field: end index 1 of the containment is resolved and the
	 * composite parent found for it is returned.
	 */
	public RefBaseObject getSubnet() throws JmiException {
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
	}

	public RefBaseObject getSubnet(CoreConnection connection) throws JmiException {
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, endAndMetaObject);
	}

	/**
	 * Uses end index 1 and the same descriptor ids as refSetValue case 0, so the two paths change
	 * the same containment link.
	 */
	public void setSubnet(RefBaseObject newValue) throws JmiException {
		___changeReference(get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newValue, 1);
	}

	public void setSubnet(CoreConnection connection, RefBaseObject newValue) throws JmiException {
		___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newValue, 1);
	}

	public List getInputChannels() throws JmiException {
		// The list comes from the elements at the other side of end index 0 of the input
		// composition, cast to a raw List.
		return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));  // $JL-TYPED_RETURN$
	}

	public List getInputChannels(CoreConnection connection) throws JmiException {
        return (List) ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));  // $JL-TYPED_RETURN$
	}

	public List getOutputChannels() throws JmiException {
		// Same lookup as getInputChannels, on the output composition's descriptor.
		return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));  // $JL-TYPED_RETURN$
	}

	public List getOutputChannels(CoreConnection connection) throws JmiException {
        return (List) ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));  // $JL-TYPED_RETURN$
	}

	/**
	 * Unlike getSubnet, this follows the stored galaxy-class link field rather than resolving an
	 * end descriptor.
	 */
	public RefBaseObject getGalaxyClass() throws JmiException {
		return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(), __LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1); 
	}

	public RefBaseObject getGalaxyClass(CoreConnection connection) throws JmiException {
		return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1); 
	}

	public void setGalaxyClass(RefBaseObject newValue) throws JmiException {
		// End index 0 here, against 1 for the subnet; refSetValue case 5 passes the same
		// arguments.
		___changeReference(get___CurrentConnection(), "46A486055FC9ECB2390911DC96B1001321CBD1B1", "46CC9D48978EF5A36C340BDEFD3CB689C2CD5763", newValue, 0);
	}

	public void setGalaxyClass(CoreConnection connection, RefBaseObject newValue) throws JmiException {
		___changeReference(connection, "46A486055FC9ECB2390911DC96B1001321CBD1B1", "46CC9D48978EF5A36C340BDEFD3CB689C2CD5763", newValue, 0);
	}

	/**
	 * Sets the name of this object directly. Note that this method does
	 * not throw any exceptions, even if it is used with an illegal value!
	 *
	 * @param newValue The new value of the name
	 */
	private void set__Name(String newValue) {
		__name = newValue;
	}

	/**
	 * Sets the custom configuration of this object directly. Note that this method does
	 * not throw any exceptions, even if it is used with an illegal value!
	 *
	 * @param newValue The new value of the custom configuration
	 */
	private void set__CustomConfiguration(String newValue) {
		__customConfiguration = newValue;
	}

	/*
	 * Returns the value of the named feature.
	 * @exception InvalidNameException Thrown if <tt>feature</tt> is null.
	 * @exception InvalidCallException Thrown if <tt>feature</tt> is not a
	 * known feature of this type.
	 */
	public Object refGetValue(CoreConnection connection, String feature) {
		// A null name is rejected before the lookup so it never reaches the map.
		if (feature == null) { throw new InvalidNameException(feature); }

    	// Example: "outputChannels" maps to 2, so case 2 returns getOutputChannels(connection); a
    	// name not in the table gives null here and throws at once.
    	Integer cmp = (Integer) FEATURE_IDS.get(feature);
    	if (cmp == null) {throw new InvalidCallException(feature, refMetaObject(),
    		"refGetValue(String)");}
        switch (cmp.intValue()) {
    		case 0:  return getSubnet(connection);
    		case 1:  return getInputChannels(connection);
    		case 2:  return getOutputChannels(connection);
    		// Attributes come from fields, so the connection is not used for cases 3 and 4.
    		case 3:  return getName();
    		case 4:  return getCustomConfiguration();
    		case 5:  return getGalaxyClass(connection);
		}
    	// Reached only if the table holds a number outside 0 to 5.
    	throw new InvalidCallException(feature, refMetaObject(), "refGetValue(String)");
	}

	/*
	 * Sets the value of the named feature.
	 * @exception InvalidNameException Thrown if <tt>feature</tt> is null.
	 * @exception InvalidCallException Thrown if <tt>feature</tt> is not a
	 * known feature of this type.
	 */
	public void refSetValue(CoreConnection connection, String feature, Object val) {
		if (feature == null) { throw new InvalidNameException(feature); }

    	Integer cmp = (Integer) FEATURE_IDS.get(feature);
    	if (cmp == null) {throw new InvalidCallException(feature, refMetaObject(),
    		"refSetValue(String)");}
        switch (cmp.intValue()) {
            // Each reference case passes the same descriptor ids and end index as its typed
            // setter, with val handed on as given.
            case 0:  ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", val, 1); return;
            case 1:  ___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45B68E128C5E3739AF722F12052FFE68B33615B3", val, 0); return;
            case 2:  ___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "451C7EECA0315809A0792D3B77D36FCC22AB54A2", val, 0); return;
            // Attribute cases pass the current field as the old value, like setName and
            // setCustomConfiguration.
            case 3:  ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, val); return;
            case 4:  ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, val); return;
            case 5:  ___changeReference(connection, "46A486055FC9ECB2390911DC96B1001321CBD1B1", "46CC9D48978EF5A36C340BDEFD3CB689C2CD5763", val, 0); return;
		}
    	throw new InvalidCallException(feature, null, "refSetValue(String)");
	}

	/**
	 * Directly sets the value of an attribute feature, looked up by name.
	 * Only the name and custom configuration attributes are supported.
	 *
	 * @param  featureName The name of the feature
	 * @param  val The new value for the feature
	 */
	public void set___Value(CoreSession session, String featureName, Object val) {
		// Unlike refSetValue, this writes the field at once through set__Name or
		// set__CustomConfiguration, bypassing the change methods; a known feature other than 3 or
		// 4, such as "subnet", falls through to the throw, and a val that is not a String fails
		// the cast with ClassCastException.
		switch (((Integer) FEATURE_IDS.get(featureName)).intValue()) {
			case 3: {
				// Name
				set__Name((String) val);
        		return;
			}
			case 4: {
				// CustomConfiguration
				set__CustomConfiguration((String) val);
        		return;
			}
		}
		throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
	}

	/**
	 * Directly sets the value of an attribute feature, looked up by its ID.
	 * Only the name and custom configuration attributes are supported.
	 *
	 * @param  featureId The feature ID as constant value
	 * @param  val The new value for the feature
	 */
	public void set___Value(CoreSession session, int featureId, Object val) {
		// Skips the map, so callers pass 3 for name or 4 for custom configuration; any other
		// number throws.
		switch (featureId) {
			case 3: {
				// Name
				set__Name((String) val);
        		return;
			}
			case 4: {
				// CustomConfiguration
				set__CustomConfiguration((String) val);
        		return;
			}
		}
		throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
	}

	/**
	 * Sets the value of an attribute feature, looked up by name.
	 * Only the name and custom configuration attributes are supported.
	 *
	 * @param featureName The name of the feature
	 * @param val The new value for the feature
	 */
	public void addOrSet___Value(CoreSession session, String featureName, Object val) {
		// Acts like set___Value by name, except the unsupported case is thrown from the default
		// branch.
		switch (((Integer) FEATURE_IDS.get(featureName)).intValue()) {
			case 3:
				set__Name((String) val);
				break;
			case 4:
				set__CustomConfiguration((String) val);
				break;
			default: throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
		}
	}

	public void set___AssociationLink(String endDescriptorId, EndStorageLink esl) {
		// Only the galaxy-class end id is recognised; any other id, including the channel ids, is
		// ignored without error.
		if (endDescriptorId == "46A486055FC9ECB0390911DC8F70001321CBD1B1") {
			__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1 = esl;
			return;
		}
		return;
	}

	public EndStorageLink get___AssociationLink(String endDescriptorId) {
		// Returns null for every other id; the channel ends are served by get___AssociationLinks
		// instead.
		if (endDescriptorId == "46A486055FC9ECB0390911DC8F70001321CBD1B1") {
			return __LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1;
		}
		return null;
	}

	public List<EndStorageLink> get___AllStoredLinks() {
		// temp is created only once some field is non-null, so with nothing stored the result is
		// null, not an empty list; otherwise the galaxy-class link comes first, then output and
		// input links, e.g. one galaxy-class link and two output links give a list of three.
		List<EndStorageLink> temp = null;
		if (__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.add(__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1);
		}
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}
		return temp;
	}

	public List<EndStorageLink> get___AllStoredAssociationLinks() {
		// Builds the same links in the same order as get___AllStoredLinks, with the same null
		// result when nothing is stored.
		List<EndStorageLink> temp = null;
		if (__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.add(__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1);
		}
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}
		return temp;
	}

	public Collection<EndStorageLink> get___AssociationLinks(String endDescriptorId) {
		// Serves the two channel collections by id; the galaxy-class end goes through
		// get___AssociationLink, and unknown ids give null.
		if (endDescriptorId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
		}
		if (endDescriptorId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
		}
		return null;
	}

	public void set___AssociationLinks(Collection<EndStorageLink> esl, String endDescriptorId) {
		if (endDescriptorId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			// The given collection itself becomes the field, not a copy; unknown ids are ignored.
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = esl;
			return;
		}
		if (endDescriptorId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = esl;
			return;
		}
		return;
	}

	public List<EndStorageLink> clear___AllLinks() {
		// The composite parent link is reset through the base class first; then each stored link
		// field is gathered into temp and nulled in the same order as get___AllStoredLinks, and
		// the removed links are returned, or null if none were stored.
		reset___CompositeParentLink();
		List<EndStorageLink> temp = null;
		if (__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.add(__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1);
			__LocalSourceToGalaxyClassAssociation_galaxyClass_46A486055FC9ECB0390911DC8F70001321CBD1B1 = null;
		}
		if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
			__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
		}
		if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (temp == null) {temp = new ArrayList<EndStorageLink>();}
			temp.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
			__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
		}
		return temp;
	}

	public Class<LocalSource> get___JmiInterface() {
		return LocalSource.class;
	}

	public Wrapper<LocalSourceImpl> createWrapper(CoreConnection connection, boolean immutable) {
		// Each call builds a new wrapper over this object for the given connection and
		// immutability flag.
		return new LocalSourceWrapper(connection, this, immutable);
	}

}
