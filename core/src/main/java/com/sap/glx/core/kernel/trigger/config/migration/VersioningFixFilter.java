/*
 * Rewrites a line-oriented CSV network description as it is read, removing 32-hex-digit version
 * suffixes from service names and raising its revision to 2.3. The constructor reads the whole
 * input, or stops at a REVISIONID line that needs no change. While reading it indexes source
 * declarations, nodes by name and type, network wiring, and CONFIG lines by adapter and key. It
 * then runs the patch steps: each re-splits original lines from csv and records replacement lines
 * in patchedLines by line index, and patching one index twice throws PatchException. readLine
 * afterwards returns patched lines in place of the originals, including any prepended or appended
 * lines; character-level reads are unsupported.
 */
package com.sap.glx.core.kernel.trigger.config.migration;

import com.sap.glx.core.kernel.trigger.node.ConstantFilterNode;
import com.sap.glx.core.kernel.trigger.node.DestinationNode;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends BufferedReader so callers consume the patched result through readLine; the underlying
 * reader is fully drained in the constructor unless the input turns out to need no patching.
 */
public class VersioningFixFilter extends java.io.BufferedReader {
    
    /**
     * Used only to log a PatchException before the constructor rethrows it.
     */
    private final static GenericTrace TRACE = new GenericTrace(VersioningFixFilter.class, "$Id");

	//
	// Input file lines
	//
	private List<String> csv = new ArrayList<String>();

	//
	// Patched output lines map (line number: patched line)
	//
	private Map<Integer, String> patchedLines = new TreeMap<Integer, String>();
	private int currentLine;

	//
	// Source index map (classIdentity: source index entry)
	//
	private Map<ClassIdentity, SourceIndexEntry> sourceIndex = new HashMap<ClassIdentity, SourceIndexEntry>();

	//
	// Node index map (node name: node index entry)
	//
	private Map<String, NodeIndexEntry> nodeIndex = new HashMap<String, NodeIndexEntry>();

	//
	// Nodes by type map (node type: node names set)
	//
	private Map<String, Set<String>> nodesByType = new HashMap<String, Set<String>>();

	//
	// Graph wiring map (source node name: target node names list)
	//
	private Map<String, List<String>> wiring = new HashMap<String, List<String>>();

	//
	// Configuration index map (adapter name: (config key: config index entry))
	//
	private Map<String, Map<String, ConfigurationIndexEntry>> configIndex = new HashMap<String, Map<String, ConfigurationIndexEntry>>();

	//
	// Declaration filter states
	//
	private String networkId;
	/**
	 * Both revision numbers stay 0 when the input has no REVISIONID line, so needsFix then returns
	 * true.
	 */
	private int majorRevision;
	private int minorRevision;
	/**
	 * -1 means no REVISIONID line was seen, in which case patchRevision prepends one.
	 */
	private int revisionLineNumber = -1;

	//
	// Is clean flag
	//
	private boolean clean;

	/**
	 * Section of the input being parsed, switched by the -- DECLARATION --, -- CONFIG -- and --
	 * NETWORK -- marker lines; until the first marker, lines are treated as declarations.
	 */
	private enum State {
		DECLARATION, CONFIG, NETWORK
	};

	/**
	 * Map key for a source declaration, built from the owning adapter and the class name; both
	 * must be non-null because hashCode and equals dereference them.
	 */
	private static class ClassIdentity {
		private String owner;
		private String clazz;

		public ClassIdentity(String owner, String clazz) {
			this.owner = owner;
			this.clazz = clazz;
		}

		public String getOwner() {
			return this.owner;
		}

		public String getName() {
			return this.clazz;
		}

		public int hashCode() {
			return this.owner.hashCode() ^ this.clazz.hashCode();
		}

		public boolean equals(Object obj) {
			if (obj instanceof ClassIdentity) {
				ClassIdentity other = (ClassIdentity) obj;
				return this.owner.equals(other.owner) && this.clazz.equals(other.clazz);
			} else {
				// For any other type this is identity comparison, which cannot hold, so the result
				// is false.
				return super.equals(obj);
			}
		}
	}

	/**
	 * Name of the node declared by a SOURCE line, plus that line's zero-based index in csv.
	 */
	private static class SourceIndexEntry {
		private String nodeName;
		private int line;

		public SourceIndexEntry(String nodeName, int lineNo) {
			this.nodeName = nodeName;
			this.line = lineNo;
		}

		public String getNodeName() {
			return this.nodeName;
		}

		public int getLine() {
			return this.line;
		}
	}

	/**
	 * Type of a node declared by a NODE line, plus the zero-based index of that line, used to
	 * re-read and re-split the declaration when patching.
	 */
	private static class NodeIndexEntry {
		private String type;
		private int line;

		public NodeIndexEntry(String nodeType, int lineNo) {
			this.type = nodeType;
			this.line = lineNo;
		}

		public String getType() {
			return this.type;
		}

