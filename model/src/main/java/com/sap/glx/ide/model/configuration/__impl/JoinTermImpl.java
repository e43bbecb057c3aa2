/*
 * Implements a join term as a repository object holding two references, a left operand and a right
 * operand, each kept in its own EndStorageLink field keyed by an association-end id. Typed getters
 * read the element at the other link end, and setters go through ___changeReference; each has one
 * overload that takes a connection and one that uses the current one. The reflective refGetValue
 * and refSetValue map a feature name through FEATURE_IDS to the same operations, while set___Value
 * and addOrSet___Value reject every feature. The link-storage methods set, read, list and clear
 * the two fields.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinTerm;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public final class JoinTermImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl
{

  public JoinTermImpl()
  {
    super();
  }

  public JoinTermImpl(Object workspace, String mofId, com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage, com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject, com.sap.tc.moin.repository.mmi.reflect.RefClass refClass)
  {
    super(workspace, mofId, immediatePackage, metaObject, refClass);
  }

  /**
   * Reads through the object's current connection; the overload below takes the connection
   * explicitly and otherwise does the same lookup through the left-operand link field.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getLeftOperand() throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)___getElementAtOtherLinkEnd(this.get___CurrentConnection(), this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE);
  }

  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getLeftOperand(CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)___getElementAtOtherLinkEnd(connection, this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE);
  }

  /**
   * Replaces the left-operand reference through ___changeReference using the same two id literals
   * as refSetValue case 0, so those places must stay in step if either id changes.
   */
  public void setLeftOperand(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    ___changeReference(this.get___CurrentConnection(), "45EEA3DB878A36C8DB774E0A14B0AD384F8DB035", "453D430B4252FA7DC1035DE042ACFD2D97F6EF53", newValue, 0);
  }

  public void setLeftOperand(CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    ___changeReference(connection, "45EEA3DB878A36C8DB774E0A14B0AD384F8DB035", "453D430B4252FA7DC1035DE042ACFD2D97F6EF53", newValue, 0);
  }

  /**
   * Same lookup as the left-operand getter, but through the right-operand link field.
   */
  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getRightOperand() throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)___getElementAtOtherLinkEnd(this.get___CurrentConnection(), this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6);
  }

  public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getRightOperand(CoreConnection connection) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)___getElementAtOtherLinkEnd(connection, this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6);
  }

  /**
   * Uses the id pair that refSetValue case 1 repeats, so a change here must be made there too.
   */
  public void setRightOperand(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    ___changeReference(this.get___CurrentConnection(), "45EEA3DBF695742BA58C401E1243A17BC0EF16F7", "454B518A5ADAA89689BB702287C728B850F6D629", newValue, 0);
  }

  public void setRightOperand(CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
  {
    ___changeReference(connection, "45EEA3DBF695742BA58C401E1243A17BC0EF16F7", "454B518A5ADAA89689BB702287C728B850F6D629", newValue, 0);
  }

  /**
   * A null name throws InvalidNameException and a name missing from FEATURE_IDS throws
   * InvalidCallException; for example "rightOperand" maps to 1 and returns
   * getRightOperand(connection).
   */
  public Object refGetValue(final CoreConnection connection, final String featureName)
  {
    if(featureName == null)
    {
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(featureName);
    }
    Integer featureId = FEATURE_IDS.get(featureName);
    if(featureId == null)
    {
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }

  @SuppressWarnings("unused")
  final int __helpVarResultId = (int)featureId;
  switch(__helpVarResultId) {
    case 0:
      return getLeftOperand(connection);
    case 1:
      return getRightOperand(connection);
    // Reached only if FEATURE_IDS gains an id that has no matching case here.
    default:
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
  }
    }

  /**
   * Uses the same name lookup as refGetValue; "leftOperand" (id 0) and "rightOperand" (id 1)
   * change the reference with the same id pairs as the typed setters, and value is passed on
   * uncast.
   */
  public void refSetValue(final CoreConnection connection, String featureName, Object value)
  {
    if(featureName == null)
    {
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidNameException(featureName);
    }
    Integer featureId = FEATURE_IDS.get(featureName);
    if(featureId == null)
    {
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
    }

  @SuppressWarnings("unused")
  final int __helpVarResultId = (int)featureId;
  switch(__helpVarResultId) {
    case 0:
      ___changeReference(connection, "45EEA3DB878A36C8DB774E0A14B0AD384F8DB035", "453D430B4252FA7DC1035DE042ACFD2D97F6EF53", value, 0);
      break;
    case 1:
      ___changeReference(connection, "45EEA3DBF695742BA58C401E1243A17BC0EF16F7", "454B518A5ADAA89689BB702287C728B850F6D629", value, 0);
      break;
    default:
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, null, "refSetValue(String)");
  }
    }

  /**
   * Feature name to id table shared by the reflective methods; ids 0 and 1 must match the switch
   * cases in refGetValue and refSetValue, and no other names are registered.
   */
  public static final java.util.Map<String, Integer> FEATURE_IDS = new java.util.HashMap<String, Integer>(3);
  static 
  {
    FEATURE_IDS.put("leftOperand", 0);
    FEATURE_IDS.put("rightOperand", 1);
  };

  /**
   * Every registered name reaches the default branch and throws InvalidCallException; a name
   * absent from FEATURE_IDS yields null, and unboxing it throws NullPointerException before the
   * switch.
   */
  public void set___Value(final CoreSession session, final String featureName, final Object _newContainedValue_)
  {
  @SuppressWarnings("unused")
  final int __helpVarResultId = (int)FEATURE_IDS.get(featureName);
  switch(__helpVarResultId) {
    default:
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
  }
    }

  /**
   * No feature id is settable through this path; every id throws InvalidCallException.
   */
  public void set___Value(final CoreSession session, final int featureId, final Object _newValue_)
  {
  switch(featureId) {
    default:
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
  }
    }

  /**
   * Behaves like set___Value(String): registered names throw InvalidCallException, and
   * unregistered names throw NullPointerException when the null id is unboxed.
   */
  public void addOrSet___Value(final CoreSession session, final String featureName, final Object _newValue_)
  {
  @SuppressWarnings("unused")
  final int __helpVarResultId = (int)FEATURE_IDS.get(featureName);
  switch(__helpVarResultId) {
    default:
      throw new com.sap.tc.moin.repository.mmi.reflect.InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
  }
    }

  /**
   * Stores the link in the field whose id literal is the same reference as associationEndMofId,
   * since == compares identity rather than content; an id matching neither literal leaves both
   * fields unchanged.
   */
  public void set___AssociationLink(final String associationEndMofId, final EndStorageLink value)
  {
    if(associationEndMofId == "45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6") {
      this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6 = value;
      return;
    }
    if(associationEndMofId == "45EEA3DBA83053998D3A49AC1106FBEB850DC2AE") {
      this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE = value;
      return;
    }
  }

  /**
   * Uses the same identity comparison as set___AssociationLink; it returns null for any other id,
   * and also when the matching field is unset.
   */
  public EndStorageLink get___AssociationLink(final String associationEndMofId)
  {
    if(associationEndMofId == "45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6")
      return this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6;
    if(associationEndMofId == "45EEA3DBA83053998D3A49AC1106FBEB850DC2AE")
      return this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE;
    return null;
  }

  /**
   * Collects the non-null link fields, right operand first and then left; it returns null rather
   * than an empty list when neither is set, so callers must check for null.
   */
  public java.util.List<EndStorageLink> get___AllStoredLinks()
  {
    java.util.List<EndStorageLink> result = null;
    if(this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6 != null)
    {
      if(result == null)
      {
        result = new java.util.ArrayList<EndStorageLink>();
      }
      result.add(this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6);
    }

    if(this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE != null)
    {
      if(result == null)
      {
        result = new java.util.ArrayList<EndStorageLink>();
      }
      result.add(this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE);
    }

    return result;
  }

  /**
   * Produces the same contents, in the same order and with the same null result, as
   * get___AllStoredLinks.
   */
  public java.util.List<EndStorageLink> get___AllStoredAssociationLinks()
  {
    java.util.List<EndStorageLink> result = null;
    if(this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6 != null)
    {
      if(result == null)
      {
        result = new java.util.ArrayList<EndStorageLink>();
      }
      result.add(this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6);
    }

    if(this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE != null)
    {
      if(result == null)
      {
        result = new java.util.ArrayList<EndStorageLink>();
      }
      result.add(this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE);
    }

    return result;
  }

  /**
   * Resets the composite parent link first. It then returns the links that were set, in
   * right-then-left order, nulling each field as it is collected; the result is null when neither
   * field was set.
   */
  public java.util.List<EndStorageLink> clear___AllLinks()
  {
    reset___CompositeParentLink();
    java.util.List<EndStorageLink> result = null;
    if(this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6 != null)
    {
      if(result == null)
      {
        result = new java.util.ArrayList<EndStorageLink>();
      }
      result.add(this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6);
      this.__JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6 = null;
    }
    if(this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE != null)
    {
      if(result == null)
      {
        result = new java.util.ArrayList<EndStorageLink>();
      }
      result.add(this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE);
      this.__JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE = null;
    }

    return result;
  }

  public Class<JoinTerm> get___JmiInterface()
  {
    return com.sap.glx.ide.model.configuration.JoinTerm.class;
  }

  /**
   * Builds a new wrapper on each call, bound to conn, with sync passed on as its synchronize flag.
   */
  public Wrapper<JoinTermImpl> createWrapper(CoreConnection conn, boolean sync)
  {
    return new JoinTermWrapper(conn, this, sync);
  }

  // 45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6
  private EndStorageLink __JoinTermToRightOperand_rightOperand_45EEA3DB58CD6ECC9BE749643373D28AB2BF9DF6; // EndStorageLink

  // 45EEA3DBA83053998D3A49AC1106FBEB850DC2AE
  private EndStorageLink __JoinTermToLeftOperand_leftOperand_45EEA3DBA83053998D3A49AC1106FBEB850DC2AE; // EndStorageLink
}
