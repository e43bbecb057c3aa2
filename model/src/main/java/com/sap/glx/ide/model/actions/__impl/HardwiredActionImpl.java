/*
 * Holds the state of one HardwiredAction instance: an int priority that defaults to 0 and a
 * className that defaults to null. The public setters and refSetValue do not assign fields; they
 * pass the attribute's numeric id, descriptor id, old value and new value to
 * ___changeDataTypeAttribute on a connection. The session-based set___Value and addOrSet___Value
 * assign the fields directly through the private setters. Access by feature name goes through
 * FEATURE_IDS, which maps priority to 0 and className to 1, matching both the switch cases and the
 * ids passed on writes.
 */
package com.sap.glx.ide.model.actions.__impl;

import com.sap.glx.ide.model.actions.HardwiredAction;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.HashMap;
import java.util.Map;

public final class HardwiredActionImpl extends RefObjectImpl {

    public static final Map<String, Integer> FEATURE_IDS;

    static {
        Map<String, Integer> featureIds = new HashMap<String, Integer>(3);
        featureIds.put("priority", Integer.valueOf(0));
        featureIds.put("className", Integer.valueOf(1));
        FEATURE_IDS = featureIds;
    }

    /**
     * The getters read these fields directly, and only set__Priority and set__ClassName assign
     * them.
     */
    private int __priority = 0;
    private String __className = null;

    public HardwiredActionImpl() {
        super();
    }

    public HardwiredActionImpl(final Object workspace, final String mofId, final RefPackage immediatePackage, final RefObject metaObject, final RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    public int getPriority() throws JmiException {
        return __priority ;
    }

    public void setPriority(int newValue) throws JmiException {
        // Uses the connection from get___CurrentConnection; the id string is the one Action's
        // PRIORITY descriptor uses, and the current field value is passed as the old value.
        ___changeDataTypeAttribute(get___CurrentConnection(), 0, "46A486065FDCFF80390911DC80E7001321CBD1B1", __priority, newValue);
    }

    /**
     * This overload lets the wrapper pass its own connection instead of the current one.
     */
    public void setPriority(CoreConnection connection, int newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 0, "46A486065FDCFF80390911DC80E7001321CBD1B1", __priority, newValue);
    }

    public String getClassName() throws JmiException {
        return __className ;
    }

    public void setClassName(String newValue) throws JmiException {
        // Passes id 1 and the className descriptor id from HardwiredAction, with the current value
        // as the old value.
        ___changeDataTypeAttribute(get___CurrentConnection(), 1, "45EEA3DBD35ED870FA6143E33370D2809A2CA45B", __className, newValue);
    }

    public void setClassName(CoreConnection connection, String newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 1, "45EEA3DBD35ED870FA6143E33370D2809A2CA45B", __className, newValue);
    }

    private void set__Priority(int newValue) {
        __priority = newValue;
    }

    private void set__ClassName(String newValue) {
        __className = newValue;
    }

    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the map lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Object result = null;
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        // For example, "className" maps to 1 and returns the current className, possibly null,
        // while "priority" returns the int boxed as an Integer.
        switch (featureId.intValue()) {
            case 0:
                result = getPriority();
                break;
            case 1:
                result = getClassName();
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
        switch (featureId.intValue()) {
            case 0:
                // The value goes on as an uncast Object, unlike set___Value, which casts it before
                // assigning.
                ___changeDataTypeAttribute(connection, 0, "46A486065FDCFF80390911DC80E7001321CBD1B1", __priority, value);
                break;
            case 1:
                ___changeDataTypeAttribute(connection, 1, "45EEA3DBD35ED870FA6143E33370D2809A2CA45B", __className, value);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    public void set___Value(CoreSession session, String featureName, Object value) {
        // This method has no null or unknown-name check: an unknown name makes FEATURE_IDS.get
        // return null, and intValue then throws NullPointerException. The value must be an Integer
        // for priority, or unboxing a null throws, and a String for className; otherwise a
        // ClassCastException follows.
        switch (FEATURE_IDS.get(featureName).intValue()) {
            case 0:
                set__Priority(((Integer)(value)).intValue());
                break;
            case 1:
                set__ClassName(((String)(value)));
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * Makes the same assignment as the name-based overload, but it is keyed by the numeric id, so
     * no map lookup happens.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
            case 0:
                set__Priority(((Integer)(value)).intValue());
                break;
            case 1:
                set__ClassName(((String)(value)));
                break;
            default:
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * Both attributes are single-valued, so adding and setting are the same direct assignment
     * here.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
            case 0:
                set__Priority(((Integer)(value)).intValue());
                break;
            case 1:
                set__ClassName(((String)(value)));
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    public Class<HardwiredAction> get___JmiInterface() {
        return HardwiredAction.class;
    }

    /**
     * Creates the wrapper through which clients reach this instance on a given connection.
     */
    public Wrapper<HardwiredActionImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new HardwiredActionWrapper(conn, this, synchronize);
    }

}
