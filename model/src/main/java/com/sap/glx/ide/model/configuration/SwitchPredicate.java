/*
 * Declares the JMI view of the SwitchPredicate model class. Callers read its attribute
 * specifications and its switch-case rows through two getters, each returning a List, and either
 * getter may throw JmiException. Metadata for the class and for both references comes from static
 * descriptors. Each descriptor names its element by an identifier string, the "sap.com/glx/tnet"
 * namespace and a qualified path. The shared DESCRIPTORS instance builds its reference descriptors
 * lazily on the first request and hands back that same object on every later call.
 */
package com.sap.glx.ide.model.configuration;

/**
 *   SwitchPredicate interface
 *   CMOFID : 45EEA3DBAB16FE6D574D464937EFB894FA3FC523
 */
public interface SwitchPredicate extends
    com.sap.tc.moin.repository.mmi.reflect.RefObject
{
   /**
    * Single shared holder for the reference descriptors. The Descriptors constructor is
    * package-private, so code outside this package can reach these descriptors only through this
    * field.
    */
   public static final Descriptors DESCRIPTORS = new Descriptors();
   /**
    * Class-level metadata, identified by an identifier string, the namespace and the path
    * Configuration/SwitchPredicate.
    */
   public static final com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass,com.sap.glx.ide.model.configuration.SwitchPredicate> CLASS_DESCRIPTOR = new com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor<com.sap.tc.moin.repository.mmi.reflect.RefClass,com.sap.glx.ide.model.configuration.SwitchPredicate>("45EEA3DBAB16FE6D574D464937EFB894FA3FC523","sap.com/glx/tnet",new String[] {"Configuration","SwitchPredicate"});

      public final static class Descriptors

      {
         /**
          * Cached descriptor for the attributeSpecification reference. It stays null until
          * ATTRIBUTE_SPECIFICATION() first runs, and it is never reset afterwards.
          */
         private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.SwitchPredicate,java.util.List<com.sap.glx.ide.model.configuration.AttributeSpecification>> __attributeSpecification;
         private com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.SwitchPredicate,java.util.List<com.sap.glx.ide.model.configuration.SwitchCase>> __row;

         Descriptors()
         {
         }

         /**
          * Synchronized so that the null check and the assignment act as one step: concurrent
          * first calls all receive the same descriptor instance instead of each building its own.
          * ROW() follows the same pattern.
          */
         public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.SwitchPredicate,java.util.List<com.sap.glx.ide.model.configuration.AttributeSpecification>> ATTRIBUTE_SPECIFICATION()
         {
            if(this.__attributeSpecification == null){
               this.__attributeSpecification = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.SwitchPredicate,java.util.List<com.sap.glx.ide.model.configuration.AttributeSpecification>>("45EEA3DBCC6DC70520CC40EB35D09518EC74CEAE","sap.com/glx/tnet",new String[] {"Configuration","SwitchPredicate","attributeSpecification"});
            }
            return this.__attributeSpecification;
         }

         public synchronized com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.SwitchPredicate,java.util.List<com.sap.glx.ide.model.configuration.SwitchCase>> ROW()
         {
            if(this.__row == null){
               this.__row = new com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor<com.sap.tc.moin.repository.mmi.model.Reference,com.sap.glx.ide.model.configuration.SwitchPredicate,java.util.List<com.sap.glx.ide.model.configuration.SwitchCase>>("45EEA3DB7D32070C5E394E1A0480DB4072479ECF","sap.com/glx/tnet",new String[] {"Configuration","SwitchPredicate","row"});
            }
            return this.__row;
         }
      }
   public java.util.List<com.sap.glx.ide.model.configuration.AttributeSpecification> getAttributeSpecification()
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
   /**
    * Rows come back as a List, like getAttributeSpecification, so callers can address them by
    * position.
    */
   public java.util.List<com.sap.glx.ide.model.configuration.SwitchCase> getRow()
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException;
}