		public int getLine() {
			return this.line;
		}
	}

	/**
	 * Indices of every CONFIG line sharing one adapter and key; the sorted set makes the patch
	 * steps visit them in input order.
	 */
	private static class ConfigurationIndexEntry {
		private SortedSet<Integer> lineNumbers = new TreeSet<Integer>();

		public ConfigurationIndexEntry() {
		}

		public void addLineNumber(int lineNo) {
			this.lineNumbers.add(lineNo);
		}

		public Set<Integer> getLineNumbers() {
			return this.lineNumbers;
		}
	}

	private State state;

	//
	//
	// Patch specifics
	//
	//

	private static final int FIXED_MAJOR_REV = 2;
	/**
	 * Revision written by patchRevision; needsFix returns false for inputs already at 2.3 or
	 * above.
	 */
	private static final int FIXED_MINOR_REV = 3;
	/**
	 * Substrings of DestinationNode names whose scripts are patched for the request class; the
	 * null response filter lets every DestinationNode pass matchesFilter.
	 */
	private static final String[] REQUEST_CANDIDATE_FILTER = new String[] { "start_subflow", "start_taskflow" };
	private static final String[] RESPONSE_CANDIDATE_FILTER = null;
	/**
	 * Splits a versioned service name into base, underscore and a 32-hex-digit suffix; for
	 * orders_0123456789abcdef0123456789abcdef, group 1 is orders and group 3 is the hex digits.
	 * Names without that exact suffix do not match.
	 */
	private static final java.util.regex.Pattern PATTERN_VERSIONED_SERVICE_NAME = java.util.regex.Pattern
			.compile("^(.*)(_)(\\p{XDigit}{32})$");

	/**
	 * Adapter and class names as they appear in SOURCE lines (owner, class) and as the adapter and
	 * key fields of CONFIG lines.
	 */
	private static final String BPMN_ADAPTER = "com.sap.glx.adapter.BPMNAdapter";
	private static final ClassIdentity BPMN_REQUEST_CLASS = new ClassIdentity(BPMN_ADAPTER, "Request");
	private static final ClassIdentity BPMN_RESPONSE_CLASS = new ClassIdentity(BPMN_ADAPTER, "Response");
	private static final ClassIdentity UC_REQUEST_CLASS = new ClassIdentity(
			"com.sap.glx.adapter.UnifiedConnectivityAdapter", "Request");
	/**
	 * The Transformer adapter's DataGenerator CONFIG lines are the ones cloned and rewritten by
	 * the generator steps.
	 */
	private static final String TRANSFORMER_ADAPTER = "com.sap.glx.adapter.internal.Transformer";
	private static final String TRANSFORMER_DATA_GENERATOR = "DataGenerator";

