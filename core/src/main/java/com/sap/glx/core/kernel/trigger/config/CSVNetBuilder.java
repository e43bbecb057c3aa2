/*
 * Reads a comma-separated text description of a trigger network and turns it into class
 * definitions, node instances, edges and adapter configuration, then assembles them into a
 * TriggerNetwork. parse drives a per-line state machine in three block modes, switched by marker
 * lines. Declaration lines define classes, nodes, sources, imports, a ready set and the network's
 * id, name and revision; definition lines add edges between node channels; configuration lines
 * fill per-adapter structured config trees. Type references that cannot be resolved while reading
 * are patched after the last line, and the revision is then checked against the highest supported
 * one. build must follow parse: it looks classes up locally and then externally, attaches sources,
 * nodes and output channels to a new network, and assigns each node its level, while the builder
 * itself also answers GalaxyClassRegistry lookups over the classes it parsed.
 */
package com.sap.glx.core.kernel.trigger.config;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.impl.GalaxyAttributeImpl;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassLoader;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.dock.impl.GalaxyMethodImpl;
import com.sap.glx.core.dock.impl.StructuredConfigImpl;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.ready.ReadySet;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.NodeChannelKey;
import com.sap.glx.core.kernel.trigger.OutputChannel;
import com.sap.glx.core.kernel.trigger.core.NetNodeName;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.kernel.trigger.node.DestinationNode;
import com.sap.glx.core.kernel.trigger.node.PlaceHolderNode;
import com.sap.glx.core.kernel.trigger.node.SourceNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployException;
import com.sap.guid.IGUID;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Holds all parse results in instance maps, so one builder describes one network at a time; each
 * parse call clears those maps, while the network id, display name, revision values, imports and
 * ready set carry over until something overwrites them.
 */
public class CSVNetBuilder implements GalaxyClassRegistry {

    private static final Trace TRACE = new Trace(
            CSVNetBuilder.class,
            "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/CSVNetBuilder.java#8 $");

    /**
     * Chains several class loaders and answers each single-class lookup from the first loader that
     * returns a non-null class, so earlier loaders shadow later ones for the same owner and name
     * or id.
     */
    private static class MultiGalaxyClassLoader implements GalaxyClassLoader {

        private final GalaxyClassLoader[] galaxyClassLoaderArray;

        /**
         * Takes the loaders in lookup order and rejects a null or empty argument; the varargs
         * array reference is kept as passed, not copied.
         */
        private MultiGalaxyClassLoader(GalaxyClassLoader... galaxyClassLoaderArray) {
            if (galaxyClassLoaderArray == null) {
                throw new IllegalArgumentException("Parameter 'galaxyClassLoaderArray' is null!");
            }
            if (galaxyClassLoaderArray.length == 0) {
                throw new IllegalArgumentException("At least one GalaxyClassLoader has to be passed.");
            }
            this.galaxyClassLoaderArray = galaxyClassLoaderArray;
        }

        /**
         * Asks each loader in turn with the ticket and returns null only when none of them knows
         * the owner and name; the three overloads below follow the same first-hit rule.
         */
        public GalaxyClassImpl getGalaxyClass(String owner, String name, TransitionTicket ticket) {
            for (GalaxyClassLoader galaxyClassLoader : galaxyClassLoaderArray) {
                GalaxyClassImpl gc = galaxyClassLoader.getGalaxyClass(owner, name, ticket);
                if (gc != null) {
                    return gc;
                }
            }
            return null;
        }

        public GalaxyClassImpl getGalaxyClass(String owner, String name) {
            for (GalaxyClassLoader galaxyClassLoader : galaxyClassLoaderArray) {
                GalaxyClassImpl gc = galaxyClassLoader.getGalaxyClass(owner, name);
                if (gc != null) {
                    return gc;
                }
            }
            return null;
        }

        public GalaxyClassImpl getGalaxyClass(IGUID classId) {
            for (GalaxyClassLoader galaxyClassLoader : galaxyClassLoaderArray) {
                GalaxyClassImpl gc = galaxyClassLoader.getGalaxyClass(classId);
                if (gc != null) {
                    return gc;
                }
            }
            return null;
        }

        public GalaxyClassImpl getGalaxyClass(IGUID classId, TransitionTicket ticket) {
            for (GalaxyClassLoader galaxyClassLoader : galaxyClassLoaderArray) {
                GalaxyClassImpl gc = galaxyClassLoader.getGalaxyClass(classId, ticket);
                if (gc != null) {
                    return gc;
                }
            }
            return null;
        }

        /**
         * Unlike the single lookups, this merges the classes of all loaders, walking them from
         * last to first and skipping null results; the HashSet drops duplicates by the classes'
         * own equality, and an empty set, not null, comes back when no loader has any.
         */
        public Collection<GalaxyClassImpl> getGalaxyClassesTicket(String networkId, String owner, TransitionTicket ticket) {
            Collection<GalaxyClassImpl> galaxyClasses = new HashSet<GalaxyClassImpl>();
            for (int i = galaxyClassLoaderArray.length - 1; i >= 0; i--) {
                GalaxyClassLoader galaxyClassLoader = galaxyClassLoaderArray[i];
                Collection<GalaxyClassImpl> tempGalaxyClasses = galaxyClassLoader.getGalaxyClassesTicket(networkId, owner, ticket);
                if (tempGalaxyClasses != null) {
                    galaxyClasses.addAll(tempGalaxyClasses);
                }
            }
            return galaxyClasses;
        }
    }

    /** Total line number read from reader so far. */
    public int lineno = 0;

    /**
     * Display name of the network, set from the NETWORK line or setNetworkDisplayname; when parsed
     * it is trimmed and cut to NETWORK_NAME_MAXLENGTH characters.
     */
    private String displayname = null;
    
    /**
     * Network id from the NETWORK line, trimmed and at most 64 characters when parsed; it is
     * stamped into each class declared after it, and build names every node with it.
     */
    private String network_id = null;

    /**
     * Every registered class keyed by its class id; registerGalaxyClass keeps it in step with
     * class_owners, dropping the old id when a class of the same owner and name is replaced.
     */
    private Map<IGUID, GalaxyClassImpl> local_classes = new HashMap<IGUID, GalaxyClassImpl>();

    /** Network local nodes. */
    private Map<String, TriggerNode> local_nodes = new HashMap<String, TriggerNode>();

    /**
     * Owner to (class name to class), sorted by owner and then name; the owner/name lookups and
     * the 'owner:name' type references search this map.
     */
    private Map<String, Map<String, GalaxyClassImpl>> class_owners =
            new TreeMap<String, Map<String, GalaxyClassImpl>>();

    /**
     * Owner to (class name to source node name), filled by SOURCE lines; build walks it to attach
     * each class's source node to the network.
     */
    private Map<String, Map<String, String>> owner_class_node =
            new TreeMap<String, Map<String, String>>();

    // local only
    private Map<NodeChannelKey, List<NodeChannelKey>> local_edges =
            new HashMap<NodeChannelKey, List<NodeChannelKey>>();

    /** Map adapter config names to Config **/
    private Map<String, StructuredConfigImpl> local_structured_config = new HashMap<String, StructuredConfigImpl>();

    /** Tags for the block types. */
    public final static String BEGIN_DECL   = "-- DECLARATION --";

    public final static String BEGIN_DEF    = "-- NETWORK --";

    public final static String BEGIN_CONFIG = "-- CONFIG --";

    public final static String NETWORK = "NETWORK";

