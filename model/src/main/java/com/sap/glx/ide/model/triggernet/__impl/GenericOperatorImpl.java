/*
 * Implements a repository-backed JMI model element that holds four attributes (name,
 * customConfiguration, parameters, implementationClass) and three links (subnet, inputChannels,
 * outputChannels). Typed getters read cached fields or resolve links through a connection. Public
 * setters never assign fields themselves; they hand the change to the inherited
 * ___changeDataTypeAttribute or ___changeReference calls. The reflective refGetValue and
 * refSetValue turn a feature name into an id through FEATURE_IDS and dispatch to the same calls.
 * The private set__ methods, set___Value and addOrSet___Value write fields directly, and two
 * collections hold the composite links that the link-storage methods expose, replace or empty.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.GenericOperator;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.MultiValuedAttributesList;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation class for the JMI model element GenericOperator.
 */
public final class GenericOperatorImpl extends RefObjectImpl {

    /**
     * Maps each feature name to the numeric id used by every switch in this class and passed as
     * the id argument of ___changeDataTypeAttribute. Ids 0 to 2 are links and 3 to 6 are
     * attributes, so a new feature needs an entry here and a case in each switch.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(10);

    static {
        // The ids must match the case labels below. For example, "name" maps to 3, which
        // refGetValue routes to getName and refSetValue routes to the attribute change for __name.
        FEATURE_IDS.put("subnet", 0);
        FEATURE_IDS.put("inputChannels", 1);
        FEATURE_IDS.put("outputChannels", 2);
        FEATURE_IDS.put("name", 3);
        FEATURE_IDS.put("customConfiguration", 4);
        FEATURE_IDS.put("parameters", 5);
        FEATURE_IDS.put("implementationClass", 6);
    }

    /**
     * Leaves every attribute field null and both link collections unset.
     */
    public GenericOperatorImpl() {
        super();
    }

    /**
     * Passes the identity and metadata arguments to the superclass unchanged; no field of this
     * class is initialised here.
     */
    public GenericOperatorImpl(Object contextHint, String mofId, RefPackage outermostPackage, RefObject refMetaObject, RefClass refClass) {
        super(contextHint, mofId, outermostPackage, refMetaObject, refClass);
    }

