/*
 * Implements the composition between Network as parent and SimpleType as child. It answers whether
 * a link exists, lists the simple types of a network, finds the network that owns a simple type,
 * and adds or removes links. Each operation has an overload using the current connection, which
 * delegates to the overload taking an explicit CoreConnection. Two-argument operations take the
 * SimpleType first and the Network second.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.NetworkToSimpleTypeComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class NetworkToSimpleTypeCompositionImpl
	extends RefAssociationImpl
{
	
	public NetworkToSimpleTypeCompositionImpl()
	{ 
	}
	
	public NetworkToSimpleTypeCompositionImpl(
		Object initialWorkspaceId,
		String initialMofId,
		RefPackage initialImmediatePackage,
		RefObject initialMetaObject)
	{
		super(
			initialWorkspaceId,
			initialMofId,
			initialImmediatePackage,
			initialMetaObject);
	}

	
	public boolean exists(RefBaseObject _SimpleType, RefBaseObject _Network)
	throws JmiException
	{
		return exists(get___CurrentConnection(),_SimpleType,_Network);
		}
	
	
	/**
	 * <code>_SimpleType : bool NetworkToSimpleTypeComposition::exists( SimpleType _SimpleType, Network _Network )</code>
	 * <ul>
	 * <li>_SimpleType</li>
	 * <li>_Network</li>
	 * </ul> 
	 */
	public boolean exists(CoreConnection connection, RefBaseObject _SimpleType, RefBaseObject _Network)
	throws JmiException
	{
		// The lookup receives the Network before the SimpleType, the reverse of this method's
		// parameter order, together with a fixed end id.
		return ___existsMultN(connection,_Network,_SimpleType,"45EEA3DBBD96C834DB444E1934E993D91652F7F0");
	}
	
	
	public Collection<RefBaseObject> getSimpleType(RefBaseObject _Network)
		throws JmiException
	{
		return getSimpleType(get___CurrentConnection(),_Network);
		}
	
	
	/**
	 * <code>_SimpleType : setof SimpleType NetworkToSimpleTypeComposition::getSimpleType( Network _Network )</code>
	 * <ul>
	 * <li>_Network</li>
	 * </ul> 
	 */
	public Collection<RefBaseObject> getSimpleType(CoreConnection connection, RefBaseObject _Network)
		throws JmiException
	{
		// Uses end index 1 and returns the elements at the other end of the network's links,
		// possibly several. The cast requires the network argument to be a CorePartitionable.
		return ___getElementsAtOtherLinkEnd(
			connection,
			(CorePartitionable) _Network,
			get___EndAndMetaObject(
				1));
	}
	
	
	public RefBaseObject getNetwork(RefBaseObject _SimpleType)
		throws JmiException
	{
		return getNetwork(get___CurrentConnection(),_SimpleType);
		}
	
	
	/**
	 * <code>_Network : Network NetworkToSimpleTypeComposition::getNetwork( SimpleType _SimpleType )</code>
	 * <ul>
	 * <li>_SimpleType</li>
	 * </ul> 
	 */
	public RefBaseObject getNetwork(CoreConnection connection, RefBaseObject _SimpleType)
		throws JmiException
	{
		// The network is found as the composite parent of the simple type through end 0, which
		// yields a single object rather than a collection.
		final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject( 0 );
		return (RefBaseObject) get___CompositeParentForEndAndMetaObject(
		connection,
		_SimpleType,
		endAndMetaObject );
	}
	
	
	public boolean add(RefBaseObject _SimpleType, RefBaseObject _Network)
		throws JmiException
	{
		// Both arguments are cast to RefObject, so any other RefBaseObject fails with
		// ClassCastException before refAddLink runs.
		return refAddLink((RefObject) _SimpleType, (RefObject) _Network);
	}

	public boolean add(CoreConnection connection, RefBaseObject _SimpleType, RefBaseObject _Network)
		throws JmiException
	{
		return refAddLink(connection, (RefObject) _SimpleType, (RefObject) _Network);
	}

	public boolean remove(RefBaseObject _SimpleType, RefBaseObject _Network)
		throws JmiException
	{
		return refRemoveLink((RefObject) _SimpleType, (RefObject) _Network);
	}

	public boolean remove(CoreConnection connection, RefBaseObject _SimpleType, RefBaseObject _Network)
		throws JmiException
	{
		return refRemoveLink(connection, (RefObject) _SimpleType, (RefObject) _Network);
	}
	
	public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
		// A null on either side returns false without any check. Otherwise the ends are
		// type-checked, and firstEnd is passed as the SimpleType and secondEnd as the Network.
		if( ( (firstEnd != null) && (secondEnd != null) ) ) {
			checkTypesForRefLinkExists( connection, firstEnd, secondEnd );
			return exists(connection, firstEnd, secondEnd);
		} else {
			return false;
		}
	}

	public Class<NetworkToSimpleTypeComposition> get___JmiInterface() {
		return NetworkToSimpleTypeComposition.class;
	}

	public Wrapper<NetworkToSimpleTypeComposition> createWrapper(CoreConnection conn, boolean synchronize) {
		return new NetworkToSimpleTypeCompositionWrapper(conn,this,synchronize);
	}
	
}