	/**
	 * Creates a versioning fix patch filter for the CSV resource represented by
	 * the specified reader. Analyzes and processes the resource at construction
	 * time. Refer to {@link #needsFix()}.
	 * 
	 * @param in the reader wrapping the CSV resource
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public VersioningFixFilter(Reader in) throws IOException {
		this(in, State.DECLARATION);
	}

	private VersioningFixFilter(Reader in, State initialState) throws IOException {
		super(in);
        // Trace location name passed with the error logged below.
        String SIGNATURE = "VersioningFixFilter(Reader, State)";
        
		String line;

		//
		// Analyze the CSV resource
		//
		state = initialState;
		// Every line, including blank and # comment lines, is stored in csv so indices stay
		// aligned with readLine output; only the other lines are analysed.
		for (int lineNo = 0; (line = super.readLine()) != null; ++lineNo) {
			this.csv.add(line);
			if (line.length() > 0 && !line.startsWith("#")) {

				if (line.startsWith("-- DECLARATION --")) {

					this.state = State.DECLARATION;
				} else if (line.startsWith("-- CONFIG --")) {

					this.state = State.CONFIG;
				} else if (line.startsWith("-- NETWORK --")) {

					this.state = State.NETWORK;
				} else if (this.state == State.DECLARATION) {

					if (line.startsWith("NETWORK,")) {

						String[] network = StringUtil.splitToArray(line, ",");
						// Field 1 of the NETWORK line is the network id, later quoted into the
						// generator regex and appended to request and response configurations.
						this.networkId = network[1];
					} else if (line.startsWith("SOURCE,")) {

						// Layout is SOURCE,<node>,<class>,<owner>; the key is built from fields 3
						// and 2, and a second source for the same pair aborts construction.
						String[] sourceDeclaration = StringUtil.splitToArray(line, ",");
						String owner = sourceDeclaration[3];
						String clazz = sourceDeclaration[2];
						String nodeName = sourceDeclaration[1];
						if (this.sourceIndex.put(new ClassIdentity(owner, clazz),
								new SourceIndexEntry(nodeName, lineNo)) != null) {

							throw new IllegalStateException(String.format("Duplicate source node for class %s:%s", owner,
									clazz));
						}
					} else if (line.startsWith("NODE,")) {

						// Layout is NODE,<name>,<type>,...; the name must be unique, and it is
						// also filed under its type for patchDestinationNodes.
						String[] nodeDeclaration = StringUtil.splitToArray(line, ",");
						String nodeName = nodeDeclaration[1];
						String nodeType = nodeDeclaration[2];
						if (this.nodeIndex.put(nodeName, new NodeIndexEntry(nodeType, lineNo)) != null) {

							throw new IllegalStateException(String.format("Duplicate node %s", nodeName));
						}
						Set<String> nodes = this.nodesByType.get(nodeType);
						if (nodes == null) {

							this.nodesByType.put(nodeType, nodes = new HashSet<String>());
						}
						nodes.add(nodeName);
					} else if (line.startsWith("REVISIONID,")) {

						String[] revision = StringUtil.splitToArray(line, ",");
						this.majorRevision = Integer.parseInt(revision[1]);
						this.minorRevision = Integer.parseInt(revision[2]);
						this.revisionLineNumber = lineNo;
						// If the declared revision is already 2.3 or higher, the indexes are
						// dropped and reading stops here; the rest of the input stays in the
						// underlying reader, and readLine passes it through unchanged.
						if (!needsFix()) {

							clear();
							this.clean = true;
							break;
						}
					}
				} else if (this.state == State.NETWORK) {

					// Each network line is read as source in field 0 and target in field 2;
					// several connections from one source keep their order in the list.
					String[] connection = StringUtil.splitToArray(line, ",");
					String source = connection[0];
					String target = connection[2];
					List<String> connections = this.wiring.get(source);
					if (connections == null) {

						this.wiring.put(source, connections = new LinkedList<String>());
					}
					connections.add(target);
				} else if (this.state == State.CONFIG) {

					if (line.startsWith("CONFIG,")) {

						// Layout is CONFIG,<adapter>,<key>,...; lines are grouped by adapter and
						// then key, and only their indices are kept, because the patch steps
						// re-split the text.
						String[] config = StringUtil.splitToArray(line, ",");
						String adapterName = config[1];
						Map<String, ConfigurationIndexEntry> configEntry = this.configIndex.get(adapterName);
						if (configEntry == null) {

							this.configIndex.put(adapterName, configEntry = new HashMap<String, ConfigurationIndexEntry>());
						}
						ConfigurationIndexEntry configIdxEntry = configEntry.get(config[2]);
						if (configIdxEntry == null) {

							configEntry.put(config[2], configIdxEntry = new ConfigurationIndexEntry());
						}
						configIdxEntry.addLineNumber(lineNo);
					}
				}
			}
		}

		//
		// Evaluate patches
		//
		if (!this.clean) {

			// PatchException is unchecked, so it is logged with the network id and rethrown
			// without a throws clause; the IllegalStateException for duplicate declarations above
			// is not caught here.
			try {

				// Patch revision number
				patchRevision();

				// Get BPMN service(s)
				Set<String> bpmnRequestServices = getServiceNames(BPMN_REQUEST_CLASS);
				// Service names come from the original constants in csv, so the later steps match
				// against the versioned names even after patchFilterNodes records stripped
				// replacements.
				Set<String> bpmnResponseServices = getServiceNames(BPMN_RESPONSE_CLASS);

				// Get UC service(s)
				Set<String> ucRequestServices = getServiceNames(UC_REQUEST_CLASS);

				// Cleanse filter(s)
				patchFilterNodes(BPMN_REQUEST_CLASS);
				patchFilterNodes(BPMN_RESPONSE_CLASS);

				// Cleanse script(s)
				patchDestinationNodes(DestinationNode.class.getName(), REQUEST_CANDIDATE_FILTER, BPMN_REQUEST_CLASS,
						bpmnResponseServices);
				// As in the call above, which checks request-class scripts against response-side
				// names, this call checks response-class scripts against request-side names, and
				// over every DestinationNode because its filter is null.
				patchDestinationNodes(DestinationNode.class.getName(), RESPONSE_CANDIDATE_FILTER, BPMN_RESPONSE_CLASS,
						bpmnRequestServices);

				// Cleanse configuration
				patchConfiguration(bpmnRequestServices, ucRequestServices);
			} catch (PatchException e) {

                TRACE.error(
                        SIGNATURE,
                        "BPM.core_svc.000121",
                        "Failed to patch CSV {0}. Cause: {1}",
                        this.networkId == null ? "<unknown>" : this.networkId,
                        e
                    );
				throw e;
			}
		}
	}

	/**
	 * Follows the wiring from the source node of the given class and collects the service constant
	 * of each directly connected ConstantFilterNode, ignoring other target types. Returns an empty
	 * set when the class has no source or the source has no connections.
	 */
	private Set<String> getServiceNames(ClassIdentity clazz) {
		Set<String> services = new HashSet<String>();
		SourceIndexEntry sourceIdx = this.sourceIndex.get(clazz);
		if (sourceIdx != null) {

			List<String> bpmnTargets = this.wiring.get(sourceIdx.getNodeName());
			if (bpmnTargets != null) {
				for (String target : bpmnTargets) {

					NodeIndexEntry node = this.nodeIndex.get(target);
					if (ConstantFilterNode.class.getName().equals(node.getType())) {

						services.add(getConstantFilterServiceName(node));
					}
				}
			}
		}
		return services;
	}

