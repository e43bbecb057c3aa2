/*
 * Stores one attribute-term model element with a string comparator and two operand references,
 * each reached through its own association link. The comparator value lives in a plain field. Each
 * operand is held as an EndStorageLink that set___AssociationLink fills in and that the getters
 * resolve through ___getElementAtOtherLinkEnd. The typed setters and the reflective
 * refGetValue/refSetValue both route by the feature numbers in FEATURE_IDS and hand changes to
 * inherited change methods along with a connection, which defaults to the current one. The
 * set___Value paths write the comparator field directly and accept no other feature.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeTerm;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implementation for class {@link com.sap.glx.ide.model.configuration.AttributeTerm Configuration.AttributeTerm}.
 */

public final class AttributeTermImpl extends RefObjectImpl
{
	/**
	 * Maps each reflective feature name to the number the switch statements below use: 0 and 1 for
	 * the operands, and 2 for the comparator, which is also the id passed to
	 * ___changeDataTypeAttribute.
	 */
	public final static java.util.Map<String, Integer> FEATURE_IDS;

	static {
		HashMap<String, Integer> featureIds;
		featureIds = new HashMap<String, Integer>(4);
		featureIds.put("leftOperand", 0);
		featureIds.put("rightOperand", 1);
		featureIds.put("comparator", 2);
		FEATURE_IDS = featureIds;
	}

	/**
	 * Within this class this is assigned only in set__Comparator, which the set___Value and
	 * addOrSet___Value paths call; the public setters pass its current value on as the old value
	 * instead of assigning it.
	 */
	private String __comparator = null;
	/**
	 * Stored link for the right operand, read and written by set___AssociationLink,
	 * get___AssociationLink and the link-listing methods; it is null until a link is stored and
	 * again after clear___AllLinks.
	 */
	private EndStorageLink __AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677;
	private EndStorageLink __AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5;

	public AttributeTermImpl()
	{ }

	public AttributeTermImpl(Object workspace, String mofId, RefPackage outermostPackage, RefObject metaObject, RefClass enclosingInstance)
	{
		super(workspace, mofId, outermostPackage, metaObject, enclosingInstance);
	}

	/**
	 * Returns the field as is and needs no connection, unlike the operand getters.
	 */
	public java.lang.String getComparator() throws JmiException
	{
		return this.__comparator;
	}

	/**
	 * Passes feature number 2, the comparator's identifier string, the current value as the old
	 * one and the new value to the inherited change method on the current connection.
	 */
	public void setComparator(java.lang.String newValue) throws JmiException
	{
		this.___changeDataTypeAttribute(this.get___CurrentConnection(), 2, "45EEA3DBEF7C790452FD4E8A0886AD1BD8AD9B7A", this.__comparator, newValue);
	}

	/**
	 * Same as the one-argument setter, but on the given connection.
	 */
	public void setComparator(CoreConnection connection, java.lang.String newValue) throws JmiException
	{
		this.___changeDataTypeAttribute(connection, 2, "45EEA3DBEF7C790452FD4E8A0886AD1BD8AD9B7A", this.__comparator, newValue);
	}

	/**
	 * Resolves the left operand by asking the inherited lookup for the element at the other end of
	 * the stored left link, using the current connection.
	 */
	public RefBaseObject getLeftOperand() throws JmiException
	{
		return (RefBaseObject)this.___getElementAtOtherLinkEnd(this.get___CurrentConnection(), this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5);
	}

	public RefBaseObject getLeftOperand(CoreConnection connection) throws JmiException
	{
		return (RefBaseObject)this.___getElementAtOtherLinkEnd(connection, this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5);
	}

	/**
	 * Changes the left reference through ___changeReference with two fixed identifier strings;
	 * refSetValue case 0 passes the same arguments, so both paths must be changed together.
	 */
	public void setLeftOperand(RefBaseObject newValue) throws JmiException
	{
		this.___changeReference(this.get___CurrentConnection(), "45EEA3DB481926929E4444893EE4F6B205CB1B08", "4530B56C8B2A289ECAD19E0938DFF205E54DB002", newValue, 0);
	}

