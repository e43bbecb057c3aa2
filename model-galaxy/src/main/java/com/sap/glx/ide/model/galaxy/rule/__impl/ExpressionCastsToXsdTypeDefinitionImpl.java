/*
 * Gives link-level access to the association between an expression and the XSD type definition it
 * casts to, with CastsTo at end 0 and Expressions at end 1. Each method delegates to
 * RefAssociationImpl helpers. Lookups use a fixed end id, and adds and removes go through
 * refAddLink and refRemoveLink with the CastsTo end first.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ExpressionCastsToXsdTypeDefinition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for ExpressionCastsToXsdTypeDefinition: CastsTo at end 0, Expressions at end 1.
 */
public final class ExpressionCastsToXsdTypeDefinitionImpl extends RefAssociationImpl {
    public ExpressionCastsToXsdTypeDefinitionImpl() {
    }

    public ExpressionCastsToXsdTypeDefinitionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _CastsTo, RefBaseObject _Expressions) throws JmiException {
        // The arguments go to ___existsMult1 in reverse, Expressions before CastsTo, together with
        // the id of the single-valued end.
        return ___existsMult1(connection, _Expressions, _CastsTo, "35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC");
    }

    public RefBaseObject getCastsTo(CoreConnection connection, RefBaseObject _Expressions) throws JmiException {
        // An expression has at most one cast target here, so a single element is read from the end
        // that the id names.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _Expressions, "35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC");
    }

    public Collection<RefBaseObject> getExpressions(CoreConnection connection, RefBaseObject _CastsTo) throws JmiException {
        // From the type side many expressions can match, so a collection is read using the end
        // metadata at index 0.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _CastsTo, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _CastsTo, RefBaseObject _Expressions) throws JmiException {
        // Argument order matters: CastsTo must come first, to match end 0.
        return refAddLink(connection, (RefObject) _CastsTo, (RefObject) _Expressions);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _CastsTo, RefBaseObject _Expressions) throws JmiException {
        return refRemoveLink(connection, (RefObject) _CastsTo, (RefObject) _Expressions);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end answers false without any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs only after both ends are known to be non-null; exists then treats
        // firstEnd as CastsTo and secondEnd as Expressions.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ExpressionCastsToXsdTypeDefinition> get___JmiInterface() {
        return ExpressionCastsToXsdTypeDefinition.class;
    }

    public Wrapper<ExpressionCastsToXsdTypeDefinition> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ExpressionCastsToXsdTypeDefinitionWrapper(conn, this, synchronize);
    }
}
