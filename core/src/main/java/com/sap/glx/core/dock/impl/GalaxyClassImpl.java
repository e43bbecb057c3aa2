package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.GalaxyAttribute;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyClassView;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.api.LockDispatcher;
import com.sap.glx.core.event.EventDispatcher;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.PairView;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.xml.sax.SAXException;

/**
 * Default implementation for dock core's internal representation of a galaxy
 * class.
 */
public class GalaxyClassImpl implements GalaxyClass {

    /** the trace object. */
    private static final GenericTrace TRACE = new GenericTrace(GalaxyClassImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/GalaxyClassImpl.java#6 $");
    
    public static String TABLE_NAME = "GLX_C_CLASSES";
    private static String SQL_INSERT = "INSERT INTO " + TABLE_NAME +
    		                           "(CLASS_ID, FINGERPRINT, NETWORK_ID, CONTENT) VALUES(?, ?, ?, ?)";
    /**
     * Reused for every row by dbLoadAll and dbLoadUnit; column positions (1 id, 2 content, 3
     * network) are read by index in dbLoad.
     */
    private static String SQL_SELECT = "SELECT CLASS_ID, CONTENT, NETWORK_ID FROM " + TABLE_NAME + " WHERE CLASS_ID=?";
    /**
     * The inner join drops classes whose NETWORK_ID has no deployment unit row, as well as classes
     * of disposed units.
     */
    private static String SQL_SELECT_ALL = "SELECT A.CLASS_ID FROM " + TABLE_NAME + " AS A INNER JOIN GLX_C_DEPLOYUNIT AS B ON A.NETWORK_ID = B.NET_ID WHERE B.DISPOSED = 0";
    /**
     * Unlike SQL_SELECT_ALL, this does not filter on DISPOSED, so classes of disposed units are
     * loaded too.
     */
    private static String SQL_SELECT_DU_IDS = "SELECT CLASS_ID FROM " + TABLE_NAME + " WHERE NETWORK_ID = ?";
    private static String SQL_DELETE = "DELETE FROM " + TABLE_NAME + " WHERE CLASS_ID=?";
    private static String SQL_DELETE_ALL = "DELETE FROM " + TABLE_NAME;
    
    /**
     * A non-null FINGERPRINT marks a row as indexed; the count queries and dbDropClassIndex rely
     * on NULL meaning "not indexed".
     */
    private static String SQL_UPDATE_IDX = "UPDATE " + TABLE_NAME + " SET FINGERPRINT = ? WHERE CLASS_ID = ?";
    private static String SQL_DELETE_ALL_IDX = "UPDATE " + TABLE_NAME + " SET FINGERPRINT = NULL";
    private static String SQL_COUNT_IDX = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE NOT FINGERPRINT IS NULL";
    private static String SQL_COUNT_NON_IDX = "SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE FINGERPRINT IS NULL";
    /* ---------------------------------------------------------- static fields */
    
    /** XML parser factory. */
    private static final XMLInputFactory staxParserFactory;
    static {
        staxParserFactory = XMLInputFactory.newInstance();
        // parse hands only local names to the handler, so namespace awareness keeps prefixes out
        // of element names.
        staxParserFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
        // stored class content carries no DTD, so DTDs and external entities are rejected
        staxParserFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        staxParserFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    }

    /**
     * Docking flag stating the defined class will be docked some time before
     * the object creation will take place.
     */
    private static TransactionLocal<Set<IGUID>> docking;
    static {
        // Each transaction gets its own set of CIDs marked by willDock; create supplies the
        // initial empty set.
        docking = new TransactionLocal<Set<IGUID>>() {
            @Override
            public Set<IGUID> create() { return new HashSet<IGUID>(); }
        };
    }
    
    /** the class name */
    private final String name;
    
    /** the attribute list */
    public GalaxyAttributeImpl[] attributes;   

    /** the method list */
    private final List<GalaxyMethodImpl> methods;
    
    /** name of creating dock adapter */
    private String owner = null;
    
    private String networkId = null;
    
    private EventDispatcher event_dispatcher = null;
    
    private boolean evictable = false;
    private boolean immutable;
    
    /** the class ID */
    private IGUID cid = null;
    
    private boolean extended = false;
    
    /**
     * Version is set only by the copy constructors; otherwise it stays 0 and is written as such by
     * renderXML.
     */
    private int version = 0;
    
    private boolean docked = false;
    
    private volatile BasicLockDispatcher dispatcher = null;
    
    /**stubs functions */
    private InvocationHandler functions;
    
    private PersistenceHandler persistence;
    
    private DisplacementHandler<?> displacement;
    
    
    /**
     * Returns a human-readable name of the galaxy class, e.g.
     * 'ad.example.orgmodel' to be used for presenting the class during logging
     * or debugging.
     * 
     * @return the combination of owner and instance name
     */
    public String getFullName() {
    	// Example: owner "a" and name "b" give "a:b".
    	return getOwner() + ":" + getName();
    }

    /**
     * Constructs a new galaxy class.
     *
     * @param n the name of the galaxy class
     * @param owner the name of the galaxy class owner
     * @param as array of attributes of the galaxy class
     * @param ms list of GalaxyMethods in this class
     * @param nid network ID
     * @param immutable an indicator for immutable GalaxyObjects if the GalaxyClass is not immutable and the class
     *        name starts with 'FlightRecorder', the class will be reflagged as immutable!
     */
    public GalaxyClassImpl(final String n, final String owner, final GalaxyAttributeImpl[] as,
        final List<GalaxyMethodImpl> ms, final String nid, boolean immutable) {
        // Passing a null id makes the main constructor generate a new GUID.
        this(n, owner, as, ms, null, nid, immutable);
    }

    /**
     * Constructs a new galaxy class.
     *
     * @param n the name of the galaxy class
     * @param owner the name of the galaxy class owner
     * @param as array of attributes of the galaxy class
     * @param ms list of GalaxyMethods in this class
     * @param nid network ID
     */
    public GalaxyClassImpl(final String n, final String owner, final GalaxyAttributeImpl[] as,
                           final List<GalaxyMethodImpl> ms, final String nid) {
        this(n, owner, as, ms, null, nid, false);
    }

    /**
     * Copy/Clone Constructor. The current class version is expected in the
     * 'version' field, but will not affect the representation at all.
     *
     * @param clone the dock prototype from XML file
     */
    protected GalaxyClassImpl(GalaxyClassImpl clone) {
        String SIGNATURE = "GalaxyClass(GalaxyClass clone)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[] {clone});
        }
        // Only these fields are taken over. Docked state, dispatcher and event listeners start
        // fresh on the copy.
        this.name = clone.name;
        this.attributes = clone.attributes;
        this.methods = clone.methods;
        this.cid = clone.cid;
        this.owner = clone.owner;
        this.version = clone.version;
        
        // bean set attributes
        this.functions = clone.functions;
        this.persistence = clone.persistence;
        
        this.networkId = clone.networkId;
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Copy/Clone Constructor. The current class version is expected in the
     * 'version' field, but will not affect the representation at all.
     *
     * @param clone the dock prototype from XML file
     * @param cid the new class id
     */
    protected GalaxyClassImpl(GalaxyClassImpl clone, IGUID cid) {
        // An extended copy shares attributes, methods and handlers with the prototype. Only its
        // CID and the extended flag differ.
        this(clone);
        this.cid = cid;
        this.extended = true;
    }

    /**
     * Constructs a new galaxy class.
     *
     * @param n the name of the galaxy class
     * @param owner the name of the galaxy class owner
     * @param as array of attributes of the galaxy class
     * @param ms list of GalaxyMethods in this class
     * @param id id of the class or null if a new id should be generated
     * @param nid network ID
     * @param immutable an indicator for immutable GalaxyObjects (true == immutable)
     */
    protected GalaxyClassImpl(final String n, final String owner, final GalaxyAttributeImpl[] as,
                              final List<GalaxyMethodImpl> ms, final IGUID id, final String nid, boolean immutable) {
        String SIGNATURE = "GalaxyClass(String n, String own, GalaxyAttribute[] as, " +
                           "List<GalaxyMethod> ms, IGUID id, String nid, boolean immutable)";
        if (TRACE.beLogged(Trace.Severity.PATH))
            TRACE.entering(SIGNATURE, new Object[] { n, owner, as, ms, id, immutable });
        this.name = n;
        this.attributes = as;
        // A null method list becomes an empty list, so the method getters never see null.
        this.methods = ms == null ? new LinkedList<GalaxyMethodImpl>() : ms;
        if (id == null) {
            this.cid = GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID();
        } else {
            this.cid = id;
        }
        this.owner = owner;
        this.networkId = nid;
        this.immutable = immutable;
        // Names starting with "FlightRecorder" are always immutable, whatever was passed. n must
        // therefore be non-null.
        if (!immutable) {
            if (n.startsWith("FlightRecorder")) {
                this.immutable = true;
            }
        }
        TRACE.exiting(SIGNATURE);
    }

    /* ---------------------------------------------- GalaxyClass implementation */
    
    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#create(com.sap.glx.core.kernel.api.TransitionTicket, java.lang.Object[])
     */
    public GalaxyObject create(TransitionTicket ticket, Object... values) throws TransitionRollbackException, InvalidTransitionException {
        return create(values, ticket);
    }
    
    /**
     * @see GalaxyClass#create(Object[], TransitionTicket)
     */
    public GalaxyObject create(Object[] values, TransitionTicket ticket) throws TransitionRollbackException,
                                                                                InvalidTransitionException {
        String SIGNATURE = "create(Object[], TransitionTicket)";
        TRACE.entering(SIGNATURE);

        // Only internal tickets can roll back; any other ticket type fails without a rollback.
        if (ticket instanceof TransitionTicketInternal) {
            TransitionTicketInternal tt = (TransitionTicketInternal) ticket;
            // values must be non-null and hold exactly one value per attribute, in attribute
            // order.
            if (values.length != attributes.length) {
                throw tt.rollback("Incompatible instantiation parameters");
            }
            // Counts as docked if the class is docked or this same ticket called willDock for this
            // CID.
            if (!isDocked(tt)) {
                throw tt.rollback(String.format("Governing adapter '%s' unavailable (class = %s, CID = %s)", 
                																 getOwner(), getFullName(), getCID()));
            }
            try {
                // The object gets its own array, so later writes to the caller's array do not
                // reach it. The copy is shallow.
                Object[] copy = new Object[attributes.length];
                System.arraycopy(values, 0, copy, 0, attributes.length);
                DockObjectImpl obj = new DockObjectImpl(this, copy);
                obj.creation(tt);
                return obj;
            } catch(TransitionRollbackException e) {
                TRACE.catching(SIGNATURE, e);
                throw e;
            } catch(InvalidTransitionException e) {
                TRACE.catching(SIGNATURE, e);
                throw e;
            } catch(Exception e) {
                TRACE.catching(SIGNATURE, e);
                throw tt.rollback(e);
            }
        } else {
            throw new InvalidTransitionException();
        }
    }

    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#createZombie(com.sap.guid.IGUID, com.sap.guid.IGUID)
     */
    public DockObject createZombie(IGUID oid, IGUID groupKey) {
    	// A zombie has no values and no ticket and is expelled at once; only its OID and group key
    	// are set.
    	DockObjectImpl obj = new DockObjectImpl(this, null, oid, null);
    	obj.setSeparation(groupKey);
    	obj.expel();
    	return obj;
    }

    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#getName()
     */
    public String getName() {
        return name;
    }

    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#getVersion()
     */
    public int getVersion() {
        return version;
    }
    
    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#isEvictableRoot()
     */
    public boolean isEvictableRoot() {
    	return evictable;
    }
    
    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#setEvictableRoot( boolean )
     */
    public void setEvictableRoot( boolean evictable ) {
    	this.evictable = evictable;
    }
    
    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#getCID()
     */
    public IGUID getCID() {
        return cid;
    }
    
    /**
     * Equality and hash code use only the CID. A class and its extended copy with the same CID are
     * equal, although compareTo orders them apart.
     */
    public boolean equals(Object o) {
        if (o instanceof GalaxyClassImpl) {
            final GalaxyClassImpl gc = (GalaxyClassImpl) o;
            return gc.cid.equals(this.cid);
        }
        return false;
    }
    
    public int hashCode() {
        return cid.hashCode();
    }

    /* ---------------------------------------------------- class core methods */
    
    /**
     * Indicator for class extendability support.
     * 
     * @return true if this class instance has been extended and false in case
     *         of the adapter's own prototype.
     */
    public boolean isExtendable() {
        return extended;
    }

    /**
     * Default natural (content) order regarding instances of 
     * {@link GalaxyClassView}.
     * 
     * @param o the object to be compared.
     * 
     * @see java.lang.Comparable#compareTo(Object)
     */
    public int compareTo(GalaxyClassView o) {
        // Orders by implementation class name, then CID, then the non-extended before the extended
        // instance. The argument must be a GalaxyClassImpl or the cast fails.
        int result = getClass().getName().compareTo(o.getClass().getName());
        GalaxyClassImpl other = (GalaxyClassImpl) o;
        if (result == 0) result = this.cid.compareTo(other.cid);
        if (result == 0) {
            result = other.extended == this.extended ? 0 :
                     this.extended ? 1 : -1;
        }
        return result;
    }

    /**
     * Return a reference to the attrData-th attribute.
     *
     * @param index the attribute index
     * @return the attribute
     */
    public GalaxyAttribute getAttribute(final int index) {
        return attributes[index];
    }

    /**
     * Return a reference to the attribute array.
     *
     * @return the attribute array
     */
    public GalaxyAttributeImpl[] getAttributes() {
        // This is the internal array itself, so changes to it alter the class.
        return attributes;
    }

    /**
     * Returns the number of attributes.
     *
     * @return count of attributes
     */
    public int getAttributeCount() {
        return attributes.length;
    }

    /**
     * Returns the name of the attrData-th attribute.
     *
     * @param attribute_index
     *            index number of the attribute whose name is to be returned
     * @return the name of attrData-th attribute
     */
    public String getAttributeName(final int attribute_index) {
        return attributes[attribute_index].name;
    }
	
    /**
     * Returns the index of the attribute whose name is supplied.
     *
     * @param attribute_name
     *            the name of the attribute
     * @return the index of the attribute whose name is supplied
     */
    public int getAttributeIndex(final String attribute_name) {
        // Returns the first match, or -1 if none. A null name throws NullPointerException.
        for (int i = 0; i < attributes.length; i++) {
            if (attribute_name.equals(attributes[i].name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the galaxy method for the method whose index number is supplied.
     *
     * @param index the index of the method to be returned
     * @return the galaxy method at the given index
     */
    public GalaxyMethodImpl getMethod(final int index) {
        return methods.get(index);
    }

    /**
     * Returns the number of methods.
     *
     * @return number of methods
     */
    public int getMethodCount() {
        return methods.size();
    }

    
    
    /**
     * Returns the method name for the method whose index number is supplied.
     *
     * @param index the index of the method whose name is returned
     * @return the name of the given method
     */
    public String getMethodName(final int index) {
        return methods.get(index).getName();
    }
	
    /**
     * Returns a reference to the grouped method list.
     *
     * @return the method list
     */
    public List<GalaxyMethodImpl> getMethods() {
        return methods;
    }

    /**
     * Returns the index for the method name.
     *
     * @param name the name of the method to search for
     * @return the index for the searched method name
     */
    public int getMethodIndex(final String name) {
        // Returns -1 for a null or unknown name, since equals(null) is false.
        for (int i = 0; i < methods.size(); i++) {
            if (methods.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
    
    public void setInvocationHandler(InvocationHandler h) {
    	this.functions = h;
    }
    
    public InvocationHandler getInvocationHandler() {
    	return this.functions;
    }
    
    public void setDisplacementHandler(DisplacementHandler<?> h) {
        this.displacement = h;
    }
    
    public DisplacementHandler<?> getDisplacementHandler() {
        return this.displacement;
    }
    /**
     * DO NOT use this method. It's only for internal use
     */
    public void setPersistencyHandler(PersistenceHandler p) {
    	this.persistence = p;
    }
    
    /**
     * DO NOT use this method. It's only for internal use
     * @return the persistence handler
     */
    public PersistenceHandler getPersistencyHandler() {
        return this.persistence;
    }

    
    /* ------------------------------------------------------- GalaxyClass API */
    
    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#renderXML(java.io.Writer)
     */
    public void renderXML(Writer out) throws IOException {
        
        // This XML is what dbPersist stores in CONTENT. The cid is written in hex, the same form
        // as the CLASS_ID column.
        out.write("<glxclass cid=\"");
        out.write(cid.toHexString());
        out.write("\" name=\"");
        out.write(StringUtil.escapeForXML(name));
        out.write("\" version=\"");
        out.write(Integer.toString(version));
        out.write("\" owner=\"");
        out.write(StringUtil.escapeForXML(owner));
        // root and immutable are written only when true; their absence means false.
        if( evictable ) {
            out.write("\" root=\"");
            out.write(Boolean.toString(evictable));
        }
        if( immutable ) {
            out.write("\" immutable=\"");
            out.write(Boolean.toString(immutable));
        }
        out.write("\">");
        
        /* Attributes */
        out.write("<attributes>");
        // Written in array order, which is the order attribute indices and create values follow.
        for( GalaxyAttributeImpl attr : this.attributes ) {
            attr.renderXML( out );
        }
        out.write("</attributes>");
        
        /* Methods */
        out.write("<methods>");
        for( GalaxyMethodImpl method : this.methods ) {
            method.renderXML( out );
        }
        out.write("</methods>");
        out.write("</glxclass>");
    }
    
    /* ----------------------------------------------------- class persistence */
    
    @SuppressWarnings("resource")
	public void dbPersist(Connection con, String networkId) throws DockIOException {
        StringWriter sw = new StringWriter();
        PreparedStatement stm = null; 
        
        try {
            // The XML is rendered before any statement is prepared, so a write failure leaves no
            // row behind.
            this.renderXML(sw);
            
            stm = con.prepareStatement(SQL_INSERT);
            stm.setString(1, this.cid.toHexString());
            // A freshly inserted row is written with its fingerprint, so it counts as indexed at
            // once.
            stm.setString(2, getClassFingerprint(this.owner, this.name));
            // The NETWORK_ID stored is the parameter, not this object's networkId field.
            stm.setString(3, networkId);
            stm.setString(4, sw.toString());
            stm.execute();
        } catch( IOException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } catch( SQLException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } finally {
            // Only the statement is released here; the connection belongs to the caller.
            DBUtil.finalizeDB(null, stm, null);
        }
    }

    /**
     * Bridges StAX pull events to the SAX-style GalaxyClassSAXHandler. This is the read side of
     * renderXML, so element names written there must match what the handler expects.
     */
    static void parse(Reader r, GalaxyClassSAXHandler handler) throws SAXException, IOException, XMLStreamException {
        
        XMLStreamReader parser = staxParserFactory.createXMLStreamReader(r);
        
        // forwards the StAX events to the SAX-style handler
        try {
            handler.startDocument();
            for( int event = parser.next(); event != XMLStreamConstants.END_DOCUMENT; event = parser.next() ) {
                switch ( event ) {
                    case XMLStreamConstants.START_ELEMENT : {
                        // The namespace URI and qualified name are passed as null and the stream
                        // reader itself stands in for the attribute list. The handler must read
                        // attributes from the reader before the next event.
                        handler.startElement( null, parser.getLocalName(), null, parser );
                        break;
                    }
                    case XMLStreamConstants.END_ELEMENT : {
                        handler.endElement( null, parser.getLocalName(), null );
                        break;
                    }
                    case XMLStreamConstants.CHARACTERS : {
                        // StAX may reuse the text buffer on the next call to next(), so the
                        // handler has to copy the characters it needs.
                        handler.characters( parser.getTextCharacters(), parser.getTextStart(), parser.getTextLength() );
                        break;
                    }
                    // CDATA sections are delivered like plain text. Comments, processing
                    // instructions and other events are ignored.
                    case XMLStreamConstants.CDATA : {
                        handler.characters( parser.getTextCharacters(), parser.getTextStart(), parser.getTextLength() );
                        break;
                    }
                    default : {
                        break;
                    }
                }
            }
            handler.endDocument();
        } finally {
            // Closing the stream reader does not close the underlying Reader; dbLoad closes that
            // itself.
            parser.close();
        }
    }

    /**
     * The statement is prepared by the caller and reused across calls; only the result set is
     * closed here. Returns null when no row has the given CID. Otherwise it returns the network id
     * paired with the parsed class.
     */
    private static Pair<String, GalaxyClassImpl> dbLoad(
        PreparedStatement stm, IGUID classID,
        IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID> resolve_refs
    ) throws DockIOException {
        Pair<String, GalaxyClassImpl> result = null;
        ResultSet rs = null;
        try {
            stm.setString(1, classID.toHexString());
            rs = stm.executeQuery();
            if (rs.next()) {
                String networkId = rs.getString(3);
                GalaxyClassSAXHandler saxHandler = new GalaxyClassSAXHandler(networkId);
                Reader r = rs.getCharacterStream(2);
                try {
                    parse(r, saxHandler);
                    result = new Pair<String, GalaxyClassImpl>(
                        networkId, saxHandler.getGalaxyClass()
                    );
                    if (resolve_refs != null) {
                        // The handler's unresolved type references are merged into the caller's
                        // identity map, keyed by object identity.
                        resolve_refs.putAll(saxHandler.getResolveMap());
                    }
                } finally {
                    r.close();
                }
            }
        } catch( SAXException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } catch (IOException e) {
            DockIOException de = new DockIOException(e);
            throw de;
        }catch( SQLException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } catch( XMLStreamException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } finally {
            DBUtil.finalizeDB(null, null, rs);
        }
        return result;
    }
    
    public static Map<IGUID, Pair<String, GalaxyClassImpl>> dbLoadAll(
        Connection con, IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID> resolve_refs
    ) throws DockIOException {
    	Map<IGUID, Pair<String, GalaxyClassImpl>> result = new HashMap<IGUID, Pair<String, GalaxyClassImpl>>();
    	PreparedStatement selectSingelClass = null;
    	PreparedStatement stm = null;
        ResultSet rs = null;
        try {
            selectSingelClass = con.prepareStatement(SQL_SELECT);
            
            stm = con.prepareStatement(SQL_SELECT_ALL);
            rs = stm.executeQuery();
            while (rs.next()) {
                String guid = rs.getString(1);
                // A malformed CLASS_ID value surfaces as a DockIOException.
                IGUID cid = GUID.parseHexGUID(guid);
                Pair<String, GalaxyClassImpl> loaded = dbLoad(
                    selectSingelClass, cid, resolve_refs
                );
                // A null result means the row listed by the first query was not found by the
                // second.
                if (loaded == null) {
                    DockIOException de = new DockIOException(
                        "failed to load galaxy class instance " + cid.toHexString()
                    );
                    throw de;
                }
                // The map is keyed by the CID parsed from the stored XML, not by the CLASS_ID
                // column. A repeated CID keeps the last row loaded.
                result.put(loaded.second.cid, loaded);
            }
        } catch( SQLException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } catch (GUIDFormatException e) {
            DockIOException de = new DockIOException(e);
            throw de;
        } finally {
            DBUtil.finalizeDB( null, stm, rs );
            DBUtil.finalizeDB( null, selectSingelClass, null );
        }
        
        return result;
    }

    public static Map<IGUID, Pair<String, GalaxyClassImpl>> dbLoadUnit(
        Connection dbcon, IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, IGUID> resolve_refs, String unitId
    ) throws DockException {
        Map<IGUID, Pair<String, GalaxyClassImpl>> result = new HashMap<IGUID, Pair<String, GalaxyClassImpl>>();
        PreparedStatement selectSingelClass = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
        try {
            selectSingelClass = dbcon.prepareStatement(SQL_SELECT);
            
            stm = dbcon.prepareStatement(SQL_SELECT_DU_IDS);
            stm.setString(1, unitId);
            rs = stm.executeQuery();
            while (rs.next()) {
                String guid = rs.getString(1);
                IGUID cid = GUID.parseHexGUID(guid);
                Pair<String, GalaxyClassImpl> loaded = dbLoad(selectSingelClass, cid, resolve_refs);
                if (loaded == null) {
                    DockIOException de = new DockIOException(
                        "failed to load galaxy class instance " + cid.toHexString()
                    );
                    throw de;
                }
                result.put(loaded.second.cid, loaded);
            }
        } catch( SQLException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } catch (GUIDFormatException e) {
            DockIOException de = new DockIOException(e);
            throw de;
        } finally {
            DBUtil.finalizeDB( null, stm, rs );
            DBUtil.finalizeDB( null, selectSingelClass, null );
        }
        
        return result;
        
    }
    
    /**
     * -1 is returned only if the count query yields no row.
     */
    public static int dbCountClassIndexEntries(Connection con) throws DockIOException {
    	int result = -1;
    	PreparedStatement stm = null;
    	ResultSet rs = null;
    	try {
			stm = con.prepareStatement(SQL_COUNT_IDX);
			rs = stm.executeQuery();
			if (rs.next()) {
				result = rs.getInt(1);
			}
		} catch( SQLException e ) {
			throw new DockIOException(e);
		} finally {
			DBUtil.finalizeDB(null, stm, rs);
		}
    	return result;
    }
    
    public static int dbCountUnindexedClassEntries(Connection con) throws DockIOException {
    	int result = -1;
    	PreparedStatement stm = null;
    	ResultSet rs = null;
    	try {
			stm = con.prepareStatement(SQL_COUNT_NON_IDX);
			rs = stm.executeQuery();
			if (rs.next()) {
				result = rs.getInt(1);
			}
		} catch( SQLException e ) {
			throw new DockIOException(e);
		} finally {
			DBUtil.finalizeDB(null, stm, rs);
		}
    	return result;
    }
    
    /**
     * Only the index is cleared: every FINGERPRINT becomes NULL and the rows remain.
     */
    public static void dbDropClassIndex(Connection con) throws DockIOException {
    	PreparedStatement ps = null;
    	try {
    		ps = con.prepareStatement(SQL_DELETE_ALL_IDX);
    		ps.execute();
    	} catch (SQLException se) {
    		DockIOException de = new DockIOException(se);
    		throw de;
    	} finally {
    		DBUtil.finalizeDB(null, ps, null);
    	}
    }
    
    /**
     * Unlike the other database helpers, SQL errors reach the caller unwrapped. A CID with no row
     * updates nothing and raises no error.
     */
    protected static void dbIndexClass(Connection con, GalaxyClassImpl clazz) throws SQLException, DockIOException {
    	PreparedStatement ps = null;
    	try {
    		 ps = con.prepareStatement(SQL_UPDATE_IDX);
    		 ps.setString(1, getClassFingerprint(clazz.owner, clazz.name));
    		 ps.setString(2, clazz.cid.toHexString());
    		 ps.execute();
    	} finally {
    		DBUtil.finalizeDB(null, ps, null);
    	}
    }
    
    public static void dbDeleteAll(Connection con) throws DockIOException {
        PreparedStatement stm = null;
        
        try {
            // The rows are deleted before the index is cleared.
            stm = con.prepareStatement( SQL_DELETE_ALL );
            stm.execute();
            dbDropClassIndex(con);
        } catch( SQLException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } finally {
            DBUtil.finalizeDB( null, stm, null );
        }
    }
    
    public void dbDelete(Connection con) throws DockIOException {
        PreparedStatement stm = null;
        
        try {
            stm = con.prepareStatement( SQL_DELETE );
            stm.setString( 1, this.cid.toHexString() );
            stm.execute();
        } catch( SQLException e ) {
            DockIOException de = new DockIOException(e);
            throw de;
        } finally {
            DBUtil.finalizeDB( null, stm, null );
        }
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Compares name, owner, evictable, and each attribute and method by position. CID, version,
     * immutable and network id are ignored.
     */
    public boolean equivalent(GalaxyClassImpl gc) {
        String SIGNATURE = "equalsClass(GalaxyClassImpl gc)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[] {gc});
        }
        if (!(name.equals(gc.name) &&
              owner.equals(gc.owner) &&
              attributes.length == gc.attributes.length &&
              methods.size() == gc.methods.size() &&
              evictable == gc.evictable))
            return false;

        for (int i = 0; i < attributes.length; i++) {
            if (!attributes[i].equalsAttribute(gc.attributes[i]))
                return false;
        }
        for (int i = 0; i < methods.size(); i++) {
            if (!methods.get(i).equalsMethod(gc.methods.get(i))) {
                return false;
            }
        }
        
        TRACE.exiting(SIGNATURE);
        
        return true;
    }

    /**
     * Retrieve the class of a object's attribute.
     * 
     * @param attributeIndex the number of the attribute
     * @return the GalaxyClass an attribute refers to
     */
    public GalaxyClass getAttributeClass(int attributeIndex) {
        String SIGNATURE = "getAttributeClass()";
        TRACE.entering(SIGNATURE);
        GalaxyClass result = null;
        result = attributes[attributeIndex].type.second;
        TRACE.exiting(SIGNATURE);
        return result;
    }
    
    /* ------------------------------------------------------- docking support */

    /**
     * Returns true while the governing resource adapter/dock monitors the class
     * object and all of its dependent objects. A false value indicates the 
     * adapter is offline and cannot create new objects.
     *
     * @param ticket the transition in motion, may be null
     * @return true if the class is docked or marked to be docked within the
     *         given ticket
     */
    public boolean isDocked(TransitionTicket ticket) {
        // The persistent docked flag wins; without a ticket only that flag counts.
        if (this.docked) return true;
        if (ticket == null) return false;
        return ticket.getLocal(docking).contains(cid);
    }

    /**
     * Invoked to indicate that the governing resource adapter/dock is going to
     * take over control upon adapter objects bound to this class, associated
     * with the given transition ticket.
     *
     * @param ticket the transition in motion
     */
    public void willDock(TransitionTicket ticket) {
        // The mark lives only as long as the transaction behind the ticket.
        ticket.getLocal(docking).add(cid);
    }


    public void setDocked(boolean docked) {
        String SIGNATURE = "setDocked(docked)";
        if (TRACE.beLogged(Trace.Severity.DEBUG)) {
            TRACE.debugT(SIGNATURE, toString() + " " +
                         (docked ? "enabled" : "disabled") +
                         " due to an adapter docking call");
        }
        this.docked = docked;
        
        // Handlers are cleared only once a dispatcher exists. Without one, getLockDispatcher locks
        // the new dispatcher itself while the class is undocked.
        if (dispatcher != null) {
        	if (!docked) {
        		/** remove functional interface stubs from first class citizen */
        		functions = null;
        		persistence = null;
        		displacement = null;
        		dispatcher.lock();
        	} else if (docked) {
        		dispatcher.release();
        	}
        }

    }

    /**
     * Returns the human-readable class ID: combination of owner and instance
     * name.
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Prints the CID with toString, while renderXML and the database use toHexString.
        return getOwner() + ":" + getName() + " (CID: 0x" + this.cid.toString() + ")";
    }

    /**
     * Returns the context-relative call dispatcher. A newly created dispatcher
     * is locked while the class is not docked.
     *
     * @see com.sap.glx.core.dock.api.GalaxyClass#getLockDispatcher(com.sap.glx.core.kernel.api.TransitionTicket)
     */
    public LockDispatcher getLockDispatcher(TransitionTicket ticket) {
        // The dispatcher is created once under the instance lock. It starts locked unless the
        // class is docked, or marked to be docked in the given ticket. Later changes go through
        // setDocked.
        if (dispatcher == null) {
            synchronized (this) {
                if (dispatcher == null) {
                    BasicLockDispatcher created = new BasicLockDispatcher();
                    if ((ticket == null && !docked) || (ticket != null && !isDocked(ticket))) {
                        created.lock();
                    }
                    dispatcher = created;
                }
            }
        }
        return dispatcher;
    }

    /**
     * Return the return type of a method.
     *
     * @param method_index the number of the method as defined by the index
     * @return the type of the method
     * 
     * @throws IndexOutOfBoundsException if index is out of range
     *        (index < 0 || index >= methods.size())
     */
    public PairView<GalaxyType, GalaxyClassView> getMethodType(int method_index) {
        // The unchecked cast goes through the raw type; both generic forms erase to the same type.
        return (PairView<GalaxyType, GalaxyClassView>) (PairView) methods.get( method_index ).getReturnType();
    }

    /**
     * Returns the parameters list of the given method index in the order in
     * which they're appearing in the call.
     *
     * @param method_index the number of the method as defined by the index
     * @return instance of {@link List} of {@link Pair} instances
     * 
     * @throws IndexOutOfBoundsException if index is out of range
     *        (index < 0 || index >= methods.size())
     * @see com.sap.glx.core.dock.api.GalaxyClass#getParameterTypes(int)
     */
    public List<PairView<GalaxyType, GalaxyClassView>> getParameterTypes(int method_index) {
        return (List<PairView<GalaxyType, GalaxyClassView>>) (List) methods.get( method_index ).getParameterTypes();
    }

    
    public PairView<GalaxyType, GalaxyClassView> getAttributeType(int attribute_index) {
        return (PairView<GalaxyType, GalaxyClassView>) (PairView) attributes[ attribute_index ].getType();
    }
    
    /* -------------------------------------------------- dispatch & notifying */
    
    @Deprecated
    public void addEventListener(EventListener listener) {
        // The event dispatcher is created lazily on the first listener. The dispatch methods do
        // nothing until then.
        if (this.event_dispatcher == null) {
            synchronized(this) {
                if (this.event_dispatcher == null) {
                    this.event_dispatcher = new EventDispatcher();
                }
            }
        }
        this.event_dispatcher.addEventListener(listener);
    }

    @Deprecated
    public void dispatchCreatedEvent(GalaxyObject subject) {
        if (this.event_dispatcher != null) {
            this.event_dispatcher.dispatchCreatedEvent(subject);
        }
    }
    
    @Deprecated
    public void dispatchDestroyedEvent(IGUID oid) {
        if (this.event_dispatcher != null) {
            this.event_dispatcher.dispatchDestroyedEvent(oid);
        }
    }
    
    @Deprecated
    public void dispatchInvokedEvent(GalaxyObject subject, int method_id) {
        if (this.event_dispatcher != null) {
            this.event_dispatcher.dispatchInvokedEvent(subject, method_id);
        }
    }
    
    @Deprecated
    public void removeEventListener(EventListener listener) {
        if (this.event_dispatcher != null) {
            this.event_dispatcher.removeEventListener(listener);
        }
    }
    
    /* --------------------------------------------------------------- helpers */

    /**
     * @see com.sap.glx.core.dock.api.GalaxyClass#getAssociatedNetworkId()
     */
    public String getAssociatedNetworkId() {
        return this.networkId;
    }
    
    /**
     * The digest runs over the UTF-8 bytes of owner and then name with no separator, so ("ab",
     * "c") and ("a", "bc") give the same fingerprint. A null owner or name fails inside the try
     * and surfaces as a DockIOException.
     */
    protected static String getClassFingerprint( String owner, String name ) throws DockIOException {
        String SIGNATURE = "getClassFingerprint(String, String)";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(owner.getBytes("UTF-8"));
            md5.update(name.getBytes("UTF-8"));
            return StringUtil.toString(md5.digest());
        } catch( Exception e ) {
            throw TRACE.throwit(SIGNATURE, new DockIOException(
                String.format("Could not calculate fingerprint of class %s:%s", owner, name), 
                TRACE.throwit(SIGNATURE, e)
            ));
        }
    }
    
    /**
     * @return true if objects of this class are immutable
     */

    public boolean isImmutable(){
        return immutable;
    }
    
/*--------START isExtendedBy(GalaxyClassImpl newGalaxyClassImpl)------------*/
  /**
   * This method makes pairwise comparisons of all the attributes and methods of GalxyClass newer and
   * stored locally (older).<p>
   * It throws DockIOException if anyone element of older is <strong>not</strong> contained in newer unchanged. <p>
   * All nonconstant elements (attributes and methods) at the <strong>end of newer</strong> won't generate any exceptions.
   *
   *@param newGalaxyClassImpl   the newer class definition
   *@exception DockIOException  If methods/attributes got removed.  If attribute evictable in GalaxyClass is different
   *@return  true if older extended newer.  <strong>false if other galaxyClasses</strong> (see param should be compared)
   */
    public boolean isExtendedBy(GalaxyClassImpl newGalaxyClassImpl) throws com.sap.glx.core.dock.api.DockIOException{
        // The stored (older) definition must be a prefix of the newer one. Example: 3 old
        // attributes against 5 new ones pass if the first 3 are equal one by one. The two extra
        // ones are accepted. Differing name or owner returns false without throwing. Version and
        // immutable are not compared.
        String SIGNATURE = "isExtendedBy(GalaxyClassImpl)";
        // comparing names and owners
        if (TRACE.beLogged(Trace.Severity.PATH)){
            TRACE.entering(SIGNATURE, new Object[]{newGalaxyClassImpl});
        }
        if (!(name.equals(newGalaxyClassImpl.name) &&
            owner.equals(newGalaxyClassImpl.owner))){
            
            return TRACE.leave(SIGNATURE, false);
        }

        // Workaround: this class is accepted as extended without further comparison
        if (name.equals("AsyncActionHandler") && owner.equals("com.sap.glx.adapter.internal.AsyncActionAdapter")){
            return TRACE.leave(SIGNATURE, true);
        }
        
        // Only a changed evictable flag is rejected here; a changed immutable flag passes.
        if ( evictable != newGalaxyClassImpl.evictable ){
            throw new com.sap.glx.core.dock.api.DockIOException(
                String.format("Attribute evictable in GalaxyClass %s not expected to be different. Evictable was %d, and is now %d",
                    this, this.evictable ? 1 : 0, newGalaxyClassImpl.evictable ? 1 : 0));
        }
        // comparing the attributes count (performance)
        
        if (this.attributes.length > newGalaxyClassImpl.attributes.length ){
            throw new com.sap.glx.core.dock.api.DockIOException(
                String.format("At least one attribute of GalaxyClass %s has been removed. Old[%s] => New[%s]",
                    this, Arrays.toString(this.attributes), Arrays.toString(newGalaxyClassImpl.attributes)));
        }
        // comparing the methods count (performance)
        if ( (this.methods.size() > newGalaxyClassImpl.methods.size()) ){
            throw new com.sap.glx.core.dock.api.DockIOException(
                String.format("At least one method of GalaxyClass %s has been removed. Old[%s] => New[%s]",
                    this, this.methods, newGalaxyClassImpl.methods));
        }

        // comparing the attributes (Attribute.equalsAttribute(...))
        for (int i = 0; i < attributes.length; i++) {
            if (!attributes[i].equalsAttribute(newGalaxyClassImpl.attributes[i])){
                throw new com.sap.glx.core.dock.api.DockIOException(
                    String.format("Attribute #%d of GalaxyClass %s has changed illegally. Old[%s] => New[%s]",
                        i, this, this.attributes[i], newGalaxyClassImpl.attributes[i]));
            }
        }
        
        // comparing the methods (Method.equalsMethod(...))
        for (int i = 0; i < methods.size(); i++) {
            if (!methods.get(i).equalsMethod(newGalaxyClassImpl.methods.get(i))) {
                throw new com.sap.glx.core.dock.api.DockIOException(
                    String.format("Method #%d of GalaxyClass %s has changed illegally. Old[%s] => New[%s]",
                        i, this, this.methods.get(i), newGalaxyClassImpl.methods.get(i)));
            }    
        }
        return TRACE.leave(SIGNATURE, true);
    }
    /**
     * Changing the CID changes equals and hashCode. Do not call this while the instance sits in a
     * hash-based collection keyed on it.
     */
    public void setCID( IGUID cid ) {
        this.cid = cid;
    }
}
