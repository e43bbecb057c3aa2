/*
 * Implements a Subnet model element on the RefObjectImpl base. It keeps its id and name attributes
 * in two String fields and its node, adapterConfiguration and galaxyClass link ends in three
 * collections of EndStorageLink. Setters and reference getters come in two forms, one using
 * get___CurrentConnection() and one taking a CoreConnection, and both forms pass the same feature
 * number, mofId strings and end index to inherited helpers. refGetValue and refSetValue turn a
 * feature name into a number through FEATURE_IDS and switch on it, so the map and the switch cases
 * must keep the same numbering. The link-storage methods collect, replace or clear the three
 * collections, where null stands for no stored links.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Subnet;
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

import java.util.HashMap;
import java.util.Map;

/**
 * Final subclass of RefObjectImpl; the inherited helpers with triple-underscore names carry out
 * the connection-bound reads and changes that the methods here delegate to.
 */
public final class SubnetImpl extends RefObjectImpl {
    /**
     * Maps each feature name to the number used by the switch statements below and passed to
     * ___changeDataTypeAttribute; the static block puts six entries, so an initial capacity of 8
     * holds them without a resize at the default load factor of 0.75 (threshold 6).
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);
    static {
        // Reference features take numbers 0 to 3 and the two String attributes 4 and 5; changing a
        // number here needs the same change in refGetValue, refSetValue, both set___Value methods,
        // addOrSet___Value and the setId and setName calls.
        SubnetImpl.FEATURE_IDS.put( "node", Integer.valueOf(0));
        SubnetImpl.FEATURE_IDS.put( "network", Integer.valueOf(1));
        SubnetImpl.FEATURE_IDS.put( "adapterConfiguration", Integer.valueOf(2));
        SubnetImpl.FEATURE_IDS.put( "galaxyClass", Integer.valueOf(3));
        SubnetImpl.FEATURE_IDS.put( "id", Integer.valueOf(4));
        SubnetImpl.FEATURE_IDS.put( "name", Integer.valueOf(5));
    }
    
    /** Storage of attribute "id". */
    private String __id = null;
    /** Storage of attribute "name". */
    private String __name = null;
    /** Storage of link end "adapterConfiguration" in association "SubnetToAdapterConfigComposition". */
    private java.util.Collection<EndStorageLink> __SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797 = null;
    /** Storage of link end "node" in association "SubnetToNodeComposition". */
    private java.util.Collection<EndStorageLink> __SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660 = null;
    /** Storage of link end "galaxyClass" in association "SubnetToClassCompositio". */
    private java.util.Collection<EndStorageLink> __SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1 = null;
    
    
    /** No-argument constructor. */
    public SubnetImpl() {
    }
    /** Superclass constructor. */
    public SubnetImpl(Object workspace,String mofId,RefPackage immediatePackage,RefObject metaObject,RefClass refClass) {
        // Passes all five arguments unchanged to RefObjectImpl.
        super(workspace,mofId,immediatePackage,metaObject,refClass);
    }
    

    // ATTRIBUTES:
    
    public String getId() throws JmiException {
        
        // Reads the field directly without using any connection, so it returns whatever set__Id
        // last stored, or null before any value was set.
        return this.__id;
        
    }
    
    /**
     * Does not assign __id here; it hands feature number 4, the attribute's mofId string, the
     * current value and the new value to the inherited helper, and the private field itself
     * changes only through set__Id.
     */
    public void setId( String newValue) throws JmiException {
        ___changeDataTypeAttribute(get___CurrentConnection(),  4, "46C15D1A087890F04A3A11DC9C0B001321CBD1B1",  this.__id, newValue);
    }
    
    /**
     * Sets the attribute id.
     */
    public void setId(CoreConnection coreconn, String newValue) throws JmiException {
        // Same call as the one-argument setter, but on the given connection instead of
        // get___CurrentConnection().
        ___changeDataTypeAttribute(coreconn,  4, "46C15D1A087890F04A3A11DC9C0B001321CBD1B1",  this.__id, newValue);
    }
    
    public String getName() throws JmiException {
        
        // Like getId, a plain field read that ignores any connection.
        return this.__name;
        
    }
    
    public void setName( String newValue) throws JmiException {
        // Feature number 5 must match the "name" entry of FEATURE_IDS and the case 5 branches
        // below.
        ___changeDataTypeAttribute(get___CurrentConnection(),  5, "45EEA3DBD175C783449746B43D79F33311A7276F",  this.__name, newValue);
    }
    
