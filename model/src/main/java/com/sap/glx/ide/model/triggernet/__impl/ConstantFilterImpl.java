/*
 * Holds one ConstantFilter model element: two string attributes, a parent link to a subnet, input
 * and output channel child lists and a single constantPredicate link. Each public getter and
 * setter comes in two forms, one using the current connection and one taking a connection; the
 * public setters never assign fields but pass feature id, element id, old and new value to
 * inherited change methods. The fields are filled only through set___Value, addOrSet___Value and
 * the set___AssociationLink methods, and emptied by clear___AllLinks. FEATURE_IDS maps feature
 * names to the numbers that refGetValue, refSetValue and both set___Value forms switch on, so the
 * map and those switches must change together.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.ConstantFilter;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ConstantFilterImpl.
 * 
 * A ConstantFilter expresses a basic (possibly composite) predicate.
 */
public final class ConstantFilterImpl extends RefObjectImpl {

	/**
	 * Maps each feature name to its numeric id. The initial capacity of 8 holds the six entries
	 * without a resize, since 8 times the default load factor 0.75 gives a threshold of 6.
	 */
	public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);

	static {
		// Ids 0 to 2 are the subnet parent and the two channel lists, 3 and 4 the string
		// attributes, 5 the predicate link; ids 3 and 4 also appear as literals in the attribute
		// setters.
		FEATURE_IDS.put("subnet", 0);
		FEATURE_IDS.put("inputChannels", 1);
		FEATURE_IDS.put("outputChannels", 2);
		FEATURE_IDS.put("name", 3);
		FEATURE_IDS.put("customConfiguration", 4);
		FEATURE_IDS.put("constantPredicate", 5);
	}

	/*
	========================================================================================
	A.4 Attributes
	========================================================================================
	*/

	/** name. */
	private String __name = null;

	/** customConfiguration. */
	private String __customConfiguration = null;

	/*
	========================================================================================
	A.7 Association Links
	========================================================================================
	*/

	/** ConstantFilterToPredicateComposition: constantPredicate. */
	private EndStorageLink __ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF;

	/** NodeToOutputComposition: outputChannels. */
	private Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;

	/** NodeToInputComposition: inputChannels. */
	private Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

	/*
	========================================================================================
	A.8 Constructors
	========================================================================================
	*/

	/** Default constructor. Delegate construction to super constructor. */
	public ConstantFilterImpl() {
		// The no-argument form hands all setup to the superclass; every field here stays null
		// until written by the internal setters.
		super();
	}

	/**
	 * Constructs and initializes a ConstantFilterImpl object.
	 *
	 * @param  aRSession
	 *         Session
	 * @param  aMofId
	 *         MofId
	 * @param  aRefPackage
	 *         RefPackage
	 * @param  aMetaElement
	 *         ConstantFilter
	 * @param  aRefClass
	 *         RefClass
	 */
	public ConstantFilterImpl(
			Object aRSession,
			String aMofId,
			RefPackage aRefPackage,
			RefObject aMetaElement,
			RefClass aRefClass) {
		// pass parameters to super constructor, no further setup here
		super(
				aRSession,
				aMofId,
				aRefPackage,
				aMetaElement,
				aRefClass);
	}

	/*
	========================================================================================
	A.9 Attribute Getters and Setters
	========================================================================================
	*/

	public String getName()
			throws JmiException {
		// Returns the field directly without consulting any connection; it stays null until
		// set___Value or addOrSet___Value stores a name.
		return this.__name;
	}

	/**
	 * Does not assign __name; it passes feature id 3, the attribute's element id, the current
	 * value as the old one, and the new value to the inherited change routine on the current
	 * connection.
	 */
	public void setName(String a__name) throws JmiException {
		this.___changeDataTypeAttribute(this.get___CurrentConnection(),
										3,
										"45EEA3DB3C10021622444DCF1B1AEE94AF15D67A",
										this.__name,
										a__name);
	}

	/**
	 * Same change as the one-argument form, applied through the caller's connection instead of the
	 * current one.
	 */
	public void setName(CoreConnection aConnectionRef, String a__name) throws JmiException {
		this.___changeDataTypeAttribute(aConnectionRef,
										3,
										"45EEA3DB3C10021622444DCF1B1AEE94AF15D67A",
										this.__name,
										a__name);
	}

	public String getCustomConfiguration()
			throws JmiException {
		// Like getName, this reads the field with no connection lookup and gives null until the
		// internal setter writes it.
		return this.__customConfiguration;
	}

	/**
	 * Feature id 4 and this attribute's element id must stay paired; refSetValue case 4 passes the
	 * same pair.
	 */
	public void setCustomConfiguration(String a__customConfiguration) throws JmiException {
		this.___changeDataTypeAttribute(this.get___CurrentConnection(),
										4,
										"45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
										this.__customConfiguration,
										a__customConfiguration);
	}

	/**
	 * Connection-taking variant of the change above.
	 */
	public void setCustomConfiguration(CoreConnection aConnectionRef, String a__customConfiguration) throws JmiException {
		this.___changeDataTypeAttribute(aConnectionRef,
										4,
										"45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
										this.__customConfiguration,
										a__customConfiguration);
	}

	/*
	========================================================================================
	A.10 Composite Getters and Setters
	========================================================================================
	*/

	/**
	 * Returns the (composite) parent of this ConstantFilterImpl.
	 *
	 * @return the parent of type Subnet
	 */
	public RefBaseObject getSubnet()
			throws JmiException {
		// Resolves the association end at index 1, the composite end that setSubnet also uses,
		// then asks the inherited lookup for the parent on the current connection.
		EndAndMetaObject theEndMetaObject = this.get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) this.get___CompositeParentForEndAndMetaObject(this.get___CurrentConnection(), theEndMetaObject);
	}

	/**
	 * Same lookup as above through the given connection.
	 */
	public RefBaseObject getSubnet(CoreConnection aConnectionRef) throws JmiException {
		EndAndMetaObject theEndMetaObject = this.get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
		return (RefBaseObject) this.get___CompositeParentForEndAndMetaObject(aConnectionRef, theEndMetaObject);
	}

	/**
	 * Relinks the parent through the composite association; the second id names the opposite end,
	 * and index 1 marks the composite end, matching refSetValue case 0.
	 */
	public void setSubnet(RefBaseObject a__subnet) throws JmiException {
		this.___changeReference(this.get___CurrentConnection(),
								// association id
								"45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
								// other association end id
								"46FA31C4B69BAC706C1911DCA340001321CBD1B1",
								// new (parent) RefObject
								a__subnet,
								// index of composite end
								1);
	}

	public void setSubnet(
			CoreConnection aConnectionRef,
			RefBaseObject a__subnet) throws JmiException {
		// Connection-taking variant; ids and index must stay identical to the one above.
		this.___changeReference(aConnectionRef,
								// association id
								"45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
								// other association end id
								"46FA31C4B69BAC706C1911DCA340001321CBD1B1",
								// new (parent) RefObject
								a__subnet,
								// index of composite end
								1);
	}

	/**
	 * Returns the (composite) children of this ConstantFilterImpl.
	 *
	 * @return the children of type Input
	 */
	public List getInputChannels()
			throws JmiException {
		// Resolves the input association's end at index 0, this object's side, and returns the
		// elements found at the opposite end on the current connection, cast to a raw List.
		EndAndMetaObject theEndMetaObject = this.get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0);
		return (List) this.___getElementsAtOtherLinkEnd(this.get___CurrentConnection(), this, theEndMetaObject);
	}

	public List getInputChannels(CoreConnection aConnectionRef) throws JmiException {
		// Same end lookup as above, read through the given connection.
		EndAndMetaObject theEndMetaObject = this.get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0);
		return (List) this.___getElementsAtOtherLinkEnd(aConnectionRef, this, theEndMetaObject);
	}

	/**
	 * Returns the (composite) children of this ConstantFilterImpl.
	 *
	 * @return the children of type Output
	 */
	public List getOutputChannels()
			throws JmiException {
		// Same pattern as getInputChannels but for the output association's end at index 0.
		EndAndMetaObject theEndMetaObject = this.get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0);
		return (List) this.___getElementsAtOtherLinkEnd(this.get___CurrentConnection(), this, theEndMetaObject);
	}

	public List getOutputChannels(CoreConnection aConnectionRef) throws JmiException {
		// Given-connection variant of the output lookup.
		EndAndMetaObject theEndMetaObject = this.get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0);
		return (List) this.___getElementsAtOtherLinkEnd(aConnectionRef, this, theEndMetaObject);
	}

	/*
	========================================================================================
	A.12 Association Getters and Setters
	========================================================================================
	*/

	/** ConstantFilterToPredicateComposition: constantPredicate. */
	public RefBaseObject getConstantPredicate()
			throws JmiException {
		// Unlike the channel getters, this reads through the stored EndStorageLink field rather
		// than resolving an end by id, so its result depends on what set___AssociationLink last
		// stored.
		return (RefBaseObject) this
				.___getElementAtOtherLinkEnd(this.get___CurrentConnection(),
											 this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF);
	}

	public RefBaseObject getConstantPredicate(CoreConnection aConnectionRef) throws JmiException {
		// Same stored link, resolved through the given connection.
		return (RefBaseObject) this
				.___getElementAtOtherLinkEnd(aConnectionRef,
											 this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF);
	}

	/**
	 * Replaces the predicate link, with index 0 for this end; the same association and end ids
	 * appear in refSetValue case 5 and must match.
	 */
	public void setConstantPredicate(RefBaseObject a__constantPredicate) throws JmiException {
		this.___changeReference(this.get___CurrentConnection(),
								// association id
								"45EEA3DB98D7BB6651BD478C0939CEB646A9067D",
								// other association end id
								"45EEA3DB8C217C87AAF147F539D781CF00001E20",
								// new link
								a__constantPredicate,
								// index of this end
								0);
	}

	public void setConstantPredicate(
			CoreConnection aConnectionRef,
			RefBaseObject a__constantPredicate) throws JmiException {
		// Connection-taking variant with the same ids and index.
		this.___changeReference(aConnectionRef,
								// association id
								"45EEA3DB98D7BB6651BD478C0939CEB646A9067D",
								// other association end id
								"45EEA3DB8C217C87AAF147F539D781CF00001E20",
								// new link
								a__constantPredicate,
								// index of this end
								0);
	}

	/*
	========================================================================================
	A.13 Private Setters
	========================================================================================
	*/
	// Private setter for Attribute name.
	private void set__Name(String ___name) {
		// One of only two writers of __name, besides the nulling-free internal paths; it skips the
		// change routine and is reached only from set___Value and addOrSet___Value.
		this.__name = ___name;
	}

	// Private setter for Attribute customConfiguration.
	private void set__CustomConfiguration(String ___customConfiguration) {
		// Only writer of __customConfiguration, reached from the same two internal methods.
		this.__customConfiguration = ___customConfiguration;
	}

	/*
	========================================================================================
	A.15 Overriding Methods
	========================================================================================
	*/

	/** {@inheritDoc} */
	@Override
	public Object refGetValue(CoreConnection aConnectionRef, String aAttributeName) {
		// A null name fails with InvalidNameException before the map lookup.
		if (aAttributeName == null) {
			throw new InvalidNameException(aAttributeName);
		}
		// result object
		Object result = null;
		// determine the feature from the supplied feature name
		Integer featureId = FEATURE_IDS.get(aAttributeName);
		// An unknown name gives a null id and falls to the else branch; a known one is dispatched
		// by number, for example "constantPredicate" gives 5 and so
		// getConstantPredicate(aConnectionRef).
		if (featureId != null) {
			switch (featureId) {
				case 3:
					// The attribute cases read fields and ignore aConnectionRef; only the link
					// features use the passed connection.
					result = this.getName();
					break;
				case 4:
					result = this.getCustomConfiguration();
					break;
				case 0:
					result = this.getSubnet(aConnectionRef);
					break;
				case 1:
					result = this.getInputChannels(aConnectionRef);
					break;
				case 2:
					result = this.getOutputChannels(aConnectionRef);
					break;
				case 5:
					result = this.getConstantPredicate(aConnectionRef);
					break;
				default:
					// Reached only if the map holds an id outside 0 to 5.
					throw new InvalidCallException(aAttributeName, this.refMetaObject(), "refGetValue(String)");
			}
		}
		else {
			throw new InvalidCallException(aAttributeName, this.refMetaObject(), "refGetValue(String)");
		}
		// return the result
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public void refSetValue(CoreConnection aConnectionRef, String aAttributeName, Object aValue) {
		// Same null check as in refGetValue.
		if (aAttributeName == null) {
			throw new InvalidNameException(aAttributeName);
		}
		// determine the id from the supplied string
		Integer featureId = FEATURE_IDS.get(aAttributeName);
		if (featureId != null) {
			switch (featureId) {
				// Only the parent case passes end index 1; the child and predicate cases pass 0.
				case 0:
					this.___changeReference(
											aConnectionRef,
											// association id
											"45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
											// other association end id
											"46FA31C4B69BAC706C1911DCA340001321CBD1B1",
											// new (parent) RefObject
											aValue,
											// index of composite end
											1);
					break;
				case 1:
					// No cast happens here; aValue reaches the change routine untyped.
					this.___changeReference(
											aConnectionRef,
											// association id
											"45EEA3DB31AF864D863842560BD3D987AFFB9825",
											// other association end id
											"45EEA3DBD364802FF28C4688163BAF06D6148CCB",
											// link to (new) element
											aValue,
											// index of this end
											0);
					break;
				case 2:
					this.___changeReference(
											aConnectionRef,
											// association id
											"45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7",
											// other association end id
											"45EEA3DB6E1DB836632A4C380FF78D567AFEA535",
											// link to (new) element
											aValue,
											// index of this end
											0);
					break;
				case 3:
					// Attribute writes pass the current field as the old value, as setName and
					// setCustomConfiguration do.
					this.___changeDataTypeAttribute(aConnectionRef,
													3,
													"45EEA3DB3C10021622444DCF1B1AEE94AF15D67A",
													this.__name,
													aValue);
					break;
				case 4:
					this.___changeDataTypeAttribute(aConnectionRef,
													4,
													"45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC",
													this.__customConfiguration,
													aValue);
					break;
				case 5:
					this.___changeReference(
											aConnectionRef,
											// association id
											"45EEA3DB98D7BB6651BD478C0939CEB646A9067D",
											// other association end id
											"45EEA3DB8C217C87AAF147F539D781CF00001E20",
											// new link
											aValue,
											// index of this end
											0);
					break;
				default:
					throw new InvalidCallException(aAttributeName, null, "refSetValue(String)");
			}
		}
		else {
			throw new InvalidCallException(aAttributeName, null, "refSetValue(String)");
		}
	}

	/*
	========================================================================================
	A.16 MofRepository-Specific Internal Implementation
	========================================================================================
	*/

	/** {@inheritDoc} */
	public void set___Value(CoreSession aCoreSession, String aAttributeName, Object aValue) {
		// Finds the id by name and accepts only the two string attributes; link features go
		// through the association link methods instead, and a non-String aValue fails the cast
		// with ClassCastException.
		switch (FEATURE_IDS.get(aAttributeName)) {
			case 3:
				this.set__Name((String) aValue);
				break;
			case 4:
				this.set__CustomConfiguration((String) aValue);
				break;
			default:
				throw new InvalidCallException(aAttributeName, this.refMetaObject(), "set___Value(String)");
		}
	}

	/** {@inheritDoc} */
	public void set___Value(CoreSession aCoreSession, int aFeatureId, Object aValue) {
		// Same as the name-based form minus the map lookup; any id other than 3 or 4 throws
		// InvalidCallException.
		switch (aFeatureId) {
			case 3:
				this.set__Name((String) aValue);
				break;
			case 4:
				this.set__CustomConfiguration((String) aValue);
				break;
			default:
				throw new InvalidCallException(aFeatureId, this.refMetaObject(), "set___Value(int)");
		}
	}

	/** {@inheritDoc} */
	public void addOrSet___Value(CoreSession aCoreSession, String aAttributeName, Object aValue) {
		// Both attributes are single-valued, so adding and setting behave the same here.
		switch (FEATURE_IDS.get(aAttributeName)) {
			case 3:
				this.set__Name((String) aValue);
				break;
			case 4:
				this.set__CustomConfiguration((String) aValue);
				break;
			default:
				throw new InvalidCallException(aAttributeName, this.refMetaObject(), "addOrSet___Value(String)");
		}
	}

	/** {@inheritDoc} */
	public void set___AssociationLink(String aAssociationEndID, EndStorageLink aAssociationLink) {
		// find end id
		if (aAssociationEndID == "45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF") {
			// ConstantFilterToPredicateComposition: constantPredicate
			this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF = aAssociationLink;
		}
	}

	/** {@inheritDoc} */
	public EndStorageLink get___AssociationLink(String aAssociationEndID) {
		// find end id
		if (aAssociationEndID == "45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF") {
			// ConstantFilterToPredicateComposition: constantPredicate
			return this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF;
		}
		// unknown end id
		return null;
	}

	/** {@inheritDoc} */
	public List<EndStorageLink> get___AllStoredLinks() {
		// The list is made lazily and null is returned when no link is stored; links come in the
		// order predicate, outputs, inputs.
		List<EndStorageLink> theStoredLinks = null;

		// ConstantFilterToPredicateComposition: constantPredicate
		if (this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF != null) {
			if (theStoredLinks == null) {
				theStoredLinks = new ArrayList<EndStorageLink>();
			}
			theStoredLinks.add(this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF);
		}

		// NodeToOutputComposition: outputChannels
		if (this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (theStoredLinks == null) {
				theStoredLinks = new ArrayList<EndStorageLink>();
			}
			// Copies the collection's elements into the result, so later changes to the result do
			// not touch the stored collection.
			theStoredLinks.addAll(this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}

		// NodeToInputComposition: inputChannels
		if (this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (theStoredLinks == null) {
				theStoredLinks = new ArrayList<EndStorageLink>();
			}
			theStoredLinks.addAll(this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}

		return theStoredLinks;
	}

	/** {@inheritDoc} */
	public List<EndStorageLink> get___AllStoredAssociationLinks() {
		// Collects the same links in the same order as get___AllStoredLinks.
		List<EndStorageLink> theStoredLinks = null;

		// ConstantFilterToPredicateComposition: constantPredicate
		if (this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF != null) {
			if (theStoredLinks == null) {
				theStoredLinks = new ArrayList<EndStorageLink>();
			}
			theStoredLinks.add(this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF);
		}

		// NodeToOutputComposition: outputChannels
		if (this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (theStoredLinks == null) {
				theStoredLinks = new ArrayList<EndStorageLink>();
			}
			theStoredLinks.addAll(this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
		}

		// NodeToInputComposition: inputChannels
		if (this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (theStoredLinks == null) {
				theStoredLinks = new ArrayList<EndStorageLink>();
			}
			theStoredLinks.addAll(this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
		}

		return theStoredLinks;
	}

	/** {@inheritDoc} */
	public Collection<EndStorageLink> get___AssociationLinks(String aAssociationEndID) {
		// find end id
		if (aAssociationEndID == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			// NodeToOutputComposition: outputChannels
			return this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
		}
		// Ids are compared with ==, so only the identical String instance matches; any id besides
		// the two channel ends, including the predicate end served by get___AssociationLink,
		// returns null.
		if (aAssociationEndID == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			// NodeToInputComposition: inputChannels
			return this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
		}
		// unknown end id
		return null;
	}

	/** {@inheritDoc} */
	public void set___AssociationLinks(Collection<EndStorageLink> aLinks, String aAssociationEndID) {
		// find end id
		if (aAssociationEndID == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
			// NodeToOutputComposition: outputChannels
			this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = aLinks;
		}
		else
		if (aAssociationEndID == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
			// NodeToInputComposition: inputChannels
			this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = aLinks;
		}
	}

	/** {@inheritDoc} */
	public List<EndStorageLink> clear___AllLinks() {
		// The result stays null if nothing was linked; the composite parent link is reset before
		// the stored links are gathered.
		List<EndStorageLink> theExisting = null;

		// adjust composite link
		this.reset___CompositeParentLink();

		// ConstantFilterToPredicateComposition: constantPredicate
		if (this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF != null) {
			if (theExisting == null) {
				theExisting = new ArrayList<EndStorageLink>();
			}
			theExisting.add(this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF);
			// After the copy the field is nulled, so this object keeps no reference and the caller
			// gets the link back only in the returned list.
			this.__ConstantFilterToPredicateComposition_constantPredicate_45EEA3DBE28BAB51B6BC42940E54EDB82C6193BF = null;
		}

		// NodeToOutputComposition: outputChannels
		if (this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
			if (theExisting == null) {
				theExisting = new ArrayList<EndStorageLink>();
			}
			theExisting.addAll(this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
			this.__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
		}

		// NodeToInputComposition: inputChannels
		if (this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
			if (theExisting == null) {
				theExisting = new ArrayList<EndStorageLink>();
			}
			theExisting.addAll(this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
			this.__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
		}

		// For example, with a predicate and two output links this returns three links and leaves
		// all three fields null.
		return theExisting;
	}

	@Override
	public Class<ConstantFilter> get___JmiInterface() {
		// Names the typed ConstantFilter interface that this implementation backs.
		return ConstantFilter.class;
	}

	@Override
	public Wrapper<ConstantFilterImpl> createWrapper(CoreConnection aConnectionRef, boolean fromCache) {
		// Each call builds a new wrapper around this instance, passing the connection and
		// fromCache through.
		return new ConstantFilterWrapper(aConnectionRef, this, fromCache);
	}

}
