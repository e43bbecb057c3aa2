/*
 * Represents a repository element that holds one string attribute, "value", and a composite
 * collection of child elements reached through a parent-child association. The public setters and
 * refSetValue send changes through the base class change routines with a connection, while
 * set___Value and addOrSet___Value assign the field directly and skip that path. Access by name
 * first maps a feature name to an integer id through FEATURE_IDS and then switches on that id.
 * Stored links for the child end sit in one field that the ___ link methods read, replace, copy
 * and clear, and createWrapper hands out ConfigurationStringWrapper objects bound to a connection.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConfigurationString;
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

public final class ConfigurationStringImpl extends RefObjectImpl
{
    /**
     * Maps each feature name to the id that the switch statements below dispatch on: "child" is 0
     * and "value" is 1. Any name missing from the map is treated as unknown.
     */
    public final static Map<String,Integer> FEATURE_IDS;
    static
    {
        FEATURE_IDS = new HashMap<String, Integer>(3);
        FEATURE_IDS.put("child", 0);
        FEATURE_IDS.put("value", 1);
    }

    public ConfigurationStringImpl()
    {
        super();
    }

    /**
     * Passes the workspace, identity and meta information straight to the base class; no state of
     * this class is set here.
     */
    public ConfigurationStringImpl(Object workspace, String mofId,
        RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
    {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    /**
     * Returns the field without consulting any connection, so it shows whatever was last stored,
     * whether by the change routine or by set__Value.
     */
    public String getValue()
        throws JmiException
    {
        return __value;
    }

    public void setValue(java.lang.String newValue)
        throws JmiException
    {
        // Uses the object's current connection and passes feature id 1, the attribute id, the old
        // value and the new value to the base change routine rather than assigning __value here.
        ___changeDataTypeAttribute(get___CurrentConnection(), 1, "45EEA3DB879078D664A5422D35B2D9378647374B", __value, newValue);
    }

    /**
     * This overload takes the connection explicitly; the wrapper calls it so that the change runs
     * under the wrapper's own connection.
     */
    public void setValue(CoreConnection connection, java.lang.String newValue)
        throws JmiException
    {
        ___changeDataTypeAttribute(connection, 1, "45EEA3DB879078D664A5422D35B2D9378647374B", __value, newValue);
    }

    public java.util.Collection getChild()
        throws JmiException
    {
        // Resolves the elements linked at the other end of the child association end, index 0, so
        // callers get elements rather than the raw stored links.
        return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DBB3B0C874BF7F45D13E85C07999DC0650", 0));
    }

    public java.util.Collection getChild(CoreConnection connection)
        throws JmiException
    {
        return ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DBB3B0C874BF7F45D13E85C07999DC0650", 0));
    }

    /**
     * Stays null until a value is stored.
     */
    private String __value = null;
    /**
     * Stored links for the child end. A null value means no links are held, and the get, copy and
     * clear methods below all treat it that way.
     */
    private java.util.Collection<EndStorageLink> __ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E;

    //------------------------------------------------------------------------------
    //  ------------- MOIN Internal Implementation -------------
    //------------------------------------------------------------------------------

    private void set__Value(java.lang.String newValue)
    {
        // Plain assignment that bypasses the change routine; only set___Value and addOrSet___Value
        // call it.
        __value = newValue;
    }
    public java.lang.Object refGetValue(CoreConnection connection, java.lang.String featureName)
    {
        // A null name raises InvalidNameException, and a name not found in FEATURE_IDS raises
        // InvalidCallException. For example, "value" maps to 1 and returns getValue(), while
        // "child" maps to 0 and returns getChild(connection).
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
                result = getChild(connection);
                break;
            case 1:
                // The attribute is read from the field, so the connection argument plays no part
                // in this branch.
                result = getValue();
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
                // "child" replaces the reference at index 0 through the association and end ids.
                // "value" hands the object to the attribute change routine with the current field
                // as the old value.
                ___changeReference(connection, "45EEA3DBB3B0C874BF7F45D13E85C07999DC0650", "45C2A66CE0242D823239368A511D8AC04AA8B60A", value, 0);
                break;
            case 1:
                ___changeDataTypeAttribute(connection, 1, "45EEA3DB879078D664A5422D35B2D9378647374B", __value, value);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }

    }

    public void set___Value(CoreSession session, java.lang.String featureName, java.lang.Object value)
    {
        // Only "value" (id 1) is accepted. "child" maps to 0 and falls into the default branch,
        // which throws. Any value that is not a String or null fails the cast.
        switch (FEATURE_IDS.get(featureName))
        {
            case 1:
                set__Value((java.lang.String)value);
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    public void set___Value(CoreSession session, int featureId, java.lang.Object value)
    {
        // The same rule keyed by numeric id, so only 1 is stored.
        switch (featureId)
        {
            case 1:
                set__Value((java.lang.String)value);
                break;
            default:
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    public void addOrSet___Value(CoreSession session, java.lang.String featureName, java.lang.Object value)
    {
        // The attribute holds a single value, so adding and setting do the same thing: they
        // replace the field.
        switch (FEATURE_IDS.get(featureName))
        {
            case 1:
                set__Value((java.lang.String)value);
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Returns a new list holding the stored child links, or null rather than an empty list when
     * the field is null. Changing the returned list does not touch the field.
     */
    public java.util.List<EndStorageLink> get___AllStoredLinks()
    {
        java.util.List<EndStorageLink> result = null;
        if (__ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E!= null)
        {
            if (result == null)
            {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E);
        }
        return result;
    }

    /**
     * The child end is the only stored association end, so this returns the same content as
     * get___AllStoredLinks.
     */
    public java.util.List<EndStorageLink> get___AllStoredAssociationLinks()
    {
        java.util.List<EndStorageLink> result = null;
        if (__ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E!= null)
        {
            if (result == null)
            {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E);
        }
        return result;
    }

    public java.util.Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId)
    {
        // Returns the stored collection itself, not a copy, when the id names the child end. Any
        // other id gets null.
        if (associationEndMofId=="45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E")
        {
            return __ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E;
        }
        else
        {
            return null;
        }
    }

    public void set___AssociationLinks(java.util.Collection<EndStorageLink> links, String associationEndMofId)
    {
        // Stores the given collection by reference when the id names the child end; other ids are
        // ignored.
        if (associationEndMofId=="45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E")
        {
            __ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E = links;
        }
    }

    public java.util.List<EndStorageLink> clear___AllLinks()
    {
        // First resets the composite parent link held by the base class. Then it copies the child
        // links and nulls the field, so the caller receives the links that were removed, or null
        // if there were none.
        reset___CompositeParentLink();
        java.util.List<EndStorageLink> result = null;
        if (__ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E!= null)
        {
            if (result == null)
            {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E);
            __ConfigStringParentChildComposition_child_45EEA3DBD67BE4512D9D44F0288CF64B17E78A8E = null;
        }
        return result;
    }

    public Class<ConfigurationString> get___JmiInterface()
    {
        return ConfigurationString.class;
    }

    /**
     * Each call builds a new wrapper bound to the given connection around this same object.
     */
    public Wrapper<ConfigurationStringImpl> createWrapper(CoreConnection conn, boolean synchronize)
    {
        return new ConfigurationStringWrapper(conn, this, synchronize);
    }
}
