package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassLoader;
import com.sap.glx.core.kernel.execution.ready.ReadySet;
import com.sap.glx.core.kernel.trigger.NodeChannelKey;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkMonitor;
import com.sap.glx.core.kernel.trigger.node.SourceNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;
import com.sap.glx.core.util.api.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides representation of a single net
 *
 */
public class TriggerNetwork implements TriggerNetworkMonitor {
	/**
	 * One source node per class; addSource for a class already present replaces the earlier node.
	 */
	private Map<GalaxyClassImpl,SourceNode> sources = new HashMap<GalaxyClassImpl,SourceNode>();
	/**
	 * Inserting with an existing key replaces the earlier node without notice.
	 */
	private Map<NetNodeName,TriggerNode> nodes = new HashMap<NetNodeName,TriggerNode>();
	private ReadySet readySet;
	private final String name;
	private String displayName;
	private int revnumberFirst = 0;
	private int revnumberSecond = 0;
	private String revnumberComment = null;
	/**
	 * The field is volatile, so a loader set through setGalaxyClassLoader is seen by other threads
	 * without locking.
	 */
	private volatile GalaxyClassLoader theGalaxyClassLoader;
	
	/**
	 * Creates an empty network with the given name
	 * @throws NullPointerException for missing <code>name</code> or <code>displayName</code>
	 */
	public TriggerNetwork(String name, String displayName, int revnumberFirst, int revnumberSecond, String revnumberComment, GalaxyClassLoader galaxyClassLoader) {
		// name and displayName are always written by toString(); revnumberComment may be null and
		// is then left out; the loader is not checked.
		if (null == name) throw new NullPointerException("No network name");
		if (null == displayName) throw new NullPointerException("No network display name");
		this.name = name;
		this.displayName = displayName;
		this.revnumberFirst = revnumberFirst;
		this.revnumberSecond = revnumberSecond;
		this.revnumberComment = revnumberComment;
		this.theGalaxyClassLoader = galaxyClassLoader;
	}

	public int getRevnumberFirst() {
		return revnumberFirst;
	}
	
	public int getRevnumberSecond() {
		return revnumberSecond;
	}
	
	public String getRevnumberComment() {
		return revnumberComment;
	}

