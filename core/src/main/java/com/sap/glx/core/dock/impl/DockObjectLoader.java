package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.storage.Separations;
import com.sap.glx.core.dock.storage.StorageGroup;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;

import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Class to handle load operations on the repository objects at Dock and 
 * RootManager level.
 * 
 * It knows how to convert the strings from the database into actual 
 * reference paths in memory. 
 * Also it contains the parser for the object XML content.
 */
public class DockObjectLoader {
  private static final GenericTrace TRACE = new GenericTrace(
    DockObjectLoader.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/DockObjectLoader.java#4 $");
  
  /** SQL for selecting all objects for a group */
  private static final String SQL_SELECT_GROUP = 
      "SELECT OBJECT_ID, CLASS_ID, CONTENT FROM GLX_C_OBJECTS WHERE GROUP_ID = ?";
  
    /** SQL for selecting individual object for loading */
  private static final String SQL_SELECT_OBJECT = 
      "SELECT CLASS_ID, GROUP_ID, CONTENT FROM GLX_C_OBJECTS WHERE OBJECT_ID = ?";
  
  /** SQL for getting all roots that are not INA */
  private static final String SQL_SELECT_ACTIVE_ROOTS = 
      "SELECT GROUP_ID, STATUS FROM GLX_C_SEPARATIONS WHERE " +
      "NOT STATUS = '" + StorageStatus.INA + "'";
  
  /** SQL for getting all roots */
  private static final String SQL_SELECT_ALL_ROOTS = 
      "SELECT GROUP_ID, STATUS FROM GLX_C_SEPARATIONS";
  
  /** SQL for getting associcated deploy units for a root */
  private static final String SQL_SELECT_ASSOCIATED_GROUPS = 
      "SELECT DISTINCT NETWORK_ID AS NET_ID FROM GLX_C_OBJECTS, GLX_C_CLASSES " +
      "WHERE GLX_C_OBJECTS.GROUP_ID = ? AND GLX_C_CLASSES.CLASS_ID = " +
      "GLX_C_OBJECTS.CLASS_ID";  
  
  /**
   * Used by saveRoots to decide between insert, update and delete for each group.
   */
  private static final String SQL_SELECT_GROUP_STATUS = 
      "SELECT STATUS FROM GLX_C_SEPARATIONS WHERE GROUP_ID = ?";

  /** Parser for object PX data */
  private static final XMLInputFactory staxParserFactory =
      XMLInputFactory.newInstance();
  static {
    // With namespace awareness, getLocalName() returns the name without a prefix, and that name is
    // what the handler receives.
    staxParserFactory.setProperty(
        XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
    // Disabling external entities stops the parser from resolving entity references in stored
    // content to outside resources.
    staxParserFactory.setProperty(
        XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
  }
  
  /**
   * Parser taking XML data as input and returning an object.
   * 
   * @param content
   *          source for the raw RRef data (XML)
   * @param oid
   *          object id of the object
   * @param cid
   *          class id of the object
   * @param demonize
   *          wether to use full class reference or demonize it
   * @param classes
   *          class registry
   * @param manager
   *          storage manager for new instance reg
   * @return new object
   */
  private static DockObjectImpl parse(Reader content, IGUID oid, IGUID cid,
      IGUID sid, boolean demonize, GalaxyClassRegistry classes,
      StorageManager<DockObject> manager, TransitionTicket ticket)
      throws Exception {
    final String SIGNATURE = "parse(Reader, IGUID, IGUID, IGUID, boolean, GalaxyClassRegistry, StorageManager<DockObject>, " + 
        "TransitionTicket)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, Reader.class.getName(), oid, cid, sid, demonize,
          classes, manager, ticket);
    }
    
    XMLStreamReader parser = staxParserFactory.createXMLStreamReader(content);
    DockObjectSAXHandler sax = new DockObjectSAXHandler(classes, manager,
        demonize, ticket);
    
    // StAX events are fed into a SAX-style handler. Namespace URI and qualified name are always
    // null, and the parser itself is passed instead of an Attributes object.
    sax.startDocument();
    
    for (int event = parser.next(); event != XMLStreamConstants.END_DOCUMENT; event = parser.next()) {
      switch (event) {
        case XMLStreamConstants.START_ELEMENT:
          sax.startElement(null, parser.getLocalName(), null, parser);
          break;
        case XMLStreamConstants.END_ELEMENT:
          sax.endElement(null, parser.getLocalName(), null);
          break;
        case XMLStreamConstants.CHARACTERS:
          // The character array is only valid until the next parser.next() call, so the handler
          // must copy it before returning. One text node may also arrive as several CHARACTERS
          // events, so the handler has to accumulate them.
          sax.characters(parser.getTextCharacters(), parser.getTextStart(), parser.getTextLength());
          break;
        case XMLStreamConstants.CDATA:
          sax.characters(parser.getTextCharacters(), parser.getTextStart(), parser.getTextLength());
          break;
        // Comments, processing instructions, whitespace-only SPACE events and similar events are
        // ignored.
        default:
          break;
      }
    }
    
    sax.endDocument();
    // Closing an XMLStreamReader does not close the underlying Reader. The Reader belongs to the
    // result set it came from.
    parser.close();

    DockObjectImpl go = sax.getDockObject();
    // The object id stored inside the XML must match the row's OBJECT_ID. A mismatch means the
    // table is inconsistent and the load fails.
    if (!go.getOID().equals(oid)) {
      DockIOException de = new DockIOException(String.format("INTERNAL ERROR: " +
          "Inconsistent database, contradicting object IDs (%s != %s)",
          go.getOID(), oid));
      
      throw TRACE.throwit(SIGNATURE, de);
    }
    if (!go.getAssociatedClass().getCID().equals(cid)) {
      DockIOException de = new DockIOException(String.format("INTERNAL ERROR: " +
          "Inconsistent database, contradicting class IDs (%s != %s)",
          go.getAssociatedClass().getCID(), cid));
      
      throw TRACE.throwit(SIGNATURE, de);
    }

    // The separation comes from the row's GROUP_ID, not from the XML content.
    go.separation = sid;
    
    return TRACE.leave(SIGNATURE, go);
  }
  
  /**
   * Takes an object map retrieved from the DB and bundles forward references.
   * 
   * @param map
   *          the map to be wired
   * @return wired map
   */
  private static Map<IGUID, DockObject> wire(Map<IGUID, DockObjectImpl> map) {
    final String SIGNATURE = "wire(Map <IGUID, DockObjectImpl>)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, map);
    }
    
    Map<IGUID, DockObject> objects = new HashMap<IGUID, DockObject>();
    
    for (DockObjectImpl go : map.values()) {
      // TODO consider adding assert / exception checks to verify GO integrity
      Object[] goValues = go.values;
      GalaxyAttributeImpl[] goAttributes = go.galaxyClass.attributes;
      
      for (int i = 0; i < goValues.length; i++) {
        // values[i] is read against attributes[i], so an object's value array must have the same
        // length and order as its class's attribute array.
        if (goAttributes[i].type.first == GalaxyType.REFERENCE) {
          if (goValues[i] instanceof IGUID) {
            IGUID refid = (IGUID) goValues[i];
            // Only objects of the same map can be targets. A reference to an object outside this
            // map is set to null rather than kept as an id.
            DockObjectImpl refTarget = map.get(refid);
            
            if (refTarget != null) {
              // This overwrites the id in place inside the object's own value array, so after
              // wiring the slot holds the target object instead of an IGUID.
              goValues[i] = refTarget;
            } else {
              TRACE.infoT(SIGNATURE, "object contained reference to nonexisting object");
              goValues[i] = null;
            }
          } else if (goValues[i] != null) {
            // Non-null values that are not an IGUID are left untouched and only logged.
            TRACE.warningT(SIGNATURE, "object was supposed to contain a " +
                "reference, but didn't");     
          }
    		}
    	}
      
      objects.put(go.oID, go);
    }

    return TRACE.leave(SIGNATURE, objects);
  }  
  
