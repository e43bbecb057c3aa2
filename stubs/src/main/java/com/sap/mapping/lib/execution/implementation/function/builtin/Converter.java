// Stand-in for the mapping engine (com.sap.mapping.lib): the built-in conversion functions
// boolean, double, float, integer, long and string (also callable in expressions). null stays
// null; a value that cannot be converted throws IllegalArgumentException.
package com.sap.mapping.lib.execution.implementation.function.builtin;

public final class Converter {
   public static final Converter INSTANCE = new Converter();

   private Converter() {
   }

   public Boolean createBoolean(Object value) {
      if(value == null || value instanceof Boolean) {
         return (Boolean)value;
      }

      if(value instanceof Number) {
         return Boolean.valueOf(((Number)value).doubleValue() != 0);
      }

      String l_text = readText(value, "boolean");

      if("true".equals(l_text) || "1".equals(l_text)) {
         return Boolean.TRUE;
      }

      if("false".equals(l_text) || "0".equals(l_text)) {
         return Boolean.FALSE;
      }

      throw invalid(value, "boolean", null);
   }

   public Double createDouble(Object value) {
      if(value == null || value instanceof Double) {
         return (Double)value;
      }

      if(value instanceof Number) {
         return Double.valueOf(((Number)value).doubleValue());
      }

      if(value instanceof Boolean) {
         return Double.valueOf(((Boolean)value).booleanValue() ? 1 : 0);
      }

      try {
         return Double.valueOf(readText(value, "double"));
      }
      catch(NumberFormatException l_exception) {
         throw invalid(value, "double", l_exception);
      }
   }

   public Float createFloat(Object value) {
      if(value == null || value instanceof Float) {
         return (Float)value;
      }

      if(value instanceof Number) {
         return Float.valueOf(((Number)value).floatValue());
      }

      if(value instanceof Boolean) {
         return Float.valueOf(((Boolean)value).booleanValue() ? 1 : 0);
      }

      try {
         return Float.valueOf(readText(value, "float"));
      }
      catch(NumberFormatException l_exception) {
         throw invalid(value, "float", l_exception);
      }
   }

   public Integer createInteger(Object value) {
      if(value == null || value instanceof Integer) {
         return (Integer)value;
      }

      if(value instanceof Number) {
         return Integer.valueOf(((Number)value).intValue());
      }

      if(value instanceof Boolean) {
         return Integer.valueOf(((Boolean)value).booleanValue() ? 1 : 0);
      }

      try {
         return Integer.valueOf(readText(value, "integer"));
      }
      catch(NumberFormatException l_exception) {
         throw invalid(value, "integer", l_exception);
      }
   }

   public Long createLong(Object value) {
      if(value == null || value instanceof Long) {
         return (Long)value;
      }

      if(value instanceof Number) {
         return Long.valueOf(((Number)value).longValue());
      }

      if(value instanceof Boolean) {
         return Long.valueOf(((Boolean)value).booleanValue() ? 1 : 0);
      }

      try {
         return Long.valueOf(readText(value, "long"));
      }
      catch(NumberFormatException l_exception) {
         throw invalid(value, "long", l_exception);
      }
   }

   public String createString(Object value) {
      return value == null ? null : value.toString();
   }

   /**
    * Only text converts to the other types: a String or a Character, trimmed.
    */
   private static String readText(Object value, String type) {
      if(!(value instanceof String) && !(value instanceof Character)) {
         throw invalid(value, type, null);
      }

      return value.toString().trim();
   }

   private static IllegalArgumentException invalid(Object value, String type, Throwable cause) {
      return new IllegalArgumentException(String.format("Value '%1$s' (%2$s) not convertible to %3$s", value, value.getClass().getName(), type), cause);
   }
}
