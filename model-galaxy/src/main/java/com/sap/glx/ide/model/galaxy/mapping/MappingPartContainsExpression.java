/*
 * Declares the link between a mapping part and an Expression from the rule package, with the
 * expression always first (end 0) and the part second (end 1). Both lookups return one object, so
 * a part has at most one expression and an expression belongs to at most one part.
 */
package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

/**
 * Association Galaxy.Mapping.MappingPartContainsExpression between Expression (end 0) and MappingPartOfExpression (end 1).
 */
public interface MappingPartContainsExpression extends RefAssociation {

    public static final AssociationDescriptor<MappingPartContainsExpression> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<MappingPartContainsExpression>(
            "F05FC87DD947AA41D43353B09DB77909639E5FC7",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Mapping", "MappingPartContainsExpression"});

    boolean exists(Expression _Expression, MappingPart _MappingPartOfExpression) throws JmiException;
    Expression getExpression(MappingPart _MappingPartOfExpression) throws JmiException;
    /**
     * The end is named MappingPartOfExpression, but its type is plain MappingPart.
     */
    MappingPart getMappingPartOfExpression(Expression _Expression) throws JmiException;
    boolean add(Expression _Expression, MappingPart _MappingPartOfExpression) throws JmiException;
    boolean remove(Expression _Expression, MappingPart _MappingPartOfExpression) throws JmiException;
}
