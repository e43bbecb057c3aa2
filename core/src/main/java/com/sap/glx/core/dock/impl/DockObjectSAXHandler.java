/*
 * Rebuilds one DockObjectImpl from a stream of XML parse events by walking a small state machine
 * kept on an integer stack. startElement checks each tag against the current state, reads its
 * attributes and pushes the state for that tag; characters collects text only inside a value;
 * endElement converts that text using the class's attribute types and pops the state. When the
 * glxobject element closes, the collected class, oid, values, match lock and owned matches become
 * the object, which getDockObject then returns. startDocument must run before any element event,
 * because it creates the stack the other handlers read.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLStreamReader;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler to deserialize a DockObject.
 */
public class DockObjectSAXHandler extends DefaultHandler {

    /**
     * Shared trace used for enter, leave and throwing records in every handler method.
     */
    private static final GenericTrace TRACE = new GenericTrace(DockObjectSAXHandler.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/DockObjectSAXHandler.java#2 $");

    /**
     * State diagram:
     * <ul>
     * <li> start: state = 0
     * <li> startDocument: state = 0
     * <li> glxobject.start: state = 1
     * <li> attributes.start: state = 2
     * <li> value.start: state = 3
     * <li> value.chars: any
     * <li> value.end: state = 2
     * <li> attributes.end: state = 1
     */
    
    private IntStack state;

    // stack for the latest started XML element.
    private static class IntStack {
        /**
         * The list head is the top of the stack, so push and pop both work at index 0; top and pop
         * on an empty stack throw from the list rather than returning a sentinel.
         */
        List<Integer> stack = new LinkedList<Integer>();

        public IntStack() {
        }

        public int top() {
            return stack.get(0).intValue();
        }

        public void push(int i) {
            stack.add(0, i);
        }

        public int pop() {
            return stack.remove(0).intValue();
        }
    }

    // buffer and collected values of the attributes.
    private StringBuilder    stringBuffer;
    /**
     * Parsed attribute values in the order their value elements close, so position i holds the
     * value for cls.attributes[i].
     */
    private List<Object>     values;
    /**
     * Set from the value element's "null" attribute and read when that value closes, so it must
     * not leak into the next value.
     */
    private boolean          nullValue = false;

    /**
     * Resolves the cid read from glxobject into the class that fixes the attribute count and
     * types.
     */
    private GalaxyClassRegistry classRegistry;
    /**
     * Handed to the finished object, not used during parsing.
     */
    private StorageManager<DockObject> storageManager;
    
    // optionals
    private boolean          demonize;
    
    // state of the object being parsed.

    private GalaxyClassImpl        cls;
    /**
     * Identity of the object being parsed; also quoted in most error messages so a failure can be
     * traced to its object.
     */
    private IGUID                  oid;
    /**
     * Created by the match element and filled by its owner children; the finished object and this
     * lock are linked both ways in endElement.
     */
    private MatchLock              matchLock;
    /**
     * Created lazily on the first ownedMatch, so it stays null when the object has none; a HashSet
     * drops repeated references.
     */
    private Set<GalaxyObjectReference> ownedMatches;
    
    /**
     * The result; stays null until the glxobject element has closed.
     */
    private DockObjectImpl             go;
    /**
     * One shared placeholder stored for every PARASITE attribute, so the values list keeps its
     * position-to-attribute alignment without parsing their text.
     */
    private static Object dummy = new Object();

    /**
     * Passed to the class registry lookup when the cid is resolved.
     */
    private TransitionTicket ticket;

    
    /**
     * Keeps the collaborators only; no parse state exists until startDocument.
     */
    public DockObjectSAXHandler(
            GalaxyClassRegistry classStore,
            StorageManager<DockObject> storage,
            boolean demonize,
            TransitionTicket tt) {
        super();
        this.classRegistry = classStore;
        this.storageManager = storage;
        this.demonize = demonize;
        this.ticket = tt;
    }

    /** Handle the document start event. */
    @Override
    public void startDocument() throws SAXException {
        // State 0 at the bottom means only a root glxobject element is accepted next.
        final String SIGNATURE = "startDocument()";
        TRACE.enter(SIGNATURE);
        state = new IntStack();
        state.push(0);
        TRACE.leave(SIGNATURE);
    }

    /**
     * Dropping the stack means any further event on this handler fails until startDocument runs
     * again.
     */
    @Override
    public void endDocument() throws SAXException {
        final String SIGNATURE = "endDocument()";
        TRACE.enter(SIGNATURE);
        state = null;
        TRACE.leave(SIGNATURE);
    }

    /**
     * Its fourth parameter is an XMLStreamReader, so this overloads rather than overrides
     * DefaultHandler.startElement; the caller must pass the reader positioned on the start tag so
     * its attribute accessors describe this element.
     */
    public void startElement(
            final String uri,
            final String localName,
            final String qName,
            final javax.xml.stream.XMLStreamReader attributes) throws SAXException {
        final String SIGNATURE = "startElement(String uri, String localName, String qName, Attributes attributes)";
        if (TRACE.beLogged(Trace.Severity.PATH))
            TRACE.enter(SIGNATURE, uri, localName, qName, attributes);
        // The top state names the element currently open, which decides which child tags are legal
        // here.
        switch (state.top()) {
        case 0:
            // The root tag is matched ignoring case, while every child tag below is matched
            // exactly.
            if ("glxobject".equalsIgnoreCase(localName)) {
                if (attributes == null) {
                    SAXException e =  new SAXException("Syntax error: Got tag glxobject but no attributes.");
                    TRACE.throwing(SIGNATURE,e);
                    throw e;
                }

                IGUID          cid      = null;
                // Reset before the scan so a stale oid from an earlier object cannot satisfy the
                // completeness check.
                oid      = null;
                try {
                    // Attributes other than oid and cid are ignored; if a name repeats, the last
                    // occurrence wins.
                    for (int i = 0; i < attributes.getAttributeCount(); i++) {
                        final String lName = attributes.getAttributeLocalName(i);
                        if ("oid".equalsIgnoreCase(lName))
                            oid = GUIDGeneratorFactory.getInstance()
                                    .createGUIDGenerator().parseHexGUID(
                                            attributes.getAttributeValue(i));
                        else if ("cid".equalsIgnoreCase(lName))
                            cid = GUIDGeneratorFactory.getInstance()
                                    .createGUIDGenerator().parseHexGUID(
                                            attributes.getAttributeValue(i));
                    }
                } catch (GUIDFormatException e) {
                    SAXException ball = new SAXException(e);
                    TRACE.throwing(SIGNATURE, ball);
                    throw ball;
                }
                // When both are missing, the message names only OID, because the nested
                // conditional tests oid first.
                if ((oid == null) || (cid == null)) {
                    SAXException strike = new SAXException(String.format(
                            "Incomplete attribute list of glxobject. Missing: %s. (OID: %s," 
                            + " CID: %s)",  oid == null ? "OID" : cid == null ? "CID" : "<unknown>", oid, cid));
                    TRACE.throwing(SIGNATURE, strike);
                    throw strike;
                }

                // A fresh list per object; the registry lookup follows so a missing class fails
                // before any value is read.
                values = new LinkedList<Object>();
                cls = classRegistry.getGalaxyClass(cid, ticket);
                if (cls == null) {
                    SAXException e = new SAXException(String.format(
                            "Restored object with incomplete type. OID = %s, CID = %s", oid, cid));
                    TRACE.throwing(SIGNATURE, e);
                    throw e;
                }

                state.push(1);
                
            } else {
                SAXException strike = new SAXException(String.format(
                        "Syntax error: Incorrect root element: %s. (Attributes: %s)", localName, getAttributes(attributes)));
                throw TRACE.throwit(SIGNATURE, strike);
            }
            break;

        case 1:
            // Inside glxobject, attributes, match and ownedMatches may come in any order and any
            // number of times, since each just pushes its state.
            if ("attributes".equals(localName)) {
                state.push(2);
            } else if ("match".equals(localName)) {
                Integer acq = null;
                Integer rel = null;
                try {
                    // Both counters must parse as decimal integers; text such as "x" raises
                    // NumberFormatException, which is rethrown wrapped.
                    for (int i = 0; i < attributes.getAttributeCount(); i++) {
                        final String lName = attributes.getAttributeLocalName(i);
                        if ("acquired".equalsIgnoreCase(lName)) {
                            acq = new Integer(attributes.getAttributeValue(i));
                        } else if ("released".equalsIgnoreCase(lName)) {
                            rel = new Integer(attributes.getAttributeValue(i));
                        }
                    }
                } catch (NumberFormatException e) {
                    SAXException ball = new SAXException(e);
                    TRACE.throwing(SIGNATURE, ball);
                    throw ball;
                }
                if ((acq == null) || (rel == null)) {
                    SAXException strike = new SAXException(String.format(
                            "Syntax error: Incomplete attribute list of match. Missing:%s%s. (Attributes: %s. OID = %s, class = %s)",
                            acq == null ? "acquired" : "" , rel == null ? "released" : "",
                                    getAttributes(attributes), oid, cls));
                    throw TRACE.throwit(SIGNATURE, strike);
                }

                // A later match element replaces this lock, discarding owners added to the earlier
                // one.
                matchLock = new MatchLock(acq.intValue(), rel.intValue());

                state.push(4);
            } else if ("ownedMatches".equals(localName)) {
                state.push(6);
            } else {
                SAXException strike = new SAXException(String.format(
                        "Syntax error: Incorrect glxobject child: %s. (Attributes: %s. OID = %s, class = %s)",
                        localName, getAttributes(attributes), oid, cls));
                throw TRACE.throwit(SIGNATURE, strike);
            }
            break;

        case 2:
            if ("value".equals(localName)) {
                // Only a null attribute equal to "true", in any case, marks the value as null; any
                // other value or none means a real value.
                if ("true".equalsIgnoreCase(attributes.getAttributeValue(null, "null"))) {
                    nullValue = true;
                } else {
                    nullValue = false;
                }
                // A fresh buffer per value, since characters may deliver one value's text in
                // several chunks.
                stringBuffer = new StringBuilder();
                state.push(3);
            } else {
                SAXException strike = new SAXException(String.format(
                        "Syntax error: Incorrect attributes child: %s. (Attributes: %s. OID = %s, class = %s)",
                        localName, getAttributes(attributes), oid, cls));
                throw TRACE.throwit(SIGNATURE, strike);
            }
            break;

        // A value holds text only, so any nested tag is rejected.
        case 3:
            SAXException strike = new SAXException(String.format(
                    "Syntax error: values don't contain elements: %s. (Attributes: %s. OID = %s, class = %s)",
                    localName, getAttributes(attributes), oid, cls));
            throw TRACE.throwit(SIGNATURE, strike);

        case 4:
            if ("owner".equals(localName)) {
                IGUID resid = null;
                try {
                    // Only the oid attribute is read; other attributes of owner are ignored.
                    for (int i = 0; i < attributes.getAttributeCount(); i++) {
                        final String lName = attributes.getAttributeLocalName(i);
                        if ("oid".equalsIgnoreCase(lName)) {
                            resid = GUIDGeneratorFactory.getInstance()
                                    .createGUIDGenerator().parseHexGUID(
                                            attributes.getAttributeValue(i));
                        }
                    }
                } catch (GUIDFormatException e) {
                    SAXException ball = new SAXException(e);
                    TRACE.throwing(SIGNATURE, ball);
                    throw ball;
                }
                if (resid == null) {
                    SAXException strike0 = new SAXException(String.format(
                            "Syntax error: Incomplete attribute list of owner. Missing: %s. (Attributes: %s. OID = %s, class = %s)",
                            resid == null ? " oid" : "", getAttributes(attributes), oid, cls));
                    throw TRACE.throwit(SIGNATURE, strike0);
                }

                // Owners are added to the lock created by the enclosing match, so owner is only
                // reachable from state 4.
                matchLock.getOwners().add(resid);
                state.push(5);
            } else {
                SAXException strike0 = new SAXException(String.format(
                        "Syntax error: Incorrect match child: %s (Attributes: %s. OID = %s, class = %s)",
                        localName, getAttributes(attributes), oid, cls));
                throw TRACE.throwit(SIGNATURE, strike0);
            }
            break;

        // An owner element must be empty.
        case 5:
            SAXException strike1 = new SAXException(String.format(
                    "Syntax error: resolved don't contain elements: %s. (Attributes: %s. OID = %s, class = %s)",
                    localName, getAttributes(attributes), oid, cls));
            throw TRACE.throwit(SIGNATURE, strike1);

        case 6:
            if("ownedMatch".equals(localName)) {
                // This local oid shadows the field, so inside this branch messages report the
                // owned match's id, not the parsed object's; the else branch uses this.oid
                // explicitly.
                IGUID oid = null;
                IGUID sep = null;
                // Unlike the other elements, ownedMatch rejects any attribute other than oid and
                // separation.
                for(int ii = 0; ii < attributes.getAttributeCount(); ii++) {
                    final String lName = attributes.getAttributeLocalName(ii);
                    final String guid = attributes.getAttributeValue(ii);
                    if("oid".equalsIgnoreCase(lName))
                        try {
                            oid = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(guid);
                        }
                        catch(GUIDFormatException e) {
                            TRACE.catching(SIGNATURE, e);
                            throw new SAXException(String.format("Could not parse OID %s while loading object %s", guid, oid), e);
                        }
                    else if("separation".equalsIgnoreCase(lName))
                        try {
                            // The reference is built from the separation GUID and the oid, so both
                            // are required below.
                            sep = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(attributes.getAttributeValue(ii));
                        }
                        catch(GUIDFormatException e) {
                            TRACE.catching(SIGNATURE, e);
                            throw new SAXException(String.format("Could not parse GID %s while loading object %s", guid, oid), e);
                        }
                    else {
                        SAXException strike2 = new SAXException(String.format(
                                "Syntax error: Unsupported ownedMatch attribute: %s (Attributes: %s. OID = %s, class = %s)",
                                lName, getAttributes(attributes), oid, cls));
                        throw TRACE.throwit(SIGNATURE, strike2);
                    }
                }
                if(oid == null) {
                    SAXException strike2 = new SAXException(String.format(
                            "Syntax error: ownedMatch element is missing mandatory 'oid' attribute (Attributes: %s. OID = %s, class = %s)",
                            getAttributes(attributes), oid, cls));
                    throw TRACE.throwit(SIGNATURE, strike2);
                }
                if(sep == null) {
                    SAXException strike2 = new SAXException(String.format(
                            "Syntax error: ownedMatch element is missing mandatory 'separation' attribute (Attributes: %s. OID = %s, class = %s)",
                            getAttributes(attributes), oid, cls));
                    throw TRACE.throwit(SIGNATURE, strike2);
                }
                if(ownedMatches == null)
                    ownedMatches = new HashSet<GalaxyObjectReference>();
                ownedMatches.add(new GalaxyObjectReference(sep, oid));
                state.push(7);
            }
            else {
                SAXException strike2 = new SAXException(String.format(
                        "Syntax error: Incorrect ownedMatches child: %s (Attributes: %s. OID = %s, class = %s)",
                        localName, getAttributes(attributes), this.oid, cls));
                throw TRACE.throwit(SIGNATURE, strike2);
            }
            break;
        // An ownedMatch element must be empty.
        case 7:
            SAXException strike4 = new SAXException(String.format(
                    "Syntax error: ownedMatch doesn't contain elements (Attributes: %s. OID = %s, class = %s)",
                    getAttributes(attributes), this.oid, cls));
            throw TRACE.throwit(SIGNATURE, strike4);

        default:
            SAXException strike0 = new SAXException(String.format(
                    "Syntax error: Invalid state (Name: %s, attributes: %s. OID = %s, class = %s)",
                    localName, getAttributes(attributes), this.oid, cls));
            throw TRACE.throwit(SIGNATURE, strike0);
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * Formats all attributes of the current element for error messages, for example attributes a=1
     * and b=2 give a="1", b="2".
     */
    private String getAttributes(final XMLStreamReader reader) {
        final StringBuilder result = new StringBuilder();

        for(int ii = 0; ii < reader.getAttributeCount(); ii++) {
            if(ii > 0)
                result.append(", ");
            result.append(reader.getAttributeLocalName(ii));
            result.append("=\"");
            result.append(reader.getAttributeValue(ii));
            result.append('"');
        }
        return result.toString();
    }

    @Override
    public void endElement(
            final String uri,
            final String localName,
            final String qName) throws SAXException {
        final String SIGNATURE = "endElement(String uri, String localName, String qName)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, uri, localName, qName);
        }

        // The state on top is the element now closing; it is popped only after the switch
        // succeeds.
        switch (state.top()) {
        case 1:
            // Checks completeness against the class, for example a class with 3 attributes but
            // only 2 closed values fails here.
            if (values.size() != cls.getAttributeCount()) {
                SAXException strike = new SAXException(String.format(
                        "Value count error: %s (have) != %s (should). (OID = %s, class = %s)",
                        values.size(), cls.getAttributeCount(), oid, cls));
                throw TRACE.throwit(SIGNATURE, strike);
            }
            // The values list is copied into an array in attribute order, matching the positional
            // layout built in case 3.
            go = new DockObjectImpl(
                cls,
                values.toArray(),
                oid,
                matchLock,
                ownedMatches);
            if (demonize)
                go.demonize();
            // matchLock is dereferenced here, so the glxobject must have had a match child before
            // it closes.
            matchLock.setAssociatedObject(go);
            go.setStorageManager(storageManager);
            
            // Clearing the per-object state leaves only go set, which getDockObject returns.
            cls = null;
            oid = null;
            values = null;
            matchLock = null;
            ownedMatches = null;
            break;

        // These elements carry no data on close, so they only pop.
        case 2:
        case 4:
        case 5:
        case 6:
        case 7:
            break;

        case 3:
            // The next unfilled position selects the attribute: after two values have closed, idx
            // is 2 and the text is parsed with cls.attributes[2]'s type.
            int idx = values.size();

            // PARASITE attributes ignore both the text and the null flag and always get the shared
            // placeholder.
            if (cls.attributes[idx].type.first == GalaxyType.PARASITE) {
                values.add(dummy);
            } else {
                if (! nullValue) {
                    Object o;
                    // REFERENCE attributes are stored as their identity, parsed with the IDENTITY
                    // type rather than the attribute's own type.
                    if (cls.attributes[idx].type.first == GalaxyType.REFERENCE)
                        values.add(o = GalaxyType.IDENTITY.parseValue(stringBuffer.toString()));
                    else
                        values.add(o = cls.attributes[idx].type.first.parseValue(stringBuffer
                                .toString()));
                    // A null result from parseValue is treated as a parse failure, which is why
                    // explicit nulls go through the null flag instead.
                    if (o == null) {
                        SAXException strike = new SAXException(String.format(
                                "Value error: Couldn't parse value for attribute %s of type %s (OID = %s, class = %s)",
                                cls.attributes[idx].name, cls.attributes[idx].type, oid, cls));
                        throw TRACE.throwit(SIGNATURE, strike);
                    }
                } else {
                    values.add(null);
                }
                // Reset so the next value element starts as non-null unless it says otherwise.
                nullValue = false;
            }
            stringBuffer = null;
            break;
            
        default:
            SAXException strike = new SAXException(String.format(
                    "Syntax error: Invalid state (Name: %s. OID = %s, class = %s)",
                    localName, oid, cls));
            throw TRACE.throwit(SIGNATURE, strike);
        }

        state.pop();
        TRACE.leave(SIGNATURE);
    }

    /**
     * Whitespace and text outside a value element are ignored.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        final String SIGNATURE = "characters(char[], int, int)";
        if (TRACE.beLogged(Trace.Severity.DEBUG))
            TRACE.enter(SIGNATURE, new String(ch, start, length));
        switch (state.top()) {
        case 3:
            stringBuffer.append(ch, start, length);
            break;

        default:
        }

        if (TRACE.beLogged(Trace.Severity.DEBUG))
            TRACE.leave(SIGNATURE);
    }

    /**
     * Returns null before the glxobject element closes or if parsing failed.
     */
    public DockObjectImpl getDockObject() {
        return go;
    }
}
