package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.ParameterFilter;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An implementation of ParameterFilter.
 */
public final class ParameterFilterImpl
    extends com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl
{
    /**
     * Constant Map to translate the feature names to the feature ids.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);

    /**
     * The ids put here are the case labels of every switch in this class, so a renumbered or added
     * feature must be changed in the map and in all those switches together. Eight buckets at the
     * default load factor of 0.75 give a resize threshold of 6 (8 × 0.75), so these six entries
     * fit without rehashing.
     */
    static 
    {
        FEATURE_IDS.put("subnet", (Integer)0); // 45EEA3DB0BEDC38F50F546B53717AA78B178F18D
        FEATURE_IDS.put("inputChannels", (Integer)1); // NodeToInputComposition 45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574
        FEATURE_IDS.put("outputChannels", (Integer)2); // NodeToOutputComposition 45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4
        FEATURE_IDS.put("name", (Integer)3); // 45EEA3DB3C10021622444DCF1B1AEE94AF15D67A
        FEATURE_IDS.put("customConfiguration", (Integer)4); // 45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC
        FEATURE_IDS.put("attributePredicate", (Integer)5); // ParameterFilterToAttributeSpecComposition 45EEA3DB86C5952388684C8E291CE920538CF6B9
    }

    // Cache all association links
    /** associationEnd = attributePredicate */
    private EndStorageLink __ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9;
    /** associationEnd = outputChannels */
    private java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
        /** associationEnd = inputChannels */
    private java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
    /** feature: name */
    private String __name = null;
    /** feature: customConfiguration */
    private String __customConfiguration = null;

    /**
     * Construct a new instance.
     */
    public ParameterFilterImpl()
    {
    }

    /**
     * Construct a new instance.
     */
    public ParameterFilterImpl(
        Object partition,
        String mofId,
        com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage,
        com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject,
        com.sap.tc.moin.repository.mmi.reflect.RefClass refClass)
    {
        // mofid initialized by superClass
        super(partition, mofId, immediatePackage, metaObject, refClass);
    }

    /**
     * Returns the name attribute of this ParameterFilter.
     *
     * @see #setName
     * @return the current value of the attribute
     */
    public String getName()
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 3
        return __name;
    }

    /**
     * Sets the name attribute of this ParameterFilter with respect to the current connection.
     *
     * @see #getName
     * @param newValue the new value for the attribute
     */
    public void setName(String newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 3
        ___changeDataTypeAttribute(
            get___CurrentConnection(),
            3,
            "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A",
            __name,
            newValue);
    }

    /**
     * Sets the name attribute of this ParameterFilter with respect to the given connection.
     *
     * @see #getName
     * @param newValue the new value for the attribute
     */
    public void setName(
        CoreConnection connection,
        String newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 3
        ___changeDataTypeAttribute(
            connection,
            3,
            "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A",
            __name,
            newValue);
    }

    /**
     * Returns the customConfiguration attribute of this ParameterFilter.
     *
     * @see #setCustomConfiguration
     * @return the current value of the attribute
     */
    public String getCustomConfiguration()
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 4
        return __customConfiguration;
    }

    /**
     * Sets the customConfiguration attribute of this ParameterFilter with respect to the current connection.
     *
     * @see #getCustomConfiguration
     * @param newValue the new value for the attribute
     */
    public void setCustomConfiguration(String newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 4
        ___changeDataTypeAttribute(
            get___CurrentConnection(),
            4,
            "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
            __customConfiguration,
            newValue);
    }

    /**
     * Sets the customConfiguration attribute of this ParameterFilter with respect to the given connection.
     *
     * @see #getCustomConfiguration
     * @param newValue the new value for the attribute
     */
    public void setCustomConfiguration(
        CoreConnection connection,
        String newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 4
        ___changeDataTypeAttribute(
            connection,
            4,
            "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
            __customConfiguration,
            newValue);
    }

    /**
     * Returns the subnet of this ParameterFilter.
     *
     * @return the current value of the reference.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSubnet()
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 0
        // get the LinkEnd information
        com.sap.tc.moin.repository.core.EndAndMetaObject eamo = get___EndAndMetaObject(
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
        // The subnet is not cached in a field. It is found through the connection as the composite
        // parent, using end index 1. setSubnet and refSetValue case 0 pass that same index to
        // ___changeReference, and all three must agree.
        return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), eamo);
    }

    /**
     * Returns the subnet of this ParameterFilter.
     *
     * @return the current value of the reference.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSubnet(CoreConnection connection)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 0
        // get the LinkEnd information
        com.sap.tc.moin.repository.core.EndAndMetaObject eamo = get___EndAndMetaObject(
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
        // This is the same lookup as getSubnet(), but it resolves against the given connection
        // instead of the current one.
        return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, eamo);
    }

    /**
     * Sets the subnet for this ParameterFilter.
     *
     * @param newValue the new value for the reference.
     */
    public void setSubnet(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 0
        ___changeReference(
            get___CurrentConnection(),
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
            "46FA31C4B69BAC706C1911DCA340001321CBD1B1",
            newValue,
            1);
    }

    /**
     * Sets the subnet for this ParameterFilter.
     *
     * @param newValue the new value for the reference.
     */
    public void setSubnet(
        CoreConnection connection,
        com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 0
        ___changeReference(
            connection,
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
            "46FA31C4B69BAC706C1911DCA340001321CBD1B1",
            newValue,
            1);
    }

    /**
     * Returns the inputChannels of this ParameterFilter.
     *
     * @return the current values for the reference.
     */
    @SuppressWarnings("unchecked")
    public java.util.List getInputChannels()
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 1
        java.util.List result = (java.util.List)___getElementsAtOtherLinkEnd(
            get___CurrentConnection(),
            this,
            // get the LinkEnd information
            get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
        // The list is fetched through the connection from the association end. It is not read from
        // the cached inputChannels field.
        return result;
    }

    /**
     * Returns the inputChannels of this ParameterFilter.
     *
     * @return the current values for the reference.
     */
    @SuppressWarnings("unchecked")
    public java.util.List getInputChannels(CoreConnection connection)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 1
        java.util.List result = (java.util.List)___getElementsAtOtherLinkEnd(
            connection,
            this,
            // get the LinkEnd information
            get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
        return result;
    }

    /**
     * Returns the outputChannels of this ParameterFilter.
     *
     * @return the current values for the reference.
     */
    @SuppressWarnings("unchecked")
    public java.util.List getOutputChannels()
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 2
        java.util.List result = (java.util.List)___getElementsAtOtherLinkEnd(
            get___CurrentConnection(),
            this,
            // get the LinkEnd information
            get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
        // As with inputChannels, this is resolved through the connection rather than taken from
        // the cached outputChannels field.
        return result;
    }

    /**
     * Returns the outputChannels of this ParameterFilter.
     *
     * @return the current values for the reference.
     */
    @SuppressWarnings("unchecked")
    public java.util.List getOutputChannels(CoreConnection connection)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 2
        java.util.List result = (java.util.List)___getElementsAtOtherLinkEnd(
            connection,
            this,
            // get the LinkEnd information
            get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
        return result;
    }

    /**
     * Returns the attributePredicate of this ParameterFilter.
     *
     * @return the current value of the reference.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getAttributePredicate()
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 5
        return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)___getElementAtOtherLinkEnd(
            get___CurrentConnection(),
            this.__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9);
    }

    /**
     * Returns the attributePredicate of this ParameterFilter.
     *
     * @return the current value of the reference.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getAttributePredicate(CoreConnection connection)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 5
        return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)___getElementAtOtherLinkEnd(
            connection,
            this.__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9);
    }

    /**
     * Sets the attributePredicate for this ParameterFilter.
     *
     * @param newValue the new value for the reference.
     */
    public void setAttributePredicate(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 5
        ___changeReference(
            get___CurrentConnection(),
            "45EEA3DB3024FA42F16C4AAB1776F63208AF1D4B",
            "45EEA3DBC8966DEAC28F47BA2C11851D17A9A2C4",
            newValue,
            0);
    }

    /**
     * Sets the attributePredicate for this ParameterFilter.
     *
     * @param newValue the new value for the reference.
     */
    public void setAttributePredicate(
        CoreConnection connection,
        com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue)
        throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // feature id 5
        ___changeReference(
            connection,
            "45EEA3DB3024FA42F16C4AAB1776F63208AF1D4B",
            "45EEA3DBC8966DEAC28F47BA2C11851D17A9A2C4",
            newValue,
            0);
    }

    /**
     * Set callback for setName.
     * Sets the name attribute of this ParameterFilter.
     *
     * @see #getName
     * @param newValue the new value for the attribute
     */
    private void set__Name(String newValue)
    {
        // feature id 3
        __name = newValue;
    }

    /**
     * Set callback for setCustomConfiguration.
     * Sets the customConfiguration attribute of this ParameterFilter.
     *
     * @see #getCustomConfiguration
     * @param newValue the new value for the attribute
     */
    private void set__CustomConfiguration(String newValue)
    {
        // feature id 4
        __customConfiguration = newValue;
    }

    /**
     * Returns the value of the attribute or the association links or the composition
     * parent link with the name featureName.
     *
     * @param featureName
     *            the name of the requested feature
     * @return the value object
     * @throws InvalidNameException
     *             if featureName is null.
     * @throws InvalidCallException
     *             if there is no feature with the name featureName.
     */
    public Object refGetValue(CoreConnection connection, String featureName)
    {
        // we use a map to dispatch to the feature id
        // featureName is not allowed to be null
        if (featureName == null)
        {
            // A null name is rejected before the map lookup. Otherwise the lookup would yield null
            // and the caller would get InvalidCallException instead of InvalidNameException.
            throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(featureName);
        }
        Object ret = null;
        // An unknown name yields null here and falls to the else branch, which throws
        // InvalidCallException.
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId != null)
        {
            // Each case must match an id in FEATURE_IDS. The default is reached only if the map
            // gains an id that has no case here.
            switch (featureId.intValue()) // unboxing
            {
                case 0:
                    // Subnet, both channel lists and attributePredicate are resolved through the
                    // given connection.
                    ret = getSubnet(connection);
                break;
                case 1:
                    ret = getInputChannels(connection);
                break;
                case 2:
                    ret = getOutputChannels(connection);
                break;
                case 3:
                    // name and customConfiguration are held in this instance's fields, so the
                    // connection argument has no effect on these two reads.
                    ret = getName();
                break;
                case 4:
                    ret = getCustomConfiguration();
                break;
                case 5:
                    ret = getAttributePredicate(connection);
                break;
                default:
                    // for invalid featureId default
                    throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
            }
        } else {
            // for invalid featureName featureId==null
            throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        // Every path that does not assign ret has already thrown. A null result therefore means
        // the feature itself holds no value.
        return ret;
    }

    /**
     * Sets the value of the attribute or the association links or the composition
     * parent link with the name featureName.
     *
     * @param featureName
     *            the name of the requested feature
     * @param value
     *            the new value object
     * @throws InvalidNameException
     *             if featureName is null.
     * @throws InvalidCallException
     *             if there is no feature with the name featureName.
     */
    public void refSetValue(CoreConnection connection, String featureName, Object value)
    {
        // we use a map to dispatch to the feature id
        // featureName is not allowed to be null
        if (featureName == null)
        {
            throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(featureName);
        }
        // This uses the same name-to-id dispatch as refGetValue. An unknown name falls to the else
        // branch and throws InvalidCallException.
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId != null)
        {
            switch (featureId.intValue()) // unboxing
            {
                case 0:
                    // Each reference change passes the same pair of ids and end index as its typed
                    // setter. Subnet is the only one that uses end index 1.
                    ___changeReference(
                        connection,
                        "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
                        "46FA31C4B69BAC706C1911DCA340001321CBD1B1",
                        value,
                        1);
                break;
                case 1:
                    // inputChannels and outputChannels have no typed setter in this class, so
                    // these two cases are the only route here that changes them by name.
                    ___changeReference(
                        connection,
                        "45EEA3DB31AF864D863842560BD3D987AFFB9825",
                        "45EEA3DBD364802FF28C4688163BAF06D6148CCB",
                        value,
                        0);
                break;
                case 2:
                    ___changeReference(
                        connection,
                        "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7",
                        "45EEA3DB6E1DB836632A4C380FF78D567AFEA535",
                        value,
                        0);
                break;
                // The current field value is handed over as the old value, exactly as setName
                // does. The field itself is assigned only in set__Name.
                case 3:
                    // setter for instance-bound simple attribute
                    ___changeDataTypeAttribute(
                        connection,
                        3,
                        "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A",
                        __name,
                        value);
                break;
                // This is the same pattern as case 3. The old value comes from
                // __customConfiguration and the field is written only in set__CustomConfiguration.
                case 4:
                    // setter for instance-bound simple attribute
                    ___changeDataTypeAttribute(
                        connection,
                        4,
                        "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
                        __customConfiguration,
                        value);
                break;
                case 5:
                    ___changeReference(
                        connection,
                        "45EEA3DB3024FA42F16C4AAB1776F63208AF1D4B",
                        "45EEA3DBC8966DEAC28F47BA2C11851D17A9A2C4",
                        value,
                        0);
                break;
                // This default is reachable only if FEATURE_IDS gains an id with no case in this
                // switch.
                default:
                    // for invalid featureId default
                    throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, null, "refSetValue(String)");
            }
        } else {
            // for invalid featureName featureId==null
            throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
    }

    /**
     * Sets the value of the attribute with the name featureName.
     * <p />
     * This method is implementation specific and is not part of the JMI
     * specification.
     *
     * @param session injected internal session object
     * @param   featureName the name of the requested feature
     * @param   value the new value object
     * @throws  InvalidCallException if featureName is not a settable attribute of
     *          this object.
     */
    public void set___Value(CoreSession session, String featureName, Object value)
    {
        // get featureId by featureName
        switch (FEATURE_IDS.get(featureName)) // unboxing
        {
            // Only the two data-type attributes can be set here. The reference features 0, 1, 2
            // and 5 reach the default and throw InvalidCallException.
            case 3:
                // setter for instance-bound simple attribute
                set__Name((String)value);
            break;
            case 4:
                // setter for instance-bound simple attribute
                set__CustomConfiguration((String)value);
            break;
            // Reference features are not stored through this method. They are kept in association
            // link fields instead.
            default:
                throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * Sets the value of the attribute with the given featureId.
     * <p />
     * This method is implementation specific and is not part of the JMI
     * specification.
     *
     * @param session injected internal session object
     * @param   featureId the featureId of the requested feature
     * @param   value the new value object
     * @throws  InvalidCallException if featureId is not a settable attribute of
     *          this object.
     */
    public void set___Value(CoreSession session, int featureId, Object value)
    {
        // This overload must list the same ids as the by-name overload, so that both paths accept
        // the same features.
        switch (featureId)
        {
            case 3:
                // setter for instance-bound simple attribute
                set__Name((String)value);
            break;
            case 4:
                // setter for instance-bound simple attribute
                set__CustomConfiguration((String)value);
            break;
            default:
                throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * Sets the attribute value with the name featureName.
     *
     * @param session injected internal session object
     * @param   featureName the name of the requested feature
     * @param   value the new value object
     * @throws  InvalidCallException if featureName is not a settable attribute of
     *          this object.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value)
    {
        // get featureId by featureName
        switch (FEATURE_IDS.get(featureName)) // unboxing
        {
            // Both attributes are single-valued, so adding and setting are the same assignment.
            // This switch must stay identical to set___Value.
            case 3:
                // setter for instance-bound simple attribute
                set__Name((String)value);
            break;
            case 4:
                // setter for instance-bound simple attribute
                set__CustomConfiguration((String)value);
            break;
            default:
                throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Sets the stored AssociationLink for the given association end.
     * <p />
     * This method is implementation specific and is not part of the JMI
     * specification.
     *
     * @param   associationEndMofId the mofId of the association end
     * @param   value the new value
     */
    public void set___AssociationLink(String associationEndMofId, EndStorageLink value)
    {
        // Only the attributePredicate end is cached as a single link. Any other end id is ignored
        // without error and nothing is stored.
        if (associationEndMofId == "45EEA3DB86C5952388684C8E291CE920538CF6B9") // end: attributePredicate
        {
            __ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9 = (value);
            return;
        }
    }

    /**
     * Returns the stored AssociationLink for the given association end.
     * <p />
     * This method is implementation specific and is not part of the JMI
     * specification.
     *
     * @param   associationEndMofId the mofId of the association end
     * @return  the link for this association end, or null
     */
    public EndStorageLink get___AssociationLink(String associationEndMofId)
    {
        // Null is returned for every other end, including the two channel ends. Those are kept as
        // collections and served by get___AssociationLinks.
        if (associationEndMofId == "45EEA3DB86C5952388684C8E291CE920538CF6B9") // end: attributePredicate
        {
            return (this.__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9);
        }
        return null;
    }

    /**
     * Returns all AssociationLink objects stored by this
     * instance object. For internal use only!
     * <p/>
     * This method is implementation specific and is not part of the JMI
     * specification!
     *
     * @return all link ends of this object, or null if there are none.
     */
    public java.util.List<EndStorageLink> get___AllStoredLinks()
    {
        // The list is created only when at least one link is cached. A filter with no cached links
        // therefore gets null, not an empty list, and callers must check for null.
        java.util.List<EndStorageLink> temp = null;
        // The result is ordered with the attributePredicate link first, then the output channel
        // links, then the input channel links. The composite parent link is not included.
        if (__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.add(__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9);
        }
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }
        return temp;
    }

    /**
     * Returns all stored association links of this object.
     * <p/>
     * This method is implementation specific and is not part of the JMI
     * specification.
     *
     * @return List of EndStorageLink, or null if there are none
     */
    public List<EndStorageLink> get___AllStoredAssociationLinks()
    {
        // This builds the same list, in the same order, as get___AllStoredLinks. The two methods
        // must be kept in step when a link field is added or removed.
        java.util.List<EndStorageLink> temp = null;
        if (__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.add(__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9);
        }
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }
        return temp;
    }

    /**
     * Returns the stored AssociationLinks for the given many-valued association end.
     * <p>
     * This method is implementation specific and is not part of the JMI
     * specification!
     * </p>
     * @param associationEndMofId the mofId of the association end
     * @return the stored links, or null for an unknown end
     */
    @SuppressWarnings("unchecked")
    public java.util.Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId)
    {
        // The stored collection itself is returned, not a copy. Changes made to it by the caller
        // show up in this object's cached links.
        if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") { // end: outputChannels
            return this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
        }
        if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") { // end: inputChannels
            return this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
        }
        // attributePredicate is single-valued and is served by get___AssociationLink, so it and
        // any unknown end get null here.
        return null;
    }

    /**
     * Sets the stored AssociationLinks for the given many-valued association end.
     * <p/>
     * This method is implementation specific and is not part of the JMI
     * specification!
     *
     * @param links the links to be set
     * @param associationEndMofId the mofId of the association end
     */
    public void set___AssociationLinks(java.util.Collection<EndStorageLink> links, String associationEndMofId)
    {
    // The collection is kept as given, not copied. Passing null drops that end from
    // get___AllStoredLinks and clear___AllLinks. Unknown ends are ignored.
    if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") { // end: outputChannels
        this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links;
        return;
    } 
    if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") { // end: inputChannels
        this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links;
        return;
    } 
    }

    /**
     * clears all links.
     *
     * @return java.util.List<EndStorageLink> of clearedLinks
     */
    public java.util.List<EndStorageLink> clear___AllLinks()
    {
        // reset the composite parent link first
        reset___CompositeParentLink();
        // The parent link reset above is not part of the returned list. Only the links cached in
        // this class's own fields are collected.
        java.util.List<EndStorageLink> temp = null;
        // Each link is added to the result before its field is cleared, so the list holds
        // everything removed. A second call finds nothing and returns null.
        if (__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.add(__ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9);
            __ParameterFilterToAttributeSpecComposition_attributePredicate_45EEA3DB86C5952388684C8E291CE920538CF6B9 = null;
        }
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
            __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
        }
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (temp == null) {
                temp = new java.util.ArrayList<EndStorageLink>();
            }
            temp.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
            __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
        }
        return temp;
    }

    @SuppressWarnings("unchecked")
    public Class<ParameterFilter> get___JmiInterface()
    {
        return ParameterFilter.class;
    }

    /**
     * Each call builds a new wrapper bound to the given connection. The synchronize flag is passed
     * through unchanged.
     */
    @SuppressWarnings("unchecked")
    public Wrapper<ParameterFilterImpl> createWrapper(CoreConnection conn, boolean synchronize)
    {
        return new ParameterFilterWrapper(conn, this, synchronize);
    }

}
