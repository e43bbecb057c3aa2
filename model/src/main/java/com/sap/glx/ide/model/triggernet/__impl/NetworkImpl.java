/*
 * Implements the repository-side Network element, which holds two composition link ends, subnet
 * and simpleType, and has no settable plain attributes. Each end keeps its link collection in its
 * own field. These fields are set and read by association end id, merged into one list on demand
 * and emptied by clear___AllLinks. Reflective access goes through FEATURE_IDS, which turns a
 * feature name into the switch case that reads the end or changes its reference. Getters come in
 * pairs: one uses the current connection, the other takes an explicit CoreConnection, and both
 * resolve the other link end through get___EndAndMetaObject.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Network;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NetworkImpl
	extends RefObjectImpl
{
	/**
	 * Maps a feature name to the switch-case index used by refGetValue, refSetValue and
	 * set___Value: "subnet" is 0 and "simpleType" is 1. Any name not in this map is treated as
	 * unknown.
	 */
	public static final Map<String,Integer> FEATURE_IDS = new HashMap<String,Integer>( 3 );
	
	static {
		FEATURE_IDS.put( "subnet", 0 );
		FEATURE_IDS.put( "simpleType", 1 );
	}
	
		
	
	/**
	 * Holds the stored links of the subnet end. It stays null until set___AssociationLinks assigns
	 * it, and clear___AllLinks sets it back to null.
	 */
	private Collection<EndStorageLink> __NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57;
		
	private Collection<EndStorageLink> __NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0;
	
	
	public NetworkImpl()
	{ 
	}
	
	public NetworkImpl(
		Object initialWorkspaceId,
		String initialMofId,
		RefPackage initialImmediatePackage,
		RefObject initialMetaObject,
		RefClass initialRefClass)
	{
		super(
			initialWorkspaceId,
			initialMofId,
			initialImmediatePackage,
			initialMetaObject,
			initialRefClass);
	}
	
	public Collection getSubnet() throws JmiException 
	{
		return ___getElementsAtOtherLinkEnd(
			get___CurrentConnection(),
			this,
			get___EndAndMetaObject("45EEA3DBC4084945C27E44032AA594419A95C08D", 0));
	}
	
	public Collection getSubnet(CoreConnection connection) throws JmiException
	{
		return ___getElementsAtOtherLinkEnd(
			connection,
			this,
			get___EndAndMetaObject("45EEA3DBC4084945C27E44032AA594419A95C08D", 0));
	}
	public Collection getSimpleType() throws JmiException 
	{
		return ___getElementsAtOtherLinkEnd(
			get___CurrentConnection(),
			this,
			get___EndAndMetaObject("45EEA3DBA7A5C4CED54345531C16D445B4E2A7C0", 0));
	}
	
	public Collection getSimpleType(CoreConnection connection) throws JmiException
	{
		return ___getElementsAtOtherLinkEnd(
			connection,
			this,
			get___EndAndMetaObject("45EEA3DBA7A5C4CED54345531C16D445B4E2A7C0", 0));
	}
	

	public Object refGetValue(CoreConnection connection, String featureName) {
		if( featureName == null ) {
			throw new InvalidNameException( featureName );
		}
		Object result = null;
		// An unknown name throws InvalidCallException. For example, "simpleType" maps to 1, so the
		// result is getSimpleType(connection), the collection of elements at the other end of that
		// composition.
		Integer featureIdW = FEATURE_IDS.get( featureName );
			if( featureIdW == null ) {
				throw new InvalidCallException( featureName, refMetaObject(),"refGetValue(String)");
			}
			switch( featureIdW ) {
				case 0 :
					result = getSubnet(connection);
					break;
				case 1 :
					result = getSimpleType(connection);
					break;
			default :
				throw new InvalidCallException( featureName, refMetaObject(),"refGetValue(String)");
		 }
		 return result;
	}
	
	public void refSetValue(CoreConnection connection, String featureName, Object value) {
		if( featureName == null ) {
			throw new InvalidNameException( featureName );
		}
		final Integer featureIdW = FEATURE_IDS.get( featureName );
		if( featureIdW == null ) {
		throw new InvalidCallException( featureName, refMetaObject(),"refSetValue(String)");
		}
		switch( featureIdW ) {
			case 0 :
				// Each case hands the value to ___changeReference with two fixed metamodel ids and
				// position 0, rather than writing the link field directly.
				___changeReference(connection, "45EEA3DBC4084945C27E44032AA594419A95C08D","45E657C8584E0D743FE54A0BB3D7FD686F6C95AB",value,0);
				break;
			case 1 :
				___changeReference(connection, "45EEA3DBA7A5C4CED54345531C16D445B4E2A7C0","45B3358020334D5D239F90DDB91F44BD62D40630",value,0);
				break;
			default :
				throw new InvalidCallException( featureName, null,"refSetValue(String)");
		}
	}

	public void set___Value(CoreSession session, String featureName, Object value) {
		// Every name found in FEATURE_IDS falls through to the default branch, so setting any
		// known feature here throws InvalidCallException; the ends are changed through refSetValue
		// instead.
		switch( FEATURE_IDS.get( featureName ) ) {
			default :
				throw new InvalidCallException( featureName, refMetaObject(),"set___Value(String)");
		}
	}

	public void set___Value(CoreSession session, int featureId, Object value) {
		// There is no case for any id, so each call ends in InvalidCallException.
		switch( featureId ) {
			default :
				throw new InvalidCallException( featureId, refMetaObject(),"set___Value(int)");
		}
	}

	public void addOrSet___Value(CoreSession session, String featureName, Object value) {
		switch( FEATURE_IDS.get( featureName ) ) {
			default :
				throw new InvalidCallException( featureName, refMetaObject(),"addOrSet___Value(String)");
		}
	}
	
	/**
	 * Returns null, not an empty list, when neither end has stored links. Otherwise it returns a
	 * new list holding the subnet links followed by the simpleType links, so changes to the result
	 * do not touch the fields.
	 */
	public List<EndStorageLink> get___AllStoredLinks() {
	List<EndStorageLink> links = null;
	
	if( __NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57 != null ) {
		if( links == null ) {
			links = new ArrayList<EndStorageLink>( );
	
		}
		links.addAll(__NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57);
	}
	if( __NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0 != null ) {
		if( links == null ) {
			links = new ArrayList<EndStorageLink>( );
	
		}
		links.addAll(__NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0);
	}
	return links;
	}

	/**
	 * Produces the same merged list as get___AllStoredLinks, since both stored fields hold
	 * association links.
	 */
	public List<EndStorageLink> get___AllStoredAssociationLinks() {
		List<EndStorageLink> links = null;
	
		if(__NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57 != null){
			
			if( links == null ) {
				links = new ArrayList<EndStorageLink>( );
				
			}
			links.addAll(__NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57);
		}
		if(__NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0 != null){
			
			if( links == null ) {
				links = new ArrayList<EndStorageLink>( );
				
			}
			links.addAll(__NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0);
		}
		return links;
	}
	
	public Collection<EndStorageLink>get___AssociationLinks(String associationEndMofId) {
		// An id matching neither end returns null, the same value an end with no stored links
		// returns, so callers cannot tell the two cases apart.
		if (associationEndMofId == "45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57") return __NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57;
	if (associationEndMofId == "45EEA3DBBD96C834DB444E1934E993D91652F7F0") return __NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0;

		return null;
	}
	
	public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
		// An id matching neither end is ignored, and no field changes.
		if (associationEndMofId == "45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57") __NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57 = links;
		else if (associationEndMofId == "45EEA3DBBD96C834DB444E1934E993D91652F7F0") __NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0 = links;

	}
	
	public List<EndStorageLink> clear___AllLinks() {
		// The composite parent link is reset before the end fields are collected and nulled. The
		// returned list holds the links that were removed, or is null if there were none.
		reset___CompositeParentLink();
		List<EndStorageLink> links = null;
		
		if( __NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57 != null ) {
			if( links == null ) {
				links = new ArrayList<EndStorageLink>( );
				
			}
			links.addAll(__NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57);
			__NetworkToSubnetComposition_subnet_45EEA3DB1F49B30BEB3E44673156DAEF5E76CD57 = null; 
		}
		if( __NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0 != null ) {
			if( links == null ) {
				links = new ArrayList<EndStorageLink>( );
				
			}
			links.addAll(__NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0);
			__NetworkToSimpleTypeComposition_simpleType_45EEA3DBBD96C834DB444E1934E993D91652F7F0 = null; 
		}
		return links;
	}

	public Class<Network> get___JmiInterface() {
		return Network.class;
	}
	
	public Wrapper<NetworkImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new NetworkWrapper(conn,this,synchronize);
	}

}
