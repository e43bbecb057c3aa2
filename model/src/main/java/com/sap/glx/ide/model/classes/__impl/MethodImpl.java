/*
 * Holds the state of one Method model element. The name and constant attributes are plain fields,
 * the result type is one EndStorageLink, and the parameters are a collection of EndStorageLinks.
 * Public setters never assign the fields themselves. They pass a feature id, a MOF id, the old
 * value and the new value to ___changeDataTypeAttribute or ___changeReference. The fields are
 * written only through set___Value and addOrSet___Value. Reflective access maps a feature name to
 * an id through FEATURE_IDS and then switches on that id. The link-storage methods store, return
 * and clear links by association end id, and createWrapper builds the MethodWrapper that callers
 * work with.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Method;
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
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MethodImpl
    extends RefObjectImpl
{

    /**
     * This shared map from feature name to numeric id is read by refGetValue, refSetValue and the
     * set___Value methods. Adding a feature means updating the map and every switch on these ids.
     * For example, "name" gives 2, which refGetValue answers through getName().
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer> (
        6);
    /**
     * Written only by set__Name. It stays null until a value is applied through set___Value or
     * addOrSet___Value.
     */
    private String __name = null;
    static {
        FEATURE_IDS.put("resultType", 0);
        FEATURE_IDS.put("parameter", 1);
        FEATURE_IDS.put("name", 2);
        FEATURE_IDS.put("constant", 3);
    }
    /**
     * Defaults to false and is written only by set__Constant.
     */
    private boolean __constant = false;
    /**
     * The single stored link for the result-type end. It is null when no result type is linked.
     */
    private EndStorageLink __MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C;
    /**
     * The stored parameter links. This stays null until set___AssociationLinks supplies a
     * collection, and clear___AllLinks sets it back to null.
     */
    private Collection<EndStorageLink> __MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85;

    public MethodImpl() {
    }

    public MethodImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    /**
     * Returns the field directly and uses no connection, unlike getResultType and getParameter.
     */
    public String getName()
        throws JmiException
    {
        return __name;
    }

    public void setName(String newValue)
        throws JmiException
    {
        // Does not write __name. It hands the current value and the new value, with feature id 2,
        // to ___changeDataTypeAttribute on the current connection.
        ___changeDataTypeAttribute(get___CurrentConnection(), 2, "45EEA3DB11FE04ABA28A47390FA5A7C6A92E175E", __name, newValue);
    }

    public void setName(CoreConnection connection, String newValue)
        throws JmiException
    {
        // Same as setName(String), but on the caller's connection. MethodWrapper-style callers use
        // this form instead of get___CurrentConnection.
        ___changeDataTypeAttribute(connection, 2, "45EEA3DB11FE04ABA28A47390FA5A7C6A92E175E", __name, newValue);
    }

    public boolean isConstant()
        throws JmiException
    {
        return __constant;
    }

    public void setConstant(boolean newValue)
        throws JmiException
    {
        ___changeDataTypeAttribute(get___CurrentConnection(), 3, "46E8E74550FBB20061CB11DCB071001321CBD1B1", __constant, newValue);
    }

    public void setConstant(CoreConnection connection, boolean newValue)
        throws JmiException
    {
        ___changeDataTypeAttribute(connection, 3, "46E8E74550FBB20061CB11DCB071001321CBD1B1", __constant, newValue);
    }

    public RefBaseObject getResultType()
        throws JmiException
    {
        // Resolves the element at the other end of the stored result-type link. The result depends
        // on the connection passed in.
        return ((RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(), __MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C));
    }

    public RefBaseObject getResultType(CoreConnection connection)
        throws JmiException
    {
        return ((RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C));
    }

    public void setResultType(RefBaseObject newValue)
        throws JmiException
    {
        ___changeReference(get___CurrentConnection(), "45EEA3DB6E60E5FC38AA4DD20B6BB35EA125AFDF", "450E6081BA82868BB33EC258188BA78EA4402CC8", newValue, 0);
    }

    public void setResultType(CoreConnection connection, RefBaseObject newValue)
        throws JmiException
    {
        ___changeReference(connection, "45EEA3DB6E60E5FC38AA4DD20B6BB35EA125AFDF", "450E6081BA82868BB33EC258188BA78EA4402CC8", newValue, 0);
    }

    public List getParameter()
        throws JmiException
    {
        // The parameters are looked up through the association end on each call, not by reading
        // the stored parameter collection field.
        return ((List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB380B3C2261BD4353110FD2461648E455" , 0)));
    }

    public List getParameter(CoreConnection connection)
        throws JmiException
    {
        return ((List) ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DB380B3C2261BD4353110FD2461648E455" , 0)));
    }

    private void set__Name(String newValue) {
        __name  = newValue;
    }

    private void set__Constant(boolean newValue) {
        __constant  = newValue;
    }

    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the map lookup, which would otherwise just return null.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        // Access feature value
        Object result = null;
        Integer featureId = FEATURE_IDS.get(featureName);
        // A name that is not in FEATURE_IDS has no id. It is reported as an invalid call for this
        // meta object.
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        // For example, "parameter" gives 1, so the result is getParameter(connection), a List.
        // "constant" gives 3, so the result is isConstant() boxed to a Boolean.
        switch (featureId) {
            case 0:
                result = getResultType(connection);
                break;
            case 1:
                result = getParameter(connection);
                break;
            case 2:
                // The attribute features read their fields directly, so the connection argument
                // does not affect cases 2 and 3.
                result = getName();
                break;
            case 3:
                result = isConstant();
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    /**
     * The lookup and validation match refGetValue. Each case then routes the untyped value through
     * a change method instead of assigning a field.
     */
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
        switch (featureId) {
            case 0:
                ___changeReference(connection, "45EEA3DB6E60E5FC38AA4DD20B6BB35EA125AFDF", "450E6081BA82868BB33EC258188BA78EA4402CC8", value, 0);
                break;
            case 1:
                // Parameters use their own pair of ids with ___changeReference. The value is
                // passed as an Object, without a cast.
                ___changeReference(connection, "45EEA3DB380B3C2261BD4353110FD2461648E455", "4537F24F150B2ABB8B5ABDE824F9B95058765D73", value, 0);
                break;
            case 2:
                ___changeDataTypeAttribute(connection, 2, "45EEA3DB11FE04ABA28A47390FA5A7C6A92E175E", __name, value);
                break;
            case 3:
                ___changeDataTypeAttribute(connection, 3, "46E8E74550FBB20061CB11DCB071001321CBD1B1", __constant, value);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    public void set___Value(CoreSession session, String featureName, Object value) {
        // Writes the fields directly and accepts only the attribute ids 2 and 3. The reference
        // features "resultType" (0) and "parameter" (1) fall to the default and throw
        // InvalidCallException.
        switch (FEATURE_IDS.get(featureName)) {
            case 2:
                set__Name(((String)(value)));
                break;
            case 3:
                // The value is cast to Boolean and auto-unboxed. A null value therefore throws
                // NullPointerException instead of setting false.
                set__Constant(((Boolean)(value)));
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * Same as the name-based variant, but it takes the id directly and skips the FEATURE_IDS
     * lookup.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
            case 2:
                set__Name(((String)(value)));
                break;
            case 3:
                set__Constant(((Boolean)(value)));
                break;
            default:
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * For these single-valued attributes, adding and setting are the same, so this matches
     * set___Value case for case.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName)) {
            case 2:
                set__Name(((String)(value)));
                break;
            case 3:
                set__Constant(((Boolean)(value)));
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    public void set___AssociationLink(String associationEndMofId, EndStorageLink value) {
        // Compares the end id with == (reference identity), so it matches only when the caller
        // passes that same String instance. Any other id is ignored without an error.
        if (associationEndMofId == "45EEA3DB2718AD6CB22B47EC0443B37B2549245C") {
            __MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C = value;
            return;
        }
     }

    public EndStorageLink get___AssociationLink(String associationEndMofId) {
        // Only the result-type end is stored as a single link. Every other id, including the
        // parameter end, returns null.
        if (associationEndMofId == "45EEA3DB2718AD6CB22B47EC0443B37B2549245C") {
            return __MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C;
        }
        return null;
    }

    public List<EndStorageLink> get___AllStoredLinks() {
        // The list is created only when there is something to add. The result is null, not empty,
        // when neither link field is set. For example, a result link plus two parameter links
        // gives a list of three, with the result link first.
        List<EndStorageLink> result = null;
        if (__MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C!= null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C);
        }
        if (__MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85!= null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85);
        }
        return result;
    }

    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        // Builds the same list in the same order as get___AllStoredLinks, and is also null when
        // nothing is stored.
        List<EndStorageLink> result = null;
        if (__MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C!= null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C);
        }
        if (__MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85!= null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85);
        }
        return result;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
        // Returns the stored parameter collection itself, not a copy, and only for the parameter
        // end id.
        if (associationEndMofId == "45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85") {
            return __MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
        if (associationEndMofId == "45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85") {
            // Replaces the whole collection reference. Links previously held under this end are no
            // longer reachable from this object.
            __MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85 = links;
            return;
        }
     }

    public List<EndStorageLink> clear___AllLinks() {
        // The composite parent link is reset before the owned links are gathered. The returned
        // list holds the detached result and parameter links, or null if there were none.
        reset___CompositeParentLink();
        List<EndStorageLink> result = null;
        if (__MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C!= null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C);
            // Each field is nulled right after its links are copied into the result, so this
            // object keeps no links once the method returns.
            __MethodToReturnTypeComposition_resultType_45EEA3DB2718AD6CB22B47EC0443B37B2549245C = null ;
        }
        if (__MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.addAll(__MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85);
            __MethodToParameterComposition_parameter_45EEA3DBF8418FCF01F14AC03E0C82ADF8891A85 = null ;
        }
        return result;
    }

    public Class<Method> get___JmiInterface() {
        return Method.class;
    }

    /**
     * Each call creates a new MethodWrapper around this instance, using the given connection and
     * synchronize flag.
     */
    public Wrapper<MethodImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MethodWrapper(conn, this, synchronize);
    }

}
