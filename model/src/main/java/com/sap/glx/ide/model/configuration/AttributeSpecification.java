/*
 * Describes an attribute specification model element with three integer attributes, each with a
 * getter and a setter: input channel, parameter number and attribute id. The static DESCRIPTORS
 * object builds one attribute descriptor per property the first time it is requested, and
 * CLASS_DESCRIPTOR identifies the class.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface AttributeSpecification extends RefObject {
    public static final Descriptors DESCRIPTORS = new Descriptors();
    public static final ClassDescriptor<RefClass, AttributeSpecification> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AttributeSpecification>( "45EEA3DB3F7C5865DE3047F71A0FCADDE9E98C1C", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeSpecification" } );
    
    /**
     * The accessors use primitive int, while the matching descriptors are typed with Integer
     * because generic type arguments cannot be primitive.
     */
    public int getInputChannel() throws JmiException;
    public void setInputChannel( int arg ) throws JmiException;
    public int getParameterNumber() throws JmiException;
    public void setParameterNumber( int arg ) throws JmiException;
    public int getAttributeId() throws JmiException;
    public void setAttributeId( int arg ) throws JmiException;

    public static final class Descriptors {
        /**
         * Each field stays null until its accessor method first runs.
         */
        private AttributeDescriptor<Attribute, AttributeSpecification, Integer> __inputChannel;
        private AttributeDescriptor<Attribute, AttributeSpecification, Integer> __parameterNumber;
        private AttributeDescriptor<Attribute, AttributeSpecification, Integer> __attributeId;

        Descriptors() {
        }

            
        /**
         * On the first call this builds and caches the descriptor; every later call returns that
         * cached object. Synchronization prevents two first calls from each creating one.
         */
        public synchronized AttributeDescriptor<Attribute, AttributeSpecification, Integer> INPUT_CHANNEL() {
            if( __inputChannel == null ) {
                __inputChannel = new AttributeDescriptor<Attribute, AttributeSpecification, Integer>( "45EEA3DBF69F7CE29E4F4AF217C287B209395A1B", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeSpecification", "inputChannel" } );
            }
            
            return __inputChannel;
        }

            
        /**
         * Same lazy pattern, for the parameterNumber attribute.
         */
        public synchronized AttributeDescriptor<Attribute, AttributeSpecification, Integer> PARAMETER_NUMBER() {
            if( __parameterNumber == null ) {
                __parameterNumber = new AttributeDescriptor<Attribute, AttributeSpecification, Integer>( "45EEA3DBE420553CFA27448A3B7C8535E68F48D4", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeSpecification", "parameterNumber" } );
            }
            
            return __parameterNumber;
        }

            
        /**
         * Same lazy pattern, for the attributeId attribute.
         */
        public synchronized AttributeDescriptor<Attribute, AttributeSpecification, Integer> ATTRIBUTE_ID() {
            if( __attributeId == null ) {
                __attributeId = new AttributeDescriptor<Attribute, AttributeSpecification, Integer>( "45EEA3DBA5BBBD1B5D4D43DB320D90ED0FCEFF04", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeSpecification", "attributeId" } );
            }
            
            return __attributeId;
        }
    }
}