	/**
	 * Both the Request and the Response BPMN configurations are checked against the request-side
	 * service names. Generator lines for services found on both the BPMN and UC request sides are
	 * cloned before the generator lines are rewritten; clones copy the text from csv, so the
	 * rewrite leaves them unchanged.
	 */
	private void patchConfiguration(Set<String> bpmnRequestServices, Set<String> ucRequestServices) {

		Map<String, ConfigurationIndexEntry> cfgEntries = this.configIndex.get(BPMN_ADAPTER);
		if (cfgEntries != null) {

			patchBPMNRequestOrResponseConfiguration(cfgEntries.get(BPMN_REQUEST_CLASS.getName()), bpmnRequestServices);
			patchBPMNRequestOrResponseConfiguration(cfgEntries.get(BPMN_RESPONSE_CLASS.getName()), bpmnRequestServices);
			patchBPMNEventConfiguration(cfgEntries, bpmnRequestServices);
		}

		Set<String> dolly = new HashSet<String>(bpmnRequestServices);
		dolly.retainAll(ucRequestServices);

		cloneGeneratorConfiguration(dolly);
		patchGeneratorConfiguration(bpmnRequestServices);
	}

	/**
	 * Scans DataGenerator lines for a SERVICE=<value> entry naming one of the given services; on
	 * the first hit it queues every DataGenerator line, not only the matching one, and stops.
	 * Queued lines are appended after the last input line under a new -- CONFIG -- marker. Lines
	 * scanned before the hit must have five fields and a KEY=value last field, or PatchException
	 * is thrown.
	 */
	private void cloneGeneratorConfiguration(Set<String> clonedServices) {
		List<Integer> clonedConfigLines = new LinkedList<Integer>();
		Map<String, ConfigurationIndexEntry> cfgEntries = this.configIndex.get(TRANSFORMER_ADAPTER);
		if (cfgEntries != null) {

			ConfigurationIndexEntry configEntry = cfgEntries.get(TRANSFORMER_DATA_GENERATOR);
			if (configEntry != null) {

				for (int line : configEntry.getLineNumbers()) {

					// <GUID>, <UNUSED>, <SEMANTIC TYPE>, <MESSAGE STRUCTURE>,
					// <KEY=value>
					String[] config = StringUtil.splitToArray(this.csv.get(line), ",");
					if (config.length != 5) {
						throw new PatchException(String.format(
								"Could not patch DataGenerator configuration @ line %d. Expected: 5 entities. Got: %d: %s",
								printableLineNumber(line), config.length, this.csv.get(line)));
					}
					int idx = config[4].indexOf("=");
					if (idx > -1) {

						String key = config[4].substring(0, idx);
						if ("SERVICE".equals(key)) {

							// A SERVICE key with nothing after '=' is rejected; other keys are
							// skipped without checking their value.
							if (idx + 1 < config[4].length()) {

								String value = config[4].substring(idx + 1);
								if (clonedServices.contains(value)) {

									clonedConfigLines.addAll(configEntry.getLineNumbers());
									break;
								}
							} else {
								throw new PatchException(String.format(
										"Could not patch DataGenerator configuration @ line %d. Expected: <KEY>=<value>. Got: %s",
										printableLineNumber(line), config[4]));
							}
						}
					} else {
						throw new PatchException(String.format(
								"Could not patch DataGenerator configuration @ line %d. Expected: <KEY>=<value>. Got: %s",
								printableLineNumber(line), config[4]));
					}
				}
			}
		}
		if (clonedConfigLines.size() > 0) {

			// Example: with 100 input lines and two queued lines, the marker is keyed 100 and the
			// copies 101 and 102, which readLine returns after the last original line.
			int ii = this.csv.size();
			patchLine(ii++, "-- CONFIG --");
			for (int line : clonedConfigLines) {

				patchLine(ii++, this.csv.get(line));
			}
		}
	}