    /**
     * Upper limit for display names; a longer name is truncated, not rejected.
     */
    public final static int NETWORK_NAME_MAXLENGTH = 255;
    
    /**
     * Matches the 64-character limit the NETWORK line checks for the id; a longer id is rejected.
     */
    public final static int NETWORK_ID_MAXLENGTH = 64;
    
    public final static String REVISIONID = "REVISIONID";
    
    /**
     * Highest revision a parsed model may carry, major 4 with minor 3; checkVersion shows how the
     * pair is compared.
     */
    public final static int MAX_MAJOR_REVISION = 4;
    
    public final static int MAX_MINOR_REVISION = 3;
    
    public final static String ROOT = "ROOT";

    public final static String IMMUTABLE = "IMMUTABLE";

    public final static String CLASS = "CLASS";

    public final static String SUBSCR = "SUBSCRIPTION";

    public final static String NODE = "NODE";

    private final static String SOURCENODE = "SOURCE";

    public final static String IMPORT = "IMPORT";

    public final static String READYSET = "READYSET";

    /**
     * A token starting with SCRIPT_BEGIN is extended over following commas and lines until the
     * joined token ends with SCRIPT_END.
     */
    public static final String SCRIPT_BEGIN = "<%";

    public static final String SCRIPT_END = "%>";

    public final static String CONFIG = "CONFIG";

    /**
     * Keyword 'CONFIG--' that opens a configuration line whose remaining tokens are skipped.
     */
    private final static String CONFIG_REMOVE = CONFIG + "--";

    /**
     * Aliases from IMPORT lines to loaded classes; NODE lines look their type up here before
     * trying a fully qualified class name, and parse never clears this map.
     */
    public Map<String, Class<?>> imports = new HashMap<String, Class<?>>();

    /**
     * Instance created from the last READYSET line read; build passes it unchanged to the network.
     */
    private ReadySet readySet;

    /**
     * Major and minor revision and the revision comment from the REVISIONID line; they start at 0,
     * 0 and null and are not reset between parses.
     */
    private int network_rev_first = 0;

    private int network_rev_second = 0;

    private String network_rev_comment = null;

    /**
     * Handed to every node created from a NODE line before the node is configured.
     */
    private Resource resource;

    /**
     * State after a complete statement: only the end of the line may follow and any further token
     * is rejected; it is shared by all three modes.
     */
    private final static int NEWLINE = -1;

    /**
     * Block modes for parse, chosen by the marker lines or by the mode argument; the DECL_ states
     * below are only used while in DECLARATION mode.
     */
    public final static int DECLARATION = 0;

    /**
     * Initial state of every line; it has the same value 0 as DEF_ORG and CONF_NONE, so a fresh
     * line starts in the right state whichever mode is active.
     */
    private final static int DECL_NONE = DECLARATION;

    private final static int DECL_CLASS = DECLARATION + 1;

    private final static int DECL_CLASS_ATTR_TYPE = DECLARATION + 2;

    private final static int DECL_CLASS_ATTR_KEY = DECLARATION + 3;

    private final static int DECL_NODE = DECLARATION + 4;
    
    private final static int DECL_NODE_TYPE = DECLARATION + 5;

    private final static int DECL_NODE_PARAMS = DECLARATION + 6;

    private final static int DECL_IMPORT = DECLARATION + 7;

    private final static int DECL_IMPORT_SRC = DECLARATION + 8;

    private final static int DECL_READYSET = DECLARATION + 9;

    private final static int DECL_SUBSCR = DECLARATION + 10;

    private final static int DECL_SUBSCR_NODE = DECLARATION + 11;

    private final static int DECL_NETWORK_ID = DECLARATION + 12;
    
    private final static int DECL_NETWORK_NAME = DECLARATION + 13;
    
    private final static int DECL_CLASS_OWNER = DECLARATION + 14;
    
    private final static int DECL_CLASS_PARAM_TYPE = DECLARATION + 15;
    
    private final static int DECL_CLASS_RETURN_TYPE = DECLARATION + 16;
    
    private final static int DECL_SOURCE = DECLARATION + 17;
    
    private final static int DECL_SOURCE_CLASS = DECLARATION + 18;

    private final static int DECL_SOURCE_OWNER = DECLARATION + 19;

    private final static int DECL_NETWORK_REV_FIRST = DECLARATION + 20;

    private final static int DECL_NETWORK_REV_SECOND = DECLARATION + 21;

    private final static int DECL_NETWORK_REV_COMMENT = DECLARATION + 22;

    public final static int DEFINITION = 1;

    /**
     * States that walk an edge line: origin node, origin channel, destination node, destination
     * channel.
     */
    private final static int DEF_ORG = 0;

    private final static int DEF_ORGCHAN = 1;

    private final static int DEF_DEST = 2;

    private final static int DEF_DESTCHAN = 3;

    /** CONFIG **/
    public final static int CONFIGURATION = 2;

    /**
     * CONF_NONE expects CONFIG or CONFIG--, CONF_CONFIG the adapter name, and CONF_CONFIG_PARAM
     * path parts up to a key=value token.
     */
    private final static int CONF_NONE = 0;

    private final static int CONF_CONFIG = 19;

    private final static int CONF_CONFIG_PARAM = 20;

    private final static int CONF_CONFIG_REMOVE = 21;

    /**
     * Only stores the resource; all other state is filled by parse and the registry methods.
     */
    public CSVNetBuilder(Resource res) {
        resource = res;
    }

    /**
     * 
     * @return the map of
     * class id <--> GalaxyClass
     * 
     */
    public Map<IGUID, GalaxyClassImpl> getClasses() {
        // Returns the live map, so later parse calls or registrations change what a caller holds.
        return local_classes;
    }

    /**
     * 
     * @return the Map of
     *         Adaptername <--> Config-tree
     */

    public Map<String, StructuredConfigImpl> getConfig() {
        // The live map of adapter name to config tree; it is emptied at the start of each parse.
        return local_structured_config;
    }

