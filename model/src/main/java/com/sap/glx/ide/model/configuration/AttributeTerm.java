/*
 * Describes an attribute term model element: a string comparator joining a left and a right
 * AttributeSpecification operand. The comparator and both operands each have a getter and a
 * setter. The static DESCRIPTORS object lazily builds one attribute descriptor and two reference
 * descriptors, and CLASS_DESCRIPTOR identifies the class.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface AttributeTerm extends RefObject {
    public static final Descriptors DESCRIPTORS = new Descriptors();
    public static final ClassDescriptor<RefClass, AttributeTerm> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, AttributeTerm>( "45EEA3DBE59B2F5943F8474E2BDCE0B508F0A6A8", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeTerm" } );
    
    public String getComparator() throws JmiException;
    public void setComparator( String arg ) throws JmiException;
    /**
     * Each operand is a single AttributeSpecification, not a collection, and both can be replaced
     * through their setters.
     */
    public AttributeSpecification getLeftOperand() throws JmiException;
    public void setLeftOperand( AttributeSpecification arg ) throws JmiException;
    public AttributeSpecification getRightOperand() throws JmiException;
    public void setRightOperand( AttributeSpecification arg ) throws JmiException;

    public static final class Descriptors {
        private AttributeDescriptor<Attribute, AttributeTerm, String> __comparator;
        /**
         * The two operand descriptors share one type and differ only in their id and in the last
         * part of the qualified name.
         */
        private ReferenceDescriptor<Reference, AttributeTerm, AttributeSpecification> __leftOperand;
        private ReferenceDescriptor<Reference, AttributeTerm, AttributeSpecification> __rightOperand;

        Descriptors() {
        }

            
        /**
         * Builds the comparator descriptor on the first call and returns the cached one after
         * that. The method is synchronized so concurrent first callers share one instance.
         */
        public synchronized AttributeDescriptor<Attribute, AttributeTerm, String> COMPARATOR() {
            if( __comparator == null ) {
                __comparator = new AttributeDescriptor<Attribute, AttributeTerm, String>( "45EEA3DBEF7C790452FD4E8A0886AD1BD8AD9B7A", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeTerm", "comparator" } );
            }
            
            return __comparator;
        }

            
        /**
         * Same lazy pattern, for the leftOperand reference.
         */
        public synchronized ReferenceDescriptor<Reference, AttributeTerm, AttributeSpecification> LEFT_OPERAND() {
            if( __leftOperand == null ) {
                __leftOperand = new ReferenceDescriptor<Reference, AttributeTerm, AttributeSpecification>( "45EEA3DB1253A47268184A2C25EE9D822AC5043A", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeTerm", "leftOperand" } );
            }
            
            return __leftOperand;
        }

            
        /**
         * Same lazy pattern, for the rightOperand reference.
         */
        public synchronized ReferenceDescriptor<Reference, AttributeTerm, AttributeSpecification> RIGHT_OPERAND() {
            if( __rightOperand == null ) {
                __rightOperand = new ReferenceDescriptor<Reference, AttributeTerm, AttributeSpecification>( "45EEA3DB809D01F2ACDB4B122CD2AD4F08667CCE", "sap.com/glx/tnet", new String[] { "Configuration", "AttributeTerm", "rightOperand" } );
            }
            
            return __rightOperand;
        }

    }
}
