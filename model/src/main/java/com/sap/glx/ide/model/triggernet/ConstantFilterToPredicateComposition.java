/*
 * Declares the association that links a ConstantFilter with its ConstantPredicate, readable from
 * either end. The add, remove and exists operations take the predicate first and the filter
 * second. ASSOCIATION_DESCRIPTOR identifies the association by an id, the sap.com/glx/tnet
 * namespace and the path Triggernet, ConstantFilterToPredicateComposition.
 */
package com.sap.glx.ide.model.triggernet;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface ConstantFilterToPredicateComposition extends RefAssociation {

    /**
     * Retrieve the corresponding ConstantPredicate.
     */

    ConstantPredicate getConstantPredicate(ConstantFilter constantFilter2) throws JmiException;

    /**
     * Retrieve the ConstantFilter having a reference to the given ConstantPredicate.
     */

    ConstantFilter getConstantFilter(ConstantPredicate constantPredicate2) throws JmiException;

    /**
     * Argument order matters here: predicate first, filter second, which is the reverse of the
     * order in the interface name.
     */
    boolean add(ConstantPredicate example1, ConstantFilter example2) throws JmiException;

    boolean remove(ConstantPredicate example1, ConstantFilter example2) throws JmiException;
	public static final AssociationDescriptor<ConstantFilterToPredicateComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ConstantFilterToPredicateComposition>("45EEA3DB98D7BB6651BD478C0939CEB646A9067D","sap.com/glx/tnet",new String[]{"Triggernet","ConstantFilterToPredicateComposition"});

    boolean exists(ConstantPredicate component1Obj, ConstantFilter component2Obj)	throws JmiException;

}
