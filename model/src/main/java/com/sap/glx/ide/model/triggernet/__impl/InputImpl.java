/*
 * Implements the Input model element at the repository level, where its only feature is the owner,
 * reached through a composite association. FEATURE_IDS maps feature names to the integers that
 * refGetValue and refSetValue switch on, and both send owner to the same calls that getOwner and
 * setOwner use. Each owner accessor comes in two forms: one takes an explicit CoreConnection and
 * the other uses get___CurrentConnection. createWrapper builds the InputWrapper that exposes this
 * object through the Input interface.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.HashMap;
import java.util.Map;

/** InputImpl is the implementation of interface {@link com.sap.glx.ide.model.triggernet.Input}.
 *  */
public final class InputImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl
{
    public InputImpl()
    {
        super();
    }
    
    public InputImpl(Object __workspace, String __mofId, com.sap.tc.moin.repository.mmi.reflect.RefPackage __immediatePackage, RefObject __metaObject, com.sap.tc.moin.repository.mmi.reflect.RefClass __refClass)
    {
        super(__workspace, __mofId, __immediatePackage, __metaObject, __refClass);
    }
    
    /**
     * Name-to-id table for the reflective accessors; "owner" is its only entry and maps to 0, the
     * case that refGetValue and refSetValue handle, so a new feature needs an entry here and a
     * matching case in each switch, or it ends in InvalidCallException.
     */
    public static final Map<String,Integer> FEATURE_IDS = new HashMap<String,Integer>(2);
    static
    {
        FEATURE_IDS.put("owner", Integer.valueOf(0));
    }
    
    /**
     * Identifiers of the owner association and of its component end; every owner lookup and change
     * passes them along with end index 1.
     */
    private static final String OWNER_NAME_COMP_COMP_ASSOC_ID = "45EEA3DB31AF864D863842560BD3D987AFFB9825";
    private static final String OWNER_END_COMPONENT_ID = "45EEA3DBCFD6EFE839384C54040686B4AC3A7E2E";
    
    public Class<Input> get___JmiInterface()
    {
        return Input.class;
    }
    
    // Implementation of methods from interface com.sap.glx.ide.model.triggernet.Input
    
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getOwner() throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        // End index 1 with the association id selects the end whose composite parent is looked up
        // through the current connection and returned as the owner.
        final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(OWNER_NAME_COMP_COMP_ASSOC_ID, 1);
        return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
    }
    
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getOwner(CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(OWNER_NAME_COMP_COMP_ASSOC_ID, 1);
        return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, endAndMetaObject);
    }
    
    /**
     * Changes the owner reference through the current connection, using the same association id,
     * end component id and end index that refSetValue uses for owner.
     */
    public void setOwner(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject value) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        ___changeReference(get___CurrentConnection(), OWNER_NAME_COMP_COMP_ASSOC_ID, OWNER_END_COMPONENT_ID, value, 1);
    }
    
    public void setOwner(CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject value) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
    {
        ___changeReference(connection, OWNER_NAME_COMP_COMP_ASSOC_ID, OWNER_END_COMPONENT_ID, value, 1);
    }
    
    /**
     * A null name raises InvalidNameException, and a name missing from FEATURE_IDS raises
     * InvalidCallException before the switch; for example "owner" maps to 0 and returns
     * getOwner(__connection).
     */
    public Object refGetValue(CoreConnection __connection, String featureName)
    {
        if (featureName == null) throw new InvalidNameException(featureName);
        Object result = null;
        Integer featureIdObj = FEATURE_IDS.get(featureName);
        if (featureIdObj == null) throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
        switch (featureIdObj.intValue())
        {
            case 0:
                result = (RefBaseObject) getOwner(__connection);
                break;
            default:
                throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
        }
        return result;
    }
    
    public void refSetValue(CoreConnection __connection, String featureName, Object value)
    {
        // Same name checks as refGetValue; for "owner" the value goes to ___changeReference
        // exactly as setOwner(connection, value) would pass it.
        if (featureName == null) throw new InvalidNameException(featureName);
        Integer featureIdObj = FEATURE_IDS.get(featureName);
        if (featureIdObj == null) throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");
        switch (featureIdObj.intValue())
        {
            case 0:
                ___changeReference(__connection, OWNER_NAME_COMP_COMP_ASSOC_ID, OWNER_END_COMPONENT_ID, value, 1);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }
    
    public void set___Value(final CoreSession session, final String featureName, final Object value)
    {
        // The switch has only a default arm, so a name mapped in FEATURE_IDS, such as "owner",
        // always ends in InvalidCallException; the owner is changed through setOwner or
        // refSetValue instead.
        switch (FEATURE_IDS.get(featureName).intValue()) {
        default:
            throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }
    
    public void set___Value(final CoreSession session, final int featureId, final Object value)
    {
        // Every feature id reaches the default arm and throws InvalidCallException.
        switch (featureId) {
        default:
            throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }
    
    public void addOrSet___Value(final CoreSession session, final String featureName, final Object value)
    {
        // As with set___Value, the only arm is default, so a mapped name always ends in
        // InvalidCallException.
        switch (FEATURE_IDS.get(featureName).intValue()) {
        default:
            throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }
    
    public Wrapper<InputImpl> createWrapper(CoreConnection __conn, boolean __synchronize)
    {
        // Each call creates a new InputWrapper around this object with the given connection and
        // synchronize flag.
        return new InputWrapper(__conn, this, __synchronize);
    }
    
}