	/**
	 * One pattern per request-side service matches a message structure of the form
	 * BPMNAdapter:Event_<name>:<text>_<networkId>, optionally prefixed by <service>:. The first
	 * matching pattern appends :fix to field 3 and, when field 4 is SERVICE= that same versioned
	 * service, strips the suffix. Lines that match no pattern are left as they are, and lines
	 * without five fields throw.
	 */
	private void patchGeneratorConfiguration(Set<String> bpmnRequestServices) {
		Map<String, Pattern> patterns = new HashMap<String, Pattern>();
		for (String service : bpmnRequestServices) {

			patterns.put(service, Pattern.compile(String.format(
					"^(%s:)?(com\\.sap\\.glx\\.adapter\\.BPMNAdapter:Event_[^\\:]+:.+_%s)$", Pattern.quote(service),
					Pattern.quote(this.networkId))));
		}
		Map<String, ConfigurationIndexEntry> cfgEntries = this.configIndex.get(TRANSFORMER_ADAPTER);
		if (cfgEntries != null) {

			ConfigurationIndexEntry configEntry = cfgEntries.get(TRANSFORMER_DATA_GENERATOR);
			if (configEntry != null) {

				for (int line : configEntry.getLineNumbers()) {

					// <GUID>, <UNUSED>, <SEMANTIC TYPE>, <MESSAGE STRUCTURE>,
					// <KEY=value>
					String[] config = StringUtil.splitToArray(this.csv.get(line), ",");
					if (config.length == 5) {

						for (Map.Entry<String, Pattern> metaPattern : patterns.entrySet()) {

							String service = metaPattern.getKey();
							Pattern pattern = metaPattern.getValue();
							Matcher keyMatcher = pattern.matcher(config[3]);
							if (keyMatcher.matches()) {

								//
								// Cleanse key
								//
								config[3] = keyMatcher.replaceAll("$1$2:fix");
								//
								// Cleanse value
								//
								// SERVICE=<service>
								if (config[4].startsWith("SERVICE=")) {

									// 8 is the length of the SERVICE= prefix.
									String cfgService = config[4].substring(8);
									if (cfgService.equals(service)) {

										Matcher valueMatcher = PATTERN_VERSIONED_SERVICE_NAME.matcher(cfgService);
										if (valueMatcher.matches()) {

											config[4] = valueMatcher.replaceAll("SERVICE=$1");
										}
									}
								}
								//
								// Patch line
								//
								patchLine(line, StringUtil.join(",", (Object[]) config));
								// Stops at the first matching service, since patching the same
								// line again would throw in patchLine.
								break;
							}
						}
					} else {
						throw new PatchException(String.format(
								"Could not patch DataGenerator configuration @ line %d. Expected: 5 entities. Got: %d: %s",
								printableLineNumber(line), config.length, this.csv.get(line)));
					}
				}
			}
		}
	}

	/**
	 * Visits every BPMNAdapter config key starting with Event_ and rewrites each 4-field line
	 * whose last field is SERVICE=<name> for a listed service, dropping the version suffix; lines
	 * of other shapes or with unlisted services are skipped. Afterwards every listed service must
	 * have been rewritten on at least one line, or PatchException names the skipped ones. An empty
	 * service set passes.
	 */
	private void patchBPMNEventConfiguration(Map<String, ConfigurationIndexEntry> cfgEntries, Set<String> services) {
		Set<String> patchedServices = new HashSet<String>();
		for (Map.Entry<String, ConfigurationIndexEntry> me : cfgEntries.entrySet()) {

			String classKey = me.getKey();
			if (classKey.startsWith("Event_")) {

				ConfigurationIndexEntry cfgIdxEntry = me.getValue();
				for (int line : cfgIdxEntry.getLineNumbers()) {

					// <GUID (event node name)>,
					// <EVENT_NAME_PROPERTY>=<EVENT_NAME>#[&<ENV_PROPERTY=ENV_NAME>#]*#,
					// <NETWORK_ID>,
					// SERVICE=<unique service name>
					String[] config = StringUtil.splitToArray(this.csv.get(line), ",");
					if (config.length == 4) {

						String[] values = StringUtil.splitToArray(config[3], "=");
						if (values.length == 2) {

							if ("SERVICE".equals(values[0])) {

								String service = values[1];
								if (services.contains(service)) {

									Matcher serviceMatcher = PATTERN_VERSIONED_SERVICE_NAME.matcher(service);
									if (serviceMatcher.matches()) {

										// Only the last field changes; for example,
										// SERVICE=orders_<32 hex digits> becomes SERVICE=orders.
										config[3] = serviceMatcher.replaceAll(String.format("SERVICE=$1"));
										patchLine(line, StringUtil.join(",", (Object[]) config));
										patchedServices.add(service);
									} else {
										throw new PatchException(String.format(
												"Could not patch BPMNAdapter Event configuration @ line %d. Expected: %s. Got: %s",
												printableLineNumber(line), PATTERN_VERSIONED_SERVICE_NAME, service));
									}
								}
							}
						}
					}
				}
			}
		}
		if (!services.equals(patchedServices)) {

			Set<String> skippedServices = new HashSet<String>(services);
			skippedServices.removeAll(patchedServices);
			throw new PatchException(String.format(
					"Could not patch all BPMNAdapter Event configurations. Patched: %s. Skipped: %s", patchedServices,
					skippedServices));
		}
	}

