/*
 * Holds the repository-side state of an Output model element and gives reflective access to its
 * two features: "targets", a multi-valued reference reached through the output-to-input
 * association, and "owner", its composite parent. Each typed getter and setter has two forms, one
 * that uses the current connection and one that takes an explicit connection. refGetValue and
 * refSetValue map a feature name through FEATURE_IDS onto the same calls. The targets links that
 * this object stores itself sit in one collection field, which the link-management methods read,
 * replace, copy out or clear. createWrapper hands out an OutputWrapper that forwards to the
 * connection-taking methods.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Output;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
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

public final class OutputImpl extends RefObjectImpl
{
  // Feature ID mappings for this class
  public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

  static
  {
    FEATURE_IDS.put("targets", 0);
    FEATURE_IDS.put("owner", 1);
  }

  /**
   * Stored link records for the targets end of the output-to-input association; null until
   * set___AssociationLinks assigns a collection, and set back to null by clear___AllLinks, so
   * every reader must allow null.
   */
  private Collection<EndStorageLink> __OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664;

  public OutputImpl()
  {
    super();
  }

  /**
   * @param workspace
   *          workspace to which this Ref object will belong
   *
   * @param mofId
   *          MOF Objects ID to associate with this Ref object
   *
   * @param immediatePackage
   *          RefPackage to which this Ref object will belong
   *
   * @param metaObject
   *          metaObject to which this Ref object will belong
   *
   * @param refClass
   *          refClass to which this Ref object will belong
   */
  public OutputImpl(Object workspace,
                    String mofId,
                    RefPackage immediatePackage,
                    RefObject metaObject,
                    RefClass refClass)
  {
    super(workspace, mofId, immediatePackage, metaObject, refClass);
  }

  /**
   * Asks the base class for the elements at the other end of the association, using the
   * end-and-meta-object found by this end id with feature index 0, on the current connection.
   */
  public Collection getTargets()
    throws JmiException
  {
    return ___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB080968D6DD1D422E391D835E0A2DD533", 0));
  }

  /**
   * Same lookup as getTargets() but on the caller's connection; refGetValue and OutputWrapper use
   * this form.
   */
  public Collection getTargets(CoreConnection connection)
    throws JmiException
  {
    return ___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DB080968D6DD1D422E391D835E0A2DD533", 0));
  }

  /**
   * The owner is the composite parent: the end-and-meta-object at index 1 names the composition,
   * and the base class resolves the parent through it; the untyped result is cast to
   * RefBaseObject.
   */
  public RefBaseObject getOwner()
    throws JmiException
  {
    final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 1);

    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
  }

  public RefBaseObject getOwner(CoreConnection connection)
    throws JmiException
  {
    final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 1);

    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, endAndMetaObject);
  }

  /**
   * Changes the owner through the base class's ___changeReference with the owner end id, a second
   * id and index 1, the same arguments that refSetValue passes for "owner".
   */
  public void setOwner(RefBaseObject newValue)
    throws JmiException
  {
    ___changeReference(get___CurrentConnection(), "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "45E3812382472D05A03A54A981AD51908953315A", newValue, 1);
  }

  public void setOwner(CoreConnection connection,
                       RefBaseObject newValue)
    throws JmiException
  {
    ___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "45E3812382472D05A03A54A981AD51908953315A", newValue, 1);
  }

  /**
   * A null name throws InvalidNameException and a name missing from FEATURE_IDS throws
   * InvalidCallException; otherwise the id picks the typed getter, so refGetValue(conn, "owner")
   * returns getOwner(conn).
   */
  public Object refGetValue(CoreConnection connection,
                            String featureName)
  {
    if (featureName == null)
    {
      throw new InvalidNameException(featureName);
    }

    Object result = null;

    Integer featureId = FEATURE_IDS.get(featureName);

    if (featureId == null)
    {
      throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }

    switch (featureId)
    {
      case 0:
        result = getTargets(connection);
        break;

      case 1:
        result = getOwner(connection);
        break;

      // Reached only if FEATURE_IDS gains an id that has no case here.
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }

    return result;
  }

  /**
   * Uses the same name checks as refGetValue; id 0 changes the targets reference and id 1 the
   * owner reference, each through ___changeReference with its own end id and feature index.
   */
  public void refSetValue(CoreConnection connection,
                          String featureName,
                          Object value)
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
        ___changeReference(connection, "45EEA3DB080968D6DD1D422E391D835E0A2DD533", "450D1D92C15DFF1C48FF5261925B1F0AED8B0292", value, 0);
        break;

      case 1:
        ___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "45E3812382472D05A03A54A981AD51908953315A", value, 1);
        break;

      default:
        throw new InvalidCallException(featureName, null, "refSetValue(String)");
    }
  }

  // generic feature access; this class has no features settable this way, so these always throw
  public void set___Value(CoreSession session,
                          String mofId,
                          Object value)
  {
    switch (FEATURE_IDS.get(mofId))
    {
      default:
       throw new InvalidCallException(mofId, refMetaObject(), "set___Value(String)");
    }
  }

  public void set___Value(CoreSession session,
                          int index,
                          Object value)
  {
    switch (index)
    {
      default:
       throw new InvalidCallException(index, refMetaObject(), "set___Value(int)");
    }
  }

  public void addOrSet___Value(CoreSession session,
                               String mofId,
                               Object value)
  {
    switch (FEATURE_IDS.get(mofId))
    {
      default:
       throw new InvalidCallException(mofId, refMetaObject(), "addOrSet___Value(String)");
    }
  }

  // association link management
  public List<EndStorageLink> get___AllStoredLinks()
  {
    List<EndStorageLink> result = null;

    if (__OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664 != null)
    {
      if (result == null)
      {
        result = new ArrayList<EndStorageLink>();
      }

      result.addAll(__OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664);
    }

    return result;
  }

  /**
   * Gives the same result as get___AllStoredLinks, because the targets collection is the only
   * association link store in this class.
   */
  public List<EndStorageLink> get___AllStoredAssociationLinks()
  {
    List<EndStorageLink> result = null;

    if (__OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664 != null)
    {
      if (result == null)
      {
        result = new ArrayList<EndStorageLink>();
      }

      result.addAll(__OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664);
    }

    return result;
  }

  public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId)
  {
    if (associationEndMofId == "45EEA3DBEDF8E729E79B492C1A69DF64F16E3664")
    {
      return __OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664;
    }

    return null;
  }

  /**
   * For the targets end id, the given collection itself becomes the stored field and is not
   * copied; any other end id leaves the field unchanged.
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links,
                                     String associationEndMofId)
  {
    if (associationEndMofId == "45EEA3DBEDF8E729E79B492C1A69DF64F16E3664")
    {
      __OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664 = links;

      return;
    }

  }

  /**
   * Resets the composite parent link in the base class first, then returns a copy of the stored
   * targets links and nulls the field, so a later get___AllStoredLinks returns null; it returns
   * null when nothing was stored.
   */
  public List<EndStorageLink> clear___AllLinks()
  {
    reset___CompositeParentLink();

    List<EndStorageLink> result = null;

    if (__OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664 != null)
    {
      if (result == null)
      {
        result = new ArrayList<EndStorageLink>();
      }

      result.addAll(__OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664);
      __OutputToInputAssociation_targets_45EEA3DBEDF8E729E79B492C1A69DF64F16E3664 = null;
    }

    return result;
  }

  public Class<Output> get___JmiInterface()
  {
    return Output.class;
  }

  /**
   * The synchronize flag is passed to the wrapper and decides whether it locks around each
   * forwarded call.
   */
  public Wrapper<OutputImpl> createWrapper(CoreConnection conn,
                                           boolean synchronize)
  {
    return new OutputWrapper(conn, this, synchronize);
  }

}