  /**
   * The string must be a hex GUID. Otherwise a GUIDFormatException is thrown.
   */
  private static IGUID createGUID(String s) throws GUIDFormatException {
    return GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(s);
  }
  
  /**
   * Loads the objects for the specified groups.
   * <strong>WARNING:</strong> no notification from the manager will be 
   * emitted to the listeners so the client has to ensure notification themselves.
   * 
   * @param groups
   *          list of groups to load
   * @param classes
   *          the class registry to use
   * @param manager
   *          the storage manager holding all the objects already
   * @param con
   *          the connection used for selecting
   * @param ticket
   *          optional ticket for null log environment
   * @return instance groups populated from DB
   * @throws DockIOException
   */
  public static Separations<DockObject> loadGroups(Collection<RootEntry> groups, boolean activeOnly, GalaxyClassRegistry classes, StorageManager<DockObject> manager, Connection con, TransitionTicket ticket) throws DockIOException {
    final String SIGNATURE = "loadGroups(Collection<RootEntry>, boolean, GalaxyClassRegistry, StorageManager<DockObject>, EvictionManager, Connection, TransitionTicket)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, groups, activeOnly, classes, "<java.sql.Connection>");
    }
    
    PreparedStatement selectGroup = null;
    ResultSet groupResults = null;
    
