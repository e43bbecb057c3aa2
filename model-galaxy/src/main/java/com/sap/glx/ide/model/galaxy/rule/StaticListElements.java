/*
 * Typed link API between expressions (Elements, end 0) and the StaticList holding them (TheList,
 * end 1). A list has many elements, and each element has one list.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Rule.StaticListElements between Elements (end 0) and TheList (end 1).
 */
public interface StaticListElements extends RefAssociation {

    /**
     * Name path Galaxy, Rule, StaticListElements under the "sap.com/glx/ide" string.
     */
    public static final AssociationDescriptor<StaticListElements> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<StaticListElements>(
            "2F95C635F9D282A6767C97EF6FE145F640983987",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "StaticListElements"});

    boolean exists(Expression _Elements, StaticList _TheList) throws JmiException;
    /**
     * Raw Collection, unlike the typed Collection<Expression> of StaticList.getElements; cast each
     * element.
     */
    Collection getElements(StaticList _TheList) throws JmiException;
    /**
     * Single result: each expression maps to one list.
     */
    StaticList getTheList(Expression _Elements) throws JmiException;
    boolean add(Expression _Elements, StaticList _TheList) throws JmiException;
    boolean remove(Expression _Elements, StaticList _TheList) throws JmiException;
}
