/*
 * Implements the SwitchesUpdatesUsing association between a SwitchPredicate and a Switch on top of
 * RefAssociationImpl. For exists and the two getters, a form without a connection fetches the
 * current connection and delegates to a form that takes a CoreConnection and does the work. add
 * and remove instead go to refAddLink and refRemoveLink, with or without a connection. exists and
 * getSwitchPredicate pass the same fixed string to the base class, while getSwitch looks up end 0
 * and returns a composite parent. createWrapper builds the connection-bound
 * SwitchesUpdatesUsingWrapper around this instance.
 */
package com.sap.glx.ide.model.triggernet.__impl;

/**
 *  Implementation for association SwitchesUpdatesUsing with the
 *  accessor operations exists, add, remove, getSwitchPredicate and getSwitch.
 */
@SuppressWarnings({"deprecation", "unused" })
public final class SwitchesUpdatesUsingImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl
{
	// No-argument constructor that leaves all state to the base class.
	public SwitchesUpdatesUsingImpl()
	{
		super();
	}

	// Passes the processor context, MOF id, owning package and meta object straight to the base
	// class.
	public SwitchesUpdatesUsingImpl(java.lang.Object __processorContext,
		String __mofId, com.sap.tc.moin.repository.mmi.reflect.RefPackage __immediateRefPackage, com.sap.tc.moin.repository.mmi.reflect.RefObject __metaObject)
	{
		super(__processorContext, __mofId, __immediateRefPackage, __metaObject);
	}

	// exists operations
	
	public boolean exists(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// Uses get___CurrentConnection so callers without a connection reach the same check as the
		// overload below.
		return exists(get___CurrentConnection(), _SwitchPredicate, _Switch);
	}
	
	public boolean exists(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// The arguments are reordered here: the Switch is passed first and the SwitchPredicate
		// second, in the order ___existsMult1 takes them.
		return ___existsMult1(connection, _Switch,  
			_SwitchPredicate
		, "45EEA3DB280D2281640047662DF2D52EFD007962");
	}

	//  operations that get reference end from multiplicity 1 association end
	
	public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSwitchPredicate(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		return getSwitchPredicate(get___CurrentConnection(), _Switch);
	}

	public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSwitchPredicate(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
			// Casts the Switch to CorePartitionable, so an argument that is not one throws
			// ClassCastException; the element at the other end of the link is returned as the
			// SwitchPredicate.
			return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) ___getElementAtOtherLinkEnd(connection,
				(com.sap.tc.moin.repository.core.CorePartitionable) _Switch
			, "45EEA3DB280D2281640047662DF2D52EFD007962");
	}
	

	// operations that get container associatedElement
	
	public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSwitch(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		return getSwitch(get___CurrentConnection(), _SwitchPredicate);
	}

	public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSwitch(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// The end and meta object at index 0 drive the lookup of the composite parent of the given
		// SwitchPredicate, which is returned as its Switch.
		com.sap.tc.moin.repository.core.EndAndMetaObject endAndMetaObject =
			get___EndAndMetaObject(0);
		return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)get___CompositeParentForEndAndMetaObject(connection,
			 _SwitchPredicate, endAndMetaObject);
	}


	//  add operations
	
	public boolean add(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate,
						com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
			// Unlike exists and the getters, this form does not fetch the current connection; it
			// calls the refAddLink overload without one, predicate first and switch second, both
			// cast to RefObject.
			return refAddLink(
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _SwitchPredicate,
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _Switch);
	}
	
	public boolean add(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate,
						com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
			// Same order of ends as the form above, with the given connection passed through.
			return refAddLink(connection,
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _SwitchPredicate,
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _Switch);
	}


	// remove operations
	
	public boolean remove(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
			// Removal uses the same end order as add, predicate first.
			return refRemoveLink(
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _SwitchPredicate,
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _Switch);
	}
	
	public boolean remove(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _SwitchPredicate, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Switch) throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
			return refRemoveLink(connection,
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _SwitchPredicate,
				(com.sap.tc.moin.repository.mmi.reflect.RefObject) _Switch);
	}

		
	public boolean refLinkExists(
		com.sap.tc.moin.repository.core.CoreConnection _currentConnection,
		com.sap.tc.moin.repository.mmi.reflect.RefObject _firstEnd,
		com.sap.tc.moin.repository.mmi.reflect.RefObject _secondEnd)
		throws com.sap.tc.moin.repository.mmi.reflect.JmiException
	{
		// A null end returns false before any type check, so checkTypesForRefLinkExists never sees
		// a null.
		if (_firstEnd == null || _secondEnd == null)
			return false;
			
		checkTypesForRefLinkExists(_currentConnection, _firstEnd, _secondEnd);
		
		// The first end is taken as the SwitchPredicate and the second as the Switch, the order
		// exists expects.
		return exists(_currentConnection, _firstEnd, _secondEnd);
	}

    public java.lang.Class<com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing> get___JmiInterface()
    {
		return com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing> createWrapper(
        com.sap.tc.moin.repository.core.CoreConnection conn, boolean synchronize)
    {
        // Each call creates a new wrapper around this instance, bound to the given connection and
        // synchronize flag.
        return new SwitchesUpdatesUsingWrapper(
            conn, this, synchronize);
    }
}
