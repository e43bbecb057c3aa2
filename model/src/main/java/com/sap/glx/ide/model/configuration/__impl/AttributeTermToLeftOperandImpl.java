/*
 * Implements the association that links an attribute term to its left operand, with lookups in
 * both directions plus link creation, removal and an existence test. Each method that takes no
 * connection delegates to its twin with the current connection. The term-side lookup and the
 * existence test name the same end identifier as AttributeTermImpl's left-operand link field. The
 * operand-side lookup instead goes through end 0 and a composite-parent query.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand;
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
 * Implementation for class {@link com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand Configuration.AttributeTermToLeftOperand}.
 */

public final class AttributeTermToLeftOperandImpl extends RefAssociationImpl
{

	public AttributeTermToLeftOperandImpl()
	{ }

	public AttributeTermToLeftOperandImpl(Object workspace, String mofId, RefPackage outermostPackage, RefObject metaObject)
	{
		super(workspace, mofId, outermostPackage, metaObject);
	}

	public boolean exists(RefBaseObject _LeftOperand, RefBaseObject _AttrOperatorLeft) throws JmiException
	{
		return this.exists(this.get___CurrentConnection(), _LeftOperand, _AttrOperatorLeft);
	}

	public boolean exists(CoreConnection connection, RefBaseObject _LeftOperand, RefBaseObject _AttrOperatorLeft) throws JmiException
	{

		// Passes the term before the operand, the reverse of this method's own parameter order.
		return this.___existsMult1(connection, _AttrOperatorLeft, _LeftOperand, "45EEA3DB590705C4DA4145A11936C93633CD63B5");

	}

	public RefBaseObject getLeftOperand(RefBaseObject _AttrOperatorLeft) throws JmiException
	{
		return this.getLeftOperand(this.get___CurrentConnection(), _AttrOperatorLeft);
	}

	public RefBaseObject getLeftOperand(CoreConnection connection, RefBaseObject _AttrOperatorLeft) throws JmiException
	{

		// Casts the term to CorePartitionable, so an argument of any other type throws
		// ClassCastException.
		return (RefBaseObject)this.___getElementAtOtherLinkEnd(connection, (CorePartitionable)_AttrOperatorLeft ,"45EEA3DB590705C4DA4145A11936C93633CD63B5");

	}

	public RefBaseObject getAttrOperatorLeft(RefBaseObject _LeftOperand) throws JmiException
	{
		return this.getAttrOperatorLeft(this.get___CurrentConnection(), _LeftOperand);
	}

	public RefBaseObject getAttrOperatorLeft(CoreConnection connection, RefBaseObject _LeftOperand) throws JmiException
	{

		 // Looks up end 0 and asks for the composite parent of the operand for that end, rather
		 // than reading a stored link.
		 EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject(0);

		 return (RefBaseObject)this.get___CompositeParentForEndAndMetaObject(connection, _LeftOperand, endAndMetaObject);

	}

	public boolean add(RefBaseObject _LeftOperand, RefBaseObject _AttrOperatorLeft) throws JmiException
	{
		// Casts both arguments to RefObject and adds the link on the current connection in
		// left-operand, term order; a non-RefObject argument throws ClassCastException.
		return this.refAddLink((RefObject)_LeftOperand, (RefObject)_AttrOperatorLeft);
	}

	public boolean add(CoreConnection connection, RefBaseObject _LeftOperand, RefBaseObject _AttrOperatorLeft) throws JmiException
	{
		return this.refAddLink(connection, (RefObject)_LeftOperand, (RefObject)_AttrOperatorLeft);
	}

	public boolean remove(RefBaseObject _LeftOperand, RefBaseObject _AttrOperatorLeft) throws JmiException
	{
		return this.refRemoveLink((RefObject)_LeftOperand, (RefObject)_AttrOperatorLeft);
	}

	public boolean remove(CoreConnection connection, RefBaseObject _LeftOperand, RefBaseObject _AttrOperatorLeft) throws JmiException
	{
		return this.refRemoveLink(connection, (RefObject)_LeftOperand, (RefObject)_AttrOperatorLeft);
	}


	/**
	 * Answers false for a null end without checking types; otherwise it checks the types and
	 * passes firstEnd as the left operand and secondEnd as the term to exists.
	 */
	public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException
	{
		if ((firstEnd == null) || (secondEnd == null)) {
			return false;
		} else {
			checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
			return this.exists( connection, firstEnd, secondEnd);
		}
	}

	public Class<AttributeTermToLeftOperand> get___JmiInterface()
	{
		return AttributeTermToLeftOperand.class;
	}

	public Wrapper<AttributeTermToLeftOperand> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new AttributeTermToLeftOperandWrapper(conn, this, synchronize);
	}

}