    /**
     * Assembles the network from the state the last parse left; with precompileScripts every
     * DestinationNode compiles its script against the combined class loader right away.
     */
    public TriggerNetwork build(final GalaxyClassRegistry external_classes, final TransitionTicket ticket, boolean precompileScripts) throws DeployException {
        // Without any edge there is nothing to build, and the caller receives null.
        if (local_edges == null || local_edges.isEmpty()) {
            return null;
        }
        // This builder comes first, so a class parsed here shadows an external class with the same
        // owner and name or id.
        GalaxyClassLoader galaxyClassLoader = new MultiGalaxyClassLoader(this, new ClassRegistryWrapper(external_classes, ticket)); //hand over GalaxyClassLoader which is aware of in-local classes and external classes
        final TriggerNetwork net = new TriggerNetwork(getNetworkId(), getDisplayname(), network_rev_first, network_rev_second, network_rev_comment, galaxyClassLoader);
        // Without a ticket the network keeps the combined loader; with one, it switches to the
        // external registry alone once the ticket commits.
        if (ticket != null) {
            ticket.onCommit(new TransitionCommitCallback() {
                @Override
                public void inCommit(TransitionTicket ticket) {
                    //only hand the external GalaxyClassRegistry to the TriggerNetwork once the ticket is committed
                    net.setGalaxyClassLoader(external_classes);
                }
            });
        }

        // start by adding GalaxyClass members; Use internal and external classes to add sources
        for (Map.Entry<String, Map<String, String>> mapping : owner_class_node.entrySet()) {
            // Each owner/class pair named by a SOURCE line must resolve, locally or externally, or
            // build stops with a NullPointerException naming the pair.
            Map<String, String> internal = mapping.getValue();
            for (Map.Entry<String, String> classNode : internal.entrySet()) {
                String owner = mapping.getKey();
                String name = classNode.getKey();
                GalaxyClassImpl gc = galaxyClassLoader.getGalaxyClass(owner, name, ticket);
                if (gc == null) {
                    throw new NullPointerException("Referenced class "
                        + owner + ":" + name + " does not exist.");
                }
                // The cast relies on the SOURCE line's node name still mapping to a SourceNode in
                // local_nodes.
                net.addSource(gc, (SourceNode) local_nodes.get(classNode.getValue()));
            }
        }

        // add nodes and edges
        for (Map.Entry<String, TriggerNode> src : local_nodes.entrySet()) {
            // Every local node, placeholders for nodes of other networks included, is registered
            // under this network's id and its local name.
            net.insertNode(new NetNodeName(getNetworkId(), src.getKey()), src.getValue());
            src.getValue().setTriggerNetwork(net);
            // One slot per output of the node; a channel without any edge line keeps a null slot,
            // which levelAssign skips.
            OutputChannel[] ocs = new OutputChannel[src.getValue().outputCount()];
            for (int i = 0; i < ocs.length; i++) {
                // The list is looked up with a newly built key, so the match depends on how
                // NodeChannelKey compares node and channel.
                List<NodeChannelKey> es = local_edges.get(new NodeChannelKey(src
                        .getValue(), i));

                if (es != null) {
                    ocs[i] = new OutputChannel(i, net);
                    // The channel takes the parsed edge list itself, not a copy.
                    ocs[i].edges = es;
                }
            }
            src.getValue().setOut(ocs);
            // Script compilation uses the combined loader, so scripts may refer to local as well
            // as external classes.
            if (precompileScripts && src.getValue() instanceof DestinationNode) {
                ((DestinationNode) src.getValue()).compileScript(galaxyClassLoader);
            }
        }
        
        // May be null when no READYSET line was read by any parse of this builder.
        net.setReadySet(readySet);
        // Levels are computed only after every node has its output channels, because the walk
        // follows them.
        levelAssign(net);
        return net;
    }

    /**
     * Starts a level walk at level 0 from every source node of the network.
     */
    public void levelAssign(TriggerNetwork tn) {
        for (Map.Entry<GalaxyClassImpl, SourceNode> entry : tn.getSourceNodes()) {
            levelAssign(entry.getValue(), 0);
        }
    }

    /**
     * Depth-first walk that raises a node's level to the longest path seen so far and passes level
     * plus one to each target. Example: with edges S->A, A->B and S->B, B may first get 1 through
     * S->B and then 2 through S->A->B; a lower incoming value never lowers a level, and the walk
     * then continues from the node's own higher level.
     */
    private void levelAssign(TriggerNode tn, int minLevel) {
        /* Assigns each node the maximum path length from the source nodes. */
        if (tn.level > minLevel) {
            minLevel = tn.level;
        } else {
            tn.level = minLevel;
        }
        // Nodes without output channels, and null channel slots, end the walk on that branch.
        if (tn.out != null) {
            for (OutputChannel oc : tn.out) {
                if (oc != null) {
                    for (NodeChannelKey target : oc.edges) {
                        levelAssign(target.tn, minLevel + 1);
                    }
                }
            }
        }
    }
    
    /**
     * Parses in DECLARATION mode until a marker line switches it.
     */
    public void parse(Reader r) throws IOException {
        parse(r, DECLARATION);
    }
    
    /**
     * Wraps a plain reader in a BufferedReader so the input can be read line by line.
     */
    public void parse(Reader r, int mode) throws IOException {
        if (r instanceof BufferedReader) {
            parse((BufferedReader) r, mode);
        } else {
            parse(new BufferedReader(r), mode);
        }
    }
    
