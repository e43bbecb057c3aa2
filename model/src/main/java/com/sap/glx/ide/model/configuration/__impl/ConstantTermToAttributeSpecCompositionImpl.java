/*
 * Implements the composition link between a left-operand element and its constant term, built on
 * the repository's reflective association base class. Each operation has two forms: one takes an
 * explicit CoreConnection, and the other fetches the current connection and forwards to it. Going
 * from the constant term to its left operand uses a fixed end identifier string. Going from the
 * left operand to its constant term uses end index 0 and a composite-parent query. Add and remove
 * cast both ends to RefObject and hand them to the base class link methods, and createWrapper
 * exposes all of this through a typed wrapper.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantTermToAttributeSpecComposition;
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
public final class ConstantTermToAttributeSpecCompositionImpl extends
		RefAssociationImpl {
	/**
	 * No-argument constructor that leaves all association state to the base class defaults.
	 */
	public ConstantTermToAttributeSpecCompositionImpl() {
		super();
	}

	/**
	 * Passes the immediate package, association type MOF id, outermost package and root package to
	 * the base class unchanged.
	 */
	public ConstantTermToAttributeSpecCompositionImpl(final Object refImmediatePackage,
			final String refAssociationTypeMOFID,
			final RefPackage outermostPackage,
			final RefObject _rootPackage) {
		super(refImmediatePackage, refAssociationTypeMOFID, outermostPackage, _rootPackage);
	}

	/**
	 * Checks for the existence of the relationship to the given related Object
	 */
	public boolean exists(final RefBaseObject _LeftOperand, final RefBaseObject _ConstantTerm) throws JmiException {
		// Same check as the connection form, bound to whatever get___CurrentConnection() returns
		// at call time.
		return this.exists(get___CurrentConnection(), _LeftOperand, _ConstantTerm);
	}

	public boolean exists(final CoreConnection connection, final RefBaseObject _LeftOperand,
	 final RefBaseObject _ConstantTerm) throws JmiException
	{
		// Fixed end identifier for this association. getLeftOperand uses the same string, so the
		// two must change together.
		final String fullEndName = "45EEA3DBCE10DC8A966542641451E25B98B6DA47";
		// The arguments are handed over in swapped order, constant term first and left operand
		// second, together with the end identifier, and the base class method decides the result.
		return this.___existsMult1(connection, _ConstantTerm, _LeftOperand, fullEndName);
	}

	public RefBaseObject getLeftOperand(final RefBaseObject _ConstantTerm) throws JmiException {
		return this.getLeftOperand(get___CurrentConnection(), _ConstantTerm);
	}

	public RefBaseObject getLeftOperand(final CoreConnection connection, final RefBaseObject _ConstantTerm) throws JmiException
	{
		final String fullEndName = "45EEA3DBCE10DC8A966542641451E25B98B6DA47";

		// Casts the constant term to CorePartitionable, so an argument of another type fails with
		// ClassCastException before any lookup. The element at the other end of the link is
		// returned as the left operand.
		return ( RefBaseObject ) this.___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ConstantTerm, fullEndName);
	}

	public RefBaseObject getConstantTerm(final RefBaseObject _LeftOperand) throws JmiException {
		return this.getConstantTerm(get___CurrentConnection(), _LeftOperand);
	}

	public RefBaseObject getConstantTerm(final CoreConnection connection, final RefBaseObject _LeftOperand) throws JmiException
	{
		// Index 0 selects the first end and its meta object, which the next call uses to find the
		// composite parent of the left operand. That parent is the constant term returned.
		final EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject( 0 );

		return ( RefBaseObject ) this.get___CompositeParentForEndAndMetaObject(connection,_LeftOperand,endAndMetaObject	);
	}

	public boolean add(final RefBaseObject _LeftOperand, final RefBaseObject _ConstantTerm) throws JmiException {
		// Uses the base class form without a connection argument; both ends must be RefObject or
		// the cast throws.
		return this.refAddLink((RefObject)_LeftOperand,(RefObject)_ConstantTerm);
	}

	public boolean add(final CoreConnection connection, final RefBaseObject _LeftOperand, final RefBaseObject _ConstantTerm) throws JmiException
	{
		// Same link addition, but on the given connection rather than the current one.
		return this.refAddLink(connection, (RefObject)_LeftOperand, (RefObject)_ConstantTerm);
	}

	public boolean remove(final RefBaseObject _LeftOperand, final RefBaseObject _ConstantTerm) throws JmiException {
		// The returned boolean comes straight from refRemoveLink.
		return this.refRemoveLink((RefObject)_LeftOperand,(RefObject)_ConstantTerm);
	}

	public boolean remove(final CoreConnection connection, final RefBaseObject _LeftOperand, final RefBaseObject _ConstantTerm) throws JmiException
	{
		return this.refRemoveLink(connection, (RefObject)_LeftOperand, (RefObject)_ConstantTerm);
	}

	/**
	 * Overrides the base check: a null at either end gives false at once, with no type check.
	 * Otherwise the types are checked first, then exists runs with firstEnd as the left operand
	 * and secondEnd as the constant term.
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

	public Class<ConstantTermToAttributeSpecComposition> get___JmiInterface() {
		return ConstantTermToAttributeSpecComposition.class;
	}

	/**
	 * Each call builds a new wrapper bound to the given connection and synchronize flag, wrapping
	 * this instance.
	 */
	public Wrapper<ConstantTermToAttributeSpecComposition> createWrapper(final CoreConnection conn, final boolean synchronize){
		return new ConstantTermToAttributeSpecCompositionWrapper(conn, this, synchronize);
	}
}
