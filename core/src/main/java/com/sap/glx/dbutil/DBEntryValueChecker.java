package com.sap.glx.dbutil;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Checks values against the limits of the database columns they are written to.
 */
public final class DBEntryValueChecker
{
	/** Longest string a string value column holds. */
	private static final int MAX_STRING_LENGTH = 255;

	/** Digits of the decimal columns: DECIMAL(31, 0) for integers, DECIMAL(31, 6) for decimals. */
	private static final int DECIMAL_PRECISION = 31;

	/** Fraction digits of the DECIMAL6 column. */
	private static final int DECIMAL6_SCALE = 6;

	private DBEntryValueChecker()
	{
	}

	/**
	 * @return true for null and for the empty string
	 */
	public static boolean isEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	/**
	 * @return true if the last character is whitespace
	 */
	public static boolean hasTrailingWhitespace(String value)
	{
		return value != null && value.length() > 0 && Character.isWhitespace(value.charAt(value.length() - 1));
	}

	public static boolean isLongerThan255Characters(String value)
	{
		return value != null && value.length() > MAX_STRING_LENGTH;
	}

	/**
	 * @return true if the integer has at most 31 digits, so DECIMAL(31, 0) holds it
	 */
	public static boolean isCompatibleWithDecimalColumn(BigInteger value)
	{
		return value.abs().toString().length() <= DECIMAL_PRECISION;
	}

	/**
	 * @return true if DECIMAL(31, 6) holds the value exactly: at most 6 digits after the point
	 *         (trailing zeros do not count) and at most 25 before it
	 */
	public static boolean isCompatibleWithDecimal6Column(BigDecimal value)
	{
		BigDecimal stripped = value.stripTrailingZeros();
		if (stripped.scale() > DECIMAL6_SCALE)
		{
			return false;
		}
		return stripped.setScale(DECIMAL6_SCALE).precision() <= DECIMAL_PRECISION;
	}

	/**
	 * @return true unless the value is NaN or infinite, which a DOUBLE column cannot hold
	 */
	public static boolean isCompatibleWithDoubleColumn(Double value)
	{
		return !value.isNaN() && !value.isInfinite();
	}
}
