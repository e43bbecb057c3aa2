/*
 * Declares the association between a Join and its JoinPredicate, with lookups from either end. Its
 * add, remove and exists operations take the predicate first and the join second.
 * ASSOCIATION_DESCRIPTOR identifies it by an id, the sap.com/glx/tnet namespace and the path
 * Triggernet, JoinToPredicateComposition.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.JoinPredicate;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface JoinToPredicateComposition extends RefAssociation {

    /**
     * Retrieve the corresponding JoinPredicate.
     */

    JoinPredicate getJoinPredicate(Join join2) throws JmiException;

    /**
     * Retrieve the Join having a reference to the given JoinPredicate.
     */

    Join getJoin(JoinPredicate joinPredicate2) throws JmiException;

    /**
     * Predicate first, join second, which is the opposite of the order in the interface name.
     */
    boolean add(JoinPredicate example1, Join example2) throws JmiException;

    boolean remove(JoinPredicate example1, Join example2) throws JmiException;
	public static final AssociationDescriptor<JoinToPredicateComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<JoinToPredicateComposition>("45EEA3DB09D0B845EC1B4CAB15E4B72606554442","sap.com/glx/tnet",new String[]{"Triggernet","JoinToPredicateComposition"});

    boolean exists(JoinPredicate component1Obj, Join component2Obj)	throws JmiException;

}
