/*
 * Declares the reflective view of a Mapping element. The class descriptor names it in the
 * metamodel, and two queries return its parts as ordered lists: one returns all parts, the other
 * only the active ones.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.List;

/**
 * Metamodel class Galaxy.Mapping.Mapping: instances are MappingImpl elements, seen through MappingWrapper.
 */
public interface Mapping extends RefObject {

    /**
     * Binds this interface to the metamodel class at path Galaxy, Mapping, Mapping under the name
     * sap.com/glx/ide.
     */
    public static final ClassDescriptor<RefClass, Mapping> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Mapping>(
            "A3DBB2A35312BE8841897FE1B6C2F5162C5C89D5",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "Mapping"});

    List<MappingPart> getMappingParts() throws JmiException;
    List<MappingPart> getActiveMappingParts() throws JmiException;
}
