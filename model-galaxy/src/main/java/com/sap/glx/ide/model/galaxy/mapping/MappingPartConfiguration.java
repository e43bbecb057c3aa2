/*
 * Declares the per-part configuration element with two boolean flags, target text node and hidden,
 * and one string, the parent text node expression. Each value has a getter and a setter, and a
 * MappingPart reaches its configuration through MappingPartContainsConfiguration.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Metamodel class Galaxy.Mapping.MappingPartConfiguration: instances are MappingPartConfigurationImpl elements, seen through MappingPartConfigurationWrapper.
 */
public interface MappingPartConfiguration extends RefObject {

    public static final ClassDescriptor<RefClass, MappingPartConfiguration> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MappingPartConfiguration>(
            "3924A93A56BAA9FC02C18CBC8D689987C607F543",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPartConfiguration"});

    boolean isTargetTextNode() throws JmiException;
    void setTargetTextNode(boolean _TargetTextNode) throws JmiException;
    /**
     * Stored as a plain String; nothing in this type parses it.
     */
    String getParentTextNodeExpression() throws JmiException;
    void setParentTextNodeExpression(String _ParentTextNodeExpression) throws JmiException;
    boolean isHidden() throws JmiException;
    void setHidden(boolean _Hidden) throws JmiException;
}
