/*
 * Declares a term that compares two AttributeSpecification operands, left and right, each
 * single-valued with its own getter and setter. Matching reference descriptors live in the shared
 * DESCRIPTORS instance and are built on first request. The same links can also be read through
 * JoinTermToLeftOperand and JoinTermToRightOperand.
 */
package com.sap.glx.ide.model.configuration;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface JoinTerm extends RefObject {
	/** The static descriptor containing all static information about JoinTerm */
	public static final Descriptors DESCRIPTORS = new Descriptors();
	public final static class Descriptors {
		private ReferenceDescriptor<Reference, JoinTerm, AttributeSpecification> __leftOperand;
		Descriptors() {}
		/**
		 * Lazy creation is synchronized: the check and the store happen under one lock, so the
		 * descriptor is constructed only once.
		 */
		public synchronized ReferenceDescriptor<Reference, JoinTerm, AttributeSpecification> LEFT_OPERAND() {
			if (__leftOperand==null) {
	__leftOperand = new ReferenceDescriptor<Reference, JoinTerm, AttributeSpecification>("45EEA3DBC849A0A99BAC4AAD2043854358A4E55F","sap.com/glx/tnet",new String[] {"Configuration", "JoinTerm", "leftOperand"});
			}
			return __leftOperand;
		}
		/**
		 * Same target type as the left side, so the two descriptors differ only in the role name
		 * and the first constructor argument.
		 */
		private ReferenceDescriptor<Reference, JoinTerm, AttributeSpecification> __rightOperand;
		public synchronized ReferenceDescriptor<Reference, JoinTerm, AttributeSpecification> RIGHT_OPERAND() {
			if (__rightOperand==null) {
	__rightOperand = new ReferenceDescriptor<Reference, JoinTerm, AttributeSpecification>("45EEA3DB0256F596358E4D6A2D92B8C752E29581","sap.com/glx/tnet",new String[] {"Configuration", "JoinTerm", "rightOperand"});
			}
			return __rightOperand;
		}
	}

	/** The static descriptor containing all static information about JoinTerm */
	public static final ClassDescriptor<RefClass, JoinTerm> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, JoinTerm>("45EEA3DBF2A8DB6E6B0547BB087DC0CDCB6525B6","sap.com/glx/tnet",new String[] {"Configuration", "JoinTerm"});

	/**
	 * Both operands share one type, so passing left and right in swapped order still compiles. The
	 * role is fixed only by which setter is called.
	 */
	public AttributeSpecification getLeftOperand() throws JmiException;
	public void setLeftOperand(AttributeSpecification leftOperand) throws JmiException;
	public AttributeSpecification getRightOperand() throws JmiException;
	public void setRightOperand(AttributeSpecification rightOperand) throws JmiException;
}
