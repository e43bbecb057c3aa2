/*
 * A typesafe enumeration of eleven literals for SimpleTypes, each a singleton carrying its
 * lowercase label. forName maps a label to its instance through a static map, toString returns the
 * label, and readResolve sends deserialised copies back through forName so that instances can be
 * compared by identity.
 */
package com.sap.glx.ide.model.classes;

public final class SimpleTypesEnum implements SimpleTypes
{
	private static final long serialVersionUID = 1L;

	private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

	/**
	 * refTypeName returns this list as it is; wrapping it as unmodifiable keeps callers from
	 * altering the shared path.
	 */
	private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] { "Classes",
			"SimpleTypes" }));

	public static final SimpleTypesEnum STRING = new SimpleTypesEnum("string");

	public static final SimpleTypesEnum INTEGER = new SimpleTypesEnum("integer");

	public static final SimpleTypesEnum DOUBLE = new SimpleTypesEnum("double");

	public static final SimpleTypesEnum FLOAT = new SimpleTypesEnum("float");

	public static final SimpleTypesEnum LONG = new SimpleTypesEnum("long");

	public static final SimpleTypesEnum BOOLEAN = new SimpleTypesEnum("boolean");

	public static final SimpleTypesEnum STREAM = new SimpleTypesEnum("stream");

	public static final SimpleTypesEnum IDENTITY = new SimpleTypesEnum("identity");

	public static final SimpleTypesEnum PARASITE = new SimpleTypesEnum("parasite");

	public static final SimpleTypesEnum REFERENCE = new SimpleTypesEnum("reference");

	public static final SimpleTypesEnum SDO = new SimpleTypesEnum("sdo");

	/**
	 * Filled only in the static block below. That block must stay after the constants, because
	 * static initialisers run in textual order and an earlier block would store nulls.
	 */
	private static java.util.Map<String, SimpleTypes> __labelIds = new java.util.HashMap<String, SimpleTypes>();

	private String __literalName;
	static
	{
		__labelIds.put("string", STRING);
		__labelIds.put("integer", INTEGER);
		__labelIds.put("double", DOUBLE);
		__labelIds.put("float", FLOAT);
		__labelIds.put("long", LONG);
		__labelIds.put("boolean", BOOLEAN);
		__labelIds.put("stream", STREAM);
		__labelIds.put("identity", IDENTITY);
		__labelIds.put("parasite", PARASITE);
		__labelIds.put("reference", REFERENCE);
		__labelIds.put("sdo", SDO);
	}

	private SimpleTypesEnum(String name)
	{
		__literalName = name;
	}

	/**
	 * The lookup is exact and case-sensitive: forName("integer") returns INTEGER, while "Integer",
	 * an unknown label or null finds no entry and throws IllegalArgumentException.
	 */
	public static SimpleTypes forName(String label)
	{
		SimpleTypes result = __labelIds.get(label);
		if (result != null)
			return result;
		// With label "text", the message reads: Enumeration label "text" is not defined for
		// enumeration "SimpleTypesEnum".
		String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] { label, "SimpleTypesEnum" });
		throw new java.lang.IllegalArgumentException(message);
	}

	public java.util.List<String> refTypeName()
	{
		return __QUALIFIED_NAME;
	}

	/**
	 * The label is also the forName key, so forName(x.toString()) returns x for each constant.
	 */
	public String toString()
	{
		return __literalName;
	}

	/**
	 * Replaces a deserialised object with the canonical constant for its label. An unknown label
	 * becomes an InvalidObjectException that keeps the IllegalArgumentException as its cause.
	 */
	protected Object readResolve() throws java.io.ObjectStreamException
	{
		try
		{
			return forName(__literalName);
		}
		catch (java.lang.IllegalArgumentException iae)
		{
			java.io.InvalidObjectException ioe = new java.io.InvalidObjectException(iae.getMessage());
			ioe.initCause(iae);
			throw ioe;
		}
	}
}