    /**
     * Sets the attribute name.
     */
    public void setName(CoreConnection coreconn, String newValue) throws JmiException {
        ___changeDataTypeAttribute(coreconn,  5, "45EEA3DBD175C783449746B43D79F33311A7276F",  this.__name, newValue);
    }
    
    // COMPOSITE REFERENCES:
    
    public java.util.Collection getNode() throws JmiException {
        // Resolves the node end by its mofId and end index 0, then asks the inherited helper for
        // the objects linked at the other end, starting from this object.
        return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 0));
    }
    
    public java.util.Collection getNode( CoreConnection coreconn) throws JmiException {
        return ___getElementsAtOtherLinkEnd(coreconn, this, get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 0));
    }
    
    /**
     * Unlike the collection getters, network is reached as the composite parent, so one object is
     * returned rather than a collection.
     */
    public RefBaseObject getNetwork() throws JmiException {
        // get metaobject of next level composite parent
        EndAndMetaObject emobj = get___EndAndMetaObject("45EEA3DBC4084945C27E44032AA594419A95C08D",1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), emobj);
    }
    
    public RefBaseObject getNetwork( CoreConnection coreconn) throws JmiException {
        // get metaobject of next level composite parent
        EndAndMetaObject emobj = get___EndAndMetaObject("45EEA3DBC4084945C27E44032AA594419A95C08D",1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(coreconn, emobj);
    }
    
    /**
     * Changes the network reference through ___changeReference with end index 1, the same
     * arguments refSetValue uses for feature 1.
     */
    public void setNetwork( RefBaseObject newNetwork) throws JmiException {
        ___changeReference(get___CurrentConnection(), "45EEA3DBC4084945C27E44032AA594419A95C08D", "45DA28387588D140C0388416F44D11A14B8012C9", newNetwork, 1);
    }
    
    /**
     * Sets the reference network.
     */
    public void setNetwork( CoreConnection coreconn, RefBaseObject newNetwork) throws JmiException {
        ___changeReference(coreconn, "45EEA3DBC4084945C27E44032AA594419A95C08D", "45DA28387588D140C0388416F44D11A14B8012C9", newNetwork, 1);
    }
    
    /**
     * adapterConfiguration and galaxyClass follow the same pattern as getNode, each with its own
     * end mofId and end index 0.
     */
    public java.util.Collection getAdapterConfiguration() throws JmiException {
        return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB3BFA4D0D38C3454B0139D1EA51F7EA3B", 0));
    }
    
    public java.util.Collection getAdapterConfiguration( CoreConnection coreconn) throws JmiException {
        return ___getElementsAtOtherLinkEnd(coreconn, this, get___EndAndMetaObject("45EEA3DB3BFA4D0D38C3454B0139D1EA51F7EA3B", 0));
    }
    
    public java.util.Collection getGalaxyClass() throws JmiException {
        return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("46E8E3A829AFCC6261C911DCC5E1001321CBD1B1", 0));
    }
    
    public java.util.Collection getGalaxyClass( CoreConnection coreconn) throws JmiException {
        return ___getElementsAtOtherLinkEnd(coreconn, this, get___EndAndMetaObject("46E8E3A829AFCC6261C911DCC5E1001321CBD1B1", 0));
    }
    
    /** Internal setter for attribute id. */
    private void set__Id(String newValue) {
        this.__id = newValue;
    }
    /** Internal setter for attribute name. */
    private void set__Name(String newValue) {
        this.__name = newValue;
    }
    /**
     * getter for an arbitrary feature
     * @param featureName requested feature
     * @return value of requested feature
     */
    
    public Object refGetValue(CoreConnection coreconn, String featureName) {
        // A null name is rejected with InvalidNameException before the map lookup.
        if (featureName==null) throw new InvalidNameException(featureName);
        
        Object result = null;
        // find appropriate case for feature name
        Integer fid = (Integer) SubnetImpl.FEATURE_IDS.get( featureName);
        // A name absent from FEATURE_IDS gives null here and is reported as InvalidCallException
        // carrying this object's metaobject.
        if(fid == null)
            throw new InvalidCallException(featureName,refMetaObject(),"refGetValue(String)");
        
        // Auto-unboxes fid; for example "network" maps to 1 and yields getNetwork(coreconn), a
        // single parent object, while "node" maps to 0 and yields a collection.
        switch(fid) {
            case 0: {   // node
                result=getNode( coreconn);
                break;
            }
            case 1: {   // network
                result=getNetwork( coreconn);
                break;
            }
            case 2: {   // adapterConfiguration
                result=getAdapterConfiguration( coreconn);
                break;
            }
            case 3: {   // galaxyClass
                result=getGalaxyClass( coreconn);
                break;
            }
            case 4: {   // id
                // The attribute getters take no connection, so coreconn plays no part for id and
                // name.
                result=getId();
                break;
            }
            case 5: {   // name
                result=getName();
                break;
            }
            // With the six entries put by the static block, every number found in the map has a
            // case above.
            default: {
                throw new InvalidCallException(featureName,refMetaObject(),"refGetValue(String)");
            }
        }
        return result;
    }
    
    /** generic setter for an arbitrary feature
     * @param featureName The name of the target feature.
     * @param newValue The value to be set. */
    public void refSetValue(CoreConnection coreconn, String featureName,Object newValue) {
        // Validation of the name matches refGetValue: null gives InvalidNameException, an unknown
        // name gives InvalidCallException.
        if (featureName==null) throw new InvalidNameException(featureName);
        
        // find appropriate case for feature name
        Integer fid =  SubnetImpl.FEATURE_IDS.get( featureName);
        if(fid == null)
            throw new InvalidCallException(featureName,refMetaObject(),"refSetValue(String)");
        
        // Reference features go to ___changeReference with two mofId strings and an end index, 1
        // for network and 0 for the other three; attribute features go to
        // ___changeDataTypeAttribute with the stored old value, as the typed setters do.
        switch(fid.intValue()) {
            case 0: {   // node
                ___changeReference(coreconn, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "45AA76E0E0EBC9D96374F4CF014F4D6A3C8781ED", newValue, 0);
                break;
            }
            case 1: {   // network
                // Identical arguments to setNetwork, so a generic and a typed change of network
                // take the same path.
                ___changeReference(coreconn, "45EEA3DBC4084945C27E44032AA594419A95C08D", "45DA28387588D140C0388416F44D11A14B8012C9", newValue, 1);
                break;
            }
            case 2: {   // adapterConfiguration
                ___changeReference(coreconn, "45EEA3DB3BFA4D0D38C3454B0139D1EA51F7EA3B", "459F86DC64C7F46F3F6EBADCE2393C48480830EF", newValue, 0);
                break;
            }
            case 3: {   // galaxyClass
                ___changeReference(coreconn, "46E8E3A829AFCC6261C911DCC5E1001321CBD1B1", "46213ABC76F47D34A6A4B1FBA44D5A7DF83F1DCF", newValue, 0);
                break;
            }
            case 4: {   // id
                // newValue arrives as Object here, whereas the typed setId only accepts a String.
                ___changeDataTypeAttribute(coreconn, 4, "46C15D1A087890F04A3A11DC9C0B001321CBD1B1",  this.__id, newValue);
                break;
            }
            case 5: {   // name
                ___changeDataTypeAttribute(coreconn, 5, "45EEA3DBD175C783449746B43D79F33311A7276F",  this.__name, newValue);
                break;
            }
            default: {
                throw new InvalidCallException(featureName,null,"refSetValue(String)");
            }
        }
    }
    
    /** Generic setter for a single object feature. Internal implementation. */
    
    public void set___Value(CoreSession coreBool,String featureName, Object newValue) {
        // Writes the field directly without any change helper; feature numbers other than 4 and 5
        // throw InvalidCallException, and a non-null value that is not a String fails the cast
        // with ClassCastException.
        switch(FEATURE_IDS.get(featureName).intValue()) {
            case 4:
                set__Id((String) newValue);
                break;
            
            case 5:
                set__Name((String) newValue);
                break;
            
            default:
                throw new InvalidCallException(featureName,refMetaObject(),"set___Value(String)");
        }
    }
    
    /** Generic setter for a single object feature. Internal implementation. */
    public void set___Value(CoreSession coreBool,int featureId, Object newValue) {
        // Same as the name-based version but takes the number directly, so callers must use the
        // numbering of FEATURE_IDS: 4 writes __id and 5 writes __name.
        switch(featureId) {
            case 4:
                set__Id((String) newValue);
                break;
            
            case 5:
                set__Name((String) newValue);
                break;
            
            default:
                throw new InvalidCallException(featureId,refMetaObject(),"set___Value(int)");
        }
    }
    
    /** Generic setter for a single object feature. Internal implementation. */
    
    public void addOrSet___Value(CoreSession coreBool,String featureName, Object newValue) {
        // Both attributes hold a single String, so adding and setting are the same operation here,
        // and this behaves exactly like set___Value.
        switch(FEATURE_IDS.get(featureName).intValue()) {
            case 4:
                set__Id((String) newValue);
                break;
            
            case 5:
                set__Name((String) newValue);
                break;
            
            default:
                throw new InvalidCallException(featureName,refMetaObject(),"addOrSet___Value(String)");
        }
    }
    
    
    /** Returns all links stored in this object, or null if there are none. */
    public java.util.List<EndStorageLink> get___AllStoredLinks() {
        // Stays null until a non-null collection is found, so the result is null when all three
        // fields are null but an empty list when a field holds an empty collection.
        java.util.List<EndStorageLink> result = null;
        // Links are appended in the order adapterConfiguration, node, galaxyClass; for example 2
        // adapterConfiguration links, no node collection and 1 galaxyClass link give a new list of
        // 3 in that order.
        if(__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797);
        }
        if(__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660);
        }
        if(__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1);
        }
        return result;
    }
    
    /** Returns all association links stored in this object, or null if there are none. */
    public java.util.List<EndStorageLink> get___AllStoredAssociationLinks() {
        // Builds the same result as get___AllStoredLinks from the same three fields in the same
        // order.
        java.util.List<EndStorageLink> result = null;
        if(__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797);
        }
        if(__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660);
        }
        if(__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1);
        }
        return result;
    }
    
    /** Returns all stored association links of a given end. */
    public java.util.Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
        // Returns the field's collection itself, not a copy, so changes made through it affect
        // this object; an end that matches none of the three gives null.
        if(associationEndMofId == "45EEA3DB0A7D35313863410416ABF7188B6C8797"){
            return __SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797;
        }
        if(associationEndMofId == "45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660"){
            return __SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660;
        }
        if(associationEndMofId == "46E8E3A829AFCC6061C911DC94AA001321CBD1B1"){
            return __SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1;
        }
        return null;
    }
    
    /** Sets all stored association links of a given end to a new value. */
    public void set___AssociationLinks(java.util.Collection<EndStorageLink> links,String associationEndMofId) {
        // Replaces the whole collection for the matching end, null included; an end that matches
        // none of the three is ignored without error.
        if(associationEndMofId == "45EEA3DB0A7D35313863410416ABF7188B6C8797"){
            __SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797 = links;
            return;
        }
        if(associationEndMofId == "45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660"){
            __SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660 = links;
            return;
        }
        if(associationEndMofId == "46E8E3A829AFCC6061C911DC94AA001321CBD1B1"){
            __SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1 = links;
            return;
        }
        
    }
    
    /** Removes all links stored in this object and returns them. */
    public java.util.List<EndStorageLink> clear___AllLinks() {
        // Detach from Composite Parent
        reset___CompositeParentLink();
        
        // The parent link is reset before the stored links are gathered, and the list is built
        // before the fields are nulled, so the caller still receives every removed link.
        java.util.List<EndStorageLink> result = null;
        
        if(__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797);
        }
        
        if(__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660);
        }
        
        if(__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1 != null){
            if(result == null){
                result = new java.util.ArrayList<EndStorageLink>();
            }
            result.addAll(__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1);
        }
        
        
        // Delete lists
        this.__SubnetToAdapterConfigComposition_adapterConfiguration_45EEA3DB0A7D35313863410416ABF7188B6C8797 = null;
        // After these assignments get___AllStoredLinks, get___AllStoredAssociationLinks and
        // get___AssociationLinks return null until set___AssociationLinks stores a collection
        // again.
        this.__SubnetToNodeComposition_node_45EEA3DBDB67C6D87D8E4DD81FA698D6B97CB660 = null;
        this.__SubnetToClassCompositio_galaxyClass_46E8E3A829AFCC6061C911DC94AA001321CBD1B1 = null;
        
        
        // Null when no collection was stored; otherwise the removed links in the same order as
        // get___AllStoredLinks.
        return result;
    }
    
    /** Returns the JMI interface type for this instance. */
    public Class<Subnet> get___JmiInterface() {
        return Subnet.class;
    }
    
    /** Creates a wrapper for an instance of this type.
     * @return Returns the newly created wrapper.
     */
    public Wrapper<SubnetImpl> createWrapper(CoreConnection conn, boolean isForTransactionProxy) {
        // Each call builds a new SubnetWrapper around this instance with the given connection and
        // flag; no wrapper is cached here.
        return new SubnetWrapper(conn, this, isForTransactionProxy);
    }
}