	public void setLeftOperand(CoreConnection connection, RefBaseObject newValue) throws JmiException
	{
		this.___changeReference(connection, "45EEA3DB481926929E4444893EE4F6B205CB1B08", "4530B56C8B2A289ECAD19E0938DFF205E54DB002", newValue, 0);
	}

	public RefBaseObject getRightOperand() throws JmiException
	{
		return (RefBaseObject)this.___getElementAtOtherLinkEnd(this.get___CurrentConnection(), this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677);
	}

	public RefBaseObject getRightOperand(CoreConnection connection) throws JmiException
	{
		return (RefBaseObject)this.___getElementAtOtherLinkEnd(connection, this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677);
	}

	/**
	 * Same pattern as setLeftOperand, but with the right operand's identifier strings, matching
	 * refSetValue case 1.
	 */
	public void setRightOperand(RefBaseObject newValue) throws JmiException
	{
		this.___changeReference(this.get___CurrentConnection(), "45EEA3DB4CD0AF92611B402C1D1B907CA373AD40", "4553D824D2B7D630F21C399E8DF130F60AD73C6E", newValue, 0);
	}

	public void setRightOperand(CoreConnection connection, RefBaseObject newValue) throws JmiException
	{
		this.___changeReference(connection, "45EEA3DB4CD0AF92611B402C1D1B907CA373AD40", "4553D824D2B7D630F21C399E8DF130F60AD73C6E", newValue, 0);
	}

	/**
	 * Only direct writer of __comparator; its callers cast the value to String, so a non-String
	 * value throws ClassCastException before reaching here.
	 */
	private void set__Comparator(String newValue)
	{
		this.__comparator = newValue;
	}

	/**
	 * Reflective read: a null name throws InvalidNameException, an unknown name throws
	 * InvalidCallException, and otherwise the feature number picks the getter. For example
	 * "rightOperand" maps to 1 and returns getRightOperand(connection), while "comparator" maps to
	 * 2 and ignores the connection.
	 */
	public Object refGetValue(final CoreConnection connection, String feature)
	{
		if (feature == null) {
			throw new InvalidNameException(feature);
		}
		Object result = null;
		Integer featureId = FEATURE_IDS.get(feature);
		if (featureId == null) {
			throw new InvalidCallException(feature, this.refMetaObject(), "refGetValue(String)");
		} else {
			// The default branch is reached only if FEATURE_IDS gains a number that has no case
			// here.
			switch (featureId) {
				case 0 : 
					result = this.getLeftOperand(connection);
					break;
				case 1 : 
					result = this.getRightOperand(connection);
					break;
				case 2 : 
					result = this.getComparator();
					break;
				default:
					throw new InvalidCallException(feature, this.refMetaObject(), "refGetValue(String)");
			}
		}
		return result;
	}

	/**
	 * Reflective write with the same name checks as refGetValue; each case repeats the arguments
	 * of the matching typed setter, passing newValue on uncast.
	 */
	public void refSetValue(final CoreConnection connection, String feature, Object newValue)
	{
		if (feature == null) {
			throw new InvalidNameException(feature);
		}
		Integer featureId = FEATURE_IDS.get(feature);
		if (featureId == null) {
			throw new InvalidCallException(feature, this.refMetaObject(), "refSetValue(String)");
		} else {
			switch (featureId) {
				case 0 : 
					this.___changeReference(connection, "45EEA3DB481926929E4444893EE4F6B205CB1B08", "4530B56C8B2A289ECAD19E0938DFF205E54DB002", newValue, 0);
					break;
				case 1 : 
					this.___changeReference(connection, "45EEA3DB4CD0AF92611B402C1D1B907CA373AD40", "4553D824D2B7D630F21C399E8DF130F60AD73C6E", newValue, 0);
					break;
				case 2 : 
					this.___changeDataTypeAttribute(connection, 2, "45EEA3DBEF7C790452FD4E8A0886AD1BD8AD9B7A", this.__comparator, newValue);
					break;
				default:
					throw new InvalidCallException(feature, null, "refSetValue(String)");
			}
		}
	}

