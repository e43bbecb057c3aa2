/*
 * Holds the three integer features of an attribute specification, inputChannel, parameterNumber
 * and attributeId, and maps each feature name to a fixed numeric id through FEATURE_IDS. Public
 * setters never assign a field themselves; they pass the id, a fixed key string, the current value
 * and the new value to the inherited ___changeDataTypeAttribute. The fields are written only by
 * the private set__ methods, which are reached through set___Value and addOrSet___Value.
 * Reflective access by name goes through refGetValue and refSetValue, and createWrapper builds the
 * matching AttributeSpecificationWrapper.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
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

public final class AttributeSpecificationImpl extends RefObjectImpl
{
	/**
	 * Each feature starts at 0 in both constructors and has ids 0, 1 and 2 in the order declared
	 * here.
	 */
	private int __inputChannel;
	private int __parameterNumber;
	private int __attributeId;
	
	public AttributeSpecificationImpl()
	{
		__inputChannel = 0;
		__parameterNumber = 0;
		__attributeId = 0;
	}
	
	/**
	 * The identity and meta arguments go to RefObjectImpl unchanged, and afterwards the features
	 * are set to 0.
	 */
	public AttributeSpecificationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
	{
		super(workspace, mofId, immediatePackage, metaObject, refClass);

		__inputChannel = 0;
		__parameterNumber = 0;
		__attributeId = 0;
	}
	
