package com.sap.glx.core.internaladapter.typeregistry;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Holds SDO and XSD type names as QName constants and two lookup tables between them. The tables
 * are filled once during class initialization, and only the static block and the private
 * putBothWays write to them.
 */
public class TypeConstants {
	/*
	 * sdo type constants
	 */
	public static final String DATATYPE_URI = "commonj.sdo";

	/**
	 * Boxed SDO types such as BooleanObject and IntObject live in this namespace, so they are
	 * distinct QNames from Boolean and Int.
	 */
	public static final String DATATYPE_JAVA_URI = "commonj.sdo/java";

	public static final String SCHEMA_URI = "http://www.w3.org/2001/XMLSchema";

	public static final String INTERNAL_URI = "com.sap.sdo";

	/**
	 * Same string as DATATYPE_URI, so QNames built from either namespace are equal.
	 */
	public static final String MODELTYPE_URI = "commonj.sdo";

	public static final String DATATYPE_XML_URI = "commonj.sdo/xml";

	public static final QName BOOLEAN = new QName(DATATYPE_URI, "Boolean");

	public static final QName BOOLEANOBJECT = new QName(DATATYPE_JAVA_URI,
			"BooleanObject");

	public static final QName BYTE = new QName(DATATYPE_URI, "Byte");

	public static final QName BYTEOBJECT = new QName(DATATYPE_JAVA_URI,
			"ByteObject");

	public static final QName BYTES = new QName(DATATYPE_URI, "Bytes");

	public static final QName CHARACTER = new QName(DATATYPE_URI, "Character");

	public static final QName CHARACTEROBJECT = new QName(DATATYPE_JAVA_URI,
			"CharacterObject");

	/**
	 * Maps to dateTime in the XSD direction, while XSD date maps to YEARMONTHDAY, so getSdoName
	 * never returns DATE.
	 */
	public static final QName DATE = new QName(DATATYPE_URI, "Date");

	public static final QName DATETIME = new QName(DATATYPE_URI, "DateTime");

	public static final QName DAY = new QName(DATATYPE_URI, "Day");

	public static final QName DECIMAL = new QName(DATATYPE_URI, "Decimal");

	public static final QName DOUBLE = new QName(DATATYPE_URI, "Double");

	public static final QName DOUBLEOBJECT = new QName(DATATYPE_JAVA_URI,
			"DoubleObject");

	public static final QName DURATION = new QName(DATATYPE_URI, "Duration");

	public static final QName FLOAT = new QName(DATATYPE_URI, "Float");

	public static final QName FLOATOBJECT = new QName(DATATYPE_JAVA_URI,
			"FloatObject");

	public static final QName INT = new QName(DATATYPE_URI, "Int");

	public static final QName INTOBJECT = new QName(DATATYPE_JAVA_URI,
			"IntObject");

	public static final QName INTEGER = new QName(DATATYPE_URI, "Integer");

	public static final QName LONG = new QName(DATATYPE_URI, "Long");

	public static final QName LONGOBJECT = new QName(DATATYPE_JAVA_URI,
			"LongObject");

	public static final QName MONTH = new QName(DATATYPE_URI, "Month");

	public static final QName MONTHDAY = new QName(DATATYPE_URI, "MonthDay");

	/**
	 * anySimpleType maps to and from this name.
	 */
	public static final QName OBJECT = new QName(DATATYPE_URI, "Object");

	public static final QName SHORT = new QName(DATATYPE_URI, "Short");

	public static final QName SHORTOBJECT = new QName(DATATYPE_JAVA_URI,
			"ShortObject");

	/**
	 * getXsdName gives string here, and Strings, Character and CharacterObject also map to string,
	 * but getSdoName(string) returns only STRING.
	 */
	public static final QName STRING = new QName(DATATYPE_URI, "String");

	public static final QName STRINGS = new QName(DATATYPE_URI, "Strings");

	public static final QName TIME = new QName(DATATYPE_URI, "Time");

	public static final QName URI = new QName(DATATYPE_URI, "URI");

	public static final QName YEAR = new QName(DATATYPE_URI, "Year");

	public static final QName YEARMONTH = new QName(DATATYPE_URI, "YearMonth");

	public static final QName YEARMONTHDAY = new QName(DATATYPE_URI,
			"YearMonthDay");

	public static final QName OPEN = new QName(INTERNAL_URI, "OpenType");

	public static final QName ID = new QName(DATATYPE_URI, "ID");

	public static final QName CLASS = new QName(INTERNAL_URI, "Class");

	/**
	 * Equal to TEXT, since QName equality compares only namespace and local part, so both look up
	 * the anyType mapping.
	 */
	public static final QName MIXEDTEXT_TYPE = new QName(DATATYPE_URI, "Text");

