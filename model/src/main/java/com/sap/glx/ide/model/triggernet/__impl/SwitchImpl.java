package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Switch;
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
import java.util.HashMap;
import java.util.Map;

public final class SwitchImpl extends RefObjectImpl {
    /**
     * Map from feature names to feature IDs.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);

    private String __name = null;

    private String __customConfiguration = null;

    /**
     * This is the only single-valued stored link. It is set and read through set___AssociationLink
     * and get___AssociationLink.
     */
    private EndStorageLink __switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962;

    /**
     * This is a collection of links for the output channel end. It is set and read through
     * set___AssociationLinks and get___AssociationLinks.
     */
    private java.util.Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;

    private java.util.Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

    static {
        // Each ID here must match the case labels in refGetValue, refSetValue and the set___Value
        // methods, and the numeric feature argument passed to ___changeDataTypeAttribute (3 for
        // name, 4 for customConfiguration). Renumbering one place without the others sends a
        // feature name to the wrong accessor. With initial capacity 8 and the default load factor
        // 0.75, the resize threshold is 6, so these six entries fit without a rehash.
        FEATURE_IDS.put("subnet", 0);
        FEATURE_IDS.put("inputChannels", 1);
        FEATURE_IDS.put("outputChannels", 2);
        FEATURE_IDS.put("name", 3);
        FEATURE_IDS.put("customConfiguration", 4);
        FEATURE_IDS.put("switchPredicate", 5);
    }

    /**
     * Create a new Switch instance.
     */
    public SwitchImpl() {
        super();
    }

    /**
     * Create a new Switch instance.
     * 
     * @param aWorkspace
     *            the corresponding workspace
     * @param aMofId
     *            the MofId
     * @param aPackage
     *            the corresponding package
     * @param aRefObject
     *            the meta object
     * @param aRefClass
     *            the corresponding class proxy
     */
    public SwitchImpl(Object aWorkspace, String aMofId, RefPackage aPackage, RefObject aRefObject, RefClass aRefClass) {
        super(aWorkspace, aMofId, aPackage, aRefObject, aRefClass);
    }

    public String getName() throws JmiException {
		return this.__name;
	}

	/**
	 * The field is not assigned here. The current value and feature ID 3 are handed to
	 * ___changeDataTypeAttribute on the current connection.
	 */
	public void setName(String newValue) throws JmiException {
		___changeDataTypeAttribute(get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, newValue);
	}

