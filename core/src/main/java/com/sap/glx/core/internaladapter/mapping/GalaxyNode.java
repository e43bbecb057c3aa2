/*
 * Adapts a GalaxyObject to the mapping library's node model, so that one object can be read as a
 * mapping source and written as a mapping target. The node has no content of its own. Each
 * attribute of the object's associated class appears as a container, looked up by attribute name,
 * that holds a single primitive node at index 0. Reads and writes go through the object's
 * attribute accessors with the ticket given at construction, and a TransitionException from them
 * becomes an IllegalStateException. Values written in are first converted by the shared Importer
 * according to the attribute's declared type.
 */
package com.sap.glx.core.internaladapter.mapping;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.api.data.SourceContainer;
import com.sap.mapping.lib.execution.api.data.SourceNode;
import com.sap.mapping.lib.execution.api.data.TargetContainer;
import com.sap.mapping.lib.execution.api.data.TargetNode;
import com.sap.mapping.lib.execution.implementation.data.PrimitiveNode;
import com.sap.mapping.lib.execution.implementation.function.builtin.Converter;
import com.sap.mapping.lib.util.api.Identifier;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class GalaxyNode implements SourceNode, TargetNode {
	/**
	 * Converts a raw content value to the form that a GalaxyType needs, by looking up one Handler
	 * per supported type.
	 */
	private static final class Importer {
		private static final String VALUE_MESSAGE_TYPE_INVALID = "Type '%1$s' invalid";

		/**
		 * Only the six types registered in createHandlerMap get a handler; any other type is
		 * rejected by convertValue.
		 */
		private final Map<GalaxyType, Handler> m_mapHandler = createHandlerMap();

		/**
		 * Each constant hands the value to the matching Converter factory method, so how a value
		 * is parsed or coerced is decided by Converter.
		 */
		private enum Handler {
			BOOLEAN {
				@Override
				public final Object convertValue(final Object value) {
					return Converter.INSTANCE.createBoolean(value);
				}
			},

			DOUBLE {
				@Override
				public final Object convertValue(final Object value) {
					return Converter.INSTANCE.createDouble(value);
				}
			},

			FLOAT {
				@Override
				public final Object convertValue(final Object value) {
					return Converter.INSTANCE.createFloat(value);
				}
			},

			INTEGER {
				@Override
				public final Object convertValue(final Object value) {
					return Converter.INSTANCE.createInteger(value);
				}
			},

			LONG {
				@Override
				public final Object convertValue(final Object value) {
					return Converter.INSTANCE.createLong(value);
				}
			},

			STRING {
				@Override
				public final Object convertValue(final Object value) {
					return Converter.INSTANCE.createString(value);
				}
			};

			public abstract Object convertValue(final Object value);
		}

		public Importer() {
		}

		private final Map<GalaxyType, Handler> createHandlerMap() {
			Map<GalaxyType, Handler> l_mapHandler;

			l_mapHandler = new HashMap<GalaxyType, Handler>();
			l_mapHandler.put(GalaxyType.BOOLEAN, Handler.BOOLEAN);
			l_mapHandler.put(GalaxyType.DOUBLE, Handler.DOUBLE);
			l_mapHandler.put(GalaxyType.FLOAT, Handler.FLOAT);
			l_mapHandler.put(GalaxyType.INTEGER, Handler.INTEGER);
			l_mapHandler.put(GalaxyType.LONG, Handler.LONG);
			l_mapHandler.put(GalaxyType.STRING, Handler.STRING);

			return l_mapHandler;
		}

		/**
		 * A type with no handler, including null, makes the map lookup return null and ends in an
		 * IllegalArgumentException that names the type. For example, GalaxyType.LONG with the
		 * value "42" selects Handler.LONG and returns Converter.INSTANCE.createLong("42").
		 */
		public final Object convertValue(final GalaxyType type,
				final Object value) {
			Handler l_handler;

			l_handler = m_mapHandler.get(type);
			if (l_handler == null)
				throw new IllegalArgumentException(String.format(
						VALUE_MESSAGE_TYPE_INVALID, type));

			return l_handler.convertValue(value);
		}
	}

	/**
	 * Walks the attribute names of the object's class in index order and yields one Identifier per
	 * attribute, with null as the Identifier's first argument.
	 */
	private final class ContainerIdentifierEnumeration implements
			Enumeration<Identifier> {
		private final GalaxyClass m_galaxyclass;
		private final int m_count;
		private int m_index;

		public ContainerIdentifierEnumeration() {
			super();

			// The class and its attribute count are read once, here, so the length of the
			// enumeration is fixed when it is created.
			m_galaxyclass = m_galaxyobject.getAssociatedClass();
			m_count = m_galaxyclass.getAttributeCount();
			m_index = 0;
		}

		public boolean hasMoreElements() {
			return m_index < m_count;
		}

		public Identifier nextElement() {
			if (!hasMoreElements())
				throw new NoSuchElementException();

			// The post-increment moves to the next attribute. With three attributes this yields
			// indices 0, 1 and 2, after which hasMoreElements returns false.
			return new Identifier(null, m_galaxyclass
					.getAttributeName(m_index++));
		}
	}

	/**
	 * Stands for one attribute, fixed by its index, and holds exactly one occurrence. Every
	 * index-taking method therefore accepts only 0, and insert and remove fail because that single
	 * occurrence cannot grow or shrink.
	 */
	private final class GalaxyContainer implements SourceContainer,
			TargetContainer {
		private final int m_index;

		/**
		 * Yields exactly one node and then ends. The attribute value is read when nextElement is
		 * called, not when the enumeration is created.
		 */
		private final class PrimitiveNodeEnumeration implements
				Enumeration<PrimitiveNode> {
			private boolean m_read;

			public PrimitiveNodeEnumeration() {
				super();

				m_read = false;
			}

			public final boolean hasMoreElements() {
				return !m_read;
			}

			public final PrimitiveNode nextElement() {
				if (!hasMoreElements())
					throw new NoSuchElementException();

				m_read = true;

				return new PrimitiveNode(
						exportValue(getAttributeValue()));
			}
		}

		public GalaxyContainer(final int index) {
			super();

			m_index = index;
		}

		/**
		 * Converts the content to the attribute's type and writes it. The returned node wraps the
		 * converted value rather than the caller's original content.
		 */
		public final TargetNode adjustTargetNode(final int index,
				final Node.Content content) {
			if (index != 0)
				throw new IllegalArgumentException(String.format(
						VALUE_MESSAGE_INDEX_INVALID, index));

			{
				Object l_value;

				l_value = importValue(content);
				setAttributeValue(l_value);

				return (new PrimitiveNode(exportValue(l_value)));
			}
		}

		private final Node.Content exportValue(final Object value) {
			return (new Node.Content(value));
		}

		private final Object getAttributeValue() {
			try {
				return m_galaxyobject.getAttributeValue(m_index, m_ticket);
			} catch (TransitionException l_exception) {
				throw new IllegalStateException(String.format(
						VALUE_MESSAGE_TICKET_INVALID, m_ticket), l_exception);
			}
		}

		/**
		 * The target type is the first element of the attribute's type, cast to GalaxyType. A type
		 * without a handler makes IMPORTER throw IllegalArgumentException before anything is
		 * written.
		 */
		private final Object importValue(final Node.Content content) {
			if (content == null)
				throw new NullPointerException(VALUE_MESSAGE_CONTENT_NULL);

			return IMPORTER.convertValue((GalaxyType) m_galaxyobject
					.getAssociatedClass().getAttribute(m_index).getType().first,
					content.getValue());
		}

		public final TargetNode insertTargetNode(final int index,
				final Node.Content content) {
			if (index != 0)
				throw new IllegalArgumentException(String.format(
						VALUE_MESSAGE_INDEX_INVALID, index));

			// Index 0 passes the check, but a second occurrence can never be added, so the call
			// fails here anyway.
			throw new IllegalStateException(VALUE_MESSAGE_OCCURRENCE_VIOLATED);
		}

		private final PrimitiveNode readPrimitiveNode(final int index) {
			if (index != 0)
				throw new IllegalArgumentException(String.format(
						VALUE_MESSAGE_INDEX_INVALID, index));

			return (new PrimitiveNode(exportValue(getAttributeValue())));
		}

		private final Enumeration<PrimitiveNode> readPrimitiveNodeEnumeration() {
			return (new PrimitiveNodeEnumeration());
		}

		public final SourceNode readSourceNode(final int index) {
			return (readPrimitiveNode(index));
		}

		public final Enumeration<? extends SourceNode> readSourceNodeEnumeration() {
			return (readPrimitiveNodeEnumeration());
		}

		public final TargetNode readTargetNode(final int index) {
			return (readPrimitiveNode(index));
		}

		public final Enumeration<? extends TargetNode> readTargetNodeEnumeration() {
			return (readPrimitiveNodeEnumeration());
		}

		public final void removeTargetNode(final int index) {
			if (index != 0)
				throw new IllegalArgumentException(String.format(
						VALUE_MESSAGE_INDEX_INVALID, index));

			throw new IllegalStateException(VALUE_MESSAGE_OCCURRENCE_VIOLATED);
		}

		public final TargetNode replaceTargetNode(final int index,
				final Node.Content content) {
			if (index != 0)
				throw new IllegalArgumentException(String.format(
						VALUE_MESSAGE_INDEX_INVALID, index));

			{
				Object l_value;

				l_value = importValue(content);
				setAttributeValue(l_value);

				return (new PrimitiveNode(exportValue(l_value)));
			}
		}

		private final void setAttributeValue(final Object value) {
			try {
				m_galaxyobject.setAttributeValue(m_index, value, m_ticket);
			} catch (TransitionException l_exception) {
				throw new IllegalStateException(String.format(
						VALUE_MESSAGE_TICKET_INVALID, m_ticket), l_exception);
			}
		}

		/**
		 * Constant 1, matching the single slot that every index check enforces.
		 */
		public final int size() {
			return (1);
		}
	}

	/**
	 * One converter is shared by every node. It holds only a map that is filled once.
	 */
	private static final Importer IMPORTER = new Importer();

	private static final String VALUE_MESSAGE_CONTENT_NULL = "Content null";
	private static final String VALUE_MESSAGE_GALAXYOBJECT_NULL = "GalaxyObject null";
	private static final String VALUE_MESSAGE_IDENTIFIER_NULL = "Identifier null";
	private static final String VALUE_MESSAGE_INDEX_INVALID = "Index %1$d invalid";
	private static final String VALUE_MESSAGE_OCCURRENCE_VIOLATED = "Occurrence violated";
	private static final String VALUE_MESSAGE_TICKET_INVALID = "Ticket '%1$s' invalid";
	private static final String VALUE_MESSAGE_TICKET_NULL = "Ticket null";

	/**
	 * Every container reads and writes this object using the ticket below.
	 */
	private final GalaxyObject m_galaxyobject;
	private final TransitionTicket m_ticket;

	/**
	 * Both arguments are required, because every attribute access needs the object and the ticket.
	 */
	public GalaxyNode(final GalaxyObject galaxyobject,
			final TransitionTicket ticket) {
		super();

		if (galaxyobject == null)
			throw new NullPointerException(VALUE_MESSAGE_GALAXYOBJECT_NULL);
		if (ticket == null)
			throw new NullPointerException(VALUE_MESSAGE_TICKET_NULL);

		m_galaxyobject = galaxyobject;
		m_ticket = ticket;
	}

	public final boolean isBloat() {
		return (false);
	}

	public final Enumeration<Identifier> readContainerIdentifierEnumeration() {
		return (new ContainerIdentifierEnumeration());
	}

	/**
	 * The node carries no value of its own; its data is reached only through its containers.
	 */
	public final Node.Content readContent() {
		return (null);
	}

	/**
	 * An attribute name the class does not know gives a negative index. The method then returns
	 * null rather than throwing, so callers of readSourceContainer and readTargetContainer must
	 * handle null.
	 */
	private final GalaxyContainer readGalaxyContainer(final Identifier identifier) {
		if (identifier == null)
			throw new NullPointerException(VALUE_MESSAGE_IDENTIFIER_NULL);

		{
			int l_index;

			// Only the identifier's name is used for the lookup.
			l_index = m_galaxyobject.getAssociatedClass().getAttributeIndex(
					identifier.getName());

			return ((l_index >= 0) ? new GalaxyContainer(l_index) : null);
		}
	}

	public final SourceContainer readSourceContainer(final Identifier identifier) {
		return (readGalaxyContainer(identifier));
	}

	/**
	 * The same instance serves as both source and target node.
	 */
	public final SourceNode readSourceNode() {
		return (this);
	}

	public final TargetContainer readTargetContainer(final Identifier identifier) {
		return (readGalaxyContainer(identifier));
	}
}