	public static final QName XML_PROPERTY_INFO = new QName(DATATYPE_URI,
			"XmlInfo");

	public static final QName FACETS = new QName(DATATYPE_URI, "Facets");

	public static final QName JAVA_PROPERTY_INFO = new QName(DATATYPE_JAVA_URI,
			"JavaInfo");

	public static final QName DATAGRAPH_TYPE = new QName(DATATYPE_URI,
			"DataGraphType");

	public static final QName XSD_TYPE = new QName(DATATYPE_URI, "Xsd");

	public static final QName DATAOBJECT = new QName(DATATYPE_URI, "DataObject");

	public static final QName TEXT = new QName(DATATYPE_URI, "Text");

	/*
	 * xsd type constants
	 */
	public static final QName SCHEMA_SCHEMA = new QName(SCHEMA_URI, "schema");

	/**
	 * Equal to the XSD key registered for QName, so getSdoName returns URI for it.
	 */
	public static final QName SCHEMA_Q_NAME = new QName(SCHEMA_URI, "QName");

	/**
	 * getSdoName maps this name to BYTES.
	 */
	public static final QName SCHEMA_BASE64BINARY = new QName(SCHEMA_URI,
			"base64Binary");

	/**
	 * getSdoName maps this to ID, and getXsdName(ID) gives back this name.
	 */
	public static final QName SCHEMA_ID = new QName(SCHEMA_URI, "ID");

	public static final QName PROP_SDO_TEXT = new QName(
	// uri
			DATATYPE_URI,
			// local name
			"text");

	public static final QName PROP_SDO_DATAGRAPH = new QName(
			DATATYPE_URI,

			"datagraph");

