/*
 * Implements the composition link between a right-operand typed constant and its constant term,
 * built on the repository's reflective association base class. Every operation has a variant
 * taking an explicit CoreConnection, and a variant that reads the current connection and forwards
 * to it. Finding the right operand from a constant term relies on a fixed end identifier string.
 * Finding the constant term from the right operand asks for the composite parent through end index
 * 0. Link addition and removal cast both ends to RefObject and defer to the base class, and
 * createWrapper supplies the typed wrapper used by callers.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantTermToTypedConstantComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Composition
 * 
 */
public final class ConstantTermToTypedConstantCompositionImpl extends
		RefAssociationImpl {
	/**
	 * No-argument constructor that relies entirely on the base class defaults.
	 */
	public ConstantTermToTypedConstantCompositionImpl() {
		super();
	}

	/**
	 * All four arguments go to the base class constructor unchanged.
	 */
	public ConstantTermToTypedConstantCompositionImpl(final Object refImmediatePackage,
			final String refAssociationTypeMOFID,
			final RefPackage outermostPackage,
			final RefObject _rootPackage) {
		super(refImmediatePackage, refAssociationTypeMOFID, outermostPackage, _rootPackage);
	}

	/**
	 * Checks for the existence of the relationship to the given related Object
	 */
	public boolean exists(final RefBaseObject _RightOperand, final RefBaseObject _ConstantTerm) throws JmiException {
		// Delegates with the connection returned by get___CurrentConnection() at the moment of the
		// call.
		return this.exists(get___CurrentConnection(), _RightOperand, _ConstantTerm);
	}

	public boolean exists(final CoreConnection connection, final RefBaseObject _RightOperand,
	 final RefBaseObject _ConstantTerm) throws JmiException
	{
		// Fixed end identifier shared with getRightOperand; changing one without the other would
		// make the existence check and the lookup use different ends.
		final String fullEndName = "45EEA3DBE3B83EB46BD8479A22F583BC198D7756";
		// The constant term is passed before the right operand, the reverse of this method's own
		// parameter order, and the base class method decides the result.
		return this.___existsMult1(connection, _ConstantTerm, _RightOperand, fullEndName);
	}

	public RefBaseObject getRightOperand(final RefBaseObject _ConstantTerm) throws JmiException {
		return this.getRightOperand(get___CurrentConnection(), _ConstantTerm);
	}

	public RefBaseObject getRightOperand(final CoreConnection connection, final RefBaseObject _ConstantTerm) throws JmiException
	{
		final String fullEndName = "45EEA3DBE3B83EB46BD8479A22F583BC198D7756";

		// A constant term that is not CorePartitionable fails at this cast with
		// ClassCastException. Otherwise the element at the opposite link end is returned as the
		// right operand.
		return ( RefBaseObject ) this.___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ConstantTerm, fullEndName);
	}

	public RefBaseObject getConstantTerm(final RefBaseObject _RightOperand) throws JmiException {
		return this.getConstantTerm(get___CurrentConnection(), _RightOperand);
	}

	public RefBaseObject getConstantTerm(final CoreConnection connection, final RefBaseObject _RightOperand) throws JmiException
	{
		// Index 0 picks the first association end with its meta object, which the composite-parent
		// query uses to find the owning constant term of the right operand.
		final EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject( 0 );

		return ( RefBaseObject ) this.get___CompositeParentForEndAndMetaObject(connection,_RightOperand,endAndMetaObject	);
	}

	public boolean add(final RefBaseObject _RightOperand, final RefBaseObject _ConstantTerm) throws JmiException {
		// Both ends are cast to RefObject, and the base class link addition without a connection
		// argument does the work.
		return this.refAddLink((RefObject)_RightOperand,(RefObject)_ConstantTerm);
	}

	public boolean add(final CoreConnection connection, final RefBaseObject _RightOperand, final RefBaseObject _ConstantTerm) throws JmiException
	{
		// Connection form of add, passing the given connection through to refAddLink.
		return this.refAddLink(connection, (RefObject)_RightOperand, (RefObject)_ConstantTerm);
	}

	public boolean remove(final RefBaseObject _RightOperand, final RefBaseObject _ConstantTerm) throws JmiException {
		// The boolean result is whatever refRemoveLink reports.
		return this.refRemoveLink((RefObject)_RightOperand,(RefObject)_ConstantTerm);
	}

	public boolean remove(final CoreConnection connection, final RefBaseObject _RightOperand, final RefBaseObject _ConstantTerm) throws JmiException
	{
		return this.refRemoveLink(connection, (RefObject)_RightOperand, (RefObject)_ConstantTerm);
	}

	/**
	 * Overrides the base check: a null end yields false without any type check. Otherwise the
	 * types are verified first, then exists runs with firstEnd as the right operand and secondEnd
	 * as the constant term.
	 */
	public boolean refLinkExists(final CoreConnection connection, final RefObject firstEnd, final RefObject secondEnd) throws JmiException {
		//if one of both endpoint's is null then no link exists
		if ((firstEnd == null) || (secondEnd == null)) { 
			return false;
		} else {
			//now check if there is really one link
			this.checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
			return (this.exists(connection, firstEnd, secondEnd));
		}
	}

	public Class<ConstantTermToTypedConstantComposition> get___JmiInterface() {
		return ConstantTermToTypedConstantComposition.class;
	}

	/**
	 * Builds a new wrapper on every call, tied to the given connection and synchronize flag, with
	 * this instance wrapped.
	 */
	public Wrapper<ConstantTermToTypedConstantComposition> createWrapper(final CoreConnection conn, final boolean synchronize){
		return new ConstantTermToTypedConstantCompositionWrapper(conn, this, synchronize);
	}
}