    Separations<DockObject> separations = new Separations<DockObject>(manager.getStorageFactory());

    try {
      selectGroup = con.prepareStatement(SQL_SELECT_GROUP);
      Collection<IGUID> empties = new ArrayList<IGUID>();
      
      // run through specified groups
      for (RootEntry root : groups) {
        IGUID group = root.key;
        // The TreeMap keeps the objects ordered by IGUID, so wire() visits them in a stable order.
        Map<IGUID, DockObjectImpl> restored = new TreeMap<IGUID, DockObjectImpl>();

        // we do not load inactive groups 
        if (root.status == StorageStatus.INA && activeOnly) {
          // empty root automatically gets restored in PER, we do so
          // artificially because empty root need to be kept.
          separations.inject(group, root.status, 
              Collections.<IGUID, DockObject>emptyMap()).evict();
          continue;
        }

        selectGroup.setString(1, group.toHexString());

        if (selectGroup.execute()) {
          // Re-executing the shared statement closes the previous group's result set under JDBC
          // rules, so only the last one is still open for the finally block.
          groupResults = selectGroup.getResultSet();
        } else {
          // Returning here gives null for the whole call. Groups injected so far are not returned,
          // and empties collected so far are not deleted.
          return null;
        }
        
        // parse object results
        while(groupResults.next()) {
          IGUID oid = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(groupResults.getString(1));
          IGUID cid = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(groupResults.getString(2));
          Reader content = groupResults.getCharacterStream(3);

          restored.put(oid, parse(content, oid, cid, group, false, classes, manager, ticket));
        }

        // sift through retrieved objects and store them in the repo
        if (restored.isEmpty()) {
          // A group that has no stored objects is not injected. Its separation row is deleted once
          // the loop finishes.
          empties.add(group);
        } else {
          separations.inject(group, root.status, wire(restored)).reset();
        }
      }
      
      if (!empties.isEmpty()) {
        // This runs on the caller's connection and only after every group loaded without an
        // exception. Committing is left to the caller.
        deleteRoots(con, empties);
      }

      return TRACE.leave(SIGNATURE, separations);

    } catch (Exception e) {
      // Every failure, including a DockIOException from an id mismatch in parse, is wrapped in a
      // new DockIOException.
      throw new DockIOException(TRACE.catchit(SIGNATURE, e));
    } finally {
      DBUtil.finalizeDB(null, selectGroup, groupResults);
    }
  }
  
  /**
   * Loads the specified objects from the database.
   * 
   * @param objectIds
   *          objects ids to load
   * @param classes
   *          the class registry to use
   * @param manager
   *          the storage manager holding all the objects already
   * @param conn
   *          the connection used for selecting
   * @param ticket
   *          Optional ticket for null log environment
   * @return objects populated from DB
   * @throws DockIOException
   */
  public static Map<IGUID, DockObject> loadObjects(
      Set<IGUID> objectIds,
      boolean demonize,
      GalaxyClassRegistry classes,
      StorageManager<DockObject> manager,
      Connection conn,
      TransitionTicket ticket) throws DockIOException {
    final String SIGNATURE = "loadObjects(Set<IGUID>, boolean, GalaxyClassRegistry, StorageManager<DockObject>, Connection, TransitionTicket)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, objectIds, demonize, classes, manager,
          "<java.sql.Connection>");
    }
    
    Map<IGUID, DockObject> result = new HashMap<IGUID, DockObject>();
    
    PreparedStatement stmt = null;
    
    try {
      stmt = conn.prepareStatement(SQL_SELECT_OBJECT);

      // Each id is read with its own query. An id without a row aborts the whole call, so a
      // partial map is never returned.
      for (IGUID oid : objectIds) {
        ResultSet rs = null;

        try {
          stmt.setString(1, oid.toHexString());

          if (stmt.execute()) {
            rs = stmt.getResultSet();

            if (rs.next()) {
              IGUID cid = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(rs.getString("CLASS_ID"));
              IGUID sep = GUIDGeneratorFactory.getInstance().createGUIDGenerator().parseHexGUID(rs.getString("GROUP_ID"));
              Reader content = rs.getCharacterStream("CONTENT");

              // The result is keyed by the requested id, which parse() has checked against the id
              // stored in the content.
              result.put(oid, parse(content, oid, cid, sep, demonize, classes, manager, ticket));
            } else {
              throw new DockIOException(String.format(
                  "Could not locate object %s on DB", oid));
            }
          } else {
            throw new DockIOException(String.format(
                "Could not locate object %s on DB", oid));
          }
        } finally {
          // The result set of each iteration is closed before the statement is reused for the next
          // id.
          DBUtil.finalizeDB(null, null, rs);
        }
      }
    } catch (Exception e) {
      throw new DockIOException(TRACE.catchit(SIGNATURE, e));
    } finally {
      DBUtil.finalizeDB(null, stmt, null);
    }

    return result;
  }
  
  /**
   * Mutable holder for one separation row: its key, its status and the deploy unit ids of the
   * classes its objects use.
   */
  public static class RootEntry {
    public IGUID key;
    public StorageStatus status;
    public Set<String> unitIds;
    
    public RootEntry(IGUID key, StorageStatus status, Set<String> unitIds) {
      this.key = key;
      this.status = status;
      this.unitIds = unitIds;
    }
    
    @Override
    public String toString() {
      // For example, "<key>/ACT"; a null key or status prints as "null".
      return String.valueOf(key) + "/" + String.valueOf(status);
    }
  }
  
  /**
   * Loads the root entries (key and status) from the repository. Also loads 
   * a set of associated deploy unit IDs for each root.
   * 
   * @param activeOnly
   *          do we only load active roots
   * @param con
   *          the connection that will be used
   * @return collection of root entries
   * @throws DockIOException
   */
  public static Collection<RootEntry> loadRoots(boolean activeOnly, Connection con) throws DockIOException {
    final String SIGNATURE = "loadRoots(boolean, Connection)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, activeOnly, "<java.sql.Connection>");
    }
    
    PreparedStatement selectAllRoots = null;
    PreparedStatement selectGroupAssoc = null;
    ResultSet rootResults = null;
    
    try {
      Collection<RootEntry> roots = new ArrayList<RootEntry>();
      // With activeOnly set, rows whose status is INA are excluded by the query itself.
      selectAllRoots = con.prepareStatement(activeOnly? SQL_SELECT_ACTIVE_ROOTS : SQL_SELECT_ALL_ROOTS);
      
      if (selectAllRoots.execute()) {
        rootResults = selectAllRoots.getResultSet();
      } else {
        return null;
      }
      
      while (rootResults.next()) {
      	IGUID rootId = createGUID(rootResults.getString(1));
      	
      	// The association statement is prepared only when there is at least one root, and it is
      	// reused for every root.
      	if (selectGroupAssoc == null) {
      	  selectGroupAssoc = con.prepareStatement(SQL_SELECT_ASSOCIATED_GROUPS);
      	}
      	
      	// valueOf requires the stored STATUS text to match an enum constant name exactly. An
      	// unknown value fails the whole load.
      	roots.add(new RootEntry(rootId, StorageStatus.valueOf(rootResults.getString(2)), getAssociatedDeployUnits(rootId.toHexString(), selectGroupAssoc)));
      }
      
      return TRACE.leave(SIGNATURE, roots);
    } catch (Exception e) {
      throw new DockIOException(TRACE.catchit(SIGNATURE, e));
    } finally {
      DBUtil.finalizeDB(null, selectAllRoots, rootResults);
      DBUtil.finalizeDB(null, selectGroupAssoc, null);
    }
  }
  
  /**
   * The caller owns the statement and closes it. Only the result set is closed here.
   */
  private static Set<String> getAssociatedDeployUnits(String rootId, PreparedStatement selectGroupAssoc) throws SQLException {
    Set<String> result = new HashSet<String>();
    ResultSet rs = null;
    
    try {
      selectGroupAssoc.setString(1, rootId);
      
      if (selectGroupAssoc.execute()) {
        rs = selectGroupAssoc.getResultSet();
        
        // DISTINCT plus the set means each network id appears once. An empty set means the root
        // has no objects.
        while (rs.next()) {
          result.add(rs.getString("NET_ID"));
        }
      }
    } finally {
      DBUtil.finalizeDB(null, null, rs);
    }
    
    return result;
  }
  
  public static Set<String> getAssociatedDeployUnits(String rootId, Connection con) throws SQLException {
    Set<String> result = new HashSet<String>();
    ResultSet rs = null;
    PreparedStatement selectGroupAssoc = con.prepareStatement(SQL_SELECT_ASSOCIATED_GROUPS);
    
    try {
      selectGroupAssoc.setString(1, rootId);
      
      if (selectGroupAssoc.execute()) {
        rs = selectGroupAssoc.getResultSet();
        
        while (rs.next()) {
          result.add(rs.getString("NET_ID"));
        }
      }
    } finally {
      // This overload prepares its own statement and closes it along with the result set.
      DBUtil.finalizeDB(null, selectGroupAssoc, rs);
    }
    
    return result;  
  }
  
  /**
   * Persists the roots for the instances currently held in the Manager to the 
   * database.
   * 
   * @param con
   *          Connection to use for persistence
   * @param save
   *          collection of groups to be persisted
   * @throws DockIOException
   */
  public static void saveRoots(Connection con, Collection<StorageGroup<DockObject>> save, Map<IGUID, StorageStatus> persistedStatus) throws DockIOException {
    final String SIGNATURE = "saveRoots(Connection, Collection<StorageGroup<DockObject>>, Map<IGUID, StorageStatus>)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, con, save);
    }
    
    PreparedStatement selectRoot = null;
    PreparedStatement insertRoot = null;
    PreparedStatement updateRoot = null;
    PreparedStatement deleteRoot = null;
    PreparedStatement deleteGroupNets = null;
    PreparedStatement addGroupNet = null;
    PreparedStatement deleteGroupNet = null;

    ResultSet rootResult = null;
    
    try {
      selectRoot = con.prepareStatement(SQL_SELECT_GROUP_STATUS);
      
      for (StorageGroup<DockObject> group : save) {
        String groupId = group.getKey().toHexString();
        
        // A group in status NON must never reach the database, so it aborts the save.
        if (group.getStatus() == StorageStatus.NON) {
          throw TRACE.throwit(SIGNATURE, new DockIOException(
              String.format("NON group being persisted (GID = %s)", 
                  group.getKey())));
        }
        
        selectRoot.setString(1, groupId);
        
        rootResult = selectRoot.executeQuery();
        if (rootResult.next()) {
          StorageStatus st = StorageStatus.valueOf(rootResult.getString(1));
          
          // A row is written only when the stored status differs from the in-memory one. A deleted
          // group whose status is unchanged leaves its row in place.
          if (st != group.getStatus()) {
            // status changed
            if (group.isDeleted()) {
              // delete
              if (deleteRoot == null) {
                deleteRoot = con.prepareStatement("DELETE FROM GLX_C_SEPARATIONS WHERE GROUP_ID = ?");
              }
              
              deleteRoot.setString(1, groupId);
              
              // execute() returning true means a result set came back instead of an update count.
              // Both that and any count other than exactly 1 are treated as failure.
              if (deleteRoot.execute() || deleteRoot.getUpdateCount() != 1) {
                throw TRACE.throwit(SIGNATURE, new DockIOException(
                    String.format("Delete failed for group %s", group.getKey())));
              }
            } else {
              // update status
              if (updateRoot == null) {
                updateRoot = con.prepareStatement("UPDATE GLX_C_SEPARATIONS SET STATUS = ? WHERE GROUP_ID = ?");
              }
              
              updateRoot.setString(1, group.getStatus().toString());
              updateRoot.setString(2, groupId);
              
              if (updateRoot.execute() || updateRoot.getUpdateCount() != 1) {
                throw TRACE.throwit(SIGNATURE, new DockIOException(
                    String.format("Update failed for group %s", group.getKey())));
              }
            }
          }
        } else {
          // A missing row is inserted only for non-FIN groups. FIN groups that never had a row are
          // not persisted.
          if (group.getStatus() != StorageStatus.FIN) {
            // only insert if not an artificially created root
            // insert new status
            if (insertRoot == null) {
              insertRoot = con.prepareStatement("INSERT INTO GLX_C_SEPARATIONS " +
                  "(GROUP_ID, STATUS) VALUES(?,?)");
            }
            
            insertRoot.setString(1, groupId);
            insertRoot.setString(2, group.getStatus().toString());
            
            if (insertRoot.execute() || insertRoot.getUpdateCount() != 1) {
              throw TRACE.throwit(SIGNATURE, new DockIOException(
                  String.format("Insert failed for group %s", group.getKey())));
            }
          }
        }
      }
    } catch (DockIOException dioe) {
      // DockIOExceptions are rethrown as they are, so the wrapping below applies only to other
      // exceptions.
      throw dioe;
    } catch (Exception e) {
      throw new DockIOException(TRACE.catchit(SIGNATURE, e));
    } finally {
      DBUtil.finalizeDB(null, selectRoot, rootResult);
      DBUtil.finalizeDB(null, insertRoot, null);
      DBUtil.finalizeDB(null, updateRoot, null);
      DBUtil.finalizeDB(null, deleteRoot, null);
      DBUtil.finalizeDB(null, deleteGroupNets, null);
      DBUtil.finalizeDB(null, addGroupNet, null);
      DBUtil.finalizeDB(null, deleteGroupNet, null);
    }
    
    TRACE.leave(SIGNATURE);
  }
  
  /**
   * Delete the roots identified by the group IDs when they exist.
   * 
   * @param con
   *          the connection to use
   * @param groups
   *          the groups to delete
   * @throws DockIOException
   */
  public static void deleteRoots(Connection con, Collection<IGUID> groups) throws DockIOException {
    final String SIGNATURE = "deleteRoots(con,groups)";

    PreparedStatement deleteRoot = null;
    
    try {
      // Returns before any statement is prepared, so an empty collection never touches the
      // connection.
      if (groups.isEmpty()) {
        return;
      }
      
      deleteRoot = con.prepareStatement("DELETE FROM GLX_C_SEPARATIONS WHERE GROUP_ID = ?");
      
      for (IGUID group : groups) {
        deleteRoot.setString(1, group.toHexString());
        deleteRoot.execute();
        // Unlike saveRoots, a missing row is not an error. It is only logged at debug level.
        if (deleteRoot.getUpdateCount() != 1 && TRACE.beLogged(Trace.Severity.DEBUG)) {
          TRACE.debugT(SIGNATURE, 
              "Attempted to delete non-existant separation group entry (GID = {0})", 
              new Object[] {group} );
        }
      }
    } catch (Exception e) {
      throw new DockIOException(TRACE.catchit(SIGNATURE, e));
    } finally {
      DBUtil.finalizeDB(null, deleteRoot, null);
    }
  }
  
  public static RootEntry loadRoot(String groupId, 
      boolean loadAssociatedUnits, Connection con) throws DockIOException {
    final String SIGNATURE = "loadRoot(String, boolean, Connection)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.enter(SIGNATURE, groupId, loadAssociatedUnits, "<java.sql.Connection>");
    }
    
    PreparedStatement select = null;
    PreparedStatement selectGroupAssoc = null;
    ResultSet result = null;

    try {
      select = con.prepareStatement("SELECT STATUS FROM GLX_C_SEPARATIONS WHERE GROUP_ID = ?");
      select.setString(1, groupId);
      
      if (select.execute()) {
        result = select.getResultSet();
        
        if (result.next()) {
          Set<String> associatedUnits;
          
          // Associated units are read only on request. Otherwise an immutable empty set is stored.
          if (loadAssociatedUnits) {
            selectGroupAssoc = con.prepareStatement(SQL_SELECT_ASSOCIATED_GROUPS);
            associatedUnits = getAssociatedDeployUnits(groupId, selectGroupAssoc);
          } else {
            associatedUnits = Collections.emptySet();
          }
          
          // groupId must be a hex GUID string. A malformed id raises an exception, which is
          // wrapped in a DockIOException.
          return TRACE.leave(SIGNATURE, new RootEntry(createGUID(groupId), 
              StorageStatus.valueOf(result.getString(1)), associatedUnits));
        }
      }
      
      // No row for the group gives null instead of an exception.
      return TRACE.leave(SIGNATURE, null);
    } catch (Exception e) {
      throw new DockIOException(TRACE.catchit(SIGNATURE, e));
    } finally {
      DBUtil.finalizeDB(null, selectGroupAssoc, null);
      DBUtil.finalizeDB(null, select, result);
    }
  }
}