	/**
	 * Unlike the event step, every line of the entry must name a listed, versioned service, or
	 * PatchException is thrown. The suffix is removed from field 4 and the network id is added as
	 * a new field after the operation, so the line grows by one column. Example: service
	 * orders_<32 hex> and operation op on network N become orders and op,N.
	 */
	private void patchBPMNRequestOrResponseConfiguration(ConfigurationIndexEntry cfgEntry, Set<String> services) {
		if (cfgEntry != null) {

			for (int lineNo : cfgEntry.getLineNumbers()) {

				// 0: <unique node name>
				// 1: <auto start DE key, optional>
				// 2: <allow debugging DE key, optional>
				// 3: <bpmn id, can be empty>
				// 4: <service name, unique>
				// 5: <operation name, unique>
				String[] config = StringUtil.splitToArray(this.csv.get(lineNo), ",");
				String service = config[4];
				if (services.contains(service)) {

					Matcher serviceMatcher = PATTERN_VERSIONED_SERVICE_NAME.matcher(service);
					if (serviceMatcher.matches()) {

						String operation = config[5];
						config[4] = serviceMatcher.replaceAll("$1");
						config[5] = String.format("%s,%s", operation, this.networkId);
						patchLine(lineNo, StringUtil.join(",", (Object[]) config));
					} else {
						throw new PatchException(String.format(
								"Could not patch BPMNAdapter Event configuration @ line %d. Expected: %s. Got: %s",
								printableLineNumber(lineNo), PATTERN_VERSIONED_SERVICE_NAME, service));
					}
				} else {
					throw new PatchException(String.format(
							"Could not patch BPMNAdapter Event configuration @ line %d. Expected: any of %s. Got: %s",
							printableLineNumber(lineNo), services, service));
				}
			}
		}
	}

	/**
	 * Reads the filter's declaration and splits field 4 into two &-separated constants. It picks
	 * the constant at the index of the 0/0/0 attribute and returns its value when the constant has
	 * the form STRING:<value>. Example: attributes 1/0/0&0/0/0 and constants
	 * STRING:a&STRING:orders_<hex> yield orders_<hex>. Any other shape throws PatchException.
	 */
	private String getConstantFilterServiceName(NodeIndexEntry node) {

		String[] nodeDeclaration = StringUtil.splitToArray(this.csv.get(node.getLine()), ",");
		String[] nodeConstants = StringUtil.splitToArray(nodeDeclaration[4], "&");
		if (nodeConstants.length == 2) {
			int lookupIndex = getServiceAttributeIndex(node, nodeDeclaration);
			String[] constant = StringUtil.splitToArray(nodeConstants[lookupIndex], ":");
			if (constant.length == 2 && "STRING".equals(constant[0])) {

				return constant[1];
			}
			throw new PatchException(
					String.format(
							"Could not extract service name from ConstantFilterNode %s @ line %d. Invalid constant syntax. Expected: STRING:<constant>. Got: %s",
							nodeDeclaration[1], printableLineNumber(node.getLine()),
							StringUtil.join(":", (Object[]) constant)));
		}
		throw new PatchException(
				String.format(
						"Could not extract service name from ConstantFilterNode %s @ line %d. Unexpected number of constants. Expected: 2. Got: %s",
						nodeDeclaration[1], printableLineNumber(node.getLine()),
						StringUtil.join("&", (Object[]) nodeConstants)));
	}

	/**
	 * Returns 0 or 1 for whichever of the two &-separated attributes in field 3 equals 0/0/0 after
	 * trimming, preferring the first. Fewer than four fields, an attribute count other than two,
	 * or no 0/0/0 attribute throws PatchException.
	 */
	private int getServiceAttributeIndex(NodeIndexEntry node, String[] nodeDeclaration) {
		//
		// Service name attribute is expected to point to position 0 in one of the
		// attribute configuration segment (0/0/0&1/*/*).
		//
		if (nodeDeclaration.length > 3) {
            String[] nodeAttributes = StringUtil.splitToArray(nodeDeclaration[3], "&");
            if (nodeAttributes.length == 2) {
                if (nodeAttributes[0].trim().equals("0/0/0")) {
                    return 0;
                } else if (nodeAttributes[1].trim().equals("0/0/0")) {
                    return 1;
                } else {
                    throw new PatchException(
                        String.format(
                            "Could not extract service name from ConstantFilterNode @ line %d. Invalid attribute syntax. Expected: 0/0/0 in one of the both attributes. Got: %s",
                            printableLineNumber(node.getLine()),
                            StringUtil.join("&", (Object[]) nodeAttributes)
                        )
                    );
                }
            }
            throw new PatchException(
                String.format(
                    "Could not extract service name from ConstantFilterNode @ line %d. Invalid attribute syntax. Expected 2 attributes. Got: %s",
                    printableLineNumber(node.getLine()),
                    StringUtil.join("&", (Object[]) nodeAttributes)
                )
            );
		}
		throw new PatchException(
                String.format(
                    "Could not extract service name from ConstantFilterNode @ line %d. Invalid node configuration. Expected 3rd (+1) position. Got: %s",
                    printableLineNumber(node.getLine()),
                    StringUtil.join("&", (Object[]) nodeDeclaration)
                )
            );
	}

