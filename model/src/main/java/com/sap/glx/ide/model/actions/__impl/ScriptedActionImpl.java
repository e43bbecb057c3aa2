package com.sap.glx.ide.model.actions.__impl;

import com.sap.glx.ide.model.actions.ScriptedAction;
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

/**
 * Implementation of {@link ScriptedAction}.
 */
public final class ScriptedActionImpl
  extends RefObjectImpl
{
  /**
   * Map of attribute names to feature IDs.
   */
  public static final Map<String, Integer> FEATURE_IDS = new HashMap<>(3);
  
  static {
    // The IDs 0 and 1 must match the case labels in every switch below and the feature IDs passed
    // to ___changeDataTypeAttribute. Renumbering in one place alone routes values to the wrong
    // attribute.
    FEATURE_IDS.put("priority", 0);
    FEATURE_IDS.put("scriptText", 1);
  }

  /**
   * Field for attribute priority.
   */
  private int __priority = 0;
  
  /**
   * Field for attribute scriptText.
   */
  private java.lang.String __scriptText = null;

  /**
   * Constructor.
   */
  public ScriptedActionImpl()
  {
    super();
  }

  /**
   * Constructor.
   * 
   * @param wsHandle Handle for the Workspace.
   * @param mofId MOF identity
   * @param immediateOuterPackage The package containing this element.
   * @param metaObject The metamodel element defining this element.
   * @param infoObject The RefClass of this element.
   */
  public ScriptedActionImpl(Object wsHandle, String mofId, RefPackage immediateOuterPackage, RefObject metaObject, RefClass infoObject)
  {
    super(wsHandle, mofId, immediateOuterPackage, metaObject, infoObject);
  }

  /**
   * Retrieve the value of priority.
   * 
   * @return Current value of priority
   */
  public int getPriority()
    throws JmiException
  {
    return __priority;
  }

  /**
   * Set the value of priority.
   *
   * @param value New value for priority
   */
  public void setPriority(int value)
    throws JmiException
  {
    // The field is not written here. The current value is passed as the old value, and the change
    // goes through the repository on the current connection.
    ___changeDataTypeAttribute(get___CurrentConnection(), 0, "46A486065FDCFF80390911DC80E7001321CBD1B1", __priority, value);
  }
  
  /**
   * Set the value of priority.
   * @param connection Connection to set the new value on
   * @param value New value for priority
   */
  public void setPriority(CoreConnection connection, int value)
    throws JmiException
  {
    // Makes the same change as setPriority(int), but on the given connection instead of the
    // current one.
    ___changeDataTypeAttribute(connection, 0, "46A486065FDCFF80390911DC80E7001321CBD1B1", __priority, value);
  }

  /**
   * Retrieve the value of scriptText.
   * 
   * @return Current value of scriptText
   */
  public java.lang.String getScriptText()
    throws JmiException
  {
    return __scriptText;
  }

  /**
   * Set the value of scriptText.
   *
   * @param value New value for scriptText
   */
  public void setScriptText(java.lang.String value)
    throws JmiException
  {
    ___changeDataTypeAttribute(get___CurrentConnection(), 1, "45EEA3DB3FE293CA90024E341D1ED338E1EC4369", __scriptText, value);
  }
  
  /**
   * Set the value of scriptText.
   * @param connection Connection to set the new value on
   * @param value New value for scriptText
   */
  public void setScriptText(CoreConnection connection, java.lang.String value)
    throws JmiException
  {
    ___changeDataTypeAttribute(connection, 1, "45EEA3DB3FE293CA90024E341D1ED338E1EC4369", __scriptText, value);
  }

  /**
   * Set the internal field for priority attribute.  Not defined on the MOF interface, 
   * so not part of the public JMI interface for this class.
   * 
   * @param value New value for priority
   */
  private void set__Priority(int value)
  {
    // Writes the field directly, bypassing ___changeDataTypeAttribute; set___Value and
    // addOrSet___Value call this.
    __priority = value;
  }

  /**
   * Set the internal field for scriptText attribute.  Not defined on the MOF interface, 
   * so not part of the public JMI interface for this class.
   * 
   * @param value New value for scriptText
   */
  private void set__ScriptText(java.lang.String value)
  {
    __scriptText = value;
  }

  /**
   * Reflective read by MOF attribute name; priority comes back boxed as an Integer.
   */
  public Object refGetValue(CoreConnection connection, String name)
  {
    // A null name is rejected before the map lookup; an unknown name fails with
    // InvalidCallException.
    if (name == null) throw new InvalidNameException(name);
    Object retVal = null;
    Integer id = FEATURE_IDS.get(name);
    if (id == null) throw new InvalidCallException(name, refMetaObject(), "refGetValue(String)");
    switch (id)
    {
      case 0: 
        retVal = getPriority();
        break;
      case 1: 
        retVal = getScriptText();
        break;
      default:
        throw new InvalidCallException(name, refMetaObject(), "refGetValue(String)");
    }

    return retVal;
  }

  public void refSetValue(CoreConnection connection, String name, Object value)
  {
    if (name == null) throw new InvalidNameException(name);
    Integer id = FEATURE_IDS.get(name);
    if (id == null) throw new InvalidCallException(name, refMetaObject(), "refSetValue(String)");
    
    switch(id)
    {
      case 0: 
        // The value is passed through as an unchecked Object, unlike the typed setters.
        ___changeDataTypeAttribute(connection, 0, "46A486065FDCFF80390911DC80E7001321CBD1B1", __priority, value);
        break;
      case 1: 
        ___changeDataTypeAttribute(connection, 1, "45EEA3DB3FE293CA90024E341D1ED338E1EC4369", __scriptText, value);
        break;
      default:
        throw new InvalidCallException(name, null, "refSetValue(String)");
    }
  }
  

  /**
   * For priority the value must be a non-null Integer, or the cast or unboxing throws; scriptText
   * accepts null.
   */
  public void set___Value(CoreSession session, String featureName, Object value) 
  {
    switch (FEATURE_IDS.get(featureName))
    {
      case 0:
        set__Priority(((Integer)value).intValue());
        break;
      case 1:
        set__ScriptText((java.lang.String)value);
        break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }
  }
  
  public void set___Value(CoreSession session, int featureId, Object value) 
  {
    switch (featureId)
    {
      case 0:
        set__Priority(((Integer)value).intValue());
        break;
      case 1:
        set__ScriptText((java.lang.String)value);
        break;
      default:
        throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
    }
  }

  /**
   * Both attributes are single-valued, so adding and setting are the same plain field write.
   */
  public void addOrSet___Value(CoreSession session, String featureName, Object value) 
  {    
    switch (FEATURE_IDS.get(featureName))
    {
      case 0:
        set__Priority(((Integer)value).intValue());
        break;
      case 1:
        set__ScriptText((java.lang.String)value);
        break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
    }
  }

  public Class<ScriptedAction> get___JmiInterface()
  {
    return ScriptedAction.class;
  }

  /**
   * Each call builds a new wrapper around this object for the given connection.
   */
  public Wrapper<ScriptedActionImpl> createWrapper(CoreConnection conn, boolean synchronize)
  {
    return new ScriptedActionWrapper(conn, this, synchronize);
  }
}
