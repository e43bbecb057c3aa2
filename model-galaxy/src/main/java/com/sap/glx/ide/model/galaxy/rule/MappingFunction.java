/*
 * Function subtype backed by a Mapping. Its only own members read and replace that mapping, and
 * both can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.rule;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Rule.MappingFunction: instances are MappingFunctionImpl elements, seen through MappingFunctionWrapper.
 */
public interface MappingFunction extends Function {

    public static final ClassDescriptor<RefClass, MappingFunction> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MappingFunction>(
            "71A2D22137441A839243CBB02EC90E6D44FB300D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Rule", "MappingFunction"});

    /**
     * MappingFunctionHasMapping pairs a Mapping with one MappingFunction and returns single values
     * at both ends.
     */
    Mapping getMapping() throws JmiException;
    void setMapping(Mapping arg) throws JmiException;
}