    /**
     * Returns the cached field without consulting any connection, so the result is whatever
     * set__Name last stored, or null before that.
     */
    public String getName() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        return this.__name;
    }

    /**
     * Does not assign __name here; the inherited change call receives feature id 3, the
     * attribute's id and the current value, and uses the object's current connection.
     */
    public void setName(String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(this.get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, newValue);
    }

    /**
     * Same as the overload above, except that the caller chooses the connection.
     */
    public void setName(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, newValue);
    }

    /**
     * Like getName, this reads the cached field only and is null until something sets it.
     */
    public String getCustomConfiguration() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        return this.__customConfiguration;
    }

    /**
     * Feature id 4 matches the "customConfiguration" entry in FEATURE_IDS and the case 4 branches
     * below.
     */
    public void setCustomConfiguration(String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(this.get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", this.__customConfiguration, newValue);
    }

    public void setCustomConfiguration(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", this.__customConfiguration, newValue);
    }

    /**
     * Creates the list lazily on first call, binding it to the attribute metamodel object looked
     * up through the current connection. Later calls return that same instance.
     */
    public java.util.List<String> getParameters() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        if (this.__parameters == null) {
            com.sap.tc.moin.repository.mmi.model.Attribute __attributeMetaObject = null;
            __attributeMetaObject = (com.sap.tc.moin.repository.mmi.model.Attribute)((Object)this.get___MetamodelElementByMofId(this.get___CurrentConnection(), "45EEA3DBF62B77A6C5974D4E3C5EA576F2B1D019"));
            this.__parameters = this.create___MultiValuedAttributesList(__attributeMetaObject);
        }
        return this.__parameters;
    }

    /**
     * The given connection is used only to look up the metamodel object when the list does not
     * exist yet. Once either overload has created the list, the connection no longer matters.
     */
    public java.util.List<String> getParameters(com.sap.tc.moin.repository.core.CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        if (this.__parameters == null) {
            com.sap.tc.moin.repository.mmi.model.Attribute __attributeMetaObject = null;
            __attributeMetaObject = (com.sap.tc.moin.repository.mmi.model.Attribute)((Object)this.get___MetamodelElementByMofId(connection, "45EEA3DBF62B77A6C5974D4E3C5EA576F2B1D019"));
            this.__parameters = this.create___MultiValuedAttributesList(__attributeMetaObject);
        }
        return this.__parameters;
    }

    /**
     * Returns the cached field; null until set.
     */
    public String getImplementationClass() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        return this.__implementationClass;
    }

    /**
     * Feature id 6 here must stay equal to the "implementationClass" entry in FEATURE_IDS.
     */
    public void setImplementationClass(String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(this.get___CurrentConnection(), 6, "45EEA3DBBFA755350A2B46F92C70D9D3A325E382", this.__implementationClass, newValue);
    }

    public void setImplementationClass(com.sap.tc.moin.repository.core.CoreConnection connection, String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeDataTypeAttribute(connection, 6, "45EEA3DBBFA755350A2B46F92C70D9D3A325E382", this.__implementationClass, newValue);
    }

    /**
     * Resolves the link end at index 1 and asks for this object's composite parent on it. The
     * result is only cast, so a null parent comes back as null.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSubnet() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        com.sap.tc.moin.repository.core.EndAndMetaObject eamo = this.get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
        Object obj = this.get___CompositeParentForEndAndMetaObject(this.get___CurrentConnection(), eamo);
        com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _proxy = (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) obj;
        return _proxy;
    }

    /**
     * Identical to the overload above, but it resolves the parent through the supplied connection.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSubnet(com.sap.tc.moin.repository.core.CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        com.sap.tc.moin.repository.core.EndAndMetaObject eamo = this.get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
        Object obj = this.get___CompositeParentForEndAndMetaObject(connection, eamo);
        com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _proxy = (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) obj;
        return _proxy;
    }

    /**
     * Uses the same two ids and end index 1 that refSetValue uses for feature 0, so both paths
     * change the subnet link identically.
     */
    public void setSubnet(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeReference(this.get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newValue, 1);
    }

    public void setSubnet(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newValue, 1);
    }

    /**
     * Returns the objects at the other end of the input-channel link, resolved from end index 0.
     * The list is untyped, so callers must cast its elements.
     */
    public java.util.List getInputChannels() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        List _l = (List) ___getElementsAtOtherLinkEnd(this.get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
        return (java.util.List) _l;
    }

    public java.util.List getInputChannels(com.sap.tc.moin.repository.core.CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        List _l = (List) ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
        return (java.util.List) _l;
    }

    /**
     * Same lookup as getInputChannels, but over the output-channel association end.
     */
    public java.util.List getOutputChannels() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        List _l = (List) ___getElementsAtOtherLinkEnd(this.get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
        return (java.util.List) _l;
    }

    public java.util.List getOutputChannels(com.sap.tc.moin.repository.core.CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        List _l = (List) ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
        return (java.util.List) _l;
    }

    /**
     * Direct field write that skips ___changeDataTypeAttribute; it is reached only through the
     * set___Value and addOrSet___Value dispatch below.
     */
    private void set__Name(String newValue) {
        this.__name = newValue;
    }

    private void set__CustomConfiguration(String newValue) {
        this.__customConfiguration = newValue;
    }

    /**
     * Creates the list if needed, looking up the metamodel object without a connection, then
     * replaces its whole content. The instance handed out by getParameters therefore stays the
     * same object.
     */
    private void set__Parameters(java.util.List<String> newValue) {
        if (this.__parameters == null) {
            com.sap.tc.moin.repository.mmi.model.Attribute __attributeMetaObject = null;
            __attributeMetaObject = (com.sap.tc.moin.repository.mmi.model.Attribute)((Object)this.get___MetamodelElement("45EEA3DBF62B77A6C5974D4E3C5EA576F2B1D019"));
            this.__parameters = this.create___MultiValuedAttributesList(__attributeMetaObject);
        }
        ((MultiValuedAttributesList) (Object) this.__parameters).___replace(newValue);
    }

    /**
     * Differs from set__Parameters only in adding one value instead of replacing the content. For
     * example, calls with "a" then "b" on a fresh list give a two-element list.
     */
    private void set__ParametersSingleValue(String newValue) {
        if (this.__parameters == null) {
            com.sap.tc.moin.repository.mmi.model.Attribute __attributeMetaObject = null;
            __attributeMetaObject = (com.sap.tc.moin.repository.mmi.model.Attribute)((Object)this.get___MetamodelElement("45EEA3DBF62B77A6C5974D4E3C5EA576F2B1D019"));
            this.__parameters = this.create___MultiValuedAttributesList(__attributeMetaObject);
        }
        ((MultiValuedAttributesList) (Object) this.__parameters).___add(newValue);
    }

    private void set__ImplementationClass(String newValue) {
        this.__implementationClass = newValue;
    }

    @Override
    public Object refGetValue(com.sap.tc.moin.repository.core.CoreConnection connection, String feature) {
        // A null name is rejected before the map lookup, with InvalidNameException instead of
        // InvalidCallException.
        if (feature == null) { 
            throw new InvalidNameException(feature); 
        }

        Object result = null;
        // Unknown names yield a null id and reach the else branch. The switch default is reached
        // only if FEATURE_IDS holds an id that has no case.
        Integer id = FEATURE_IDS.get(feature);
        if (id != null) {
            switch (id.intValue()) {
                // Link features and parameters are read through the given connection, while the
                // three plain string attributes ignore it.
                case 0: result = this.getSubnet(connection); break;
                case 1: result = this.getInputChannels(connection); break;
                case 2: result = this.getOutputChannels(connection); break;
                case 3: result = this.getName(); break;
                case 4: result = this.getCustomConfiguration(); break;
                case 5: result = this.getParameters(connection); break;
                case 6: result = this.getImplementationClass(); break;
                default: 
                    throw new InvalidCallException(feature, this.refMetaObject(), "refGetValue(String)");
            }
        } else { 
            throw new InvalidCallException(feature, this.refMetaObject(), "refGetValue(String)"); 
        }
        return result;
    }

    @Override
    public void refSetValue(com.sap.tc.moin.repository.core.CoreConnection connection, String feature, Object value) {
        if (feature == null) { 
            throw new InvalidNameException(feature); 
        }

        Integer id = FEATURE_IDS.get(feature);
        if (id != null) {
            switch (id.intValue()) {
                case 0: 
                    // Links are changed through ___changeReference: the subnet uses end index 1,
                    // and both channel links use end index 0 with their own pair of ids.
                    ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", value, 1); 
                    break;
                case 1: 
                    ___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45B68E128C5E3739AF722F12052FFE68B33615B3", value, 0); 
                    break;
                case 2: 
                    ___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "451C7EECA0315809A0792D3B77D36FCC22AB54A2", value, 0); 
                    break;
                case 3: 
                    // Attributes go through the same change call as the typed setters, passing the
                    // current field as the old value.
                    ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", this.__name, value); 
                    break;
                case 4: 
                    ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", this.__customConfiguration, value); 
                    break;
                case 5: 
                    // Parameters are changed as a whole value: the current list object is passed
                    // as the old value and the argument as the new one.
                    ___changeDataTypeAttribute(connection, 5, "45EEA3DBF62B77A6C5974D4E3C5EA576F2B1D019", this.__parameters, value); 
                    break;
                case 6: 
                    ___changeDataTypeAttribute(connection, 6, "45EEA3DBBFA755350A2B46F92C70D9D3A325E382", this.__implementationClass, value); 
                    break;
                default: 
                    throw new InvalidCallException(feature, null, "refSetValue(String)"); 
            }
        } else { 
            throw new InvalidCallException(feature, this.refMetaObject(), "refSetValue(String)"); 
        }
    }

    @Override
    public void set___Value(com.sap.tc.moin.repository.core.CoreSession usedSession, String feature, Object value) {
        // Only attribute ids 3 to 6 are accepted here. A link name such as "subnet" maps to 0 and
        // falls to the default, which throws.
        switch (FEATURE_IDS.get(feature).intValue()) {
            case 3: this.set__Name((String)value); break;
            case 4: this.set__CustomConfiguration((String)value); break;
            case 5: this.set__Parameters((java.util.List<String>)value); break;
            case 6: this.set__ImplementationClass((String)value); break;
            default: throw new InvalidCallException(feature, this.refMetaObject(), "set___Value(String)");
        }
    }

    @Override
    public void set___Value(com.sap.tc.moin.repository.core.CoreSession usedSession, int featureId, Object value) {
        // Same dispatch as the name-based overload, but the caller supplies the id directly, so no
        // FEATURE_IDS lookup takes place.
        switch (featureId) {
            case 3: this.set__Name((String)value); break;
            case 4: this.set__CustomConfiguration((String)value); break;
            case 5: this.set__Parameters((java.util.List<String>)value); break;
            case 6: this.set__ImplementationClass((String)value); break;
            default: throw new InvalidCallException(featureId, this.refMetaObject(), "set___Value(int)");
        }
    }

    @Override
    public void addOrSet___Value(com.sap.tc.moin.repository.core.CoreSession usedSession, String feature, Object value) {
        // Differs from set___Value only for parameters: the value must be a single String, which
        // is added to the list instead of replacing it. The other attributes are overwritten.
        switch (FEATURE_IDS.get(feature).intValue()) {
            case 3: this.set__Name((String)value); break;
            case 4: this.set__CustomConfiguration((String)value); break;
            case 5: this.set__ParametersSingleValue((String)value); break;
            case 6: this.set__ImplementationClass((String)value); break;
            default: throw new InvalidCallException(feature, this.refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Collects the output-channel links, then the input-channel links, into a new list. If both
     * collections are null, it returns null rather than an empty list.
     */
    public java.util.List<com.sap.tc.moin.repository.core.EndStorageLink> get___AllStoredLinks() {
        java.util.List<EndStorageLink> res = null;
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (res == null) { res = new java.util.ArrayList<com.sap.tc.moin.repository.core.EndStorageLink>(); }
            res.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (res == null) { res = new java.util.ArrayList<com.sap.tc.moin.repository.core.EndStorageLink>(); }
            res.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }
        return res;
    }

    /**
     * Builds the same result in the same order as get___AllStoredLinks, from the same two
     * collections.
     */
    public java.util.List<com.sap.tc.moin.repository.core.EndStorageLink> get___AllStoredAssociationLinks() {
        java.util.List<EndStorageLink> res = null;
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (res == null) { res = new java.util.ArrayList<com.sap.tc.moin.repository.core.EndStorageLink>(); }
            res.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (res == null) { res = new java.util.ArrayList<com.sap.tc.moin.repository.core.EndStorageLink>(); }
            res.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }
        return res;
    }

    public java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> get___AssociationLinks(String compositeAssociationEndMofId) {
        // Picks the stored collection for one of the two composite ends. Any other id, or an end
        // whose collection is unset, gives null.
        if (compositeAssociationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") { return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4; }
        if (compositeAssociationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") { return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574; }
        return null;
    }

    public void set___AssociationLinks(java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> links, String compositeAssociationEndMofId) {
        // Stores the given collection, which may be null, for the matching end. Ids that match
        // neither end leave both fields unchanged.
        if (compositeAssociationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") { __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links; }
        if (compositeAssociationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") { __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links; }
    }

    public java.util.List<com.sap.tc.moin.repository.core.EndStorageLink> clear___AllLinks() {
        // Resets the composite parent link before the child link collections are taken.
        this.reset___CompositeParentLink();
        java.util.List<EndStorageLink> res = null;
        // Each collection is copied into the result and then its field is nulled. After this call,
        // get___AllStoredLinks returns null until set___AssociationLinks stores links again; the
        // result is null if nothing was stored.
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (res == null) { res = new java.util.ArrayList<com.sap.tc.moin.repository.core.EndStorageLink>(); }
            res.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
            __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
        }
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (res == null) { res = new java.util.ArrayList<com.sap.tc.moin.repository.core.EndStorageLink>(); }
            res.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
            __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
        }
        return res;
    }

    public Class<GenericOperator> get___JmiInterface() {
        // Returns the JMI interface type that this implementation stands behind.
        return GenericOperator.class;
    }

    /**
     * The attribute fields start null; __parameters stays null until a getter or a private setter
     * creates it lazily.
     */
    private String __name = null;
    private String __customConfiguration = null;
    private java.util.List<String> __parameters = null;
    private String __implementationClass = null;
    /**
     * Link storage for the two composite ends. These fields are written only by
     * set___AssociationLinks and nulled by clear___AllLinks.
     */
    private java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
    private java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

    /**
     * Factory method to create a JMI wrapper for this implementation class.
     */
    public Wrapper<GenericOperatorImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        // Builds a new wrapper around this instance on each call and passes the connection and
        // synchronize flag through unchanged.
        return new GenericOperatorWrapper(conn, this, synchronize);
    }
}
