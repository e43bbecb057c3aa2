/*
 * Declares a term with a string comparator attribute, a left operand of type
 * AttributeSpecification and a right operand of type TypedConstant, each single-valued. Every
 * property has a getter and setter pair here and a matching descriptor in the shared DESCRIPTORS
 * instance, built lazily on first request. The operand links can also be reached from the
 * association side through ConstantTermToAttributeSpecComposition and
 * ConstantTermToTypedConstantComposition.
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

public interface ConstantTerm extends RefObject {
	/** The static descriptor containing all static information about ConstantTerm */
	public static final Descriptors DESCRIPTORS = new Descriptors();
	public final static class Descriptors {
		private AttributeDescriptor<Attribute, ConstantTerm, String> __comparator;
		Descriptors() {}
		/**
		 * All three getters lock the same Descriptors instance, so a call for one descriptor can
		 * wait on a call for another. Each field is assigned once and then returned unchanged.
		 */
		public synchronized AttributeDescriptor<Attribute, ConstantTerm, String> COMPARATOR() {
			if (__comparator==null) {
				__comparator = new AttributeDescriptor<Attribute, ConstantTerm, String>("45EEA3DB17711E6E4E8D4BE91CABDED455A69E4C","sap.com/glx/tnet",new String[] {"Configuration", "ConstantTerm", "comparator"});
			}
			return __comparator;
		}
		/**
		 * Typed as a single AttributeSpecification, not a collection, matching getLeftOperand and
		 * the single result of ConstantTermToAttributeSpecComposition.getLeftOperand.
		 */
		private ReferenceDescriptor<Reference, ConstantTerm, AttributeSpecification> __leftOperand;
		public synchronized ReferenceDescriptor<Reference, ConstantTerm, AttributeSpecification> LEFT_OPERAND() {
			if (__leftOperand==null) {
	__leftOperand = new ReferenceDescriptor<Reference, ConstantTerm, AttributeSpecification>("45EEA3DB142B2C9FAC1E44F7316CB065F77F5225","sap.com/glx/tnet",new String[] {"Configuration", "ConstantTerm", "leftOperand"});
			}
			return __leftOperand;
		}
		/**
		 * The right side holds a TypedConstant rather than an AttributeSpecification, which sets
		 * this term apart from JoinTerm, where both sides are attribute specifications.
		 */
		private ReferenceDescriptor<Reference, ConstantTerm, TypedConstant> __rightOperand;
		public synchronized ReferenceDescriptor<Reference, ConstantTerm, TypedConstant> RIGHT_OPERAND() {
			if (__rightOperand==null) {
	__rightOperand = new ReferenceDescriptor<Reference, ConstantTerm, TypedConstant>("45EEA3DB12DCB0FC0F764802110EBB4364B37203","sap.com/glx/tnet",new String[] {"Configuration", "ConstantTerm", "rightOperand"});
			}
			return __rightOperand;
		}
	}

	/** The static descriptor containing all static information about ConstantTerm */
	public static final ClassDescriptor<RefClass, ConstantTerm> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ConstantTerm>("45EEA3DB9E59C772F4394BC71DDD910F6A79BAA7","sap.com/glx/tnet",new String[] {"Configuration", "ConstantTerm"});

	/**
	 * The comparator is carried as a plain String, and this interface puts no restriction on its
	 * value.
	 */
	public String getComparator() throws JmiException;
	public void setComparator(String comparator) throws JmiException;
	public AttributeSpecification getLeftOperand() throws JmiException;
	public void setLeftOperand(AttributeSpecification leftOperand) throws JmiException;
	public TypedConstant getRightOperand() throws JmiException;
	public void setRightOperand(TypedConstant rightOperand) throws JmiException;
}
