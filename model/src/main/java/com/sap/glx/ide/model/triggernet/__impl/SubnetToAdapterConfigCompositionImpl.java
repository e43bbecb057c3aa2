package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.SubnetToAdapterConfigComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Association between a subnet and its adapter configurations. In these methods end1 is the
 * adapter configuration and end2 the subnet.
 */
public final class SubnetToAdapterConfigCompositionImpl extends RefAssociationImpl {
    
    
    public SubnetToAdapterConfigCompositionImpl() {
    }
    
    /** Superclass constructor. */
    public SubnetToAdapterConfigCompositionImpl(Object workspace,String mofId,RefPackage immediatePackage,RefObject metaObject) {
        super(workspace,mofId,immediatePackage,metaObject);
    }
    
    
    /**
     * Checks for existence of a link.
     * @param _end1 the adapter configuration end
     * @param _end2 the subnet end
     */
    public boolean exists(RefBaseObject _end1, RefBaseObject _end2) throws JmiException{
        return exists(get___CurrentConnection(), _end1, _end2);
    }
    
    /**
     * Checks for existence of a link.
     * @param _end1 the adapter configuration end
     * @param _end2 the subnet end
     */
    public boolean exists(CoreConnection coreconn,RefBaseObject _end1, RefBaseObject _end2) throws JmiException{
        // The ends are passed in reverse order, subnet first, with the end MofId under which
        // SubnetImpl stores its adapterConfiguration links.
        return ___existsMultN(coreconn, _end2, _end1, "45EEA3DB0A7D35313863410416ABF7188B6C8797");
    }
    
    
    /**
     * Getter for link end adapterConfiguration.
     */
    public Collection<RefBaseObject> getAdapterConfiguration(RefBaseObject _Subnet) throws JmiException{
        return getAdapterConfiguration(get___CurrentConnection(), _Subnet);
    }
    
    /**
     * Getter for link end adapterConfiguration.
     */
    public Collection<RefBaseObject> getAdapterConfiguration(CoreConnection coreconn, RefBaseObject _Subnet) throws JmiException{
        // The argument is cast to CorePartitionable, so a RefBaseObject that is not one throws
        // ClassCastException.
        return ___getElementsAtOtherLinkEnd(coreconn, (CorePartitionable) _Subnet, get___EndAndMetaObject(1));
    }
    
    
    /**
     * Getter for composite parent on link end subnet.
     */
    public RefBaseObject getSubnet(RefBaseObject _adapterConfiguration) throws JmiException{
        return getSubnet(get___CurrentConnection(), _adapterConfiguration);
    }
    
    /**
     * Getter for composite parent on link end subnet.
     */
    public RefBaseObject getSubnet(CoreConnection coreconn, RefBaseObject _adapterConfiguration) throws JmiException{
        // get metaobject of next level composite parent
        EndAndMetaObject emobj = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(coreconn, _adapterConfiguration, emobj);
    }
    
    
    /**
     * Adds link to association.
     */
    public boolean add(RefBaseObject _end1, RefBaseObject _end2) throws JmiException{
        // Both ends are cast to RefObject, so other RefBaseObject types throw ClassCastException.
        // The same holds for both remove overloads.
        return refAddLink((RefObject) _end1, (RefObject) _end2);
        
    }
    
    /**
     * Adds link to association.
     */
    public boolean add(CoreConnection coreconn, RefBaseObject _end1, RefBaseObject _end2) throws JmiException{
        return refAddLink(coreconn, (RefObject) _end1, (RefObject) _end2);
        
    }
    
    /**
     * Removes link from association.
     */
    public boolean remove(RefBaseObject _end1, RefBaseObject _end2) throws JmiException{
        return refRemoveLink((RefObject) _end1, (RefObject) _end2);
        
    }
    
    /**
     * Removes link from association.
     */
    public boolean remove(CoreConnection coreconn, RefBaseObject _end1, RefBaseObject _end2) throws JmiException{
        return refRemoveLink(coreconn, (RefObject) _end1, (RefObject) _end2);
        
    }
    
    
    /**
     * Checks for existence of a link; false if either end is null.
     */
    public boolean refLinkExists(CoreConnection coreconn, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end returns false before the type check, so checkTypesForRefLinkExists never
        // receives null.
        if((firstEnd == null) || (secondEnd == null)) {
            return false;
        }
        else {
            checkTypesForRefLinkExists(coreconn, firstEnd, secondEnd);
            return exists(coreconn, firstEnd, secondEnd);
        }
    }
    
    /**
     * Returns the JMI interface type of the current instance.
     */
    public Class<SubnetToAdapterConfigComposition> get___JmiInterface() {
        return SubnetToAdapterConfigComposition.class;
    }
    
    public Wrapper<SubnetToAdapterConfigComposition> createWrapper(CoreConnection conn, boolean isForTransactionProxy) {
        return new  SubnetToAdapterConfigCompositionWrapper(conn, this, isForTransactionProxy);
    }
}
