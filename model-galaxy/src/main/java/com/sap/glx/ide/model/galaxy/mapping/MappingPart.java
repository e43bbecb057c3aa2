/*
 * Declares the mapping part element. It has three enum-typed settings (category, expander,
 * transformer) and an enabled flag. It also references its owning Mapping, an expression, a parent
 * and ordered children, an XSD target feature, a target Qname, a referenced part and a
 * configuration. The reference accessors match by name and type the ends of the association
 * interfaces declared alongside, such as MappingPartHasChildren for parent and children. Four
 * further operations, getActiveChildren, collectParts, resolve and getTargetType, have no setter
 * counterpart.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.esmp.mm.xsd1.XsdFeature;
import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.esmp.mm.xsd1.key.Qname;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;
import java.util.List;

/**
 * Metamodel class Galaxy.Mapping.MappingPart: instances are MappingPartImpl elements, seen through MappingPartWrapper.
 */
public interface MappingPart extends RefObject {

    public static final ClassDescriptor<RefClass, MappingPart> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, MappingPart>(
            "BB5138488E4E7FFC3C8E1F77F1D82CC5A552A18F",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPart"});

    MappingCategory getCategory() throws JmiException;
    /**
     * Takes the MappingCategory type, whose literals are the shared MappingCategoryEnum constants.
     */
    void setCategory(MappingCategory newValue) throws JmiException;
    boolean isEnabled() throws JmiException;
    void setEnabled(boolean newValue) throws JmiException;
    MappingExpander getExpander() throws JmiException;
    void setExpander(MappingExpander newValue) throws JmiException;
    MappingTransformer getTransformer() throws JmiException;
    void setTransformer(MappingTransformer newValue) throws JmiException;
    Mapping getMapping() throws JmiException;
    void setMapping(Mapping newValue) throws JmiException;
    Expression getExpression() throws JmiException;
    void setExpression(Expression newValue) throws JmiException;
    /**
     * Matches the Parent and Children ends of MappingPartHasChildren.
     */
    MappingPart getParent() throws JmiException;
    void setParent(MappingPart newValue) throws JmiException;
    List<MappingPart> getChildren() throws JmiException;
    XsdFeature getTarget() throws JmiException;
    void setTarget(XsdFeature newValue) throws JmiException;
    MappingPart getReferencedMappingPart() throws JmiException;
    void setReferencedMappingPart(MappingPart newValue) throws JmiException;
    /**
     * The reverse side of getReferencedMappingPart: several parts may refer to this one, hence a
     * Collection.
     */
    Collection<MappingPart> getReferingMappingPart() throws JmiException;
    Qname getTargetQname() throws JmiException;
    void setTargetQname(Qname newValue) throws JmiException;
    MappingPartConfiguration getConfiguration() throws JmiException;
    void setConfiguration(MappingPartConfiguration newValue) throws JmiException;
    List<MappingPart> getActiveChildren() throws JmiException;
    Collection<MappingPart> collectParts() throws JmiException;
    MappingPart resolve() throws JmiException;
    XsdTypeDefinition getTargetType() throws JmiException;
}
