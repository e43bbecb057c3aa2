/*
 * Holds a private copy of the environment properties given at construction and answers typed
 * lookups from that copy. Each typed getter falls back to the caller's default when the key is
 * absent, and the int, long and boolean getters also fall back when the text does not parse.
 * getProperty picks its target type from the runtime class of the default and builds the value by
 * calling that class's String constructor through reflection.
 */
package com.sap.glx.core.resource.impl.common;

import com.sap.glx.core.resource.Configuration;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;

//-----------------------------------------------------------------------------

public abstract class AbstractConfigurationManager implements Configuration
{
  //---------------------------------------------------------------------------
  private final Properties environmentProperties = new Properties();

  //---------------------------------------------------------------------------
  public AbstractConfigurationManager(Properties env)
  {
    // Copies the entries, so later changes to the caller's Properties object do not show up here;
    // putAll copies only the direct entries, not defaults chained inside env.
    environmentProperties.putAll(env);
  }

  //---------------------------------------------------------------------------
  @SuppressWarnings("unchecked")
  public final SortedMap<String, String> getProperties()
  {
    // Each call returns a new TreeMap sorted by key, so callers may change it freely; the raw cast
    // relies on every key and value being a String.
    return new TreeMap<String, String>((Map) environmentProperties);
  }

  //---------------------------------------------------------------------------
  @SuppressWarnings("unchecked")
  public final <T> T getProperty(final String key, T defaultValue)
  {
    // A default is required because its runtime class decides the target type, and null has no
    // class to inspect.
    if (defaultValue == null)
    {
      throw new IllegalArgumentException(String.format("No default value given for key %s", key));
    }

    final String val = getPropertyAsString(key, null);

    if (val == null) return defaultValue;

    // Example: a default of Integer.valueOf(5) with stored text "12" finds Integer(String) and
    // returns 12; text "abc" makes the constructor throw, which surfaces as
    // IllegalArgumentException naming the key, value and type.
    Class<T> clazz = (Class<T>) defaultValue.getClass();

    try
    {
      Constructor<T> constructor = clazz.getConstructor(new Class[]{String.class});

      return constructor.newInstance(val);
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException(String.format("Type cannot be parsed. key: %s, value: %s, type: %s", key, val, clazz.toString()), e);
    }
  }

  //---------------------------------------------------------------------------
  public final String getPropertyAsString(String key, String defaultValue)
  {
    return environmentProperties.getProperty(key, defaultValue);
  }

  //---------------------------------------------------------------------------
  public final int getPropertyAsInt(String key, int defaultValue)
  {
    String value = environmentProperties.getProperty(key);

    if (value != null)
    {
      try
      {
        // No trimming is done, so " 12" or "12x" throws NumberFormatException and the caller's
        // default is returned.
        defaultValue = Integer.parseInt(value);
      }
      catch (NumberFormatException nfe)
      {
      }
    }

    return defaultValue;
  }

  //---------------------------------------------------------------------------
  public final long getPropertyAsLong(String key, long defaultValue)
  {
    String value = environmentProperties.getProperty(key);

    if (value != null)
    {
      try
      {
        defaultValue = Long.parseLong(value);
      }
      catch (NumberFormatException nfe)
      {
      }
    }

    return defaultValue;
  }

  //---------------------------------------------------------------------------
  public final boolean getPropertyAsBoolean(String key, boolean defaultValue)
  {
    String value = environmentProperties.getProperty(key);

    if (value != null)
    {
      // Whitespace and case are ignored, so " TRUE " gives true; any other text, such as "yes",
      // falls through to the default.
      if (value.trim().equalsIgnoreCase("true"))
      {
        return true;
      }

      if (value.trim().equalsIgnoreCase("false"))
      {
        return false;
      }
    }

    return defaultValue;
  }
}

//-----------------------------------------------------------------------------
