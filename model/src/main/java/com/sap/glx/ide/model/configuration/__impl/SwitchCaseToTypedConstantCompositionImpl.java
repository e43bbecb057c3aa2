/*
 * Association proxy between a switch case at end 0 and its typed constants at end 1. Existence
 * checks and getElement both read the constants linked from the switch case through the end-0
 * metadata. getSwitchCase instead finds a constant's composite parent through the end-1 metadata.
 * Each query has an overload that uses the current connection. add and remove cast both ends to
 * RefObject and hand them to refAddLink and refRemoveLink.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchCaseToTypedConstantComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Composition association with SwitchCase at end 0 (the composite parent) and its ordered
 * TypedConstant elements at end 1. No element stores the links of this association, so existence
 * is answered from the elements at end 1.
 */
public final class SwitchCaseToTypedConstantCompositionImpl extends RefAssociationImpl{
    
    public SwitchCaseToTypedConstantCompositionImpl(){
        
    }

  	public SwitchCaseToTypedConstantCompositionImpl(Object workspace, String mofId, 
            RefPackage immediatePackage, RefObject metaObject){

        super(workspace, mofId, immediatePackage, metaObject);
    }
    
    public boolean exists(RefBaseObject part0, RefBaseObject part1) throws JmiException {
      return exists(get___CurrentConnection(), part0, part1);
    }

    /**
     * Membership test on the list of constants linked from part0, which must be CorePartitionable
     * for the cast to succeed. For example, with constants [a, b] under a case, exists(case, b) is
     * true and exists(case, c) is false.
     */
    public boolean exists(CoreConnection connection, RefBaseObject part0, RefBaseObject part1) throws JmiException {
      return ___queryElementsAtOtherLinkEnd(connection, (CorePartitionable) part0, get___EndAndMetaObject(0)).contains(part1);
    }
    
        public RefBaseObject getSwitchCase(RefBaseObject part1) throws JmiException {
            return getSwitchCase (get___CurrentConnection(), part1);
        }
    
        public RefBaseObject getSwitchCase(CoreConnection connection, RefBaseObject part1) throws JmiException {
        
        // A TypedConstant has at most one composite parent. It is found through the end-1 metadata.
        EndAndMetaObject eamo = get___EndAndMetaObject(1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, part1, eamo);
      }
    
        public List<RefBaseObject> getElement(RefBaseObject part0) throws JmiException {
            return getElement (get___CurrentConnection(), part0);
        }
    
        /**
         * Starts from end 0 (the switch case) and collects the elements at the other link end, in
         * link order.
         */
        public List<RefBaseObject> getElement(CoreConnection connection, RefBaseObject part0) throws JmiException {return (List<RefBaseObject>) ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) part0, get___EndAndMetaObject(0));
      }
    
    /**
     * part0 is the switch case and part1 the constant, the same order that exists and
     * refLinkExists use.
     */
    public boolean add(RefBaseObject part0, RefBaseObject part1) throws JmiException {
        return refAddLink((RefObject) part0, (RefObject) part1);
    }
    
    public boolean add(CoreConnection connection, RefBaseObject part0, RefBaseObject part1) throws JmiException {
        return refAddLink(connection, (RefObject) part0, (RefObject) part1);
    }
    
    public boolean remove(RefBaseObject part0, RefBaseObject part1) throws JmiException {
        return refRemoveLink((RefObject) part0, (RefObject) part1);
    }
    
    public boolean remove(CoreConnection connection, RefBaseObject part0, RefBaseObject part1) throws JmiException {
        return refRemoveLink(connection, (RefObject) part0, (RefObject) part1);
    }
    
    /**
     * If either end is null, the result is false with no type check. Otherwise the types are
     * checked before the membership lookup runs.
     */
    public boolean refLinkExists(CoreConnection __txc, RefObject end0, RefObject end1) throws JmiException {
        if((end0 == null) || (end1 == null))
           return false;    
        checkTypesForRefLinkExists(__txc, end0, end1);
        return exists(__txc, end0, end1);
    }

		 public Class<SwitchCaseToTypedConstantComposition> get___JmiInterface() 
		 {
			 return SwitchCaseToTypedConstantComposition.class;
		 }


    /**
     * The wrapper binds this association to the given connection and synchronize flag.
     */
    public Wrapper<SwitchCaseToTypedConstantComposition> createWrapper (CoreConnection conn, boolean synchronize) {

        return new SwitchCaseToTypedConstantCompositionWrapper( conn, this, synchronize);

    }

}
