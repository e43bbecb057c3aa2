package com.sap.glx.dbutil;

/**
 * The data types a value can be stored with in the database, each named by its XSD built-in
 * type. The id is what the database stores as the type of a value.
 */
public enum DBDataType
{
	STRING(1, "string"),
	BOOLEAN(2, "boolean"),
	DECIMAL(3, "decimal"),
	LONG(4, "long"),
	BYTE(5, "byte"),
	INTEGER(6, "integer"),
	SHORT(7, "short"),
	DATE(8, "date"),
	DATETIME(9, "dateTime"),
	TIME(10, "time"),
	DOUBLE(11, "double"),
	FLOAT(12, "float");

	final private int id;
	final private String xsdTypeName;

	DBDataType(int id, String xsdTypeName)
	{
		this.id = id;
		this.xsdTypeName = xsdTypeName;
	}

	public int getId()
	{
		return this.id;
	}

	/**
	 * @return the local name of the XSD type, for example "dateTime"
	 */
	public String getXsdTypeName()
	{
		return this.xsdTypeName;
	}

	/**
	 * @param xsdTypeName the local name of an XSD built-in type, case-sensitive as in XSD
	 * @return the data type stored for it
	 * @throws IllegalArgumentException for any other type name
	 */
	static public DBDataType get(String xsdTypeName)
	{
		for (DBDataType dataType : DBDataType.values())
		{
			if (dataType.xsdTypeName.equals(xsdTypeName))
			{
				return dataType;
			}
		}
		throw new IllegalArgumentException("Unsupported Type: " + xsdTypeName);
	}
}