// attributes
	// inputChannel

	public int getInputChannel() throws JmiException
	{
		return __inputChannel;
	}

	/**
	 * Takes the connection from get___CurrentConnection; the overload below lets a caller, such as
	 * the wrapper, supply its own connection.
	 */
	public void setInputChannel(int newValue) throws JmiException
	{
		CoreConnection connection = get___CurrentConnection();
		// Feature id 0 here must equal the inputChannel entry in FEATURE_IDS and the case 0
		// branches below. The old value passed is the field as it stands before any change.
		___changeDataTypeAttribute(connection, 0, "45EEA3DBF69F7CE29E4F4AF217C287B209395A1B", __inputChannel, newValue);
	}

	public void setInputChannel(CoreConnection connection, int newValue) throws JmiException
	{
		___changeDataTypeAttribute(connection, 0, "45EEA3DBF69F7CE29E4F4AF217C287B209395A1B", __inputChannel, newValue);
	}
	
	// parameterNumber

	public int getParameterNumber() throws JmiException
	{
		return __parameterNumber;
	}

	public void setParameterNumber(int newValue) throws JmiException
	{
		CoreConnection connection = get___CurrentConnection();
		___changeDataTypeAttribute(connection, 1, "45EEA3DBE420553CFA27448A3B7C8535E68F48D4", __parameterNumber, newValue);
	}

	public void setParameterNumber(CoreConnection connection, int newValue) throws JmiException
	{
		___changeDataTypeAttribute(connection, 1, "45EEA3DBE420553CFA27448A3B7C8535E68F48D4", __parameterNumber, newValue);
	}
	
	// attributeId

	public int getAttributeId() throws JmiException
	{
		return __attributeId;
	}

	public void setAttributeId(int newValue) throws JmiException
	{
		CoreConnection connection = get___CurrentConnection();
		___changeDataTypeAttribute(connection, 2, "45EEA3DBA5BBBD1B5D4D43DB320D90ED0FCEFF04", __attributeId, newValue);
	}

	public void setAttributeId(CoreConnection connection, int newValue) throws JmiException
	{
		___changeDataTypeAttribute(connection, 2, "45EEA3DBA5BBBD1B5D4D43DB320D90ED0FCEFF04", __attributeId, newValue);
	}

	/**
	 * These are direct field writes with no connection or change handling; only the set___Value
	 * and addOrSet___Value methods call them.
	 */
	private void set__InputChannel(int newValue)
	{
		__inputChannel = newValue;
	}
	private void set__ParameterNumber(int newValue)
	{
		__parameterNumber = newValue;
	}
	private void set__AttributeId(int newValue)
	{
		__attributeId = newValue;
	}

	/**
	 * A name-to-id table shared by all instances. Any id added here needs matching cases in
	 * refGetValue, refSetValue and the set___Value forms, plus the same id in the setters. A
	 * capacity of 4 holds three entries without resizing under the default 0.75 load factor.
	 */
	public static final Map<String,Integer> FEATURE_IDS = new HashMap<>(4);
	static
	{
		FEATURE_IDS.put("inputChannel", 0);
		FEATURE_IDS.put("parameterNumber", 1);
		FEATURE_IDS.put("attributeId", 2);
	}

	@Override
	public Object refGetValue(CoreConnection connection, String featureName)
	{
		// A null name is rejected with InvalidNameException before the map lookup, and an unknown
		// name gives InvalidCallException.
		if(featureName == null)
		{
			throw new InvalidNameException(featureName);
		}
		Object result = null;
		Integer featureId = null;
		if((featureId = FEATURE_IDS.get(featureName)) == null)
		{
			throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
		}
		
		// The int returned by the getter is autoboxed. For example, refGetValue(conn,
		// "parameterNumber") finds id 1 and returns an Integer holding getParameterNumber().
		switch(featureId.intValue())
		{
		case 0:
			{
				result = getInputChannel();
				break;
			}
		case 1:
			{
				result = getParameterNumber();
				break;
			}
		case 2:
			{
				result = getAttributeId();
				break;
			}
		default:
			throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
		}
		return result;
	}

	@Override
	public void refSetValue(CoreConnection connection, String featureName, Object value)
	{
		if(featureName == null)
		{
			throw new InvalidNameException(featureName);
		}
		Integer featureId = null;
		if((featureId = FEATURE_IDS.get(featureName)) == null)
		{
			throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
		}
		
		switch(featureId.intValue())
		{
		case 0:
			// The value is passed on as the Object it arrived as, with no cast to int here; the
			// old value is still read from the field.
			___changeDataTypeAttribute(connection, 0, "45EEA3DBF69F7CE29E4F4AF217C287B209395A1B", __inputChannel, value);
			break;
		case 1:
			___changeDataTypeAttribute(connection, 1, "45EEA3DBE420553CFA27448A3B7C8535E68F48D4", __parameterNumber, value);
			break;
		case 2:
			___changeDataTypeAttribute(connection, 2, "45EEA3DBA5BBBD1B5D4D43DB320D90ED0FCEFF04", __attributeId, value);
			break;
		default:
			throw new InvalidCallException(featureName, null, "refSetValue(String)");
		}
	}

	/**
	 * Each call returns a new wrapper bound to the given connection and synchronize flag.
	 */
	public Wrapper<AttributeSpecificationImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new AttributeSpecificationWrapper(conn, this, synchronize);
	}

	public void set___Value(CoreSession session, String featureName, Object value)
	{
		// Unlike refGetValue, this form checks neither null nor unknown names: a name missing from
		// FEATURE_IDS makes get return null, and unboxing that for the switch throws
		// NullPointerException. The value must be an Integer; any other type fails the cast, and
		// null fails on unboxing.
		switch(FEATURE_IDS.get(featureName))
		{
		case 0:
			set__InputChannel((Integer)value);
			break;
		case 1:
			set__ParameterNumber((Integer)value);
			break;
		case 2:
			set__AttributeId((Integer)value);
			break;
		default:
			throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
		}
	}

	@Override
	public void set___Value(CoreSession session, int featureId, Object value)
	{
		// Works like the name-based form but skips the lookup; an id outside 0 to 2 reaches the
		// default and raises InvalidCallException.
		switch(featureId)
		{
		case 0:
			set__InputChannel((Integer)value);
			break;
		case 1:
			set__ParameterNumber((Integer)value);
			break;
		case 2:
			set__AttributeId((Integer)value);
			break;
		default:
			throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
		}
	}

	@Override
	public void addOrSet___Value(CoreSession session, String featureName, Object value)
	{
		// Every feature here is a single int, so adding and setting are the same operation and
		// this repeats set___Value.
		switch(FEATURE_IDS.get(featureName))
		{
		case 0:
			set__InputChannel((Integer)value);
			break;
		case 1:
			set__ParameterNumber((Integer)value);
			break;
		case 2:
			set__AttributeId((Integer)value);
			break;
		default:
			throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
		}
	}
	
	public Class<AttributeSpecification> get___JmiInterface()
	{
		return AttributeSpecification.class;
	}
}
