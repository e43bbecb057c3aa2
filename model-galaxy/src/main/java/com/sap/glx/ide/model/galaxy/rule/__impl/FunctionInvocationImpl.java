/*
 * Holds one function invocation element that has no attributes of its own, only two single-valued
 * references: a parameter mapping and a function interface. Reads go through association links
 * that set___AssociationLink stores in two fields, keyed by id string. Writes go through
 * ___changeReference, both from the typed setters and from refSetValue. FEATURE_IDS turns a
 * feature name into the number that the name-based switches branch on. The cross-tier set___Value
 * methods have nothing to set and always throw.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInvocation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one FunctionInvocation element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class FunctionInvocationImpl extends RefObjectImpl {
    public FunctionInvocationImpl() {
    }

    public FunctionInvocationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __FunctionInvocationHasParameterMapping_parameterMapping_867F44CC66FF499FD8043D7117FBCE3AA864426C;
    /**
     * Each field holds the stored link of one association end. set___AssociationLink fills them by
     * id string, and the two get methods read the element at the other end through them.
     */
    private EndStorageLink __FunctionInvocationHasFunctionInterface_functionInterface_773CE29C8253DE739B57CF3C717FED9FBC01149D;

    //------------------------------------
    //	Reference End 'parameterMapping' Accessors
    //------------------------------------
    public RefBaseObject getParameterMapping(CoreConnection connection) throws JmiException {
        // Reads through the stored link rather than querying the association, so the result
        // follows whatever link set___AssociationLink last stored.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __FunctionInvocationHasParameterMapping_parameterMapping_867F44CC66FF499FD8043D7117FBCE3AA864426C);
    }

    public void setParameterMapping(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Does not write any field. It makes the same ___changeReference call, with the same two
        // id strings and final 0, that refSetValue makes for parameterMapping, so the two must
        // change together.
        ___changeReference(connection, "C29F9187CF54A3D8F2B26B356B845D5EEBA948C4", "0958EB05B13987A7BDF21CF620FF6EA1498407A0", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'functionInterface' Accessors
    //------------------------------------
    public RefBaseObject getFunctionInterface(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __FunctionInvocationHasFunctionInterface_functionInterface_773CE29C8253DE739B57CF3C717FED9FBC01149D);
    }

    public void setFunctionInterface(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Same pattern as setParameterMapping, with the id strings of the functionInterface end.
        ___changeReference(connection, "C6197B78C94473B782AD432BBC8C4A6F9E376B86", "0974FEA8F277D9E8A9CC320D4E0A7D321E1E2477", newValue, 0);
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected with InvalidNameException before the lookup, and a name missing
        // from FEATURE_IDS gets InvalidCallException.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Example: "functionInterface" maps to 1 and returns getFunctionInterface(connection). The
        // default branch is reached only by a number in FEATURE_IDS that has no case here.
        switch (nID) {
            case 0: //parameterMapping
                result = getParameterMapping(connection);
                break;
            case 1: //functionInterface
                result = getFunctionInterface(connection);
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    //------------------------------------
    //	JMI 'set' method
    //------------------------------------
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // Each case repeats the exact call of the matching typed setter, so value goes unchecked
        // to ___changeReference.
        switch (nID) {
            case 0: //parameterMapping
                ___changeReference(connection, "C29F9187CF54A3D8F2B26B356B845D5EEBA948C4", "0958EB05B13987A7BDF21CF620FF6EA1498407A0", value, 0);
                break;
            case 1: //functionInterface
                ___changeReference(connection, "C6197B78C94473B782AD432BBC8C4A6F9E376B86", "0974FEA8F277D9E8A9CC320D4E0A7D321E1E2477", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // This element type has no attributes, so every name found in FEATURE_IDS falls into
        // default and throws InvalidCallException. References cannot be set through this path.
        switch (FEATURE_IDS.get(attrName)) {
            default: {
                throw new InvalidCallException(attrName, this.refMetaObject(), "set___Value(String)");
            }
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, int nAttr, Object newValue) {
        // Every number falls into default and throws, for the same reason as the name-based
        // version.
        switch (nAttr) {
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        // Stores the link in the field whose end matches the id string. An id that matches neither
        // end is ignored without error.
        if (attrMofId == "867F44CC66FF499FD8043D7117FBCE3AA864426C") {
            __FunctionInvocationHasParameterMapping_parameterMapping_867F44CC66FF499FD8043D7117FBCE3AA864426C = link;
            return;
        }
        if (attrMofId == "773CE29C8253DE739B57CF3C717FED9FBC01149D") {
            __FunctionInvocationHasFunctionInterface_functionInterface_773CE29C8253DE739B57CF3C717FED9FBC01149D = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Returns null for any id other than the two ends stored here.
        if (_attrMofId == "867F44CC66FF499FD8043D7117FBCE3AA864426C") {
            return __FunctionInvocationHasParameterMapping_parameterMapping_867F44CC66FF499FD8043D7117FBCE3AA864426C;
        }
        if (_attrMofId == "773CE29C8253DE739B57CF3C717FED9FBC01149D") {
            return __FunctionInvocationHasFunctionInterface_functionInterface_773CE29C8253DE739B57CF3C717FED9FBC01149D;
        }
        return null;
    }

    public Class<FunctionInvocation> get___JmiInterface() {
        return FunctionInvocation.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<FunctionInvocationImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInvocationWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

    static {
        // These numbers are the case labels of refGetValue and refSetValue. Changing one without
        // the switches sends a name to the wrong branch or to InvalidCallException.
        FEATURE_IDS.put("parameterMapping", 0);
        FEATURE_IDS.put("functionInterface", 1);
    }
}