	/**
	 * Overwrites fields 1 and 2 of the existing REVISIONID line with 2 and 3 and appends text to
	 * field 3 when that field exists; without such a line, a new line is prepended through a
	 * negative patch key.
	 */
	private void patchRevision() {

		if (this.revisionLineNumber >= 0) {

			String[] revision = StringUtil.splitToArray(this.csv.get(this.revisionLineNumber), ",");
			revision[1] = String.valueOf(FIXED_MAJOR_REV); // fix major revision
			revision[2] = String.valueOf(FIXED_MINOR_REV); // fix minor revision
			if (revision.length > 3) {
				revision[3] = String.format("%s To err is human.", revision[3]);
			}
			patchLine(this.revisionLineNumber, StringUtil.join(",", (Object[]) revision));
		} else { // No revision line declared
			// patchLine maps -1 to the next key below currentLine, which readLine reaches first.
			patchLine(-1,
					String.format("REVISIONID,%d,%d", Integer.valueOf(FIXED_MAJOR_REV), Integer.valueOf(FIXED_MINOR_REV)));
		}
	}

	private void clear() {
		this.patchedLines = null;

		this.sourceIndex = null;

		this.nodeIndex = null;

		this.nodesByType = null;

		this.wiring = null;

		this.currentLine = 0;
	}

	/**
	 * For each versioned service, builds a regex for new <owner>:<class>("<base>_<hex>"#2c# and
	 * removes the _<hex> part from field 3 of every DestinationNode the filter accepts.
	 * Unversioned services are skipped silently. If one node's script matches for two services,
	 * the node is patched twice and patchLine throws.
	 */
	private void patchDestinationNodes(String nodeType, String[] candidateFilter, ClassIdentity clazz,
			Set<String> services) {
		for (String service : services) {

			Matcher serviceMatcher = PATTERN_VERSIONED_SERVICE_NAME.matcher(service);
			if (serviceMatcher.matches()) {

				Pattern scriptFix = Pattern.compile(String.format("(new %s:%s\\(\"%s)_%s(\"#2c#)",
						Pattern.quote(clazz.getOwner()), Pattern.quote(clazz.getName()), 
						Pattern.quote(serviceMatcher.group(1)), Pattern.quote(serviceMatcher.group(3))));
				for (String nodeName : this.nodesByType.get(nodeType)) {

					if (matchesFilter(nodeName, candidateFilter)) {

						NodeIndexEntry node = this.nodeIndex.get(nodeName);
						String[] nodeDeclaration = StringUtil.splitToArray(this.csv.get(node.getLine()), ",");
						if (nodeDeclaration.length >= 4) {

							String script = nodeDeclaration[3];
							Matcher m = scriptFix.matcher(script);
							// replaceAll rewrites every occurrence in the script, not only the
							// first one found.
							if (m.find()) {
								//
								// Patch matched script
								//
								nodeDeclaration[3] = m.replaceAll("$1$2");
								patchLine(node.getLine(), StringUtil.join(",", (Object[]) nodeDeclaration));
							}
						} else {
							throw new PatchException(String.format(
									"Could not patch %s %s @ line %d. Expected: >= 4 entities. Got: %d", nodeType,
									nodeName, printableLineNumber(node.getLine()), nodeDeclaration.length));
						}
					}
				}
			}
		}
	}

	/**
	 * A null filter accepts every name; otherwise the name must contain at least one of the
	 * strings.
	 */
	private boolean matchesFilter(String str, String[] filter) {
		return filter != null ? matchesAny(str, filter) : true;
	}

