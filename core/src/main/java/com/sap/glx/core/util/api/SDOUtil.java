/*
 * Converts between SDO property and type names and XSD qualified names, and flattens a
 * DataObject's instance properties into an array, a name-to-value map or a name-to-(type name,
 * value) map. In the naming scheme, a "$" prefix marks an element, "%" marks an attribute and "#"
 * marks a type, and a non-empty namespace is joined to the local part with a colon. The three
 * flatteners walk getInstanceProperties in order and report unset properties as null. They parse
 * String values by the property's SDO type name through DataHelper, pass Boolean and numeric
 * values through unchanged, and turn any other value into its toString.
 */
package com.sap.glx.core.util.api;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.helper.DataHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class SDOUtil
{
	public static QName renameSDOTypeToXSDType(QName sdo_type_name)
	{
		// Only local parts starting with '#' count as SDO type names, so {ns}#Order becomes
		// {ns}Order; any other name returns null rather than throwing.
		if (sdo_type_name.getLocalPart().startsWith("#"))
			return new QName(sdo_type_name.getNamespaceURI(), sdo_type_name.getLocalPart().substring(1));
		return null;
	}

	public static QName renameSDOPropertyToXSDFeature(String sdo_property_name)
	{
		int colon_pos = sdo_property_name.lastIndexOf(':');
		// The prefix is dropped for both element and attribute names, so the resulting QName does
		// not record which of the two it came from.
		if (sdo_property_name.startsWith("%") || sdo_property_name.startsWith("$"))
		{
			// Without a colon, as in "%id", the namespace is the empty string.
			if (colon_pos != -1)
				return new QName(sdo_property_name.substring(1, colon_pos), sdo_property_name.substring(colon_pos+1));
			else
				return new QName("", sdo_property_name.substring(1));
		}
		else
			throw new IllegalArgumentException("Not a valid SDO property name.");
	}

	public static String renameXSDElementToSDOProperty(QName xsd_element_name)
	{
		// Reverses renameSDOPropertyToXSDFeature for elements: a null or empty namespace gives
		// "$local", otherwise "$ns:local".
		return "$" + (xsd_element_name.getNamespaceURI() != null && xsd_element_name.getNamespaceURI().length() > 0 ? xsd_element_name.getNamespaceURI() + ":" : "") + xsd_element_name.getLocalPart();
	}

	public static String renameXSDAttributeToSDOProperty(QName xsd_attribute_name)
	{
		// Works like renameXSDElementToSDOProperty but uses the "%" attribute prefix.
		return "%" + (xsd_attribute_name.getNamespaceURI() != null && xsd_attribute_name.getNamespaceURI().length() > 0 ? xsd_attribute_name.getNamespaceURI() + ":" : "") + xsd_attribute_name.getLocalPart();
	}

	/**
	 * Converts the content of a SDO sequence into an array. in the same order as the
	 * instance properties are defined.
	 * @param dataObject - the sdo data object
	 * @return an object array containing the sequence content. 
	 */
	public static Object [] sequenceToArray(DataObject dataObject)
	{
		if (dataObject == null)
		{
			return null;
		}
		
		// Result index i holds the value of the i-th instance property, so callers can match
		// positions against getInstanceProperties.
		List instance_properties = dataObject.getInstanceProperties();
		int no_of_elements = instance_properties.size();
		Object [] result = new Object[no_of_elements];
		for (int i = 0; i < no_of_elements; i++)
		{
			Property property = (Property)instance_properties.get(i);
			// Unset properties are not read and come out as null.
			Object value = (dataObject.isSet(property))?dataObject.get(property):null;
			if(value == null)
			{
				result[i] = null;
			}
			else
			if(value instanceof String)
			{
				// The type-name checks apply only when the stored value is a String and ignore
				// case; values that already have a typed form fall to the branches below.
				String sdo_name = property.getType().getName();
				String stringValue = (String)value;
				if("String".equalsIgnoreCase(sdo_name))
				{
					result[i] = value;
				}
				else
				if("DateTime".equalsIgnoreCase(sdo_name))
				{
					// DateTime becomes a Calendar here, while both map variants produce a Date for
					// the same type.
					Calendar aCalendar = DataHelper.INSTANCE.toCalendar(stringValue);
					result[i] = aCalendar;
				}
				else
				if("YearMonthDay".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result[i] = aDate;
				}
				else
				if("Time".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					// The string is parsed as a Date and wrapped in java.sql.Time with the same
					// millisecond value.
					Time aTime = new Time(aDate.getTime());
					result[i] = aTime;
				}
				else
				{
					result[i] = stringValue;
				}
			}
			else
			if(value instanceof Boolean
					|| value instanceof BigDecimal
					|| value instanceof Double
					|| value instanceof Float
					|| value instanceof Integer
					|| value instanceof Long
					|| value instanceof BigInteger
					|| value instanceof Short)
			{
				result[i] = value;
			}
			else
			{
				// Any other value type, such as a nested DataObject or a List, is reduced to its
				// toString.
				result[i] = value.toString();
			}
		}
		return result;
	}
	
	/**
	 * Converts the content of a SDO sequence into a collection of name-value pairs.
	 * @param dataObject - the sdo data object
	 * @return a map from property names to the sequence content.
	 */
	public static Map<String, Object> sequenceToNameValueCollection(DataObject dataObject)
	{
		if (dataObject == null)
		{
			return null;
		}
		
		List instance_properties = dataObject.getInstanceProperties();
		int no_of_elements = instance_properties.size();
		// A HashMap keeps no property order, and if two properties share a name the later one
		// overwrites the earlier.
		Map<String, Object> result = new HashMap<String, Object>();
		for (int i = 0; i < no_of_elements; i++)
		{
			Property property = (Property)instance_properties.get(i);
			String propertyName = property.getName();
			Object value = (dataObject.isSet(property))?dataObject.get(property):null;
			if(value == null)
			{
				// Unset properties still get a key with a null value, so containsKey is true for
				// every instance property.
				result.put(propertyName, value);
			}
			else
			if(value instanceof String)
			{
				String sdo_name = property.getType().getName();
				String stringValue = (String)value;
				if("String".equalsIgnoreCase(sdo_name))
				{
					result.put(propertyName, stringValue);
				}
				else
				if("DateTime".equalsIgnoreCase(sdo_name))
				{
					// DateTime, YearMonthDay and Time all become a plain Date in this variant.
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result.put(propertyName, aDate);
				}
				else
				if("YearMonthDay".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result.put(propertyName, aDate);
				}
				else
				if("Time".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result.put(propertyName, aDate);
				}
				else
				{
					result.put(propertyName, stringValue);
				}
			}
			else
			if(value instanceof Boolean
					|| value instanceof BigDecimal
					|| value instanceof Double
					|| value instanceof Float
					|| value instanceof Integer
					|| value instanceof Long
					|| value instanceof BigInteger
					|| value instanceof Short)
			{
				result.put(propertyName, value);
			}
			else
			{
				result.put(propertyName, value.toString());
			}
		}
		return result;
	}

	/**
	 * Converts the content of a SDO sequence into a collection of name-type-value triplets.
	 * @param dataObject - the sdo data object
	 * @return a map from property names to pairs of type name and value.
	 */
	public static Map<String, Pair<String, Object>> sequenceToNameTypeValueCollection(DataObject dataObject)
	{
		if (dataObject == null)
		{
			return null;
		}
		
		List instance_properties = dataObject.getInstanceProperties();
		int no_of_elements = instance_properties.size();
		Map<String, Pair<String, Object>> result = new HashMap<String, Pair<String, Object>>();
		for (int i = 0; i < no_of_elements; i++)
		{
			Property property = (Property)instance_properties.get(i);
			String propertyName = property.getName();
			Object value = (dataObject.isSet(property))?dataObject.get(property):null;
			// The type name is read before the null check, so unset properties still report their
			// SDO type alongside a null value.
			String sdo_name = property.getType().getName();
			if(value == null)
			{
				result.put(propertyName, new Pair<String, Object>(sdo_name, null));
			}
			else
			if(value instanceof String)
			{
				String stringValue = (String)value;
				if("String".equalsIgnoreCase(sdo_name))
				{
					result.put(propertyName, new Pair<String, Object>(sdo_name, stringValue));
				}
				else
				if("DateTime".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result.put(propertyName, new Pair<String, Object>(sdo_name, aDate));
				}
				else
				if("YearMonthDay".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result.put(propertyName, new Pair<String, Object>(sdo_name, aDate));
				}
				else
				if("Time".equalsIgnoreCase(sdo_name))
				{
					Date aDate = DataHelper.INSTANCE.toDate(stringValue);
					result.put(propertyName, new Pair<String, Object>(sdo_name, aDate));
				}
				else
				{
					result.put(propertyName, new Pair<String, Object>(sdo_name, stringValue));
				}
			}
			else
			if(value instanceof Boolean
					|| value instanceof BigDecimal
					|| value instanceof Double
					|| value instanceof Float
					|| value instanceof Integer
					|| value instanceof Long
					|| value instanceof BigInteger
					|| value instanceof Short)
			{
				result.put(propertyName, new Pair<String, Object>(sdo_name, value));
			}
			else
			{
				// The type slot is null for values converted by toString, which separates them
				// from values whose SDO type was used.
				result.put(propertyName, new Pair<String, Object>(null, value.toString()));
			}
		}
		return result;
	}
}