    /**
     * Reads the whole reader; mode is only the starting block mode. Each line is split at commas
     * and fed token by token, followed by one null token, into the state machine of the active
     * mode; that null marks the end of the line and lets statements with open-ended argument lists
     * finish. A statement error usually raises an IOException naming the line; a non-numeric
     * channel on a definition line escapes as NumberFormatException.
     */
    public void parse(BufferedReader r, int mode) throws IOException {
    	
        final String SIGNATURE = "parse(Reader r)";
        TRACE.entering(SIGNATURE);

        // TODO: Handle parse failure and result atomarity.
        local_nodes.clear();
        // Per-network results are dropped before reading, so the builder reflects only this parse;
        // imports, the ready set, id, name and revision values are left as they are.
        local_edges.clear();
        local_classes.clear();
        local_structured_config.clear();
        class_owners.clear();
        owner_class_node.clear();

        // References to classes not known yet are collected here and patched after the last line,
        // so a type may name a class declared further down. Identity maps keep each attribute,
        // method and parameter pair as its own entry, whatever equality those types define,
        // because each object must be patched itself.
        Map<GalaxyAttributeImpl, String> resolve_attributes = new IdentityHashMap<GalaxyAttributeImpl, String>();
        Map<GalaxyMethodImpl, String> resolve_methods = new IdentityHashMap<GalaxyMethodImpl, String>();
        Map<Pair<GalaxyType, GalaxyClassImpl>, String> resolve_parameters = new IdentityHashMap<Pair<GalaxyType, GalaxyClassImpl>, String>();

        String line;
        // Labelled so that any state can end the current line early with continue lineLoop.
        lineLoop:
        while ((line = r.readLine()) != null) {
            // StringTokenizer drops empty fields, so 'a,,b' yields two tokens and an empty column
            // cannot be expressed.
            StringTokenizer st = new StringTokenizer(line, ",");
            
            // Registers for the current line
            String name1 = null;
            String name2 = null;
            String name3 = null;            
            int number1 = 0;
            int number2 = 0;
            LinkedList list = null;            
            LinkedList methods = null;
            LinkedList parameters = null;
            
            // Counts across parse calls, since it is never reset; continuation lines of a script
            // are counted too.
            lineno++;
            // Each line starts from the initial state; no statement spans lines except through a
            // script token.
            int state = DECL_NONE;   
            String token = line.trim();

            // A marker must be the whole trimmed line; it switches the mode and the line is not
            // otherwise processed.
            if (BEGIN_DECL.equals(token)) {
                mode = DECLARATION;
                continue;
            } else if (BEGIN_DEF.equals(token)) {
                mode = DEFINITION;
                continue;
            } else if (BEGIN_CONFIG.equals(token)) {
                mode = CONFIGURATION;
                continue;
            }

            // Runs once more with a null token after the last real token, so the state machine
            // sees the end of the line.
            tokenLoop: do {
                token = st.hasMoreTokens() ? st.nextToken() : null;
                // A script token is glued back together: within a line the comma the tokenizer
                // removed is restored; at the end of a line the first token of the next line is
                // appended with no separator. Example: '<%a,b' followed by a line 'c%>' gives
                // '<%a,bc%>'.
                while (token != null && token.startsWith(SCRIPT_BEGIN) &&
                        !token.endsWith(SCRIPT_END)) {
                    if (st.hasMoreTokens()) {
                        token += ("," + st.nextToken());
                    } else {
                        // Reaching the end of input inside a script abandons the current line, and
                        // the outer loop then ends.
                        line = r.readLine();
                        if (line == null) {
                            break tokenLoop;
                        }
                        lineno++;
                        // The tokenizer now reads the new line, whose remaining tokens continue
                        // the current statement.
                        st = new StringTokenizer(line, ",");
                        if (st.hasMoreTokens()) {
                            token += st.nextToken();
                        }
                    }
                }

                // A token starting with '#' is a comment.
                if (token != null && token.startsWith("#")) {
                    // A comment token acts like the end of the line: the null reaches the state
                    // machine and every later token on the line is skipped.
                    token = null;
                }

                if (token != null) {
                    // Decodes escapes of the form '#hh#', with hh two hex digits, into one
                    // character, and keeps any other '#'. Example: 'x#41#y' becomes 'xAy'. This
                    // lets a token carry characters the format otherwise splits on, such as a
                    // comma; it never applies at the first character, because a leading '#' was
                    // already taken as a comment.
                    StringBuilder sb = new StringBuilder();
                    boolean comment = false;
                    int idx = 0;
                    int last = 0;
                    while ((idx = token.indexOf('#', last)) > -1) {
                        sb.append(token.substring(last,idx));
                        if (idx == 0) comment = true;
                        // Only a '#' with another '#' three characters later is a candidate
                        // escape.
                        if (idx + 3 < token.length() && token.charAt(idx + 3) == '#') {
                            // check if enclosed token is a hex value, if so push as char
                            try {
                                if (idx == 0) comment = false;
                                // Byte.parseByte with radix 16 accepts values up to 7f; a larger
                                // or non-hex pair lands in the catch, which keeps the '#'
                                // literally and scans on from the next character.
                                sb.append((char) Byte.parseByte(token.substring(idx + 1, idx + 3),16));
                                last = idx + 4;
                            } catch (NumberFormatException e) {
                                // NFE is thrown if substring is not in hex format
                            	if (TRACE.beLogged(Trace.Severity.DEBUG))
                            		TRACE.catching(SIGNATURE, e);
                                if (idx == 0) comment = true;
                                else {
                                    sb.append('#');  // keep the literal '#'
                                    last = idx + 1;
                                }
                            }
                        } else  {
                            // A lone '#' is copied and the scan continues right after it.
                            sb.append('#');  // keep the literal '#'
                            last = idx + 1;
                        }
                        if (comment) break;
                    }
                    if (comment) {
                        token = null;
                    } else {
                        sb.append(token.substring(last));
                        token = sb.toString();
                    }
                }

                // Declaration keywords are REVISIONID, NETWORK, CLASS, ROOT, IMMUTABLE, SOURCE,
                // IMPORT, READYSET, NODE and SUBSCRIPTION, each followed by its own argument list.
                if (mode == DECLARATION) {
                    // For each input state, describes expected token and state
                    // transition
                    switch (state) {
                        // After a complete declaration only the end of the line may follow.
                        case NEWLINE:
                            if (token == null) {
                                state = DECL_NONE;
                                break;
                            }
                            throw new IOException("Unhandled token '"+ token +"'"
                                    + " at line " + lineno + " (Declaration)");
                        // Picks the statement from the line's first token; number1 records the
                        // class variant: 0 plain, 1 evictable root, 2 immutable.
                        case DECL_NONE:
                            if (token == null) {
                                // An empty line, or one that is only a comment, is skipped.
                                continue lineLoop;
                            } else if (REVISIONID.equals(token)) {
                                state = DECL_NETWORK_REV_FIRST;
                            } else if (NETWORK.equals(token)) {
                                state = DECL_NETWORK_ID;
                            } else if (CLASS.equals(token)) {
                                state = DECL_CLASS;
                                number1 = 0;
                            } else if (ROOT.equals(token)) {
                                state = DECL_CLASS;
                                number1 = 1;
                            } else if (IMMUTABLE.equals(token)) {
                                state = DECL_CLASS;
                                number1 = 2;
                            } else if (SUBSCR.equals(token)) {
                                state = DECL_SUBSCR;
                            } else if (NODE.equals(token)) {
                                state = DECL_NODE;
                            } else if (IMPORT.equals(token)) {
                                state = DECL_IMPORT;
                            } else if (READYSET.equals(token)) {
                                state = DECL_READYSET;
                            } else if (SOURCENODE.equals(token)) {
                                state = DECL_SOURCE;
                            }
                            // A token that is no keyword leaves the state unchanged, so the next
                            // token is tried as the keyword instead.
                            break;
                        // Class line: name, owner, then any number of members, either attributes
                        // 'name,type' or methods 'name,(,paramtypes...,),returntype'.
                        case DECL_CLASS:
                            // Class name
                            name1 = token;
                            list = new LinkedList();
                            methods = null;
                            state = DECL_CLASS_OWNER;
                            break;
                        case DECL_CLASS_OWNER:
                            // Class owner
                            name3 = token;
                            state = DECL_CLASS_ATTR_KEY;
                            break;
                        // The end of the line completes the class; otherwise the token names the
                        // next attribute or method.
                        case DECL_CLASS_ATTR_KEY:
                            // Attribute name
                            if (token == null) {
                                // Instantiate the new class and reset for next
                                // class
                                GalaxyClassImpl gc = new GalaxyClassImpl(name1, name3,
                                    (GalaxyAttributeImpl[]) list.toArray(new GalaxyAttributeImpl[0]),
                                    methods, network_id, number1 == 2);
                                // The immutable flag went into the constructor; the root flag is
                                // set afterwards.
                                gc.setEvictableRoot(number1 == 1);
                                methods = null;
                                // Registering at once lets later lines of the same parse refer to
                                // this class as 'owner:name' without deferral; a class with the
                                // same owner and name replaces the earlier one.
                                registerGalaxyClass(gc);
                                state = DECL_NONE;
                            } else {
                                name2 = token;
                                state = DECL_CLASS_ATTR_TYPE;
                            }
                            break;
                        // After a member name, '(' opens a method parameter list; any other token
                        // is the attribute's type.
                        case DECL_CLASS_ATTR_TYPE:
                            if (token.equals("(")) {
                                parameters = new LinkedList();
                                state = DECL_CLASS_PARAM_TYPE;
                                break;
                            }
                            // Attribute type
                            try {
                                // A GalaxyType constant name gives a built-in type; otherwise
                                // valueOf throws IllegalArgumentException and the token is read as
                                // an 'owner:name' class reference.
                                list.add(new GalaxyAttributeImpl(name2, new Pair(
                                    GalaxyType.valueOf(token), null)));
                            } catch (IllegalArgumentException e) {
                                GalaxyClassImpl gc = getGalaxyClass(token);
                                if (gc != null) {
                                    list.add(new GalaxyAttributeImpl(name2, new Pair(
                                        GalaxyType.REFERENCE, gc)));
                                } else {
                                    // Not known so far: the attribute gets a REFERENCE type with
                                    // no class and is patched after the last line, or parsing
                                    // fails there.
                                    GalaxyAttributeImpl gai = new GalaxyAttributeImpl(name2, 
                                            new Pair(GalaxyType.REFERENCE, null));
                                    list.add(gai);
                                    resolve_attributes.put(gai, token);
                                }
                            }
                            state = DECL_CLASS_ATTR_KEY;
                            break;
                        // Collects parameter types until ')', using the same three-way rule as
                        // attributes.
                        case DECL_CLASS_PARAM_TYPE:
                            if (")".equals(token)) {
                                state = DECL_CLASS_RETURN_TYPE;
                                break;
                            }
                            try {
                                parameters.add(new Pair(GalaxyType.valueOf(token), null));
                            } catch (IllegalArgumentException e) {
                                GalaxyClassImpl gci = getGalaxyClass(token);
                                if (gci != null) {
                                    parameters.add(new Pair(GalaxyType.REFERENCE, gci));
                                } else {
                                    Pair<GalaxyType, GalaxyClassImpl> type =
                                        new Pair<GalaxyType, GalaxyClassImpl>(GalaxyType.REFERENCE, null);
                                    parameters.add(type);
                                    // Only the Pair object is remembered; the resolution loop
                                    // later sets its fields in place, which updates the method's
                                    // parameter list.
                                    resolve_parameters.put(type, token);
                                }
                            }
                            break;
                        // The token after ')' is the return type; the method takes the name read
                        // before '(' and the collected parameters.
                        case DECL_CLASS_RETURN_TYPE:
                            if (methods == null) {
                                methods = new LinkedList<GalaxyMethodImpl>();
                            }
                            GalaxyClassImpl gci = null;
                            try {
                                GalaxyType gt = GalaxyType.valueOf(token);
                                methods.add(new GalaxyMethodImpl(name2, new Pair(gt, null), parameters));
                            } catch (IllegalArgumentException e) {
                                gci = getGalaxyClass(token);
                                if (gci != null) {
                                    methods.add(new GalaxyMethodImpl(name2, new Pair(GalaxyType.REFERENCE, gci), parameters));
                                } else {
                                    GalaxyMethodImpl gmi = new GalaxyMethodImpl(
                                            name2, new Pair(GalaxyType.REFERENCE, null), parameters);
                                    methods.add(gmi);
                                    resolve_methods.put(gmi, token);
                                } 
                            }
                            // Clearing the parameters and going back to ATTR_KEY lets further
                            // members follow on the same line.
                            parameters = null;
                            state = DECL_CLASS_ATTR_KEY;
                            break;

                        // SOURCE line: node name, class name, owner; it stores a new SourceNode
                        // under the node name and records which class feeds it.
                        case DECL_SOURCE:
                            name1 = token;
                            state = DECL_SOURCE_CLASS;
                            break;

                        case DECL_SOURCE_CLASS :
                            name2 = token;
                            state = DECL_SOURCE_OWNER;
                            break;

                        case DECL_SOURCE_OWNER:
                            name3 = token;
                            // A second SOURCE line for the same owner and class replaces the node
                            // name recorded earlier.
                            registerSourceNode(name3, name2, name1);
                            local_nodes.put(name1, new SourceNode());
                            state = NEWLINE;
                            break;
                            
                        case DECL_IMPORT:
                            name1 = token;
                            state = DECL_IMPORT_SRC;
                            break;

                        // IMPORT line: alias, fully qualified class name; the class is loaded
                        // through this class's own class loader, and any extra token is rejected.
                        case DECL_IMPORT_SRC:
                            try {
                                Class c = CSVNetBuilder.class.getClassLoader()
                                    .loadClass(token);
                                imports.put(name1, c);
                                state = NEWLINE;
                            } catch (ClassNotFoundException e) {
                                throw new IOException("Import failed: " + e.getMessage());
                            }
                            break;

                        // READYSET line: the class needs an accessible no-argument constructor and
                        // must implement ReadySet; a later READYSET line replaces the instance.
                        case DECL_READYSET:
                            try {
                                Class c = CSVNetBuilder.class.getClassLoader()
                                        .loadClass(token);
                                readySet = (ReadySet)c.newInstance();
                                state = NEWLINE;
                            } catch(ClassCastException e) {
                                throw new IOException("'" + token + "' is not a ready set (#" + lineno + "): "
                                        + e.getMessage());
                             } catch (ClassNotFoundException e) {
                                throw new IOException("Instantiation failed (#" + lineno + "): " + e.getMessage());
                            } catch (InstantiationException e) {
                                throw new IOException("Instantiation failed (#" + lineno + "): " + e.getMessage());
                            } catch (IllegalAccessException e) {
                                throw new IOException("Instantiation failed (#" + lineno + "): " + e.getMessage());
                            }
                            break;

                        // SUBSCRIPTION lines are rejected: any token after the name, the end of
                        // the line included, raises an IOException.
                        case DECL_SUBSCR:
                            name1 = token;
                            state = DECL_SUBSCR_NODE;
                            break;

                        case DECL_SUBSCR_NODE:
                            throw new IOException("Subscription support has been discontinued, on line: " + lineno);

                        // NODE line: node name, node type, then parameters that reach the node's
                        // configure method as strings.
                        case DECL_NODE:
                            list = new LinkedList();
                            name1 = token;
                            state = DECL_NODE_TYPE;
                            break;

                        case DECL_NODE_TYPE:
                            name2 = token;
                            state = DECL_NODE_PARAMS;
                            break;

                        // At the end of the line the node is created and configured with the
                        // collected parameters; before that each token is only collected.
                        case DECL_NODE_PARAMS:
                            if (token == null) {
                                TriggerNode tn = null;
                                try {
                                    Class c;
                                    // The type is first looked up as an IMPORT alias and otherwise
                                    // loaded by fully qualified name; loadClass throws
                                    // ClassNotFoundException rather than returning null for an
                                    // unknown name.
                                    if ((c = imports.get(name2)) == null) {
                                        if ((c = CSVNetBuilder.class.getClassLoader()
                                                .loadClass(name2)) == null)
                                            throw new IOException("Unknown node type '" +
                                                    name2 + "' at line " + lineno);
                                    }
                                    // The class needs an accessible no-argument constructor, and
                                    // the instance must be a TriggerNode and implement
                                    // CSVConfigurable.
                                    Object o = c.newInstance();
                                    if (!(o instanceof TriggerNode)) {
                                        throw new IOException("Node '" + name2 +
                                                "' isn't a trigger node");
                                    }

                                    ((TriggerNode)o).setResource(resource);
                                    if (!(o instanceof CSVConfigurable)) {
                                        throw new IOException("Node '" + name2 +
                                                "' is not configurable");
                                    }

                                    List<String> conf = new LinkedList<String>();
                                    for (Object confentry : list) {
                                        if (confentry instanceof String) {
                                            conf.add((String)confentry);
                                        } else {
                                            throw new IOException("Internal error; non-string in list register");
                                        }
                                    }

                                    /* Since string-based parameter passing, e.g. integer
                                     * promotion, needs syntax checking, print error at proper
                                     * location */
                                    try {
                                        // configure returns false for parameters it cannot accept;
                                        // a NumberFormatException thrown from it is reported with
                                        // this line number.
                                        if (!((CSVConfigurable)o).configure(conf)) {
                                            throw new IOException("Configuration of '" +
                                                    name2 + "'  failed at line " + lineno);
                                        }

                                        ((CSVConfigurable)o).setNodeName(name1);
                                        tn = (TriggerNode)o;
                                    } catch(NumberFormatException e) {
                                        throw new IOException("Configuration of '" +
                                                name2 + "'  failed at line " + lineno +
                                                " since following is not a parsable integer: " +
                                                e.getMessage());
                                    }

                                } catch (InstantiationException e) {
                                    throw new IOException("Instantiation of '" + name2 +
                                    "' failed at line " + lineno + "; " + e.getMessage(), e);
                                } catch (IllegalAccessException e) {
                                    throw new IOException("Instantiation of '" + name2 +
                                    "' failed at line " + lineno + "; " + e.getMessage(), e);
                                } catch (ClassNotFoundException e) {
                                    throw new IOException("Instantiation of '" + name2 +
                                    "' failed at line " + lineno + "; " + e.getMessage(), e);
                                }

                                if (tn == null) {
                                    throw new IOException("Node '" + name2 +
                                    "' not instantiated at line " + lineno);
                                }

                                // New nodes start at level 0 for levelAssign; a node of the same
                                // name replaces an earlier one.
                                tn.level = 0;
                                local_nodes.put(name1, tn);
                            } else {
                                list.add(token);
                            }
                            break;
                        // NETWORK line: id, then display name; the id must be non-empty and at
                        // most 64 characters after trimming.
                        case DECL_NETWORK_ID:
                            network_id = token == null ? null : token.trim();
                            if (network_id == null || network_id.equals("")) {
                                String msg = "The network id was not given. This is not allowed due to persistency rules. (" + network_id
                                        + ")";
                                TRACE.errorT(SIGNATURE, "BPM.core_svc.000065", msg);
                                throw new IOException(msg);

                            } else if (network_id.length() > 64) {
                                    String msg = "The network id was longer than 64 characters. This is not allowed due to persistency rules.";
                                    TRACE.infoT(SIGNATURE, msg, new Object[] {network_id});
                                    throw new IOException(msg);
                            } else {
                                /* Ignore */
                            }
                            
                            state = DECL_NETWORK_NAME;
                            break;
                            
                        // The display name takes the rest of the line, rejoined with commas, so it
                        // may contain commas; these extra tokens bypass the '#' and script
                        // handling.
                        case DECL_NETWORK_NAME : 
                            displayname = token == null ? "" : token;
                            while (st.hasMoreTokens()) {
                                displayname = displayname + ',' + st.nextToken();
                            }
                            displayname = displayname.trim();
                            
                            // An empty name is rejected; a name over 255 characters is cut to that
                            // length and traced as an error.
                            if (displayname.equals("")) { 
                                String msg = "The network displayname was not given. This is not allowed due to persistency rules.";
                                TRACE.errorT(SIGNATURE, "BPM.core_svc.000066", msg, new Object[] {
                                        displayname});
                                throw new IOException(msg);

                            } else if (displayname.length() > 255) {
                                // truncate to the maximum allowed name length
                                String displaynameNotTruncated = displayname;
                                displayname = displayname.substring(0, NETWORK_NAME_MAXLENGTH);
                                TRACE.errorT(SIGNATURE, "BPM.core_svc.000067", "The network displayname was longer than {0} characters. It is being truncated. (token={1}, displayname={2})", new Object[] {
                                        NETWORK_NAME_MAXLENGTH, displaynameNotTruncated,
                                        displayname});
                            } else {
                                // we keep the network name
                            }
                        
                            state = NEWLINE;
                            
                            break;

                            
                        // REVISIONID line: major, minor, optional comment; a missing or
                        // non-numeric number becomes an IOException, since Integer.parseInt(null)
                        // also throws NumberFormatException.
                        case DECL_NETWORK_REV_FIRST:
                            try {
                                network_rev_first = Integer.parseInt(token == null ? null : token.trim());
                            } catch (NumberFormatException e) {
                                TRACE.throwing(SIGNATURE, e);
                                throw new IOException("The given String cannot be parsed as an integer revision number: "+token);	            	
                            }
                            state = DECL_NETWORK_REV_SECOND;
                            break;
                            
                        case DECL_NETWORK_REV_SECOND:
                            try {
                                network_rev_second = Integer.parseInt(token == null ? null : token.trim());
                            } catch (NumberFormatException e) {
                                TRACE.throwing(SIGNATURE, e);
                                throw new IOException("The given String cannot be parsed as an integer revision number: "+token);	            	
                            }
                            state = DECL_NETWORK_REV_COMMENT;
                            break;

                        // The comment may be absent, in which case the end-of-line null leaves it
                        // null.
                        case DECL_NETWORK_REV_COMMENT:
                            network_rev_comment = (token == null ? null : token.trim());
                            state = NEWLINE;
                            break;
                        default:
                            throw new IOException("Unhandled token '"+ token +"'"
                                    + " at line " + lineno + " (Declaration)");
                    }
                } else if (mode == DEFINITION) {
                    // Definition line: origin node, origin channel, destination node, destination
                    // channel; each line adds one edge.
                    switch(state) {
                        // An empty or comment-only line is skipped.
                        case DEF_ORG:
                            if (token == null) {
                                continue lineLoop;
                            } else {
                                state = DEF_ORGCHAN;
                                name1 = token;
                            }
                            break;
                        case DEF_ORGCHAN:
                            // Integer.parseInt throws NumberFormatException, not IOException, for
                            // a non-numeric or missing channel.
                            number1 = Integer.parseInt(token);
                            state = DEF_DEST;
                            break;
                        case DEF_DEST:
                            name2 = token;
                            state = DEF_DESTCHAN;
                            break;
                        // Both ends are resolved alike: a node of this parse, or else
                        // 'network.node' for a node of another network, which gets a
                        // PlaceHolderNode stored under the full name so later lines reuse it.
                        case DEF_DESTCHAN:
                            number2 = Integer.parseInt(token);
                            TriggerNode tn = local_nodes.get(name1);
                            NodeChannelKey src;
                            NetNodeName referenced_node;
                            if (tn == null) {
                                // constructNetNodeName splits at the first '.'; a name without a
                                // dot or ending in one stays unknown and is rejected below.
                                if ((referenced_node = constructNetNodeName(name1)) != null) {
                                    PlaceHolderNode placeholder = new PlaceHolderNode(referenced_node);
                                    local_nodes.put(name1, placeholder);
                                    tn = placeholder;
                                    src = new NodeChannelKey(placeholder, number1);
                                } else {
                                    src = null;
                                }
                            } else {
                                src = new NodeChannelKey(tn, number1);
                            }

                            if (tn == null || src == null) {
                                throw new IOException("Referenced node '" +
                                        name1 + "' does not exist at line " +
                                        lineno + " (Definition)");
                            }                                

                            tn = local_nodes.get(name2);
                            NodeChannelKey dst;
                            if (tn == null) {
                                if ((referenced_node = constructNetNodeName(name2)) != null) {
                                    PlaceHolderNode placeholder = new PlaceHolderNode(referenced_node);
                                    local_nodes.put(name2, placeholder);
                                    tn = placeholder;
                                    dst = new NodeChannelKey(placeholder, number2);
                                } else {
                                    dst = null;
                                }
                            } else {
                                dst = new NodeChannelKey(tn, number2);
                            }

                            if (tn == null || dst == null) {
                                throw new IOException("Referenced node '" +
                                        name2 + "' does not exist at line " +
                                        lineno + " (Definition)");
                            }

                            // an edge between two nodes
                            List<NodeChannelKey> ls;
                            // Edges are grouped by origin node and channel; several lines from the
                            // same channel add several targets in file order.
                            if ((ls = local_edges.get(src)) == null) {
                                local_edges.put(src, ls = new ArrayList<NodeChannelKey>(1));
                            }
                            ls.add(dst);
                            
                            state = NEWLINE;
                            break;
                        // After a complete edge only the end of the line may follow; a further
                        // token falls through to the error.
                        case NEWLINE:
                            if (token == null) {
                                state = DEF_ORG;
                                break;
                            }
                        default:
                            throw new IOException("Unhandled token '" +
                                    token + "' at line " + lineno 
                                    + " (Definition)");
                    }                
                } else if (mode == CONFIGURATION) {
                    // Configuration line: CONFIG, adapter name, path parts, then one key=value
                    // token; for example 'CONFIG,A,p,q,k=v' stores key k with value v under path
                    // [p, q] in adapter A's tree.
                    switch(state) {
                        // A marker as the first token also switches mode here, even if more tokens
                        // follow; those are ignored.
                        case CONF_NONE:
                            if (token == null) continue lineLoop;
                            else if (BEGIN_DECL.equals(token)) {
                                mode = DECLARATION;
                                continue lineLoop;
                            } else if (BEGIN_DEF.equals(token)) {
                                mode = DEFINITION;
                                continue lineLoop;
                            } else if (BEGIN_CONFIG.equals(token)) {
                                mode = CONFIGURATION;
                                continue lineLoop;
                            }
                            
                            else if (CONFIG.equals(token)) {
                                state = CONF_CONFIG;
                            } 
                            
                            else if (CONFIG_REMOVE.equals(token)) {
                                state = CONF_CONFIG_REMOVE;
                            }
                            
                            else {
                                throw new IOException("Syntax error, '" + CONFIG
                                        + "' expected.");
                            }
                            break;
                        // Removal lines are accepted but have no effect; every further token, the
                        // end of the line included, is ignored.
                        case CONF_CONFIG_REMOVE :
                            // config removal is not supported; the remaining tokens are ignored
                            break;
                        // The adapter name gets its own config tree on first use; later lines for
                        // the same adapter add to it.
                        case CONF_CONFIG:
                            name1 = token;
                            /* The first configEntry on this level of the structured config specifies the
                             * adapterName that the CONFIG belongs to. The adaptername is later needed, so that
                             * adapterplugs can be informed of a change in their respective config */

                            if (local_structured_config.get(token) == null) {
                                local_structured_config.put(token, new StructuredConfigImpl());
                            }
                            list = new LinkedList<String>();
                            state = CONF_CONFIG_PARAM;
                            break;
                        case CONF_CONFIG_PARAM:
                            // The start value only has to differ from -1, so that the end of the
                            // line is handled like a key/value token.
                            int i = 666;
                            if(token != null){
                                i = token.indexOf("=");
                            }
                            // A token without '=' extends the path.
                            if (i == -1) {
                                // not a key/value pair
                                list.addLast(token);		
                                break;
                            }
                            StructuredConfigImpl sc = local_structured_config.get(name1);
                            if (sc == null) {
                                throw new IOException("Adapterconfig invalid" + 
                                        " (adaptername:" + name1 + ") on line "+lineno);
                            }							

                            // The token is split at its first '=', so the value may itself contain
                            // '='; a line with no key=value token reaches here with the
                            // end-of-line null and stores a null key and value.
                            sc.addConfigValue(list, (token == null ? null : token.substring(0,i)), 
                                    (token == null ? null : token.substring(i+1)));
                            state = NEWLINE;
                            break;
                        case NEWLINE: 
                            if (token == null) {
                                state = CONF_NONE;
                                break;
                            }
                        default:
                            throw new IOException("Unhandled state for token '" + token +
                                    "' at line " + lineno + " (Configuration)");
                    }
                } 
            } while (token != null);
        }
        
        // Deferred references are resolved only against the classes of this parse; an unresolved
        // one fails with the line count reached at the end of input.
        for (Map.Entry<GalaxyAttributeImpl, String> entry : resolve_attributes.entrySet()) {
            GalaxyClassImpl refClass = getGalaxyClass(entry.getValue());
            if (refClass == null) {
                IOException e = new IOException( "Unknown attribute type '" + entry.getValue() + "', line: " + lineno );
                TRACE.throwing(SIGNATURE,e);
                throw e;
            }
            entry.getKey().setType(new Pair<GalaxyType, GalaxyClassImpl> (GalaxyType.REFERENCE, refClass));
        }
        for (Map.Entry<GalaxyMethodImpl, String> entry : resolve_methods.entrySet()) {
            GalaxyClassImpl refClass = getGalaxyClass(entry.getValue());
            if (refClass == null) {
                IOException e = new IOException( "Unknown return type '" + entry.getValue() + "', line: " + lineno );
                TRACE.throwing(SIGNATURE, e);
                throw e;
            }
            entry.getKey().setReturnType(new Pair<GalaxyType, GalaxyClassImpl> (GalaxyType.REFERENCE, refClass));
        }
        // Parameter pairs are completed in place, since the methods already hold them.
        for (Map.Entry<Pair<GalaxyType, GalaxyClassImpl>, String> entry : resolve_parameters.entrySet()) {
            GalaxyClassImpl refClass = getGalaxyClass(entry.getValue());
            if (refClass == null) {
                IOException e = new IOException( "Unknown parameter type '" + entry.getValue() + "', line: " + lineno );
                TRACE.throwing(SIGNATURE,e);
                throw e;
            }
            entry.getKey().first = GalaxyType.REFERENCE;
            entry.getKey().second = refClass;
        }

    	// The revision is checked last, after the whole input has been read.
    	try {
    	    checkVersion(this.network_rev_first, this.network_rev_second, this.network_rev_comment);
        } catch (GlxCoreException e) {
	    IOException ioe = new IOException("Could not instantiate network "+this.network_id+"/"+displayname+".\n"+e.getMessage());
	    throw ioe;
	}
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Accepts any revision up to MAX_MAJOR_REVISION.MAX_MINOR_REVISION: 4.3 and 3.9 pass, while
     * 5.0 and 4.4 fail. The comment argument is not examined.
     */
    private void checkVersion(int revnumberFirst, int revnumberSecond, String revnumberComment) throws GlxCoreException {
        if ((revnumberFirst > MAX_MAJOR_REVISION) || (revnumberFirst == MAX_MAJOR_REVISION && revnumberSecond > MAX_MINOR_REVISION)) {
            String exceptionText =
                    "The given process model was built with a NWDS or development track of a higher version than the target runtime. " +
                    "Revision number of built process model: %d.%d. Revision number of process runtime: %d.%d. Please refer to SAP note 1600131 for details.";
            GlxCoreException exception = new GlxCoreException(String.format(exceptionText, revnumberFirst,
                    revnumberSecond, MAX_MAJOR_REVISION, MAX_MINOR_REVISION));
            throw exception;
        }
    }
    
    /**
     * Resolves an 'owner:name' token against this builder alone, without a ticket.
     */
    private GalaxyClassImpl getGalaxyClass(String token) {
        return getGalaxyClass(token, this, null);
    }
    
    private GalaxyClassImpl getGalaxyClass(String token, GalaxyClassRegistry reg, TransitionTicket ticket) {
        // The last ':' separates owner and name, so an owner may itself contain ':'; 'a:b:C' means
        // owner 'a:b' and class 'C'. A token without ':' never resolves.
        int cut = token.lastIndexOf( ':' );
        if ( cut < 0 ) {
            return null;
        }
        String classname = token.substring(cut + 1);
        String owner = token.substring(0, cut);
        return reg.getGalaxyClass(owner, classname, ticket);
    }

    /**
     * The ticket is ignored; classes are found by owner and name only.
     */
    public GalaxyClassImpl getGalaxyClass(String owner, String name, TransitionTicket ticket) {
        return getGalaxyClass(owner, name);
    }
    
    /**
     * Returns null when either the owner or the name is unknown.
     */
    public GalaxyClassImpl getGalaxyClass(String owner, String name) {
        Map<String, GalaxyClassImpl> classes = class_owners.get(owner);
        if (classes == null) {
            return null;
        }
        return classes.get(name);
    }
    
    /**
     * The ticket is ignored here as well; the id is looked up in local_classes.
     */
    public GalaxyClassImpl getGalaxyClass(IGUID classId, TransitionTicket ticket) {
        return getGalaxyClass(classId);
    }
    
    public GalaxyClassImpl getGalaxyClass(IGUID classId) {
        return local_classes.get(classId);
    }

    /**
     * Returns a live view of the owner's classes sorted by name, or null for an unknown owner; the
     * ticket is ignored.
     */
    public Collection<GalaxyClassImpl> getGalaxyClasses(String owner, TransitionTicket ticket) {
        Map<String, GalaxyClassImpl> classes = class_owners.get(owner);
        return classes == null ? null : classes.values();
    }

    public Collection<GalaxyClassImpl> getGalaxyClassesGlobal(String networkId, String owner) {
        return getGalaxyClasses(owner, null);
    }

    /**
     * Ignores the network id and returns every locally registered class.
     */
    public Collection<GalaxyClassImpl> getGalaxyClassesGlobal(String networkId) {
        return local_classes.values();
    }

    public Collection<GalaxyClassImpl> getGalaxyClassesGlobalTicket(String networkId, String owner,
            TransitionTicket ticket) {
        return getGalaxyClasses(owner, ticket);
    }
    
    public Collection<GalaxyClassImpl> getGalaxyClassesTicket(String networkId, String owner, TransitionTicket ticket) {
        return getGalaxyClasses(owner, ticket);
    }
    
    /**
     * Passes name where getGalaxyClassesGlobal expects the owner, so the result is that owner's
     * classes, or null.
     */
    public Collection<GalaxyClassImpl> getGalaxyClassesRemoval(String deployUnit, String name, TransitionTicket ticket) {
        return getGalaxyClassesGlobal(deployUnit, name);
    }
    
    /**
     * Registers each class of the map in turn; the map keys are not used, since local_classes is
     * keyed by each class's own id.
     */
    public void registerGalaxyClasses(Map<IGUID, GalaxyClassImpl> gcs, TransitionTicket ticket) {
        for (GalaxyClassImpl gc : gcs.values()) {
            registerGalaxyClass(gc);
        }
    }
    
    /**
     * Creates the owner's name map on first use.
     */
    public void registerGalaxyClass(GalaxyClassImpl gc) {
        String owner = gc.getOwner();
        Map<String, GalaxyClassImpl> classes;
        if ((classes = class_owners.get(owner)) == null) {
            class_owners.put(owner, classes = new TreeMap<String, GalaxyClassImpl>());
        }

        // replace a previously registered class of the same name
        GalaxyClassImpl oldgc;
        // Replacing a class also drops the old one from local_classes by its own id, which keeps
        // the two maps consistent.
        if ((oldgc = classes.remove(gc.getName())) != null) {
            local_classes.remove(oldgc.getCID());
        }
        
        classes.put(gc.getName(), gc);
        local_classes.put(gc.getCID(), gc);
    }

    /**
     * Keeps one source node name per owner and class; the last one registered wins.
     */
    private void registerSourceNode(String owner, String classname, String node) {
        Map<String, String> map;
        if ((map = owner_class_node.get(owner)) == null) {
            owner_class_node.put(owner, map = new TreeMap<String, String>());
        }
        map.put(classname, node);
    }
    

    /**
     * Turns 'net.node' into a reference to a node of another network: the part before the first
     * '.' is the network id and the rest the node name, so 'n1.a.b' gives network 'n1', node
     * 'a.b'. Returns null when there is no dot or nothing after it; a leading dot gives an empty
     * network id.
     */
    private NetNodeName constructNetNodeName(String net_node) {
        int idx; 
        if ((idx = net_node.indexOf(".")) == -1 || idx >= (net_node.length() - 1)) {
            return null;
        }
        return new NetNodeName(net_node.substring(0, idx), net_node.substring(idx + 1));
    }
    
    /**
     * Reads 'a/b/c' with three integers into an AttributeReference; any other part count, or a
     * part that is not an integer, gives null instead of an exception.
     */
    public static AttributeReference parseAttrib(String s) {
        String[] parts = StringUtil.splitToArray(s, "/");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new AttributeReference(Integer.parseInt(parts[0]), Integer
                .parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    /**
     * Splits at '&' and parses each part; malformed parts become null entries, and StringTokenizer
     * skips empty parts, so '1/2/3&&4/5/6' yields two references.
     */
    public static AttributeReference[] parseAttributes(String s) {
        StringTokenizer tokenizer = new StringTokenizer(s, "&");
        AttributeReference[] result = new AttributeReference[tokenizer.countTokens()];
        int i = 0;
        while (tokenizer.hasMoreTokens()) {
            result[i++] = parseAttrib(tokenizer.nextToken());
        }
        return result;
    }

    public static Object parseValue(String s) throws DeployException {
        return GalaxyType.createTypeCompatibleValue(s);
    }

    /**
     * Same '&' splitting as parseAttributes, with each part converted by parseValue, whose
     * DeployException passes through.
     */
    public static Object[] parseValues(String s) throws DeployException {
        StringTokenizer tokenizer = new StringTokenizer(s, "&");
        Object[] result = new Object[tokenizer.countTokens()];
        int i = 0;
        while (tokenizer.hasMoreTokens()) {
            result[i++] = parseValue(tokenizer.nextToken());
        }
        return result;
    }

    /**
     * Returns -1 for an unparsable string, so a caller cannot tell that case from the input '-1'.
     */
    public static int parseInteger(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    /**
     * Same live view as getGalaxyClassesGlobal.
     */
    public Collection<GalaxyClassImpl> getLocalClasses() {
        return local_classes.values();
    }
    
    public String getNetworkId() {
        return network_id;
    }
    
    public String getDisplayname() {
        return displayname;
    }
    
    /**
     * These setters overwrite what a NETWORK line supplied; classes already created keep the id
     * they were given.
     */
    public void setNetworkId(String networkId) {
        this.network_id = networkId;
    }
    
    public void setNetworkDisplayname(String networkDisplayname) {
        this.displayname = networkDisplayname;
    }
    
    /**
     * Ignores the network id, the persist flag and the configuration mode, and only registers the
     * classes locally.
     */
    public void registerGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String networkId, TransitionTicket ticket, boolean persist,
            AdapterPlug.ConfigurationMode configMode) throws DockException {
        registerGalaxyClasses(classes, ticket);
    }
    
    /**
     * Removal and persistence are not offered by this registry; both always throw
     * UnsupportedOperationException.
     */
    public void removeClasses(String networkId, TransitionTicket ticket, boolean persist) {
        throw new UnsupportedOperationException();
    }
    
    public final void persistGalaxyClasses(Map<IGUID, GalaxyClassImpl> classes, String networkId, TransitionTicket ticket, AdapterPlug.ConfigurationMode configMode) throws DockException {
        throw new UnsupportedOperationException();
    }

    // GalaxyClassRegistry obligations 
    
    @Override
    public void load(String unitId, AdapterPlug.ConfigurationMode configMode, TransitionTicket ticket) throws TransitionException, DeployException {
    }

    /**
     * Like load above, unload does nothing; the registry holds only the classes that parsing and
     * registration put in it.
     */
    @Override
    public void unload(String unitId, TransitionTicket ticket) throws TransitionException, DeployException {
    }
    
    /**
     * Eviction has no effect on this registry.
     */
    public void inStaticEviction(TransitionTicket ticket) {
        
    }

}
