/*
 * Declares the JMI view of a TypedConstant. It carries a string value, a wildcard flag and a
 * reference to a SimpleType from the classes package, each with a getter and a setter that may
 * throw JmiException. The shared DESCRIPTORS object lazily builds one descriptor per feature:
 * attribute descriptors for value and isWildcard, and a reference descriptor for simpleType. The
 * SimpleType link can also be navigated from the other side through
 * TypedConstantToSimpleTypeComposition, which returns a Collection of constants for one type.
 */
package com.sap.glx.ide.model.configuration;

/**
 *   TypedConstant interface
 *   CMOFID : 45EEA3DB825BF8EBCFC546D22DC8AADB3EEEFF6D
 */
public interface TypedConstant extends
    com.sap.tc.moin.repository.mmi.reflect.RefObject
{
   /**
    * Shared descriptor holder. Its package-private constructor leaves this field as the only route
    * to it from other packages.
    */
   public static final Descriptors DESCRIPTORS = new Descriptors();
   public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass,com.sap.glx.ide.model.configuration.TypedConstant> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass,com.sap.glx.ide.model.configuration.TypedConstant>("45EEA3DB825BF8EBCFC546D22DC8AADB3EEEFF6D","sap.com/glx/tnet",new String[] {"Configuration","TypedConstant"});

      public final static class Descriptors

      {
         private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute,com.sap.glx.ide.model.configuration.TypedConstant,java.lang.String> __value;
         /**
          * Typed with Boolean, while isWildcard and setWildcard use the primitive boolean. The
          * Java accessors therefore can neither pass nor return null for this flag.
          */
         private com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute,com.sap.glx.ide.model.configuration.TypedConstant,java.lang.Boolean> __isWildcard;
         /**
          * Unlike the two attribute descriptors, this is a ReferenceDescriptor, because simpleType
          * points to another model object rather than holding a plain value.
          */
         private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.TypedConstant,com.sap.glx.ide.model.classes.SimpleType> __simpleType;

         Descriptors()
         {
         }

         /**
          * Synchronized lazy creation: the first call builds the descriptor, and every later call,
          * from any thread, gets that same instance. IS_WILDCARD and SIMPLE_TYPE work the same way
          * with their own cached fields.
          */
         public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute,com.sap.glx.ide.model.configuration.TypedConstant,java.lang.String> VALUE()
         {
            if(this.__value == null){
               this.__value = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute,com.sap.glx.ide.model.configuration.TypedConstant,java.lang.String>("45EEA3DBE113331931BE44D41A689E2B377988CC","sap.com/glx/tnet",new String[] {"Configuration","TypedConstant","value"});
            }
            return this.__value;
         }

         public synchronized com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute,com.sap.glx.ide.model.configuration.TypedConstant,java.lang.Boolean> IS_WILDCARD()
         {
            if(this.__isWildcard == null){
               this.__isWildcard = new com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute,com.sap.glx.ide.model.configuration.TypedConstant,java.lang.Boolean>("45EEA3DB442AC574830E437805A7E7E415A975C5","sap.com/glx/tnet",new String[] {"Configuration","TypedConstant","isWildcard"});
            }
            return this.__isWildcard;
         }

         public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.TypedConstant,com.sap.glx.ide.model.classes.SimpleType> SIMPLE_TYPE()
         {
            if(this.__simpleType == null){
               this.__simpleType = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.TypedConstant,com.sap.glx.ide.model.classes.SimpleType>("45EEA3DB77077EB1946E493103E79F4FDBA001CF","sap.com/glx/tnet",new String[] {"Configuration","TypedConstant","simpleType"});
            }
            return this.__simpleType;
         }
      }
   public java.lang.String getValue()
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   /**
    * Takes the value as a String whatever SimpleType is referenced. Nothing in this interface ties
    * the text to that type.
    */
   public void setValue(java.lang.String value)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public boolean isWildcard()
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public void setWildcard(boolean value)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   public com.sap.glx.ide.model.classes.SimpleType getSimpleType()
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   /**
    * Sets the one referenced SimpleType. The association interface returns
    * getTypedConstant(simpleType) as a Collection, so one SimpleType may stand behind more than
    * one constant.
    */
   public void setSimpleType(com.sap.glx.ide.model.classes.SimpleType value)
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
