package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Mapping.Nsprefix: no instances of its own; its subtypes have them.
 */
public interface Nsprefix extends RefObject {

    public static final ClassDescriptor<RefClass, Nsprefix> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Nsprefix>(
            "E38ED57B75AEC8EF8082771304D4F68C4848D451",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "Nsprefix"});

}
