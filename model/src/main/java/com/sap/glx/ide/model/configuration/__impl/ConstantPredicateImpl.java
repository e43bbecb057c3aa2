/*
 * Represents a repository element with one composite reference, "constantTerm", and no data-type
 * attributes. For access by name, the name is mapped through FEATURE_IDS to id 0: reads return the
 * elements linked at the other end, and writes go through ___changeReference. Because there is no
 * attribute to store, every call to set___Value and addOrSet___Value throws. Stored links for the
 * single association end sit in one field, which the ___ link methods read, replace, copy and
 * clear.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ConstantPredicateImpl extends RefObjectImpl
{
    /**
     * Holds only "constantTerm", mapped to 0; every other name is unknown to the reflective
     * methods.
     */
    public final static Map<String,Integer> FEATURE_IDS;
    static
    {
        FEATURE_IDS = new HashMap<String, Integer>(2);
        FEATURE_IDS.put("constantTerm", 0);
    }

    public ConstantPredicateImpl()
    {
        super();
    }

    public ConstantPredicateImpl(Object workspace, String mofId,
        RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
    {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    public java.util.Collection getConstantTerm()
        throws JmiException
    {
        // Resolves the elements at the other end of the constantTerm association end, index 0,
        // through the current connection.
        return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB2EDB9D1ADBFB45801D3EBC8B1D3BDE0B", 0));
    }

    public java.util.Collection getConstantTerm(CoreConnection connection)
        throws JmiException
    {
        // Same lookup through an explicit connection; refGetValue uses this form.
        return ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DB2EDB9D1ADBFB45801D3EBC8B1D3BDE0B", 0));
    }


    /**
     * Stored links for the constantTerm end. A null value means none are held.
     */
    private java.util.Collection<EndStorageLink> __ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3;

    //------------------------------------------------------------------------------
    //  ------------- MOIN Internal Implementation -------------
    //------------------------------------------------------------------------------

    public java.lang.Object refGetValue(CoreConnection connection, java.lang.String featureName)
    {
        // A null name raises InvalidNameException, and an unknown name raises
        // InvalidCallException. "constantTerm" maps to 0 and returns the linked terms for the
        // given connection.
        if (featureName == null)
        {
            throw new InvalidNameException(featureName);
        }

        java.lang.Object result = null;

        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null)
        {
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }

        switch (featureId)
        {
            case 0:
                result = getConstantTerm(connection);
                break;
            default:
                // Reached only if FEATURE_IDS gains an id that has no case here.
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }

        return result;
    }

    public void refSetValue(CoreConnection connection, java.lang.String featureName, java.lang.Object value)
    {
        if (featureName == null)
        {
            throw new InvalidNameException(featureName);
        }

        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null)
        {
            throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }

        switch (featureId)
        {
            case 0:
                // Replaces the reference at index 0 by passing the end id, the association id and
                // the new value to the base routine.
                ___changeReference(connection, "45EEA3DB2EDB9D1ADBFB45801D3EBC8B1D3BDE0B", "4514994C99A42C9D2BE787C0C9BBACB5B4A2BE9B", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }

    }

    public void set___Value(CoreSession session, java.lang.String featureName, java.lang.Object value)
    {
        // The switch has only a default branch, so every name, including "constantTerm", ends in a
        // throw; the reference cannot be set through this path.
        switch (FEATURE_IDS.get(featureName))
        {
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    public void set___Value(CoreSession session, int featureId, java.lang.Object value)
    {
        // Any numeric id throws, because this class has no attribute with an id.
        switch (featureId)
        {
            default:
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    public void addOrSet___Value(CoreSession session, java.lang.String featureName, java.lang.Object value)
    {
        // Like set___Value, every call throws.
        switch (FEATURE_IDS.get(featureName))
        {
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Returns a new list holding the stored term links, or null when the field is null. The list
     * is separate from the field.
     */
    public java.util.List<EndStorageLink> get___AllStoredLinks()
    {
        java.util.List<EndStorageLink> result = null;
        if (__ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3!= null)
        {
            if (result == null)
            {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3);
        }
        return result;
    }

    /**
     * The constantTerm end is the only stored association end, so this returns the same content as
     * get___AllStoredLinks.
     */
    public java.util.List<EndStorageLink> get___AllStoredAssociationLinks()
    {
        java.util.List<EndStorageLink> result = null;
        if (__ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3!= null)
        {
            if (result == null)
            {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3);
        }
        return result;
    }

    public java.util.Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId)
    {
        // Returns the stored collection itself when the id names the constantTerm end, and null
        // for any other id.
        if (associationEndMofId=="45EEA3DBEA94156C7070438319E7C2D75A9E6FB3")
        {
            return __ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3;
        }
        else
        {
            return null;
        }
    }

    public void set___AssociationLinks(java.util.Collection<EndStorageLink> links, String associationEndMofId)
    {
        // Stores the given collection by reference for the matching end id; other ids are ignored.
        if (associationEndMofId=="45EEA3DBEA94156C7070438319E7C2D75A9E6FB3")
        {
            __ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3 = links;
        }
    }

    public java.util.List<EndStorageLink> clear___AllLinks()
    {
        // The composite parent link is reset first. The term links are then copied before the
        // field is nulled, so the caller receives what was removed, or null if nothing was stored.
        reset___CompositeParentLink();
        java.util.List<EndStorageLink> result = null;
        if (__ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3!= null)
        {
            if (result == null)
            {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3);
            __ConstantPredicateToTermComposition_constantTerm_45EEA3DBEA94156C7070438319E7C2D75A9E6FB3 = null;
        }
        return result;
    }

    public Class<ConstantPredicate> get___JmiInterface()
    {
        return ConstantPredicate.class;
    }

    public Wrapper<ConstantPredicateImpl> createWrapper(CoreConnection conn, boolean synchronize)
    {
        // Builds a new wrapper, bound to the given connection, around this object.
        return new ConstantPredicateWrapper(conn, this, synchronize);
    }
}