	/**
	 * Writes a value straight into the field without a change call; only the comparator (number 2)
	 * is accepted, and any other known feature throws InvalidCallException.
	 */
	public void set___Value(CoreSession session, String feature, Object value)
	{
		switch (FEATURE_IDS.get(feature).intValue()) {
			case 2 : 
				this.set__Comparator((String)value);
				break;
			default:
				throw new InvalidCallException(feature, this.refMetaObject(), "set___Value(String)");
		}
	}

	/**
	 * Same as the name-based version, but takes the feature number directly, so no map lookup is
	 * made.
	 */
	public void set___Value(CoreSession session, int featureId, Object value)
	{
		switch (featureId) {
			case 2 : 
				this.set__Comparator((String)value);
				break;
			default:
				throw new InvalidCallException(featureId, this.refMetaObject(), "set___Value(int)");
		}
	}

	/**
	 * Behaves the same as set___Value(String) for this single-valued feature.
	 */
	public void addOrSet___Value(CoreSession session, String feature, Object value)
	{
		switch (FEATURE_IDS.get(feature).intValue()) {
			case 2 : 
				this.set__Comparator((String)value);
				break;
			default:
				throw new InvalidCallException(feature, this.refMetaObject(), "addOrSet___Value(String)");
		}
	}

	/**
	 * Stores the link for the end whose identifier matches. The comparison uses == on the
	 * reference, so the argument must be the same String instance as these literals, such as an
	 * interned constant; any other value is ignored.
	 */
	public void set___AssociationLink(String associationEnd, EndStorageLink storageLink)
	{
		if (associationEnd == "45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677") {
			this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677 = storageLink;
		} else {
			if (associationEnd == "45EEA3DB590705C4DA4145A11936C93633CD63B5") {
				this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5 = storageLink;
			}
		}
	}

	/**
	 * Returns the stored link for a matching end, using the same == matching as
	 * set___AssociationLink; it returns null for any other identifier or when nothing is stored.
	 */
	public EndStorageLink get___AssociationLink(String associationEnd)
	{
		if (associationEnd == "45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677") {
			return this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677;
		} else {
			if (associationEnd == "45EEA3DB590705C4DA4145A11936C93633CD63B5") {
				return this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5;
			}
		}
		return null;
	}

	/**
	 * Collects the stored links, right before left, and returns null rather than an empty list
	 * when neither is set; the list is created only for the first non-null link.
	 */
	public List<EndStorageLink> get___AllStoredLinks()
	{
		List<EndStorageLink> result = null;
		if (this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.add(this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677);
		}
		if (this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.add(this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5);
		}
		return result;
	}

	/**
	 * Returns the same content as get___AllStoredLinks: right link first, and null when none is
	 * set.
	 */
	public List<EndStorageLink> get___AllStoredAssociationLinks()
	{
		List<EndStorageLink> result = null;
		if (this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.add(this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677);
		}
		if (this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.add(this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5);
		}
		return result;
	}

	/**
	 * Resets the inherited composite parent link first, then returns the links it detached (right
	 * before left, or null when there are none) and nulls each field, so later
	 * get___AssociationLink calls give null.
	 */
	public List<EndStorageLink> clear___AllLinks()
	{
		this.reset___CompositeParentLink();
		List<EndStorageLink> result = null;
		if (this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.add(this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677);
			this.__AttributeTermToRightOperand_rightOperand_45EEA3DB1C06CCCAAB234F6B2793E502F7AB1677 = null;
		}
		if (this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5 != null) {
			if (result == null) {
				result = new ArrayList<EndStorageLink>();
			}
			result.add(this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5);
			this.__AttributeTermToLeftOperand_leftOperand_45EEA3DB590705C4DA4145A11936C93633CD63B5 = null;
		}
		return result;
	}

	public Class<AttributeTerm> get___JmiInterface()
	{
		return AttributeTerm.class;
	}

	/**
	 * Creates a new wrapper bound to conn on each call; synchronize selects the wrapper's locking
	 * mode.
	 */
	public Wrapper<AttributeTermImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new AttributeTermWrapper(conn, this, synchronize);
	}

}