	public void setName(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, newValue);
	}

    public String getCustomConfiguration() throws JmiException {
		return this.__customConfiguration;
	}

	/**
	 * The field is not assigned here. The current value and feature ID 4 are handed to
	 * ___changeDataTypeAttribute on the current connection.
	 */
	public void setCustomConfiguration(String newValue) throws JmiException {
		___changeDataTypeAttribute(get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", this.__customConfiguration, newValue);
	}

	public void setCustomConfiguration(CoreConnection connection, String newValue) throws JmiException {
		___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", this.__customConfiguration, newValue);
	}

    /**
     * The subnet is the composite parent, so it is looked up from the parent link and not from a
     * field on this object.
     */
    public RefBaseObject getSubnet() throws JmiException {
		EndAndMetaObject eAMO = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject)get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), eAMO);
	}

    public RefBaseObject getSubnet(CoreConnection connection) throws JmiException {
		EndAndMetaObject eAMO = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, eAMO);
	}

    /**
     * The end index 1 matches the one used by getSubnet and by case 0 of refSetValue.
     */
    public void setSubnet(RefBaseObject newValue) throws JmiException {
		___changeReference(get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

	public void setSubnet(CoreConnection connection, RefBaseObject newValue) throws JmiException {
		___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
	}

    /**
     * The returned list is cast from ___getElementsAtOtherLinkEnd. The variant without a
     * connection uses the current connection.
     */
    public java.util.List getInputChannels() throws JmiException {
        EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0);
        return (java.util.List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, endAndMetaObject);
	}

    public java.util.List getInputChannels(CoreConnection connection) throws JmiException {
        EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0);
        return (java.util.List) ___getElementsAtOtherLinkEnd(connection, this, endAndMetaObject);
	}

    public java.util.List getOutputChannels() throws JmiException {
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0);
        return (java.util.List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, endAndMetaObject);
	}

    public java.util.List getOutputChannels(CoreConnection connection) throws JmiException {
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0);
        return (java.util.List) ___getElementsAtOtherLinkEnd(connection, this, endAndMetaObject);
	}

    /**
     * This reads through the stored switchPredicate link field, which set___AssociationLink fills
     * and clear___AllLinks resets to null.
     */
    public RefBaseObject getSwitchPredicate() throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(), __switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962);
	}

    public RefBaseObject getSwitchPredicate(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962);
	}

    /**
     * These IDs and the end index 0 must match case 5 of refSetValue.
     */
    public void setSwitchPredicate(RefBaseObject newValue) throws JmiException {
		___changeReference(get___CurrentConnection(), "45EEA3DB7E6AD1FDEF764B2632B39B8CE3C62794", "4514492AC39EB3961078B81DAB8595F0C6FBD548", newValue, 0);
	}

	public void setSwitchPredicate(CoreConnection connection, RefBaseObject newValue) throws JmiException {
		___changeReference(connection, "45EEA3DB7E6AD1FDEF764B2632B39B8CE3C62794", "4514492AC39EB3961078B81DAB8595F0C6FBD548", newValue, 0);
	}

    /**
     * Set the current value of the structural feature 'name' to 'newValue'.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @param newValue
     *            The new value of the structural feature 'name'.
     */
    private void set__Name(String newValue) {
        this.__name = newValue;
    }

    /**
     * Set the current value of the structural feature 'customConfiguration' to 'newValue'.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @param newValue
     *            The new value of the structural feature 'customConfiguration'.
     */
    private void set__CustomConfiguration(String newValue) {
        this.__customConfiguration = newValue;
    }

    /**
     * Name and customConfiguration are read from the local fields, and the connection argument is
     * not used for them. The link-valued features are resolved through the given connection. A
     * null name throws InvalidNameException, and an unmapped name throws InvalidCallException.
     */
    @Override
	public Object refGetValue(CoreConnection connection, String sFeatureName) {
        Object result = null;
    	if (sFeatureName == null)
    		throw new InvalidNameException(sFeatureName);
        Integer featureId = (Integer) FEATURE_IDS.get(sFeatureName);
        if (featureId == null)
            throw new InvalidCallException(sFeatureName, this.refMetaObject(), "refGetValue(String)");
        switch (featureId.intValue()) {
            case 0:
                result = getSubnet(connection);
                break;
            case 1:
                result = getInputChannels(connection);
                break;
            case 2:
                result = getOutputChannels(connection);
                break;
            case 3:
                result = getName();
                break;
            case 4:
                result = getCustomConfiguration();
                break;
            case 5:
                result = getSwitchPredicate(connection);
                break;
            default:
                throw new InvalidCallException(sFeatureName, this.refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

	/**
	 * Each case mirrors the matching public setter, so the association IDs and end indexes here
	 * must stay in step with setSubnet, setSwitchPredicate, setName and setCustomConfiguration.
	 */
	@Override
	public void refSetValue(CoreConnection connection, String sFeatureName, Object newValue) {
		if (sFeatureName == null)
    		throw new InvalidNameException(sFeatureName);
		Integer featureId = (Integer) FEATURE_IDS.get(sFeatureName);
        if (featureId == null)
            throw new InvalidCallException(sFeatureName, this.refMetaObject(), "refSetValue(String)");
        switch (featureId.intValue()) {
            case 0:
        		___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", newValue, 1);
                break;
            case 1:
        		___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45EB031A74A947CC49DD56F6B08358CE18F3DA10", newValue, 0);
                break;
            case 2:
        		___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "4526B73ADFAB71255AEF46F0C7A34102489402AE", newValue, 0);
                break;
            case 3:
        		___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, newValue);
                break;
            case 4:
        		___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", this.__customConfiguration, newValue);
                break;
            case 5:
        		___changeReference(connection, "45EEA3DB7E6AD1FDEF764B2632B39B8CE3C62794", "4514492AC39EB3961078B81DAB8595F0C6FBD548", newValue, 0);
                break;
            default:
            	throw new InvalidCallException(sFeatureName, null, "refSetValue(String)");
    	}
	}

    /**
     * {@inheritDoc}
     */
    
	public void set___Value(CoreSession session, String featureName, Object value) {
        // An unknown or null feature name gets null from the map, and switching on a null Integer
        // throws NullPointerException before the default case is reached. Only name (3) and
        // customConfiguration (4) are plain fields here; the link-valued features are rejected.
        Integer featureID = FEATURE_IDS.get(featureName);
        switch (featureID) {
        case 3:
            set__Name((String) value);
            break;
        case 4:
            set__CustomConfiguration((String) value);
            break;
        default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "set___Value(String)");
        }
	}

    /**
     * {@inheritDoc}
     */
	public void set___Value(CoreSession session, int featureID, Object value) {
        // The int variant has no map lookup, so any ID other than 3 or 4 reaches the default case
        // and throws InvalidCallException.
        switch (featureID) {
        case 3:
            set__Name((String) value);
            break;
        case 4:
            set__CustomConfiguration((String) value);
            break;
        default:
            throw new InvalidCallException(featureID, this.refMetaObject(), "set___Value(int)");
        }
	}

    /**
     * {@inheritDoc}
     */
	public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        // This behaves the same as set___Value(String): both features are single-valued, so add
        // and set mean the same thing. Unknown names fail with NullPointerException when the null
        // Integer is unboxed.
        Integer featureID = FEATURE_IDS.get(featureName);
        switch (featureID) {
        case 3:
            set__Name((String) value);
            break;
        case 4:
            set__CustomConfiguration((String) value);
            break;
        default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Set the <code>EndStorageLink</code> at the specified association end.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @param associationEndMofId -
     *            The MofId of the association end
     * @param value -
     *            The <code>EndStorageLink</code> object
     */
    public void set___AssociationLink(String associationEndMofId, EndStorageLink value) {
        // Association end IDs are compared by reference, not with equals. Only the same interned
        // String instance matches, such as a string literal or compile-time constant; an equal
        // String built at runtime is ignored. Any other ID is silently dropped, because this class
        // stores only the switchPredicate end as a single link.
        if (associationEndMofId == "45EEA3DB280D2281640047662DF2D52EFD007962") {
            this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962 = value;
        }
    }

    /**
     * Return the <code>EndStorageLink</code> from the specified association end.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @param associationEndMofId -
     *            The MofId of the association end
     * @return The <code>EndStorageLink</code> object
     */
    public EndStorageLink get___AssociationLink(String associationEndMofId) {
        // Returns null for any ID other than the identical switchPredicate end constant.
        EndStorageLink ret_value = null;
        if (associationEndMofId == "45EEA3DB280D2281640047662DF2D52EFD007962") {
            ret_value = this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962;
        }
        return ret_value;
    }

    /**
     * Return all <code>EndStorageLink</code> objects of this instance.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @return The <code>Collection</code> of <code>EndStorageLink</code> objects
     */
    public java.util.List<EndStorageLink> get___AllStoredLinks() {
        // Returns null rather than an empty list when no link field is set. Callers must check for
        // null. The channel collections are copied into a new list, so changing the result does
        // not change the stored collections.
        java.util.List<EndStorageLink> ret_value = null;
        if (this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.add(this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962);
        }
        if (this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.addAll(this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }
        if (this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.addAll(this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }
        return ret_value;
    }

    /**
     * Return all <code>EndStorageLink</code> objects of this instance which are stored in itself.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @return The <code>Collection</code> of <code>EndStorageLink</code> objects
     */
    public java.util.List<EndStorageLink> get___AllStoredAssociationLinks() {
        // The body is identical to get___AllStoredLinks, including the null result when nothing is
        // stored.
        java.util.List<EndStorageLink> ret_value = null;
        if (this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.add(this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962);
        }
        if (this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.addAll(this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }
        if (this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.addAll(this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }
        return ret_value;
    }

    /**
     * Return the <code>Collection</code> of <code>EndStorageLink</code> (one object for unidirectional) from the specified association end.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @param associationEndMofId -
     *            The MofId of the association end
     * @return The <code>Collection</code> of <code>EndStorageLink</code> objects
     */
    public java.util.Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
        // Only the output and input channel ends are held as collections. Any other ID, including
        // an equal but non-identical String, yields null.
        java.util.Collection<EndStorageLink> ret_value = null;
        if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
            ret_value = this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
        }
        else if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
            ret_value = this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
        }
        return ret_value;
    }

    /**
     * Set the <code>Collection</code> of <code>EndStorageLink</code> objects at the specified association end.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @param value -
     *            The <code>Collection</code> of <code>EndStorageLink</code> objects
     * @param associationEndMofId -
     *            The MofId of the association end
     */
    public void set___AssociationLinks(java.util.Collection<EndStorageLink> value, String associationEndMofId) {
        // The same identity comparison as set___AssociationLink applies. An unmatched ID leaves
        // both collections untouched.
        if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
            this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = value;
        }
        else if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
            this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = value;
        }
    }

    /**
     * Remove all <code>EndStorageLinks</code> at this instance.
     * <p>
     * <b>Remark:</b> This is a technical method and must not be used directly from the application!
     * 
     * @return All previously stored <code>EndStorageLink</code> objects
     */
    public java.util.List<EndStorageLink> clear___AllLinks() {
        // The composite parent link is reset first, and the three stored link fields are collected
        // afterwards. The returned list holds only the links from those fields, in the order
        // predicate, output channels, input channels. All three fields are left null, and null is
        // returned when none was set.
        reset___CompositeParentLink();
        java.util.List<EndStorageLink> ret_value = null;
        if (this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.add(this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962);
            this.__switchesUpdatesUsing_switchPredicate_45EEA3DB280D2281640047662DF2D52EFD007962 = null;
        }
        if (this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.addAll(this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
            this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
        }
        if (this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (ret_value == null) {
                ret_value = new ArrayList<EndStorageLink>();
            }
            ret_value.addAll(this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
            this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
        }
        return ret_value;
    }

    /**
     * {@inheritDoc}
     */
    
	public Class<Switch> get___JmiInterface() {
        return Switch.class;
    }

    /**
     * isNeedWrapper is passed through unchanged to the new SwitchWrapper, which is bound to the
     * given connection.
     */
    public Wrapper<SwitchImpl> createWrapper(CoreConnection conn, boolean isNeedWrapper) {
        return new SwitchWrapper(conn, this, isNeedWrapper);
    }
    
}
