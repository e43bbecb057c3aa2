package com.sap.glx.core.internaladapter.mapping;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceContainer;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.implementation.data.PrimitiveNode;
import com.sap.mapping.lib.execution.implementation.data.SdoNode;
import com.sap.mapping.lib.util.api.Identifier;
import com.sap.sdo.api.helper.SapDataHelper;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataHelper;
import commonj.sdo.helper.HelperContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Bolt-on for {@link TargetNode} interface for Context-based Mapping Data Node
 */
public final class ContextNode
implements SourceNode, TargetNode {
	/**
	 * Context for mapping
	 */
	public static final class Context {
		/**
		 * Item of mapping context
		 */
		public static interface Item {
			/**
			 * Fetch data
			 *
			 * @return DataObject data
			 */
			Object getData();

			/**
			 * Fetch exposer for mapping lib data nodes
			 *
			 * @param ticket
			 *            Ticket of current transaction
			 * @param setGarbage
			 *            Set of now obsolete data obsolete with current transaction
			 * @return Exposer
			 */
			Exposer readExposer(TransitionTicket ticket, Set<GalaxyObject> setGarbage);

			/**
			 * Exposer for mapping lib data nodes
			 */
			static interface Exposer {
				/**
				 * Adjust target node content to given content
				 *
				 * @param content
				 *            Content
				 * @return Target node adjusted to given content
				 */
				TargetNode adjustTargetNode(Node.Content content);

				/**
				 * Fetch source node
				 *
				 * @return Source node
				 */
				SourceNode readSourceNode();

				/**
				 * Fetch target node
				 *
				 * @return Target node
				 */
				TargetNode readTargetNode();

				/**
				 * Replace target node with fresh one and fill it with given content
				 *
				 * @param content
				 *            Content
				 * @return Target node
				 */
				TargetNode replaceTargetNode(Node.Content content);
			}
		}

		/* -------------------------------------------------------------------------------- */

		/**
		 * Item of mapping context constituted by {@link com.sap.glx.core.dock.api.GalaxyObject}
		 */
		private static final class GalaxyItem
		implements Item {
			private static final String VALUE_MESSAGE_GALAXYOBJECT_NULL = "GalaxyObject null";

			/**
			 * Initialize object
			 *
			 * @param galaxyobject
			 *            Galaxy object
			 */
			public GalaxyItem(GalaxyObject galaxyobject) {
				// Rejects null, so the item always starts with an object to expose.
				if ( galaxyobject == null )
					throw new NullPointerException(VALUE_MESSAGE_GALAXYOBJECT_NULL);

				m_galaxyobject = galaxyobject;
			}

			public final GalaxyObject getData() {
				return m_galaxyobject;
			}

			public final Item.Exposer readExposer(TransitionTicket ticket, Set<GalaxyObject> setGarbage) {
				return new ContentExposer(ticket, setGarbage);
			}

			/* -------------------------------------------------------------------------------- */

			/**
			 * Exposer for content wrapped galaxy object
			 */
			private final class ContentExposer
			implements Item.Exposer {
				private static final String VALUE_MESSAGE_GARBAGE_NULL = "Garbage null";
				private static final String VALUE_MESSAGE_TICKET_INVALID = "Ticket '%1$s' invalid";
				private static final String VALUE_MESSAGE_TICKET_NULL = "Ticket null";

				/**
				 * Initialize object
				 *
				 * @param ticket
				 *            Ticket of current transaction
				 * @param setGarbage
				 *            Set of now obsolete data obsolete with current transaction
				 */
				public ContentExposer(TransitionTicket ticket, Set<GalaxyObject> setGarbage) {
					if ( ticket == null )
						throw new NullPointerException(VALUE_MESSAGE_TICKET_NULL);
					if ( setGarbage == null )
						throw new NullPointerException(VALUE_MESSAGE_GARBAGE_NULL);

					m_ticket = ticket;
					m_setGarbage = setGarbage;
				}

				/**
				 * Content is ignored: the galaxy object's node is returned as it stands.
				 */
				public final TargetNode adjustTargetNode(Node.Content content) {
					return readTargetNode();
				}

				public final SourceNode readSourceNode() {
					return readGalaxyNode();
				}

				public final TargetNode readTargetNode() {
					return readGalaxyNode();
				}

				/**
				 * The old object goes into the garbage set first; it is then swapped for a new
				 * instance of the same class with every attribute null, so later nodes and
				 * getData() see the new object.
				 */
				public final TargetNode replaceTargetNode(Node.Content content) {
					m_setGarbage.add(GalaxyItem.this.m_galaxyobject);

					try {
						GalaxyClass l_galaxyclass = GalaxyItem.this.m_galaxyobject.getAssociatedClass();
						Object[] l_arrayValue = new Object[l_galaxyclass.getAttributeCount()];
						for ( int l_indexValue = 0; l_indexValue < l_arrayValue.length; l_indexValue++ )
							l_arrayValue[l_indexValue] = null;

						GalaxyItem.this.m_galaxyobject = l_galaxyclass.create(l_arrayValue, m_ticket);
					} catch ( TransitionException l_exception ) {
						// A TransitionException from create is rethrown unchecked, with the ticket
						// in the message.
						throw new IllegalStateException(String.format(VALUE_MESSAGE_TICKET_INVALID, m_ticket), l_exception);
					}

					return readTargetNode();
				}

				/**
				 * Fetch wrapped galaxy node
				 *
				 * @return Galaxy node
				 */
				private final GalaxyNode readGalaxyNode() {
					// A new node is built on each call around the current object, so nodes fetched
					// before a replace still wrap the old one.
					return new GalaxyNode(GalaxyItem.this.m_galaxyobject, m_ticket);
				}

				private final TransitionTicket m_ticket;
				private final Set<GalaxyObject> m_setGarbage;
			}

			private GalaxyObject m_galaxyobject; //  Galaxy object
		}

		/* -------------------------------------------------------------------------------- */

		/**
		 * Item of mapping context constituted by a primitive
		 */
		private static final class PrimitiveItem
		implements Item {
			/**
			 * Initialize object
			 *
			 * @param primitive
			 *            Primitive
			 */
			public PrimitiveItem(Object primitive) {
				// The primitive may be null; it is stored without a check.
				m_primitive = primitive;
			}

			public final Object getData() {
				return m_primitive;
			}

			public final Item.Exposer readExposer(TransitionTicket ticket, Set<GalaxyObject> setGarbage) {
				return new ContentExposer();
			}

			/* -------------------------------------------------------------------------------- */

			/**
			 * Exposer for content wrapped primitive
			 */
			private final class ContentExposer
			implements Item.Exposer {
				/**
				 * Adjust and replace behave the same for a primitive: the content's value becomes
				 * the stored value and the returned node wraps the given content.
				 */
				public final TargetNode adjustTargetNode(Node.Content content) {
					PrimitiveItem.this.m_primitive = importValue(content);

					return new PrimitiveNode(content);
				}

				public final SourceNode readSourceNode() {
					return readPrimitiveNode();
				}

				public final TargetNode readTargetNode() {
					return readPrimitiveNode();
				}

				public final TargetNode replaceTargetNode(Node.Content content) {
					PrimitiveItem.this.m_primitive = importValue(content);

					return new PrimitiveNode(content);
				}

				/**
				 * Export current primitive to content
				 *
				 * @param value
				 *            Value (downcastable to primitive type)
				 * @return Content
				 */
				private final Node.Content exportValue(Object value) {
					return new Node.Content(value);
				}

				/**
				 * Import given content to primitive
				 *
				 * @param content
				 *            Content (convertible to primitive type)
				 * @return Value
				 */
				private final Object importValue(Node.Content content) {
					// Null content is rejected; a null value inside the content is accepted and
					// stored.
					if ( content == null )
						throw new NullPointerException(VALUE_MESSAGE_CONTENT_NULL);

					Object l_objectValue = content.getValue();

					return l_objectValue;
				}

				/**
				 * Fetch wrapped primitive node
				 *
				 * @return Primitive node
				 */
				private final PrimitiveNode readPrimitiveNode() {
					return new PrimitiveNode(exportValue(PrimitiveItem.this.m_primitive));
				}
			}

			private static final String VALUE_MESSAGE_CONTENT_NULL = "Content null";

			private Object m_primitive; //  Primitive
		}

		/* -------------------------------------------------------------------------------- */

		/**
		 * Item of mapping context constituted by SDO
		 */
		private static final class SdoItem
		implements Item {
			private static final String VALUE_MESSAGE_DATAOBJECT_NULL = "DataObject null";
			private static final String VALUE_MESSAGE_HELPERCONTEXT_NULL = "HelperContext null";

			/**
			 * Initialize object
			 *
			 * @param helpercontext
			 *            Helper context for given SDO
			 * @param dataobject
			 *            SDO
			 */
			public SdoItem(HelperContext helpercontext, DataObject dataobject) {
				// Both arguments must be non-null, though only the data object is kept; getting
				// its helper context casts DataHelper.INSTANCE to SapDataHelper.
				if ( helpercontext == null )
					throw new NullPointerException(VALUE_MESSAGE_HELPERCONTEXT_NULL);
				if ( dataobject == null )
					throw new NullPointerException(VALUE_MESSAGE_DATAOBJECT_NULL);

				// Helper context is taken from the data object, not from the given parameter
				m_helpercontext = ((SapDataHelper)DataHelper.INSTANCE).getHelperContext(dataobject);
				m_dataobject = dataobject;
			}

			public final DataObject getData() {
				return m_dataobject;
			}

			public final Item.Exposer readExposer(TransitionTicket ticket, Set<GalaxyObject> setGarbage) {
				return new ContentExposer();
			}

			/* -------------------------------------------------------------------------------- */

			/**
			 * Exposer for content wrapped SDO
			 */
			private final class ContentExposer
			implements Item.Exposer {
				public final TargetNode adjustTargetNode(Node.Content content) {
					// Adjust writes the content into the current data object in place.
					SdoNode l_node = readSdoNode();
					l_node.writeContent(content);

					return l_node;
				}

				public final SourceNode readSourceNode() {
					return readSdoNode();
				}

				public final TargetNode readTargetNode() {
					return readSdoNode();
				}

				public final TargetNode replaceTargetNode(Node.Content content) {
					// Replace discards the current data object for an empty one of the same type,
					// built by the stored helper context, then fills it through adjustTargetNode.
					// The old object is not put into the garbage set, which holds only galaxy
					// objects.
					SdoItem.this.m_dataobject = SdoItem.this.m_helpercontext.getDataFactory().create(SdoItem.this.m_dataobject.getType());

					return adjustTargetNode(content);
				}

				/**
				 * Fetch wrapped SDO node
				 *
				 * @return SDO node
				 */
				private final SdoNode readSdoNode() {
					return new SdoNode(SdoItem.this.m_helpercontext, SdoItem.this.m_dataobject);
				}
			}

			private final HelperContext m_helpercontext; //  Helper context for SDO

			private DataObject m_dataobject; //  SDO
		}

		/* -------------------------------------------------------------------------------- */

		/**
		 * Create object
		 */
		public Context() {
		}

		/**
		 * Fetch item by name
		 *
		 * @param identifier
		 *            Name
		 * @return Item
		 */
		public final Item getItem(Identifier identifier) {
			// The explicit check gives a clear message; the Hashtable would reject a null key as
			// well. An unknown name yields null.
			if ( identifier == null )
				throw new NullPointerException(VALUE_MESSAGE_IDENTIFIER_NULL);

			return m_mapItem.get(identifier);
		}

		/**
		 * Fetch enumeration of item names
		 *
		 * @return Enumeration of item name
		 */
		public final Enumeration<Identifier> readIdentifierEnumeration() {
			return new IdentifierEnumeration();
		}

		/**
		 * Put galaxy object item and associated with given name
		 *
		 * @param identifier
		 *            Name
		 * @param galaxyobject
		 *            Galaxy object
		 * @return Previous item
		 */
		public final Item putGalaxyItem(Identifier identifier, GalaxyObject galaxyobject) {
			return putItem(identifier, new GalaxyItem(galaxyobject));
		}

		/**
		 * Put primitive item and associate with given name
		 *
		 * @param identifier
		 *            Name
		 * @param primitive
		 *            Primitive
		 * @return Previous item
		 */
		public final Item putPrimitiveItem(Identifier identifier, Object primitive) {
			return putItem(identifier, new PrimitiveItem(primitive));
		}

		/**
		 * Put SDO item and associate with given name
		 *
		 * @param identifier
		 *            Name
		 * @param helpercontext
		 *            Helper context
		 * @param dataobject
		 *            SDO
		 * @return Previous item
		 */
		public final Item putSdoItem(Identifier identifier, HelperContext helpercontext, DataObject dataobject) {
			return putItem(identifier, new SdoItem(helpercontext, dataobject));
		}

		/**
		 * Put item and associate with given name
		 *
		 * @param identifier
		 *            Name
		 * @param item
		 *            Item
		 * @return Previous item
		 */
		private final Item putItem(Identifier identifier, Item item) {
			if ( identifier == null )
				throw new NullPointerException(VALUE_MESSAGE_IDENTIFIER_NULL);

			// A name already present is overwritten and its previous item returned; otherwise null
			// is returned.
			return m_mapItem.put(identifier, item);
		}

		private static final String VALUE_MESSAGE_IDENTIFIER_NULL = "Identifier null";

		/* -------------------------------------------------------------------------------- */

		/**
		 * Enumeration of context item names
		 */
		private final class IdentifierEnumeration
		implements Enumeration<Identifier> {
			/**
			 * Initialize object
			 */
			public IdentifierEnumeration() {
				// The iterator runs over the live key set of the Hashtable, which is fail-fast:
				// adding a name while enumerating leads to a ConcurrentModificationException.
				m_iteratorIdentifier = Context.this.m_mapItem.keySet().iterator();
			}

			public final boolean hasMoreElements() {
				return m_iteratorIdentifier.hasNext();
			}

			public final Identifier nextElement() {
				return m_iteratorIdentifier.next();
			}

			private final Iterator<Identifier> m_iteratorIdentifier; //  Iterator on enumerated item names
		}

		/* -------------------------------------------------------------------------------- */

		private final Map<Identifier, Item> m_mapItem = new Hashtable<Identifier, Item>(); //  Map of name with associated item
	}

	/**
	 * Composite named container wrapped into context container
	 */
	private final class ContextContainer
	implements SourceContainer, TargetContainer {
		/**
		 * Enumeration of container's source nodes (with only one source node)
		 */
		private final class SourceNodeEnumeration
		implements Enumeration<SourceNode> {
			public SourceNodeEnumeration() {
				m_read = false;
			}

			public final boolean hasMoreElements() {
				return !m_read;
			}

			/**
			 * Yields exactly one source node; a second call throws NoSuchElementException.
			 */
			public final SourceNode nextElement() {
				if ( !hasMoreElements() )
					throw new NoSuchElementException();

				m_read = true;

				return m_exposer.readSourceNode();
			}

			private boolean m_read; //  Read once
		}

		/* -------------------------------------------------------------------------------- */

		/**
		 * Enumeration of container's target nodes (with only one target node)
		 */
		private final class TargetNodeEnumeration
		implements Enumeration<TargetNode> {
			public TargetNodeEnumeration() {
				m_read = false;
			}

			public final boolean hasMoreElements() {
				return !m_read;
			}

			/**
			 * Yields exactly one target node; a second call throws NoSuchElementException.
			 */
			public final TargetNode nextElement() {
				if ( !hasMoreElements() )
					throw new NoSuchElementException();

				m_read = true;

				return m_exposer.readTargetNode();
			}

			private boolean m_read; //  Read once
		}

		/* -------------------------------------------------------------------------------- */

		/**
		 * Initialize object
		 *
		 * @param item
		 *            Context item to wrap
		 */
		public ContextContainer(Context.Item item) {
			// Each container gets its own exposer built with this node's ticket and garbage set;
			// the ContextNode constructor guarantees both are non-null, which the galaxy exposer
			// requires.
			m_exposer = item.readExposer(m_ticket, m_setGarbage);
		}

		/**
		 * Every container holds exactly one node, so 0 is the only valid index.
		 */
		public final TargetNode adjustTargetNode(int index, Node.Content content) {
			if ( index != 0 )
				throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID, Integer.valueOf(index)));

			return m_exposer.adjustTargetNode(content);
		}

		public final TargetNode insertTargetNode(int index, Node.Content content) {
			if ( index != 0 )
				throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID, Integer.valueOf(index)));

			// Insert and remove always fail after the index check, because the single node is
			// mandatory and can be neither added nor taken away.
			throw new IllegalStateException(VALUE_MESSAGE_OCCURRENCE_VIOLATED);
		}

		public final SourceNode readSourceNode(int index) {
			if ( index != 0 )
				throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID, Integer.valueOf(index)));

			return m_exposer.readSourceNode();
		}

		public final Enumeration<? extends SourceNode> readSourceNodeEnumeration() {
			return new SourceNodeEnumeration();
		}

		public final TargetNode readTargetNode(int index) {
			if ( index != 0 )
				throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID, Integer.valueOf(index)));

			return m_exposer.readTargetNode();
		}

		public final Enumeration<? extends TargetNode> readTargetNodeEnumeration() {
			return new TargetNodeEnumeration();
		}

		public final void removeTargetNode(int index) {
			if ( index != 0 )
				throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID, Integer.valueOf(index)));

			throw new IllegalStateException(VALUE_MESSAGE_OCCURRENCE_VIOLATED);
		}

		public final TargetNode replaceTargetNode(int index, Node.Content content) {
			if ( index != 0 )
				throw new IllegalArgumentException(String.format(VALUE_MESSAGE_INDEX_INVALID, Integer.valueOf(index)));

			return m_exposer.replaceTargetNode(content);
		}

		public final int size() {
			return 1;
		}

		private static final String VALUE_MESSAGE_INDEX_INVALID = "Index %1$d invalid, container constrained to single mandatory node";
		private static final String VALUE_MESSAGE_OCCURRENCE_VIOLATED = "Occurrence violated, container constrained to single mandatory node";

		private final Context.Item.Exposer m_exposer; //  Wrapped item exposer
	}

	/**
	 * Initialize object
	 *
	 * @param context
	 *            Context
	 * @param ticket
	 *            Ticket of current transaction
	 * @param setGarbage
	 *            Set of now obsolete data obsolete with current transaction
	 */
	public ContextNode(Context context, TransitionTicket ticket, Set<GalaxyObject> setGarbage) {
		// All three must be non-null; the ticket and garbage set are handed to every exposer
		// created by this node's containers.
		if ( context == null )
			throw new NullPointerException(VALUE_MESSAGE_CONTEXT_NULL);
		if ( ticket == null )
			throw new NullPointerException(VALUE_MESSAGE_TICKET_NULL);
		if ( setGarbage == null ) throw new NullPointerException(
				VALUE_MESSAGE_GARBAGE_NULL);

		m_context = context;

		m_ticket = ticket;
		m_setGarbage = setGarbage;
	}

	public final boolean isBloat() {
		return false;
	}

	public final Enumeration<Identifier> readContainerIdentifierEnumeration() {
		return m_context.readIdentifierEnumeration();
	}

	/**
	 * This node has no content of its own; all data is reached through its named containers.
	 */
	public final Node.Content readContent() {
		return null;
	}

	public final SourceContainer readSourceContainer(Identifier identifier) {
		return readContextContainer(identifier);
	}

	/**
	 * The node serves as its own source node.
	 */
	public final SourceNode readSourceNode() {
		return this;
	}

	public final TargetContainer readTargetContainer(Identifier identifier) {
		return readContextContainer(identifier);
	}

	/**
	 * Fetch context container by name
	 *
	 * @param identifier
	 *            Name
	 * @return Context container
	 */
	private final ContextContainer readContextContainer(Identifier identifier) {
		// An unknown name gives a null container rather than an exception; a null name throws
		// NullPointerException from getItem.
		Context.Item l_item = m_context.getItem(identifier);

		return l_item != null ? new ContextContainer(l_item) : null;
	}

	private static final String VALUE_MESSAGE_CONTEXT_NULL = "Context null";
	private static final String VALUE_MESSAGE_GARBAGE_NULL = "Garbage null";
	private static final String VALUE_MESSAGE_TICKET_NULL = "Ticket null";

	private final Context m_context; //  Context

	private final TransitionTicket m_ticket; //  Ticket of current transaction
	private final Set<GalaxyObject> m_setGarbage; //  Set of now obsolete data obsolete with current transaction
}