	public static final QName PROP_XML_NAME = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"name");

	public static final QName PROP_XML_PROPERTY_TYPE = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"propertyType");

	public static final QName PROP_XML_OPPOSITE_PROPERTY = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"oppositeProperty");

	public static final QName PROP_XML_SEQUENCE = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"sequence");

	public static final QName PROP_XML_STRING = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"string");

	public static final QName PROP_XML_DATA_TYPE = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"dataType");

	public static final QName PROP_XML_ALIAS_NAME = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"aliasName");

	public static final QName PROP_XML_READ_ONLY = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"readOnly");

	public static final QName PROP_XML_MANY = new QName(
	// uri
			DATATYPE_XML_URI,
			// local name
			"many");

	public static final QName PROP_JAVA_PACKAGE = new QName(
	// uri
			DATATYPE_JAVA_URI,
			// local name
			"package");

	public static final QName PROP_JAVA_INSTANCE_CLASS = new QName(
	// uri
			DATATYPE_JAVA_URI,
			// local name
			"instanceClass");

	public static final QName PROP_JAVA_EXTENDED_INSTANCE_CLASS = new QName(
	// uri
			DATATYPE_JAVA_URI,
			// local name
			"extendedInstanceClass");

	public static final QName PROP_JAVA_NESTED_INTERFACES = new QName(
	// uri
			DATATYPE_JAVA_URI,
			// local name
			"nestedInterfaces");

	/**
	 * Equal as a QName to SCHEMA_SCHEMA, so either works as a key.
	 */
	public static final QName PROP_SCHEMA_SCHEMA = new QName(
	// uri
			SCHEMA_URI,
			// local name
			"schema");

	// Mapping from xsd qnames to sdo qnames
	private static final Map<QName, QName> _xsdToSdoName = new HashMap<QName, QName>();

	// Mapping from sdo qnames to xsd qnames
	private static final Map<QName, QName> _sdoToXsdName = new HashMap<QName, QName>();

	static {
		// xsd -> sdo: anySimpleType -> Object
		// sdo -> xsd: Object -> anySimpleType
		putBothWays(new QName(SCHEMA_URI, "anySimpleType"), TypeConstants.OBJECT);

		// xsd -> sdo: anyType -> Text
		// sdo -> xsd: Text -> anyType
		putBothWays(new QName(SCHEMA_URI, "anyType"), TypeConstants.TEXT);

		// xsd -> sdo: base64Binary -> Bytes
		// sdo -> xsd: Bytes -> base64Binary
		putBothWays(new QName(SCHEMA_URI, "base64Binary"), TypeConstants.BYTES);

		// xsd -> sdo: boolean <-> Boolean
		putBothWays(new QName(SCHEMA_URI, "boolean"), TypeConstants.BOOLEAN);
		// sdo -> xsd: BooleanObject -> boolean
		_sdoToXsdName.put(TypeConstants.BOOLEANOBJECT, new QName(SCHEMA_URI,
				"boolean"));

		// xsd -> sdo: byte <-> Byte
		putBothWays(new QName(SCHEMA_URI, "byte"), TypeConstants.BYTE);
		// sdo -> xsd: ByteObject -> byte
		_sdoToXsdName.put(TypeConstants.BYTEOBJECT, new QName(SCHEMA_URI,
				"byte"));

		// xsd -> sdo: date -> YearMonthDay
		putBothWays(new QName(SCHEMA_URI, "date"), TypeConstants.YEARMONTHDAY);
		// sdo -> xsd: Date -> dateTime
		_sdoToXsdName.put(TypeConstants.DATE, new QName(SCHEMA_URI, "dateTime"));

		// xsd -> sdo: dateTime <-> DateTime
		putBothWays(new QName(SCHEMA_URI, "dateTime"), TypeConstants.DATETIME);

		// xsd -> sdo: decimal <-> Decimal
		putBothWays(new QName(SCHEMA_URI, "decimal"), TypeConstants.DECIMAL);

		// xsd -> sdo: double <-> Double
		putBothWays(new QName(SCHEMA_URI, "double"), TypeConstants.DOUBLE);
		// sdo -> xsd: DoubleObject -> double
		_sdoToXsdName.put(TypeConstants.DOUBLEOBJECT, new QName(SCHEMA_URI,
				"double"));

		// xsd -> sdo: duration <-> Duration
		putBothWays(new QName(SCHEMA_URI, "duration"), TypeConstants.DURATION);

		// xsd -> sdo: ENTITY -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "ENTITY"), TypeConstants.STRING);

		// xsd -> sdo: ENTITIES -> Strings
		_xsdToSdoName.put(new QName(SCHEMA_URI, "ENTITIES"),
				TypeConstants.STRINGS);

		// xsd -> sdo: float <-> Float
		putBothWays(new QName(SCHEMA_URI, "float"), TypeConstants.FLOAT);
		// sdo -> xsd: FloatObject -> float
		_sdoToXsdName.put(TypeConstants.FLOATOBJECT, new QName(SCHEMA_URI,
				"float"));

		// xsd -> sdo: gDay <-> Day
		putBothWays(new QName(SCHEMA_URI, "gDay"), TypeConstants.DAY);

		// xsd -> sdo: gMonth <-> Month
		putBothWays(new QName(SCHEMA_URI, "gMonth"), TypeConstants.MONTH);

		// xsd -> sdo: gMonthDay <-> MonthDay
		putBothWays(new QName(SCHEMA_URI, "gMonthDay"), TypeConstants.MONTHDAY);

		// xsd -> sdo: gYear <-> Year
		putBothWays(new QName(SCHEMA_URI, "gYear"), TypeConstants.YEAR);

		// xsd -> sdo: gYearMonth <-> YearMonth
		putBothWays(new QName(SCHEMA_URI, "gYearMonth"), TypeConstants.YEARMONTH);

		// xsd -> sdo: hexBinary -> Bytes
		// sdo -> xsd: Bytes -> hexBinary
		putBothWays(new QName(SCHEMA_URI, "hexBinary"), TypeConstants.BYTES);

		// xsd -> sdo: ID <-> ID
		putBothWays(new QName(SCHEMA_URI, "ID"), TypeConstants.ID);

		// xsd -> sdo: IDREF -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "IDREF"), TypeConstants.STRING);

		// xsd -> sdo: IDREFS -> Strings
		_xsdToSdoName.put(new QName(SCHEMA_URI, "IDREFS"),
				TypeConstants.STRINGS);

		// xsd -> sdo: NMTOKEN -> String
		_xsdToSdoName
				.put(new QName(SCHEMA_URI, "NMTOKEN"), TypeConstants.STRING);

		// xsd -> sdo: NMTOKENS -> Strings
		_xsdToSdoName.put(new QName(SCHEMA_URI, "NMTOKENS"),
				TypeConstants.STRINGS);

		// xsd -> sdo: int <-> Int
		putBothWays(new QName(SCHEMA_URI, "int"), TypeConstants.INT);
		// sdo -> xsd: IntObject -> int
		_sdoToXsdName
				.put(TypeConstants.INTOBJECT, new QName(SCHEMA_URI, "int"));

		// xsd -> sdo: integer -> Integer
		// sdo -> xsd: Integer -> integer
		putBothWays(new QName(SCHEMA_URI, "integer"), TypeConstants.INTEGER);

		// xsd -> sdo: long <-> Long
		putBothWays(new QName(SCHEMA_URI, "long"), TypeConstants.LONG);
		// sdo -> xsd: LongObject -> long
		_sdoToXsdName.put(TypeConstants.LONGOBJECT, new QName(SCHEMA_URI,
				"long"));

		// xsd -> sdo: short <-> Short
		putBothWays(new QName(SCHEMA_URI, "short"), TypeConstants.SHORT);
		// sdo -> xsd: ShortObject -> short
		_sdoToXsdName.put(TypeConstants.SHORTOBJECT, new QName(SCHEMA_URI,
				"short"));

		// xsd -> sdo: time <-> Time
		putBothWays(new QName(SCHEMA_URI, "time"), TypeConstants.TIME);

		// xsd -> sdo: string <-> String
		putBothWays(new QName(SCHEMA_URI, "string"), TypeConstants.STRING);
		// sdo -> xsd: Strings -> string
		_sdoToXsdName.put(TypeConstants.STRINGS, new QName(SCHEMA_URI, "string"));
		// sdo -> xsd: Character -> string
		_sdoToXsdName.put(TypeConstants.CHARACTER, new QName(SCHEMA_URI,
				"string"));
		// sdo -> xsd: CharacterObject -> string
		_sdoToXsdName.put(TypeConstants.CHARACTEROBJECT, new QName(SCHEMA_URI,
				"string"));

		// xsd -> sdo: positiveInteger -> Integer
		_xsdToSdoName.put(new QName(SCHEMA_URI, "positiveInteger"),
				TypeConstants.INTEGER);

		// xsd -> sdo: nonPositiveInteger -> Integer
		_xsdToSdoName.put(new QName(SCHEMA_URI, "nonPositiveInteger"),
				TypeConstants.INTEGER);

		// xsd -> sdo: negativeInteger -> Integer
		_xsdToSdoName.put(new QName(SCHEMA_URI, "negativeInteger"),
				TypeConstants.INTEGER);

		// xsd -> sdo: nonNegativeInteger -> Integer
		_xsdToSdoName.put(new QName(SCHEMA_URI, "nonNegativeInteger"),
				TypeConstants.INTEGER);

		// xsd -> sdo: normalizedString -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "normalizedString"),
				TypeConstants.STRING);

		// xsd -> sdo: NCName -> String
		_xsdToSdoName
				.put(new QName(SCHEMA_URI, "NCName"), TypeConstants.STRING);

		// xsd -> sdo: QName -> URI
		_xsdToSdoName.put(new QName(SCHEMA_URI, "QName"), TypeConstants.URI);

		// xsd -> sdo: anyURI <-> URI
		putBothWays(new QName(SCHEMA_URI, "anyURI"), TypeConstants.URI);

		// xsd -> sdo: token -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "token"), TypeConstants.STRING);

		// xsd -> sdo: language -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "language"),
				TypeConstants.STRING);

		// xsd -> sdo: Name -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "Name"), TypeConstants.STRING);

		// xsd -> sdo: NOTATION -> String
		_xsdToSdoName.put(new QName(SCHEMA_URI, "NOTATION"),
				TypeConstants.STRING);

		// xsd -> sdo: unsignedByte -> Short
		_xsdToSdoName.put(new QName(SCHEMA_URI, "unsignedByte"),
				TypeConstants.SHORT);

		// xsd -> sdo: unsignedInt -> Long
		_xsdToSdoName.put(new QName(SCHEMA_URI, "unsignedInt"),
				TypeConstants.LONG);

		// xsd -> sdo: unsignedShort -> Int
		_xsdToSdoName.put(new QName(SCHEMA_URI, "unsignedShort"),
				TypeConstants.INT);

		// xsd -> sdo: unsignedLong -> Integer
		_xsdToSdoName.put(new QName(SCHEMA_URI, "unsignedLong"),
				TypeConstants.INTEGER);

		// end of static initializer
	}

	private static void putBothWays(QName xsd, QName sdo) {
		// Also writes the reverse entry and replaces any earlier one for the same SDO name, so
		// call order matters. base64Binary and hexBinary both map to Bytes, and hexBinary is
		// registered later, so getXsdName(BYTES) returns hexBinary while getSdoName still accepts
		// both. Entries put directly into one map get no reverse entry.
		_xsdToSdoName.put(xsd, sdo);
		_sdoToXsdName.put(sdo, xsd);
	}

	/**
	 * Returns null for an SDO name with no registered XSD name. Boxed variants such as
	 * BooleanObject map to the same XSD name as their primitive, and the Character types map to
	 * string, so getSdoName(getXsdName(x)) need not give back x.
	 */
	public static QName getXsdName(QName sdoName) {
		return (_sdoToXsdName.get(sdoName));
	}

	/**
	 * This is not the inverse of getXsdName, because many XSD names share one SDO name (ENTITY,
	 * token and NCName all give String). Each unsigned XSD type maps to an SDO type wide enough
	 * for its range: unsignedByte (0 to 255) gives Short and unsignedInt (up to 4294967295) gives
	 * Long. Returns null for any name not registered.
	 */
	public static QName getSdoName(QName xsdName) {
		return (_xsdToSdoName.get(xsdName));
	}
}
