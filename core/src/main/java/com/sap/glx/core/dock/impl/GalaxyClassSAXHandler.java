/*
 * Builds one GalaxyClassImpl from an XML class description, tracking where the parser is through
 * boolean flags that startElement sets and endElement clears. characters() gathers element text
 * into data, and data is read when the closing tag of a name, type or return element arrives. An
 * attribute, return or parameter type that is not a GalaxyType constant name is parsed as a hex
 * GUID and stored as a REFERENCE pair with a null class. That GUID is recorded in identity maps so
 * the caller can resolve it later. startDocument must run first because it creates the attribute
 * list and the maps, and the class object exists only after the closing glxclass tag.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamReader;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GalaxyClassSAXHandler extends	DefaultHandler
{
	private static final Trace TRACE = new Trace(GalaxyClassSAXHandler.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/GalaxyClassSAXHandler.java#2 $");

	/**
	 * Values of the glxclass element's XML attributes. They are kept until the closing glxclass
	 * tag builds the class from them.
	 */
	private String classCID = null;
	private String className = null;
	private String classVersion = null;
	private String classOwner = null;
	private String classRoot = null;
	/**
	 * Stays null when the attribute is absent, which becomes false when the class is built.
	 */
	private String classImmutable;
	private String attributeName = null;
	private String attributeType = null;
	/**
	 * Created in startDocument and left in place at the end of glxclass, unlike methods.
	 */
	private List<GalaxyAttributeImpl> attributes = null;
	private boolean inAttributes = false;
	private boolean inAttribute = false;

	private String methodName = null;
	private String methodType = null;
	private List<Pair<GalaxyType,GalaxyClassImpl>> methodParameters = null;
	private List<GalaxyMethodImpl> methods = null;
	private boolean inMethods = false;
	private boolean inMethod = false;
	private boolean inMethodParameters = false;
	private GalaxyClassImpl gc = null;

	/**
	 * Text is recorded only between a start tag and the next end tag. inData tells whether data
	 * already holds a chunk to append to, because a parser may deliver one text node in several
	 * characters calls.
	 */
	private boolean tagOpen = false;
	private boolean inData = false;
	private String data = null;
	
	private String networkId;
	
	// for resolution of references
	@Deprecated
	private Map<GalaxyAttributeImpl, IGUID> resolve_attribute = null;
	@Deprecated
	private Map<GalaxyMethodImpl, IGUID> resolve_return = null;
	@Deprecated
	private Map<Pair<GalaxyType,GalaxyClassImpl>, IGUID> resolve_parameter = null;
	/**
	 * Collects every reference pair from attributes, returns and parameters, each mapped to its
	 * unresolved GUID.
	 */
	private Map<Pair<GalaxyType,GalaxyClassImpl>, IGUID> resolve_refs = null;
	
	/**
	 * networkId is passed into the GalaxyClassImpl built at the closing glxclass tag.
	 */
	protected GalaxyClassSAXHandler(String networkId)
	{
		this.networkId = networkId;
	}
	
	/**
	 * Resets the parse state so the handler can be reused. New maps are created, so maps returned
	 * by earlier getter calls are not cleared. gc keeps its previous value until a glxclass end
	 * tag replaces it.
	 */
	@Override
	public void startDocument() throws SAXException {
		final String SIGNATURE = "startDocument()";
		TRACE.entering(SIGNATURE);
		
		classCID = null;
		className = null;
		classVersion = null;
		classOwner = null;
		classRoot = null;
		classImmutable = null;
		attributeName = null;
		attributeType = null;
		attributes = new LinkedList<GalaxyAttributeImpl>();

		resolve_attribute = new IdentityHashMap<GalaxyAttributeImpl, IGUID>();
		resolve_return = new IdentityHashMap<GalaxyMethodImpl, IGUID>();
		resolve_parameter = new IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID>();
		resolve_refs = new IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID>();
		
		inAttributes = false;
		inAttribute = false;
		methodName = null;
		methodType = null;
		methodParameters = null;
		methods = null;
		inMethods = false;
		inMethod = false;
		inMethodParameters = false;
		tagOpen = false;
		inData = false;
		data = null;
		
		TRACE.exiting(SIGNATURE);
	}
	
	@Override
	public void endDocument() throws SAXException {
		final String SIGNATURE = "endDocument()";
		TRACE.entering(SIGNATURE);
		
		tagOpen = false;
		inData = false;
		data = null;
		
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Takes an XMLStreamReader for XML attribute access, so this overloads rather than overrides
	 * the SAX callback, and the caller invokes it directly. Element names are matched ignoring
	 * case. The flags tell a name under attribute apart from a name under method.
	 */
	public void startElement(String uri, String localName, String qName, XMLStreamReader attributes)
			throws SAXException {
		final String SIGNATURE = "startElement(String uri, String localName, String qName, Attributes attributes)";
		TRACE.entering(SIGNATURE, new Object [] {uri, localName,qName,attributes });
		
		// cid, name, version and owner are required, while root and immutable are optional.
		if(	"glxclass".equalsIgnoreCase(localName) ){
			if(attributes == null)
			{
				SAXException e = new SAXException("got tag glxclass but no attributes.");
				TRACE.throwing(SIGNATURE, e);
				throw e;
			}
			boolean subscriptionFound = false;
			for( int i = 0; i< attributes.getAttributeCount(); ++i)
			{
				String lName = attributes.getAttributeLocalName(i);
				if("cid".equalsIgnoreCase(lName)){
					classCID = attributes.getAttributeValue(i);
					
				}else if("name".equalsIgnoreCase(lName)){
					className = attributes.getAttributeValue(i);
				
				}else if("version".equalsIgnoreCase(lName)){
					classVersion = attributes.getAttributeValue(i);
				
				}else if("owner".equalsIgnoreCase(lName)){
					classOwner = attributes.getAttributeValue(i);
				
				}else if("root".equalsIgnoreCase(lName)){
					classRoot = attributes.getAttributeValue(i);
					
				} else if ("subscription".equalsIgnoreCase(lName)) {
					// attribute of the de-supported subscription feature: logged instead of failing
					subscriptionFound = true;
									
				} else if("immutable".equalsIgnoreCase(lName)){
					classImmutable = attributes.getAttributeValue(i);				
				}
			}
			if(classCID == null || className == null || classVersion == null  || classOwner == null ){
				SAXException e = new SAXException("some attribute of tag glxclass was missing.");
				TRACE.throwing(SIGNATURE, e);
				throw e;
			} 
			
			// The exception is only a payload for the error trace; it is not thrown, so parsing
			// continues.
			if (subscriptionFound) {
				SAXException e = new SAXException(String.format("Attribute 'subscription' from de-supported subscription feature was found when deserializing GalaxyClass %s", classCID));
				TRACE.errorT(SIGNATURE, "BPM.core_svc.1006",
						"{0}",
						new Object[] {e});
			}
			
			// The method list exists only inside glxclass and is dropped again at its end tag.
			methods = new LinkedList<GalaxyMethodImpl>();
		} else if( "attributes".equalsIgnoreCase(localName)){
			inAttributes = true;
		} else if( inAttributes && "attribute".equalsIgnoreCase(localName)){
			// The empty branches below only stop these elements from reaching later branches;
			// their text is taken in endElement.
			inAttribute = true;
		} else if( inAttributes && inAttribute && "name".equalsIgnoreCase(localName)){
		} else if( inAttributes && inAttribute && "type".equalsIgnoreCase(localName)){
		} else if( inAttributes && inAttribute && "refclass".equalsIgnoreCase(localName)){
			
		} else if( "methods".equalsIgnoreCase(localName)){
			inMethods = true;
		} else if( inMethods && "method".equalsIgnoreCase(localName)){
			inMethod = true;
			methodName = null;
			methodType = null;
			// Each method gets a new parameter list, and type elements append to it in document
			// order.
			methodParameters = new LinkedList<Pair<GalaxyType,GalaxyClassImpl>>();
		} else if( inMethods && inMethod && !inMethodParameters && "name".equalsIgnoreCase(localName)){
		} else if( inMethods && inMethod && !inMethodParameters && "return".equalsIgnoreCase(localName)){
		} else if( inMethods && inMethod && !inMethodParameters && "parameters".equalsIgnoreCase(localName)){
			inMethodParameters = true;
		} else if( inMethods && inMethod && inMethodParameters && "type".equalsIgnoreCase(localName)){
		}
		
		
		// Every start tag discards earlier text, so text before a child element never leaks into
		// the child's value.
		inData = false;
		tagOpen = true;
		data = null;
		
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		final String SIGNATURE = "endElement(String uri, String localName, String qName)";
		TRACE.entering(SIGNATURE, new Object [] {uri, localName,qName });
		
		// Closing attributes also clears any name or type left from an incomplete attribute.
		if( "attributes".equalsIgnoreCase(localName)){
			inAttributes = false;
			attributeName = null;
			attributeType = null;
		} else if( inAttributes && "attribute".equalsIgnoreCase(localName)){
			inAttribute = false;
			GalaxyAttributeImpl ga = null;
			
			try {
				// valueOf throws IllegalArgumentException when the text is not exactly a constant
				// name, which sends it to the reference path. When no type element was seen,
				// attributeType is null and valueOf throws NullPointerException instead.
				attributes.add(new GalaxyAttributeImpl(attributeName, new Pair<GalaxyType,GalaxyClassImpl>(GalaxyType.valueOf(attributeType), null)));
			} catch (IllegalArgumentException e) {
				Pair<GalaxyType, GalaxyClassImpl> pgg;
				ga = new GalaxyAttributeImpl(attributeName, pgg = new Pair<GalaxyType,GalaxyClassImpl>(GalaxyType.REFERENCE, null) );
				try {
					IGUID g;
					//reference or invalid
					resolve_attribute.put(ga, g = GUID.parseHexGUID(attributeType));
					resolve_refs.put(pgg, g);
				} catch (GUIDFormatException e1) {
					// Text that is neither a constant name nor a hex GUID ends the parse with a
					// SAXException, and the attribute is not added.
					TRACE.catching(SIGNATURE, e1);
					SAXException se = new SAXException(e1);
					TRACE.throwing(SIGNATURE, se);
					throw se;
				}
				attributes.add(ga);
			}
			
			attributeName = null;
			attributeType = null;
		} else if( inAttributes && inAttribute && "name".equalsIgnoreCase(localName)){
			attributeName = data;
		} else if( inAttributes && inAttribute && "type".equalsIgnoreCase(localName)){
			attributeType = data;
		} else if( inAttributes && inAttribute && "refclass".equalsIgnoreCase(localName)){
			
		} else if( "methods".equalsIgnoreCase(localName)){
			inMethods = false;
			methodName = null;
			methodType = null;
		} else if( inMethods && "method".equalsIgnoreCase(localName)){
			inMethod = false;
			// A method without a return element is not added.
			if(methodType != null){
				try 
				{
					methods.add(new GalaxyMethodImpl(methodName, new Pair<GalaxyType,GalaxyClassImpl>( GalaxyType.valueOf(methodType), null), methodParameters));
				} 
				catch (IllegalArgumentException e) 
				{
					Pair<GalaxyType, GalaxyClassImpl> pgg;
					GalaxyMethodImpl gm = new GalaxyMethodImpl(methodName, pgg = new Pair<GalaxyType,GalaxyClassImpl>( GalaxyType.REFERENCE, null), methodParameters);
					methods.add(gm);
					try {
						IGUID g;
						resolve_return.put(gm, g = GUID.parseHexGUID(methodType));
						resolve_refs.put(pgg, g);
					} catch (GUIDFormatException e1) {
						TRACE.catching(SIGNATURE, e1);
						SAXException se = new SAXException(e1);
						TRACE.throwing(SIGNATURE, se);
						throw se;
					}
				}
				// Cleared only after a method is added; the next method start creates a new list
				// either way.
				methodParameters = null;
			}
		} else if( inMethods && inMethod && !inMethodParameters && "name".equalsIgnoreCase(localName)){
			methodName = data;
		} else if( inMethods && inMethod && !inMethodParameters && "return".equalsIgnoreCase(localName)){
			methodType = data;
		} else if( inMethods && inMethod && inMethodParameters && "parameters".equalsIgnoreCase(localName)){
			inMethodParameters = false;
		} else if( inMethods && inMethod && inMethodParameters && "type".equalsIgnoreCase(localName)){
			// Each parameter type resolves the same way as attribute types: a constant name,
			// otherwise a REFERENCE pair whose GUID goes into resolve_parameter and resolve_refs.
			try {
				methodParameters.add( new Pair<GalaxyType, GalaxyClassImpl>(GalaxyType.valueOf(data), null) );
			} catch (IllegalArgumentException e) {
				Pair<GalaxyType, GalaxyClassImpl> parameter_type = new Pair<GalaxyType,GalaxyClassImpl>(GalaxyType.REFERENCE, null); 
				methodParameters.add(parameter_type );
				try {
					IGUID g;
					resolve_parameter.put(parameter_type, g = GUID.parseHexGUID(data));
					resolve_refs.put(parameter_type, g);
					
				} catch (GUIDFormatException e1) {
					TRACE.catching(SIGNATURE, e1);
					SAXException se = new SAXException(e1);
					TRACE.throwing(SIGNATURE, se);
					throw se;
				}
			}
		} else if("glxclass".equalsIgnoreCase(localName)){
			IGUID guid = null;
			// The cid must be a hex GUID, and a format error ends the parse.
			try {
				guid = GUID.parseHexGUID(classCID);
			} catch (GUIDFormatException e) {
				TRACE.catching(SIGNATURE, e);
				SAXException se = new SAXException(e);
				TRACE.throwing(SIGNATURE, se);
				throw se;
			}
			// Boolean.valueOf is true only for "true" in any case. For example, immutable="TRUE"
			// gives true, while immutable="yes" or a missing attribute gives false; root is read
			// the same way.
			gc = new GalaxyClassImpl(className, classOwner, attributes.toArray( new GalaxyAttributeImpl[0] ), methods, guid, networkId, ( classImmutable == null ) ? false : Boolean.valueOf(classImmutable));
			gc.setEvictableRoot(( classRoot == null ) ? false : Boolean.valueOf(classRoot));
			methods = null;
		}

		// Every end tag clears the text, so text after it is not kept.
		inData = false;
		tagOpen = false;
		data = null;
		
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		final String SIGNATURE = "characters(char[], int, int)";
		if( TRACE.beLogged(Trace.Severity.DEBUG))
			TRACE.entering(SIGNATURE, new Object [] {new String(ch,start,length)});
		
		if(tagOpen)
		{
			if(inData)
			{
				data = data + new String(ch,start,length);
			} else {
				data = new String(ch,start,length);
			}
			inData = true;
		}
		
		if( TRACE.beLogged(Trace.Severity.DEBUG))
			TRACE.exiting(SIGNATURE);
	}
	
	/**
	 * Null until a closing glxclass tag has been processed.
	 */
	public GalaxyClassImpl getGalaxyClass(){
		return gc;
	}

	
	public Map<GalaxyAttributeImpl, IGUID> getAttributeReferences() {
		return resolve_attribute;
	}

	public Map<GalaxyMethodImpl, IGUID> getMethodReferences() {
		return resolve_return;
	}

	public Map<Pair<GalaxyType, GalaxyClassImpl>, IGUID> getParameterReferences() {
		return resolve_parameter;
	}
	
	/**
	 * Holds the GUIDs from all three deprecated maps together, keyed by type pair.
	 */
	public Map<Pair<GalaxyType, GalaxyClassImpl>, IGUID> getResolveMap() {
		return resolve_refs;
	}
}