	private boolean matchesAny(String str, String[] matcher) {
		for (String m : matcher) {
			if (str.contains(m)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rewrites each ConstantFilterNode wired directly from the class's source node, replacing its
	 * STRING service constant with the base name. Unlike getServiceNames, a source with no
	 * outgoing connections is an error, and a constant without a version suffix throws. The error
	 * messages cite the source node and its line.
	 */
	private void patchFilterNodes(ClassIdentity classIdentity) {
		SourceIndexEntry indexEntry = this.sourceIndex.get(classIdentity);
		if (indexEntry != null) {
			List<String> targets = this.wiring.get(indexEntry.getNodeName());
			if (targets != null) {
				for (String target : targets) {

					NodeIndexEntry node = this.nodeIndex.get(target);
					if (ConstantFilterNode.class.getName().equals(node.getType())) {

						String[] nodeDeclaration = StringUtil.splitToArray(this.csv.get(node.getLine()), ",");
						String[] nodeConstants = StringUtil.splitToArray(nodeDeclaration[4], "&");
						if (nodeConstants.length == 2) {
							int lookupIndex = getServiceAttributeIndex(node, nodeDeclaration);
							String[] constant = StringUtil.splitToArray(nodeConstants[lookupIndex], ":");
							if (constant.length == 2 && "STRING".equals(constant[0])) {

								Matcher m = PATTERN_VERSIONED_SERVICE_NAME.matcher(constant[1]);
								if (m.matches()) {
									//
									// Patch matched constant
									//
									constant[1] = m.group(1);
									// Re-joins the constant, the constant list and the declaration
									// in turn, so only the chosen constant's value changes.
									nodeConstants[lookupIndex] = StringUtil.join(":", (Object[]) constant);
									nodeDeclaration[4] = StringUtil.join("&", (Object[]) nodeConstants);
									patchLine(node.getLine(), StringUtil.join(",", (Object[]) nodeDeclaration));
								} else {
									throw new PatchException(String.format(
											"Could not patch ConstantFilterNode %s @ line %d. Invalid filter condition. Expected: %s. Got: %s",
											indexEntry.getNodeName(), printableLineNumber(indexEntry.getLine()),
											PATTERN_VERSIONED_SERVICE_NAME, StringUtil.join(":", (Object[]) constant)));
								}
							} else {
								throw new PatchException(String.format(
										"Could not patch ConstantFilterNode %s @ line %d. Invalid constant syntax. Expected: STRING:<constant>. Got: %s",
										indexEntry.getNodeName(), printableLineNumber(indexEntry.getLine()),
										StringUtil.join(":", (Object[]) constant)));
							}
						} else {
							throw new PatchException(String.format(
									"Could not patch ConstantFilterNode %s @ line %d. Unexpected number of constants. Expected: 2. Got: %s",
									indexEntry.getNodeName(), printableLineNumber(indexEntry.getLine()),
									StringUtil.join("&", (Object[]) nodeConstants)));
						}
					}
				}
			} else {
				throw new PatchException(String.format("Did not find any outgoing connectors for source node %s @ line %d",
						indexEntry.getNodeName(), printableLineNumber(indexEntry.getLine())));
			}
		}
	}

	/**
	 * Records a replacement for an input index; for line -1 it instead allocates a fresh key below
	 * currentLine (first -1). Each key may be patched only once, and a second attempt throws with
	 * both replacements.
	 */
	private void patchLine(int line, String patchedLine) {
		String previousLine;
		if ((previousLine = this.patchedLines.put(line >= 0 ? line : --this.currentLine, patchedLine)) != null) {
			throw new PatchException(
					String.format(
							"Attempted to patch a line (#%d) twice! Original: %s. Patch #1: %s. Patch #2: %s.",
							printableLineNumber(line), line >= 0 ? this.csv.get(line) : "<n/a>", previousLine,
							patchedLine));
		}
	}

	/**
	 * Converts a zero-based csv index to the one-based number used in messages.
	 */
	private int printableLineNumber(int line) {
		return line + 1;
	}

	/**
	 * Trivially down-compares the major and minor revision numbers. Refer to
	 * {@link #readLine()}.
	 * 
	 * @return <code>true</code> if the CSV resource requires the fix,
	 *         <code>false</code> otherwise
	 */
	public boolean needsFix() {
		// Example: 1.9 and 2.2 return true, while 2.3 and 3.0 return false; with no REVISIONID
		// line both values are 0, so the result is true.
		return (this.majorRevision <= FIXED_MAJOR_REV && 
                (this.majorRevision != FIXED_MAJOR_REV || this.minorRevision < FIXED_MINOR_REV));
	}

	/**
	 * Reads and either patches a line or simply returns a line read from the CSV
	 * resource.
	 */
	public String readLine() throws IOException {
		// When nothing needs patching, the buffered lines are replayed first and the rest comes
		// from the underlying reader, since construction stopped at the REVISIONID line. Otherwise
		// each index from currentLine upward yields its patched line if there is one, else the csv
		// line. Past csv only appended patch lines remain, and the first missing index returns
		// null.
		String result = null;

		if (this.clean) {

			if (this.currentLine < this.csv.size()) {

				result = this.csv.get(this.currentLine++);
			} else {
				result = super.readLine();
			}
		} else {

			int line = this.currentLine++;
			if (this.patchedLines != null) {

				result = this.patchedLines.get(line);
			}
			if (result == null && line < this.csv.size()) {

				result = this.csv.get(line);
			}
		}
		return result;
	}

	/**
	 * Only line-based access is supported; all character reads throw, so the patched content can
	 * be reached through readLine alone.
	 */
	@Override
	public int read() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public int read(char[] cbuf) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public int read(CharBuffer target) throws IOException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Unchecked, so patch steps can abort construction without throws clauses; the constructor
	 * logs it before rethrowing.
	 */
	static class PatchException extends RuntimeException {
		private static final long serialVersionUID = 7699931856406939610L;

		public PatchException(String message, Throwable cause) {
			super(message, cause);
		}

		public PatchException(String message) {
			super(message);
		}
	}

}
