/*
 * Typed step that holds a list of expressions. The list is exposed through a getter only; no
 * setter is declared.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.Collection;

/**
 * Metamodel class Galaxy.Rule.StaticList: instances are StaticListImpl elements, seen through StaticListWrapper.
 */
public interface StaticList extends TypedStep {

    public static final ClassDescriptor<RefClass, StaticList> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, StaticList>(
            "4AB84818092FC121D71B6C9ADFED09C8C3D0B17C",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "StaticList"});

    /**
     * Typed collection of Expression. StaticListElements also offers add and remove for these
     * links.
     */
    Collection<Expression> getElements() throws JmiException;
}
