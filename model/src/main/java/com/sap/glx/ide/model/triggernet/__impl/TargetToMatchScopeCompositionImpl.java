package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.TargetToMatchScopeComposition;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * Implementation class for 'TargetToMatchScopeComposition'. Generated from 'Triggernet'.AssociationType.
 * @see com.sap.tc.moin.repository.mmi.reflect.RefAssociation
 */
public final class TargetToMatchScopeCompositionImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl {
	
	public TargetToMatchScopeCompositionImpl() {
	}
	
	public TargetToMatchScopeCompositionImpl(Object workspace, String mofId, com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage, com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject) {
		super(workspace, mofId, immediatePackage, metaObject);
	}
	//==========================================================================
	// Method section
	//==========================================================================

	/**
	 * Corresponding interface method: 'exists'.
	 * Determines whether there is a link between the given instances.
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @param _Target Specifies a Target instance.
	 * @return boolean
	 * @throws JmiException
	 */
	public boolean exists(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		// The overloads without a connection only supply get___CurrentConnection(); the connection
		// overloads hold the actual logic.
		return exists(get___CurrentConnection(), _MatchScope, _Target);
	}
	
	/**
	 * Corresponding interface method: 'exists'.
	 * Determines whether there is a link between the given instances.
	 * @param connection the <code>CoreConnection</code> to be used for the method call
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @param _Target Specifies a Target instance.
	 * @return boolean
	 * @throws JmiException
	 */
	public boolean exists(com.sap.tc.moin.repository.core.CoreConnection connection,
						  com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		// ___existsMultN takes the Target end first, so the two arguments are swapped relative to
		// this method's signature; keep that order when changing either side. The string constant
		// is passed through unchanged.
		return ___existsMultN(connection, _Target, _MatchScope, "45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B");
	}
	
	/**
	 * Corresponding interface method: 'getMatchScope'.
	 * Returns the linked MatchScope for the given Target.
	 * @param _Target Specifies a Target instance.
	 * @return the linked MatchScope as JavaCollection
	 * @throws JmiException
	 */
	public java.util.Collection<com.sap.tc.moin.repository.mmi.reflect.RefBaseObject> getMatchScope(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		return getMatchScope(get___CurrentConnection(), _Target);
	}
	
	/**
	 * Corresponding interface method: 'getMatchScope'.
	 * Returns the linked MatchScope for the given Target.
	 * @param connection the <code>CoreConnection</code> to be used for the method call
	 * @param _Target Specifies a Target instance.
	 * @return the linked MatchScope as JavaCollection
	 * @throws JmiException
	 */
	public java.util.Collection<com.sap.tc.moin.repository.mmi.reflect.RefBaseObject> getMatchScope(com.sap.tc.moin.repository.core.CoreConnection connection,
																									com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		// Index 1 selects the end used for MatchScope lookups, index 0 the one used by getTarget.
		// The cast to CorePartitionable throws ClassCastException for a Target that is not one;
		// null passes the cast.
		return ___getElementsAtOtherLinkEnd(connection, (com.sap.tc.moin.repository.core.CorePartitionable)_Target, get___EndAndMetaObject( 1));
	}
	
	/**
	 * Corresponding interface method: 'getTarget'.
	 * Returns the linked Target for the given MatchScope.
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @return the linked Target
	 * @throws JmiException
	 */
	public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getTarget(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope)
	throws JmiException {
		return getTarget(get___CurrentConnection(), _MatchScope);
	}
	
	/**
	 * Corresponding interface method: 'getTarget'.
	 * Returns the linked Target for the given MatchScope.
	 * @param connection the <code>CoreConnection</code> to be used for the method call
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @return the linked Target
	 * @throws JmiException
	 */
	public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getTarget(com.sap.tc.moin.repository.core.CoreConnection connection,
																		  com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope)
	throws JmiException {
		// The Target is found as the composite parent of the MatchScope rather than by a general
		// link search, so a single object comes back, never a collection.
		com.sap.tc.moin.repository.core.EndAndMetaObject endAndMetaObject = get___EndAndMetaObject( 0);
		return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, _MatchScope, endAndMetaObject);
	}
	
	/**
	 * Corresponding interface method: 'add'.
	 * Creates a link for the given MatchScope
	 * and Target instances.
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @param _Target Specifies a Target instance.
	 * @return boolean true, if link creation was successful, otherwise false
	 * @throws JmiException
	 */
	public boolean add(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		// The casts throw ClassCastException for a RefBaseObject that is not a RefObject, such as
		// a package or association; null passes them unchanged.
		return refAddLink((RefObject)_MatchScope, (RefObject)_Target);
	}
	
	/**
	 * Corresponding interface method: 'add'.
	 * Creates a link for the given MatchScope
	 * and Target instances.
	 * @param connection the <code>CoreConnection</code> to be used for the method call
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @param _Target Specifies a Target instance.
	 * @return boolean true, if link creation was successful, otherwise false
	 * @throws JmiException
	 */
	public boolean add(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		return refAddLink(connection, (RefObject)_MatchScope, (RefObject)_Target);
	}
	
	/**
	 * Corresponding interface method: 'remove'.
	 * Deletes a link for the given instances, if the link exists.
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @param _Target Specifies a Target instance.
	 * @return boolean
	 * @throws JmiException
	 */
	public boolean remove(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		return refRemoveLink((RefObject)_MatchScope, (RefObject)_Target);
	}
	
	/**
	 * Corresponding interface method: 'remove'.
	 * Deletes a link for the given instances, if the link exists.
	 * @param connection the <code>CoreConnection</code> to be used for the method call
	 * @param _MatchScope Specifies a MatchScope instance.
	 * @param _Target Specifies a Target instance.
	 * @return boolean
	 * @throws JmiException
	 */
	public boolean remove(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _MatchScope, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Target)
	throws JmiException {
		return refRemoveLink(connection, (RefObject)_MatchScope, (RefObject)_Target);
	}
	
	//==========================================================================
	// RefAssociation methods
	//==========================================================================
	public boolean refLinkExists(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefObject firstEnd, com.sap.tc.moin.repository.mmi.reflect.RefObject secondEnd)
	throws JmiException {
		// A null end answers false without any type check; otherwise types are checked first so
		// mismatched objects fail there instead of inside exists.
		if (firstEnd != null && secondEnd != null) {
			checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
			// firstEnd is taken as the MatchScope and secondEnd as the Target, matching the
			// argument order of add and remove.
			return exists(connection, firstEnd, secondEnd);
		}
		return false;
	}
	
	//==========================================================================
	// Wrapper method section
	//==========================================================================

	public Class<TargetToMatchScopeComposition> get___JmiInterface() {
		return TargetToMatchScopeComposition.class;
	}

	public com.sap.tc.moin.repository.spi.core.Wrapper<com.sap.glx.ide.model.triggernet.TargetToMatchScopeComposition> createWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, boolean synchronize) {
		// Each call builds a new wrapper bound to conn with the given synchronize flag; no wrapper
		// is cached here.
		return new TargetToMatchScopeCompositionWrapper(conn, this, synchronize);
	}

}