	@Deprecated
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the same value as the deprecated getName().
	 */
	public String getId() {
		return getName();
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * @return number of sources
	 */
	public int getSourceCount() {
		return sources.size();
	}
	
	public GalaxyClassLoader getGalaxyClassLoader() {
		return theGalaxyClassLoader;
	}
	
	/**
	 * Inserts a node into this network. This will not add any edges that are
	 * connected
	 *
	 * @param nn the net/node identifier
	 * @param tn the actual node object
	 */
	public void insertNode(NetNodeName nn, TriggerNode tn) {
		nodes.put(nn, tn);
	}

	/**
	 * Inserts a node into this network
	 *
	 * @param net_name
	 * @param node_name
	 * @param tn the actual node object
	 */
	public void insertNode(String net_name, String node_name, TriggerNode tn) {
		nodes.put(new NetNodeName(net_name, node_name), tn);
	}
	
	public void insertNode(String net_name, String node_name, int version, TriggerNode tn) {
		nodes.put(new NetNodeName(net_name, node_name, version), tn);
	}

	/**
	 * Inserts a node into this network
	 *
	 * @param net_node net period node
	 * @param tn the actual node object
	 */
	public boolean insertNode(String net_node, TriggerNode tn) {
		int idx;

		// Splits at the first '.': "net.node" gives ("net","node"), "a.b.c" gives ("a","b.c"), and
		// ".x" gives ("","x"). No dot, or a dot as the last character, returns false.
		if ((idx = net_node.indexOf('.')) == -1 || (idx >= net_node.length()-1))
			return false;
		nodes.put(new NetNodeName(net_node.substring(0, idx), net_node.substring(idx+1)), tn);
		return true;
	}

	/**
	 * Lookups a node in the network
	 *
	 * @param nn the net/node name
	 * @return the node if present or null otherwise
	 */
	public TriggerNode lookupNode (NetNodeName nn) {
		return nodes.get(nn);
	}

	/**
	 * Lookups a node in the network
	 *
	 * @param net_node
	 * @return the node if present or null otherwise
	 */
	public TriggerNode lookupNode(String net_node) {
		int idx;

		// Parsed the same way as insertNode(String, TriggerNode), but a malformed name returns
		// null.
		if ((idx = net_node.indexOf('.')) == -1 || (idx >= net_node.length()-1))
			return null;
		return nodes.get(new NetNodeName(net_node.substring(0, idx), net_node.substring(idx+1)));
	}

	/**
	 * Lookups a node with the given version in the network
	 *
	 * @param net_name
	 * @param node_name
	 * @param version version number
	 * @return the node if present or null otherwise
	 */
	public TriggerNode lookupNode(String net_name, String node_name, int version) {
		return nodes.get(new NetNodeName(net_name, node_name, version));
	}

	/**
	 * Lookups a node in the network
	 *
	 * @param net_name
	 * @param node_name
	 * @return the node if present or null otherwise
	 */
	public TriggerNode lookupNode(String net_name, String node_name) {
		return nodes.get(new NetNodeName(net_name, node_name));
	}

	/**
	 * Lookups a set of nodes that have a specific name
	 *
	 * @param node_name the name
	 * @return a set of nodes, might be empty; useful for renaming
	 */
	public Set<TriggerNode> lookupNodes(String node_name) {
        Set<TriggerNode> result = new HashSet<>();

		// Linear scan that matches the node name in any net.
		for (NetNodeName netnode : nodes.keySet()) {
			if (netnode.getNodeName().equals(node_name))
				result.add(nodes.get(netnode));
		}
		return result;
	}

	/**
	 * Lookups a set of nodes that are derived from a given class
	 *
	 * @param class_name the fully qualified class name
	 * @return a set of nodes, might be empty; useful for renaming
	 * @throws ClassNotFoundException
	 */
	public Set<TriggerNode> lookupClasses(String class_name) throws ClassNotFoundException {
        Set<TriggerNode> result = new HashSet<>();
		// Class.forName resolves through the caller's class loader, not through
		// theGalaxyClassLoader.
		Class<?> cls = Class.forName(class_name);
		for (TriggerNode node : nodes.values()) {
			if (cls.isInstance(node))
				result.add(node);
		}
		
		return result;
	}
	
	public SourceNode getSource(GalaxyClassImpl gc) {
		return sources.get(gc);
	}
	
	public void addSource(GalaxyClassImpl gc, SourceNode sn) {
		sources.put(gc, sn);
	}
	
	public void removeSource(GalaxyClassImpl gc) {
		sources.remove(gc);
	}
	
	public Set<GalaxyClassImpl> getDeployedClasses() {
		// This is a live view of the map, so removing from it also removes sources.
		return sources.keySet();
	}
	
	public Set<Map.Entry<GalaxyClassImpl,SourceNode>> getSourceNodes() {
		// This is a live, modifiable view of the map, like getDeployedClasses().
		return sources.entrySet();
	}

	public Collection<TriggerNodeView> getSources() {
		// The view is read-only but live, so later addSource and removeSource calls show through
		// it.
		return Collections.unmodifiableCollection(sources.values());
	}
	
	public ReadySet getReadySet() {
		return readySet;
	}
	
	public void setReadySet(ReadySet rs) {
		this.readySet = rs;
	}
	
	/**
	 * Collects all nodes connected to the sources of the network
	 *
	 * @return set of all nodes
	 */
	public Set<TriggerNode> getAllNodes() {
		// will contain all nodes as they are collected
		Set<TriggerNode> all_nodes = new HashSet<>();

		// Only nodes reachable from a source are collected; nodes that were only inserted are left
		// out.
		for(Map.Entry<GalaxyClassImpl, SourceNode> e : sources.entrySet())
			all_nodes.addAll(e.getValue().collectConnectedNodes());
		
		return all_nodes;
	}
	
	public String toStringReadySet() {
		StringBuilder sb = new StringBuilder();
		sb.append("# READY SET\n");
		sb.append("READYSET,");
		// readySet is required to be set before this is called.
		sb.append(readySet.getClass().getName());
		sb.append("\n");
		return sb.toString();
	}

	public String toStringClasses() {
		return toStringClasses(null, null, null);
	}

	/**
	 * This is a helper function for toString() where we fill three datastructures for
	 * a follow-up toStringNetwork() call. This could be implemented as a class that contains
	 * all these datastructures (which, in fact, is how they are used).
	 * 
	 * @param all_nodes An empty set (to be unserstood called by reference) which will be filled with all nodes of the network.
	 * @param s_c_mapping An empty mapping (to be unserstood called by reference)
	 *        from source nodes to their classes to be added to the network rendering.
	 * @param names An alternative empty mapping (to be unserstood called by reference)
	 *        from nodes to their rendering names
	 * @return A rendering of the classes section of the network
	 * <p>Class attributes, methods and parameters are assumed not to be undefined, otherwise render exceptions will
	 *    be thrown.</p>
	 */
	private String toStringClasses(Set<TriggerNode> all_nodes, Map<TriggerNode, String> names, Map<SourceNode, GalaxyClassImpl> s_c_mapping) {
		StringBuilder sb = new StringBuilder();
		sb.append("# Classes automatic build ");
		// The timestamp makes every rendering differ; toStringNetwork() discards this text, so its
		// output stays free of the timestamp.
		sb.append(new Date());
		sb.append("\n\n");

		sb.append("# CLASSES SECTION\n");
		for (Map.Entry<GalaxyClassImpl, SourceNode> ce:sources.entrySet()) {
			GalaxyClassImpl c = ce.getKey();
			SourceNode s = ce.getValue();

			sb.append("CLASS,");
			sb.append(c.getName()).append(",");
			sb.append(c.getOwner());
			// render attributes:
			for (int i = 0; i < c.getAttributeCount(); ++i) {
				// a) attribute list:
				sb.append(",");
				sb.append(c.getAttributeName(i));
				sb.append(",");
				// A reference with a known class renders as owner:name; otherwise the GalaxyType
				// value is written.
				if (GalaxyType.REFERENCE == c.getAttribute(i).getType().first && null != c.getAttribute(i).getType().second) {
					GalaxyClass gc = c.getAttributeClass(i);
					sb.append(gc.getOwner()).append(":").append(gc.getName());
				} else
					sb.append(c.getAttribute(i).getType().first);
			}
			// render methods:
			for (int i = 0; i < c.getMethodCount(); ++i) {
				// a) method list:
				sb.append(",");
				sb.append(c.getMethod(i).getName());
				// b) parameter list:
				sb.append(",(,");
				for (Pair<GalaxyType, GalaxyClass> type : c.getMethod(i).getParameterTypes()) {
					if (GalaxyType.REFERENCE == type.first && null != type.second)
						sb.append(type.second.getOwner()).append(":").append(type.second.getName()).append(",");
					else
						sb.append(type.first).append(",");
				}
				sb.append("),");
				// c) return type:
				if (GalaxyType.REFERENCE == c.getMethod(i).getReturnType().first && null != c.getMethod(i).getReturnType().second) {
					GalaxyClass gc = c.getMethod(i).getReturnType().second;
					sb.append(gc.getOwner()).append(":").append(gc.getName());
				} else
					sb.append(c.getMethod(i).getReturnType().first);
			}
			sb.append("\n");
			
			// The three collections are filled only when all three are given; the public
			// toStringClasses() passes nulls and only renders.
			if (null != all_nodes && null != names && null != s_c_mapping) {
				all_nodes.addAll(s.collectConnectedNodes());
				names.put(s, c.getName());
				s_c_mapping.put(s, c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Dump a complete declaration of the network (i.e.
	 * all nodes and edges) but without ready set and class models. This can be used to compare
	 * two networks that might have originated from different runtime entities.
	 *
	 * @return declaration in string form
	 */
	public String toStringNetwork() {
		// will contain all nodes as they are collected
		Set<TriggerNode> all_nodes = new HashSet<>();

		// mapping of node objects to their names (or surrogate names in
		// case of duplicates or missing name)
		Map<TriggerNode,String> names = new HashMap<>();
		
		// mapping of source nodes to its corresponding class
		Map<SourceNode,GalaxyClassImpl> s_c_mapping = new HashMap<>();
		
		// 1st part of the tree-traversionj
		toStringClasses(all_nodes, names, s_c_mapping);
		
		// 2nd part of the tree-traversionj
		return toStringNetwork(all_nodes, names, s_c_mapping);
	}
	
	/** 2nd part of the tree-traversionj
	 * @param all_nodes all network nodes
	 * @param names a mapping of nodes to their names
	 * @param s_c_mapping a mapping of source nodes to their classes
	 * @return rendering of the nodes and edges of the network
	 */
	private String toStringNetwork(Set<TriggerNode> all_nodes, Map<TriggerNode,String> names, Map<SourceNode,GalaxyClassImpl> s_c_mapping) {
		StringBuilder sb = new StringBuilder();
		HashSet<String> nameset = new HashSet<>();

		// dump all nodes with names and their configuration
		// gather all nodes that appear in the network
		sb.append("# NODES SECTION\n");
		// scan all free-standing nodes and set their names
		int node_id = 0;
		// HashSet order is not fixed, so which duplicate keeps the plain name can differ between
		// runs.
		for (TriggerNode tn : all_nodes) {
			String nodename = tn.getNodeName();

			if (nodename == null) nodename = "node";
			// make the name unique by appending a counter
			for (; nameset.contains(nodename); nodename = nodename + node_id++) {
			};
			// This overwrites the class name that toStringClasses stored for source nodes.
			names.put(tn, nodename);
			nameset.add(nodename);
			if (tn instanceof SourceNode) {
				// Non-null only for source nodes registered in sources.
				GalaxyClassImpl c = s_c_mapping.get(tn);
				sb.append("SOURCE,");
				sb.append(nodename).append(",");
				sb.append(c.getName()).append(",");
				sb.append(c.getOwner()).append("\n");
			}
			else {
				// emit generic node in the following mode:
				// nodename,nodeclass,configure params
				sb.append("NODE,");
				sb.append(nodename).append(",");
				sb.append(tn.getClass().getCanonicalName());

				// grab renderConfiguration() if available
				String config = tn.renderConfiguration();
				
				if (config != null)
					sb.append(",").append(config).append("\n");
				else
					sb.append("\n");
			}
		}

		// now we should be able to dump the network
		sb.append("-- NETWORK --\n"); // divider
		for (TriggerNode tn : all_nodes) {
			for (int i = 0; i < tn.outputCount(); i++) {
				// Unconnected output slots are skipped. Each edge prints as
				// "source,outIndex,target,inChannel".
				if (tn.out[i] != null) {
					for (NodeChannelKey nck : tn.out[i].edges) {
						// newly create -- this node is out (index i) and
						// target is nck
						sb.append(names.get(tn));
						sb.append(',');
						sb.append(Integer.toString(i));
						sb.append(',');
						sb.append(names.get(nck.tn));
						sb.append(',');
						sb.append(Integer.toString(nck.channel));
						sb.append('\n');
					}
				}
			}
		}
		
		return sb.toString();
	}

	/**
	 * Dumps the complete declaration of this trigger network
	 *
	 * @return declaration in string form
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("# Trigger Network rendered on ");
		sb.append(new Date());
		sb.append("\n");
		sb.append("NETWORK,").append(name).append(",").append(displayName).append("\n");
		sb.append("REVISIONID,").append(revnumberFirst).append(',').append(revnumberSecond);
		// Without a comment, the line ends after the second revision number.
		if ( null != revnumberComment )
			sb.append(',').append(revnumberComment);
		sb.append("\n");
		sb.append("-- DECLARATION --\n");
		sb.append(toStringReadySet());
		sb.append("\n");
		sb.append(toStringNetwork());
		return sb.toString();
	}

	public final void setGalaxyClassLoader(GalaxyClassLoader newGalaxyClassLoader){
		this.theGalaxyClassLoader = newGalaxyClassLoader;
	}
}
