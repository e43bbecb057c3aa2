/*
 * Implements the association between join predicates and join terms: end 0 (part0) is the
 * predicate side and end 1 (part1) the term side, as the paired getters show. Each operation has a
 * form that uses the current connection and one that takes an explicit CoreConnection, and the
 * first only forwards to the second; add and remove forward to the matching refAddLink and
 * refRemoveLink overloads instead. Existence checks go through ___existsMultN, the parent lookup
 * through the composite-parent helper, and the child lookup through ___getElementsAtOtherLinkEnd.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition;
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

public final class JoinPredicateToJoinTermCompositionImpl extends RefAssociationImpl{
    
    public JoinPredicateToJoinTermCompositionImpl(){
        
    }

  	public JoinPredicateToJoinTermCompositionImpl(Object workspace, String mofId, 
            RefPackage immediatePackage, RefObject metaObject){

        super(workspace, mofId, immediatePackage, metaObject);
    }
    
    public boolean exists(RefBaseObject part0, RefBaseObject part1) throws JmiException {
      // Forwards with the current connection, so both overloads run the same check.
      return exists(get___CurrentConnection(), part0, part1);
    }

    public boolean exists(CoreConnection connection, RefBaseObject part0, RefBaseObject part1) throws JmiException {
      // Passes the same id string that JoinPredicateImpl uses for its stored joinTerm links.
      return ___existsMultN(connection, part0, part1, "45EEA3DB6FE4F61FCB5941C60C73E935F59D8019");
    }
    
        public RefBaseObject getJoinPredicate(RefBaseObject part1) throws JmiException {
            return getJoinPredicate (get___CurrentConnection(), part1);
        }
    
        public RefBaseObject getJoinPredicate(CoreConnection connection, RefBaseObject part1) throws JmiException {
        
        // End index 1 is used here, and the composite parent of part1 is looked up at that end, so
        // the result is a single object rather than a collection.
        EndAndMetaObject eamo = get___EndAndMetaObject(1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, part1, eamo);
      }
    
        public Collection<RefBaseObject> getJoinTerm(RefBaseObject part0) throws JmiException {
            return getJoinTerm (get___CurrentConnection(), part0);
        }
    
        /**
         * Uses end index 0, the counterpart of index 1 in getJoinPredicate, and returns every
         * element linked at the other end of part0.
         */
        public Collection<RefBaseObject> getJoinTerm(CoreConnection connection, RefBaseObject part0) throws JmiException {return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) part0, get___EndAndMetaObject(0));
      }
    
    public boolean add(RefBaseObject part0, RefBaseObject part1) throws JmiException {
        // Both arguments are cast to RefObject, so an argument of another type fails with
        // ClassCastException before any link is added.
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
    
    public boolean refLinkExists(CoreConnection __txc, RefObject end0, RefObject end1) throws JmiException {
        // A null on either end answers false before the type check, so nulls never reach
        // checkTypesForRefLinkExists.
        if((end0 == null) || (end1 == null))
           return false;    
        // Types are checked before the lookup, so ill-typed ends are reported by this call instead
        // of just yielding false.
        checkTypesForRefLinkExists(__txc, end0, end1);
        return exists(__txc, end0, end1);
    }

		 public Class<JoinPredicateToJoinTermComposition> get___JmiInterface() 
		 {
			 return JoinPredicateToJoinTermComposition.class;
		 }


    public Wrapper<JoinPredicateToJoinTermComposition> createWrapper (CoreConnection conn, boolean synchronize) {

        // The wrapper gets the connection and synchronize flag that govern all of its later calls.
        return new JoinPredicateToJoinTermCompositionWrapper( conn, this, synchronize);

    }

}
